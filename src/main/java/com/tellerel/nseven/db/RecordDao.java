/*
 * Stores recordings and text entries in the SQLite database record.db, reached through one lazily
 * created instance. getInstance builds that instance under a class lock. The constructor opens a
 * writable database through the nested helper, which creates the sound_info and riji tables when
 * the file is first made. Reads turn each cursor row into a FileRecord or RijBean, and writes turn
 * a bean into ContentValues. The save methods count rows with the bean's ID, then insert when
 * there are none and update otherwise, so the UNIQUE ID column, not AUTO_ID, is the key every
 * lookup uses.
 */
package com.tellerel.nseven.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.tellerel.nseven.App;
import com.tellerel.nseven.adapter.FileRecord;
import com.tellerel.nseven.entity.RijBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音存储
 */
public class RecordDao {

    /**
     * Declared volatile so that the unlocked first check in getInstance sees a fully built object
     * that another thread published.
     */
    private static volatile RecordDao instance;

    private RecordDbHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * When App.getInstance() is null, the constructor only logs and returns. The object is still
     * stored with dbHelper and database left null, and getInstance keeps returning it. The final
     * check throws if an instance already exists, so any construction after the first fails, and
     * it fails after the database has already been opened.
     */
    private RecordDao() {
        if (App.getInstance() == null) {
            Log.e("debug", "App.getCurrentApp()== null");
            return;
        }
        dbHelper = new RecordDbHelper(App.getInstance(), "record.db", null, 1);
        database = dbHelper.getWritableDatabase();
        if (instance != null) {
            throw new RuntimeException("单例漏洞");
        }
    }

    public static RecordDao getInstance() {
        if (instance == null) {
            synchronized (RecordDao.class) {
                if (instance == null) {
                    instance = new RecordDao();
                }
            }
        }
        return instance;
    }

    /**
     * Deletes only from riji. Because ID is UNIQUE, at most one row matches, so true means that
     * row existed and was removed.
     */
    public boolean deleteRecord(String id) {
        int result = database.delete("riji",
            RijBean.Column.ID + " = ?",
            new String[]{id});
        return result != 0;
    }

    public List<FileRecord> getAllSounds() {
        List<FileRecord> list = new ArrayList<>();
        // The ordering is on the TEXT column ID (SQLite ignores case in column names), so IDs sort
        // as strings: "10" comes before "9".
        Cursor soundCursor = database.query(
            "sound_info",
            null,
            null,
            null,
            null,
            null,
            "id ");
        // On an empty table, isAfterLast is already true after moveToFirst, so the loop is skipped
        // and an empty list is returned.
        soundCursor.moveToFirst();
        while (!soundCursor.isAfterLast()) {
            FileRecord record = new FileRecord(soundCursor);
            list.add(record);
            soundCursor.moveToNext();
        }
        soundCursor.close();
        return list;
    }

    public List<RijBean> getAllRiji() {
        List<RijBean> list = new ArrayList<>();
        Cursor rijiCursor = database.query("riji",
            null,
            null,
            null,
            null,
            null,
            null);
        rijiCursor.moveToFirst();
        while (!rijiCursor.isAfterLast()) {
            RijBean record = new RijBean(rijiCursor);
            list.add(record);
            rijiCursor.moveToNext();
        }
        rijiCursor.close();
        return list;
    }

    /**
     * Never returns null: when no row matches, the result is a new RijBean with every field null.
     * Appending "" turns a null aid into the text "null", which is then searched for.
     */
    public RijBean getRijiById(String aid) {
        Cursor fileCursor = database.rawQuery("select * from riji where id=?",
            new String[]{aid + ""});
        RijBean data = new RijBean();
        if (fileCursor.moveToFirst()) {
            data.setId(fileCursor.getString(fileCursor.getColumnIndex(RijBean.Column.ID)));
            data.setName(fileCursor.getString(fileCursor.getColumnIndex(RijBean.Column.NAME)));
            data.setTime(fileCursor.getString(fileCursor.getColumnIndex(RijBean.Column.TIME)));
            data.setNy(fileCursor.getString(fileCursor.getColumnIndex(RijBean.Column.NY)));
            data.setContent(fileCursor.getString(fileCursor.getColumnIndex(RijBean.Column.CONTENT)));
        }
        fileCursor.close();
        return data;
    }

    /**
     * insert reports failure as -1, and that includes a row whose ID already exists, because the
     * column is UNIQUE. The keys from toContentValues must match the sound_info column names.
     */
    public boolean insertSound(FileRecord record) {
        ContentValues contentValues = record.toContentValues();
        long result = database.insert("sound_info", null,
            contentValues);
        return result != -1;
    }

    public boolean insertRiji(RijBean record) {
        long result = database.insert("riji", null,
            record.getContentValues());
        return result != -1;
    }

    /**
     * A count of zero chooses insertSound and any other count chooses updateSound. The cursor is
     * closed before the write.
     */
    public boolean saveSound(FileRecord record) {
        Cursor c = database.query("sound_info",
            null,
            "ID = ?",
            new String[]{record.getId()},
            null, null, null
        );
        int count = c.getCount();
        c.close();
        if (count == 0) {
            return insertSound(record);
        }
        return updateSound(record);
    }

    public boolean saveRiji(RijBean record) {
        Cursor c = database.query("riji",
            null,
            RijBean.Column.ID + " = ?",
            new String[]{record.getId()},
            null,
            null,
            null);
        int count = c.getCount();
        c.close();
        if (count == 0) {
            return insertRiji(record);
        }
        return updateRiji(record);
    }

    /**
     * update returns the number of changed rows, so false means no row had this ID.
     */
    public boolean updateSound(FileRecord record) {
        long result = database.update("sound_info", record.toContentValues(),
            "ID = ?",
            new String[]{record.getId()});
        return result != 0;
    }

    public boolean updateRiji(RijBean record) {
        long result = database.update("riji", record.getContentValues(),
            RijBean.Column.ID + " = ?",
            new String[]{record.getId()});
        return result != 0;
    }

    /**
     * The schema is version 1. onCreate runs only when the file is first created, so a change to
     * these CREATE statements reaches an existing database only through onUpgrade, which is empty.
     */
    private class RecordDbHelper extends SQLiteOpenHelper {
        private String createSoundTableSql = "CREATE TABLE IF NOT EXISTS " +
            "sound_info" + " (" +
            "AUTO_ID" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "ID" + " TEXT UNIQUE, " +
            "NAME" + " TEXT, " +
            "TIME" + " TEXT, " +
            "FILESIZE" + " TEXT, " +
            "FILEPATH" + " TEXT" + ")";

        private String createRijiTableSql = "CREATE TABLE IF NOT EXISTS " +
            "riji" + " (" +
            RijBean.Column.AUTO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            RijBean.Column.ID + " TEXT UNIQUE, " +
            RijBean.Column.NAME + " TEXT, " +
            RijBean.Column.TIME + " TEXT, " +
            RijBean.Column.NY + " TEXT, " +
            RijBean.Column.CONTENT + " TEXT" + ")";

        public RecordDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(createSoundTableSql);
            db.execSQL(createRijiTableSql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
