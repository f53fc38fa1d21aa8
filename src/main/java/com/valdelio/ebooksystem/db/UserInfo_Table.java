/*
 * Maps UserInfo objects to the UserInfo SQLite table for DBFlow. The Property constants name the
 * ten columns, the bind methods copy model fields into prepared statements or ContentValues, and
 * loadFromCursor copies a result row back into a model. The statement strings, the bind methods
 * and ALL_COLUMN_PROPERTIES share one column order, userId through isLogged, so positions in each
 * must stay in step. userId is the primary key and on its own picks the row for update, delete and
 * exists. isLogged is stored as INTEGER 1 or 0 and read back as a boolean.
 */
package com.valdelio.ebooksystem.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code.
 */
public final class UserInfo_Table extends ModelAdapter<UserInfo> {
    /**
     * Primary Key
     */
    public static final Property<String> userId = new Property<>(UserInfo.class, "userId");

    public static final Property<String> username = new Property<>(UserInfo.class, "username");

    public static final Property<String> nickname = new Property<>(UserInfo.class, "nickname");

    public static final Property<String> avatar = new Property<>(UserInfo.class, "avatar");

    public static final Property<String> password = new Property<>(UserInfo.class, "password");

    public static final Property<String> mobile = new Property<>(UserInfo.class, "mobile");

    public static final Property<String> email = new Property<>(UserInfo.class, "email");

    public static final Property<String> balance = new Property<>(UserInfo.class, "balance");

    public static final Property<String> sessionId = new Property<>(UserInfo.class, "sessionId");

    public static final Property<Boolean> isLogged = new Property<>(UserInfo.class, "isLogged");




