// Stand-in for DBFlow's Operator (com.raizlabs.android.dbflow): one condition, column = value or
// column <= value.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {

    final String column;

    final T value;

    private final String operation;

    public Operator(String column, T value) {
        this(column, "=", value);
    }

    public Operator(String column, String operation, T value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    /** SQLite has no boolean: true and false are stored as 1 and 0; enums by name. */
    Object sqlValue() {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        if (value == null) {
            query.append(column).append(" IS NULL");
        } else {
            // The value is sent as a ? bind argument here; DBFlow instead writes it into the SQL
            // text as an escaped literal.
            query.append(column).append(operation).append("?");
            args.add(sqlValue());
        }
    }
}
