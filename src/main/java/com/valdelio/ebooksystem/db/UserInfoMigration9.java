/*
 * Adds the INTEGER column isLogged to the UserInfo table at version 9. Rows already stored get
 * NULL there, which UserInfo_Table reads back as false.
 */
package com.valdelio.ebooksystem.db;

import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * description 用于数据库迁移，在此更类中需写明添加哪些字段
 * 如果写错或不写则数据库无法打开将导致软件崩溃
 */
@Migration(version = 9, database = AppDatabase.class)
public class UserInfoMigration9 extends AlterTableMigration<UserInfo> {

    /**
     * The base class uses this class to find the table it alters.
     */
    public UserInfoMigration9(Class<UserInfo> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {             // 添加名为isLogged的字段
        super.onPreMigrate();

        // Queued here and executed by the base class's migrate as ALTER TABLE.
        addColumn(SQLiteType.INTEGER, "isLogged");

    }
}
