/*
 * Maps DownloadInfo objects to and from rows of a SQLite table through DBFlow's ModelAdapter. Each
 * model field is paired with a typed column property, and fields are bound to content values or
 * statement placeholders in the same column order as the SQL strings the class returns. The id
 * column is the autoincrement key: inserts leave it out and the new row id is written back through
 * updateAutoIncrement, while update, delete and exists match rows by id. The status enum is stored
 * as its name text and read back with valueOf. It becomes null when the stored text is absent or
 * no longer names a constant.
 */
package com.valdelio.ebooksystem.downloader;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify
 */
public final class DownloadInfo_Table extends ModelAdapter<DownloadInfo> {
    public static final Property<Long> id = new Property<Long>(DownloadInfo.class, "id");

    public static final Property<String> userId = new Property<String>(DownloadInfo.class, "userId");

    /**
     * Pairs the TEXT column type with the Status enum type held by the model, since status is
     * stored as the enum's name.
     */
    public static final WrapperProperty<String, DownloadInfo.Status> status = new WrapperProperty<String, DownloadInfo.Status>(DownloadInfo.class, "status");

    public static final Property<String> url = new Property<String>(DownloadInfo.class, "url");

    public static final Property<String> filePath = new Property<String>(DownloadInfo.class, "filePath");

    public static final Property<Long> currentBytes = new Property<Long>(DownloadInfo.class, "currentBytes");

    public static final Property<Long> totalBytes = new Property<Long>(DownloadInfo.class, "totalBytes");

    public static final Property<String> taskId = new Property<String>(DownloadInfo.class, "taskId");

