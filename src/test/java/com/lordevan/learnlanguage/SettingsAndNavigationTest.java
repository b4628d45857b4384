/*
 * Drives the settings page and screen exits under Robolectric. tapSettingsRow opens the pager's
 * third page and clicks one row. Each test then reads, from Robolectric shadows, the dialog or
 * started intent that the click produced. The store tests turn on checkActivities so that only
 * resolvable intents start, which covers the no-store case and the web fallback. The last test
 * checks that leaving search and lesson screens logs an interstitial and that destroying a lesson
 * ends its player.
 */
package com.lordevan.learnlanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import codepro.LanguageSettings;

import com.lordevan.learnlanguage.categorydetail.CategoryDetailActivity;
import com.lordevan.learnlanguage.main.MainActivity;
import com.lordevan.learnlanguage.search.SearchActivity;
import com.lordevan.learnthai.R;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class SettingsAndNavigationTest extends AppTestSupport {

    /** The main screen on its settings tab, with the row tapped. */
    private static MainActivity tapSettingsRow(int row) {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        idle(main).findViewById(row).performClick();
        // Idles again so the click's results, a dialog or a started intent, are in place before
        // the caller inspects them.
        return idle(main);
    }

    /**
     * Clicks the item of the newest alert dialog whose text equals name. If no item matches, it
     * fails with the name as the message.
     */
    private static void chooseLanguage(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(name)) {
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void choosingALanguageSetsTheLocaleSavesItAndRestarts() {
        MainActivity main = tapSettingsRow(R.id.tvChangeLanguage);
        CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        assertEquals("Afrikaans", items[0].toString());
        // Each adjacent pair must compare strictly less under String.compareTo, for example
        // Afrikaans before German. So the list is sorted and holds no duplicates.
        for (int i = 1; i < items.length; i++) {
            assertTrue(items[i - 1] + " before " + items[i], items[i - 1].toString().compareTo(items[i].toString()) < 0);
        }
        chooseLanguage("German");
        assertEquals(new Locale("de"), Locale.getDefault());
        assertEquals("de", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Choosing a language finishes this activity, so the rest of the test runs on the
        // MainActivity it started next.
        assertTrue(main.isFinishing());
        MainActivity restarted = startNext(main, MainActivity.class);

        ((ViewPager) restarted.findViewById(R.id.viewpager)).setCurrentItem(2);
        idle(restarted).findViewById(R.id.tvChangeLanguage).performClick();
        AlertDialog again = idle(ShadowAlertDialog.getLatestAlertDialog());
        // The reopened dialog marks the saved choice as checked. That position must name German
        // and equal the index LanguageSettings reports, which ties the saved index to the order of
        // the item list.
        int checked = again.getListView().getCheckedItemPosition();
        assertEquals("German", shadowOf(again).getItems()[checked].toString());
        assertEquals(checked, LanguageSettings.instance.get().getSelected(restarted));

        // A second choice overwrites the saved index, which must now point at Japanese in the same
        // item list.
        chooseLanguage("Japanese");
        assertEquals(new Locale("ja"), Locale.getDefault());
        assertEquals("Japanese", shadowOf(again).getItems()[LanguageSettings.instance.get().getSelected(restarted)].toString());
    }

    @Test
    public void contactOpensAnEmailChooser() {
        // The email intent is wrapped in a chooser, so it is read back from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(tapSettingsRow(R.id.tvContact)).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("support@mail.example", email.getData().getSchemeSpecificPart());
    }

    @Test
    public void rateOpensTheStorePageOfTheApp() {
        Intent store = shadowOf(tapSettingsRow(R.id.tvRateApp)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lordevan.learnthai", store.getData().toString());
    }

    @Test
    public void rateDoesNothingWithoutAStoreApp() {
        // With checkActivities on, Robolectric starts only intents the package manager can
        // resolve. No store activity is registered here, so the rate row must start nothing.
        shadowOf(app()).checkActivities(true);
        assertNull(shadowOf(tapSettingsRow(R.id.tvRateApp)).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheStoreLinkAsPlainText() {
        Intent share = shadowOf(tapSettingsRow(R.id.tvShareApp)).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.lordevan.learnthai", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsOpensTheStoreSearchOrElseItsWebAddress() {
        Intent search = shadowOf(tapSettingsRow(R.id.tvMoreApp)).getNextStartedActivity();
        assertEquals("market://search?q=pub:Example Studio", search.getData().toString());

        shadowOf(app()).checkActivities(true);
        // Only this exact http VIEW intent is made resolvable, by registering a browser for it.
        // The market search therefore cannot start, and the row must fall back to this address.
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://market.android.com/search?q=pub:Example Studio"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, browser);
        Intent fallback = shadowOf(tapSettingsRow(R.id.tvMoreApp)).getNextStartedActivity();
        assertEquals(web.getData(), fallback.getData());
    }

    @Test
    public void backAndHomeCloseTheScreenAfterTheInterstitialAndStopTheClip() throws Exception {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_search);
        SearchActivity search = startNext(main, SearchActivity.class);
        // Clearing the log first means any InterstitialAd entry found afterwards came from this
        // exit.
        ShadowLog.clear();
        search.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(search.isFinishing());
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        assertEquals(R.anim.slide_down, shadowOf(search).getPendingTransitionExitAnimationResourceId());

        row(main.findViewById(R.id.recyclerViewCategory), 0).performClick();
        // A controller is kept, not just the activity, so the lesson can later be paused, stopped
        // and destroyed.
        org.robolectric.android.controller.ActivityController<CategoryDetailActivity> lesson = launchNext(main, CategoryDetailActivity.class);
        // Waits until the word list has an adapter, since its first row can only be tapped once
        // the list is filled.
        waitUntil(() -> LessonTest.words(lesson.get()).getAdapter() != null);
        row(LessonTest.words(lesson.get()), 0).performClick();
        // Tapping a word starts a clip. The player is captured now so its state can still be read
        // after the lesson is gone.
        MediaPlayer playing = currentPlayer();
        ShadowLog.clear();
        lesson.get().onBackPressed();
        assertTrue(lesson.get().isFinishing());
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        // Running the rest of the lifecycle must release the player, which leaves it in the END
        // state.
        lesson.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
    }
}
