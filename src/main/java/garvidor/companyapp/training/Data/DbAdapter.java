/*
 * Wraps a SQLite database whose five tables are created at version 1 by a private
 * SQLiteOpenHelper. Every row method goes through the db field, so open() must run before any of
 * them, and close() ends their use. File rows go in through INSERT_Files and come back through
 * file(), which maps each column onto Obj_File. view_file keeps each user's highest progress per
 * file until DELETE_VIEW_Files clears it.
 */
package garvidor.companyapp.training.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import garvidor.companyapp.training.BaseModel.Obj_File;

/**
 * The app's local database: downloaded files and what the user keeps offline.
 */
public class DbAdapter {

    private static final String DATABASE_NAME = "training.db";
    private static final int DATABASE_VERSION = 1;

    private final DatabaseHelper databaseHelper;
    /**
     * Null until open() runs; any query method called before that throws NullPointerException.
     */
    private SQLiteDatabase db;

    public DbAdapter(Context context) {
        databaseHelper = new DatabaseHelper(context);
    }

    public void createDatabase() {
        databaseHelper.getWritableDatabase();
        // Opening once runs onCreate if the database file does not exist yet. The helper is closed
        // right after, so open() is still needed before any query.
        databaseHelper.close();
    }

    public DbAdapter open() {
        db = databaseHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Closing the helper also closes the database it returned, so db must not be used again
        // until open() runs.
        databaseHelper.close();
    }

    public void DELETE_ALL_DATA_TABLE(String table) {
        // A null where clause deletes every row. The table name goes into SQL as given, and an
        // unknown name makes SQLite throw.
        db.delete(table, null, null);
    }

    /**
     * A file row: queued for download (status 0), paused (1), downloaded (2) or downloading (3).
     */
    public void INSERT_Files(Obj_File item) {
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("name", item.getName());
        values.put("status", item.getStatus());
        values.put("token", item.getToken());
        values.put("size", item.getSize());
        values.put("time", item.getTime());
        values.put("type", item.getType());
        values.put("sort", item.getSort());
        values.put("img", item.getImg());
        values.put("user_id", item.getUser_id());
        values.put("is_free", item.getIs_free());
        values.put("name_course", item.getName_course());
        values.put("name_train", item.getName_train());
        values.put("id_course", item.getId_course());
        values.put("id_train", item.getId_train());
        values.put("img_train", item.getImg_train());
        values.put("course_img", item.getCourse_img());
        values.put("description", item.getDescription());
        values.put("watermarkable", item.getWatermarkable());
        values.put("key_number", item.getKeyNumber());
        // No column except _id is unique, so inserting the same file twice gives two rows.
        // SELECT_FileById settles this by taking the newest one.
        db.insert("files", null, values);
    }

