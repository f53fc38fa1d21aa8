/*
 * Copies the rows of the older OfflineResource table into OfflineEntity during the upgrade to
 * version 10, using one INSERT ... SELECT statement. DBFlow runs it through migrate, and the two
 * hooks around it only pass through to the base class.
 */
package com.valdelio.ebooksystem.db;

import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * description 用于数据库迁移，将旧表OfflineResource中的数据复制到OfflineEntity表
 */
@Migration(version = 10, database = AppDatabase.class)
public class Migration10 extends BaseMigration {
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        // Any exception, such as OfflineResource not being present, is caught and dropped, so the
        // upgrade goes on without copied rows.
        try {
            // Source and target columns pair by position. sectionId is cast to text, the old name
            // column fills both lesson_name and media_name, and media_download_url gets a fixed
            // literal instead of a copied value.
            database.execSQL("insert into OfflineEntity(user_id, group_id, group_name, group_url, section_id, section_name, lesson_id, lesson_name, lesson_index, icon_url," +
                    " media_id, media_name, media_type, media_status, media_request_url, media_download_url, audio_url, media_duration, local_path, local_size, remote_size, create_time, update_time)\n" +
                    "select userId, groupId, groupName, groupUrl, cast(sectionId as text), sectionName, lessonId, name, lessonIndex, iconUrl, " +
                    "resId, name, type, status, url, '', audioUrl, mediaTimeLen, path, localSize, remoteSize, createTime, updateTime\n" +
                    "from OfflineResource");
        } catch (Exception e) {//若找不到该表，捕获异常并什么都不做就行
        }
    }

    @Override
    public void onPostMigrate() {
        super.onPostMigrate();
    }
}
