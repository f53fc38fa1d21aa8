/*
 * Adds the TEXT column form_type to the OfflineEntity table at version 12, the same version at
 * which VideoPlayRecordMigration12 alters VideoPlayRecord.
 */
package com.valdelio.ebooksystem.db;

import com.valdelio.ebooksystem.offlineResource.OfflineEntity;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

@Migration(version = 12, database = AppDatabase.class)
public class OfflineEntityMigration12 extends AlterTableMigration<OfflineEntity> {

    /**
     * The table class from DBFlow tells the base class which table to alter.
     */
    public OfflineEntityMigration12(Class<OfflineEntity> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {             // 添加名为form_type的字段
        super.onPreMigrate();

        // Queued only, since the ALTER TABLE statement runs later in the base class's migrate.
        addColumn(SQLiteType.TEXT, "form_type");

    }
}
