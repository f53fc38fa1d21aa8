// Stand-in for DBFlow's Select (com.raizlabs.android.dbflow): SELECT columns FROM a model's table.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.Collections;

public class Select {

    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        StringBuilder query = new StringBuilder("SELECT ");
        if (properties.length == 0) {
            query.append('*');
        }
        for (int i = 0; i < properties.length; i++) {
            query.append(i > 0 ? "," : "").append(properties[i].getQuery());
        }
        query.append(" FROM ").append(From.tableName(table));
        boolean count = properties.length == 1 && properties[0] instanceof Method
                && ((Method) properties[0]).isCount();
        return new From<>(table, query.toString(), Collections.emptyList(), true, count);
    }
}
