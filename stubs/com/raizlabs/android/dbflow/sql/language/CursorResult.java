// Stand-in for DBFlow's CursorResult (com.raizlabs.android.dbflow): the rows of a query, turned into
// models by the table's generated adapter.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class CursorResult<T> {

    private final Class<T> table;

    private final Cursor cursor;

    CursorResult(Class<T> table, Cursor cursor) {
        this.table = table;
        this.cursor = cursor;
    }

    /** Every row as a model; the cursor is closed afterwards. */
    public List<T> toListClose() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> models = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
