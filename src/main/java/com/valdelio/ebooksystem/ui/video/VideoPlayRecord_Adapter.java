/*
 * Saves, updates and loads VideoPlayRecord rows by reading and writing the object's fields
 * directly. Two SQL texts drive the binding. getInsertStatementQuery lists 16 columns without id
 * and is filled by bindToInsertStatement, so SQLite assigns id through AUTOINCREMENT and
 * updateAutoIncrement writes it back to the object. getCompiledStatementQuery lists all 17 columns
 * and is filled by bindToStatement with id first. loadFromCursor resets each field when its column
 * is absent or NULL, while exists and getPrimaryConditionClause identify a row by id alone. The
 * column order in both INSERT texts, the bind methods and getCreationQuery must stay in step.
 */
package com.valdelio.ebooksystem.ui.video;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * The {@link ModelAdapter} that contains logic to save, delete, update and
 * load the {@link VideoPlayRecord} into the DB.
 */
public final class VideoPlayRecord_Adapter extends ModelAdapter<VideoPlayRecord> {

    public VideoPlayRecord_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Class<VideoPlayRecord> getModelClass() {
        return VideoPlayRecord.class;
    }

    @Override
    public final String getTableName() {
        return "`VideoPlayRecord`";
    }

    /**
     * Copies the id that the database assigned into the model, so later exists checks and id-based
     * lookups find the new row.
     */
    @Override
    public final void updateAutoIncrement(VideoPlayRecord model, Number id) {
        model.id = id.longValue();
    }

    /**
     * Together with getAutoIncrementingColumnName, tells the library which column is
     * auto-incremented and what the model's current value for it is.
     */
    @Override
    public final Number getAutoIncrementingId(VideoPlayRecord model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return VideoPlayRecord_Table.ALL_COLUMN_PROPERTIES;
    }

