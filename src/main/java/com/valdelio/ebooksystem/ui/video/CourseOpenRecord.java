/*
 * Records, per user and course group, when that group was last opened, and compares that time with
 * a course's last update time to decide whether to show a course-update marker. saveOpenRecord
 * inserts or refreshes the row, and showUpdate reads the same row. Both look rows up by the static
 * userCurrentId.
 */
package com.valdelio.ebooksystem.ui.video;

import com.valdelio.ebooksystem.db.AppDatabase;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.utils.DataUtil;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 课程更新检测
 */

@Table(database = AppDatabase.class)
public class CourseOpenRecord extends BaseModel {

    /**
     * Set once from UserInfo when the class is initialised. It changes only through
     * setUserCurrentId, so after a user switch both queries keep using the old id until that
     * setter is called.
     */
    public static String userCurrentId = UserInfo.getCurrentUserInfo().userId;

    @PrimaryKey(autoincrement = true)
    long id;


    @Column
    String userId;

    @Column
    String courseGroupId;

    @Column
    long updateTime;


    public CourseOpenRecord() {
    }

    public CourseOpenRecord(String userId, String courseGroupId, long updateTime) {
        this.userId = userId;
        this.courseGroupId = courseGroupId;
        this.updateTime = updateTime;
    }

    /**
     * Upserts one row per current user and course group. It inserts a new row the first time the
     * group is opened; later opens only overwrite updateTime.
     */
    public static void saveOpenRecord(final String courseGroupId) {

        // The lookup uses the same two keys as showUpdate, so the two methods always read and
        // write the same row.
        CourseOpenRecord record = SQLite.select().from(CourseOpenRecord.class)
                .where(CourseOpenRecord_Table.courseGroupId.is(courseGroupId))
                .and(CourseOpenRecord_Table.userId.is(userCurrentId))
                .querySingle();
        if (record == null) { //当前课程从来没有被打开过
            new CourseOpenRecord(userCurrentId,courseGroupId, DataUtil.getCurrentTime()).save();
        } else {
            record.setUpdateTime(DataUtil.getCurrentTime());
            record.update();
        }

    }

    /**
     * 是否需要显示课程更新
     */
    public static boolean showUpdate(long lastUpdateTime, String courseGroupId) {
        // Returns true when the group was never opened, or was last opened at or before
        // lastUpdateTime. For example, opened at 100 with lastUpdateTime 100 gives true; opened at
        // 101 gives false. lastUpdateTime is compared directly with the value stored from
        // DataUtil.getCurrentTime, so both must use the same time scale.
        CourseOpenRecord record = SQLite.select().from(CourseOpenRecord.class)
                .where(CourseOpenRecord_Table.userId.is(userCurrentId))
                .and(CourseOpenRecord_Table.courseGroupId.is(courseGroupId)).querySingle();
        if (record == null) {  //当前课程从来没有被打开过
            return true;
        } else if (record.getUpdateTime() <= lastUpdateTime) {  //打开过
            return true;
        } else {
            return false;
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCourseGroupId() {
        return courseGroupId;
    }

    public void setCourseGroupId(String courseGroupId) {
        this.courseGroupId = courseGroupId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public static String getUserCurrentId() {
        return userCurrentId;
    }

    public static void setUserCurrentId(String userCurrentId) {
        CourseOpenRecord.userCurrentId = userCurrentId;
    }
}
