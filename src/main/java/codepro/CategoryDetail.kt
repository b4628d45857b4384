package codepro

/** One word row of a lesson, search or favourites list; sound is its raw clip's name. */
class CategoryDetail(val icon: Int, val categoryName: String, val nativeWord: String, val foreignWord: String,
                     val spell: String, val sound: String, var isFavorite: Boolean)
