package codepro

/** A game tile: a tap opens the topic grid for its game type. */
class CategoryLink(val name: String, val iconRes: Int, val gameType: GameType)