    /**
     * The row id of the file with this (decrypted) link, 0 when there is none.
     */
    public int getIdFileMediaByLink(String link) {
        // Matched on token, so the link must be exactly as stored by INSERT_Files. With several
        // equal rows there is no ORDER BY, so which row comes first is not fixed.
        try (Cursor cursor = db.rawQuery("SELECT _id FROM files WHERE token = ?", new String[]{link})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public void UPDATE_STATUS_DOWNLOAD(String token, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // Updates every row with this token, across all users, since user_id is not part of the
        // clause.
        db.update("files", values, "token = ?", new String[]{token});
    }

    public void DELETE_BYID_File(String id) {
        db.delete("files", "id = ?", new String[]{id});
    }

    public void UPDATE_FILE(String link, int watermarkable) {
        ContentValues values = new ContentValues();
        values.put("watermarkable", watermarkable);
        db.update("files", values, "token = ?", new String[]{link});
    }

    /**
     * The user's files of one file type (id; -1 for every type): type "download" gives those not
     * yet downloaded (the download list), any other ("train") the downloaded ones.
     */
    public List<Obj_File> SELECT_LISTFile_Type(String type, int id, String userUuid) {
        // The SQL is built only from constants; user values go through args. Example: type
        // "download" with id 1 gives user_id = ? AND status != 2 AND type = ?, with args {uuid,
        // "1"}, and rows come back in insert order.
        String where = "user_id = ? AND status " + ("download".equals(type) ? "!= 2" : "= 2") + (id == -1 ? "" : " AND type = ?");
        String[] args = id == -1 ? new String[]{userUuid} : new String[]{userUuid, String.valueOf(id)};
        List<Obj_File> list = new ArrayList<>();
        try (Cursor cursor = db.query("files", null, where, args, null, null, "_id")) {
            while (cursor.moveToNext())
                list.add(file(cursor));
        }
        return list;
    }

    /**
     * The row of this file (its uuid), or null.
     */
    public Obj_File SELECT_FileById(String id) {
        // _id DESC picks the most recently inserted row when the same id was inserted more than
        // once.
        try (Cursor cursor = db.query("files", null, "id = ?", new String[]{id}, null, null, "_id DESC")) {
            return cursor.moveToFirst() ? file(cursor) : null;
        }
    }

    /**
     * getColumnIndexOrThrow throws if a column is missing, so the cursor must select every column
     * (a null projection), as both callers do.
     */
    private static Obj_File file(Cursor cursor) {
        Obj_File item = new Obj_File();
        item.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
        item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        item.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
        item.setToken(cursor.getString(cursor.getColumnIndexOrThrow("token")));
        item.setSize(cursor.getString(cursor.getColumnIndexOrThrow("size")));
        item.setTime(cursor.getString(cursor.getColumnIndexOrThrow("time")));
        item.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
        item.setSort(cursor.getInt(cursor.getColumnIndexOrThrow("sort")));
        item.setImg(cursor.getString(cursor.getColumnIndexOrThrow("img")));
        item.setUser_id(cursor.getString(cursor.getColumnIndexOrThrow("user_id")));
        item.setIs_free(cursor.getInt(cursor.getColumnIndexOrThrow("is_free")));
        item.setName_course(cursor.getString(cursor.getColumnIndexOrThrow("name_course")));
        item.setName_train(cursor.getString(cursor.getColumnIndexOrThrow("name_train")));
        item.setId_course(cursor.getString(cursor.getColumnIndexOrThrow("id_course")));
        item.setId_train(cursor.getString(cursor.getColumnIndexOrThrow("id_train")));
        item.setImg_train(cursor.getString(cursor.getColumnIndexOrThrow("img_train")));
        item.setCourse_img(cursor.getString(cursor.getColumnIndexOrThrow("course_img")));
        item.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
        item.setWatermarkable(cursor.getInt(cursor.getColumnIndexOrThrow("watermarkable")));
        item.setKeyNumber(cursor.getInt(cursor.getColumnIndexOrThrow("key_number")));
        return item;
    }

    /**
     * Keeps how far the user got in a file (percent; 100 watched to the end) until it is sent.
     */
    public void INSERT_VIEW_File(String id, int percent, String userUuid) {
        // Loads the user's whole map to look up one id. A mark is only ever raised: with 60
        // stored, a new 40 or 60 returns early, while 80 replaces the row.
        Integer before = SELECT_VIEW_Files(userUuid).get(id);
        if (before != null && before >= percent)
            return;
        // Deleting and then inserting keeps one row per file and user, because the table has no
        // unique key to replace on.
        db.delete("view_file", "id = ? AND user_id = ?", new String[]{id, userUuid});
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("percent", percent);
        values.put("user_id", userUuid);
        db.insert("view_file", null, values);
    }

    /**
     * The user's marks not sent yet: file uuid to percent.
     */
    public Map<String, Integer> SELECT_VIEW_Files(String userUuid) {
        Map<String, Integer> marks = new LinkedHashMap<>();
        // Read in _id order, so the LinkedHashMap keeps insert order; if one id has several rows,
        // the later put wins.
        try (Cursor cursor = db.query("view_file", new String[]{"id", "percent"}, "user_id = ?", new String[]{userUuid}, null, null, "_id")) {
            while (cursor.moveToNext())
                marks.put(cursor.getString(0), cursor.getInt(1));
        }
        return marks;
    }

    public void DELETE_VIEW_Files(String userUuid) {
        db.delete("view_file", "user_id = ?", new String[]{userUuid});
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Column names must match the keys used in INSERT_Files and file(). sort is TEXT but
            // is read with getInt, which SQLite converts from numeric text.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT, status INTEGER,"
                    + " token TEXT, size TEXT, time TEXT, type INTEGER, sort TEXT, img TEXT, user_id TEXT, is_free INTEGER,"
                    + " name_course TEXT, name_train TEXT, id_course TEXT, id_train TEXT, img_train TEXT, course_img TEXT,"
                    + " description TEXT, watermarkable INTEGER, key_number INTEGER)");
            db.execSQL("CREATE TABLE fav_file (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT)");
            db.execSQL("CREATE TABLE story (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT)");
            db.execSQL("CREATE TABLE channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT)");
            db.execSQL("CREATE TABLE view_file (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, percent INTEGER, user_id TEXT)");
        }

        /**
         * Runs only when DATABASE_VERSION rises above the stored version. Since it does nothing,
         * existing tables keep their old columns.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
