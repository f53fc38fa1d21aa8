// Stand-in for DBFlow's DatabaseWrapper (com.raizlabs.android.dbflow): the open SQLiteDatabase that
// migrations, exists checks and the query classes run their SQL on. Values go in as bind arguments.
package com.raizlabs.android.dbflow.structure.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String query) {
        database.execSQL(query);
    }

    public void execSQL(String query, Object[] bindArgs) {
        database.execSQL(query, bindArgs);
    }

    public Cursor rawQuery(String query, String[] selectionArgs) {
        return database.rawQuery(query, selectionArgs);
    }

    public long insert(String table, ContentValues values) {
        // insertOrThrow throws SQLException on a failed insert rather than giving -1 as DBFlow's
        // wrapper does, so ModelSaver's -1 checks never see a failure.
        return database.insertOrThrow(table, null, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }
}
