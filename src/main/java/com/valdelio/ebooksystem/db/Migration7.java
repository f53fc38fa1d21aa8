/*
 * Adds the TEXT column img to the XGPushInfo table when the database is upgraded to version 7.
 */
package com.valdelio.ebooksystem.db;

import com.valdelio.ebooksystem.xinge.bean.XGPushInfo;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * description 用于数据库迁移，在此更类中需写明添加哪些字段
 * 如果写错或不写则数据库无法打开将导致软件崩溃
 */
@Migration(version = 7, database = AppDatabase.class)
public class Migration7 extends AlterTableMigration<XGPushInfo> {

    /**
     * The base class keeps this class to know which table to alter.
     */
    public Migration7(Class<XGPushInfo> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {             // 添加名为img的字段
        super.onPreMigrate();

        // Queued here and applied by the base class's migrate as an ALTER TABLE ADD COLUMN
        // statement.
        addColumn(SQLiteType.TEXT, "img");
    }
}
