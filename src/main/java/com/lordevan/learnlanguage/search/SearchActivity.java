/*
 * Builds a searchable list of every word from a fixed set of categories. onCreate gets the
 * database, starts loadCategories and attaches a text listener to the search field. loadCategories
 * runs on a background thread and calls addWords once per category, appending to the shared
 * results list. It then marks the words that match stored favorites. Back on the UI thread it
 * wraps results in a CategoryDetailAdapter, attaches that adapter to the RecyclerView and hides
 * the progress bar. Typing filters through the adapter's Filter, so input typed before loading
 * finishes has no effect.
 */
package com.lordevan.learnlanguage.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ProgressBar;

import codepro.CategoryDetail;
import codepro.CategoryDetailAdapter;
import codepro.FavoriteDao;
import codepro.FavoriteEntry;

import com.lordevan.learnlanguage.BaseActivity;
import com.lordevan.learnlanguage.LearnLanguageApplication;
import com.lordevan.learnlanguage.favoritedatabase.LearnLanguageDatabase;
import com.lordevan.learnthai.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchActivity extends BaseActivity {
  private LearnLanguageDatabase database;
  /**
   * Null until the worker's UI-thread callback sets it; the text listener checks for null before
   * filtering.
   */
  private CategoryDetailAdapter adapter;
  /**
   * Filled by addWords on the worker thread, and read by the adapter on the UI thread only after
   * loading has finished. The field is final, so the adapter and getResults share this one
   * instance.
   */
  private final ArrayList<CategoryDetail> results=new ArrayList<>();
  private HashMap viewCache;

  public static final CategoryDetailAdapter getAdapter(SearchActivity activity) {
    return activity.adapter;
  }


  public static final void setAdapter(SearchActivity activity, CategoryDetailAdapter adapter) {
    activity.adapter = adapter;
  }


  /**
   * Static bridge that lets the worker thread's Runnable reach the private addWords.
   */
  public static final void addCategory(SearchActivity activity, String categoryName, int
      categoryIcon, int arrayResNative, int arrayResForeign, int arrayResRoman) {
    activity.addWords(categoryName, categoryIcon, arrayResNative, arrayResForeign, arrayResRoman);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_search);
    // Assigned before loadCategories starts, because the worker thread reads this field when
    // marking favorites.
    this.database = LearnLanguageDatabase.Companion.getInstance(this);
    this.loadCategories();
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(this.getString(R.string.search_menu_title));
    }

    // The listener is attached while loading may still be running, and it stays inert until the
    // adapter has been created.
    this.setupSearchField();
  }

  private final void setupSearchField() {
    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change passes the whole current text, not just the edited part, to the adapter's
        // Filter. android.widget.Filter runs the filtering off the UI thread and publishes the
        // result back on it.
        if (SearchActivity.getAdapter(SearchActivity.this) != null) {
          CategoryDetailAdapter adapter = SearchActivity.getAdapter(SearchActivity.this);
          if (adapter != null) {
            Filter filter = adapter.getFilter();
            if (filter != null) {
              filter.filter(String.valueOf(s));
            }
          }
        }

      }

      @Override
      public void afterTextChanged(Editable s) {}
    };
    ((EditText)this.findCachedView(R.id.edtSearch)).addTextChangedListener(textWatcher);
  }

  public static final LearnLanguageDatabase getDatabase(SearchActivity activity) {
    return activity.database;
  }

  public final void loadCategories() {
    Thread mThread = new Thread(new Runnable() {
      @Override
      public final void run() {
        // Categories are appended in this order, so results holds the words grouped by category in
        // this sequence. Each call reads three parallel string arrays for its category.
        addCategory(SearchActivity.this, getString(R.string.greetings), R.drawable.ic_greetings,
            R.array.greetings_native, R.array.greetings_foreign, R.array.greetings_romanization);

        addCategory(SearchActivity.this, getString(R.string.introductions), R.drawable.ic_introduction,
            R.array.introductions_native, R.array.introductions_foreign, R.array.introductions_romanisation);

        addCategory(SearchActivity.this, getString(R.string.frequent), R.drawable.ic_frequent,
            R.array.frequent_native, R.array.frequent_foreign, R.array.frequent_romanisation);

        addCategory(SearchActivity.this, getString(R.string.directions), R.drawable.ic_directions,
            R.array.directions_native, R.array.directions_foreign, R.array.directions_romanisation);

        addCategory(SearchActivity.this, getString(R.string.weather), R.drawable.ic_weather,
            R.array.weather_native, R.array.weather_foreign, R.array.weather_romanisation);

        addCategory(SearchActivity.this, getString(R.string.doctor), R.drawable.ic_doctor,
            R.array.doctor_native, R.array.doctor_foreign, R.array.doctor_romanisation);

        addCategory(SearchActivity.this, getString(R.string.market), R.drawable.ic_market,
            R.array.market_native, R.array.market_foreign, R.array.market_romanisation);

        addCategory(SearchActivity.this, getString(R.string.numbers), R.drawable.ic_numbers,
            R.array.numbers_native, R.array.numbers_foreign, R.array.numbers_romanisation);

        addCategory(SearchActivity.this, getString(R.string.problems), R.drawable.ic_problem,
            R.array.problems_native, R.array.problems_foreign, R.array.problems_romanisation);

        addCategory(SearchActivity.this, getString(R.string.transportation), R.drawable.ic_transportation,
            R.array.transportation_native, R.array.transportation_foreign, R.array.transportation_romanisation);

        addCategory(SearchActivity.this, getString(R.string.questions), R.drawable.ic_question,
            R.array.questions_native, R.array.questions_foreign, R.array.questions_romanisation);

        addCategory(SearchActivity.this, getString(R.string.feelings), R.drawable.ic_feeling,
            R.array.feelings_native, R.array.feelings_foreign, R.array.feelings_romanisation);

        addCategory(SearchActivity.this, getString(R.string.hotel), R.drawable.ic_hotel,
            R.array.hotel_native, R.array.hotel_foreign, R.array.hotel_romanisation);

        addCategory(SearchActivity.this, getString(R.string.shopping), R.drawable.ic_shopping,
            R.array.shopping_native, R.array.shopping_foreign, R.array.shopping_romanisation);

        addCategory(SearchActivity.this, getString(R.string.restaurant), R.drawable.ic_restaurant,
            R.array.restaurant_native, R.array.restaurant_foreign, R.array.restaurant_romanisation);

        addCategory(SearchActivity.this, getString(R.string.time), R.drawable.ic_time,
            R.array.time_native, R.array.time_foreign, R.array.time_romanisation);

        addCategory(SearchActivity.this, getString(R.string.date), R.drawable.ic_date,
            R.array.date_native, R.array.date_foreign, R.array.date_romanisation);

        addCategory(SearchActivity.this, getString(R.string.sports), R.drawable.ic_sports,
            R.array.sports_native, R.array.sports_foreign, R.array.sports_romanisaion);

        addCategory(SearchActivity.this, getString(R.string.colors), R.drawable.ic_colours,
            R.array.colors_native, R.array.colors_foreign, R.array.colors_romanisation);

        addCategory(SearchActivity.this, getString(R.string.animals), R.drawable.ic_animals,
            R.array.animals_native, R.array.animals_foreign, R.array.animals_romanisation);

        addCategory(SearchActivity.this, getString(R.string.body), R.drawable.ic_body,
            R.array.body_native, R.array.body_foreign, R.array.body_romanisation);

        addCategory(SearchActivity.this, getString(R.string.nature), R.drawable.ic_nature,
            R.array.nature_native, R.array.nature_foreign, R.array.nature_romanisation);

        addCategory(SearchActivity.this, getString(R.string.school), R.drawable.ic_school,
            R.array.school_native, R.array.school_foreign, R.array.school_romanisation);

        addCategory(SearchActivity.this, getString(R.string.astrology), R.drawable.ic_astrology,
            R.array.astrology_native, R.array.astrology_foreign, R.array.astrology_romanisation);

        addCategory(SearchActivity.this, getString(R.string.interview), R.drawable.ic_interview,
            R.array.interview_native, R.array.interview_foreign, R.array.interview_romanisation);

        addCategory(SearchActivity.this, getString(R.string.car), R.drawable.ic_car,
            R.array.car_native, R.array.car_foreign, R.array.car_romanisation);

        addCategory(SearchActivity.this, getString(R.string.work), R.drawable.ic_work,
            R.array.work_native, R.array.work_foreign, R.array.work_romanisation);

        // A null database or DAO leaves favoriteEntries null, so no favorites are marked.
        List<FavoriteEntry> favoriteEntries = null;
        FavoriteDao dao;

        if (database != null && (dao = database.favoriteDao()) != null) {
          favoriteEntries = dao.getAll();
        }

        // Mark the words that are already stored as favorites
        if (favoriteEntries != null && !favoriteEntries.isEmpty()) {
          for (FavoriteEntry favoriteEntry : favoriteEntries) {
            for (CategoryDetail categoryDetail : results) {
              // A word counts as a stored favorite when both its icon and its sound name match the
              // entry. The stored isFavorite value is copied as it is, so an entry stored with
              // false leaves the word false. Every entry is compared against every result, so the
              // work grows with entries times words.
              if (favoriteEntry.getIcon() == categoryDetail.getIcon() && favoriteEntry.getSound().equals(categoryDetail.getSound())) {
                categoryDetail.setFavorite(favoriteEntry.isFavorite());
              }
            }
          }
        }
        runOnUiThread(new Runnable() {
          @Override
          public final void run() {
            // The adapter is created only here, after results is complete, and that is what makes
            // the search listener start filtering.
            SearchActivity.setAdapter(SearchActivity.this, new CategoryDetailAdapter(SearchActivity.getResults(SearchActivity.this), (Context)SearchActivity.this));
            LinearLayoutManager layoutManager = new LinearLayoutManager((Context)SearchActivity.this);
            RecyclerView recyclerView = (RecyclerView)SearchActivity.this.findCachedView(R.id.recyclerViewListSearch);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerViewListSearch");
            recyclerView.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
            recyclerView = (RecyclerView)SearchActivity.this.findCachedView(R.id.recyclerViewListSearch);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerViewListSearch");
            recyclerView.setAdapter((RecyclerView.Adapter)SearchActivity.getAdapter(SearchActivity.this));
            // The progress bar is looked up through the same cache as the list, and it disappears
            // only on this UI-thread pass.
            ProgressBar progressbar = (ProgressBar)SearchActivity.this.findCachedView(R.id.progressbarSearch);
            Intrinsics.checkExpressionValueIsNotNull(progressbar, "progressbarSearch");
            // The progress bar hides only after the list is attached.
            progressbar.setVisibility(View.GONE);
          }
        });
      }
    });
    mThread.start();
  }

  private final void addWords(String categoryName, int categoryIcon, int arrayResNative, int
      arrayResForeign, int arrayResRoman) {
    // The three arrays are read by the same index, so the foreign and romanization arrays need at
    // least as many items as the native array, or indexing throws; any extra items are ignored.
    String[] stringNative = LearnLanguageApplication.Companion.getInstance().getStringArray(arrayResNative, this);
    String[] stringForeign = LearnLanguageApplication.Companion.getInstance().getStringArray(arrayResForeign, this);
    String[] stringRoman = LearnLanguageApplication.Companion.getInstance().getStringArray(arrayResRoman, this);
    // buildItemNames is asked for exactly stringNative.length names, giving one sound name for
    // each word index.
    ArrayList listSound = LearnLanguageApplication.Companion.getInstance().buildItemNames(arrayResNative, stringNative.length);
    int i = 0;
    for(int count = stringNative.length; i < count; ++i) {
      String nativeText = stringNative[i];
      String foreignText = stringForeign[i];
      String roman = stringRoman[i];
      String sound = (String)listSound.get(i);
      // For example, a native array of three items yields three CategoryDetail objects, appended
      // in array order. Each has the category's icon and name, and favorite stays false until
      // loadCategories marks a match.
      CategoryDetail detail = new CategoryDetail(categoryIcon, categoryName, nativeText, foreignText, roman, sound, false);
      results.add(detail);
    }

  }

  @Override
  public boolean shouldShowHomeAsUp() {
    return true;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    // Hides the item returned by getSearchItem on this screen; if that item is null, the menu is
    // still shown.
    MenuItem menuItem = this.getSearchItem();
    if (menuItem != null) {
      menuItem.setVisible(false);
    }
    return true;
  }


  /**
   * Returns the live results list as a raw ArrayList; callers see later additions, since nothing
   * is copied here.
   */
  public static final ArrayList getResults(SearchActivity activity) {
    return activity.results;
  }

  @Override
  public View findCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }

    View view = (View) viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }

    return view;
  }
}
