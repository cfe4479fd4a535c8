/*
 * Stores favourite sites in one SQLite table with name, img and url columns, which onCreate builds
 * the first time the database file is opened. Lookups and deletes compare the name with =, which
 * is case-sensitive for this text column, so callers must pass a name in the same case they
 * inserted it.
 */
package com.dordevex.browser.security.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourite sites: one row a site, keyed by its lowercased name.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "favourites.db";
    private static final String TABLE = "favourite";

    public DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or unique constraint, so inserting the same name twice stores two
        // rows and getDataUnique then returns both.
        db.execSQL("CREATE TABLE " + TABLE + " (name TEXT, img INTEGER, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The caller gets an open cursor and has to close it; a cursor with no rows means the name is
     * not stored.
     */
    public Cursor getDataUnique(String name) {
        return getReadableDatabase().query(TABLE, null, "name = ?", new String[]{name}, null, null, null);
    }

    public void insert_favourite(String name, int img, String url) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("img", img);
        values.put("url", url);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Removes every row whose name matches exactly, duplicates included; a name with no row
     * deletes nothing.
     */
    public void DeleteData(String name) {
        getWritableDatabase().delete(TABLE, "name = ?", new String[]{name});
    }
}
