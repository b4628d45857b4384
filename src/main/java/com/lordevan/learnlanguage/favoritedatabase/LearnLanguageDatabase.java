/*
 * Holds the Room database of favourite words and hands out its FavoriteDao. getInstance builds the
 * database lazily under the class lock, so callers racing on the first call still share one
 * instance. Companion forwards to that same static method.
 */
package com.lordevan.learnlanguage.favoritedatabase;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import codepro.FavoriteDao;
import codepro.FavoriteEntry;

/**
 * The favourites database: one process-wide instance, made on the first getInstance call.
 */
@Database(entities = {FavoriteEntry.class}, version = 1, exportSchema = false)
public abstract class LearnLanguageDatabase extends RoomDatabase {
   public static final Companion Companion = new Companion();
   // Null until the first getInstance call. The tests read and clear it by reflection after each
   // test, so the next call builds a new database.
   private static LearnLanguageDatabase instance;

   public abstract FavoriteDao favoriteDao();

   public static synchronized LearnLanguageDatabase getInstance(Context context) {
      if (instance == null) {
         // The application context is stored instead of the caller's, so an activity passed in is
         // not held for the life of the process.
         instance = Room.databaseBuilder(context.getApplicationContext(), LearnLanguageDatabase.class, "favorites.db").build();
      }
      return instance;
   }

   /**
    * Static accessor for Java callers, in the style of LearnLanguageApplication.Companion.
    */
   public static final class Companion {
      public final LearnLanguageDatabase getInstance(Context context) {
         return LearnLanguageDatabase.getInstance(context);
      }

      private Companion() {
      }
   }
}
