/*
 * Shows the settings screen and turns taps on its five text rows into actions. The rows are
 * language change, contact, rate, share and more apps, and all but the first are delegated to the
 * LearnLanguageApplication singleton. One listener serves all five rows and dispatches on the
 * tapped view's id. Choosing a language sorts the available languages and shows them in a
 * single-choice dialog. On selection it changes the locale, saves the choice, starts MainActivity
 * and finishes the current activity. Every action needs the fragment to be attached, because a
 * null getContext() is turned into a NullPointerException.
 */
package codepro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordevan.learnlanguage.LearnLanguageApplication;
import com.lordevan.learnlanguage.main.MainActivity;
import com.lordevan.learnthai.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends Fragment {
   /**
    * May be null; clearViewCache checks for that before clearing.
    */
   private HashMap viewCache;
  
   @Override
   public View onCreateView(LayoutInflater inflater,
                                         ViewGroup container,
                                         Bundle bundle)
  {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    // attachToRoot is false because the fragment machinery adds the returned view to the container
    // itself.
    View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
    Intrinsics.checkExpressionValueIsNotNull(rootView, "rootView");
    // Listeners are wired on every call, since each onCreateView produces a new view hierarchy.
    setupClickListeners(rootView);
    return rootView;
  }
  
  private final void setupClickListeners(View view) {
    // Each of the five ids must exist in fragment_settings. A missing one makes findViewById
    // return null, and the matching setOnClickListener call below throws.
    TextView changeLanguageView = (TextView)view.findViewById(R.id.tvChangeLanguage);
    TextView contactView = (TextView)view.findViewById(R.id.tvContact);
    TextView rateAppView = (TextView)view.findViewById(R.id.tvRateApp);
    TextView shareAppView = (TextView)view.findViewById(R.id.tvShareApp);
    TextView moreAppView = (TextView)view.findViewById(R.id.tvMoreApp);
    View.OnClickListener onclick = (View.OnClickListener)(new View.OnClickListener() {
      @Override
      public void onClick( View view) 
      {
        // Boxed so a null view maps to a null id, which fails every check below and ends in the
        // plain return.
        Integer id;
        if(view != null) {
          id = Integer.valueOf(view.getId());
        } else {
          id = null;
        }

        // The checks run in order and each branch returns, so one tap triggers at most one action.
        // For example, a tap on tvShareApp fails the first three id checks and calls shareApp.
        if(id != null && id.intValue() == R.id.tvChangeLanguage) {
          SettingsFragment.this.showLanguageDialog();
          return;
        }

        if(id != null && id.intValue() == R.id.tvContact) {
          LearnLanguageApplication application = LearnLanguageApplication.Companion.getInstance();
          Context context = SettingsFragment.this.getContext();
          // getContext() returns null once the fragment is detached. throwNpe then throws a
          // NullPointerException rather than passing null on.
          if(context == null) {
            Intrinsics.throwNpe();
          }

          Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
          application.sendEmail(context);
          return;
        }

        if(id != null && id.intValue() == R.id.tvRateApp) {
          LearnLanguageApplication application = LearnLanguageApplication.Companion.getInstance();
          Context context = SettingsFragment.this.getContext();
          if(context == null) {
            Intrinsics.throwNpe();
          }

          Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
          // The package name is read from the fragment's own context, so rating targets the
          // package that is running.
          Context packageContext = SettingsFragment.this.getContext();
          if(packageContext == null) {
            Intrinsics.throwNpe();
          }

          Intrinsics.checkExpressionValueIsNotNull(packageContext, "context!!");
          String packageName = packageContext.getPackageName();
          Intrinsics.checkExpressionValueIsNotNull(packageName, "context!!.packageName");
          application.openInMarket(context, packageName);
          return;
        }

        if(id != null && id.intValue() == R.id.tvShareApp) {
          LearnLanguageApplication application = LearnLanguageApplication.Companion.getInstance();
          Context context = SettingsFragment.this.getContext();
          if(context == null) {
            Intrinsics.throwNpe();
          }

          Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
          // The share action takes its package name the same way as the rate action above.
          Context packageContext = SettingsFragment.this.getContext();
          if(packageContext == null) {
            Intrinsics.throwNpe();
          }

          Intrinsics.checkExpressionValueIsNotNull(packageContext, "context!!");
          String packageName = packageContext.getPackageName();
          Intrinsics.checkExpressionValueIsNotNull(packageName, "context!!.packageName");
          application.shareApp(context, packageName);
          return;
        }

        if(id == null) {
          return;
        }

        // Any id other than the five rows is ignored.
        if(id.intValue() != R.id.tvMoreApp) {
          return;
        }

        LearnLanguageApplication application = LearnLanguageApplication.Companion.getInstance();
        Context context = SettingsFragment.this.getContext();
        if(context == null) {
          Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        application.openDeveloperPage(context);
      }});
    // One listener instance is shared by all five rows.
    changeLanguageView.setOnClickListener(onclick);
    contactView.setOnClickListener(onclick);
    rateAppView.setOnClickListener(onclick);
    shareAppView.setOnClickListener(onclick);
    moreAppView.setOnClickListener(onclick);
  }
  
  private final void showLanguageDialog() {
    Context context = this.getContext();
    if(context == null) {
      Intrinsics.throwNpe();
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    // Final so the dialog callback can map the chosen position back to a language entry.
    final ArrayList languages = LearnLanguageApplication.Companion.getInstance().getLanguages();
    // The list is sorted in place before names is built, so names[i] and languages.get(i) describe
    // the same language. For example, picking the third row gives which = 2 and applies
    // languages.get(2).
    Collections.sort((List) languages, (Comparator) (new LanguageComparator()));
    // An empty language list gives an empty array and a dialog with no choices.
    String[] names = new String[languages.size()];

    for(int index = 0; index < languages.size(); ++index) {
      names[index] = ((LanguageOption)languages.get(index)).getName();
    }

    CharSequence[] items = (CharSequence[])names;
    LanguageSettings settings = LanguageSettings.instance.get();
    Context selectionContext = this.getContext();
    if(selectionContext == null) {
      Intrinsics.throwNpe();
    }

    Intrinsics.checkExpressionValueIsNotNull(selectionContext, "context!!");
    // getSelected supplies the preselected row as a position in this sorted array, the same kind
    // of value that save stores below.
    builder.setSingleChoiceItems(items, settings.getSelected(selectionContext), (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialog, int which) {
        LearnLanguageApplication application = LearnLanguageApplication.Companion.getInstance();
        Context localeContext = SettingsFragment.this.getContext();
        if(localeContext == null) {
          Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(localeContext, "context!!");
        // The order is: change the locale, save the choice, dismiss the dialog, then start
        // MainActivity.
        application.changeLocale(localeContext, ((LanguageOption)languages.get(which)).getCode());
        LanguageSettings languageSettings = LanguageSettings.instance.get();
        Context saveContext = SettingsFragment.this.getContext();
        if(saveContext == null) {
          Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(saveContext, "context!!");
        // Stores which, the row position in the sorted list, not the language code.
        languageSettings.save(saveContext, which);
        dialog.dismiss();
        Context intentContext = SettingsFragment.this.getContext();
        if(intentContext == null) {
          Intrinsics.throwNpe();
        }

        Intent mainIntent = new Intent(intentContext, MainActivity.class);
        // Started from the fragment. getActivity() is null after detach, so the host is finished
        // only when present.
        SettingsFragment.this.startActivity(mainIntent);
        FragmentActivity activity = SettingsFragment.this.getActivity();
        if(activity != null) {
          activity.finish();
        }

      }
    }));
    builder.create().show();
  }
  
  /**
   * Does nothing when the map was never created.
   */
  public void clearViewCache() {
    if(this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after super.onDestroyView. It empties the map but keeps it allocated for the next
    // onCreateView.
    this.clearViewCache();
  }

}
