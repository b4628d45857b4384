/*
 * Runs a ten-question multiple-choice round over one category, showing a question text and four
 * answer buttons, one of which holds the correct answer. onCreate loads the parallel native,
 * foreign and spelling arrays plus the sound names, draws the question order, shows the first
 * question and wires the click listener. Each answer goes through checkAnswer, which counts it and
 * then either blinks the button and adds 10 points (correct) or moves on at once (wrong). After
 * the tenth answer a result dialog offers a fresh round through resetGame and showQuestion, or
 * leaving the screen.
 */
package com.lordevan.learnlanguage.games

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import codepro.Category
import codepro.CategoryExtras
import codepro.GameType

import com.lordevan.learnlanguage.BaseActivity
import com.lordevan.learnlanguage.LearnLanguageApplication
import com.lordevan.learnthai.R

import java.util.Random

/**
 * Needs a Category under CategoryExtras.getKey() and a GameType under "game_type" in the intent
 * extras, or onCreate throws.
 */
class MultiQuizActivity : BaseActivity() {

    override fun shouldShowHomeAsUp(): Boolean = true

    /**
     * These three arrays start as one-element placeholders and are replaced in onCreate before any
     * question is shown.
     */
    private var foreignTexts = arrayOf("")
    private var nativeTexts = arrayOf("")
    private var spellingTexts = arrayOf("")
    private var soundPaths = ArrayList<String>()
    /**
     * Grows by 10 per correct answer, so score / 10 is the count of correct answers in the result
     * dialog.
     */
    private var score = 0
    /**
     * Answers given this round, and also the position in questionOrder of the question on screen.
     */
    private var questionCount = 0
    /**
     * Slot 0..3 of the correct answer, set by showQuestion and compared with the clicked button in
     * checkAnswer.
     */
    private var answerPosition = 0
    /**
     * Item indices in asking order, filled by buildQuestionOrder and emptied by resetGame.
     */
    private var questionOrder = ArrayList<Int>()
    /**
     * Item index of the current question, which playSound also uses to pick its clip.
     */
    private var questionIndex = 0
    private lateinit var gameType: GameType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_quiz)
        val category = intent.extras!!.getSerializable(CategoryExtras.getKey()) as Category
        gameType = intent.extras!!.getSerializable("game_type") as GameType
        val nativeId = category.nativeRes
        val foreignId = category.foreignRes
        val spellingId = category.romanisationRes

        val app = LearnLanguageApplication.getInstance()
        nativeTexts = app.getStringArray(nativeId, this)
        foreignTexts = app.getStringArray(foreignId, this)
        spellingTexts = app.getStringArray(spellingId, this)
        // Sound paths, native, foreign and spelling texts are indexed by the same item position,
        // so all arrays must line up.
        soundPaths = app.buildItemNames(nativeId, nativeTexts.size)
        // The order matters, because showQuestion reads questionOrder[questionCount], so the list
        // must be filled first.
        buildQuestionOrder()
        showQuestion()
        bindListeners()
    }

    // Picks 10 distinct question indices for one round.
    private fun buildQuestionOrder() {
        val rnd = Random()
        while (questionOrder.size < 10) {
            // nextInt(size - 1) yields 0..size-2, and duplicates are redrawn, so the loop can only
            // finish when the category has at least 11 items.
            val number = rnd.nextInt(soundPaths.size - 1)
            if (!questionOrder.contains(number)) {
                questionOrder.add(number)
            }
        }
    }

    private fun showQuestion() {
        val rnd = Random()
        // Button (0..3) that receives the correct answer
        answerPosition = rnd.nextInt(4)
        // Upper bound for the wrong-answer draws below, which therefore fall in 0..size-2.
        val MAX_TEXTS = soundPaths.size - 1
        // Reached with 10 only after ten answers. After a restart, resetGame has already set the
        // count back to 0.
        if (questionCount >= 10) {
            showResultDialog()
            return
        }
        // For example, questionCount 3 takes the fourth entry of questionOrder.
        questionIndex = questionOrder[questionCount]
        var textQuestion = nativeTexts[questionIndex]
        // The question is native text by default, foreign text for QUIZ2 and spelling for QUIZ3
        // and QUIZ4.
        if (GameType.MULTI_QUIZ2_QUESTION_FOREIGN_ANSWER_IS_NATIVE == gameType) {
            textQuestion = foreignTexts[questionIndex]
        } else if (GameType.MULTI_QUIZ3_QUESTION_SPELL_ANSWER_IS_NATIVE == gameType || GameType.MULTI_QUIZ4_QUESTION_SPELL_ANSWER_IS_FOREIGN == gameType) {
            textQuestion = spellingTexts[questionIndex]
        }
        // Three distinct wrong answers, none equal to the question
        var offsetAnswer1 = rnd.nextInt(MAX_TEXTS)
        while (offsetAnswer1 == questionIndex) {
            offsetAnswer1 = rnd.nextInt(MAX_TEXTS)
        }
        var offsetAnswer2 = rnd.nextInt(MAX_TEXTS)
        while (offsetAnswer2 == offsetAnswer1 || offsetAnswer2 == questionIndex) {
            offsetAnswer2 = rnd.nextInt(MAX_TEXTS)
        }
        var offsetAnswer3 = rnd.nextInt(MAX_TEXTS)
        while (offsetAnswer3 == offsetAnswer2 || offsetAnswer3 == offsetAnswer1 || offsetAnswer3 == questionIndex) {
            offsetAnswer3 = rnd.nextInt(MAX_TEXTS)
        }
        // The correct answer shares questionIndex with the question, but it is read from the
        // answer-side array.
        var correctAnswer = foreignTexts[questionIndex]
        var textAnswer1 = foreignTexts[offsetAnswer1]
        var textAnswer2 = foreignTexts[offsetAnswer2]
        var textAnswer3 = foreignTexts[offsetAnswer3]
        // Answers are foreign text unless the question type asks for native answers.
        if (GameType.MULTI_QUIZ2_QUESTION_FOREIGN_ANSWER_IS_NATIVE == gameType || GameType.MULTI_QUIZ3_QUESTION_SPELL_ANSWER_IS_NATIVE == gameType) {
            correctAnswer = nativeTexts[questionIndex]
            textAnswer1 = nativeTexts[offsetAnswer1]
            textAnswer2 = nativeTexts[offsetAnswer2]
            textAnswer3 = nativeTexts[offsetAnswer3]
        }
        // The correct text goes into slot answerPosition and the three wrong texts fill the other
        // slots. With answerPosition 2, for example, button 3 is correct and buttons 1, 2 and 4
        // get textAnswer1, textAnswer2 and textAnswer3.
        when (answerPosition) {
            0 -> {
                findViewById<Button>(R.id.btnAnswer1).text = correctAnswer
                findViewById<Button>(R.id.btnAnswer2).text = textAnswer1
                findViewById<Button>(R.id.btnAnswer3).text = textAnswer2
                findViewById<Button>(R.id.btnAnswer4).text = textAnswer3
            }
            1 -> {
                findViewById<Button>(R.id.btnAnswer1).text = textAnswer1
                findViewById<Button>(R.id.btnAnswer2).text = correctAnswer
                findViewById<Button>(R.id.btnAnswer3).text = textAnswer2
                findViewById<Button>(R.id.btnAnswer4).text = textAnswer3
            }
            2 -> {
                findViewById<Button>(R.id.btnAnswer1).text = textAnswer1
                findViewById<Button>(R.id.btnAnswer2).text = textAnswer2
                findViewById<Button>(R.id.btnAnswer3).text = correctAnswer
                findViewById<Button>(R.id.btnAnswer4).text = textAnswer3
            }
            3 -> {
                findViewById<Button>(R.id.btnAnswer1).text = textAnswer1
                findViewById<Button>(R.id.btnAnswer2).text = textAnswer3
                findViewById<Button>(R.id.btnAnswer3).text = textAnswer2
                findViewById<Button>(R.id.btnAnswer4).text = correctAnswer
            }
        }
        findViewById<TextView>(R.id.tvQuestion).text = textQuestion
        // questionCount is 0-based here, so the first question shows "1 / 10".
        findViewById<TextView>(R.id.tvQuestionCount).text = "${questionCount + 1} / 10"
        findViewById<TextView>(R.id.tvScore).text = "${getString(R.string.score)} $score"
    }


    private fun checkAnswer(btnAnswer: Button) {
        // The count goes up before the result check, so 10 here means ten answers have been given.
        ++questionCount
        // A match means the clicked button's id equals slot answerPosition, for example btnAnswer3
        // when answerPosition is 2.
        if (btnAnswer.id == R.id.btnAnswer4 && answerPosition == 3 ||
                btnAnswer.id == R.id.btnAnswer3 && answerPosition == 2 ||
                btnAnswer.id == R.id.btnAnswer2 && answerPosition == 1 ||
                btnAnswer.id == R.id.btnAnswer1 && answerPosition == 0) {
            // The animation end moves on to the next question or the result
            startFeedbackAnimation(btnAnswer)
            // The score is raised before the animation's end callback runs, so a tenth correct
            // answer is already included when that callback shows the result.
            score += 10
        } else {
            // A wrong answer gets no animation and advances straight away.
            if (questionCount == 10) {
                showResultDialog()
                // These labels are set here because showQuestion, which normally refreshes them,
                // is skipped on the last answer.
                findViewById<TextView>(R.id.tvQuestionCount).text = "$questionCount / 10"
                findViewById<TextView>(R.id.tvScore).text = "${getString(R.string.score)} $score"
            } else {
                showQuestion()
            }
        }

    }

    /**
     * One listener serves all five buttons and dispatches on the clicked view's id.
     */
    private fun bindListeners() {
        val listener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.btnSound -> playSound()
                    R.id.btnAnswer1 -> {
                        val btnAnswer = findViewById<Button>(R.id.btnAnswer1)
                        checkAnswer(btnAnswer)
                    }
                    R.id.btnAnswer2 -> {
                        val btnAnswer = findViewById<Button>(R.id.btnAnswer2)
                        checkAnswer(btnAnswer)
                    }
                    R.id.btnAnswer3 -> {
                        val btnAnswer = findViewById<Button>(R.id.btnAnswer3)
                        checkAnswer(btnAnswer)
                    }
                    R.id.btnAnswer4 -> {
                        val btnAnswer = findViewById<Button>(R.id.btnAnswer4)
                        checkAnswer(btnAnswer)
                    }
                }
            }
        }
        findViewById<ImageButton>(R.id.btnSound).setOnClickListener(listener)
        findViewById<Button>(R.id.btnAnswer1).setOnClickListener(listener)
        findViewById<Button>(R.id.btnAnswer2).setOnClickListener(listener)
        findViewById<Button>(R.id.btnAnswer3).setOnClickListener(listener)
        findViewById<Button>(R.id.btnAnswer4).setOnClickListener(listener)
    }


    /**
     * Blinks the clicked button from transparent to opaque in 100 ms passes, reversing each time,
     * for six passes in all (one run plus five repeats). The end callback then advances the game.
     */
    private fun startFeedbackAnimation(btnAnswer: Button) {
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 100
        animation.startOffset = 20
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = 5
        btnAnswer.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // Same finish-or-continue choice as the wrong-answer branch of checkAnswer, but
                // delayed until the blink has played.
                if (questionCount == 10) {
                    showResultDialog()
                    findViewById<TextView>(R.id.tvQuestionCount).text = "$questionCount / 10"
                    findViewById<TextView>(R.id.tvScore).text = "${getString(R.string.score)} $score"
                } else {
                    showQuestion()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })
    }


    /**
     * The clear is required because buildQuestionOrder only adds while the list holds fewer than
     * ten entries. Without it, the old order would be kept. The labels are refreshed by the
     * caller's showQuestion.
     */
    private fun resetGame() {
        score = 0
        questionCount = 0
        questionOrder.clear()
        buildQuestionOrder()
    }

    private fun showResultDialog() {
        val builder = AlertDialog.Builder(this)
        // For example, a score of 70 gives 7 correct and 10 - 7 = 3 incorrect.
        val msgFullResult = "${getString(R.string.score)} $score<br>${getString(R.string.correct)} ${score / 10}<br>${getString(R.string.incorrect)} ${10 - (score / 10)}"
        // Html.fromHtml turns the <br> breaks and the font tags into styled text.
        builder.setMessage(Html.fromHtml("<font color='#BF360C'><big><b>$msgFullResult</b></big></font>"))
        builder.setPositiveButton(getString(R.string.try_again), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                resetGame()
                showQuestion()
            }
        })
        builder.setNegativeButton(getString(R.string.cancel), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                onBackPressed()
            }
        })
        // The dialog cannot be dismissed, so the round can only end through one of its two
        // buttons.
        builder.setCancelable(false)
        builder.create().show()
    }

    private fun playSound() {
        val app = LearnLanguageApplication.getInstance()
        // questionIndex is set by the first showQuestion before bindListeners runs, so it always
        // points at the question on screen.
        app.playVoice(this, soundPaths[questionIndex])
    }

}
