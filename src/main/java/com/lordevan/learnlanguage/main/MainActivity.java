/*
 * Sets up the main tabbed screen. Two CategoryFragment instances (CATEGORY_LESSION and
 * CATEGORY_GAME, both with GameType.NONE) and a SettingsFragment are placed in a ViewPager. A
 * TabLayout is then bound to that pager, and each tab gets an icon. findCachedView remembers each
 * findViewById result by id.
 */
package com.lordevan.learnlanguage.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;

import codepro.CategoryFragment;
import codepro.CategoryType;
import codepro.GameType;
import codepro.SectionsPagerAdapter;
import codepro.SettingsFragment;

import com.lordevan.learnlanguage.BaseActivity;
import com.lordevan.learnthai.R;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends BaseActivity {
  private HashMap tabsViewCache;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_main);
    // The pager adapter must be set before setupWithViewPager, since the TabLayout builds its tabs
    // from the adapter's pages. setupTabIcons must come after, once those tabs exist.
    this.setupFragments();
    ((TabLayout) this.findCachedView(R.id.tabs)).setupWithViewPager((ViewPager) this.findCachedView(R.id.viewpager));
    this.setupTabIcons();
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      // Zero elevation removes the action bar's shadow above the tab strip.
      actionBar.setElevation(0.0F);
    }

  }

  private final void setupFragments() {
    ArrayList<Fragment> fragments = new ArrayList<>();
    // The order of this list fixes the tab positions 0, 1 and 2 that setupTabIcons gives icons to.
    fragments.add(CategoryFragment.FACTORY.newInstance(CategoryType.CATEGORY_LESSION, GameType.NONE));
    fragments.add(CategoryFragment.FACTORY.newInstance(CategoryType.CATEGORY_GAME, GameType.NONE));
    fragments.add(new SettingsFragment());
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
    PagerAdapter adapter = (PagerAdapter) (new SectionsPagerAdapter(fragmentManager, fragments));
    ViewPager viewPager = (ViewPager) this.findCachedView(R.id.viewpager);
    Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewpager");
    viewPager.setAdapter(adapter);
  }

  private final void setupTabIcons() {
    // getTabAt returns null for a position beyond the tab count, so each icon is set only if that
    // tab exists.
    TabLayout.Tab tab = ((TabLayout) this.findCachedView(R.id.tabs)).getTabAt(0);
    if (tab != null) {
      tab.setIcon(R.drawable.ic_tab_book);
    }
    tab = ((TabLayout) this.findCachedView(R.id.tabs)).getTabAt(1);
    if (tab != null) {
      tab.setIcon(R.drawable.ic_tab_timer);
    }

    tab = ((TabLayout) this.findCachedView(R.id.tabs)).getTabAt(2);
    if (tab != null) {
      tab.setIcon(R.drawable.ic_tab_settings);
    }

  }

  @Override
  public View findCachedView(int id) {
    if (tabsViewCache == null) {
      tabsViewCache = new HashMap();
    }

    View view = (View) tabsViewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      tabsViewCache.put(id, view);
    }

    return view;
  }
}
