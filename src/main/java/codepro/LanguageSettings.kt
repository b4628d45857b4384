package codepro

import android.content.Context
import java.util.function.Supplier

/** Keeps the row of the language chosen in the settings dialog. */
class LanguageSettings private constructor() {

    /** The saved row, or -1 (no row checked) before any choice. */
    fun getSelected(context: Context): Int = preferences(context).getInt(KEY_SELECTED, -1)

    fun save(context: Context, row: Int) {
        preferences(context).edit().putInt(KEY_SELECTED, row).apply()
    }

    private fun preferences(context: Context) = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    companion object {
        private const val PREFERENCES = "language_settings"
        private const val KEY_SELECTED = "selected_language"
        private val settings = LanguageSettings()

        @JvmField
        val instance = Supplier { settings }
    }
}
