package codepro

/** What a CategoryFragment grid shows and what a tap on a tile opens. */
enum class CategoryType {
    CATEGORY_LESSION,
    CATEGORY_SELECT_LESSION_TO_QUIZ,
    CATEGORY_GAME
}
