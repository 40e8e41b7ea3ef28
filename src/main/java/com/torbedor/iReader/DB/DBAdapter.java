/*
 * Keeps the bookshelf's books in the SQLite table booklist of book.db, one row per book with its
 * book id, type and name, and answers whether a book is present. getInstance returns a shared
 * adapter that is rebuilt when APP's context changes. Both queries go through exists, which reads
 * at most one row.
 */
package com.torbedor.iReader.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.APP;

/** The app's book database: the bookshelf's books, one row each. */
public class DBAdapter extends SQLiteOpenHelper {

    public static final String TABLE_BOOK = "booklist";

    private static DBAdapter sInstance;

    private final Context context;

    /**
     * Uses version 1 and the default cursor factory; onCreate builds the table when the database
     * is first opened.
     */
    private DBAdapter(Context context) {
        super(context, "book.db", null, 1);
        this.context = context;
    }

    /** One adapter per application context. */
    public static synchronized DBAdapter getInstance() {
        // Rebuilt when APP's context is a different object from the one held, so APP.init must
        // have run first.
        if (sInstance == null || sInstance.context != APP.getAppContext()) sInstance = new DBAdapter(APP.getAppContext());
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_BOOK + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, bookid INTEGER, type INTEGER, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Matches on the book id alone, whatever the type.
     */
    public boolean queryBookIDIsExist(int bookId) {
        return exists("bookid = ?", String.valueOf(bookId));
    }

    /** Whether a book of this type (voice albums and the like) is on the shelf. */
    public boolean queryBookExist(int type, int bookId) {
        return exists("bookid = ? AND type = ?", String.valueOf(bookId), String.valueOf(type));
    }

    private boolean exists(String where, String... args) {
        // Selects only _id with a limit of "1"; moveToFirst is true when at least one row matched,
        // and try-with-resources closes the cursor.
        try (Cursor cursor = getReadableDatabase().query(TABLE_BOOK, new String[]{"_id"}, where, args, null, null, null, "1")) {
            return cursor.moveToFirst();
        }
    }
}
