// Stand-in for DBFlow 3's ModelContainer (com.raizlabs.android.dbflow): a model's column values held
// by column name.
package com.raizlabs.android.dbflow.structure.container;

import java.util.HashMap;
import java.util.Map;

public abstract class ModelContainer<T, D> {

    private final Map<String, Object> values = new HashMap<>();

    public void put(String columnName, Object value) {
        values.put(columnName, value);
    }

    /** The column holds no value: strings read as null, numbers as 0. */
    public void putDefault(String columnName) {
        values.remove(columnName);
    }

    public String getStringValue(String columnName) {
        Object value = values.get(columnName);
        return value != null ? String.valueOf(value) : null;
    }

    public long getLngValue(String columnName) {
        Object value = values.get(columnName);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    public int getIntValue(String columnName) {
        Object value = values.get(columnName);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
