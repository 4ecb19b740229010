/*
 * Stand-in for the LitePal ORM library (org.litepal, not served by any registry): the query
 * that LitePal.where()/order() start; find()/findFirst() run it against the class's table.
 */
package org.litepal;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Tables;

import java.util.List;

public class FluentQuery {
    private String where;
    private String[] whereArgs;
    private String order;

    public FluentQuery where(String... conditions) {
        where = conditions[0];
        whereArgs = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, whereArgs, 0, whereArgs.length);
        return this;
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    /** Every matching row as an object of the class. */
    public <T extends LitePalSupport> List<T> find(Class<T> modelClass) {
        return Tables.query(modelClass, where, whereArgs, order, null);
    }

    /** The first matching row, or null when none matches. */
    public <T extends LitePalSupport> T findFirst(Class<T> modelClass) {
        List<T> list = Tables.query(modelClass, where, whereArgs, order, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
