// Stand-in for DBFlow's AutoIncrementModelSaver (com.raizlabs.android.dbflow): the saver of a table
// with an auto-increment key. ModelSaver already leaves the key to SQLite on insert and writes the
// new id back, so nothing differs.
package com.raizlabs.android.dbflow.sql.saveable;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {
}
