// Stand-in for DBFlow's Update (com.raizlabs.android.dbflow): UPDATE a model's table SET column = value.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class Update<T> {

    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    /** Each value is an Operator made by Property.is / eq; the rows to change can be narrowed by and(). */
    public Where<T> set(Operator<?>... values) {
        StringBuilder query = new StringBuilder("UPDATE ").append(From.tableName(table)).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            query.append(i > 0 ? "," : "").append(values[i].column).append("=?");
            args.add(values[i].sqlValue());
        }
        return new From<>(table, query.toString(), args, false, false).where();
    }
}
