// Stand-in for DBFlow's ModelAdapter (com.raizlabs.android.dbflow): the base of the generated *_Adapter
// (and *_Table) classes. The generated code writes a model to ContentValues, reads it from a cursor,
// names its table and key condition; this class saves, updates and deletes through the ModelSaver.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract T newInstance();

    public abstract String getCreationQuery();

    public abstract String getCompiledStatementQuery();

    public abstract IProperty[] getAllColumnProperties();

    public abstract BaseProperty getProperty(String columnName);

    /** Every column but an auto-increment key. */
    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    /** The condition that finds the model's own row. */
    public abstract OperatorGroup getPrimaryConditionClause(T model);

    /** Every column, the key included. */
    public void bindToContentValues(ContentValues values, T model) {
        // DBFlow leaves this method to the generated adapter. This default reuses the insert
        // values, so an adapter that does not override it leaves an auto-increment key out of
        // updates.
        bindToInsertValues(values, model);
    }

    /** Reads a row; a generated adapter overrides this or the FlowCursor form. */
    public void loadFromCursor(Cursor cursor, T model) {
        loadFromCursor(FlowCursor.from(cursor), model);
    }

    public void loadFromCursor(FlowCursor cursor, T model) {
        loadFromCursor((Cursor) cursor, model);
    }

    /** Writes the id that SQLite gave a new row back to the model; nothing for a table without one. */
    public void updateAutoIncrement(T model, Number id) {
    }

    public ModelSaver<T> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    public synchronized ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    public boolean save(T model) {
        return getModelSaver().save(model, databaseDefinition.getWritableDatabase());
    }

    public boolean update(T model) {
        return getModelSaver().update(model, databaseDefinition.getWritableDatabase());
    }

    public boolean delete(T model) {
        return getModelSaver().delete(model, databaseDefinition.getWritableDatabase());
    }

    public boolean exists(T model) {
        return exists(model, databaseDefinition.getWritableDatabase());
    }

    // The members below are written by some generated adapters for statement-based saving, which
    // this stand-in does not use: it saves through ContentValues.

    public Number getAutoIncrementingId(T model) {
        // DBFlow throws InvalidDBConfiguration here and in getAutoIncrementingColumnName, not
        // UnsupportedOperationException, so a catch written for the former misses these.
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment key");
    }

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment key");
    }

    public String getInsertStatementQuery() {
        throw new UnsupportedOperationException();
    }

    public String getUpdateStatementQuery() {
        throw new UnsupportedOperationException();
    }

    public String getDeleteStatementQuery() {
        throw new UnsupportedOperationException();
    }

    public void bindToInsertStatement(DatabaseStatement statement, T model, int start) {
        throw new UnsupportedOperationException();
    }

    public void bindToStatement(DatabaseStatement statement, T model) {
        throw new UnsupportedOperationException();
    }

    public void bindToUpdateStatement(DatabaseStatement statement, T model) {
        throw new UnsupportedOperationException();
    }

    public void bindToDeleteStatement(DatabaseStatement statement, T model) {
        throw new UnsupportedOperationException();
    }
}
