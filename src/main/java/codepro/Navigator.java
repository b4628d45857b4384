/*
 * Starts the app's screens from a single shared instance. Each open method builds an explicit
 * Intent for one activity, attaches a Category and/or GameType as Serializable extras, starts it,
 * then sets the slide_up and slide_down transition on the calling activity. Callers must pass an
 * AppCompatActivity as the context, because every method casts the context after starting the
 * screen; any other Context ends in an exception.
 */
package codepro;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.lordevan.learnlanguage.categorydetail.CategoryDetailActivity;
import com.lordevan.learnlanguage.games.ListeningQuizActivity;
import com.lordevan.learnlanguage.games.MultiQuizActivity;
import com.lordevan.learnlanguage.games.SelectCategoryActivity;
import com.lordevan.learnlanguage.listfavorite.ListFavoriteActivity;
import com.lordevan.learnlanguage.search.SearchActivity;
import com.lordevan.learnthai.R;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Navigator {
    /**
     * Created once in the static initializer, which runs when the class is first used. The private
     * constructor keeps other classes from making more instances.
     */
    public static final Navigator instance;
   
    public final void openCategoryDetail(android.content.Context context, Category category) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intent intent = new Intent(context, (Class)CategoryDetailActivity.class);
        // Extras are read back by key, so a receiving activity must use CategoryExtras.getKey()
        // for the category. The cast to Serializable fails at run time if the value is not
        // Serializable.
        intent.putExtra(CategoryExtras.getKey(), (Serializable)category);
        context.startActivity((android.content.Intent)intent);
        AppCompatActivity activity = (AppCompatActivity)context;
        // overridePendingTransition affects the transition just requested, so it must come right
        // after startActivity.
        activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }
   
    public final void openFavorites(android.content.Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // No extras: only the target class is needed.
        context.startActivity(new Intent(context, (Class)ListFavoriteActivity.class));
        AppCompatActivity activity = (AppCompatActivity)context;
        activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    public final void openSearch(android.content.Context context) 
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        context.startActivity(new Intent(context, (Class)SearchActivity.class));
        AppCompatActivity activity = (AppCompatActivity)context;
        activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }
    
    public final void openSelectCategory(android.content.Context context, GameType gameType) 
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(gameType, "gameType");
        Intent intent = new Intent(context, (Class)SelectCategoryActivity.class);
        // The key "game_type" is written as a literal here and in both quiz methods, so all three
        // places must change together.
        intent.putExtra("game_type", (Serializable)gameType);
        context.startActivity((android.content.Intent)intent);
        AppCompatActivity activity = (AppCompatActivity)context;
        activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }
  
    public final void openListeningQuiz(android.content.Context context, Category category, GameType gameType) 
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(gameType, "gameType");
        Intent intent = new Intent(context, (Class)ListeningQuizActivity.class);
        intent.putExtra(CategoryExtras.getKey(), (Serializable)category);
        // Same two extras as openMultiQuiz; the two methods differ only in the activity they
        // start.
        intent.putExtra("game_type", (Serializable)gameType);
        context.startActivity((android.content.Intent)intent);
        AppCompatActivity activity = (AppCompatActivity)context;
        activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }
  
    public final void openMultiQuiz(android.content.Context context, Category category, GameType gameType) 
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(gameType, "gameType");
        Intent intent = new Intent(context, (Class)MultiQuizActivity.class);
        intent.putExtra(CategoryExtras.getKey(), (Serializable)category);
        intent.putExtra("game_type", (Serializable)gameType);
        context.startActivity((android.content.Intent)intent);
        AppCompatActivity activity = (AppCompatActivity)context;
        activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
   }
  
    private Navigator() {
    }
  
    static {
        instance = new Navigator();
    }
}
