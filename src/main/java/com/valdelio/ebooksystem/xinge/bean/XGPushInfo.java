/*
 * Holds one received push notification as a DBFlow row in the XGPushInfo table, and offers static
 * helpers that query or change those rows. Getters turn a null string field into an empty string,
 * and setters store an empty string instead of null. Listing and the bubble check both order by
 * time, newest first. alreadyRead marks the newest matching row read and saves it back, and
 * cleanAllSelect deletes every row with a given op_tn one at a time through the overridden delete.
 */
package com.valdelio.ebooksystem.xinge.bean;

import com.valdelio.ebooksystem.utils.DataUtil;
import com.valdelio.ebooksystem.utils.Trace;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class XGPushInfo extends BaseModel {

    public int id;

    public String userId = "";

    public String title = "";

    public String content = "";

    public String op_tn = "";

    public String url = "";

    /**
     * Defaults to 1 for an object made with the no-argument constructor, until setTime changes it.
     */
    public long time = 1;

    public boolean isRead = false;

    /**
     * Unlike the other strings, img has no initializer and neither constructor sets it, so it
     * stays null until setImg or a database load fills it. getImg still reports it as an empty
     * string.
     */
    public String img ;

    public XGPushInfo() {
    }

    public XGPushInfo(int id, String userId, String title, String content, String op_tn, String url, long time, boolean isRead) {
        this.id = id;
        this.userId = userId;
        this.title = title;
        this.content = content;
        this.op_tn = op_tn;
        this.url = url;
        this.time = time;
        this.isRead = isRead;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return null == userId ? "" : userId;
    }

    public void setUserId(String userId) {
        if (null == userId) {
            userId = "";
        }
        this.userId = userId;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public void setTitle(String title) {
        if (null == title) {
            title = "";
        }
        this.title = title;
    }

    public String getContent() {
        return null == content ? "" : content;
    }

    public void setContent(String content) {
        if (null == content) {
            content = "";
        }
        this.content = content;
    }

    public String getOp_tn() {
        return null == op_tn ? "" : op_tn;
    }

    public void setOp_tn(String op_tn) {
        if (null == op_tn) {
            op_tn = "";
        }
        this.op_tn = op_tn;
    }

    public String getUrl() {
        return null == url ? "" : url;
    }

    public void setUrl(String url) {
        if (null == url) {
            url = "";
        }
        this.url = url;
    }


    public void setTime(long time) {
        this.time = time;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getImg() {
        return null==img ? "" : img ;
    }

    public void setImg(String img) {
        if(null == img) {
            img = "";
        }
        this.img = img;
    }

    @Override
    public String toString() {
        return "XGPushInfo{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", op_tn='" + op_tn + '\'' +
                ", url='" + url + '\'' +
                ", time=" + time +
                ", isRead=" + isRead +
                ", img='" + img + '\'' +
                '}';
    }

    //查询全部，按时间倒序
    public static List<XGPushInfo> getXGPushInfo() {
        // orderBy with false sorts descending, so the row with the largest time comes first.
        return SQLite.select()
                .from(XGPushInfo.class)
                .orderBy(XGPushInfo_Table.time, false).queryList();
    }

    //判断是否显示气泡
    public static boolean showBubble() {
        // Only the single newest row is checked. The bubble shows when that row exists and is
        // unread, so older unread rows do not count and an empty table yields false.
        XGPushInfo info = SQLite.select()
                .from(XGPushInfo.class)
                .orderBy(XGPushInfo_Table.time, false).querySingle();
        if (info != null &&!info.isRead()) {
            return true;
        }
        return false;
    }




    //添加
    @Override
    public boolean save() {
        // The result of super.save() is not passed on, so this method returns true in every case
        // after the log call.
        super.save();
        Trace.e("数据库被添加了");
        return true;
    }

    @Override
    public boolean delete() {
        super.delete();
        Trace.e("数据库被删除了");
        return true;
    }


    //时间转换
    public String getTime() {
        // The string form comes from DataUtil.String2Time. The raw long value can only be read
        // through the public field.
        return DataUtil.String2Time(time);
    }


    //删除（按op_tn）
    public static void cleanAllSelect(String op_tn) {
        List<XGPushInfo> infos = SQLite.select().from(XGPushInfo.class)
                .where(XGPushInfo_Table.op_tn.is(op_tn)).queryList();
        // Each row goes through the overridden delete, so one log call is made per removed row.
        for (int i = 0; i < infos.size(); i++) {
            infos.get(i).delete();
        }
    }


    //读取后将会操作的改变
    public static void alreadyRead(String userId, String op_tn, String title, String content) {
        // All four fields must match exactly. If several rows match, only the newest by time is
        // marked read.
        XGPushInfo info = SQLite.select().from(XGPushInfo.class).where(XGPushInfo_Table.userId.is(userId))
                .and(XGPushInfo_Table.title.is(title))
                .and(XGPushInfo_Table.op_tn.is(op_tn))
                .and(XGPushInfo_Table.content.is(content))
                .orderBy(XGPushInfo_Table.time, false).querySingle();
        // When no row matches, the table is left unchanged.
        if (info == null) {
            return;
        }
        info.isRead = true;
        // The loaded row carries its database id, so exists sees a positive id and save updates
        // that row in place instead of inserting a new one.
        info.save();
        Trace.e("数据库被更改了");
    }
}
