package codepro;

import com.lordevan.learnthai.R;

/**
 * Ids of the views that the screens look up: Ids for the Java screens, Id for the Kotlin ones.
 */
public final class ViewIds {

    public static final class Ids {
        public static final int tabs = R.id.tabs;
        public static final int viewpager = R.id.viewpager;
        public static final int tvNoFavorite = R.id.tvNoFavorite;
        public static final int recyclerViewListFavorite = R.id.recyclerViewListFavorite;
        public static final int edtSearch = R.id.edtSearch;
        public static final int recyclerViewListSearch = R.id.recyclerViewListSearch;
        public static final int progressbarSearch = R.id.progressbarSearch;
    }

    public static final class Id {
        public static final int recyclerViewCategoryDetail = R.id.recyclerViewCategoryDetail;
        public static final int btnSound = R.id.btnSound;
        public static final int btnAnswer1 = R.id.btnAnswer1;
        public static final int btnAnswer2 = R.id.btnAnswer2;
        public static final int btnAnswer3 = R.id.btnAnswer3;
        public static final int btnAnswer4 = R.id.btnAnswer4;
        public static final int tvQuestionCount = R.id.tvQuestionCount;
        public static final int tvScore = R.id.tvScore;
    }
}
