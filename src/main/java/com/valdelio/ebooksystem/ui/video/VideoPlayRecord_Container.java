/*
 * Moves VideoPlayRecord data between a DBFlow model container and SQLite, with the container
 * holding column values by name. On the write side, values go into ContentValues or positional
 * statement parameters; on the read side, a cursor row fills the container and toModel copies the
 * container into a new VideoPlayRecord. The constructor records each column's Java type. The bind
 * methods write the sixteen columns other than id in one fixed order, and the id-including
 * variants put id first and then delegate to them. Row identity rests on id alone, which exists,
 * the primary condition clause and the foreign key container all use.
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
 * This is generated code. Please do not modify
 */
public final class VideoPlayRecord_Container extends ModelContainerAdapter<VideoPlayRecord> {

  /**
   * Records the Java type of each of the seventeen columns in columnMap, keyed by the same names
   * that the other methods pass to the container and the cursor. A column added to VideoPlayRecord
   * needs an entry here and a matching line in every bind, load and copy method below.
   */
  public VideoPlayRecord_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);

      columnMap.put("id", long.class);

      columnMap.put("userId", String.class);

      columnMap.put("coursePicUrl", String.class);

      columnMap.put("courseId", String.class);

      columnMap.put("courseUrl", String.class);

      columnMap.put("courseTitle", String.class);

      columnMap.put("lessonId", String.class);

      columnMap.put("lessonTitle", String.class);

      columnMap.put("lessonIndex", int.class);

      columnMap.put("videoId", String.class);

      columnMap.put("videoPlayProgress", long.class);

      columnMap.put("updateTime", long.class);

      columnMap.put("sectionName", String.class);

      columnMap.put("sectionId", int.class);

      columnMap.put("durationTimeStamp", long.class);

      columnMap.put("duration", String.class);

      columnMap.put("formType", String.class);

  }

  @Override
  public final Class<VideoPlayRecord> getModelClass() {
    return VideoPlayRecord.class;
  }

  /**
   * Writes every column except id into contentValues, keyed by the table's cursor keys. String
   * columns that are null in the container are stored with putNull rather than skipped, so each of
   * the sixteen keys is always present afterwards.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, ModelContainer<VideoPlayRecord, ?> model) {
    // A null from getStringValue takes the putNull branch, and the same pattern repeats for every
    // String column below.
    String maybe_userId = model.getStringValue("userId");
    if (maybe_userId != null) {
      contentValues.put(VideoPlayRecord_Table.userId.getCursorKey(), maybe_userId);
    } else {
          contentValues.putNull(VideoPlayRecord_Table.userId.getCursorKey());
    }
    String maybe_coursePicUrl = model.getStringValue("coursePicUrl");
    if (maybe_coursePicUrl != null) {
      contentValues.put(VideoPlayRecord_Table.coursePicUrl.getCursorKey(), maybe_coursePicUrl);
    } else {
          contentValues.putNull(VideoPlayRecord_Table.coursePicUrl.getCursorKey());
    }
    String maybe_courseId = model.getStringValue("courseId");
    if (maybe_courseId != null) {
      contentValues.put(VideoPlayRecord_Table.courseId.getCursorKey(), maybe_courseId);
    } else {
          contentValues.putNull(VideoPlayRecord_Table.courseId.getCursorKey());
    }
    String maybe_courseUrl = model.getStringValue("courseUrl");
    if (maybe_courseUrl != null) {
      contentValues.put(VideoPlayRecord_Table.courseUrl.getCursorKey(), maybe_courseUrl);
    } else {
          contentValues.putNull(VideoPlayRecord_Table.courseUrl.getCursorKey());
    }
    String maybe_courseTitle = model.getStringValue("courseTitle");
    if (maybe_courseTitle != null) {
      contentValues.put(VideoPlayRecord_Table.courseTitle.getCursorKey(), maybe_courseTitle);
    } else {
          contentValues.putNull(VideoPlayRecord_Table.courseTitle.getCursorKey());
    }
    String maybe_lessonId = model.getStringValue("lessonId");
    if (maybe_lessonId != null) {
      contentValues.put(VideoPlayRecord_Table.lessonId.getCursorKey(), maybe_lessonId);
    } else {
          contentValues.putNull(VideoPlayRecord_Table.lessonId.getCursorKey());
    }
    String maybe_lessonTitle = model.getStringValue("lessonTitle");
    if (maybe_lessonTitle != null) {
      contentValues.put(VideoPlayRecord_Table.lessonTitle.getCursorKey(), maybe_lessonTitle);
    } else {
          contentValues.putNull(VideoPlayRecord_Table.lessonTitle.getCursorKey());
    }
    // lessonIndex is read as a primitive int, so it has no null branch and is put unconditionally.
    // videoPlayProgress, updateTime, sectionId and durationTimeStamp below are handled the same
    // way with getIntValue or getLngValue.
    contentValues.put(VideoPlayRecord_Table.lessonIndex.getCursorKey(), model.getIntValue("lessonIndex"));
    String maybe_videoId = model.getStringValue("videoId");
    if (maybe_videoId != null) {
      contentValues.put(VideoPlayRecord_Table.videoId.getCursorKey(), maybe_videoId);
    } else {
          contentValues.putNull(VideoPlayRecord_Table.videoId.getCursorKey());
    }
    contentValues.put(VideoPlayRecord_Table.videoPlayProgress.getCursorKey(), model.getLngValue("videoPlayProgress"));
    contentValues.put(VideoPlayRecord_Table.updateTime.getCursorKey(), model.getLngValue("updateTime"));
    String maybe_sectionName = model.getStringValue("sectionName");
    if (maybe_sectionName != null) {
      contentValues.put(VideoPlayRecord_Table.sectionName.getCursorKey(), maybe_sectionName);
    } else {
          contentValues.putNull(VideoPlayRecord_Table.sectionName.getCursorKey());
    }
    contentValues.put(VideoPlayRecord_Table.sectionId.getCursorKey(), model.getIntValue("sectionId"));
    contentValues.put(VideoPlayRecord_Table.durationTimeStamp.getCursorKey(), model.getLngValue("durationTimeStamp"));
    String maybe_duration = model.getStringValue("duration");
    if (maybe_duration != null) {
      contentValues.put(VideoPlayRecord_Table.duration.getCursorKey(), maybe_duration);
    } else {
          contentValues.putNull(VideoPlayRecord_Table.duration.getCursorKey());
    }
    String maybe_formType = model.getStringValue("formType");
    if (maybe_formType != null) {
      contentValues.put(VideoPlayRecord_Table.formType.getCursorKey(), maybe_formType);
    } else {
          contentValues.putNull(VideoPlayRecord_Table.formType.getCursorKey());
    }
  }

  /**
   * Puts id first and then reuses bindToInsertValues for the other sixteen columns, so the result
   * holds all seventeen keys.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues, ModelContainer<VideoPlayRecord, ?> model) {
    contentValues.put(VideoPlayRecord_Table.id.getCursorKey(), model.getLngValue("id"));

    bindToInsertValues(contentValues, model);
  }

  /**
   * Binds the sixteen columns other than id to positional parameters 1+start through 16+start in a
   * fixed order. That order must match the column order of the statement being bound, or values
   * land in the wrong columns. With start 0, userId is parameter 1 and formType is parameter 16.
   * Null strings are bound with bindNull so every placeholder in the range receives a value.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, ModelContainer<VideoPlayRecord, ?> model, int start) {
    String maybe_userId = model.getStringValue("userId");
    if (maybe_userId != null) {
      databaseStatement.bindString(1 + start, maybe_userId);
    } else {
        databaseStatement.bindNull(1 + start);
    }
    String maybe_coursePicUrl = model.getStringValue("coursePicUrl");
    if (maybe_coursePicUrl != null) {
      databaseStatement.bindString(2 + start, maybe_coursePicUrl);
    } else {
        databaseStatement.bindNull(2 + start);
    }
    String maybe_courseId = model.getStringValue("courseId");
    if (maybe_courseId != null) {
      databaseStatement.bindString(3 + start, maybe_courseId);
    } else {
        databaseStatement.bindNull(3 + start);
    }
    String maybe_courseUrl = model.getStringValue("courseUrl");
    if (maybe_courseUrl != null) {
      databaseStatement.bindString(4 + start, maybe_courseUrl);
    } else {
        databaseStatement.bindNull(4 + start);
    }
    String maybe_courseTitle = model.getStringValue("courseTitle");
    if (maybe_courseTitle != null) {
      databaseStatement.bindString(5 + start, maybe_courseTitle);
    } else {
        databaseStatement.bindNull(5 + start);
    }
    String maybe_lessonId = model.getStringValue("lessonId");
    if (maybe_lessonId != null) {
      databaseStatement.bindString(6 + start, maybe_lessonId);
    } else {
        databaseStatement.bindNull(6 + start);
    }
    String maybe_lessonTitle = model.getStringValue("lessonTitle");
    if (maybe_lessonTitle != null) {
      databaseStatement.bindString(7 + start, maybe_lessonTitle);
    } else {
        databaseStatement.bindNull(7 + start);
    }
    // The int lessonIndex is widened to long for bindLong, and sectionId at 13 + start is bound
    // the same way.
    databaseStatement.bindLong(8 + start, model.getIntValue("lessonIndex"));
    String maybe_videoId = model.getStringValue("videoId");
    if (maybe_videoId != null) {
      databaseStatement.bindString(9 + start, maybe_videoId);
    } else {
        databaseStatement.bindNull(9 + start);
    }
    databaseStatement.bindLong(10 + start, model.getLngValue("videoPlayProgress"));
    databaseStatement.bindLong(11 + start, model.getLngValue("updateTime"));
    String maybe_sectionName = model.getStringValue("sectionName");
    if (maybe_sectionName != null) {
      databaseStatement.bindString(12 + start, maybe_sectionName);
    } else {
        databaseStatement.bindNull(12 + start);
    }
    databaseStatement.bindLong(13 + start, model.getIntValue("sectionId"));
    // The positions run without gaps, so inserting a new column in the middle means renumbering
    // every later bind here and keeping bindToStatement's offset in step.
    databaseStatement.bindLong(14 + start, model.getLngValue("durationTimeStamp"));
    String maybe_duration = model.getStringValue("duration");
    if (maybe_duration != null) {
      databaseStatement.bindString(15 + start, maybe_duration);
    } else {
        databaseStatement.bindNull(15 + start);
    }
    String maybe_formType = model.getStringValue("formType");
    if (maybe_formType != null) {
      databaseStatement.bindString(16 + start, maybe_formType);
    } else {
        databaseStatement.bindNull(16 + start);
    }
  }

  /**
   * Binds id to parameter 1, then calls bindToInsertStatement with start 1, which shifts every
   * other column up by one. For example, userId becomes parameter 2, lessonIndex becomes 9 (8 + 1)
   * and formType becomes 17.
   */
  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, ModelContainer<VideoPlayRecord, ?> model) {
    // This must occupy index 1 because the offset of 1 passed below assumes exactly one parameter
    // precedes the rest.
    databaseStatement.bindLong(1, model.getLngValue("id"));

    bindToInsertStatement(databaseStatement, model, 1);
  }

  /**
   * Returns false without querying when id is zero or negative, because && short-circuits before
   * the count runs. Otherwise it counts rows matching getPrimaryConditionClause. For id 0 the
   * answer is false at once; for id 42 it counts rows where id = 42 and returns true only if that
   * count is above zero.
   */
  @Override
  public final boolean exists(ModelContainer<VideoPlayRecord, ?> model, DatabaseWrapper wrapper) {
    return model.getLngValue("id") > 0 && new Select(Method.count()).from(VideoPlayRecord.class)
    .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Builds the condition that identifies one row: id equal to the container's id, with no other
   * column involved. Both exists and any caller selecting by primary key rely on this
   * single-column match.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<VideoPlayRecord, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(VideoPlayRecord_Table.id.eq(model.getLngValue("id")));
    return clause;
  }

  /**
   * Creates a new VideoPlayRecord and assigns each field directly from the container by column
   * name, using the getter that matches the type registered in the constructor. It runs no query,
   * so the container must already be filled, for example by loadFromCursor.
   */
  @Override
  public final VideoPlayRecord toModel(ModelContainer<VideoPlayRecord, ?> container) {
    VideoPlayRecord model = new VideoPlayRecord();
      // Fields are assigned directly rather than through setters, so they must stay accessible
      // from this package.
      model.id = container.getLngValue("id");
      model.userId = container.getStringValue("userId");
      model.coursePicUrl = container.getStringValue("coursePicUrl");
      model.courseId = container.getStringValue("courseId");
      model.courseUrl = container.getStringValue("courseUrl");
      model.courseTitle = container.getStringValue("courseTitle");
      model.lessonId = container.getStringValue("lessonId");
      model.lessonTitle = container.getStringValue("lessonTitle");
      model.lessonIndex = container.getIntValue("lessonIndex");
      model.videoId = container.getStringValue("videoId");
      model.videoPlayProgress = container.getLngValue("videoPlayProgress");
      model.updateTime = container.getLngValue("updateTime");
      model.sectionName = container.getStringValue("sectionName");
      model.sectionId = container.getIntValue("sectionId");
      model.durationTimeStamp = container.getLngValue("durationTimeStamp");
      model.duration = container.getStringValue("duration");
      model.formType = container.getStringValue("formType");
    return model;
  }

  /**
   * Reads the cursor's current row into the container by column name rather than position, so the
   * cursor may hold the columns in any order or only some of them. getColumnIndex returns -1 for
   * an absent column; that case and an SQL NULL both fall back to putDefault. For example, a query
   * selecting only id and userId sends the other fifteen columns through putDefault.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<VideoPlayRecord, ?> container) {
      int index_id = cursor.getColumnIndex("id");
      // The -1 check must come first because && then skips isNull, which would otherwise be called
      // with an invalid column index.
      if (index_id != -1 && !cursor.isNull(index_id)) {
        container.put("id", cursor.getLong(index_id));
      } else {
        container.putDefault("id");
      }

      int index_userId = cursor.getColumnIndex("userId");
      if (index_userId != -1 && !cursor.isNull(index_userId)) {
        container.put("userId", cursor.getString(index_userId));
      } else {
        container.putDefault("userId");
      }

      int index_coursePicUrl = cursor.getColumnIndex("coursePicUrl");
      if (index_coursePicUrl != -1 && !cursor.isNull(index_coursePicUrl)) {
        container.put("coursePicUrl", cursor.getString(index_coursePicUrl));
      } else {
        container.putDefault("coursePicUrl");
      }

      int index_courseId = cursor.getColumnIndex("courseId");
      if (index_courseId != -1 && !cursor.isNull(index_courseId)) {
        container.put("courseId", cursor.getString(index_courseId));
      } else {
        container.putDefault("courseId");
      }

      int index_courseUrl = cursor.getColumnIndex("courseUrl");
      if (index_courseUrl != -1 && !cursor.isNull(index_courseUrl)) {
        container.put("courseUrl", cursor.getString(index_courseUrl));
      } else {
        container.putDefault("courseUrl");
      }

      int index_courseTitle = cursor.getColumnIndex("courseTitle");
      if (index_courseTitle != -1 && !cursor.isNull(index_courseTitle)) {
        container.put("courseTitle", cursor.getString(index_courseTitle));
      } else {
        container.putDefault("courseTitle");
      }

      int index_lessonId = cursor.getColumnIndex("lessonId");
      if (index_lessonId != -1 && !cursor.isNull(index_lessonId)) {
        container.put("lessonId", cursor.getString(index_lessonId));
      } else {
        container.putDefault("lessonId");
      }

      int index_lessonTitle = cursor.getColumnIndex("lessonTitle");
      if (index_lessonTitle != -1 && !cursor.isNull(index_lessonTitle)) {
        container.put("lessonTitle", cursor.getString(index_lessonTitle));
      } else {
        container.putDefault("lessonTitle");
      }

      // Integer columns are read with getInt and long columns with getLong, matching the types
      // recorded in columnMap so that the typed getters used by toModel find the expected values.
      int index_lessonIndex = cursor.getColumnIndex("lessonIndex");
      if (index_lessonIndex != -1 && !cursor.isNull(index_lessonIndex)) {
        container.put("lessonIndex", cursor.getInt(index_lessonIndex));
      } else {
        container.putDefault("lessonIndex");
      }

      int index_videoId = cursor.getColumnIndex("videoId");
      if (index_videoId != -1 && !cursor.isNull(index_videoId)) {
        container.put("videoId", cursor.getString(index_videoId));
      } else {
        container.putDefault("videoId");
      }

      int index_videoPlayProgress = cursor.getColumnIndex("videoPlayProgress");
      if (index_videoPlayProgress != -1 && !cursor.isNull(index_videoPlayProgress)) {
        container.put("videoPlayProgress", cursor.getLong(index_videoPlayProgress));
      } else {
        container.putDefault("videoPlayProgress");
      }

      int index_updateTime = cursor.getColumnIndex("updateTime");
      if (index_updateTime != -1 && !cursor.isNull(index_updateTime)) {
        container.put("updateTime", cursor.getLong(index_updateTime));
      } else {
        container.putDefault("updateTime");
      }

      int index_sectionName = cursor.getColumnIndex("sectionName");
      if (index_sectionName != -1 && !cursor.isNull(index_sectionName)) {
        container.put("sectionName", cursor.getString(index_sectionName));
      } else {
        container.putDefault("sectionName");
      }

      int index_sectionId = cursor.getColumnIndex("sectionId");
      if (index_sectionId != -1 && !cursor.isNull(index_sectionId)) {
        container.put("sectionId", cursor.getInt(index_sectionId));
      } else {
        container.putDefault("sectionId");
      }

      int index_durationTimeStamp = cursor.getColumnIndex("durationTimeStamp");
      if (index_durationTimeStamp != -1 && !cursor.isNull(index_durationTimeStamp)) {
        container.put("durationTimeStamp", cursor.getLong(index_durationTimeStamp));
      } else {
        container.putDefault("durationTimeStamp");
      }

      int index_duration = cursor.getColumnIndex("duration");
      if (index_duration != -1 && !cursor.isNull(index_duration)) {
        container.put("duration", cursor.getString(index_duration));
      } else {
        container.putDefault("duration");
      }

      // formType is the last of the seventeen columns read here, mirroring its last position in
      // the bind methods.
      int index_formType = cursor.getColumnIndex("formType");
      if (index_formType != -1 && !cursor.isNull(index_formType)) {
        container.put("formType", cursor.getString(index_formType));
      } else {
        container.putDefault("formType");
      }
  }

  /**
   * Builds a container holding only the id value, keyed by the id property. This is the same
   * single column that getPrimaryConditionClause uses to identify a row, so no other field is
   * copied.
   */
  @Override
  public final ForeignKeyContainer<VideoPlayRecord> toForeignKeyContainer(VideoPlayRecord model) {
    ForeignKeyContainer<VideoPlayRecord> foreignKeyContainer = new ForeignKeyContainer<>(VideoPlayRecord.class);
    foreignKeyContainer.put(VideoPlayRecord_Table.id, model.id);
    return foreignKeyContainer;
  }

  /**
   * The backticks quote the table name when it is placed into SQL text, so the name is treated as
   * an identifier.
   */
  @Override
  public final String getTableName() {
    return "`VideoPlayRecord`";
  }
}
