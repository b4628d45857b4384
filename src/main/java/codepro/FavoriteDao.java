package codepro;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

/**
 * The favourites table. Room refuses these calls on the main thread, and the callers make them
 * from worker threads.
 */
@Dao
public interface FavoriteDao {
    @Query("SELECT * FROM favorites")
    List<FavoriteEntry> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FavoriteEntry entry);

    @Delete
    void delete(FavoriteEntry entry);
}
