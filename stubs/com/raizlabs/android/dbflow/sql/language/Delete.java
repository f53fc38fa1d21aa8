// Stand-in for DBFlow's Delete (com.raizlabs.android.dbflow): DELETE FROM a model's table.
package com.raizlabs.android.dbflow.sql.language;

import java.util.Collections;

public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, "DELETE FROM " + From.tableName(table), Collections.emptyList(), false, false);
    }
}
