/*
 * Maps XGPushInfo objects to rows of the `XGPushInfo` SQLite table for DBFlow, with an
 * auto-increment integer id plus text, time, read-flag and image columns. Writes go two ways,
 * through ContentValues or through positional statement binding, and both keep one fixed column
 * order that must match the SQL strings at the end. Reads copy cursor columns back into the model
 * by name, using defaults for missing or NULL columns. The id field serves as primary key,
 * auto-increment value and existence test.
 */
package com.valdelio.ebooksystem.xinge.bean;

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

public final class XGPushInfo_Adapter extends ModelAdapter<XGPushInfo> {

  public XGPushInfo_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<XGPushInfo> getModelClass() {
    return XGPushInfo.class;
  }

  /**
   * Narrows the generated row id to int before storing it on the model.
   */
  @Override
  public final void updateAutoIncrement(XGPushInfo model, Number id) {
    model.id =(int) id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(XGPushInfo model) {
    return model.id;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return XGPushInfo_Table.ALL_COLUMN_PROPERTIES;
  }

  /**
   * Null string fields are written as explicit NULL rather than left out, so an update also clears
   * them; isRead is stored as 1 or 0 because SQLite has no boolean type.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, XGPushInfo model) {
    if (model.userId != null) {
      values.put(XGPushInfo_Table.userId.getCursorKey(), model.userId);
    } else {
      values.putNull(XGPushInfo_Table.userId.getCursorKey());
    }
    if (model.title != null) {
      values.put(XGPushInfo_Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(XGPushInfo_Table.title.getCursorKey());
    }
    if (model.content != null) {
      values.put(XGPushInfo_Table.content.getCursorKey(), model.content);
    } else {
      values.putNull(XGPushInfo_Table.content.getCursorKey());
    }
    if (model.op_tn != null) {
      values.put(XGPushInfo_Table.op_tn.getCursorKey(), model.op_tn);
    } else {
      values.putNull(XGPushInfo_Table.op_tn.getCursorKey());
    }
    if (model.url != null) {
      values.put(XGPushInfo_Table.url.getCursorKey(), model.url);
    } else {
      values.putNull(XGPushInfo_Table.url.getCursorKey());
    }
    values.put(XGPushInfo_Table.time.getCursorKey(), model.time);
    values.put(XGPushInfo_Table.isRead.getCursorKey(), model.isRead ? 1 : 0);
    if (model.img != null) {
      values.put(XGPushInfo_Table.img.getCursorKey(), model.img);
    } else {
      values.putNull(XGPushInfo_Table.img.getCursorKey());
    }
  }

  /**
   * Adds id ahead of the other columns so the full row, key included, can be written.
   */
  @Override
  public final void bindToContentValues(ContentValues values, XGPushInfo model) {
    values.put(XGPushInfo_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Binds columns at start+1 through start+8 in the order userId, title, content, op_tn, url,
   * time, isRead, img; with start 0 these are positions 1 to 8, matching the eight placeholders of
   * getInsertStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, XGPushInfo model, int start) {
    if (model.userId != null) {
      statement.bindString(start + 1, model.userId);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.title != null) {
      statement.bindString(start + 2, model.title);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.content != null) {
      statement.bindString(start + 3, model.content);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.op_tn != null) {
      statement.bindString(start + 4, model.op_tn);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.url != null) {
      statement.bindString(start + 5, model.url);
    } else {
      statement.bindNull(start + 5);
    }
    statement.bindLong(start + 6, model.time);
    statement.bindLong(start + 7, model.isRead ? 1 : 0);
    if (model.img != null) {
      statement.bindString(start + 8, model.img);
    } else {
      statement.bindNull(start + 8);
    }
  }

  /**
   * Binds id at position 1, then passes start 1 so the other columns land at 2 to 9, matching the
   * nine placeholders of getCompiledStatementQuery; a start of 0 here would overwrite the id.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, XGPushInfo model) {
    statement.bindLong(1 , model.id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Looks up every column by name, so a cursor holding only some columns still loads; a column
   * that is absent (index -1) or NULL resets its field to 0, null or false instead of keeping the
   * old value.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, XGPushInfo model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getInt(index_id);
    } else {
      model.id = 0;
    }
    int index_userId = cursor.getColumnIndex("userId");
    if(index_userId != -1 && !cursor.isNull(index_userId)) {
      model.userId = cursor.getString(index_userId);
    } else {
      model.userId = null;
    }
    int index_title = cursor.getColumnIndex("title");
    if(index_title != -1 && !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }
    int index_content = cursor.getColumnIndex("content");
    if(index_content != -1 && !cursor.isNull(index_content)) {
      model.content = cursor.getString(index_content);
    } else {
      model.content = null;
    }
    int index_op_tn = cursor.getColumnIndex("op_tn");
    if(index_op_tn != -1 && !cursor.isNull(index_op_tn)) {
      model.op_tn = cursor.getString(index_op_tn);
    } else {
      model.op_tn = null;
    }
    int index_url = cursor.getColumnIndex("url");
    if(index_url != -1 && !cursor.isNull(index_url)) {
      model.url = cursor.getString(index_url);
    } else {
      model.url = null;
    }
    int index_time = cursor.getColumnIndex("time");
    if(index_time != -1 && !cursor.isNull(index_time)) {
      model.time = cursor.getLong(index_time);
    } else {
      model.time = 0;
    }
    int index_isRead = cursor.getColumnIndex("isRead");
    if(index_isRead != -1 && !cursor.isNull(index_isRead)) {
      // Only a stored 1 reads as true; a stored 2 would load as false.
      model.isRead = cursor.getInt(index_isRead) == 1;
    } else {
      model.isRead = false;
    }
    int index_img = cursor.getColumnIndex("img");
    if(index_img != -1 && !cursor.isNull(index_img)) {
      model.img = cursor.getString(index_img);
    } else {
      model.img = null;
    }
  }

  /**
   * An id of 0 or less is taken as a row that was never saved and returns false without a query;
   * otherwise it counts rows whose id matches.
   */
  @Override
  public final boolean exists(XGPushInfo model, DatabaseWrapper wrapper) {
    return model.id > 0
    && new Select(Method.count())
    .from(XGPushInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Identifies the row by id alone, the single primary key column.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(XGPushInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(XGPushInfo_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final XGPushInfo newInstance() {
    return new XGPushInfo();
  }

  /**
   * Builds a fresh XGPushInfo_Table on each call to resolve the column by name.
   */
  @Override
  public final BaseProperty getProperty(String name) {
    return new XGPushInfo_Table(getDatabaseDefinition()).getProperty(name);
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * Includes id, so an insert through this query writes the caller's id instead of letting SQLite
   * assign one.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `XGPushInfo`(`id`,`userId`,`title`,`content`,`op_tn`,`url`,`time`,`isRead`,`img`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  /**
   * AUTOINCREMENT makes SQLite hand out ids that are not reused after a row is deleted; IF NOT
   * EXISTS lets the statement run against an existing table without error.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `XGPushInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`userId` TEXT,`title` TEXT,`content` TEXT,`op_tn` TEXT,`url` TEXT,`time` INTEGER,`isRead` INTEGER,`img` TEXT);";
  }

  /**
   * Leaves out id so SQLite assigns the next auto-increment value, which updateAutoIncrement then
   * copies onto the model.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `XGPushInfo`(`userId`,`title`,`content`,`op_tn`,`url`,`time`,`isRead`,`img`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`XGPushInfo`";
  }
}
