/*
 * Application subclass that serves as a process-wide helper for a phrase-learning app. On start it
 * initialises an SDK, publishes itself through a static singleton and hands off to app startup. It
 * builds the fixed menus of languages, quiz games and phrase topics from string, drawable and
 * array resources. It switches the app locale at runtime and plays one raw audio clip at a time
 * through a single shared MediaPlayer. The native-array ids used by getTopics are also the keys
 * that buildItemNames switches on, so the two must stay in step.
 */
package com.lordevan.learnlanguage;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import codepro.AppStartup;
import codepro.Category;
import codepro.CategoryLink;
import codepro.DefaultInitListener;
import codepro.GameType;
import codepro.LanguageOption;
import codepro.SdkInitializer;

import com.lordevan.learnthai.R;

import java.util.ArrayList;
import java.util.Locale;

public final class LearnLanguageApplication extends Application {
   /**
    * Static holder whose getInstance forwards to the static method, giving callers a second route
    * to the same singleton.
    */
   public static final Companion Companion = new Companion();
   /**
    * Set only in onCreate and never cleared, so it stays null until the Application has been
    * created.
    */
   public static LearnLanguageApplication instance;
   /**
    * Last locale chosen through changeLocale; it stays null until that method has run.
    */
   private Locale locale;
   /**
    * The clip currently loaded, or null when nothing is loaded; playVoice and stopVoice keep at
    * most one player alive at a time.
    */
   private MediaPlayer player;

   public static final LearnLanguageApplication getInstance() {
      return instance;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      // This runs before instance is assigned, so on first creation getInstance still returns null
      // during SDK initialisation.
      SdkInitializer.init(this, new DefaultInitListener());
      instance = this;
      // Called after instance is assigned, so code reached from startup can use getInstance.
      AppStartup.start(this);
   }

