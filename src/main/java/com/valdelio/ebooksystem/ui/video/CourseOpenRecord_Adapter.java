/*
 * Maps CourseOpenRecord objects to and from rows of the CourseOpenRecord SQLite table for the
 * DBFlow ORM. Insert binding covers only userId, courseGroupId and updateTime, while the full
 * binding puts id in front of them. The id-less insert query therefore lets SQLite assign the
 * autoincrement key, and updateAutoIncrement stores a generated key back into model.id. Reads go
 * through loadFromCursor, which finds columns by name and falls back to 0 or null. Existence
 * checks require a positive id and then run a count query on the primary-key clause.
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

public final class CourseOpenRecord_Adapter extends ModelAdapter<CourseOpenRecord> {

 

  public CourseOpenRecord_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  
  public final Class<CourseOpenRecord> getModelClass() {
    return CourseOpenRecord.class;
  }

  
  /**
   * longValue converts whatever Number type the key arrives in; a fractional Number would be
   * truncated.
   */
  public final void updateAutoIncrement(CourseOpenRecord model, Number newId) {
    model.id = newId.longValue();
  }

  
  public final Number getAutoIncrementingId(CourseOpenRecord model) {
    return model.id;
  }

  
  public final IProperty[] getAllColumnProperties() {
    return CourseOpenRecord_Table.ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills every non-key column for an insert. Null strings are written with putNull so the key is
   * still present as SQL NULL. updateTime is a primitive long, so it is put with no null check.
   */
  public final void bindToInsertValues(android.content.ContentValues values, CourseOpenRecord model) {
    if (model.userId != null) {
      values.put(CourseOpenRecord_Table.userId.getCursorKey(), model.userId);
    } else {
      values.putNull(CourseOpenRecord_Table.userId.getCursorKey());
    }
    if (model.courseGroupId != null) {
      values.put(CourseOpenRecord_Table.courseGroupId.getCursorKey(), model.courseGroupId);
    } else {
      values.putNull(CourseOpenRecord_Table.courseGroupId.getCursorKey());
    }
    values.put(CourseOpenRecord_Table.updateTime.getCursorKey(), model.updateTime);
  }

  /**
   * Writes id first and then reuses the insert columns, so the result holds all four columns and
   * names the row by its key.
   */
  public final void bindToContentValues(android.content.ContentValues values, CourseOpenRecord model) {
    values.put(CourseOpenRecord_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Parameters go to start+1 through start+3. With start 0 they fill the three placeholders of
   * getInsertStatementQuery. With start 1 they fill positions 2 to 4 of getCompiledStatementQuery,
   * after id.
   */
  public final void bindToInsertStatement(DatabaseStatement statement, CourseOpenRecord model, int start) {
    if (model.userId != null) {
      statement.bindString(start + 1, model.userId);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.courseGroupId != null) {
      statement.bindString(start + 2, model.courseGroupId);
    } else {
      statement.bindNull(start + 2);
    }
    statement.bindLong(start + 3, model.updateTime);
  }

  /**
   * id takes position 1 and the rest shift by one, which matches the column order
   * `id`,`userId`,`courseGroupId`,`updateTime` of getCompiledStatementQuery; reordering either
   * breaks the binding.
   */
  public final void bindToStatement(DatabaseStatement statement, CourseOpenRecord model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Columns are looked up by name. A projection lacking a column (index -1) or a NULL value yields
   * 0 for longs and null for strings. For example, a query selecting only userId leaves id and
   * updateTime at 0.
   */
  public final void loadFromCursor(Cursor cursor, CourseOpenRecord model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_userId = cursor.getColumnIndex("userId");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.userId = cursor.getString(index_userId);
    } else {
      model.userId = null;
    }
    int index_courseGroupId = cursor.getColumnIndex("courseGroupId");
    if (index_courseGroupId != -1 && !cursor.isNull(index_courseGroupId)) {
      model.courseGroupId = cursor.getString(index_courseGroupId);
    } else {
      model.courseGroupId = null;
    }
    int index_updateTime = cursor.getColumnIndex("updateTime");
    if (index_updateTime != -1 && !cursor.isNull(index_updateTime)) {
      model.updateTime = cursor.getLong(index_updateTime);
    } else {
      model.updateTime = 0;
    }
  }

  /**
   * An id of 0 or less short-circuits to false without a query, so an unsaved record counts as
   * absent. Otherwise it counts the rows matching id and returns true for one or more.
   */
  public final boolean exists(CourseOpenRecord model, DatabaseWrapper wrapper) {
    return model.id > 0 && new Select(Method.count()).from(CourseOpenRecord.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Matches on id alone, the only primary key in the creation query.
   */
  public final ConditionGroup getPrimaryConditionClause(CourseOpenRecord model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseOpenRecord_Table.id.eq(model.id));
    return clause;
  }

  
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CourseOpenRecord`(`id`,`userId`,`courseGroupId`,`updateTime`) VALUES (?,?,?,?)";
  }

  
  /**
   * Only id carries a constraint; the other columns are nullable and unconstrained, so repeated
   * userId and courseGroupId pairs are accepted.
   */
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `CourseOpenRecord`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`userId` TEXT,`courseGroupId` TEXT,`updateTime` INTEGER);";
  }

  
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CourseOpenRecord`(`userId`,`courseGroupId`,`updateTime`) VALUES (?,?,?)";
  }

  
  public final String getTableName() {
    return "`CourseOpenRecord`";
  }

  
  public final CourseOpenRecord newInstance() {
    return new CourseOpenRecord();
  }

  
  /**
   * Builds a new table object on each call to resolve the property for columnName.
   */
  public final BaseProperty getProperty(String columnName) {
    return new CourseOpenRecord_Table(getDatabaseDefinition()).getProperty(columnName);
  }

  
  /**
   * Must name the same column that getCreationQuery declares AUTOINCREMENT.
   */
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

}
