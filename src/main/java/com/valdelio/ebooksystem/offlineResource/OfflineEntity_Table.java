/*
 * Maps OfflineEntity objects to rows of the `OfflineEntity` SQLite table through DBFlow's
 * ModelAdapter contract. Static Property objects name the 26 columns for query building. The bind
 * methods copy model getters either into ContentValues or into the numbered placeholders of the
 * SQL strings at the bottom of the class, and loadFromCursor copies a row back through the
 * setters. Each bind method's positions must match the column order of its paired query string, so
 * adding or reordering a column means editing the Property list, the creation query, every query
 * string and every bind method together. auto_id is the single key: the plain insert leaves it out
 * so SQLite generates it, while update, delete and existence checks find rows by it.
 */
package com.valdelio.ebooksystem.offlineResource;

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
 * Every method is final and holds no instance state beyond what the superclass keeps, so one
 * adapter instance can serve any number of OfflineEntity objects.
 */
public final class OfflineEntity_Table extends ModelAdapter<OfflineEntity> {

    public static final Property<String> form_type = new Property<>(OfflineEntity.class, "form_type");

    /**
     * The only key column; getPrimaryConditionClause, the update WHERE clause and the delete
     * statement all match on it.
     */
    public static final Property<Integer> auto_id = new Property<>(OfflineEntity.class, "auto_id");

    public static final Property<String> user_id = new Property<>(OfflineEntity.class, "user_id");

    public static final Property<String> lesson_id = new Property<>(OfflineEntity.class, "lesson_id");

    public static final Property<String> lesson_name = new Property<>(OfflineEntity.class, "lesson_name");

    public static final Property<Integer> lesson_index = new Property<>(OfflineEntity.class, "lesson_index");

    public static final Property<String> icon_url = new Property<>(OfflineEntity.class, "icon_url");

    public static final Property<String> group_id = new Property<>(OfflineEntity.class, "group_id");

    public static final Property<String> group_name = new Property<>(OfflineEntity.class, "group_name");

    public static final Property<String> group_url = new Property<>(OfflineEntity.class, "group_url");

    public static final Property<String> section_id = new Property<>(OfflineEntity.class, "section_id");

    public static final Property<String> section_name = new Property<>(OfflineEntity.class, "section_name");

    /**
     * Stored as an INTEGER column; the bind methods write 1 or 0, and loadFromCursor reads it back
     * as a boolean.
     */
    public static final Property<Boolean> selected = new Property<>(OfflineEntity.class, "selected");

    public static final Property<String> media_id = new Property<>(OfflineEntity.class, "media_id");

    /**
     * A WrapperProperty whose column holds a String while the model holds an OfflineEntity.Type;
     * the bind methods store the enum constant's name().
     */
    public static final WrapperProperty<String, OfflineEntity.Type> media_type = new WrapperProperty<>(OfflineEntity.class, "media_type");

    /**
     * Same storage as media_type: the OfflineEntity.Status constant is written by name and parsed
     * back with valueOf.
     */
    public static final WrapperProperty<String, OfflineEntity.Status> media_status = new WrapperProperty<>(OfflineEntity.class, "media_status");

    public static final Property<String> media_name = new Property<>(OfflineEntity.class, "media_name");

    public static final Property<String> media_request_url = new Property<>(OfflineEntity.class, "media_request_url");

    public static final Property<String> media_download_url = new Property<>(OfflineEntity.class, "media_download_url");

    public static final Property<String> audio_url = new Property<>(OfflineEntity.class, "audio_url");

    public static final Property<String> media_duration = new Property<>(OfflineEntity.class, "media_duration");

    public static final Property<String> local_path = new Property<>(OfflineEntity.class, "local_path");

    public static final Property<Long> local_size = new Property<>(OfflineEntity.class, "local_size");

    public static final Property<Long> remote_size = new Property<>(OfflineEntity.class, "remote_size");

    public static final Property<Long> create_time = new Property<>(OfflineEntity.class, "create_time");

    public static final Property<Long> update_time = new Property<>(OfflineEntity.class, "update_time");

