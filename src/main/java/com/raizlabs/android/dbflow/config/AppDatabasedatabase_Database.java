/*
 * Declares the database named "database" that backs AppDatabase, registering its schema migrations
 * and seven model tables with DBFlow. The constructor does all the work: it files migrations under
 * the version they upgrade to, then gives each model class a table name, a row adapter and a
 * mapping in the shared DatabaseHolder so lookups by class reach this definition. The overridden
 * flags switch off foreign keys, backup and consistency checks and keep the database on disk
 * rather than in memory.
 */
package com.raizlabs.android.dbflow.config;

import com.valdelio.ebooksystem.db.AppDatabase;
import com.valdelio.ebooksystem.db.Migration10;
import com.valdelio.ebooksystem.db.Migration6;
import com.valdelio.ebooksystem.db.Migration7;
import com.valdelio.ebooksystem.db.OfflineEntityMigration12;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.db.UserInfoMigration9;
import com.valdelio.ebooksystem.db.UserInfo_Adapter;
import com.valdelio.ebooksystem.db.VideoPlayRecordMigration11;
import com.valdelio.ebooksystem.db.VideoPlayRecordMigration12;
import com.valdelio.ebooksystem.downloader.DownloadInfo;
import com.valdelio.ebooksystem.downloader.DownloadInfo_Adapter;
import com.valdelio.ebooksystem.offlineResource.OfflineEntity;
import com.valdelio.ebooksystem.offlineResource.OfflineEntity_Adapter;
import com.valdelio.ebooksystem.ui.video.CourseOpenRecord;
import com.valdelio.ebooksystem.ui.video.CourseOpenRecord_Adapter;
import com.valdelio.ebooksystem.ui.video.CourseOpenRecord_Container;
import com.valdelio.ebooksystem.ui.video.SyncFromRemote;
import com.valdelio.ebooksystem.ui.video.SyncFromRemote_Adapter;
import com.valdelio.ebooksystem.ui.video.SyncFromRemote_Container;
import com.valdelio.ebooksystem.ui.video.VideoPlayRecord;
import com.valdelio.ebooksystem.ui.video.VideoPlayRecord_Adapter;
import com.valdelio.ebooksystem.ui.video.VideoPlayRecord_Container;
import com.valdelio.ebooksystem.xinge.bean.XGPushInfo;
import com.valdelio.ebooksystem.xinge.bean.XGPushInfo_Adapter;
import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

public final class AppDatabasedatabase_Database extends DatabaseDefinition {

