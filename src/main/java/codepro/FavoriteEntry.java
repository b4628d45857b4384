package codepro;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * A stored favourite word. The sound name ("greetings3") is unique to each word, so it is the key:
 * an entry built again from the same row deletes the stored one, and storing a word twice replaces it.
 */
@Entity(tableName = "favorites")
public final class FavoriteEntry {
    private final int icon;
    private final String categoryName;
    private final String nativeText;
    private final String foreignText;
    private final String romanization;
    @PrimaryKey
    @NonNull
    private final String sound;
    private final boolean favorite;

    public FavoriteEntry(int icon, String categoryName, String nativeText, String foreignText, String romanization,
                         @NonNull String sound, boolean favorite) {
        this.icon = icon;
        this.categoryName = categoryName;
        this.nativeText = nativeText;
        this.foreignText = foreignText;
        this.romanization = romanization;
        this.sound = sound;
        this.favorite = favorite;
    }

    public int getIcon() {
        return icon;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getNativeText() {
        return nativeText;
    }

    public String getForeignText() {
        return foreignText;
    }

    public String getRomanization() {
        return romanization;
    }

    @NonNull
    public String getSound() {
        return sound;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
