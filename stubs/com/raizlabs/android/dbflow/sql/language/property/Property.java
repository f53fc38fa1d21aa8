// Stand-in for DBFlow's Property (com.raizlabs.android.dbflow): a typed column that makes the
// conditions of queries (eq / is / lessThanOrEq).
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> extends BaseProperty {

    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }

    /** column = value; a null value gives column IS NULL. */
    public Operator<T> eq(T value) {
        return new Operator<>(getCursorKey(), value);
    }

    public Operator<T> is(T value) {
        return eq(value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return new Operator<>(getCursorKey(), "<=", value);
    }
}
