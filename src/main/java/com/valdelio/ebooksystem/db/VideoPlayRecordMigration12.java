/*
 * Adds the TEXT column formType to the VideoPlayRecord table at version 12, alongside
 * OfflineEntityMigration12 at the same version.
 */
package com.valdelio.ebooksystem.db;

import com.valdelio.ebooksystem.ui.video.VideoPlayRecord;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

@Migration(version = 12, database = AppDatabase.class)
public class VideoPlayRecordMigration12 extends AlterTableMigration<VideoPlayRecord> {

    /**
     * The base class takes the table to alter from this class.
     */
    public VideoPlayRecordMigration12(Class<VideoPlayRecord> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {             // 添加名为formType的字段
        super.onPreMigrate();

        // Queued here and applied as ALTER TABLE ADD COLUMN by the base class's migrate.
        addColumn(SQLiteType.TEXT, "formType");

    }
}
