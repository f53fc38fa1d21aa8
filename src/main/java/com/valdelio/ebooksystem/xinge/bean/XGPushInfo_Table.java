/*
 * Maps XGPushInfo objects to and from the XGPushInfo table for DBFlow: it names the columns, binds
 * model fields to SQL statements or ContentValues, and fills a model from a cursor. id is the
 * autoincrement primary key. Insert paths leave it out, and AutoIncrementModelSaver writes the
 * generated value back through updateAutoIncrement. Every binding method must keep the column
 * order used in the SQL strings at the end (userId, title, content, op_tn, url, time, isRead,
 * img), or values land in the wrong columns. isRead is stored as an INTEGER 1 or 0.
 */
package com.valdelio.ebooksystem.xinge.bean;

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

public final class XGPushInfo_Table extends ModelAdapter<XGPushInfo> {

  /**
   * Primary Key.
   */
  public static final Property<Integer> id = new Property<Integer>(XGPushInfo.class, "id");

  public static final Property<String> userId = new Property<String>(XGPushInfo.class, "userId");

  public static final Property<String> title = new Property<String>(XGPushInfo.class, "title");

  public static final Property<String> content = new Property<String>(XGPushInfo.class, "content");

  public static final Property<String> op_tn = new Property<String>(XGPushInfo.class, "op_tn");

  public static final Property<String> url = new Property<String>(XGPushInfo.class, "url");

  public static final Property<Long> time = new Property<Long>(XGPushInfo.class, "time");

  public static final Property<Boolean> isRead = new Property<Boolean>(XGPushInfo.class, "isRead");

  public static final Property<String> img = new Property<String>(XGPushInfo.class, "img");

  /**
   * Lists the columns in table order, with id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, userId, title, content, op_tn, url, time, isRead, img};

  public XGPushInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<XGPushInfo> getModelClass() {
    return XGPushInfo.class;
  }

  @Override
  public final XGPushInfo newInstance() {
    return new XGPushInfo();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both title and `title` select the title
    // property. Any other name throws.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`userId`": {
        return userId;
      }
      case "`title`": {
        return title;
      }
      case "`content`": {
        return content;
      }
      case "`op_tn`": {
        return op_tn;
      }
      case "`url`": {
        return url;
      }
      case "`time`": {
        return time;
      }
      case "`isRead`": {
        return isRead;
      }
      case "`img`": {
        return img;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(XGPushInfo model, Number id) {
    // Called after an insert with the row id chosen by the database, so the object can later be
    // updated or deleted by id.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(XGPushInfo model) {
    return model.id;
  }

  @Override
  public final ModelSaver<XGPushInfo> createSingleModelSaver() {
    // Pairs with updateAutoIncrement so that a newly inserted object learns its generated id.
    return new AutoIncrementModelSaver<XGPushInfo>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, XGPushInfo model) {
    values.put("`userId`", model.userId);
    values.put("`title`", model.title);
    values.put("`content`", model.content);
    values.put("`op_tn`", model.op_tn);
    values.put("`url`", model.url);
    values.put("`time`", model.time);
    // The boolean is written as 1 or 0 to match the INTEGER column.
    values.put("`isRead`", model.isRead ? 1 : 0);
    values.put("`img`", model.img);
  }

  @Override
  public final void bindToContentValues(ContentValues values, XGPushInfo model) {
    // Same values as bindToInsertValues, plus the id column.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, XGPushInfo model,
      int start) {
    // Indexes are shifted by start: 0 for the eight-placeholder insert query, or 1 when
    // bindToStatement has already put id in slot 1.
    statement.bindStringOrNull(1 + start, model.userId);
    statement.bindStringOrNull(2 + start, model.title);
    statement.bindStringOrNull(3 + start, model.content);
    statement.bindStringOrNull(4 + start, model.op_tn);
    statement.bindStringOrNull(5 + start, model.url);
    statement.bindLong(6 + start, model.time);
    statement.bindLong(7 + start, model.isRead ? 1L : 0L);
    statement.bindStringOrNull(8 + start, model.img);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, XGPushInfo model) {
    statement.bindLong(1, model.id);
    // With start 1 the fields take slots 2 to 9, for example userId at 2 and img at 9, matching
    // the nine placeholders of getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, XGPushInfo model) {
    // Slots 1 to 9 fill the SET list of getUpdateStatementQuery, including id itself.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.userId);
    statement.bindStringOrNull(3, model.title);
    statement.bindStringOrNull(4, model.content);
    statement.bindStringOrNull(5, model.op_tn);
    statement.bindStringOrNull(6, model.url);
    statement.bindLong(7, model.time);
    statement.bindLong(8, model.isRead ? 1L : 0L);
    statement.bindStringOrNull(9, model.img);
    // Slot 10 is the WHERE id, so the update targets the row with the model's current id.
    statement.bindLong(10, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, XGPushInfo model) {
    // Deletes by id alone, matching the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, XGPushInfo model) {
    model.id = cursor.getIntOrDefault("id");
    model.userId = cursor.getStringOrDefault("userId");
    model.title = cursor.getStringOrDefault("title");
    model.content = cursor.getStringOrDefault("content");
    model.op_tn = cursor.getStringOrDefault("op_tn");
    model.url = cursor.getStringOrDefault("url");
    model.time = cursor.getLongOrDefault("time");
    // A missing or NULL isRead column reads as false instead of failing.
    int index_isRead = cursor.getColumnIndex("isRead");
    if(index_isRead != -1 && !cursor.isNull(index_isRead)) {
      model.isRead = cursor.getBoolean(index_isRead);
    } else {
      model.isRead = false;
    }
    model.img = cursor.getStringOrDefault("img");
  }

  @Override
  public final boolean exists(XGPushInfo model, DatabaseWrapper wrapper) {
    // An id of 0 or less counts as not stored without querying the table, so a fresh object is
    // inserted. A positive id is checked against the table.
    return model.id > 0 && SQLite.selectCountOf()
    .from(XGPushInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(XGPushInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `XGPushInfo`(`id`,`userId`,`title`,`content`,`op_tn`,`url`,`time`,`isRead`,`img`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT lets SQLite generate the id, and time and isRead are stored as INTEGER
    // columns.
    return "CREATE TABLE IF NOT EXISTS `XGPushInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `title` TEXT, `content` TEXT, `op_tn` TEXT, `url` TEXT, `time` INTEGER, `isRead` INTEGER, `img` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `XGPushInfo` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so the database assigns it. bindToInsertStatement fills this query with start
    // 0.
    return "INSERT INTO `XGPushInfo`(`userId`,`title`,`content`,`op_tn`,`url`,`time`,`isRead`,`img`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`XGPushInfo`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has ten placeholders, nine in SET and one in WHERE, all bound by bindToUpdateStatement.
    return "UPDATE `XGPushInfo` SET `id`=?,`userId`=?,`title`=?,`content`=?,`op_tn`=?,`url`=?,`time`=?,`isRead`=?,`img`=? WHERE `id`=?";
  }
}
