// Stand-in for DBFlow's BaseProperty (com.raizlabs.android.dbflow): a column of a model's table.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public abstract class BaseProperty implements IProperty {

    private final String columnName;

    /**
     * The table argument is ignored in this stub; DBFlow's BaseProperty keeps it as the property's
     * table.
     */
    protected BaseProperty(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    /** The quoted column name, the key of the column in ContentValues and in SQL. */
    public String getCursorKey() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getQuery() {
        return getCursorKey();
    }
}
