// Stand-in for DBFlow's SQLiteType (com.raizlabs.android.dbflow): the column types of SQLite.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER, REAL, TEXT, BLOB
}
