/*
 * Tests the lesson screen opened from a topic tile on the Lessons tab. It covers the title and
 * word rows, clip playback when rows are tapped, the copy dialog on a long press, and the heart
 * that adds or removes a favourite. The words load on a worker thread, so lessonController waits
 * for the adapter before returning the screen. Favourites are read from the database off the main
 * thread and polled until the expected count appears.
 */
package com.lordevan.learnlanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import codepro.FavoriteEntry;

import com.lordevan.learnlanguage.categorydetail.CategoryDetailActivity;
import com.lordevan.learnlanguage.main.MainActivity;
import com.lordevan.learnthai.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class LessonTest extends AppTestSupport {

    /** Lessons tab, then the topic tile at the position. */
    private static CategoryDetailActivity openLesson(int topic) {
        // Returns only the screen; tests that drive its lifecycle use lessonController and keep
        // the controller.
        return lessonController(topic).get();
    }

    private static ActivityController<CategoryDetailActivity> lessonController(int topic) {
        MainActivity main = startMain();
        row(main.findViewById(R.id.recyclerViewCategory), topic).performClick();
        ActivityController<CategoryDetailActivity> lesson = launchNext(main, CategoryDetailActivity.class);
        // The adapter appears only when the words have loaded, so tests never see a half-built
        // list.
        waitUntil(() -> words(lesson.get()).getAdapter() != null);
        return lesson;
    }

    static RecyclerView words(CategoryDetailActivity lesson) {
        return lesson.findViewById(R.id.recyclerViewCategoryDetail);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int heart(View row) {
        // getCreatedFromResId tells which heart is drawn: ic_action_favorite when the word is not
        // stored, ic_action_favorite_active when it is.
        return shadowOf(((ImageView) row.findViewById(R.id.ivFavorite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void openingATopicListsItsWordsUnderItsTitle() {
        CategoryDetailActivity lesson = openLesson(0);
        assertEquals("Greetings", lesson.getSupportActionBar().getTitle());
        // The up arrow must be on; its display-option flag is checked by masking.
        assertTrue((lesson.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        String[] thai = lesson.getResources().getStringArray(R.array.greetings_native);
        assertEquals(thai.length, words(lesson).getAdapter().getItemCount());
        View second = row(words(lesson), 1);
        assertEquals(thai[1], text(second, R.id.tvNative));
        assertEquals(lesson.getResources().getStringArray(R.array.greetings_foreign)[1], text(second, R.id.tvForeign));
        assertEquals(lesson.getResources().getStringArray(R.array.greetings_romanization)[1], text(second, R.id.tvSpell));
        // A word that is not stored shows the plain heart.
        assertEquals(R.drawable.ic_action_favorite, heart(second));
    }

    @Test
    public void tappingAWordPlaysItsClipAndTheNextStopsIt() throws Exception {
        // Rows 2, 4 and 6 of topic 9 play transportations3, transportations5 and transportations7.
        ActivityController<CategoryDetailActivity> controller = lessonController(9);
        CategoryDetailActivity lesson = controller.get();
        row(words(lesson), 2).performClick();
        assertEquals(clip("transportations3"), lastClip);
        MediaPlayer first = currentPlayer();
        assertTrue(first.isPlaying());

        row(words(lesson), 4).performClick();
        assertEquals(clip("transportations5"), lastClip);
        // Starting a new clip leaves the previous player in END and replaces the app's player with
        // a new object.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = currentPlayer();
        assertNotSame(first, second);

        // A clip that ended on its own is released when the next one starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The fake clip lasts 1000 ms, so after two seconds of looper time it has stopped, but the
        // app still holds that player.
        assertFalse(second.isPlaying());
        row(words(lesson), 6).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        MediaPlayer third = currentPlayer();

        // Destroying the screen also releases the player it still holds.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(third).getState());
    }

    @Test
    public void longPressCopiesTheChosenText() {
        CategoryDetailActivity lesson = openLesson(7);
        // The long-press dialog lists the row's native, foreign and romanised text in that order.
        // Item 1 copies the foreign text, One, to the clipboard and shows it in a toast.
        row(words(lesson), 0).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String[] three = {"หนึ่ง", "One", "nueng"};
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < 3; i++) {
            assertEquals(three[i], items[i].toString());
        }
        shadowOf(dialog).clickOnItem(1);
        ClipboardManager clipboard = (ClipboardManager) lesson.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("One", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("One", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heartStoresTheWordAndTheLessonShowsItAgain() throws Exception {
        CategoryDetailActivity lesson = openLesson(0);
        row(words(lesson), 3).findViewById(R.id.ivFavorite).performClick();
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        // The filled heart may appear only after the click returns, so the row is read again until
        // it shows.
        waitUntil(() -> heart(row(words(lesson), 3)) == R.drawable.ic_action_favorite_active);
        List<FavoriteEntry> stored = waitForFavorites(1);
        assertEquals("ขอบคุณ", stored.get(0).getNativeText());
        // Row 3 is the fourth Greetings word, so its sound, and the entry's key, is greetings4.
        assertEquals("greetings4", stored.get(0).getSound());

        // A second lesson screen loads the favourites again and fills only row 3's heart.
        CategoryDetailActivity again = openLesson(0);
        assertEquals(R.drawable.ic_action_favorite_active, heart(row(words(again), 3)));
        assertEquals(R.drawable.ic_action_favorite, heart(row(words(again), 2)));

        row(words(again), 3).findViewById(R.id.ivFavorite).performClick();
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        // On removal the heart turns plain at once, while the database delete is polled for.
        assertEquals(R.drawable.ic_action_favorite, heart(row(words(again), 3)));
        waitForFavorites(0);
    }

    @Test
    public void storedFavouriteMarksOnlyTheSameWordOfTheSameTopic() throws Exception {
        // "How much?" is a word of both Frequent phrases (10th) and Questions (9th).
        store(new FavoriteEntry(R.drawable.ic_frequent, "Frequent phrases", "เท่าไร", "How much?", "tao-rai", "frequent10", true));
        // Topic 10 has the same Thai word at row 8, but its heart stays plain: only the entry
        // stored with sound frequent10 is marked.
        CategoryDetailActivity questions = openLesson(10);
        assertEquals("เท่าไร", text(row(words(questions), 8), R.id.tvNative));
        assertEquals(R.drawable.ic_action_favorite, heart(row(words(questions), 8)));
        CategoryDetailActivity frequent = openLesson(2);
        assertEquals(R.drawable.ic_action_favorite_active, heart(row(words(frequent), 9)));
        // Row 8 of Frequent phrases, next to the stored word, is not marked.
        assertFalse(heart(row(words(frequent), 8)) == R.drawable.ic_action_favorite_active);
    }

    private static List<FavoriteEntry> waitForFavorites(int count) throws Exception {
        // Polls the database every 20 ms for up to 20 seconds until it holds count entries. The
        // final assert reports the last count seen.
        long end = System.currentTimeMillis() + 20000;
        List<FavoriteEntry> stored = storedFavorites();
        while (stored.size() != count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            stored = storedFavorites();
        }
        assertEquals(count, stored.size());
        return stored;
    }
}
