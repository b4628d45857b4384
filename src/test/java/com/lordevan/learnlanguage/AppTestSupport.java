/*
 * Base class for the Robolectric tests. It fakes media so every clip can be prepared, and it
 * records which clip was asked for. After each test it closes and forgets the favourites database.
 * Its helpers launch screens, follow the intents they start, pump the main looper while worker
 * threads finish, and run Room calls on a background thread. A subclass chains them: startMain, a
 * click, then startNext or launchNext to open the screen that click asked for.
 */
package com.lordevan.learnlanguage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import codepro.FavoriteEntry;

import com.lordevan.learnlanguage.favoritedatabase.LearnLanguageDatabase;
import com.lordevan.learnlanguage.main.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts screens the way the app does and waits for their worker threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /** The clip that the last MediaPlayer was made for. */
    protected DataSource lastClip;

    @Before
    public void acceptEveryClip() {
        // Every data source gets a 1000 ms clip with no preparation delay, and the source is kept
        // in lastClip for later asserts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            lastClip = source;
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    @After
    public void closeDatabase() throws Exception {
        // The singleton is reached by reflection. Closing it and setting the field to null makes
        // the next getInstance build a new database.
        Field field = LearnLanguageDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        LearnLanguageDatabase database = (LearnLanguageDatabase) field.get(null);
        if (database != null) {
            database.close();
            field.set(null, null);
        }
    }

    protected static LearnLanguageApplication app() {
        return (LearnLanguageApplication) RuntimeEnvironment.getApplication();
    }

    protected static MainActivity startMain() {
        // setup() drives create, start, resume and visible; the idle then runs whatever those
        // steps posted.
        return idle(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Starts the activity that the given one has just started, as the system would. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        return idle(launchNext(from, expected).get());
    }

    protected static <T extends Activity> ActivityController<T> launchNext(Activity from, Class<T> expected) {
        // Robolectric only records started intents. This removes one recorded intent and returns
        // it, and the assert fails if the click started nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        // The recorded intent is passed on, so the new screen gets the extras its caller put in.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    protected static <T> T idle(T value) {
        shadowOf(Looper.getMainLooper()).idle();
        return value;
    }

    /** Idles the main looper until the condition holds, while worker threads run. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The 20 second limit makes a condition that never holds fail the test instead of hanging
        // it.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // The short sleep gives worker threads time to post their results before the next
                // idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs a database call off the main thread, where Room allows it. */
    protected static <T> T offMain(Callable<T> call) throws Exception {
        // One-element arrays carry the value and the exception out of the lambda, which can only
        // capture effectively final locals. join makes the worker's writes visible here.
        Object[] result = new Object[1];
        Exception[] error = new Exception[1];
        Thread thread = new Thread(() -> {
            try {
                result[0] = call.call();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        thread.start();
        thread.join();
        if (error[0] != null) {
            // The worker's exception is rethrown on the test thread, so a failing database call
            // fails the test.
            throw error[0];
        }
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }

    protected static List<FavoriteEntry> storedFavorites() throws Exception {
        // The result is copied into an ArrayList the caller owns.
        return offMain(() -> new ArrayList<>(LearnLanguageDatabase.getInstance(app()).favoriteDao().getAll()));
    }

    protected static void store(FavoriteEntry entry) throws Exception {
        offMain(() -> {
            LearnLanguageDatabase.getInstance(app()).favoriteDao().insert(entry);
            return null;
        });
    }

    /** Scrolls the row into view, then returns it. */
    protected static View row(RecyclerView list, int position) {
        // RecyclerView binds only rows near the visible range. The row is therefore scrolled to
        // and the layout is run before its holder is looked up. The assert catches a position that
        // was never bound.
        list.scrollToPosition(position);
        idle(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    protected static DataSource clip(String name) {
        // Looks up the raw resource id by name, such as transportations3, and builds an
        // android.resource URI from it. The result equals lastClip when the app played that clip.
        int id = app().getResources().getIdentifier(name, "raw", app().getPackageName());
        return DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + id);
    }

    protected static MediaPlayer currentPlayer() throws Exception {
        // Reads the application's private player field, the MediaPlayer it currently holds.
        Field field = LearnLanguageApplication.class.getDeclaredField("player");
        field.setAccessible(true);
        return (MediaPlayer) field.get(app());
    }
}
