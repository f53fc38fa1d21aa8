/*
 * Declares the DBFlow database named by NAME at schema VERSION, with foreign key support switched
 * on.
 */
package com.valdelio.ebooksystem.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION
        , foreignKeysSupported = true)

public class AppDatabase {

    public static final String NAME = "database";
    public static final int VERSION = 13;
}
