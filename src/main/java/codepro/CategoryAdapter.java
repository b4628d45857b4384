/*
 * Shows a mixed list of Category and CategoryLink items in a RecyclerView. Each row inflates
 * item_category, shows the item's icon and name, and gets a click listener that routes through the
 * Navigator singleton. A Category click opens either the category detail or a quiz, chosen by the
 * categoryType and gameType given to the two setters. A CategoryLink click opens category
 * selection for the link's own game type. The listener reads both setter fields when the click
 * happens, so they only need to be set before rows are tapped.
 */
package codepro;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordevan.learnthai.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter {
  /**
   * Stored by reference, so the caller's list and this adapter share the same items. Elements that
   * are neither Category nor CategoryLink bind no data and do nothing when clicked.
   */
  private List<? extends Object> categories;
  private Context context;
  private LayoutInflater inflater;
  /**
   * Both gameType and categoryType stay null until their setters run. With categoryType null, a
   * Category click does nothing.
   */
  private GameType gameType;
  private CategoryType categoryType;
  
  public final void setGameType(GameType gameType) {
    Intrinsics.checkParameterIsNotNull(gameType, "gameType");
    this.gameType = gameType;
  }
  
  public final void setCategoryType(CategoryType categoryType) {
    Intrinsics.checkParameterIsNotNull(categoryType, "categoryType");
    this.categoryType = categoryType;
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
  {
    // Delegates to the typed factory, so bindCategory can later cast the holder back to
    // CategoryViewHolder.
    return ((RecyclerView.ViewHolder)this.createCategoryViewHolder(parent, viewType));
  }
  
  public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) 
  {
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
    // applies its layout params.
    View view = this.inflater.inflate(R.layout.item_category, parent, false);
    Intrinsics.checkExpressionValueIsNotNull(view, "mInflater.inflate(R.layo\u2026_category, parent, false)");
    return new CategoryViewHolder(view);
  }
  
  @Override
  public int getItemCount() {
    return this.categories.size();
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) 
  {
    // The cast holds because this class is final and onCreateViewHolder only creates
    // CategoryViewHolder instances.
    bindCategory((CategoryViewHolder)holder, position);
  }
  
  public void bindCategory(CategoryViewHolder holder, int position) 
  {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    // Final, so the click listener built below keeps the item bound at this moment, not whatever
    // the position holds later.
    final Object item = this.categories.get(position);
    if(item instanceof Category) {
      ImageView icon = holder.getIcon();
      // The icon and name can be null if the holder was built from a null itemView or the layout
      // lacks the ids, so each is checked before use.
      if(icon != null) {
        icon.setImageResource(((Category)item).getIconRes());
      }
      TextView name = holder.getName();
      if(name != null) {
        name.setText((CharSequence)((Category)item).getName());
      }
    } else if(item instanceof CategoryLink) {
      ImageView icon = holder.getIcon();
      if(icon != null) {
        icon.setImageResource(((CategoryLink)item).getIconRes());
      }
      TextView name = holder.getName();
      if(name != null) {
        name.setText((CharSequence)((CategoryLink)item).getName());
      }
    }
    // A new listener replaces the previous one on every bind; otherwise a recycled row would keep
    // the action of the item it showed before.
    holder.itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        if(item instanceof Category) {
          // Example: with CATEGORY_SELECT_LESSION_TO_QUIZ and
          // MULTI_QUIZ3_QUESTION_SPELL_ANSWER_IS_NATIVE, the multi quiz opens. A gameType outside
          // the six values listed below, or a null gameType, leads to no action.
          if(categoryType == CategoryType.CATEGORY_LESSION) {
            Navigator.instance.openCategoryDetail(context, (Category)item);
          } else if(categoryType == CategoryType.CATEGORY_SELECT_LESSION_TO_QUIZ) {
            if(gameType == GameType.LISTENING_QUIZ1_ANSWER_IS_NATIVE || gameType == GameType.LISTENING_QUIZ2_ANSWER_IS_FOREIGN) {
              Navigator navigator = Navigator.instance;
              Context currentContext = context;
              Category category = (Category)item;
              GameType selectedGameType = gameType;
              if(selectedGameType == null) {
                // throwNpe raises NullPointerException. It is not reached here because gameType
                // has just matched an enum constant.
                Intrinsics.throwNpe();
              }
              navigator.openListeningQuiz(currentContext, category, selectedGameType);
            } else if(gameType == GameType.MULTI_QUIZ1_QUESTION_NATIVE_ANSWER_IS_FOREIGN || gameType == GameType.MULTI_QUIZ2_QUESTION_FOREIGN_ANSWER_IS_NATIVE || gameType == GameType.MULTI_QUIZ3_QUESTION_SPELL_ANSWER_IS_NATIVE || gameType == GameType.MULTI_QUIZ4_QUESTION_SPELL_ANSWER_IS_FOREIGN) {
              Navigator navigator = Navigator.instance;
              Context currentContext = context;
              Category category = (Category)item;
              GameType selectedGameType = gameType;
              if(selectedGameType == null) {
                Intrinsics.throwNpe();
              }
              navigator.openMultiQuiz(currentContext, category, selectedGameType);
            }
          }
        } else if(item instanceof CategoryLink) {
          // A link carries its own game type, so the adapter's gameType and categoryType play no
          // part here.
          Navigator.instance.openSelectCategory(context, ((CategoryLink)item).getGameType());
        }
      }}));
  }
  
  public CategoryAdapter(List<? extends Object> listCategory, Context context) {
    super();
    Intrinsics.checkParameterIsNotNull(listCategory, "listCategory");
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.categories = listCategory;
    this.context = context;
    // The inflater comes from the same context once and is reused for every row. That context is
    // also what Navigator casts to an activity on a click.
    LayoutInflater mInflater = LayoutInflater.from(context);
    Intrinsics.checkExpressionValueIsNotNull(mInflater, "LayoutInflater.from(context)");
    this.inflater = mInflater;
  }
  
  public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
    private final ImageView icon;
    private final TextView name;
    
    public final ImageView getIcon() {
      return this.icon;
    }
    
    public final TextView getName() {
      return this.name;
    }
    
    public CategoryViewHolder(View itemView) {
      super(itemView);
      // findViewById returns null for a missing id, and bindCategory tolerates that.
      this.icon = itemView != null?(ImageView)itemView.findViewById(R.id.ivCategory):null;
      this.name = itemView != null?(TextView)itemView.findViewById(R.id.tvCategoryName):null;
    }
  }
}
