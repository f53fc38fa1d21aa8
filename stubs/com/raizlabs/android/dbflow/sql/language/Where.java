// Stand-in for DBFlow's Where (com.raizlabs.android.dbflow): the conditions and order of a statement,
// and the calls that run it on the table's database. Values go in as bind arguments.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final From<T> from;

    private final OperatorGroup conditions = OperatorGroup.clause();

    private final StringBuilder orderBy = new StringBuilder();

    Where(From<T> from, SQLOperator... conditions) {
        this.from = from;
        for (SQLOperator condition : conditions) {
            this.conditions.and(condition);
        }
    }

    /** An update's conditions, as DBFlow's Set.where gives them. */
    public Where<T> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            this.conditions.and(condition);
        }
        return this;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.append(orderBy.length() > 0 ? "," : "").append(property.getQuery())
                .append(ascending ? " ASC" : " DESC");
        return this;
    }

    Class<T> getTable() {
        return from.table;
    }

    boolean isSelect() {
        return from.select;
    }

    /**
     * Unlike DBFlow, which writes each value into the SQL text, this stub writes a ? and collects
     * the values in args so that they match the placeholders in order: the head's values come
     * first (an update's SET values), then the conditions' values. rawQuery calls get these values
     * as strings through toStrings, and execSQL gets them as objects.
     */
    private String getQuery(List<Object> args) {
        StringBuilder query = new StringBuilder(from.head);
        args.addAll(from.headArgs);
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        if (orderBy.length() > 0) {
            query.append(" ORDER BY ").append(orderBy);
        }
        return query.toString();
    }

    private static String[] toStrings(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        return strings;
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
    }

    private FlowCursor select(String suffix) {
        List<Object> args = new ArrayList<>();
        String query = getQuery(args) + suffix;
        return FlowCursor.from(database().rawQuery(query, toStrings(args)));
    }

    /** A SELECT gives its cursor; a DELETE or UPDATE is run and gives null. */
    public FlowCursor query() {
        if (!from.select) {
            execute();
            return null;
        }
        return select("");
    }

    public void execute() {
        if (from.select) {
            select("").close();
            return;
        }
        List<Object> args = new ArrayList<>();
        String query = getQuery(args);
        database().execSQL(query, args.toArray());
    }

    public List<T> queryList() {
        return new CursorResult<>(from.table, select("")).toListClose();
    }

    /** The first row, or null when nothing matches. */
    public T querySingle() {
        List<T> list = new CursorResult<>(from.table, select(" LIMIT 1")).toListClose();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The value of a COUNT query; for any other SELECT, the number of its rows. */
    public long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String query = getQuery(args);
        if (!from.countQuery) {
            query = "SELECT COUNT(*) FROM (" + query + ")";
        }
        Cursor cursor = wrapper.rawQuery(query, toStrings(args));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }
}
