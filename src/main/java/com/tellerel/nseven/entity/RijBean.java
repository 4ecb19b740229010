/*
 * Serializable text entry with five string fields that moves between the riji table and the app.
 * One constructor copies a cursor row, and getContentValues builds the values RecordDao writes.
 * The names in Column are the ones RecordDao uses in its CREATE TABLE statement and its WHERE
 * clauses.
 */
package com.tellerel.nseven.entity;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

/**
 * 文字记录
 */
public class RijBean implements Serializable {
    private String id;//id
    private String name;//名字
    private String time;//时间
    private String ny;//年月

    private String content;//内容


    public RijBean() {
    }

    /**
     * Reads the row the cursor currently points at, so the caller must first move the cursor to a
     * valid row. The result set must contain every Column name except AUTO_ID.
     */
    public RijBean(Cursor fileCursor) {
        this.id = fileCursor.getString(fileCursor.getColumnIndex(Column.ID));
        this.name = fileCursor.getString(fileCursor.getColumnIndex(Column.NAME));
        this.time = fileCursor.getString(fileCursor.getColumnIndex(Column.TIME));
        this.ny = fileCursor.getString(fileCursor.getColumnIndex(Column.NY));
        this.content = fileCursor.getString(fileCursor.getColumnIndex(Column.CONTENT));
    }

    public String getContent() {
        return content;
    }

    /**
     * AUTO_ID is left out, so SQLite assigns it on insert. ID is included, so an update writes the
     * same ID back, and an insert with an existing ID breaks the UNIQUE constraint.
     */
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(Column.NAME, name);
        cv.put(Column.TIME, time);
        cv.put(Column.NY, ny);
        cv.put(Column.CONTENT, content);
        cv.put(Column.ID, id);
        return cv;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNy() {
        return ny;
    }

    public String getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNy(String ny) {
        this.ny = ny;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static final class Column {
        public static final String AUTO_ID = "AUTO_ID";
        public static final String ID = "ID";
        public static final String NAME = "NAME";
        public static final String TIME = "TIME";
        public static final String NY = "NY";
        public static final String CONTENT = "CONTENT";

    }
}
