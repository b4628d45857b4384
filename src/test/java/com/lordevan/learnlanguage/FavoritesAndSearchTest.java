/*
 * Tests the favourites and search screens, each opened from the main screen's menu. Favourites are
 * written straight into the database beforehand with store. Each screen fills its list on a worker
 * thread, so the tests wait for the adapter before checking rows. The search tests type into the
 * field and wait for the filtered count, covering matches on native, foreign and romanised text
 * and ignoring case.
 */
package com.lordevan.learnlanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import codepro.FavoriteEntry;

import com.lordevan.learnlanguage.listfavorite.ListFavoriteActivity;
import com.lordevan.learnlanguage.main.MainActivity;
import com.lordevan.learnlanguage.search.SearchActivity;
import com.lordevan.learnthai.R;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

public class FavoritesAndSearchTest extends AppTestSupport {
    /**
     * 27 topics of 11 words each: 297 rows when the search field is empty.
     */
    private static final int ALL_WORDS = 27 * 11;

    private static FavoriteEntry hello() {
        // Sound names are the topic followed by the word's 1-based position, so greetings1 is the
        // first Greetings word.
        return new FavoriteEntry(R.drawable.ic_greetings, "Greetings", "สวัสดี", "Hello", "sa-wat-dee", "greetings1", true);
    }

    private static FavoriteEntry cat() {
        return new FavoriteEntry(R.drawable.ic_animals, "Animals", "แมว", "Cat", "maeo", "animals2", true);
    }

    private static ListFavoriteActivity openFavorites() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_favorite);
        return startNext(main, ListFavoriteActivity.class);
    }

    private static SearchActivity openSearch() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_search);
        SearchActivity search = startNext(main, SearchActivity.class);
        waitUntil(() -> list(search, R.id.recyclerViewListSearch).getAdapter() != null);
        return search;
    }

    private static RecyclerView list(android.app.Activity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * A fresh RoboMenu each time, so item visibility is exactly what this screen's
     * onCreateOptionsMenu sets.
     */
    private static Menu menuOf(BaseActivity screen) {
        Menu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void favouritesListShowsTheStoredWords() throws Exception {
        store(hello());
        store(cat());
        ListFavoriteActivity favorites = openFavorites();
        RecyclerView rows = list(favorites, R.id.recyclerViewListFavorite);
        // The adapter appears only after the worker thread has read the favourites, so waiting for
        // it waits for the load.
        waitUntil(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, favorites.findViewById(R.id.tvNoFavorite).getVisibility());
        View first = row(rows, 0);
        String shown = ((TextView) first.findViewById(R.id.tvForeign)).getText().toString();
        // The test does not fix the order of the two rows, so either word may come first.
        assertTrue(shown.equals("Hello") || shown.equals("Cat"));
        assertEquals(R.drawable.ic_action_favorite_active,
                shadowOf(((ImageView) first.findViewById(R.id.ivFavorite)).getDrawable()).getCreatedFromResId());
        // The favourites screen hides its own menu entry but keeps search.
        assertFalse(menuOf(favorites).findItem(R.id.action_favorite).isVisible());
        assertTrue(menuOf(favorites).findItem(R.id.action_search).isVisible());
    }

    @Test
    public void favouritesListWithNoneShowsTheEmptyText() throws Exception {
        ListFavoriteActivity favorites = openFavorites();
        // With nothing stored the adapter stays null, so there is nothing to wait for. The test
        // sleeps to let the load finish, then idles so its result is applied on the main thread.
        Thread.sleep(300);
        idle(favorites);
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.tvNoFavorite).getVisibility());
        assertEquals("No favorites yet", ((TextView) favorites.findViewById(R.id.tvNoFavorite)).getText().toString());
        assertEquals(null, list(favorites, R.id.recyclerViewListFavorite).getAdapter());
    }

    @Test
    public void searchListsEveryWordAndFiltersAsTheUserTypes() throws Exception {
        store(cat());
        SearchActivity search = openSearch();
        RecyclerView rows = list(search, R.id.recyclerViewListSearch);
        // An empty search lists every word, and the progress bar is gone once the list is shown.
        assertEquals(ALL_WORDS, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.progressbarSearch).getVisibility());
        assertFalse(menuOf(search).findItem(R.id.action_search).isVisible());

        // On a device the filter's worker thread runs performFiltering; the shown rows change
        // only when publishResults runs on the UI thread.
        Filter filter = ((Filterable) rows.getAdapter()).getFilter();
        // performFiltering is protected, so it is called by reflection on a worker thread. The row
        // count stays at 297 because publishResults, which changes the rows, is not run by this
        // call.
        Method perform = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        perform.setAccessible(true);
        offMain(() -> perform.invoke(filter, "MAEO"));
        assertEquals(ALL_WORDS, rows.getAdapter().getItemCount());

        EditText field = search.findViewById(R.id.edtSearch);
        // Capitals still match the romanisation maeo. The single row is the cat stored above,
        // shown with its heart filled.
        field.setText("MAEO");
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        View only = row(rows, 0);
        assertEquals("แมว", ((TextView) only.findViewById(R.id.tvNative)).getText().toString());
        assertEquals(R.drawable.ic_action_favorite_active,
                shadowOf(((ImageView) only.findViewById(R.id.ivFavorite)).getDrawable()).getCreatedFromResId());

        // A key that no word contains empties the list, and clearing the field brings all 297 rows
        // back.
        field.setText("zzz");
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        field.setText("");
        waitUntil(() -> rows.getAdapter().getItemCount() == ALL_WORDS);
    }

    @Test
    public void filterMatchesNativeForeignAndRomanisationIgnoringCase() {
        SearchActivity search = openSearch();
        RecyclerView rows = list(search, R.id.recyclerViewListSearch);
        EditText field = search.findViewById(R.id.edtSearch);
        // Each matches one word: elephant by its Thai, its English and its romanisation.
        for (String key : new String[] {"ช้าง", "eLePhAnT", "cHaAnG"}) {
            // Each key replaces the last one in the same field, and the wait passes only once
            // exactly one row matches it.
            field.setText(key);
            waitUntil(() -> rows.getAdapter().getItemCount() == 1);
            assertEquals("Elephant", ((TextView) row(rows, 0).findViewById(R.id.tvForeign)).getText().toString());
        }
    }
}
