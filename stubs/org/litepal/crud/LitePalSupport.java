/*
 * Stand-in for the LitePal ORM library (org.litepal, not served by any registry): base class of
 * the stored models; save() inserts the object as a new row of its class's table, or updates the
 * row it was read from or saved to before.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class LitePalSupport {
    /** The row's id; 0 while the object has never been saved or loaded. */
    long baseObjId;

    /**
     * Errors from table creation or update propagate from here; LitePal's save() catches
     * exceptions and returns false instead.
     */
    public boolean save() {
        SQLiteDatabase db = Tables.open(getClass());
        String table = Tables.tableName(getClass());
        ContentValues values = Tables.toValues(this);
        if (baseObjId > 0) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        Tables.setId(this, id);
        return true;
    }
}
