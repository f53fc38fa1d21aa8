// Stand-in for DBFlow's From (com.raizlabs.android.dbflow): the statement head (SELECT / DELETE /
// UPDATE of one model's table) that where() narrows.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

public class From<T> {

    final Class<T> table;

    final String head;

    final List<Object> headArgs;

    final boolean select;

    final boolean countQuery;

    From(Class<T> table, String head, List<Object> headArgs, boolean select, boolean countQuery) {
        this.table = table;
        this.head = head;
        this.headArgs = headArgs;
        this.select = select;
        this.countQuery = countQuery;
    }

    static String tableName(Class<?> table) {
        return FlowManager.getModelAdapter(table).getTableName();
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    /** Runs the statement on every row of the table. */
    public void execute() {
        where().execute();
    }
}
