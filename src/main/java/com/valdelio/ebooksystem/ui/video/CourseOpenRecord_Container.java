/*
 * Handles the same CourseOpenRecord table, but reads and writes through a ModelContainer instead
 * of the model's fields. A ModelContainer is a holder of values keyed by column name. The
 * constructor registers each column's Java type in columnMap. Every binding method fetches values
 * by literal column-name strings, so those strings must match the keys that loadFromCursor puts
 * and the table's columns. toModel turns a filled container into a plain CourseOpenRecord.
 * toForeignKeyContainer goes the other way, keeping only the id.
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

public final class CourseOpenRecord_Container extends ModelContainerAdapter<CourseOpenRecord> {

  /**
   * columnMap pairs each column name with its Java type: long for the INTEGER columns id and
   * updateTime, and String for the TEXT columns userId and courseGroupId.
   */
  public CourseOpenRecord_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    columnMap.put("id", long.class);
    columnMap.put("userId", String.class);
    columnMap.put("courseGroupId", String.class);
    columnMap.put("updateTime", long.class);
  }

  
  public final Class<CourseOpenRecord> getModelClass() {
    return CourseOpenRecord.class;
  }

  /**
   * Mirrors the field-based insert binding but reads by key. A null from getStringValue becomes
   * putNull. updateTime is read into a primitive long and put without a null check.
   */
  public final void bindToInsertValues(android.content.ContentValues values, ModelContainer<CourseOpenRecord, ?> model) {
    String value_userId = model.getStringValue("userId");
    if (value_userId != null) {
      values.put(CourseOpenRecord_Table.userId.getCursorKey(), value_userId);
    } else {
      values.putNull(CourseOpenRecord_Table.userId.getCursorKey());
    }
    String value_courseGroupId = model.getStringValue("courseGroupId");
    if (value_courseGroupId != null) {
      values.put(CourseOpenRecord_Table.courseGroupId.getCursorKey(), value_courseGroupId);
    } else {
      values.putNull(CourseOpenRecord_Table.courseGroupId.getCursorKey());
    }
    long value_updateTime = model.getLngValue("updateTime");
    values.put(CourseOpenRecord_Table.updateTime.getCursorKey(), value_updateTime);
  }

  /**
   * Puts id first and then the three insert columns, giving all four keys.
   */
  public final void bindToContentValues(android.content.ContentValues values, ModelContainer<CourseOpenRecord, ?> model) {
    long value_id = model.getLngValue("id");
    values.put(CourseOpenRecord_Table.id.getCursorKey(), value_id);
    bindToInsertValues(values, model);
  }

  /**
   * Fills positions start+1 to start+3: start 0 serves the three-placeholder insert, and start 1
   * serves the form where id already occupies position 1.
   */
  public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<CourseOpenRecord, ?> model, int start) {
    String value_userId = model.getStringValue("userId");
    if (value_userId != null) {
      statement.bindString(start+1, value_userId);
    } else {
      statement.bindNull(start+1);
    }
    String value_courseGroupId = model.getStringValue("courseGroupId");
    if (value_courseGroupId != null) {
      statement.bindString(start+2, value_courseGroupId);
    } else {
      statement.bindNull(start+2);
    }
    long value_updateTime = model.getLngValue("updateTime");
    statement.bindLong(start+3, value_updateTime);
  }

  /**
   * Binds id at position 1 before delegating with start 1, matching the four-column compiled
   * insert.
   */
  public final void bindToStatement(DatabaseStatement statement, ModelContainer<CourseOpenRecord, ?> model) {
    long value_id = model.getLngValue("id");
    statement.bindLong(1, value_id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Reads id from the container. A value of 0 or less returns false without touching the database;
   * otherwise it counts the rows whose id matches.
   */
  public final boolean exists(ModelContainer<CourseOpenRecord, ?> model, DatabaseWrapper wrapper) {
    long value_id = model.getLngValue("id");
    return value_id > 0
      && new Select(Method.count()).from(CourseOpenRecord.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * The condition uses only the container's id value, so the other keys do not affect which row is
   * matched.
   */
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<CourseOpenRecord, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    long value_id = model.getLngValue("id");
    clause.and(CourseOpenRecord_Table.id.eq(value_id));
    return clause;
  }

  
  public final String getTableName() {
    return "`CourseOpenRecord`";
  }

  /**
   * Copies all four keys into a fresh CourseOpenRecord. Later changes to the container do not
   * reach the returned object.
   */
  public final CourseOpenRecord toModel(ModelContainer<CourseOpenRecord, ?> model) {
    CourseOpenRecord newModel = new CourseOpenRecord();
    long value_id = model.getLngValue("id");
    newModel.id = value_id;
    String value_userId = model.getStringValue("userId");
    newModel.userId = value_userId;
    String value_courseGroupId = model.getStringValue("courseGroupId");
    newModel.courseGroupId = value_courseGroupId;
    long value_updateTime = model.getLngValue("updateTime");
    newModel.updateTime = value_updateTime;
    return newModel;
  }

  /**
   * For a missing or NULL column this calls putDefault instead of writing 0 or null itself, so the
   * container decides the stored default. For example, a cursor holding only id and userId leaves
   * courseGroupId and updateTime at their defaults.
   */
  public final void loadFromCursor(Cursor cursor, ModelContainer<CourseOpenRecord, ?> model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      long value_id = cursor.getLong(index_id);
      model.put("id", value_id);
    } else {
      model.putDefault("id");
    }
    int index_userId = cursor.getColumnIndex("userId");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      String value_userId = cursor.getString(index_userId);
      model.put("userId", value_userId);
    } else {
      model.putDefault("userId");
    }
    int index_courseGroupId = cursor.getColumnIndex("courseGroupId");
    if (index_courseGroupId != -1 && !cursor.isNull(index_courseGroupId)) {
      String value_courseGroupId = cursor.getString(index_courseGroupId);
      model.put("courseGroupId", value_courseGroupId);
    } else {
      model.putDefault("courseGroupId");
    }
    int index_updateTime = cursor.getColumnIndex("updateTime");
    if (index_updateTime != -1 && !cursor.isNull(index_updateTime)) {
      long value_updateTime = cursor.getLong(index_updateTime);
      model.put("updateTime", value_updateTime);
    } else {
      model.putDefault("updateTime");
    }
  }

  /**
   * Carries only the primary key, so the reference identifies the row by id while the other fields
   * of the model are left out.
   */
  public final ForeignKeyContainer<CourseOpenRecord> toForeignKeyContainer(CourseOpenRecord model) {
    ForeignKeyContainer<CourseOpenRecord> foreignKeyContainer = new ForeignKeyContainer<>(CourseOpenRecord.class);
    foreignKeyContainer.put(CourseOpenRecord_Table.id, model.id);
    return foreignKeyContainer;
  }

}