    /**
     * Kept in the same order as the INSERT column list and the statement bind positions.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{userId, username, nickname, avatar, password, mobile, email, balance, sessionId, isLogged};

    public UserInfo_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<UserInfo> getModelClass() {
        return UserInfo.class;
    }

    @Override
    public final UserInfo newInstance() {
        // Gives a blank model, which loadFromCursor then fills.
        return new UserInfo();
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded wraps a bare name in backticks, so both userId and `userId` match the
        // first case. Any name not listed throws.
        switch (QueryBuilder.quoteIfNeeded(name)) {
            case "`userId`":
                return userId;
            case "`username`":
                return username;
            case "`nickname`":
                return nickname;
            case "`avatar`":
                return avatar;
            case "`password`":
                return password;
            case "`mobile`":
                return mobile;
            case "`email`":
                return email;
            case "`balance`":
                return balance;
            case "`sessionId`":
                return sessionId;
            case "`isLogged`":
                return isLogged;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, UserInfo model) {
        values.put("`userId`", model.userId);
        values.put("`username`", model.username);
        values.put("`nickname`", model.nickname);
        values.put("`avatar`", model.avatar);
        values.put("`password`", model.password);
        values.put("`mobile`", model.mobile);
        values.put("`email`", model.email);
        values.put("`balance`", model.balance);
        values.put("`sessionId`", model.sessionId);
        // The boolean becomes 1 or 0 to fit the INTEGER column.
        values.put("`isLogged`", model.isLogged?1:0);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, UserInfo model, int start) {
        // start shifts every position. With start 0, the fields land on placeholders 1 to 10 of
        // getCompiledStatementQuery in column order.
        sqLiteStatement.bindStringOrNull(1 + start, model.userId);
        sqLiteStatement.bindStringOrNull(2 + start, model.username);
        sqLiteStatement.bindStringOrNull(3 + start, model.nickname);
        sqLiteStatement.bindStringOrNull(4 + start, model.avatar);
        sqLiteStatement.bindStringOrNull(5 + start, model.password);
        sqLiteStatement.bindStringOrNull(6 + start, model.mobile);
        sqLiteStatement.bindStringOrNull(7 + start, model.email);
        sqLiteStatement.bindStringOrNull(8 + start, model.balance);
        sqLiteStatement.bindStringOrNull(9 + start, model.sessionId);
        sqLiteStatement.bindLong(10 + start,model.isLogged?1:0);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, UserInfo model) {
        // Positions 1 to 10 fill the SET list of getUpdateStatementQuery, and position 11 fills
        // its WHERE clause.
        sqLiteStatement.bindStringOrNull(1, model.userId);
        sqLiteStatement.bindStringOrNull(2, model.username);
        sqLiteStatement.bindStringOrNull(3, model.nickname);
        sqLiteStatement.bindStringOrNull(4, model.avatar);
        sqLiteStatement.bindStringOrNull(5, model.password);
        sqLiteStatement.bindStringOrNull(6, model.mobile);
        sqLiteStatement.bindStringOrNull(7, model.email);
        sqLiteStatement.bindStringOrNull(8, model.balance);
        sqLiteStatement.bindStringOrNull(9, model.sessionId);
        sqLiteStatement.bindLong(10, model.isLogged ? 1 : 0);
        // The key comes from the model's current userId. If that field was changed, the update
        // targets the row holding the new value, not the old one.
        sqLiteStatement.bindStringOrNull(11, model.userId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, UserInfo model) {
        // Only the key is bound, matching the single placeholder of getDeleteStatementQuery.
        sqLiteStatement.bindStringOrNull(1, model.userId);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, UserInfo model) {
        // Text columns are looked up by name, so their order in the cursor does not matter.
        model.userId = cursor.getStringOrDefault("userId");
        model.username = cursor.getStringOrDefault("username");
        model.nickname = cursor.getStringOrDefault("nickname");
        model.avatar = cursor.getStringOrDefault("avatar");
        model.password = cursor.getStringOrDefault("password");
        model.mobile = cursor.getStringOrDefault("mobile");
        model.email = cursor.getStringOrDefault("email");
        model.balance = cursor.getStringOrDefault("balance");
        model.sessionId = cursor.getStringOrDefault("sessionId");

        // 列不存在或为空时视为未登录
        int isLoggedIndex = cursor.getColumnIndex("isLogged");
        // For example, a row stored before UserInfoMigration9 added the column holds NULL there,
        // so it loads with isLogged false.
        if (isLoggedIndex != -1 && !cursor.isNull(isLoggedIndex)) {
            model.isLogged = cursor.getBoolean(isLoggedIndex);
        } else {
            model.isLogged = false;
        }
    }

    @Override
    public final boolean exists(UserInfo model, DatabaseWrapper wrapper) {
        // Runs a count query filtered by the model's userId to decide whether the row is already
        // stored.
        return SQLite.selectCountOf().from(UserInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(UserInfo model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only userId forms the clause, matching the single-column primary key.
        clause.and(userId.eq(model.userId));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `UserInfo`(`userId`,`username`,`nickname`,`avatar`,`password`,`mobile`,`email`,`balance`,`sessionId`,`isLogged`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table as it is, so columns added later reach older
        // databases only through migrations such as UserInfoMigration9.
        return "CREATE TABLE IF NOT EXISTS `UserInfo`(`userId` TEXT, `username` TEXT, `nickname` TEXT, `avatar` TEXT, " +
                "`password` TEXT, `mobile` TEXT, `email` TEXT, `balance` TEXT, `sessionId` TEXT, `isLogged` INTEGER, PRIMARY KEY(`userId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `UserInfo` WHERE `userId`=?";
    }

    @Override
    public final String getTableName() {
        // Returned in backticks, the same way the statement strings quote it.
        return "`UserInfo`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // userId is also written in SET, and the same value is bound again for the WHERE clause.
        return "UPDATE `UserInfo` SET `userId`=?,`username`=?,`nickname`=?,`avatar`=?,`password`=?,`mobile`=?,`email`=?," +
                "`balance`=?,`sessionId`=?,`isLogged`=? WHERE `userId`=?";
    }
}
