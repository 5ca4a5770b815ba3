package garvidor.companyapp.training.Data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: downloaded files and what the user keeps offline.
 */
public class DbAdapter {

    private static final String DATABASE_NAME = "training.db";
    private static final int DATABASE_VERSION = 1;

    private final DatabaseHelper databaseHelper;
    private SQLiteDatabase db;

    public DbAdapter(Context context) {
        databaseHelper = new DatabaseHelper(context);
    }

    public void createDatabase() {
        databaseHelper.getWritableDatabase();
        databaseHelper.close();
    }

    public DbAdapter open() {
        db = databaseHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        databaseHelper.close();
    }

    public void DELETE_ALL_DATA_TABLE(String table) {
        db.delete(table, null, null);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT, status INTEGER,"
                    + " token TEXT, size TEXT, time TEXT, type INTEGER, sort TEXT, img TEXT, user_id TEXT, is_free INTEGER)");
            db.execSQL("CREATE TABLE fav_file (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT)");
            db.execSQL("CREATE TABLE story (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT)");
            db.execSQL("CREATE TABLE channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT)");
            db.execSQL("CREATE TABLE view_file (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
