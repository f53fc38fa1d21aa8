/*
 * Maps the UserInfo model to and from a SQLite table named UserInfo, whose primary key is the text
 * column userId. Writes go through one of two binders that emit the same ten columns in the same
 * order. bindToInsertValues fills a ContentValues map, and bindToInsertStatement fills positional
 * placeholders that must line up with the column lists in getInsertStatementQuery and
 * getCompiledStatementQuery. loadFromCursor reads a row back by column name, and exists and
 * getPrimaryConditionClause find a row by userId alone. Nine fields are stored as text and
 * isLogged as an integer flag.
 */
package com.valdelio.ebooksystem.db;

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
 * Holds no state beyond the database definition handed to the superclass; the DatabaseHolder
 * argument is not used.
 */
public final class UserInfo_Adapter extends ModelAdapter<UserInfo> {
  public UserInfo_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserInfo> getModelClass() {
    return UserInfo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return UserInfo_Table.ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserInfo model) {
    // Each nullable text field is written as an explicit putNull rather than left out, so the map
    // always carries all ten keys and a null field is stored as SQL NULL.
    if (model.userId != null) {
      values.put(UserInfo_Table.userId.getCursorKey(), model.userId);
    } else {
      values.putNull(UserInfo_Table.userId.getCursorKey());
    }
    if (model.username != null) {
      values.put(UserInfo_Table.username.getCursorKey(), model.username);
    } else {
      values.putNull(UserInfo_Table.username.getCursorKey());
    }
    if (model.nickname != null) {
      values.put(UserInfo_Table.nickname.getCursorKey(), model.nickname);
    } else {
      values.putNull(UserInfo_Table.nickname.getCursorKey());
    }
    if (model.avatar != null) {
      values.put(UserInfo_Table.avatar.getCursorKey(), model.avatar);
    } else {
      values.putNull(UserInfo_Table.avatar.getCursorKey());
    }
    if (model.password != null) {
      values.put(UserInfo_Table.password.getCursorKey(), model.password);
    } else {
      values.putNull(UserInfo_Table.password.getCursorKey());
    }
    if (model.mobile != null) {
      values.put(UserInfo_Table.mobile.getCursorKey(), model.mobile);
    } else {
      values.putNull(UserInfo_Table.mobile.getCursorKey());
    }
    if (model.email != null) {
      values.put(UserInfo_Table.email.getCursorKey(), model.email);
    } else {
      values.putNull(UserInfo_Table.email.getCursorKey());
    }
    if (model.balance != null) {
      values.put(UserInfo_Table.balance.getCursorKey(), model.balance);
    } else {
      values.putNull(UserInfo_Table.balance.getCursorKey());
    }
    if (model.sessionId != null) {
      values.put(UserInfo_Table.sessionId.getCursorKey(), model.sessionId);
    } else {
      values.putNull(UserInfo_Table.sessionId.getCursorKey());
    }
    // The boolean goes in as 1 or 0 because SQLite has no boolean type; loadFromCursor turns it
    // back by comparing with 1.
    values.put(UserInfo_Table.isLogged.getCursorKey(), model.isLogged ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserInfo model) {
    // userId is the primary key but is not auto-incremented, so it is already among the insert
    // values and nothing extra needs adding here.
    this.bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserInfo model, int start) {
    // Placeholder positions are 1-based and offset by start. With start 0, userId binds to 1 and
    // isLogged to 10, matching the ten ? in both insert queries, so this order must stay in step
    // with their column lists.
    if (model.userId != null) {
      statement.bindString(1 + start, model.userId);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.username != null) {
      statement.bindString(2 + start, model.username);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.nickname != null) {
      statement.bindString(3 + start, model.nickname);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.avatar != null) {
      statement.bindString(4 + start, model.avatar);
    } else {
      statement.bindNull(4 + start);
    }
    if (model.password != null) {
      statement.bindString(5 + start, model.password);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.mobile != null) {
      statement.bindString(6 + start, model.mobile);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.email != null) {
      statement.bindString(7 + start, model.email);
    } else {
      statement.bindNull(7 + start);
    }
    if (model.balance != null) {
      statement.bindString(8 + start, model.balance);
    } else {
      statement.bindNull(8 + start);
    }
    if (model.sessionId != null) {
      statement.bindString(9 + start, model.sessionId);
    } else {
      statement.bindNull(9 + start);
    }
    statement.bindLong(10 + start, model.isLogged ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UserInfo model) {
    // start is 0 because the compiled statement uses the same ten-column layout as the insert
    // statement.
    this.bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, UserInfo model) {
    // Columns are looked up by name, so the cursor may list them in any order or hold only some of
    // them.
    int index_userId= cursor.getColumnIndex("userId");
    // A missing column (index -1) and a SQL NULL are handled the same way: the field is reset, so
    // a reused model never keeps a value from an earlier row.
    if(index_userId != -1 && !cursor.isNull(index_userId)) {
      model.userId = cursor.getString(index_userId);
    } else {
      model.userId = null;
    }
    int index_username= cursor.getColumnIndex("username");
    if(index_username != -1 && !cursor.isNull(index_username)) {
      model.username = cursor.getString(index_username);
    } else {
      model.username = null;
    }
    int index_nickname= cursor.getColumnIndex("nickname");
    if(index_nickname != -1 && !cursor.isNull(index_nickname)) {
      model.nickname = cursor.getString(index_nickname);
    } else {
      model.nickname = null;
    }
    int index_avatar= cursor.getColumnIndex("avatar");
    if(index_avatar != -1 && !cursor.isNull(index_avatar)) {
      model.avatar = cursor.getString(index_avatar);
    } else {
      model.avatar = null;
    }
    int index_password= cursor.getColumnIndex("password");
    if(index_password != -1 && !cursor.isNull(index_password)) {
      model.password = cursor.getString(index_password);
    } else {
      model.password = null;
    }
    int index_mobile= cursor.getColumnIndex("mobile");
    if(index_mobile != -1 && !cursor.isNull(index_mobile)) {
      model.mobile = cursor.getString(index_mobile);
    } else {
      model.mobile = null;
    }
    int index_email= cursor.getColumnIndex("email");
    if(index_email != -1 && !cursor.isNull(index_email)) {
      model.email = cursor.getString(index_email);
    } else {
      model.email = null;
    }
    int index_balance= cursor.getColumnIndex("balance");
    if(index_balance != -1 && !cursor.isNull(index_balance)) {
      model.balance = cursor.getString(index_balance);
    } else {
      model.balance = null;
    }
    int index_sessionId= cursor.getColumnIndex("sessionId");
    if(index_sessionId != -1 && !cursor.isNull(index_sessionId)) {
      model.sessionId = cursor.getString(index_sessionId);
    } else {
      model.sessionId = null;
    }
    int index_isLogged= cursor.getColumnIndex("isLogged");
    if(index_isLogged != -1 && !cursor.isNull(index_isLogged)) {
      // Only exactly 1 reads as true. A stored 0, any other integer such as 2, or a missing or
      // NULL column all give false.
      model.isLogged = cursor.getInt(index_isLogged) == 1;
    } else {
      model.isLogged = false;
    }
  }

  @Override
  public final boolean exists(UserInfo model, DatabaseWrapper wrapper) {
    // Counts matching rows instead of loading one, and returns true when at least one row has this
    // userId.
    return new Select(Method.count()).from(UserInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(UserInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The clause holds only the primary key, so two models with the same userId address the same
    // row however their other fields differ.
    clause.and(UserInfo_Table.userId.eq(model.userId));
    return clause;
  }

  @Override
  public final UserInfo newInstance() {
    return new UserInfo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Builds a fresh table descriptor on each call to resolve the column name to its property.
    return new UserInfo_Table(getDatabaseDefinition()).getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The text is the same as the insert query because userId is supplied by the caller, so the
    // compiled statement needs no extra key column.
    return "INSERT INTO `UserInfo`(`userId`,`username`,`nickname`,`avatar`,`password`,`mobile`,`email`,`balance`,`sessionId`,`isLogged`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table without failing,
    // and the primary key keeps userId unique per row.
    return "CREATE TABLE IF NOT EXISTS `UserInfo`(`userId` TEXT,`username` TEXT,`nickname` TEXT,`avatar` TEXT,`password` TEXT,`mobile` TEXT,`email` TEXT,`balance` TEXT,`sessionId` TEXT,`isLogged` INTEGER, PRIMARY KEY(`userId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `UserInfo`(`userId`,`username`,`nickname`,`avatar`,`password`,`mobile`,`email`,`balance`,`sessionId`,`isLogged`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The name is quoted with backticks so it can be placed into SQL text as is.
    return "`UserInfo`";
  }
}
