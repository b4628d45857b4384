/*
 * Runs a ten-question listening quiz over one category: a word's sound plays and the player picks
 * its text from four buttons. onCreate loads the native and foreign word arrays and the matching
 * sound names, draws ten distinct question indexes, shows the first question and wires up the
 * buttons. Each answer goes through handleAnswer, which advances questionCount and the score. It
 * then shows the next question or, after the tenth answer, the result dialog; a correct answer
 * first waits for its blinking animation to finish. The game type decides whether the buttons show
 * native or foreign words, and retrying from the dialog resets the state and starts over.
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

class ListeningQuizActivity : BaseActivity() {

    /**
     * Index into the word and sound lists for the current question. playSound reads it, so the
     * replay button repeats this word.
     */
    private var questionIndex = 0
    private var score = 0
    /**
     * Number of questions answered so far, from 0 to 10. It also indexes questionOrder to pick the
     * next question.
     */
    private var questionCount = 0
    private var soundFiles = ArrayList<String>()
    private var wordsNative = arrayOf("")
    private var wordsForeign = arrayOf("")
    /**
     * Ten distinct word indexes in play order, refilled by resetQuiz.
     */
    private var questionOrder = ArrayList<Int>()
    /**
     * Button position, from 0 to 3, that holds the right answer for the current question.
     */
    private var correctAnswerIndex = 0

    private var gameType: GameType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_listening_quiz)

        val category = intent.extras.getSerializable(CategoryExtras.getKey()) as Category
        // The game type is read under the "game_type" key. LISTENING_QUIZ2_ANSWER_IS_FOREIGN
        // switches the answers to foreign words, and any other value keeps native words.
        gameType = intent.extras.getSerializable("game_type") as GameType
        val nativeArrayRes = category.nativeRes
        val foreignArrayRes = category.foreignRes
        wordsNative = LearnLanguageApplication.getInstance().getStringArray(nativeArrayRes, this)
        wordsForeign = LearnLanguageApplication.getInstance().getStringArray(foreignArrayRes, this)
        // soundFiles is sized from wordsNative, so index i refers to the same word in all three
        // lists.
        soundFiles = LearnLanguageApplication.getInstance().buildItemNames(nativeArrayRes, wordsNative.size)

        generateQuestionIndexes()
        showQuestion()
        setupListeners()
    }

    private fun generateQuestionIndexes() {
        val rand = Random()
        while (questionOrder.size < 10) {
            // nextInt(size - 1) yields 0 to size - 2, so a category needs at least 11 words for
            // ten distinct values to exist; with fewer, this loop never ends. For example, 11
            // words give indexes 0 to 9, exactly ten, so all of them are used in random order.
            val nextInt = rand.nextInt(soundFiles.size - 1)
            // As we're adding to an array list, we need to check if the int exists before adding
            if (!questionOrder.contains(nextInt)) {
                questionOrder.add(nextInt)
            }
        }
    }

    private fun showQuestion() {
        val rand = Random()
        // Drawn before the end check, so a new slot is picked on every call, but it is only used
        // when a question is shown.
        correctAnswerIndex = rand.nextInt(4)

        val maxRand = soundFiles.size - 1

        if (questionCount >= 10) {
            // Show result
            showResultDialog()
        } else {
            questionIndex = questionOrder[questionCount]
            var correctAnswer = wordsNative[questionIndex]

            if (GameType.LISTENING_QUIZ2_ANSWER_IS_FOREIGN == gameType) {
                correctAnswer = wordsForeign[questionIndex]
            }

            // Randomly select 3 words
            var i1 = rand.nextInt(maxRand)
            // Distractors come from 0 to maxRand - 1. Each is redrawn until it differs from the
            // question and from the earlier distractors, so the four buttons use four different
            // indexes.
            while (i1 == questionIndex) {
                i1 = rand.nextInt(maxRand)
            }
            var i2 = rand.nextInt(maxRand)
            while (i2 == i1 || i2 == questionIndex) {
                i2 = rand.nextInt(maxRand)
            }
            var i3 = rand.nextInt(maxRand)
            while (i3 == i2 || i3 == i1 || i3 == questionIndex) {
                i3 = rand.nextInt(maxRand)
            }
            var randomWord1 = wordsNative[i1]
            var randomWord2 = wordsNative[i2]
            var randomWord3 = wordsNative[i3]

            if (GameType.LISTENING_QUIZ2_ANSWER_IS_FOREIGN == gameType) {
                randomWord1 = wordsForeign[i1]
                randomWord2 = wordsForeign[i2]
                randomWord3 = wordsForeign[i3]
            }

            // The correct answer goes to the button at correctAnswerIndex and the three
            // distractors fill the rest. For example, with index 2, button 3 shows the answer and
            // buttons 1, 2 and 4 show the first, second and third distractors.
            when (correctAnswerIndex) {
                0 -> {
                    findViewById<Button>(R.id.btnAnswer1).text = correctAnswer
                    findViewById<Button>(R.id.btnAnswer2).text = randomWord1
                    findViewById<Button>(R.id.btnAnswer3).text = randomWord2
                    findViewById<Button>(R.id.btnAnswer4).text = randomWord3
                }
                1 -> {
                    findViewById<Button>(R.id.btnAnswer1).text = randomWord1
                    findViewById<Button>(R.id.btnAnswer2).text = correctAnswer
                    findViewById<Button>(R.id.btnAnswer3).text = randomWord2
                    findViewById<Button>(R.id.btnAnswer4).text = randomWord3
                }
                2 -> {
                    findViewById<Button>(R.id.btnAnswer1).text = randomWord1
                    findViewById<Button>(R.id.btnAnswer2).text = randomWord2
                    findViewById<Button>(R.id.btnAnswer3).text = correctAnswer
                    findViewById<Button>(R.id.btnAnswer4).text = randomWord3
                }
                3 -> {
                    findViewById<Button>(R.id.btnAnswer1).text = randomWord1
                    findViewById<Button>(R.id.btnAnswer2).text = randomWord3
                    findViewById<Button>(R.id.btnAnswer3).text = randomWord2
                    findViewById<Button>(R.id.btnAnswer4).text = correctAnswer
                }
            }

            // The count is shown one-based, so the first question reads 1 / 10 while questionCount
            // is still 0.
            findViewById<TextView>(R.id.tvQuestionCount).text = (questionCount + 1).toString() + " / 10"
            findViewById<TextView>(R.id.tvScore).text = getString(R.string.score) + " " + score
            // Each new question plays its sound at once.
            playSound()
        }
    }

    private fun handleAnswer(button: Button) {
        // Counted before scoring, so questionCount is 10 after the tenth answer, and both branches
        // use that to end the quiz.
        questionCount++

        if (button.id == R.id.btnAnswer4 && correctAnswerIndex == 3
                || button.id == R.id.btnAnswer3 && correctAnswerIndex == 2
                || button.id == R.id.btnAnswer2 && correctAnswerIndex == 1
                || button.id == R.id.btnAnswer1 && correctAnswerIndex == 0) {
            // A correct answer scores 10 and leaves moving on to the animation listener, so the
            // next question appears only after the blinking ends.
            animateButton(button)
            score += 10
        } else {
            // A wrong answer moves on at once, with no animation. After the tenth answer the result
            // dialog is shown instead of another question.
            if (questionCount == 10) {
                showResultDialog()
                // The labels are refreshed directly because showQuestion is not called after the
                // last answer.
                findViewById<TextView>(R.id.tvQuestionCount).text = questionCount.toString() + " / 10"
                findViewById<TextView>(R.id.tvScore).text = getString(R.string.score) + " " + score
            } else {
                showQuestion()
            }
        }
    }

    private fun setupListeners() {

        val listener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                // A null view or id means the click is ignored.
                val id = view?.id
                if (id == null) {
                    return
                }

                when (id) {
                    R.id.btnSound -> // Play sound
                        playSound()
                    // Each answer button is passed to handleAnswer, which compares its id with
                    // correctAnswerIndex.
                    R.id.btnAnswer1 -> handleAnswer(findViewById<Button>(R.id.btnAnswer1))
                    R.id.btnAnswer2 -> handleAnswer(findViewById<Button>(R.id.btnAnswer2))
                    R.id.btnAnswer3 -> handleAnswer(findViewById<Button>(R.id.btnAnswer3))
                    R.id.btnAnswer4 -> handleAnswer(findViewById<Button>(R.id.btnAnswer4))
                }
            }
        }

        // One listener serves the replay button and all four answer buttons, dispatching by view
        // id.
        findViewById<ImageButton>(R.id.btnSound).setOnClickListener(listener)
        findViewById<Button>(R.id.btnAnswer1).setOnClickListener(listener)
        findViewById<Button>(R.id.btnAnswer2).setOnClickListener(listener)
        findViewById<Button>(R.id.btnAnswer3).setOnClickListener(listener)
        findViewById<Button>(R.id.btnAnswer4).setOnClickListener(listener)

    }

    private fun animateButton(button: Button) {
        // Fades the button from invisible to visible over 100 ms, then repeats five times with the
        // direction reversing, so it blinks through six passes.
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = 100
        anim.startOffset = 20
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = 5
        button.startAnimation(anim)

        val listener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // Runs after the blinking and makes the same end-or-continue choice as the
                // wrong-answer branch of handleAnswer.
                if (questionCount == 10) {
                    showResultDialog()
                    findViewById<TextView>(R.id.tvQuestionCount).text = questionCount.toString() + " / 10"
                    findViewById<TextView>(R.id.tvScore).text = getString(R.string.score) + " " + score
                } else {
                    showQuestion()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        }

        anim.setAnimationListener(listener)
    }

    private fun playSound() {
        // Plays the sound at questionIndex, which is the word whose text is on the correct button.
        LearnLanguageApplication.getInstance().playVoice(this, soundFiles[questionIndex])
    }

    /**
     * The old order is cleared before regenerating, because generateQuestionIndexes only adds
     * until the list holds ten.
     */
    private fun resetQuiz() {
        score = 0
        questionCount = 0
        questionOrder.clear()
        generateQuestionIndexes()
    }

    private fun showResultDialog() {

        val adb = AlertDialog.Builder(this)

        val total = getString(R.string.score) + " " + score
        // Each correct answer is worth 10, so score / 10 is the number correct and the rest of the
        // ten count as incorrect. A score of 70 gives 7 correct and 3 incorrect.
        val correct = getString(R.string.correct) + " " + score / 10
        val incorrect = getString(R.string.incorrect) + " " + (10 - score / 10)
        val message = "$total<br>$correct<br>$incorrect"

        // The message is HTML: <br> separates the three lines, and the text is bold, large and
        // colored.
        adb.setMessage(Html.fromHtml("<font color='#BF360C'><big><b>$message</b></big></font>"))
        adb.setPositiveButton(getString(R.string.try_again), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // The reset must run first so that questionOrder holds fresh indexes when
                // showQuestion reads its first entry.
                resetQuiz()
                showQuestion()
            }
        })
        adb.setNegativeButton(getString(R.string.cancel), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                onBackPressed()
            }
        })
        // Back presses and outside taps cannot dismiss the dialog, so the player must choose
        // either to retry or to leave.
        adb.setCancelable(false)
        adb.create().show()
    }

    override fun shouldShowHomeAsUp(): Boolean {
        return true
    }
}
