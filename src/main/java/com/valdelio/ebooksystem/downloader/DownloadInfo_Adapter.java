/*
 * Maps DownloadInfo records to and from a SQLite table keyed by an auto-incremented integer id.
 * There are two binding layouts. The insert layout leaves id out so SQLite assigns it, binding
 * seven values from position 1 (start 0). The full layout binds id at position 1 and shifts the
 * same seven values to positions 2 through 8 (start 1), matching getCompiledStatementQuery.
 * updateAutoIncrement writes a key it is given into model.id, and exists and
 * getPrimaryConditionClause then find the row by that id. The status enum is kept as its constant
 * name in text and turned back with valueOf on load.
 */
package com.valdelio.ebooksystem.downloader;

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
 * Only the database definition reaches the superclass; the DatabaseHolder argument is not used.
 */
public final class DownloadInfo_Adapter extends ModelAdapter<DownloadInfo> {
  public DownloadInfo_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadInfo> getModelClass() {
    return DownloadInfo.class;
  }

  @Override
  public final void updateAutoIncrement(DownloadInfo model, Number id) {
    // Narrows whatever Number the caller passes to a long, so an Integer or a Long key both work.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(DownloadInfo model) {
    // Returns the primitive id boxed. It is 0 for a model with no stored key, which exists treats
    // as absent.
    return model.id;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return DownloadInfo_Table.ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DownloadInfo model) {
    if (model.userId != null) {
      values.put(DownloadInfo_Table.userId.getCursorKey(), model.userId);
    } else {
      values.putNull(DownloadInfo_Table.userId.getCursorKey());
    }
    // The enum is stored by its constant name, so renaming or removing a constant leaves old rows
    // whose text valueOf in loadFromCursor can no longer read.
    String refStatus  = model.status != null ? model.status.name() : null;
    if (refStatus != null) {
      values.put(DownloadInfo_Table.status.getCursorKey(), refStatus);
    } else {
      values.putNull(DownloadInfo_Table.status.getCursorKey());
    }
    if (model.url != null) {
      values.put(DownloadInfo_Table.url.getCursorKey(), model.url);
    } else {
      values.putNull(DownloadInfo_Table.url.getCursorKey());
    }
    if (model.filePath != null) {
      values.put(DownloadInfo_Table.filePath.getCursorKey(), model.filePath);
    } else {
      values.putNull(DownloadInfo_Table.filePath.getCursorKey());
    }
    // currentBytes and totalBytes are primitive longs with no null case, so they are always
    // written, 0 included.
    values.put(DownloadInfo_Table.currentBytes.getCursorKey(), model.currentBytes);
    values.put(DownloadInfo_Table.totalBytes.getCursorKey(), model.totalBytes);
    if (model.taskId != null) {
      values.put(DownloadInfo_Table.taskId.getCursorKey(), model.taskId);
    } else {
      values.putNull(DownloadInfo_Table.taskId.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, DownloadInfo model) {
    // id is added only here and not in bindToInsertValues, so inserts leave the key to SQLite
    // while this full map carries the existing key.
    values.put(DownloadInfo_Table.id.getCursorKey(), model.id);
    this.bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DownloadInfo model,
      int start) {
    // Position is n + start. With start 0, userId binds to 1 and taskId to 7, filling the seven ?
    // of getInsertStatementQuery.
    if (model.userId != null) {
      statement.bindString(1 + start, model.userId);
    } else {
      statement.bindNull(1 + start);
    }
    String refStatus  = model.status != null ? model.status.name() : null;
    if (refStatus != null) {
      statement.bindString(2 + start, refStatus);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.url != null) {
      statement.bindString(3 + start, model.url);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.filePath != null) {
      statement.bindString(4 + start, model.filePath);
    } else {
      statement.bindNull(4 + start);
    }
    statement.bindLong(5 + start, model.currentBytes);
    statement.bindLong(6 + start, model.totalBytes);
    if (model.taskId != null) {
      statement.bindString(7 + start, model.taskId);
    } else {
      statement.bindNull(7 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DownloadInfo model) {
    // id takes position 1, and start 1 shifts the rest to positions 2 through 8, giving the eight
    // values getCompiledStatementQuery expects.
    statement.bindLong(1, model.id);
    this.bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, DownloadInfo model) {
    int index_id= cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      // A missing or NULL id falls back to 0, which exists then reports as not stored.
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_userId= cursor.getColumnIndex("userId");
    if(index_userId != -1 && !cursor.isNull(index_userId)) {
      model.userId = cursor.getString(index_userId);
    } else {
      model.userId = null;
    }
    int index_status= cursor.getColumnIndex("status");
    if(index_status != -1 && !cursor.isNull(index_status)) {
      // valueOf throws IllegalArgumentException when the text matches no Status constant name.
      model.status = com.valdelio.ebooksystem.downloader.DownloadInfo.Status.valueOf(cursor.getString(index_status));
    } else {
      model.status = null;
    }
    int index_url= cursor.getColumnIndex("url");
    if(index_url != -1 && !cursor.isNull(index_url)) {
      model.url = cursor.getString(index_url);
    } else {
      model.url = null;
    }
    int index_filePath= cursor.getColumnIndex("filePath");
    if(index_filePath != -1 && !cursor.isNull(index_filePath)) {
      model.filePath = cursor.getString(index_filePath);
    } else {
      model.filePath = null;
    }
    int index_currentBytes= cursor.getColumnIndex("currentBytes");
    if(index_currentBytes != -1 && !cursor.isNull(index_currentBytes)) {
      // Missing or NULL byte counts fall back to 0 rather than keeping the previous value.
      model.currentBytes = cursor.getLong(index_currentBytes);
    } else {
      model.currentBytes = 0;
    }
    int index_totalBytes= cursor.getColumnIndex("totalBytes");
    if(index_totalBytes != -1 && !cursor.isNull(index_totalBytes)) {
      model.totalBytes = cursor.getLong(index_totalBytes);
    } else {
      model.totalBytes = 0;
    }
    int index_taskId= cursor.getColumnIndex("taskId");
    if(index_taskId != -1 && !cursor.isNull(index_taskId)) {
      model.taskId = cursor.getString(index_taskId);
    } else {
      model.taskId = null;
    }
  }

  @Override
  public final boolean exists(DownloadInfo model, DatabaseWrapper wrapper) {
    // A model whose id is 0 or negative is reported as absent without running the count query.
    // Otherwise a row with that id must be present.
    return model.id > 0 && new Select(Method.count()).from(DownloadInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(DownloadInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The key is a primitive long, so the clause always compares against a concrete value, which
    // is 0 for a model never given an id.
    clause.and(DownloadInfo_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final DownloadInfo newInstance() {
    return new DownloadInfo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return new DownloadInfo_Table(getDatabaseDefinition()).getProperty(name);
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Names the column whose value SQLite assigns, the one left out of the insert query.
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Eight columns with id first, in the order bindToStatement binds them.
    return "INSERT INTO `DownloadInfo`(`id`,`userId`,`status`,`url`,`filePath`,`currentBytes`,`totalBytes`,`taskId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite choose id values that are not reused after rows are deleted.
    return "CREATE TABLE IF NOT EXISTS `DownloadInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`userId` TEXT,`status` null,`url` TEXT,`filePath` TEXT,`currentBytes` INTEGER,`totalBytes` INTEGER,`taskId` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Seven columns without id, in the order bindToInsertStatement binds them with start 0.
    return "INSERT INTO `DownloadInfo`(`userId`,`status`,`url`,`filePath`,`currentBytes`,`totalBytes`,`taskId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`DownloadInfo`";
  }
}