   /**
    * Sends the app's store link as plain text to any app that handles ACTION_SEND, for example
    * with appId "a.b" the shared text ends in "details?id=a.b".
    */
   public final void shareApp(Context context, String appId) {
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appId);
      sendIntent.setType("text/plain");
      context.startActivity(sendIntent);
   }

   public final void sendEmail(Context context) {
      // ACTION_SENDTO with a mailto URI limits the targets to apps that handle email, and the
      // chooser lets the user pick one of them each time.
      Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mail.example", null));
      context.startActivity(Intent.createChooser(intent, "Send email..."));
   }

   /**
    * Uses the long duration; the context may be an activity or this application.
    */
   public final void showToast(Context context, String message) {
      Toast.makeText(context, message, Toast.LENGTH_LONG).show();
   }

   public final void openInMarket(Context context, String packageName) {
      try {
         // Opens the store app's page for the given package; if no app handles the market scheme,
         // the exception is swallowed and the call does nothing visible.
         context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
      } catch (ActivityNotFoundException e) {
         // no store app available, ignore
      }

   }

   public final void openDeveloperPage(Context context) {
      try {
         // The publisher search goes first to an app that handles the market scheme.
         context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Studio")));
      } catch (ActivityNotFoundException e) {
         // Fallback for devices with no such app: the same publisher query as an http link, which
         // a browser can open.
         context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/search?q=pub:Example Studio")));
      }

   }

   /**
    * Returns a new list on every call, so callers may sort or change it freely. Each entry pairs a
    * code suitable for the Locale constructor with an English display name, and it keeps the order
    * written here.
    */
   public final ArrayList<LanguageOption> getLanguages() {
      ArrayList<LanguageOption> list = new ArrayList<>();
      list.add(new LanguageOption("af", "Afrikaans"));
      list.add(new LanguageOption("am", "Amharic"));
      list.add(new LanguageOption("ar", "Arabic"));
      list.add(new LanguageOption("az", "Azerbaijani"));
      list.add(new LanguageOption("be", "Belarusian"));
      list.add(new LanguageOption("bg", "Bulgarian"));
      list.add(new LanguageOption("bn", "Bengali"));
      list.add(new LanguageOption("cs", "Czech"));
      list.add(new LanguageOption("da", "Danish"));
      list.add(new LanguageOption("de", "German"));
      list.add(new LanguageOption("el", "Greek"));
      list.add(new LanguageOption("en", "English"));
      list.add(new LanguageOption("es", "Spanish"));
      list.add(new LanguageOption("et", "Estonian"));
      list.add(new LanguageOption("fa", "Persian"));
      list.add(new LanguageOption("fi", "Finnish"));
      list.add(new LanguageOption("fil", "Filipino"));
      list.add(new LanguageOption("fr", "French"));
      list.add(new LanguageOption("hi", "Hindi"));
      list.add(new LanguageOption("hr", "Croatian"));
      list.add(new LanguageOption("hu", "Hungarian"));
      list.add(new LanguageOption("hy", "Armenian"));
      list.add(new LanguageOption("in", "Indonesian"));
      list.add(new LanguageOption("is", "Icelandic"));
      list.add(new LanguageOption("it", "Italian"));
      list.add(new LanguageOption("ka", "Georgian"));
      list.add(new LanguageOption("kk", "Kazakh"));
      list.add(new LanguageOption("km", "Khmer"));
      list.add(new LanguageOption("ko", "Korean"));
      list.add(new LanguageOption("lo", "Lao"));
      list.add(new LanguageOption("lt", "Lithuanian"));
      list.add(new LanguageOption("lv", "Latvian"));
      list.add(new LanguageOption("ms", "Malay"));
      list.add(new LanguageOption("my", "Myanmar"));
      list.add(new LanguageOption("nb", "Norwegian Bokm\u00e5l"));
      list.add(new LanguageOption("nl", "Dutch"));
      list.add(new LanguageOption("pl", "Polish"));
      list.add(new LanguageOption("pt", "Portuguese"));
      list.add(new LanguageOption("ro", "Romanian"));
      list.add(new LanguageOption("ru", "Russian"));
      list.add(new LanguageOption("sk", "Slovak"));
      list.add(new LanguageOption("sl", "Slovenian"));
      list.add(new LanguageOption("sr", "Serbian"));
      list.add(new LanguageOption("sv", "Swedish"));
      list.add(new LanguageOption("ja", "Japanese"));
      list.add(new LanguageOption("tr", "Turkish"));
      list.add(new LanguageOption("uk", "Ukrainian"));
      list.add(new LanguageOption("ur", "Urdu"));
      list.add(new LanguageOption("vi", "Vietnamese"));
      list.add(new LanguageOption("zh", "Chinese"));
      return list;
   }

   /**
    * Writes the locale into the configuration by the method available on the running API level:
    * setLocale on API 24 and above, the locale field below that.
    */
   private final void applyLocale(Configuration config, Locale locale) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         config.setLocale(locale);
      } else {
         config.locale = locale;
      }

   }

   /**
    * Switches the app language for later resource lookups. For example, newLocale "de" gives a
    * language-only Locale("de") with no country, which also becomes the JVM default. The
    * configuration is read from the passed context's resources but is applied to the application's
    * base resources, so strings fetched through this Application afterwards follow the new locale.
    */
   public final void changeLocale(Context context, String newLocale) {
      // Stored in the field so the chosen locale outlives this call.
      this.locale = new Locale(newLocale);
      Locale.setDefault(this.locale);
      Resources res = context.getResources();
      Configuration configuration = res.getConfiguration();
      configuration.setLocale(this.locale);
      this.applyLocale(configuration, this.locale);
      Resources baseResources = this.getBaseContext().getResources();
      // Pushes the edited configuration, along with the current display metrics, into the base
      // context's Resources; without this step the new locale would only sit in a configuration
      // object.
      baseResources.updateConfiguration(configuration, baseResources.getDisplayMetrics());
   }

   /**
    * Builds the six quiz entries, each a title, an icon and the GameType that selects the quiz
    * mode. Titles come from this application's resources, not from the context argument, so they
    * follow the locale set by changeLocale.
    */
   public final ArrayList<CategoryLink> getGameItems(Context context) {
      ArrayList<CategoryLink> items = new ArrayList<>();
      String title = this.getString(R.string.game_listen_quiz1);
      items.add(new CategoryLink(title, R.drawable.ic_listening_quiz1, GameType.LISTENING_QUIZ1_ANSWER_IS_NATIVE));
      title = this.getString(R.string.game_listen_quiz2);
      items.add(new CategoryLink(title, R.drawable.ic_listening_quiz2, GameType.LISTENING_QUIZ2_ANSWER_IS_FOREIGN));
      title = this.getString(R.string.game_multi_quiz1);
      items.add(new CategoryLink(title, R.drawable.ic_quiz1, GameType.MULTI_QUIZ1_QUESTION_NATIVE_ANSWER_IS_FOREIGN));
      title = this.getString(R.string.game_multi_quiz2);
      items.add(new CategoryLink(title, R.drawable.ic_quiz2, GameType.MULTI_QUIZ2_QUESTION_FOREIGN_ANSWER_IS_NATIVE));
      title = this.getString(R.string.game_multi_quiz3);
      items.add(new CategoryLink(title, R.drawable.ic_quiz3, GameType.MULTI_QUIZ3_QUESTION_SPELL_ANSWER_IS_NATIVE));
      title = this.getString(R.string.game_multi_quiz4);
      items.add(new CategoryLink(title, R.drawable.ic_quiz4, GameType.MULTI_QUIZ4_QUESTION_SPELL_ANSWER_IS_FOREIGN));
      return items;
   }

   /**
    * Builds the phrase topics, each holding a localised title, an icon and three array ids: native
    * text, foreign text and romanisation. A new topic also needs a matching case in
    * buildItemNames, or its voice list comes back empty.
    */
   public final ArrayList<Category> getTopics(Context context) {
      ArrayList<Category> topics = new ArrayList<>();
      String title = context.getString(R.string.greetings);
      topics.add(new Category(title, R.drawable.ic_greetings, R.array.greetings_native, R.array.greetings_foreign, R.array.greetings_romanization));
      title = context.getString(R.string.introductions);
      topics.add(new Category(title, R.drawable.ic_introduction, R.array.introductions_native, R.array.introductions_foreign, R.array.introductions_romanisation));
      title = context.getString(R.string.frequent);
      topics.add(new Category(title, R.drawable.ic_frequent, R.array.frequent_native, R.array.frequent_foreign, R.array.frequent_romanisation));
      title = context.getString(R.string.directions);
      topics.add(new Category(title, R.drawable.ic_directions, R.array.directions_native, R.array.directions_foreign, R.array.directions_romanisation));
      title = context.getString(R.string.weather);
      topics.add(new Category(title, R.drawable.ic_weather, R.array.weather_native, R.array.weather_foreign, R.array.weather_romanisation));
      title = context.getString(R.string.doctor);
      topics.add(new Category(title, R.drawable.ic_doctor, R.array.doctor_native, R.array.doctor_foreign, R.array.doctor_romanisation));
      title = context.getString(R.string.market);
      topics.add(new Category(title, R.drawable.ic_market, R.array.market_native, R.array.market_foreign, R.array.market_romanisation));
      title = context.getString(R.string.numbers);
      topics.add(new Category(title, R.drawable.ic_numbers, R.array.numbers_native, R.array.numbers_foreign, R.array.numbers_romanisation));
      title = context.getString(R.string.problems);
      topics.add(new Category(title, R.drawable.ic_problem, R.array.problems_native, R.array.problems_foreign, R.array.problems_romanisation));
      title = context.getString(R.string.transportation);
      topics.add(new Category(title, R.drawable.ic_transportation, R.array.transportation_native, R.array.transportation_foreign, R.array.transportation_romanisation));
      title = context.getString(R.string.questions);
      topics.add(new Category(title, R.drawable.ic_question, R.array.questions_native, R.array.questions_foreign, R.array.questions_romanisation));
      title = context.getString(R.string.feelings);
      topics.add(new Category(title, R.drawable.ic_feeling, R.array.feelings_native, R.array.feelings_foreign, R.array.feelings_romanisation));
      title = context.getString(R.string.hotel);
      topics.add(new Category(title, R.drawable.ic_hotel, R.array.hotel_native, R.array.hotel_foreign, R.array.hotel_romanisation));
      title = context.getString(R.string.shopping);
      topics.add(new Category(title, R.drawable.ic_shopping, R.array.shopping_native, R.array.shopping_foreign, R.array.shopping_romanisation));
      title = context.getString(R.string.restaurant);
      topics.add(new Category(title, R.drawable.ic_restaurant, R.array.restaurant_native, R.array.restaurant_foreign, R.array.restaurant_romanisation));
      title = context.getString(R.string.time);
      topics.add(new Category(title, R.drawable.ic_time, R.array.time_native, R.array.time_foreign, R.array.time_romanisation));
      title = context.getString(R.string.date);
      topics.add(new Category(title, R.drawable.ic_date, R.array.date_native, R.array.date_foreign, R.array.date_romanisation));
      title = context.getString(R.string.sports);
      topics.add(new Category(title, R.drawable.ic_sports, R.array.sports_native, R.array.sports_foreign, R.array.sports_romanisaion));
      title = context.getString(R.string.colors);
      topics.add(new Category(title, R.drawable.ic_colours, R.array.colors_native, R.array.colors_foreign, R.array.colors_romanisation));
      title = context.getString(R.string.animals);
      topics.add(new Category(title, R.drawable.ic_animals, R.array.animals_native, R.array.animals_foreign, R.array.animals_romanisation));
      title = context.getString(R.string.body);
      topics.add(new Category(title, R.drawable.ic_body, R.array.body_native, R.array.body_foreign, R.array.body_romanisation));
      title = context.getString(R.string.nature);
      topics.add(new Category(title, R.drawable.ic_nature, R.array.nature_native, R.array.nature_foreign, R.array.nature_romanisation));
      title = context.getString(R.string.school);
      topics.add(new Category(title, R.drawable.ic_school, R.array.school_native, R.array.school_foreign, R.array.school_romanisation));
      title = context.getString(R.string.astrology);
      topics.add(new Category(title, R.drawable.ic_astrology, R.array.astrology_native, R.array.astrology_foreign, R.array.astrology_romanisation));
      title = context.getString(R.string.interview);
      topics.add(new Category(title, R.drawable.ic_interview, R.array.interview_native, R.array.interview_foreign, R.array.interview_romanisation));
      title = context.getString(R.string.car);
      topics.add(new Category(title, R.drawable.ic_car, R.array.car_native, R.array.car_foreign, R.array.car_romanisation));
      title = context.getString(R.string.work);
      topics.add(new Category(title, R.drawable.ic_work, R.array.work_native, R.array.work_foreign, R.array.work_romanisation));
      return topics;
   }

   // Builds the raw voice resource names ("<topic>1" .. "<topic>N") for a topic's native array
   public final ArrayList<String> buildItemNames(int array, int size) {
      // Names are 1-based, so array R.array.greetings_native with size 3 yields greetings1,
      // greetings2 and greetings3. An id with no case, or a size of zero or less, returns an empty
      // list.
      ArrayList<String> voices = new ArrayList<>();
      int i;
      // Switching on resource ids works because R fields are compile-time constants in an app
      // module; each case appends a fixed prefix plus the index.
      switch(array) {
      case R.array.animals_native:
         for(i = 0; i < size; ++i) {
            voices.add("animals" + (i + 1));
         }
         break;
      case R.array.astrology_native:
         for(i = 0; i < size; ++i) {
            voices.add("astrology" + (i + 1));
         }
         break;
      case R.array.body_native:
         for(i = 0; i < size; ++i) {
            voices.add("body" + (i + 1));
         }
         break;
      case R.array.car_native:
         for(i = 0; i < size; ++i) {
            voices.add("car" + (i + 1));
         }
         break;
      case R.array.colors_native:
         for(i = 0; i < size; ++i) {
            voices.add("colors" + (i + 1));
         }
         break;
      case R.array.date_native:
         for(i = 0; i < size; ++i) {
            voices.add("date" + (i + 1));
         }
         break;
      case R.array.directions_native:
         for(i = 0; i < size; ++i) {
            voices.add("directions" + (i + 1));
         }
         break;
      case R.array.doctor_native:
         for(i = 0; i < size; ++i) {
            voices.add("doctor" + (i + 1));
         }
         break;
      case R.array.feelings_native:
         for(i = 0; i < size; ++i) {
            voices.add("feelings" + (i + 1));
         }
         break;
      case R.array.frequent_native:
         for(i = 0; i < size; ++i) {
            voices.add("frequent" + (i + 1));
         }
         break;
      case R.array.greetings_native:
         for(i = 0; i < size; ++i) {
            voices.add("greetings" + (i + 1));
         }
         break;
      case R.array.hotel_native:
         for(i = 0; i < size; ++i) {
            voices.add("hotel" + (i + 1));
         }
         break;
      case R.array.interview_native:
         for(i = 0; i < size; ++i) {
            voices.add("interview" + (i + 1));
         }
         break;
      case R.array.introductions_native:
         for(i = 0; i < size; ++i) {
            voices.add("introductions" + (i + 1));
         }
         break;
      case R.array.market_native:
         for(i = 0; i < size; ++i) {
            voices.add("market" + (i + 1));
         }
         break;
      case R.array.nature_native:
         for(i = 0; i < size; ++i) {
            voices.add("nature" + (i + 1));
         }
         break;
      case R.array.numbers_native:
         for(i = 0; i < size; ++i) {
            voices.add("numbers" + (i + 1));
         }
         break;
      case R.array.problems_native:
         for(i = 0; i < size; ++i) {
            voices.add("problems" + (i + 1));
         }
         break;
      case R.array.questions_native:
         for(i = 0; i < size; ++i) {
            voices.add("questions" + (i + 1));
         }
         break;
      case R.array.restaurant_native:
         for(i = 0; i < size; ++i) {
            voices.add("restaurant" + (i + 1));
         }
         break;
      case R.array.school_native:
         for(i = 0; i < size; ++i) {
            voices.add("school" + (i + 1));
         }
         break;
      case R.array.shopping_native:
         for(i = 0; i < size; ++i) {
            voices.add("shopping" + (i + 1));
         }
         break;
      case R.array.sports_native:
         for(i = 0; i < size; ++i) {
            voices.add("sports" + (i + 1));
         }
         break;
      case R.array.time_native:
         for(i = 0; i < size; ++i) {
            voices.add("time" + (i + 1));
         }
         break;
      case R.array.transportation_native:
         for(i = 0; i < size; ++i) {
            voices.add("transportations" + (i + 1));
         }
         break;
      case R.array.weather_native:
         for(i = 0; i < size; ++i) {
            voices.add("weather" + (i + 1));
         }
         break;
      // Last case, so no break is needed before the switch ends.
      case R.array.work_native:
         for(i = 0; i < size; ++i) {
            voices.add("work" + (i + 1));
         }
      }

      return voices;
   }

   /**
    * Thin wrapper around Resources.getStringArray; an id that is not a string-array resource makes
    * Resources throw NotFoundException.
    */
   public final String[] getStringArray(int idStringArray, Context context) {
      return context.getResources().getStringArray(idStringArray);
   }

   /**
    * Plays the raw resource named by voice, for example "weather2" from the names that
    * buildItemNames produces.
    */
   public final void playVoice(Context context, String voice) {
      // Stops and releases any earlier clip first, so clips never overlap and the old player is
      // not leaked.
      this.stopVoice();
      // getIdentifier returns 0 when no raw resource has that name; the lookup uses this
      // application's resources with the package name taken from the context.
      int resID = this.getResources().getIdentifier(voice, "raw", context.getPackageName());
      if(resID != 0) {
         // MediaPlayer.create returns null if the clip cannot be prepared, so the null check below
         // stops start from being called on a missing player.
         this.player = MediaPlayer.create(context, resID);
         if(this.player != null) {
            this.player.start();
         }
      }

   }

   /**
    * The player is stopped while it is still playing, then released and cleared, so a clip that
    * ended on its own is released too.
    */
   public final void stopVoice() {
      if(this.player != null) {
         try {
            if(this.player.isPlaying()) {
               this.player.stop();
            }
            this.player.release();
         } catch (Exception e) {
            e.printStackTrace();
         }

         // Cleared outside the try, so a failed release never leaves a stale player for the next
         // call.
         this.player = null;
      }

   }

   /**
    * Static accessor holder; its private constructor means the only instance is the public static
    * field Companion.
    */
   public static final class Companion {
      public final LearnLanguageApplication getInstance() {
         return LearnLanguageApplication.getInstance();
      }

      private Companion() {
      }
   }
}
