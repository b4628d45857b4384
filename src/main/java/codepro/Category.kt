package codepro

import java.io.Serializable

/**
 * A topic: its title, its icon and its three parallel string arrays (native words, their foreign
 * meaning, romanisation). Navigator hands it to the next screen as a Serializable extra.
 */
class Category(val name: String, val iconRes: Int, val nativeRes: Int, val foreignRes: Int, val romanisationRes: Int) : Serializable
