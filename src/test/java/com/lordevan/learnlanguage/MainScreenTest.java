/*
 * Starts the main screen and checks its three tabs. Each tab has an icon. The topics tab lists 27
 * categories in a three-column grid, with Greetings first. The games page lists 6 entries. The
 * settings page holds the five action rows.
 */
package com.lordevan.learnlanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lordevan.learnlanguage.main.MainActivity;
import com.lordevan.learnthai.R;

import org.junit.Test;

public class MainScreenTest extends AppTestSupport {

    @Test
    public void startShowsThreeTabsWithTopicsGamesAndSettings() {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        RecyclerView topics = main.findViewById(R.id.recyclerViewCategory);
        assertEquals(27, topics.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) topics.getLayoutManager()).getSpanCount());
        assertEquals("Greetings", ((TextView) row(topics, 0).findViewById(R.id.tvCategoryName)).getText().toString());

        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // The games page is found by its pager fragment tag for position 1, built from the pager
        // id. The idle call first lets the page switch run, so that fragment exists and has a view
        // to search.
        RecyclerView games = idle(main).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView().findViewById(R.id.recyclerViewCategory);
        assertEquals(6, games.getAdapter().getItemCount());

        pager.setCurrentItem(2);
        // Idling after the switch to position 2 lets the settings page be built before its rows
        // are looked up.
        idle(main);
        for (int id : new int[] {R.id.tvChangeLanguage, R.id.tvContact, R.id.tvRateApp, R.id.tvShareApp, R.id.tvMoreApp}) {
            assertNotNull(main.findViewById(id));
        }
    }
}
