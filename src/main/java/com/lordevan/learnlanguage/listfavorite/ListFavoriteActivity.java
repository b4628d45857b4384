/*
 * Shows the user's stored favorite words as a list. onCreate gets the database and then calls
 * loadFavorites. loadFavorites reads all favorite entries on a new background thread and turns
 * each one into a CategoryDetail. It then posts back to the UI thread, either to show the
 * empty-state text or to attach a RecyclerView adapter over the built list. Views are looked up
 * through findCachedView, which remembers each findViewById result by id.
 */
package com.lordevan.learnlanguage.listfavorite;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import codepro.CategoryDetail;
import codepro.CategoryDetailAdapter;
import codepro.FavoriteDao;
import codepro.FavoriteEntry;

import com.lordevan.learnlanguage.BaseActivity;
import com.lordevan.learnlanguage.favoritedatabase.LearnLanguageDatabase;
import com.lordevan.learnthai.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListFavoriteActivity extends BaseActivity {
  private LearnLanguageDatabase database;
  private HashMap viewCache;

  /**
   * Static accessor for the database field; it returns null until onCreate has assigned it.
   */
  public static final LearnLanguageDatabase getDatabase(ListFavoriteActivity activity) {
    return activity.database;
  }


  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_list_favorite);
    // The database must be assigned before loadFavorites runs, because the worker thread reads
    // this field; if it is still null the screen falls back to the empty state.
    database = LearnLanguageDatabase.Companion.getInstance(this);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setTitle(getString(R.string.favorites));
    }
    loadFavorites();
  }

  /**
   * Each call builds a new list and fills it only on the worker thread. The list is handed to the
   * UI thread afterwards through runOnUiThread, so the two threads never fill it at the same time.
   */
  public final void loadFavorites() {
    final ArrayList favorites = new ArrayList<CategoryDetail>();
    Thread mThread = new Thread(new Runnable() {
      @Override
      public final void run() {
        List<FavoriteEntry> favoriteEntries = null;
        FavoriteDao dao;

        // A null database or DAO leaves favoriteEntries null, which is handled the same as an empty
        // result.
        if (database != null && (dao = database.favoriteDao()) != null) {
          favoriteEntries = dao.getAll();
        }

        // Both branches switch to the UI thread, because view changes are made there rather than
        // on this worker thread.
        if (favoriteEntries == null || favoriteEntries.isEmpty()) {
          runOnUiThread(new Runnable() {
            @Override
            public final void run() {
              TextView noFavoriteText = (TextView) findCachedView(R.id.tvNoFavorite);
              Intrinsics.checkExpressionValueIsNotNull(noFavoriteText, "tvNoFavorite");
              noFavoriteText.setVisibility(View.VISIBLE);
            }
          });
        } else {
          if (!favoriteEntries.isEmpty()) {
            for (FavoriteEntry favoriteEntry : favoriteEntries) {
              // Copies every field of the stored entry into a CategoryDetail, keeping the entry's
              // own favorite flag instead of forcing it to true.
              CategoryDetail detail = new CategoryDetail(favoriteEntry.getIcon(), favoriteEntry.getCategoryName(), favoriteEntry.getNativeText(), favoriteEntry.getForeignText(), favoriteEntry.getRomanization(), favoriteEntry.getSound(), favoriteEntry.isFavorite());
              favorites.add(detail);
              Log.d("abc", "native =" + favoriteEntry.getNativeText());
            }
          }

          runOnUiThread(new Runnable() {
            @Override
            public final void run() {
              CategoryDetailAdapter adapter = new CategoryDetailAdapter(favorites, (Context) ListFavoriteActivity.this);
              LinearLayoutManager layoutManager = new LinearLayoutManager((Context) ListFavoriteActivity.this);
              RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerViewListFavorite);
              Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerViewListFavorite");
              recyclerView.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
              recyclerView = (RecyclerView) findCachedView(R.id.recyclerViewListFavorite);
              Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerViewListFavorite");
              recyclerView.setAdapter((RecyclerView.Adapter) adapter);
              TextView noFavoriteText = (TextView) findCachedView(R.id.tvNoFavorite);
              Intrinsics.checkExpressionValueIsNotNull(noFavoriteText, "tvNoFavorite");
              // The empty-state text is hidden once a list is attached.
              noFavoriteText.setVisibility(View.GONE);
            }
          });
        }

      }
    });
    mThread.start();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    // Hides the item returned by getFavoriteItem on this screen; if that item is null, nothing is
    // hidden and the menu is still shown.
    MenuItem menuItem = this.getFavoriteItem();
    if (menuItem != null) {
      menuItem.setVisible(false);
    }
    return true;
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

  @Override
  public boolean shouldShowHomeAsUp() {
    return true;
  }
}
