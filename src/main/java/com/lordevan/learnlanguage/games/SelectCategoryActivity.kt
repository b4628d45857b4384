/*
 * Shows the category picker for quizzes by reading the GameType from the "game_type" extra and
 * placing, in frameContainer, a CategoryFragment built with that type and
 * CATEGORY_SELECT_LESSION_TO_QUIZ.
 */
package com.lordevan.learnlanguage.games

import android.os.Bundle

import codepro.CategoryType
import codepro.CategoryFragment
import codepro.GameType

import com.lordevan.learnlanguage.BaseActivity
import com.lordevan.learnthai.R

class SelectCategoryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_category)
        val gameType = intent.extras!!.getSerializable("game_type") as GameType
        var transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frameContainer, CategoryFragment.FACTORY.newInstance(CategoryType.CATEGORY_SELECT_LESSION_TO_QUIZ, gameType))
        transaction.commit()
    }
}