    /**
     * Listed in the same order as the columns in getCreationQuery, and returned as is by
     * getAllColumnProperties.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {form_type, auto_id, user_id, lesson_id, lesson_name, lesson_index, icon_url, group_id, group_name, group_url, section_id, section_name, selected, media_id, media_type, media_status, media_name, media_request_url, media_download_url, audio_url, media_duration, local_path, local_size, remote_size, create_time, update_time};

    public OfflineEntity_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<OfflineEntity> getModelClass() {
        return OfflineEntity.class;
    }

    public final OfflineEntity newInstance() {
        return new OfflineEntity();
    }

    /**
     * Resolves a column name to its static Property, for code that has a column name as text and
     * needs the typed property for a query.
     */
    public final Property getProperty(String propertyName) {
        // The case labels are all backticked, so the name is quoted first; either `auto_id` or
        // auto_id therefore reaches the same branch.
        String propName = QueryBuilder.quoteIfNeeded(propertyName);
        switch (propName) {
            case "`form_type`": {
                return form_type;
            }
            case "`auto_id`": {
                return auto_id;
            }
            case "`user_id`": {
                return user_id;
            }
            case "`lesson_id`": {
                return lesson_id;
            }
            case "`lesson_name`": {
                return lesson_name;
            }
            case "`lesson_index`": {
                return lesson_index;
            }
            case "`icon_url`": {
                return icon_url;
            }
            case "`group_id`": {
                return group_id;
            }
            case "`group_name`": {
                return group_name;
            }
            case "`group_url`": {
                return group_url;
            }
            case "`section_id`": {
                return section_id;
            }
            case "`section_name`": {
                return section_name;
            }
            case "`selected`": {
                return selected;
            }
            case "`media_id`": {
                return media_id;
            }
            case "`media_type`": {
                return media_type;
            }
            case "`media_status`": {
                return media_status;
            }
            case "`media_name`": {
                return media_name;
            }
            case "`media_request_url`": {
                return media_request_url;
            }
            case "`media_download_url`": {
                return media_download_url;
            }
            case "`audio_url`": {
                return audio_url;
            }
            case "`media_duration`": {
                return media_duration;
            }
            case "`local_path`": {
                return local_path;
            }
            case "`local_size`": {
                return local_size;
            }
            case "`remote_size`": {
                return remote_size;
            }
            case "`create_time`": {
                return create_time;
            }
            case "`update_time`": {
                return update_time;
            }
            default:
                // Any name outside the 26 columns, including a name from another table, ends here
                // rather than returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Called with the key SQLite generated for a new row. The Number is narrowed with intValue, so
     * a value above Integer.MAX_VALUE would wrap.
     */
    public final void updateAutoIncrement(OfflineEntity model, Number id) {
        model.setAutoId(id.intValue());
    }

    /**
     * Paired with updateAutoIncrement and getAutoIncrementingColumnName, these hooks let the saver
     * read the key and write it back.
     */
    public final Number getAutoIncrementingId(OfflineEntity model) {
        return model.getAutoId();
    }

    public final String getAutoIncrementingColumnName() {
        return "auto_id";
    }

    /**
     * An auto-increment saver is chosen because auto_id is declared INTEGER PRIMARY KEY
     * AUTOINCREMENT in getCreationQuery.
     */
    public final ModelSaver<OfflineEntity> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Fills all columns except auto_id, so an insert built from these values lets SQLite assign
     * the key. Keys are backticked to match the quoted column names in the queries.
     */
    public final void bindToInsertValues(ContentValues values, OfflineEntity model) {
        values.put("`form_type`", model.getForm_type());
        values.put("`user_id`", model.getUserId());
        values.put("`lesson_id`", model.getLessonId());
        values.put("`lesson_name`", model.getLessonName());
        values.put("`lesson_index`", model.getLessonIndex());
        values.put("`icon_url`", model.getIconUrl());
        values.put("`group_id`", model.getGroupId());
        values.put("`group_name`", model.getGroupName());
        values.put("`group_url`", model.getGroupUrl());
        values.put("`section_id`", model.getSectionId());
        values.put("`section_name`", model.getSectionName());
        // The boolean becomes 1 or 0 to fit the INTEGER column.
        values.put("`selected`", model.isSelected() ? 1 : 0);
        values.put("`media_id`", model.getMediaId());
        // A null enum is stored as SQL NULL; otherwise its constant name is stored, so renaming a
        // constant makes older rows read back as null in loadFromCursor.
        values.put("`media_type`", model.getType() != null ? model.getType().name() : null);
        values.put("`media_status`", model.getStatus() != null ? model.getStatus().name() : null);
        values.put("`media_name`", model.getMediaName());
        values.put("`media_request_url`", model.getMediaRequestUrl());
        values.put("`media_download_url`", model.getMediaDownloadUrl());
        values.put("`audio_url`", model.getAudioUrl());
        values.put("`media_duration`", model.getMediaDuration());
        values.put("`local_path`", model.getLocalPath());
        values.put("`local_size`", model.getLocalSize());
        values.put("`remote_size`", model.getRemoteSize());
        values.put("`create_time`", model.getCreateTime());
        values.put("`update_time`", model.getUpdateTime());
    }

    /**
     * Same as bindToInsertValues plus the key, for writes that must carry an existing auto_id,
     * such as updates through ContentValues.
     */
    public final void bindToContentValues(ContentValues values, OfflineEntity model) {
        values.put("`auto_id`", model.getAutoId());
        bindToInsertValues(values, model);
    }

    /**
     * Positions follow getInsertStatementQuery's 25 columns. start shifts every position, so with
     * start 0 form_type lands on placeholder 1 and update_time on 25.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, OfflineEntity model, int start) {
        statement.bindStringOrNull(1 + start, model.getForm_type());
        statement.bindStringOrNull(2 + start, model.getUserId());
        statement.bindStringOrNull(3 + start, model.getLessonId());
        statement.bindStringOrNull(4 + start, model.getLessonName());
        // bindLong takes a primitive long, so lesson_index and the size and time columns are bound
        // directly, never as NULL.
        statement.bindLong(5 + start, model.getLessonIndex());
        statement.bindStringOrNull(6 + start, model.getIconUrl());
        statement.bindStringOrNull(7 + start, model.getGroupId());
        statement.bindStringOrNull(8 + start, model.getGroupName());
        statement.bindStringOrNull(9 + start, model.getGroupUrl());
        statement.bindStringOrNull(10 + start, model.getSectionId());
        statement.bindStringOrNull(11 + start, model.getSectionName());
        statement.bindLong(12 + start, model.isSelected() ? 1 : 0);
        statement.bindStringOrNull(13 + start, model.getMediaId());
        statement.bindStringOrNull(14 + start, model.getType() != null ? model.getType().name() : null);
        statement.bindStringOrNull(15 + start, model.getStatus() != null ? model.getStatus().name() : null);
        statement.bindStringOrNull(16 + start, model.getMediaName());
        statement.bindStringOrNull(17 + start, model.getMediaRequestUrl());
        statement.bindStringOrNull(18 + start, model.getMediaDownloadUrl());
        statement.bindStringOrNull(19 + start, model.getAudioUrl());
        statement.bindStringOrNull(20 + start, model.getMediaDuration());
        statement.bindStringOrNull(21 + start, model.getLocalPath());
        statement.bindLong(22 + start, model.getLocalSize());
        statement.bindLong(23 + start, model.getRemoteSize());
        statement.bindLong(24 + start, model.getCreateTime());
        statement.bindLong(25 + start, model.getUpdateTime());
    }

    /**
     * Follows the column order of getCompiledStatementQuery: form_type at position 1, the key at
     * position 2, and the remaining columns from position 3 on. The insert binds are applied with an
     * offset of 1, then positions 1 and 2 are set to form_type and the key.
     */
    public final void bindToStatement(DatabaseStatement statement, OfflineEntity model) {
        // Worked example: with start 1, form_type first lands on position 2 and update_time on 26,
        // the last of the 26 placeholders; position 2 is then overwritten with auto_id on the next
        // lines.
        bindToInsertStatement(statement, model, 1);
        statement.bindStringOrNull(1, model.getForm_type());
        statement.bindLong(2, model.getAutoId());
    }

    /**
     * Positions 1 to 26 follow the SET list of getUpdateStatementQuery, including auto_id at 2, so
     * the key is rewritten with its own value.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, OfflineEntity model) {
        statement.bindStringOrNull(1, model.getForm_type());
        statement.bindLong(2, model.getAutoId());
        statement.bindStringOrNull(3, model.getUserId());
        statement.bindStringOrNull(4, model.getLessonId());
        statement.bindStringOrNull(5, model.getLessonName());
        statement.bindLong(6, model.getLessonIndex());
        statement.bindStringOrNull(7, model.getIconUrl());
        statement.bindStringOrNull(8, model.getGroupId());
        statement.bindStringOrNull(9, model.getGroupName());
        statement.bindStringOrNull(10, model.getGroupUrl());
        statement.bindStringOrNull(11, model.getSectionId());
        statement.bindStringOrNull(12, model.getSectionName());
        statement.bindLong(13, model.isSelected() ? 1 : 0);
        statement.bindStringOrNull(14, model.getMediaId());
        statement.bindStringOrNull(15, model.getType() != null ? model.getType().name() : null);
        statement.bindStringOrNull(16, model.getStatus() != null ? model.getStatus().name() : null);
        statement.bindStringOrNull(17, model.getMediaName());
        statement.bindStringOrNull(18, model.getMediaRequestUrl());
        statement.bindStringOrNull(19, model.getMediaDownloadUrl());
        statement.bindStringOrNull(20, model.getAudioUrl());
        statement.bindStringOrNull(21, model.getMediaDuration());
        statement.bindStringOrNull(22, model.getLocalPath());
        statement.bindLong(23, model.getLocalSize());
        statement.bindLong(24, model.getRemoteSize());
        statement.bindLong(25, model.getCreateTime());
        statement.bindLong(26, model.getUpdateTime());
        // Placeholder 27 is the WHERE auto_id=? condition, so the row is found by the model's
        // current key.
        statement.bindLong(27, model.getAutoId());
    }

    /**
     * Fills the single placeholder of getDeleteStatementQuery with the key.
     */
    public final void bindToDeleteStatement(DatabaseStatement statement, OfflineEntity model) {
        statement.bindLong(1, model.getAutoId());
    }

    /**
     * Reads each column by name rather than by position, so the cursor's column order does not
     * matter. The OrDefault readers give a default when a column is absent or NULL.
     */
    public final void loadFromCursor(FlowCursor cursor, OfflineEntity model) {
        model.setForm_type(cursor.getStringOrDefault("form_type"));
        model.setAutoId(cursor.getIntOrDefault("auto_id"));
        model.setUserId(cursor.getStringOrDefault("user_id"));
        model.setLessonId(cursor.getStringOrDefault("lesson_id"));
        model.setLessonName(cursor.getStringOrDefault("lesson_name"));
        model.setLessonIndex(cursor.getIntOrDefault("lesson_index"));
        model.setIconUrl(cursor.getStringOrDefault("icon_url"));
        model.setGroupId(cursor.getStringOrDefault("group_id"));
        model.setGroupName(cursor.getStringOrDefault("group_name"));
        model.setGroupUrl(cursor.getStringOrDefault("group_url"));
        model.setSectionId(cursor.getStringOrDefault("section_id"));
        model.setSectionName(cursor.getStringOrDefault("section_name"));

        // getColumnIndex returns -1 for a column the cursor lacks; a missing or NULL value both
        // leave the model unselected.
        int index_selected = cursor.getColumnIndex("selected");
        if (index_selected != -1 && !cursor.isNull(index_selected)) {
            model.setSelected(cursor.getBoolean(index_selected));
        } else {
            model.setSelected(false);
        }

        model.setMediaId(cursor.getStringOrDefault("media_id"));

        // The stored text is parsed with valueOf; a missing column, a NULL, or a name that matches
        // no Type constant all leave the type null instead of throwing.
        int index_type = cursor.getColumnIndex("media_type");
        if (index_type != -1 && !cursor.isNull(index_type)) {
            try {
                model.setType(OfflineEntity.Type.valueOf(cursor.getString(index_type)));
            } catch (IllegalArgumentException e) {
                model.setType(null);
            }
        } else {
            model.setType(null);
        }

        // The same index variable is reused for media_status, with the same null fallback for a
        // missing column, NULL, or unknown Status name.
        index_type = cursor.getColumnIndex("media_status");
        if (index_type != -1 && !cursor.isNull(index_type)) {
            try {
                model.setStatus(OfflineEntity.Status.valueOf(cursor.getString(index_type)));
            } catch (IllegalArgumentException e) {
                model.setStatus(null);
            }
        } else {
            model.setStatus(null);
        }

        model.setMediaName(cursor.getStringOrDefault("media_name"));
        model.setMediaRequestUrl(cursor.getStringOrDefault("media_request_url"));
        model.setMediaDownloadUrl(cursor.getStringOrDefault("media_download_url"));
        model.setAudioUrl(cursor.getStringOrDefault("audio_url"));
        model.setMediaDuration(cursor.getStringOrDefault("media_duration"));
        model.setLocalPath(cursor.getStringOrDefault("local_path"));
        // The size and time columns are read as longs, matching the bindLong calls used when
        // writing them.
        model.setLocalSize(cursor.getLongOrDefault("local_size"));
        model.setRemoteSize(cursor.getLongOrDefault("remote_size"));
        model.setCreateTime(cursor.getLongOrDefault("create_time"));
        model.setUpdateTime(cursor.getLongOrDefault("update_time"));
    }

    /**
     * Reports whether a row with this model's key is in the table.
     */
    public final boolean exists(OfflineEntity model, DatabaseWrapper wrapper) {
        // A key of zero or below counts as absent without running a query, since SQLite's
        // generated keys here start above zero; otherwise a count query filtered by
        // getPrimaryConditionClause decides.
        return model.getAutoId() > 0
                && SQLite.selectCountOf()
                .from(OfflineEntity.class).where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    /**
     * Builds auto_id = key as the only condition; exists uses it, and it is the clause for finding
     * this model's row.
     */
    public final OperatorGroup getPrimaryConditionClause(OfflineEntity model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(auto_id.eq(model.getAutoId()));
        return clause;
    }

    public final String getTableName() {
        return "`OfflineEntity`";
    }

    /**
     * IF NOT EXISTS makes repeated calls harmless once the table exists. auto_id is the only
     * column with a constraint, so any other column accepts NULL or duplicates.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `OfflineEntity`(`form_type` TEXT, `auto_id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` TEXT, `lesson_id` TEXT, `lesson_name` TEXT, `lesson_index` INTEGER, `icon_url` TEXT, `group_id` TEXT, `group_name` TEXT, `group_url` TEXT, `section_id` TEXT, `section_name` TEXT, `selected` INTEGER, `media_id` TEXT, `media_type` TEXT, `media_status` TEXT, `media_name` TEXT, `media_request_url` TEXT, `media_download_url` TEXT, `audio_url` TEXT, `media_duration` TEXT, `local_path` TEXT, `local_size` INTEGER, `remote_size` INTEGER, `create_time` INTEGER, `update_time` INTEGER)";
    }

    /**
     * Lists every column except auto_id, with 25 placeholders bound by bindToInsertStatement at
     * start 0.
     */
    public final String getInsertStatementQuery() {
        return "INSERT INTO `OfflineEntity`(`form_type`,`user_id`,`lesson_id`,`lesson_name`,`lesson_index`,`icon_url`,`group_id`,`group_name`,`group_url`,`section_id`,`section_name`,`selected`,`media_id`,`media_type`,`media_status`,`media_name`,`media_request_url`,`media_download_url`,`audio_url`,`media_duration`,`local_path`,`local_size`,`remote_size`,`create_time`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Lists all 26 columns, auto_id second, which is why bindToStatement binds the insert values
     * shifted by one and then sets positions 1 and 2.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `OfflineEntity`(`form_type`,`auto_id`,`user_id`,`lesson_id`,`lesson_name`,`lesson_index`,`icon_url`,`group_id`,`group_name`,`group_url`,`section_id`,`section_name`,`selected`,`media_id`,`media_type`,`media_status`,`media_name`,`media_request_url`,`media_download_url`,`audio_url`,`media_duration`,`local_path`,`local_size`,`remote_size`,`create_time`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Has 27 placeholders: 26 in the SET list and one in the WHERE clause, filled in that order by
     * bindToUpdateStatement.
     */
    public final String getUpdateStatementQuery() {
        return "UPDATE `OfflineEntity` SET `form_type`=?,`auto_id`=?,`user_id`=?,`lesson_id`=?,`lesson_name`=?,`lesson_index`=?,`icon_url`=?,`group_id`=?,`group_name`=?,`group_url`=?,`section_id`=?,`section_name`=?,`selected`=?,`media_id`=?,`media_type`=?,`media_status`=?,`media_name`=?,`media_request_url`=?,`media_download_url`=?,`audio_url`=?,`media_duration`=?,`local_path`=?,`local_size`=?,`remote_size`=?,`create_time`=?,`update_time`=? WHERE `auto_id`=?";
    }

    /**
     * Removes at most one row, since auto_id is the primary key; bindToDeleteStatement supplies
     * the value.
     */
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `OfflineEntity` WHERE `auto_id`=?";
    }
}
