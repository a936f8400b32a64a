/*
 * Holds a SQLite database handle given at construction and returns it from database().
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class UploadStore {
    private final SQLiteDatabase db;

    public UploadStore(SQLiteDatabase db) {
        this.db = db;
    }

    public SQLiteDatabase database() {
        return db;
    }
}
