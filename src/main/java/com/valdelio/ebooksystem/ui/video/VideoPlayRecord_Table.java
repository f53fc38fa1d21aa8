/*
 * Maps VideoPlayRecord to the `VideoPlayRecord` SQLite table for DBFlow: one typed Property per
 * column for building queries, the table's SQL, and the code that moves field values into
 * statements and back out of cursors. The column order id, userId, coursePicUrl through formType
 * is shared by the creation query, ALL_COLUMN_PROPERTIES, the insert and update SQL and the bind
 * methods, so a column added or moved must change in all of them together. id is an auto-increment
 * key: the adapter writes the generated id back into the model after insert and uses id alone to
 * find, update and delete a row.
 */
package com.valdelio.ebooksystem.ui.video;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class VideoPlayRecord_Table extends ModelAdapter<VideoPlayRecord> {
    /**
     * Typed column handles used in where and orderBy clauses such as
     * VideoPlayRecord_Table.userId.is(...); each name must match its column in getCreationQuery.
     */
    public static final Property<Long> id = new Property<>(VideoPlayRecord.class, "id");

    public static final Property<String> userId = new Property<>(VideoPlayRecord.class, "userId");

    public static final Property<String> coursePicUrl = new Property<>(VideoPlayRecord.class, "coursePicUrl");

    public static final Property<String> courseId = new Property<>(VideoPlayRecord.class, "courseId");

    public static final Property<String> courseUrl = new Property<>(VideoPlayRecord.class, "courseUrl");

    public static final Property<String> courseTitle = new Property<>(VideoPlayRecord.class, "courseTitle");

    public static final Property<String> lessonId = new Property<>(VideoPlayRecord.class, "lessonId");

    public static final Property<String> lessonTitle = new Property<>(VideoPlayRecord.class, "lessonTitle");

    public static final Property<Integer> lessonIndex = new Property<>(VideoPlayRecord.class, "lessonIndex");

    public static final Property<String> videoId = new Property<>(VideoPlayRecord.class, "videoId");

    public static final Property<Long> videoPlayProgress = new Property<>(VideoPlayRecord.class, "videoPlayProgress");

    public static final Property<Long> updateTime = new Property<>(VideoPlayRecord.class, "updateTime");

    public static final Property<String> sectionName = new Property<>(VideoPlayRecord.class, "sectionName");

    public static final Property<Integer> sectionId = new Property<>(VideoPlayRecord.class, "sectionId");

    public static final Property<Long> durationTimeStamp = new Property<>(VideoPlayRecord.class, "durationTimeStamp");

    public static final Property<String> duration = new Property<>(VideoPlayRecord.class, "duration");

    public static final Property<String> formType = new Property<>(VideoPlayRecord.class, "formType");

    /**
     * Lists the same 17 columns in the same order as the creation and compiled insert queries;
     * getAllColumnProperties returns this shared array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, userId, coursePicUrl, courseId, courseUrl, courseTitle, lessonId, lessonTitle, lessonIndex, videoId, videoPlayProgress, updateTime, sectionName, sectionId, durationTimeStamp, duration, formType};

    public VideoPlayRecord_Table(DatabaseDefinition databaseDefinition) {

        super(databaseDefinition);
    }

    @Override
    public final Class<VideoPlayRecord> getModelClass() {
        return VideoPlayRecord.class;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks when they are absent, so both "lessonId" and "`lessonId`"
        // reach the same case; the switch on the string is case-sensitive.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`userId`": {
                return userId;
            }
            case "`coursePicUrl`": {
                return coursePicUrl;
            }
            case "`courseId`": {
                return courseId;
            }
            case "`courseUrl`": {
                return courseUrl;
            }
            case "`courseTitle`": {
                return courseTitle;
            }
            case "`lessonId`": {
                return lessonId;
            }
            case "`lessonTitle`": {
                return lessonTitle;
            }
            case "`lessonIndex`": {
                return lessonIndex;
            }
            case "`videoId`": {
                return videoId;
            }
            case "`videoPlayProgress`": {
                return videoPlayProgress;
            }
            case "`updateTime`": {
                return updateTime;
            }
            case "`sectionName`": {
                return sectionName;
            }
            case "`sectionId`": {
                return sectionId;
            }
            case "`durationTimeStamp`": {
                return durationTimeStamp;
            }
            case "`duration`": {
                return duration;
            }
            case "`formType`": {
                return formType;
            }
            // Any name outside the 17 columns, such as a column of another table, ends here with
            // an IllegalArgumentException rather than null.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(VideoPlayRecord model, Number id) {
        // Called after an insert with the id SQLite generated, narrowed to long and stored so
        // later updates, deletes and exists checks target that row.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(VideoPlayRecord model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Names the column left out of the insert query so the database fills it in.
        return "id";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeated creation a no-op; with AUTOINCREMENT, SQLite does not hand
        // out the ids of deleted rows again.
        return "CREATE TABLE IF NOT EXISTS `VideoPlayRecord`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `coursePicUrl` TEXT, `courseId` TEXT, `courseUrl` TEXT, `courseTitle` TEXT, `lessonId` TEXT, `lessonTitle` TEXT, `lessonIndex` INTEGER, `videoId` TEXT, `videoPlayProgress` INTEGER, `updateTime` INTEGER, `sectionName` TEXT, `sectionId` INTEGER, `durationTimeStamp` INTEGER, `duration` TEXT, `formType` TEXT)";
    }

    @Override
    public final String getTableName() {
        return "`VideoPlayRecord`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final VideoPlayRecord newInstance() {
        return new VideoPlayRecord();
    }

    @Override
    public final ModelSaver<VideoPlayRecord> createSingleModelSaver() {
        // AutoIncrementModelSaver is the saver for tables whose key the database assigns; it works
        // with updateAutoIncrement to copy that key back into the model.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, VideoPlayRecord model) {
        // Puts the 16 non-key columns; id is left out so an insert lets SQLite pick it.
        contentValues.put("`userId`", model.userId);
        contentValues.put("`coursePicUrl`", model.coursePicUrl);
        contentValues.put("`courseId`", model.courseId);
        contentValues.put("`courseUrl`", model.courseUrl);
        contentValues.put("`courseTitle`", model.courseTitle);
        contentValues.put("`lessonId`", model.lessonId);
        contentValues.put("`lessonTitle`", model.lessonTitle);
        contentValues.put("`lessonIndex`", model.lessonIndex);
        contentValues.put("`videoId`", model.videoId);
        contentValues.put("`videoPlayProgress`", model.videoPlayProgress);
        contentValues.put("`updateTime`", model.updateTime);
        contentValues.put("`sectionName`", model.sectionName);
        contentValues.put("`sectionId`", model.sectionId);
        contentValues.put("`durationTimeStamp`", model.durationTimeStamp);
        contentValues.put("`duration`", model.duration);
        contentValues.put("`formType`", model.formType);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, VideoPlayRecord model) {
        // Same values plus id, for writes that must carry the existing key.
        contentValues.put("`id`", model.id);
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, VideoPlayRecord model) {
        // Binds id to placeholder 1 and passes start 1 so the other columns land on 2 to 17,
        // matching the 17 placeholders of getCompiledStatementQuery.
        databaseStatement.bindLong(1, model.id);
        bindToInsertStatement(databaseStatement, model, 1);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, VideoPlayRecord model, int start) {
        // Placeholders run from start + 1 to start + 16 in column order; with start 0 they fill
        // the 16 of getInsertStatementQuery, with start 1 they follow the id bound by
        // bindToStatement.
        databaseStatement.bindStringOrNull(start + 1, model.userId);
        databaseStatement.bindStringOrNull(start + 2, model.coursePicUrl);
        databaseStatement.bindStringOrNull(start + 3, model.courseId);
        databaseStatement.bindStringOrNull(start + 4, model.courseUrl);
        databaseStatement.bindStringOrNull(start + 5, model.courseTitle);
        databaseStatement.bindStringOrNull(start + 6, model.lessonId);
        databaseStatement.bindStringOrNull(start + 7, model.lessonTitle);
        // int and long fields go through bindLong, while strings use bindStringOrNull so a null
        // field is stored as SQL NULL.
        databaseStatement.bindLong(start + 8, model.lessonIndex);
        databaseStatement.bindStringOrNull(start + 9, model.videoId);
        databaseStatement.bindLong(start + 10, model.videoPlayProgress);
        databaseStatement.bindLong(start + 11, model.updateTime);
        databaseStatement.bindStringOrNull(start + 12, model.sectionName);
        databaseStatement.bindLong(start + 13, model.sectionId);
        databaseStatement.bindLong(start + 14, model.durationTimeStamp);
        databaseStatement.bindStringOrNull(start + 15, model.duration);
        databaseStatement.bindStringOrNull(start + 16, model.formType);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, VideoPlayRecord model) {
        // Indexes 1 to 17 fill the SET list of getUpdateStatementQuery in column order and 18
        // fills its WHERE `id`=?, so id is bound twice and the row keeps its key.
        databaseStatement.bindLong(1, model.id);
        databaseStatement.bindStringOrNull(2, model.userId);
        databaseStatement.bindStringOrNull(3, model.coursePicUrl);
        databaseStatement.bindStringOrNull(4, model.courseId);
        databaseStatement.bindStringOrNull(5, model.courseUrl);
        databaseStatement.bindStringOrNull(6, model.courseTitle);
        databaseStatement.bindStringOrNull(7, model.lessonId);
        databaseStatement.bindStringOrNull(8, model.lessonTitle);
        databaseStatement.bindLong(9, model.lessonIndex);
        databaseStatement.bindStringOrNull(10, model.videoId);
        databaseStatement.bindLong(11, model.videoPlayProgress);
        databaseStatement.bindLong(12, model.updateTime);
        databaseStatement.bindStringOrNull(13, model.sectionName);
        databaseStatement.bindLong(14, model.sectionId);
        databaseStatement.bindLong(15, model.durationTimeStamp);
        databaseStatement.bindStringOrNull(16, model.duration);
        databaseStatement.bindStringOrNull(17, model.formType);
        databaseStatement.bindLong(18, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, VideoPlayRecord model) {
        databaseStatement.bindLong(1, model.id);
    }

    @Override
    public final boolean exists(VideoPlayRecord model, DatabaseWrapper wrapper) {
        // An id of 0 or less short-circuits to false without a query, so a record never inserted
        // counts as new; otherwise it checks for a row whose id equals the model's.
        return model.id > 0 && SQLite.selectCountOf()
                .from(VideoPlayRecord.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(VideoPlayRecord model) {
        // The primary key is id alone, so exists, update and delete find a row by that value only.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, VideoPlayRecord model) {
        // Runs on an instance from newInstance and overwrites each field; the OrDefault getters
        // give null for strings and 0 for numbers when a column is null or absent from the cursor.
        model.id = cursor.getLongOrDefault("id");
        model.userId = cursor.getStringOrDefault("userId");
        model.coursePicUrl = cursor.getStringOrDefault("coursePicUrl");
        model.courseId = cursor.getStringOrDefault("courseId");
        model.courseUrl = cursor.getStringOrDefault("courseUrl");
        model.courseTitle = cursor.getStringOrDefault("courseTitle");
        model.lessonId = cursor.getStringOrDefault("lessonId");
        model.lessonTitle = cursor.getStringOrDefault("lessonTitle");
        model.lessonIndex = cursor.getIntOrDefault("lessonIndex");
        model.videoId = cursor.getStringOrDefault("videoId");
        model.videoPlayProgress = cursor.getLongOrDefault("videoPlayProgress");
        model.updateTime = cursor.getLongOrDefault("updateTime");
        model.sectionName = cursor.getStringOrDefault("sectionName");
        model.sectionId = cursor.getIntOrDefault("sectionId");
        model.durationTimeStamp = cursor.getLongOrDefault("durationTimeStamp");
        model.duration = cursor.getStringOrDefault("duration");
        model.formType = cursor.getStringOrDefault("formType");
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves id out so SQLite assigns it; its 16 placeholders match bindToInsertStatement with
        // start 0.
        return "INSERT INTO `VideoPlayRecord`(`userId`,`coursePicUrl`,`courseId`,`courseUrl`,`courseTitle`,`lessonId`,`lessonTitle`,`lessonIndex`,`videoId`,`videoPlayProgress`,`updateTime`,`sectionName`,`sectionId`,`durationTimeStamp`,`duration`,`formType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes id as the first of 17 placeholders, which bindToStatement fills.
        return "INSERT INTO `VideoPlayRecord`(`id`,`userId`,`coursePicUrl`,`courseId`,`courseUrl`,`courseTitle`,`lessonId`,`lessonTitle`,`lessonIndex`,`videoId`,`videoPlayProgress`,`updateTime`,`sectionName`,`sectionId`,`durationTimeStamp`,`duration`,`formType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `VideoPlayRecord` SET `id`=?,`userId`=?,`coursePicUrl`=?,`courseId`=?,`courseUrl`=?,`courseTitle`=?,`lessonId`=?,`lessonTitle`=?,`lessonIndex`=?,`videoId`=?,`videoPlayProgress`=?,`updateTime`=?,`sectionName`=?,`sectionId`=?,`durationTimeStamp`=?,`duration`=?,`formType`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Deletes by key only; bindToDeleteStatement fills the one placeholder with the model's
        // id.
        return "DELETE FROM `VideoPlayRecord` WHERE `id`=?";
    }
}
