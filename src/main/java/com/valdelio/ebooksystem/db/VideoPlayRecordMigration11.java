/*
 * Adds the TEXT column duration to the VideoPlayRecord table at version 11, next to the
 * durationTimeStamp column that Migration6 added.
 */
package com.valdelio.ebooksystem.db;

import com.valdelio.ebooksystem.ui.video.VideoPlayRecord;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

@Migration(version = 11, database = AppDatabase.class)
public class VideoPlayRecordMigration11 extends AlterTableMigration<VideoPlayRecord> {

    /**
     * DBFlow hands in the table class, and the base class names the altered table from it.
     */
    public VideoPlayRecordMigration11(Class<VideoPlayRecord> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {             // 添加名为duration的字段
        super.onPreMigrate();

        // Queued only, since the base class's migrate runs the ALTER TABLE statement afterwards.
        addColumn(SQLiteType.TEXT, "duration");

    }
}
