// Stand-in for DBFlow's Migration (com.raizlabs.android.dbflow): one step run when an older database
// is opened; DatabaseDefinition calls onPreMigrate, migrate and onPostMigrate in that order.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {

    void onPreMigrate();

    void migrate(DatabaseWrapper database);

    void onPostMigrate();
}
