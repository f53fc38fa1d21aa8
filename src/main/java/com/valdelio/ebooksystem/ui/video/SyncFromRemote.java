/*
 * Keeps video playback records in a local table and uploads the pending ones to a server. Rows
 * start with syncOk "0". syncRemote asynchronously queries every pending row and serialises only
 * the @Expose fields to a JSON array with Gson. It sends that array through ZaxueService and, on
 * success, marks rows up to the highest sent id as "1". Separately, it queues a delete of rows
 * already marked "1".
 */
package com.valdelio.ebooksystem.ui.video;

import android.support.annotation.NonNull;

import com.valdelio.ebooksystem.db.AppDatabase;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

import rx.functions.Action1;

@Table(database = AppDatabase.class)
public class SyncFromRemote extends BaseModel {


    @PrimaryKey(autoincrement = true)
    long id;
    /**
     * Each exposed field starts at "111" or 111 until the constructor or a setter replaces it. A
     * field left unset is uploaded with that value.
     */
    @Column
    @Expose()
    String g_user_id = "111";

    @Column
    @Expose()
    String course_id = "111";
    @Column
    @Expose()
    String video_id = "111";
    @Column
    @Expose()
    long start_time = 111;
    @Expose()
    @Column
    long end_time = 111;
    @Column
    @Expose()
    long video_time = 111;
    @Column
    String syncOk = "0";


    public SyncFromRemote() {

    }

    public void setEndTime(long endTime) {
        end_time = endTime;
    }

    public void setCourseId(String courseId) {
        course_id = courseId;
    }

    public long getBeginTime() {
        return start_time;
    }

    public void setVideoId(String videoId) {
        video_id = videoId;
    }


    /**
     * Takes the user id from UserInfo at construction time. course_id, video_id and end_time keep
     * their defaults until their setters are called.
     */
    public SyncFromRemote(long startTime, long duration) {
        this.g_user_id = UserInfo.getCurrentUserInfo().userId;
        this.start_time = startTime;
        this.video_time = duration;
    }

    public static void syncRemote() {

        SQLite.select().from(SyncFromRemote.class)
                .where(SyncFromRemote_Table.syncOk.is("0"))
                .async().queryResultCallback(new QueryTransaction.QueryResultCallback<SyncFromRemote>() {
            @Override
            public void onQueryResult(@NonNull QueryTransaction<SyncFromRemote> transaction, @NonNull CursorResult<SyncFromRemote> tResult) {
                // toListClose closes the cursor after reading. When no rows are pending, the list
                // is empty and "[]" is still sent.
                List<SyncFromRemote> modelList = tResult.toListClose();

                Gson gson = new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create();
                String content = gson.toJson(modelList);
                // Finds the largest queried id. For example, ids 3, 7 and 5 give sentMaxId 7. An
                // empty list leaves it at 0, so the success update matches only ids at or below 0.
                long maxId = 0;
                for (SyncFromRemote model : modelList) {
                    if (model.id > maxId) {
                        maxId = model.id;
                    }
                }
                // Copied into a final local so the anonymous success callback can capture it.
                final long sentMaxId = maxId;

                //发到服务器

                ZaxueService.syncFromRemoteObservable(content)
                        .subscribe(new Action1<SyncFromRemoteRespose>() {
                            @Override
                            public void call(SyncFromRemoteRespose syncFromRemoteRespose) {
                                // Marks sent only rows up to the highest id that was queried, so
                                // rows added after the query ran stay pending.
                                SQLite.update(SyncFromRemote.class)
                                        .set(SyncFromRemote_Table.syncOk.is("1"))
                                        .where(SyncFromRemote_Table.id.lessThanOrEq(sentMaxId))
                                        .execute();
                            }
                        }, new Action1<Throwable>() {
                            // On failure the rows stay "0", so the next syncRemote call queries
                            // and sends them again.
                            @Override
                            public void call(Throwable throwable) {
                                // 同步失败
                            }

                        });


            }
        }).execute();
        // Issued right after the query is queued and does not wait for the upload result. It
        // removes whatever rows are marked "1" when it runs, which can include rows marked by an
        // earlier call.
        SQLite.delete(SyncFromRemote.class)
                .where(SyncFromRemote_Table.syncOk.is("1"))
                .async().execute();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getG_user_id() {
        return g_user_id;
    }

    public void setG_user_id(String g_user_id) {
        this.g_user_id = g_user_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getVideo_time() {
        return video_time;
    }

    public void setVideo_time(long video_time) {
        this.video_time = video_time;
    }

    /**
     * Holds "0" or "1" under syncRemote; syncRemote matches only those exact strings.
     */
    public String getSyncOk() {
        return syncOk;
    }

    public void setSyncOk(String syncOk) {
        this.syncOk = syncOk;
    }
}
