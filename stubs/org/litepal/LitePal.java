/*
 * Stand-in for the LitePal ORM library (org.litepal, not served by any registry): initialize()
 * keeps the application context, where()/order() start a query over the app's SQLite database,
 * with one table per model class.
 */
package org.litepal;

import android.content.Context;

import org.litepal.crud.Tables;

public class LitePal {

    /** Keeps the application context; the database file is opened on first use. */
    public static void initialize(Context context) {
        Tables.init(context);
    }

    /** conditions[0] is the WHERE clause with ? marks, the rest are its values in order. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    /** An ORDER BY clause, e.g. "id asc". */
    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }
}
