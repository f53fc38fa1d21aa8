/*
 * Adds the INTEGER column durationTimeStamp to the VideoPlayRecord table when the database is
 * upgraded to version 6.
 */
package com.valdelio.ebooksystem.db;

import com.valdelio.ebooksystem.ui.video.VideoPlayRecord;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * description 用于数据库迁移，在此更类中需写明添加哪些字段
 * 如果写错或不写则数据库无法打开将导致软件崩溃
 */
@Migration(version = 6, database = AppDatabase.class)
public class Migration6 extends AlterTableMigration<VideoPlayRecord> {

    /**
     * DBFlow passes in the table class, and AlterTableMigration uses it to name the table it
     * alters.
     */
    public Migration6(Class<VideoPlayRecord> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {             // 添加名为durationTimeStamp的字段
        super.onPreMigrate();
        // addColumn only queues the change, and the base class issues the ALTER TABLE statement
        // when migrate runs afterwards.
        addColumn(SQLiteType.INTEGER, "durationTimeStamp");
    }
}
