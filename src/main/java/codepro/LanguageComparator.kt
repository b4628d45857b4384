package codepro

/** Orders languages by name, the order the settings dialog lists them in. */
class LanguageComparator : Comparator<LanguageOption> {
    override fun compare(first: LanguageOption, second: LanguageOption): Int = first.name.compareTo(second.name)
}