    /**
     * Listed in the same order as the columns in the creation and compiled insert queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, userId, status, url, filePath, currentBytes, totalBytes, taskId};

    public DownloadInfo_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<DownloadInfo> getModelClass() {
        return DownloadInfo.class;
    }

    @Override
    public final DownloadInfo newInstance() {
        return new DownloadInfo();
    }

    @Override
    public final Property getProperty(String columnName) {
        // The cases only match backtick-quoted names, so a bare name such as url is quoted to
        // `url` first; any name outside these eight columns throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`userId`": {
                return userId;
            }
            case "`status`": {
                return status;
            }
            case "`url`": {
                return url;
            }
            case "`filePath`": {
                return filePath;
            }
            case "`currentBytes`": {
                return currentBytes;
            }
            case "`totalBytes`": {
                return totalBytes;
            }
            case "`taskId`": {
                return taskId;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(DownloadInfo model, Number id) {
        // Receives the row id SQLite assigned on insert and narrows it to the long field.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(DownloadInfo model) {
        return model.id;
    }

    @Override
    public final ModelSaver<DownloadInfo> createSingleModelSaver() {
        // The saver inserts with getInsertStatementQuery, which has no id column, and then hands
        // the generated key to updateAutoIncrement.
        return new AutoIncrementModelSaver<DownloadInfo>();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, DownloadInfo model) {
        // id is left out so SQLite assigns it; a null status is stored as SQL NULL rather than
        // failing on name().
        values.put("`userId`", model.userId);
        values.put("`status`", model.status != null ? model.status.name() : null);
        values.put("`url`", model.url);
        values.put("`filePath`", model.filePath);
        values.put("`currentBytes`", model.currentBytes);
        values.put("`totalBytes`", model.totalBytes);
        values.put("`taskId`", model.taskId);
    }

    @Override
    public final void bindToContentValues(ContentValues values, DownloadInfo model) {
        // Adds the key first and then reuses the insert fields, so all eight columns are present.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DownloadInfo model, int start) {
        // Placeholders are 1-based and shifted by start. With start 0 they fill the seven slots of
        // the insert query; with start 1 they fill slots 2 to 8 of the compiled query.
        statement.bindStringOrNull(1 + start, model.userId);
        statement.bindStringOrNull(2 + start, model.status != null ? model.status.name() : null);
        statement.bindStringOrNull(3 + start, model.url);
        statement.bindStringOrNull(4 + start, model.filePath);
        statement.bindLong(5 + start, model.currentBytes);
        statement.bindLong(6 + start, model.totalBytes);
        statement.bindStringOrNull(7 + start, model.taskId);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, DownloadInfo model) {
        // id takes slot 1, so the remaining fields shift by one; for example, userId binds at 1 +
        // 1 = 2.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DownloadInfo model) {
        // The update query has nine placeholders: eight SET values followed by the WHERE id. Both
        // bind the same model.id, so an update rewrites a row without moving its key.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.userId);
        statement.bindStringOrNull(3, model.status != null ? model.status.name() : null);
        statement.bindStringOrNull(4, model.url);
        statement.bindStringOrNull(5, model.filePath);
        statement.bindLong(6, model.currentBytes);
        statement.bindLong(7, model.totalBytes);
        statement.bindStringOrNull(8, model.taskId);
        // Slot 9 is the WHERE `id`=? condition that selects the row.
        statement.bindLong(9, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, DownloadInfo model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, DownloadInfo model) {
        // These getters fall back to a default instead of failing when the column is absent or
        // NULL.
        model.id = cursor.getLongOrDefault("id");
        model.userId = cursor.getStringOrDefault("userId");
        // The index is looked up directly so a missing column (-1) or NULL value can be caught
        // before valueOf, which cannot take null.
        int index_status = cursor.getColumnIndex("status");
        if (index_status != -1 && !cursor.isNull(index_status)) {
            // catch for missing enum, enums can change name and we don't want it to crash. We catch the exception here.
            try {
                model.status = DownloadInfo.Status.valueOf(cursor.getString(index_status));
            } catch (IllegalArgumentException e) {
                model.status = null;
            }
        } else {
            model.status = null;
        }

        model.url = cursor.getStringOrDefault("url");
        model.filePath = cursor.getStringOrDefault("filePath");
        model.currentBytes = cursor.getLongOrDefault("currentBytes");
        model.totalBytes = cursor.getLongOrDefault("totalBytes");
        model.taskId = cursor.getStringOrDefault("taskId");
    }

    @Override
    public final boolean exists(DownloadInfo model, DatabaseWrapper wrapper) {
        // An id of 0 or below counts as never saved, because autoincrement keys start at 1; the
        // count query only runs for positive ids.
        return model.id > 0 &&
                SQLite.selectCountOf()
                        .from(DownloadInfo.class).where(getPrimaryConditionClause(model))
                        .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DownloadInfo model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The row is identified by the id key alone.
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // The column order here must match ALL_COLUMN_PROPERTIES and the binding methods, since
        // positional binds depend on it.
        return "CREATE TABLE IF NOT EXISTS `DownloadInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `status` TEXT, `url` TEXT, `filePath` TEXT, `currentBytes` INTEGER, `totalBytes` INTEGER, `taskId` TEXT)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Its seven placeholders match bindToInsertStatement with start 0; SQLite fills id.
        return "INSERT INTO `DownloadInfo`(`userId`,`status`,`url`,`filePath`,`currentBytes`,`totalBytes`,`taskId`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // It includes id, so it pairs with bindToStatement, which binds id at slot 1.
        return "INSERT INTO `DownloadInfo`(`id`,`userId`,`status`,`url`,`filePath`,`currentBytes`,`totalBytes`,`taskId`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The WHERE id is the ninth placeholder, bound separately from the SET id in
        // bindToUpdateStatement.
        return "UPDATE `DownloadInfo` SET `id`=?,`userId`=?,`status`=?,`url`=?,`filePath`=?,`currentBytes`=?,`totalBytes`=?,`taskId`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Its single placeholder is filled by bindToDeleteStatement with the model's id.
        return "DELETE FROM `DownloadInfo` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        // Returned already backtick-quoted, matching the quoting used in the query strings above.
        return "`DownloadInfo`";
    }
}
