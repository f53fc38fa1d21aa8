// Stand-in for DBFlow's ModelSaver (com.raizlabs.android.dbflow): inserts, updates and deletes one
// model's row through its adapter's ContentValues and key condition (values as bind arguments).
package com.raizlabs.android.dbflow.sql.saveable;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class ModelSaver<T> {

    private ModelAdapter<T> modelAdapter;

    public void setModelAdapter(ModelAdapter<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    /** Updates the model's row when it exists, else inserts one. */
    public boolean save(T model, DatabaseWrapper wrapper) {
        // DBFlow's saver also tells model change listeners after each save, insert, update and
        // delete, but this stub tells no one.
        if (modelAdapter.exists(model, wrapper)) {
            return update(model, wrapper);
        }
        return insert(model, wrapper) > -1;
    }

    /** Inserts a row and gives its id, which also goes back into an auto-increment model. */
    public long insert(T model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        modelAdapter.bindToInsertValues(values, model);
        long id = wrapper.insert(modelAdapter.getTableName(), values);
        if (id > -1) {
            modelAdapter.updateAutoIncrement(model, id);
        }
        return id;
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        modelAdapter.bindToContentValues(values, model);
        List<Object> args = new ArrayList<>();
        String where = primaryCondition(model, args);
        return wrapper.update(modelAdapter.getTableName(), values, where, toStrings(args)) > 0;
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String where = primaryCondition(model, args);
        // DBFlow's saver also sets an auto-increment model's id back to 0 after a delete, but here
        // the model keeps its old id.
        return wrapper.delete(modelAdapter.getTableName(), where, toStrings(args)) > 0;
    }

    private String primaryCondition(T model, List<Object> args) {
        StringBuilder where = new StringBuilder();
        modelAdapter.getPrimaryConditionClause(model).appendConditionToQuery(where, args);
        return where.toString();
    }

    private static String[] toStrings(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        return strings;
    }
}
