package codepro

/** A language of the settings dialog: its locale code and its name. */
class LanguageOption(val code: String, val name: String)