  /**
   * Migrations must be registered before the models; every list is keyed by the version it
   * upgrades to, so a new schema step needs a new key here as well as a raised version.
   */
  public AppDatabasedatabase_Database(DatabaseHolder holder) {
    // The list goes into migrationMap before it is filled; the map holds the same list object, so
    // the add on the next lines still reaches it. Versions 6, 7, 9, 10, 11 and 12 have lists;
    // version 8 has none.
    List<Migration> migrationdatabase_6AppDatabase = new ArrayList<>();
    migrationMap.put(6, migrationdatabase_6AppDatabase);
    migrationdatabase_6AppDatabase.add(new Migration6(VideoPlayRecord.class));
    List<Migration> migrationdatabase_7AppDatabase = new ArrayList<>();
    migrationMap.put(7, migrationdatabase_7AppDatabase);
    migrationdatabase_7AppDatabase.add(new Migration7(XGPushInfo.class));
    List<Migration> migrationdatabase_9AppDatabase = new ArrayList<>();
    migrationMap.put(9, migrationdatabase_9AppDatabase);
    migrationdatabase_9AppDatabase.add(new UserInfoMigration9(UserInfo.class));
    List<Migration> migrationdatabase_10AppDatabase = new ArrayList<>();
    migrationMap.put(10, migrationdatabase_10AppDatabase);
    migrationdatabase_10AppDatabase.add(new Migration10());
    List<Migration> migrationdatabase_11AppDatabase = new ArrayList<>();
    migrationMap.put(11, migrationdatabase_11AppDatabase);
    migrationdatabase_11AppDatabase.add(new VideoPlayRecordMigration11(VideoPlayRecord.class));
    // Version 12 carries two migrations, kept in the order added here: the VideoPlayRecord step
    // first, then the OfflineEntity step.
    List<Migration> migrationdatabase_12AppDatabase = new ArrayList<>();
    migrationMap.put(12, migrationdatabase_12AppDatabase);
    migrationdatabase_12AppDatabase.add(new VideoPlayRecordMigration12(VideoPlayRecord.class));
    migrationdatabase_12AppDatabase.add(new OfflineEntityMigration12(OfflineEntity.class));
    // Each model gets the same four registrations: holder mapping, models list, table name keyed
    // by the unquoted class name, and a ModelAdapter; SyncFromRemote, VideoPlayRecord and
    // CourseOpenRecord also get a container adapter.
    holder.putDatabaseForTable(SyncFromRemote.class, this);
    models.add(SyncFromRemote.class);
    modelTableNames.put("SyncFromRemote", SyncFromRemote.class);
    modelAdapters.put(SyncFromRemote.class, new SyncFromRemote_Adapter(holder, this));
    modelContainerAdapters.put(SyncFromRemote.class, new SyncFromRemote_Container(holder, this));

    // No container adapter is registered for DownloadInfo, UserInfo, XGPushInfo or OfflineEntity,
    // so modelContainerAdapters has no entry for these classes.
    holder.putDatabaseForTable(DownloadInfo.class, this);
    models.add(DownloadInfo.class);
    modelTableNames.put("DownloadInfo", DownloadInfo.class);
    modelAdapters.put(DownloadInfo.class, new DownloadInfo_Adapter(holder, this));
    holder.putDatabaseForTable(VideoPlayRecord.class, this);
    models.add(VideoPlayRecord.class);
    modelTableNames.put("VideoPlayRecord", VideoPlayRecord.class);
    modelAdapters.put(VideoPlayRecord.class, new VideoPlayRecord_Adapter(holder, this));
    modelContainerAdapters.put(VideoPlayRecord.class, new VideoPlayRecord_Container(holder, this));

    holder.putDatabaseForTable(UserInfo.class, this);
    models.add(UserInfo.class);
    modelTableNames.put("UserInfo", UserInfo.class);
    modelAdapters.put(UserInfo.class, new UserInfo_Adapter(holder, this));
    holder.putDatabaseForTable(XGPushInfo.class, this);
    models.add(XGPushInfo.class);
    modelTableNames.put("XGPushInfo", XGPushInfo.class);
    modelAdapters.put(XGPushInfo.class, new XGPushInfo_Adapter(holder, this));
    holder.putDatabaseForTable(CourseOpenRecord.class, this);
    models.add(CourseOpenRecord.class);
    modelTableNames.put("CourseOpenRecord", CourseOpenRecord.class);
    modelAdapters.put(CourseOpenRecord.class, new CourseOpenRecord_Adapter(holder, this));
    modelContainerAdapters.put(CourseOpenRecord.class, new CourseOpenRecord_Container(holder, this));

    holder.putDatabaseForTable(OfflineEntity.class, this);
    models.add(OfflineEntity.class);
    modelTableNames.put("OfflineEntity", OfflineEntity.class);
    modelAdapters.put(OfflineEntity.class, new OfflineEntity_Adapter(holder, this));

  }

  /**
   * Links this definition back to AppDatabase, whose VERSION constant supplies the schema version
   * below.
   */
  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return AppDatabase.class;
  }

  /**
   * With foreign keys off, references between these tables are not enforced by the database.
   */
  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    return "database";
  }

  @Override
  public final int getDatabaseVersion() {
    // The version of AppDatabase; must be at least the highest migrationMap key (12). Raising it
    // without adding migrations for the new steps leaves existing tables unchanged on upgrade.
    return AppDatabase.VERSION;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }
}
