/*
 * Maps SyncFromRemote objects to and from the SyncFromRemote SQLite table for the DBFlow ORM. The
 * table has an autoincrement id, three text identifiers, three long time values and a text syncOk
 * column. Every binding and both insert queries share one fixed column order: g_user_id,
 * course_id, video_id, start_time, end_time, video_time, syncOk. Adding or moving a column
 * therefore means changing all of them together. loadFromCursor rebuilds a model by column name,
 * and exists and getPrimaryConditionClause locate rows by id only.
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

public final class SyncFromRemote_Adapter extends ModelAdapter<SyncFromRemote> {

 

  public SyncFromRemote_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  
  public final Class<SyncFromRemote> getModelClass() {
    return SyncFromRemote.class;
  }

  
  /**
   * Stores a generated key into id as a long; longValue truncates a fractional Number.
   */
  public final void updateAutoIncrement(SyncFromRemote model, Number newId) {
    model.id = newId.longValue();
  }

  
  /**
   * Returns the current id boxed as a Number; 0 means no key has been assigned or loaded.
   */
  public final Number getAutoIncrementingId(SyncFromRemote model) {
    return model.id;
  }

  
  public final IProperty[] getAllColumnProperties() {
    return SyncFromRemote_Table.ALL_COLUMN_PROPERTIES;
  }

  /**
   * Covers the seven non-key columns. Null strings become explicit NULLs through putNull. The
   * three time fields are primitive longs put directly, so an unset time is stored as 0, not NULL.
   */
  public final void bindToInsertValues(android.content.ContentValues values, SyncFromRemote model) {
    if (model.g_user_id != null) {
      values.put(SyncFromRemote_Table.g_user_id.getCursorKey(), model.g_user_id);
    } else {
      values.putNull(SyncFromRemote_Table.g_user_id.getCursorKey());
    }
    if (model.course_id != null) {
      values.put(SyncFromRemote_Table.course_id.getCursorKey(), model.course_id);
    } else {
      values.putNull(SyncFromRemote_Table.course_id.getCursorKey());
    }
    if (model.video_id != null) {
      values.put(SyncFromRemote_Table.video_id.getCursorKey(), model.video_id);
    } else {
      values.putNull(SyncFromRemote_Table.video_id.getCursorKey());
    }
    values.put(SyncFromRemote_Table.start_time.getCursorKey(), model.start_time);
    values.put(SyncFromRemote_Table.end_time.getCursorKey(), model.end_time);
    values.put(SyncFromRemote_Table.video_time.getCursorKey(), model.video_time);
    if (model.syncOk != null) {
      values.put(SyncFromRemote_Table.syncOk.getCursorKey(), model.syncOk);
    } else {
      values.putNull(SyncFromRemote_Table.syncOk.getCursorKey());
    }
  }

  /**
   * Prepends id to the insert columns so the values describe a complete row including its key.
   */
  public final void bindToContentValues(android.content.ContentValues values, SyncFromRemote model) {
    values.put(SyncFromRemote_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Offsets: start+1 to start+3 take the strings g_user_id, course_id and video_id; start+4 to
   * start+6 take the long times; start+7 takes syncOk. With start 0 these are positions 1 to 7 of
   * getInsertStatementQuery. With start 1 they are positions 2 to 8 of getCompiledStatementQuery.
   */
  public final void bindToInsertStatement(DatabaseStatement statement, SyncFromRemote model, int start) {
    if (model.g_user_id != null) {
      statement.bindString(start + 1, model.g_user_id);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.course_id != null) {
      statement.bindString(start + 2, model.course_id);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.video_id != null) {
      statement.bindString(start + 3, model.video_id);
    } else {
      statement.bindNull(start + 3);
    }
    statement.bindLong(start + 4, model.start_time);
    statement.bindLong(start + 5, model.end_time);
    statement.bindLong(start + 6, model.video_time);
    if (model.syncOk != null) {
      statement.bindString(start + 7, model.syncOk);
    } else {
      statement.bindNull(start + 7);
    }
  }

  /**
   * id must go to position 1, since the compiled insert lists `id` first; the remaining seven
   * values follow at positions 2 to 8.
   */
  public final void bindToStatement(DatabaseStatement statement, SyncFromRemote model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Each column is found by name. Absent (index -1) or NULL columns load as 0 for longs and null
   * for strings. For example, a row whose end_time is NULL loads with end_time 0, which cannot be
   * told apart from a stored 0.
   */
  public final void loadFromCursor(Cursor cursor, SyncFromRemote model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_g_user_id = cursor.getColumnIndex("g_user_id");
    if (index_g_user_id != -1 && !cursor.isNull(index_g_user_id)) {
      model.g_user_id = cursor.getString(index_g_user_id);
    } else {
      model.g_user_id = null;
    }
    int index_course_id = cursor.getColumnIndex("course_id");
    if (index_course_id != -1 && !cursor.isNull(index_course_id)) {
      model.course_id = cursor.getString(index_course_id);
    } else {
      model.course_id = null;
    }
    int index_video_id = cursor.getColumnIndex("video_id");
    if (index_video_id != -1 && !cursor.isNull(index_video_id)) {
      model.video_id = cursor.getString(index_video_id);
    } else {
      model.video_id = null;
    }
    int index_start_time = cursor.getColumnIndex("start_time");
    if (index_start_time != -1 && !cursor.isNull(index_start_time)) {
      model.start_time = cursor.getLong(index_start_time);
    } else {
      model.start_time = 0;
    }
    int index_end_time = cursor.getColumnIndex("end_time");
    if (index_end_time != -1 && !cursor.isNull(index_end_time)) {
      model.end_time = cursor.getLong(index_end_time);
    } else {
      model.end_time = 0;
    }
    int index_video_time = cursor.getColumnIndex("video_time");
    if (index_video_time != -1 && !cursor.isNull(index_video_time)) {
      model.video_time = cursor.getLong(index_video_time);
    } else {
      model.video_time = 0;
    }
    int index_syncOk = cursor.getColumnIndex("syncOk");
    if (index_syncOk != -1 && !cursor.isNull(index_syncOk)) {
      model.syncOk = cursor.getString(index_syncOk);
    } else {
      model.syncOk = null;
    }
  }

  /**
   * Returns false at once for id 0 or less, skipping the count query. Otherwise any matching row
   * makes it true.
   */
  public final boolean exists(SyncFromRemote model, DatabaseWrapper wrapper) {
    return model.id > 0 && new Select(Method.count()).from(SyncFromRemote.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Matches only on id, the sole primary key declared in the creation query.
   */
  public final ConditionGroup getPrimaryConditionClause(SyncFromRemote model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(SyncFromRemote_Table.id.eq(model.id));
    return clause;
  }

  
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SyncFromRemote`(`id`,`g_user_id`,`course_id`,`video_id`,`start_time`,`end_time`,`video_time`,`syncOk`) VALUES (?,?,?,?,?,?,?,?)";
  }

  
  /**
   * The three time columns are INTEGER to hold the long fields. syncOk is TEXT because the field
   * is a String. No column besides id carries a constraint.
   */
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `SyncFromRemote`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`g_user_id` TEXT,`course_id` TEXT,`video_id` TEXT,`start_time` INTEGER,`end_time` INTEGER,`video_time` INTEGER,`syncOk` TEXT);";
  }

  
  /**
   * Omits id so that SQLite assigns the next autoincrement key on each insert.
   */
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SyncFromRemote`(`g_user_id`,`course_id`,`video_id`,`start_time`,`end_time`,`video_time`,`syncOk`) VALUES (?,?,?,?,?,?,?)";
  }

  
  public final String getTableName() {
    return "`SyncFromRemote`";
  }

  
  public final SyncFromRemote newInstance() {
    return new SyncFromRemote();
  }

  
  /**
   * Creates a new table object per call to look up the property named by columnName.
   */
  public final BaseProperty getProperty(String columnName) {
    return new SyncFromRemote_Table(getDatabaseDefinition()).getProperty(columnName);
  }

  
  /**
   * Must match the column declared AUTOINCREMENT in getCreationQuery.
   */
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

}
