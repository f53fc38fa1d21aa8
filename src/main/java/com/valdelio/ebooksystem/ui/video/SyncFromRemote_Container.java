/*
 * Maps SyncFromRemote rows between the database and DBFlow model containers, which hold column
 * values by string key instead of in typed fields. The constructor registers each column's key and
 * Java type in columnMap. The bind methods read those keys from a container and write them into
 * ContentValues or statement placeholders. loadFromCursor fills a container from a query row, and
 * toModel copies the container into a new SyncFromRemote. A row is identified by the id column
 * alone, which exists, getPrimaryConditionClause and toForeignKeyContainer all use.
 */
package com.valdelio.ebooksystem.ui.video;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * {@link ModelContainerAdapter} that binds {@link SyncFromRemote} containers to and from the DB
 * and converts them to model objects.
 */
public final class SyncFromRemote_Container extends ModelContainerAdapter<SyncFromRemote> {

    public SyncFromRemote_Container(DatabaseHolder holder, DatabaseDefinition backingDb) {
        super(backingDb);

        // Each entry pairs a container key with the Java type of its value. The keys registered
        // here are the same strings that the bind, load and toModel methods look up, so a key
        // renamed here must also be renamed in every one of those lookups.
        columnMap.put("id", long.class);

        columnMap.put("g_user_id", String.class);

        columnMap.put("course_id", String.class);

        columnMap.put("video_id", String.class);

        columnMap.put("start_time", long.class);

        columnMap.put("end_time", long.class);

        columnMap.put("video_time", long.class);

        columnMap.put("syncOk", String.class);

    }

    @Override
    @SuppressWarnings("unchecked")
    public final Class<SyncFromRemote> getModelClass() {
        return SyncFromRemote.class;
    }

