/*
 * Stores one comma-joined string per mode in a single SQLite table keyed by mode. Each instance
 * reads and writes only the row for the mode it was made with. readValue returns that string, and
 * add appends a code to it after a duplicate check, replacing the row.
 */
package com.allatia.finance.a1004.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;

/**
 * One stored value per mode: the codes of that mode's custom (自选) list, comma-joined.
 */
public class CachedValueStore extends SQLiteOpenHelper {
    private final String mode;

    public CachedValueStore(Context context, String mode) {
        super(context, "cached_values.db", null, 1);
        this.mode = mode;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Making mode the primary key lets replace overwrite the mode's row instead of adding a
        // second one.
        db.execSQL("CREATE TABLE cached_value (mode TEXT PRIMARY KEY, value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every stored list rather than migrating it.
        db.execSQL("DROP TABLE IF EXISTS cached_value");
        onCreate(db);
    }

    /** The mode's value, or "" when none is stored. */
    public String readValue() {
        Cursor cursor = getReadableDatabase().query("cached_value", new String[]{"value"},
                "mode = ?", new String[]{mode}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    /** Appends the code to the list; false when it is there already. */
    public boolean add(String code) {
        String value = readValue();
        // Example: "A,B" splits into [A, B], so adding "B" returns false and adding "C" stores
        // "A,B,C".
        if (Arrays.asList(value.split(",")).contains(code)) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("mode", mode);
        // An empty value stores just the code, so the list never starts with a comma.
        values.put("value", value.length() == 0 ? code : value + "," + code);
        getWritableDatabase().replace("cached_value", null, values);
        return true;
    }
}
