/*
 * Builds the word list for one category passed in the launching intent and shows it in a
 * RecyclerView. onCreate reads the category's resource ids and passes them to populateCategory.
 * populateCategory builds one CategoryDetail row per native word, pairing it with the foreign
 * word, the pronunciation and a generated sound name. A background thread then marks the rows
 * recorded in the favorites database. Only after that does the UI thread attach the adapter, so
 * the list never appears before favorites are applied.
 */
package com.lordevan.learnlanguage.categorydetail

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import codepro.Category
import codepro.CategoryDetail
import codepro.CategoryDetailAdapter
import codepro.CategoryExtras
import com.lordevan.learnlanguage.BaseActivity
import com.lordevan.learnlanguage.LearnLanguageApplication
import com.lordevan.learnlanguage.favoritedatabase.LearnLanguageDatabase
import com.lordevan.learnthai.R

class CategoryDetailActivity : BaseActivity() {

    /**
     * Set in onCreate before populateCategory runs. While it is null, the favorites lookup is
     * skipped and every row stays unmarked.
     */
    private var database: LearnLanguageDatabase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_detail)
        database = LearnLanguageDatabase.getInstance(this)

        // The launching intent must carry a Category under CategoryExtras.getKey(), or this
        // cast fails.
        val category = intent.extras.getSerializable(CategoryExtras.getKey()) as Category
        val iconRes = category.iconRes
        val nativeArrayRes = category.nativeRes
        val foreignArrayRes = category.foreignRes
        val pronunciationArrayRes = category.romanisationRes
        val name = category.name

        populateCategory(iconRes, name, nativeArrayRes, foreignArrayRes, pronunciationArrayRes)

        // The title is set only when an action bar exists.
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.title = name
        }
    }

    override fun shouldShowHomeAsUp(): Boolean {
        return true
    }

    /**
     * Row i pairs entry i of each array, so the foreign and pronunciation arrays must be at least as
     * long as the native array.
     */
    fun populateCategory(iconRes: Int, categoryName: String, nativeArrayRes: Int, foreignArrayRes: Int, pronunciationArrayRes: Int) {
        val nativeArray = LearnLanguageApplication.getInstance().getStringArray(nativeArrayRes, this)
        val foreignArray = LearnLanguageApplication.getInstance().getStringArray(foreignArrayRes, this)
        val pronunciationArray = LearnLanguageApplication.getInstance().getStringArray(pronunciationArrayRes, this)
        // Sound names are built from the native array's resource id and length, which gives one
        // name per native word at the same index.
        val soundFiles = LearnLanguageApplication.getInstance().buildItemNames(nativeArrayRes, nativeArray.size)

        val categoryDetailItems = ArrayList<CategoryDetail>()
        for (i in nativeArray.indices) {
            val nativeWord = nativeArray[i]
            val foreignWord = foreignArray[i]
            val pronunciation = pronunciationArray[i]
            val sound = soundFiles[i]
            // Each row starts as not favorite, and the background pass below may change this
            // before the row is displayed.
            categoryDetailItems.add(CategoryDetail(iconRes, categoryName, nativeWord, foreignWord, pronunciation, sound, false))
        }

        // The database read runs off the main thread. The rows are changed here while no adapter
        // holds them yet.
        Thread{
            val favList = database?.favoriteDao()?.all
            if (favList != null && !favList.isEmpty()) {
                for (fav in favList) {
                    for (row in categoryDetailItems) {
                        // A stored favorite matches a row only by both category name and word, so
                        // the same word in another category stays separate.
                        if (fav.categoryName == row.categoryName && fav.nativeText == row.nativeWord) {
                            // The stored flag is copied as it is, so a stored false leaves the row
                            // unmarked. If several favorites match one row, the last one in the
                            // list wins.
                            row.isFavorite = fav.isFavorite
                        }
                    }
                }
            }
            // The adapter and layout manager are set on the UI thread, since views may only be
            // touched there.
            runOnUiThread {
                val adapter = CategoryDetailAdapter(categoryDetailItems, this@CategoryDetailActivity)
                val mLayoutManager = LinearLayoutManager(this@CategoryDetailActivity)
                findViewById<RecyclerView>(R.id.recyclerViewCategoryDetail).layoutManager = mLayoutManager
                findViewById<RecyclerView>(R.id.recyclerViewCategoryDetail).adapter = adapter
            }
        }.start()
    }

}
