/*
 * Plays the quizzes from end to end. Each test opens a quiz, either from the Games tab or directly
 * through Navigator. It finds the word being asked: by the clip that played in a listening quiz,
 * or by the question text in a multiple-choice quiz. It then taps a right or wrong answer. A round
 * is ten questions. With every second answer right the score reaches 50, and the result dialog
 * offers a positive button that restarts the round and a negative one that closes the quiz.
 */
package com.lordevan.learnlanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.TextView;

import codepro.Category;
import codepro.GameType;
import codepro.Navigator;

import com.lordevan.learnlanguage.games.ListeningQuizActivity;
import com.lordevan.learnlanguage.games.MultiQuizActivity;
import com.lordevan.learnlanguage.games.SelectCategoryActivity;
import com.lordevan.learnlanguage.main.MainActivity;
import com.lordevan.learnthai.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class GamesTest extends AppTestSupport {
    /**
     * The four answer buttons, scanned in this order both when answering and when checking
     * languages.
     */
    private static final int[] ANSWERS = {R.id.btnAnswer1, R.id.btnAnswer2, R.id.btnAnswer3, R.id.btnAnswer4};

    /** Games tab, game tile, then the first topic (Greetings) of the quiz-mode grid. */
    private static <T extends Activity> T playFromGamesTab(int game, Class<T> quiz) {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        // FragmentPagerAdapter tags each page's fragment as android:switcher:<pager
        // id>:<position>, which is how the Games fragment is found.
        RecyclerView games = idle(main).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView().findViewById(R.id.recyclerViewCategory);
        // The tile position picks the game: these tests use 0 for the listening quiz and 2 for a
        // multiple-choice quiz.
        row(games, game).performClick();
        SelectCategoryActivity select = startNext(main, SelectCategoryActivity.class);
        RecyclerView topics = select.findViewById(R.id.recyclerViewCategory);
        // The topic grid lists all 27 topics, and position 0 is Greetings.
        assertEquals(27, topics.getAdapter().getItemCount());
        row(topics, 0).performClick();
        return startNext(select, quiz);
    }

    private static String[] array(int id) {
        return app().getResources().getStringArray(id);
    }

    private static String text(Activity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /** Index of the topic's word whose clip played last. */
    private int askedClip(String topic) {
        // Clip names use a 1-based index, so i = 2 matches greetings3. Only the topic's first 11
        // words are tried.
        for (int i = 0; i < 11; i++) {
            if (clip(topic + (i + 1)).equals(lastClip)) {
                return i;
            }
        }
        throw new AssertionError("no clip of the topic played");
    }

    /** Taps the button showing the answer (or another one), and lets a blink run past its end. */
    private static void answer(Activity quiz, String correct, boolean right) {
        // When right is true the button showing the answer is tapped; when right is false, the
        // first button that does not show it.
        for (int id : ANSWERS) {
            Button button = quiz.findViewById(id);
            if (button.getText().toString().equals(correct) == right) {
                button.performClick();
                // For a right answer the blink is stepped by hand, one second of animation time
                // per call, until it reports that it has ended.
                Animation blink = button.getAnimation();
                if (right) {
                    Transformation transformation = new Transformation();
                    for (long time = 0; !blink.hasEnded(); time += 1000) {
                        blink.getTransformation(time, transformation);
                    }
                }
                idle(quiz);
                return;
            }
        }
        throw new AssertionError("no such answer");
    }

    private static List<Dialog> shownDialogs() {
        // Robolectric remembers every dialog it has shown, so only those still showing are kept.
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).collect(java.util.stream.Collectors.toList());
    }

    /** Checks the result dialog of a round with five right answers, then taps Try again. */
    private static void resultThenTryAgain(Activity quiz) {
        assertEquals(1, shownDialogs().size());
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(result).getMessage().toString();
        // Five right answers out of ten at 10 points each give Score: 50, Correct: 5 and
        // Incorrect: 5.
        assertTrue(message, message.contains("Score: 50") && message.contains("Correct: 5") && message.contains("Incorrect: 5"));
        // The positive button restarts the round: the counter goes back to 1 / 10 and the score to
        // 0.
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(quiz);
        assertFalse(result.isShowing());
        assertEquals("1 / 10", text(quiz, R.id.tvQuestionCount));
        assertEquals("Score: 0", text(quiz, R.id.tvScore));
    }

    @Test
    public void listeningQuizPlaysARoundToTheResult() {
        ListeningQuizActivity quiz = playFromGamesTab(0, ListeningQuizActivity.class);
        String[] thai = array(R.array.greetings_native);
        for (int question = 1; question <= 10; question++) {
            assertEquals(question + " / 10", text(quiz, R.id.tvQuestionCount));
            // The question's clip plays when the question appears, so lastClip tells which word is
            // being asked.
            int asked = askedClip("greetings");
            // Clearing lastClip first proves the sound button plays the same clip again, rather
            // than leaving an old value in place.
            lastClip = null;
            quiz.findViewById(R.id.btnSound).performClick();
            assertEquals(asked, askedClip("greetings"));
            // Even questions are answered right and odd ones wrong. After question q the score is
            // q / 2 * 10 in integer division: after question 7 it is 3 * 10 = 30.
            answer(quiz, thai[asked], question % 2 == 0);
            assertEquals("Score: " + question / 2 * 10, text(quiz, R.id.tvScore));
        }
        resultThenTryAgain(quiz);

        // Reset forgets the earlier result dialog, so getLatestAlertDialog returns the one from
        // this all-wrong round.
        ShadowAlertDialog.reset();
        for (int question = 1; question <= 10; question++) {
            answer(quiz, thai[askedClip("greetings")], false);
        }
        // The negative button of the result dialog ends the quiz screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(quiz);
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void multipleChoiceQuizPlaysARoundToTheResult() {
        MultiQuizActivity quiz = playFromGamesTab(2, MultiQuizActivity.class);
        List<String> thai = Arrays.asList(array(R.array.greetings_native));
        String[] english = array(R.array.greetings_foreign);
        for (int question = 1; question <= 10; question++) {
            assertEquals(question + " / 10", text(quiz, R.id.tvQuestionCount));
            // This quiz shows the Thai word as its question, so the word's index in the native
            // array identifies the word being asked.
            int asked = thai.indexOf(text(quiz, R.id.tvQuestion));
            quiz.findViewById(R.id.btnSound).performClick();
            // The sound button must play the asked word's clip, named greetings followed by its
            // 1-based index.
            assertTrue(clip("greetings" + (asked + 1)).equals(lastClip));
            answer(quiz, english[asked], question % 2 == 0);
        }
        resultThenTryAgain(quiz);
    }

    @Test
    public void eachGameAsksAndAnswersInItsOwnLanguages() {
        // One-element arrays let each row of games carry its array ids as Objects. A null question
        // array marks a listening quiz.
        int[] nativeWords = {R.array.body_native}, foreign = {R.array.body_foreign}, roman = {R.array.body_romanisation};
        Object[][] games = {
            {GameType.LISTENING_QUIZ1_ANSWER_IS_NATIVE, null, nativeWords},
            {GameType.LISTENING_QUIZ2_ANSWER_IS_FOREIGN, null, foreign},
            {GameType.MULTI_QUIZ1_QUESTION_NATIVE_ANSWER_IS_FOREIGN, nativeWords, foreign},
            {GameType.MULTI_QUIZ2_QUESTION_FOREIGN_ANSWER_IS_NATIVE, foreign, nativeWords},
            {GameType.MULTI_QUIZ3_QUESTION_SPELL_ANSWER_IS_NATIVE, roman, nativeWords},
            {GameType.MULTI_QUIZ4_QUESTION_SPELL_ANSWER_IS_FOREIGN, roman, foreign},
        };
        for (Object[] game : games) {
            MainActivity main = startMain();
            // The topic at index 20 is paired with the body_ arrays, and its clips are named body1
            // onward.
            Category body = app().getTopics(main).get(20);
            List<String> answers = Arrays.asList(array(((int[]) game[2])[0]));
            int asked;
            Activity quiz;
            // Listening quizzes have no question text, so the asked word comes from the clip.
            // Multiple-choice quizzes look up the question text in the question array.
            if (game[1] == null) {
                Navigator.instance.openListeningQuiz(main, body, (GameType) game[0]);
                quiz = startNext(main, ListeningQuizActivity.class);
                asked = askedClip("body");
            } else {
                Navigator.instance.openMultiQuiz(main, body, (GameType) game[0]);
                quiz = startNext(main, MultiQuizActivity.class);
                asked = Arrays.asList(array(((int[]) game[1])[0])).indexOf(text(quiz, R.id.tvQuestion));
            }
            // asked is -1 when the question was not found among the expected words.
            assertTrue(game[0].toString(), asked >= 0);
            boolean found = false;
            for (int id : ANSWERS) {
                String shown = text(quiz, id);
                // Every button must show a word from the answer array, and at least one of them
                // must show the asked word's answer.
                assertTrue(game[0] + ": " + shown, answers.contains(shown));
                found |= shown.equals(answers.get(asked));
            }
            assertTrue(game[0].toString(), found);
        }
    }
}
