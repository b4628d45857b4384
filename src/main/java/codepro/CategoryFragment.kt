/*
 * Shows a three-column grid of categories in a fragment. newInstance stores the category type and
 * game type in the fragment's arguments, onCreateView reads them back, and bindCategoryList picks
 * the rows from the application object: topics for the two lesson types and game items for the
 * game type.
 */
package codepro

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lordevan.learnlanguage.LearnLanguageApplication
import com.lordevan.learnthai.R

class CategoryFragment : Fragment() {
    companion object FACTORY {
        /**
         * The keys written here must match the ones read in onCreateView.
         */
        fun newInstance(categoryType: CategoryType, gameType: GameType): CategoryFragment {
            val fragment = CategoryFragment()
            val data = Bundle()
            data.putSerializable("category_type", categoryType)
            data.putSerializable("game_type", gameType)
            fragment.arguments = data
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_category, container, false)
        // The cast throws if the argument is absent, so the fragment must be created through
        // newInstance.
        val categoryType = arguments?.getSerializable("category_type") as CategoryType
        val gameType = arguments?.getSerializable("game_type") as GameType
        bindCategoryList(view, categoryType, gameType)
        return view
    }

    fun bindCategoryList(rootView: View, categoryType: CategoryType, gameType: GameType) {
        // Stays null for any other category type; the ?. calls then skip the setters and the grid
        // gets no adapter.
        var mAdapter: CategoryAdapter? = null
        when (categoryType) {
            CategoryType.CATEGORY_LESSION, CategoryType.CATEGORY_SELECT_LESSION_TO_QUIZ -> {
                val app = LearnLanguageApplication.getInstance()
                mAdapter = CategoryAdapter(app.getTopics(context!!) as List<Category>, context!!)
            }
            CategoryType.CATEGORY_GAME -> {
                val app = LearnLanguageApplication.getInstance()
                mAdapter = CategoryAdapter(app.getGameItems(context!!) as List<CategoryLink>, context!!)
            }
            else -> {
            }
        }
        mAdapter?.setCategoryType(categoryType)
        mAdapter?.setGameType(gameType)

        // Three columns per row.
        val gridLayoutManager = GridLayoutManager(context, 3)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerViewCategory)

        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = mAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