    /**
     * Writes every column except id, so an insert built from these values lets the database pick
     * the id. Each String field is written as an explicit NULL when it is null. The numeric fields
     * (lessonIndex, videoPlayProgress, updateTime, sectionId, durationTimeStamp) are written
     * without any null check.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, VideoPlayRecord model
        ) {

        if (model.userId != null) {
            values.put(VideoPlayRecord_Table.userId.getCursorKey(), model.userId);
        } else {
            values.putNull( VideoPlayRecord_Table.userId.getCursorKey());
        }

        if (model.coursePicUrl != null) {
            values.put(VideoPlayRecord_Table.coursePicUrl.getCursorKey(), model.coursePicUrl);
        } else {
            values.putNull( VideoPlayRecord_Table.coursePicUrl.getCursorKey());
        }

        if (model.courseId != null) {
            values.put(VideoPlayRecord_Table.courseId.getCursorKey(), model.courseId);
        } else {
            values.putNull( VideoPlayRecord_Table.courseId.getCursorKey());
        }

        if (model.courseUrl != null) {
            values.put(VideoPlayRecord_Table.courseUrl.getCursorKey(), model.courseUrl);
        } else {
            values.putNull( VideoPlayRecord_Table.courseUrl.getCursorKey());
        }

        if (model.courseTitle != null) {
            values.put(VideoPlayRecord_Table.courseTitle.getCursorKey(), model.courseTitle);
        } else {
            values.putNull( VideoPlayRecord_Table.courseTitle.getCursorKey());
        }

        if (model.lessonId != null) {
            values.put(VideoPlayRecord_Table.lessonId.getCursorKey(), model.lessonId);
        } else {
            values.putNull( VideoPlayRecord_Table.lessonId.getCursorKey());
        }

        if (model.lessonTitle != null) {
            values.put(VideoPlayRecord_Table.lessonTitle.getCursorKey(), model.lessonTitle);
        } else {
            values.putNull( VideoPlayRecord_Table.lessonTitle.getCursorKey());
        }

        values.put(VideoPlayRecord_Table.lessonIndex.getCursorKey(), model.lessonIndex);

        if (model.videoId != null) {
            values.put(VideoPlayRecord_Table.videoId.getCursorKey(), model.videoId);
        } else {
            values.putNull( VideoPlayRecord_Table.videoId.getCursorKey());
        }

        values.put(VideoPlayRecord_Table.videoPlayProgress.getCursorKey(), model.videoPlayProgress);

        values.put(VideoPlayRecord_Table.updateTime.getCursorKey(), model.updateTime);

        if (model.sectionName != null) {
            values.put(VideoPlayRecord_Table.sectionName.getCursorKey(), model.sectionName);
        } else {
            values.putNull( VideoPlayRecord_Table.sectionName.getCursorKey());
        }

        values.put(VideoPlayRecord_Table.sectionId.getCursorKey(), model.sectionId);

        values.put(VideoPlayRecord_Table.durationTimeStamp.getCursorKey(), model.durationTimeStamp);

        // duration is a String stored as TEXT, while durationTimeStamp beside it is written as a
        // number, so the two go through different paths.
        if (model.duration != null) {
            values.put(VideoPlayRecord_Table.duration.getCursorKey(), model.duration);
        } else {
            values.putNull( VideoPlayRecord_Table.duration.getCursorKey());
        }

        if (model.formType != null) {
            values.put(VideoPlayRecord_Table.formType.getCursorKey(), model.formType);
        } else {
            values.putNull( VideoPlayRecord_Table.formType.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, VideoPlayRecord model
        ) {

        // id goes in first, then the remaining 16 columns, giving the full 17-column set used when
        // a row is written together with its id.
        values.put(VideoPlayRecord_Table.id.getCursorKey(), model.id);
        bindToInsertValues(values, model);
    }

    /**
     * Placeholder order follows getInsertStatementQuery. With start 0, userId binds to 1,
     * lessonIndex to 8 and formType to 16, the last of its 16 placeholders. The numeric fields,
     * including lessonIndex and sectionId, all go through bindLong.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, VideoPlayRecord model,
                                             int start) {

        if (model.userId != null) {
            statement.bindString(1 + start, model.userId);
        } else {
            statement.bindNull(1 + start );
        }

        if (model.coursePicUrl != null) {
            statement.bindString(2 + start, model.coursePicUrl);
        } else {
            statement.bindNull(2 + start );
        }

        if (model.courseId != null) {
            statement.bindString(3 + start, model.courseId);
        } else {
            statement.bindNull(3 + start );
        }

        if (model.courseUrl != null) {
            statement.bindString(4 + start, model.courseUrl);
        } else {
            statement.bindNull(4 + start );
        }

        if (model.courseTitle != null) {
            statement.bindString(5 + start, model.courseTitle);
        } else {
            statement.bindNull(5 + start );
        }

        if (model.lessonId != null) {
            statement.bindString(6 + start, model.lessonId);
        } else {
            statement.bindNull(6 + start );
        }

        if (model.lessonTitle != null) {
            statement.bindString(7 + start, model.lessonTitle);
        } else {
            statement.bindNull(7 + start );
        }

        statement.bindLong(8 + start, model.lessonIndex);

        if (model.videoId != null) {
            statement.bindString(9 + start, model.videoId);
        } else {
            statement.bindNull(9 + start );
        }

        statement.bindLong(10 + start, model.videoPlayProgress);

        statement.bindLong(11 + start, model.updateTime);

        if (model.sectionName != null) {
            statement.bindString(12 + start, model.sectionName);
        } else {
            statement.bindNull(12 + start );
        }

        statement.bindLong(13 + start, model.sectionId);

        statement.bindLong(14 + start, model.durationTimeStamp);

        if (model.duration != null) {
            statement.bindString(15 + start, model.duration);
        } else {
            statement.bindNull(15 + start );
        }

        if (model.formType != null) {
            statement.bindString(16 + start, model.formType);
        } else {
            statement.bindNull(16 + start );
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, VideoPlayRecord model
        ) {

        // Matches getCompiledStatementQuery, whose first placeholder is id. Passing start 1 moves
        // every other column up by one, so userId lands on 2 and formType on 17, the last of its
        // 17 placeholders.
        statement.bindLong(1 , model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, VideoPlayRecord model) {

        // Every field is assigned on both paths. A missing column (getColumnIndex returns -1) or a
        // SQL NULL sets 0 or null instead of leaving the field alone, so a reused VideoPlayRecord
        // never keeps data from a previous row.
        int index_id = cursor.getColumnIndex("id");
        if(index_id != -1 && !cursor.isNull(index_id)) {
                        model.id = cursor.getLong(index_id);
        } else {
        model.id = 0;
        }

        int index_userId = cursor.getColumnIndex("userId");
        if(index_userId != -1 && !cursor.isNull(index_userId)) {
                        model.userId = cursor.getString(index_userId);
        } else {
        model.userId = null;
        }

        int index_coursePicUrl = cursor.getColumnIndex("coursePicUrl");
        if(index_coursePicUrl != -1 && !cursor.isNull(index_coursePicUrl)) {
                        model.coursePicUrl = cursor.getString(index_coursePicUrl);
        } else {
        model.coursePicUrl = null;
        }

        int index_courseId = cursor.getColumnIndex("courseId");
        if(index_courseId != -1 && !cursor.isNull(index_courseId)) {
                        model.courseId = cursor.getString(index_courseId);
        } else {
        model.courseId = null;
        }

        int index_courseUrl = cursor.getColumnIndex("courseUrl");
        if(index_courseUrl != -1 && !cursor.isNull(index_courseUrl)) {
                        model.courseUrl = cursor.getString(index_courseUrl);
        } else {
        model.courseUrl = null;
        }

        int index_courseTitle = cursor.getColumnIndex("courseTitle");
        if(index_courseTitle != -1 && !cursor.isNull(index_courseTitle)) {
                        model.courseTitle = cursor.getString(index_courseTitle);
        } else {
        model.courseTitle = null;
        }

        int index_lessonId = cursor.getColumnIndex("lessonId");
        if(index_lessonId != -1 && !cursor.isNull(index_lessonId)) {
                        model.lessonId = cursor.getString(index_lessonId);
        } else {
        model.lessonId = null;
        }

        int index_lessonTitle = cursor.getColumnIndex("lessonTitle");
        if(index_lessonTitle != -1 && !cursor.isNull(index_lessonTitle)) {
                        model.lessonTitle = cursor.getString(index_lessonTitle);
        } else {
        model.lessonTitle = null;
        }

        int index_lessonIndex = cursor.getColumnIndex("lessonIndex");
        if(index_lessonIndex != -1 && !cursor.isNull(index_lessonIndex)) {
                        // lessonIndex and sectionId are read with getInt, unlike the other numeric
                        // columns, which use getLong.
                        model.lessonIndex = cursor.getInt(index_lessonIndex);
        } else {
        model.lessonIndex = 0;
        }

        int index_videoId = cursor.getColumnIndex("videoId");
        if(index_videoId != -1 && !cursor.isNull(index_videoId)) {
                        model.videoId = cursor.getString(index_videoId);
        } else {
        model.videoId = null;
        }

        int index_videoPlayProgress = cursor.getColumnIndex("videoPlayProgress");
        if(index_videoPlayProgress != -1 && !cursor.isNull(index_videoPlayProgress)) {
                        model.videoPlayProgress = cursor.getLong(index_videoPlayProgress);
        } else {
        model.videoPlayProgress = 0;
        }

        int index_updateTime = cursor.getColumnIndex("updateTime");
        if(index_updateTime != -1 && !cursor.isNull(index_updateTime)) {
                        model.updateTime = cursor.getLong(index_updateTime);
        } else {
        model.updateTime = 0;
        }

        int index_sectionName = cursor.getColumnIndex("sectionName");
        if(index_sectionName != -1 && !cursor.isNull(index_sectionName)) {
                        model.sectionName = cursor.getString(index_sectionName);
        } else {
        model.sectionName = null;
        }

        int index_sectionId = cursor.getColumnIndex("sectionId");
        if(index_sectionId != -1 && !cursor.isNull(index_sectionId)) {
                        model.sectionId = cursor.getInt(index_sectionId);
        } else {
        model.sectionId = 0;
        }

        int index_durationTimeStamp = cursor.getColumnIndex("durationTimeStamp");
        if(index_durationTimeStamp != -1 && !cursor.isNull(index_durationTimeStamp)) {
                        model.durationTimeStamp = cursor.getLong(index_durationTimeStamp);
        } else {
        model.durationTimeStamp = 0;
        }

        int index_duration = cursor.getColumnIndex("duration");
        if(index_duration != -1 && !cursor.isNull(index_duration)) {
                        model.duration = cursor.getString(index_duration);
        } else {
        model.duration = null;
        }

        int index_formType = cursor.getColumnIndex("formType");
        if(index_formType != -1 && !cursor.isNull(index_formType)) {
                        model.formType = cursor.getString(index_formType);
        } else {
        model.formType = null;
        }
    }

    @Override
    public final boolean exists(VideoPlayRecord model, DatabaseWrapper wrapper) {
        // A non-positive id returns false without touching the database; otherwise a COUNT of rows
        // with that id decides. For example, a record whose id is 0 is reported as absent even
        // when the table holds rows.
        return model.id > 0 && new Select(Method.count()).from(VideoPlayRecord.class)
                .where(getPrimaryConditionClause(model))
                .count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(VideoPlayRecord model
        ) {
        // The clause compares id only, so two records with equal ids are treated as the same row
        // by exists and by any lookup that uses this clause.
        ConditionGroup conditionGroup = ConditionGroup.clause();

        conditionGroup.and(VideoPlayRecord_Table.id.eq(model.id));
        return conditionGroup;
    }

    @Override
    public final VideoPlayRecord newInstance() {
        // Supplies blank objects, which loadFromCursor can then fill field by field.
        return new VideoPlayRecord();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        // Builds a new VideoPlayRecord_Table on each call and asks it for the property with the
        // given name.
        return new VideoPlayRecord_Table(getDatabaseDefinition()).getProperty(name);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Lists id first, then the same 16 columns in the same order as getInsertStatementQuery;
        // bindToStatement fills its 17 placeholders.
        return "INSERT INTO `VideoPlayRecord`(`id`,`userId`,`coursePicUrl`,`courseId`,`courseUrl`,`courseTitle`,`lessonId`,`lessonTitle`,`lessonIndex`,`videoId`,`videoPlayProgress`,`updateTime`,`sectionName`,`sectionId`,`durationTimeStamp`,`duration`,`formType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out id so that the AUTOINCREMENT column is assigned by the database;
        // bindToInsertStatement fills its 16 placeholders in this column order.
        return "INSERT INTO `VideoPlayRecord`(`userId`,`coursePicUrl`,`courseId`,`courseUrl`,`courseTitle`,`lessonId`,`lessonTitle`,`lessonIndex`,`videoId`,`videoPlayProgress`,`updateTime`,`sectionName`,`sectionId`,`durationTimeStamp`,`duration`,`formType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this do nothing when the table is already present, so a column added
        // to this text is not added to a table that already exists. In SQLite, AUTOINCREMENT on id
        // keeps the id of a deleted row from being handed out again. TEXT columns hold the String
        // fields and INTEGER columns hold the numeric ones.
        return "CREATE TABLE IF NOT EXISTS `VideoPlayRecord`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`userId` TEXT,`coursePicUrl` TEXT,`courseId` TEXT,`courseUrl` TEXT,`courseTitle` TEXT,`lessonId` TEXT,`lessonTitle` TEXT,`lessonIndex` INTEGER,`videoId` TEXT,`videoPlayProgress` INTEGER,`updateTime` INTEGER,`sectionName` TEXT,`sectionId` INTEGER,`durationTimeStamp` INTEGER,`duration` TEXT,`formType` TEXT);";
    }
}
