/*
 * Holds one file's id, name, time, path and size, all as strings, and maps them to and from
 * database rows with the columns ID, NAME, TIME, FILEPATH and FILESIZE. The Cursor constructor
 * reads one row and toContentValues writes the same five columns back, so a renamed column must
 * change in both places.
 */
package com.tellerel.nseven.adapter;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

public class FileRecord implements Serializable {

    private String id;
    //文件名字
    private String name;
    //创建时间
    private String time;
    //文件路径
    private String filePath;
    //文件大小
    private String fileSize;


    public FileRecord() {
        super();
    }

    /**
     * Reads the row the cursor currently points at, so the caller must move the cursor onto a
     * valid row first. Every column is read as a string, whatever its stored type.
     */
    public FileRecord(Cursor cursor) {
        id = cursor.getString(cursor.getColumnIndex("ID"));
        name = cursor.getString(cursor.getColumnIndex("NAME"));
        time = cursor.getString(cursor.getColumnIndex("TIME"));
        filePath = cursor.getString(cursor.getColumnIndex("FILEPATH"));
        fileSize = cursor.getString(cursor.getColumnIndex("FILESIZE"));
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("NAME", name);
        values.put("TIME", time);
        values.put("FILEPATH", filePath);
        values.put("FILESIZE", fileSize);
        values.put("ID", id);
        return values;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