    /**
     * Fills the values for an insert without id; only bindToContentValues adds id, so values built
     * here leave the id column unset.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, ModelContainer<SyncFromRemote, ?> model
            ) {

        // g_user_id, course_id, video_id and syncOk all pass through the same null check: a null
        // is written as an explicit SQL NULL, not left out of the values.
        String g_user_id = model.getStringValue("g_user_id");
        if (g_user_id != null) {
            values.put(SyncFromRemote_Table.g_user_id.getCursorKey(), g_user_id);
        } else {
            values.putNull( SyncFromRemote_Table.g_user_id.getCursorKey());
        }

        String course_id = model.getStringValue("course_id");
        if (course_id != null) {
            values.put(SyncFromRemote_Table.course_id.getCursorKey(), course_id);
        } else {
            values.putNull( SyncFromRemote_Table.course_id.getCursorKey());
        }

        String video_id = model.getStringValue("video_id");
        if (video_id != null) {
            values.put(SyncFromRemote_Table.video_id.getCursorKey(), video_id);
        } else {
            values.putNull( SyncFromRemote_Table.video_id.getCursorKey());
        }

        // The time columns are held in a primitive long here, so they are always written and never
        // put as NULL.
        long start_time = model.getLngValue("start_time");
        values.put(SyncFromRemote_Table.start_time.getCursorKey(), start_time);

        long end_time = model.getLngValue("end_time");
        values.put(SyncFromRemote_Table.end_time.getCursorKey(), end_time);

        long video_time = model.getLngValue("video_time");
        values.put(SyncFromRemote_Table.video_time.getCursorKey(), video_time);

        String syncOk = model.getStringValue("syncOk");
        if (syncOk != null) {
            values.put(SyncFromRemote_Table.syncOk.getCursorKey(), syncOk);
        } else {
            values.putNull( SyncFromRemote_Table.syncOk.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, ModelContainer<SyncFromRemote, ?> model
            ) {

        // id is put first, then bindToInsertValues adds the other seven, so the result carries all
        // eight registered columns.
        long id = model.getLngValue("id");

        values.put(SyncFromRemote_Table.id.getCursorKey(), id);
        bindToInsertValues(values, model);
    }

    /**
     * Binds the seven non-id columns to consecutive placeholders after start: with start 0,
     * g_user_id goes to placeholder 1 and syncOk to 7.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<SyncFromRemote, ?> model,
                                             int start) {

        String g_user_id = model.getStringValue("g_user_id");
        if (g_user_id != null) {
            statement.bindString(1 + start, g_user_id);
        } else {
            statement.bindNull(1 + start );
        }

        String course_id = model.getStringValue("course_id");
        if (course_id != null) {
            statement.bindString(2 + start, course_id);
        } else {
            statement.bindNull(2 + start );
        }

        String video_id = model.getStringValue("video_id");
        if (video_id != null) {
            statement.bindString(3 + start, video_id);
        } else {
            statement.bindNull(3 + start );
        }

        long start_time = model.getLngValue("start_time");
        statement.bindLong(4 + start, start_time);

        long end_time = model.getLngValue("end_time");
        statement.bindLong(5 + start, end_time);

        long video_time = model.getLngValue("video_time");
        statement.bindLong(6 + start, video_time);

        String syncOk = model.getStringValue("syncOk");
        if (syncOk != null) {
            statement.bindString(7 + start, syncOk);
        } else {
            statement.bindNull(7 + start );
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ModelContainer<SyncFromRemote, ?> model
            ) {

        long id = model.getLngValue("id");

        // id takes placeholder 1, and passing start 1 shifts the others up by one, so g_user_id
        // lands on 2 and syncOk on 8.
        statement.bindLong(1 , id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(ModelContainer<SyncFromRemote, ?> model, DatabaseWrapper wrapper) {
        // An id of zero or less counts as not stored and returns false without querying; otherwise
        // a COUNT over rows matching the id decides the result.
        return model.getLngValue("id") > 0 && new Select(Method.count()).from(SyncFromRemote.class)
                .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<SyncFromRemote, ?> model
            ) {
        // Matches on id only, and exists relies on this clause, so rows are told apart solely by
        // their id.
        ConditionGroup conditionGroup = ConditionGroup.clause();

        conditionGroup.and(SyncFromRemote_Table.id.eq(model.getLngValue("id")));
        return conditionGroup;
    }

    @Override
    public final SyncFromRemote toModel(ModelContainer<SyncFromRemote, ?> model) {
        // A fresh object is built on each call, so changing the result's fields does not change
        // the container.
        SyncFromRemote SyncFromRemote = new SyncFromRemote();

        SyncFromRemote.id = model.getLngValue("id");
        SyncFromRemote.g_user_id = model.getStringValue("g_user_id");
        SyncFromRemote.course_id = model.getStringValue("course_id");
        SyncFromRemote.video_id = model.getStringValue("video_id");
        SyncFromRemote.start_time = model.getLngValue("start_time");
        SyncFromRemote.end_time = model.getLngValue("end_time");
        SyncFromRemote.video_time = model.getLngValue("video_time");
        SyncFromRemote.syncOk = model.getStringValue("syncOk");
        return SyncFromRemote;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<SyncFromRemote, ?> model
            ) {
        // A column missing from the cursor (index -1) or holding SQL NULL stores the container's
        // default for that key, so a query that selects only some columns still loads without
        // error.
        int index_id = cursor.getColumnIndex("id");
        if(index_id != -1 && !cursor.isNull(index_id)) {
                        model.put("id", cursor.getLong(index_id));
        } else {
        model.putDefault("id");
        }

        int index_g_user_id = cursor.getColumnIndex("g_user_id");
        if(index_g_user_id != -1 && !cursor.isNull(index_g_user_id)) {
                        model.put("g_user_id", cursor.getString(index_g_user_id));
        } else {
        model.putDefault("g_user_id");
        }

        int index_course_id = cursor.getColumnIndex("course_id");
        if(index_course_id != -1 && !cursor.isNull(index_course_id)) {
                        model.put("course_id", cursor.getString(index_course_id));
        } else {
        model.putDefault("course_id");
        }

        int index_video_id = cursor.getColumnIndex("video_id");
        if(index_video_id != -1 && !cursor.isNull(index_video_id)) {
                        model.put("video_id", cursor.getString(index_video_id));
        } else {
        model.putDefault("video_id");
        }

        int index_start_time = cursor.getColumnIndex("start_time");
        if(index_start_time != -1 && !cursor.isNull(index_start_time)) {
                        model.put("start_time", cursor.getLong(index_start_time));
        } else {
        model.putDefault("start_time");
        }

        int index_end_time = cursor.getColumnIndex("end_time");
        if(index_end_time != -1 && !cursor.isNull(index_end_time)) {
                        model.put("end_time", cursor.getLong(index_end_time));
        } else {
        model.putDefault("end_time");
        }

        int index_video_time = cursor.getColumnIndex("video_time");
        if(index_video_time != -1 && !cursor.isNull(index_video_time)) {
                        model.put("video_time", cursor.getLong(index_video_time));
        } else {
        model.putDefault("video_time");
        }

        int index_syncOk = cursor.getColumnIndex("syncOk");
        if(index_syncOk != -1 && !cursor.isNull(index_syncOk)) {
                        model.put("syncOk", cursor.getString(index_syncOk));
        } else {
        model.putDefault("syncOk");
        }

    }

    @Override
    public final String getTableName() {
        // Backticks let the name be placed directly into SQL text.
        return "`SyncFromRemote`";
    }

    @Override
    public final ForeignKeyContainer<SyncFromRemote> toForeignKeyContainer(SyncFromRemote model
            ) {
        // Holds only the id value, the same key that getPrimaryConditionClause matches on.
        ForeignKeyContainer<SyncFromRemote> foreignKeyContainer =
                new ForeignKeyContainer<>(SyncFromRemote.class);
        foreignKeyContainer.put(SyncFromRemote_Table.id, model.id);

        return foreignKeyContainer;
    }
}
