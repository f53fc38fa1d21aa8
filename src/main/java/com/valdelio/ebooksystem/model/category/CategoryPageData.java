/*
 * Holds the data for a category page: a status with messages and a redirect target, the selected
 * tag id, a list of top-level tags, banner courses, recommended courses, and two maps keyed by
 * string that carry tag details and tag levels. Three nested static classes describe the tag and
 * course entries held in those collections. Every member is a plain getter or setter that reads or
 * assigns one field, with no checks, defaults or copying, so collections handed in are shared with
 * the caller. Fields start as null until their setters run, and nothing ties one field to another.
 */
package com.valdelio.ebooksystem.model.category;

import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.TagEntity;
import com.valdelio.ebooksystem.model.UrlOperation;

import java.util.HashMap;
import java.util.List;

public class CategoryPageData {

    /**
     * Status and both message fields are free text; this class neither checks nor interprets their
     * values.
     */
    private String status;
    private String msg;
    private String msg_log;
    /**
     * Stored as given; an empty or null value is not distinguished here from a real target.
     */
    private String redirect_url;
    /**
     * Nothing here checks that this id matches a key in tag_meta or tag_level, so a lookup with it
     * may find nothing.
     */
    private String cur_tag_id;
    /**
     * A CopyOnWriteArrayList copies its backing array on each add or remove and iterates over a
     * snapshot, so reading while another thread writes does not throw
     * ConcurrentModificationException; the getter and setter use this concrete type, so an
     * ordinary List cannot be passed in.
     */
    private java.util.concurrent.CopyOnWriteArrayList<FirstLevelTagEntity> first_level_tag;
    private List<Course> banner;
    private List<RecommendCourseEntity> recommend_course;
    /**
     * Keyed by string; a HashMap keeps no order and permits a null key and null values, so callers
     * iterating it must not rely on entry order.
     */
    private HashMap<String, TagMetaEntity> tag_meta;
    /**
     * Each value is a String array handed out by reference through the getter, so writing into an
     * array changes what this object holds.
     */
    private HashMap<String, String[]> tag_level;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg_log(String msg_log) {
        this.msg_log = msg_log;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setCur_tag_id(String cur_tag_id) {
        this.cur_tag_id = cur_tag_id;
    }

    /**
     * Stores the caller's list itself; later adds or removes on that list show up through
     * getFirst_level_tag.
     */
    public void setFirst_level_tag(java.util.concurrent.CopyOnWriteArrayList<FirstLevelTagEntity> first_level_tag) {
        this.first_level_tag = first_level_tag;
    }

    /**
     * Keeps the caller's list reference, so the banner and the caller share one list.
     */
    public void setBanner(List<Course> banner) {
        this.banner = banner;
    }

    /**
     * Like setBanner, stores the reference; null is accepted and later returned as is.
     */
    public void setRecommend_course(List<RecommendCourseEntity> recommend_course) {
        this.recommend_course = recommend_course;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsg_log() {
        return msg_log;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getCur_tag_id() {
        return cur_tag_id;
    }

    public java.util.concurrent.CopyOnWriteArrayList<FirstLevelTagEntity> getFirst_level_tag() {
        return first_level_tag;
    }

    public List<Course> getBanner() {
        return banner;
    }

    public List<RecommendCourseEntity> getRecommend_course() {
        return recommend_course;
    }

    public HashMap<String, String[]> getTag_level() {
        return tag_level;
    }

    /**
     * Replaces the whole map; the previous map is no longer reachable from this object, but any
     * other holder of it keeps it unchanged.
     */
    public void setTag_level(HashMap<String, String[]> tag_level) {
        this.tag_level = tag_level;
    }

    public HashMap<String, TagMetaEntity> getTag_meta() {
        return tag_meta;
    }

    public void setTag_meta(HashMap<String, TagMetaEntity> tag_meta) {
        this.tag_meta = tag_meta;
    }

    /**
     * Holds the same five fields as FirstLevelTagEntity, but the two are unrelated types, so an
     * instance of one cannot stand in for the other without copying each field.
     */
    public static class TagMetaEntity {

        private String tag_id;
        private String title;
        private String query;
        private String url;
        private UrlOperation url_op;

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTag_id() {
            return tag_id;
        }

        public String getTitle() {
            return title;
        }

        public String getQuery() {
            return query;
        }

        public String getUrl() {
            return url;
        }

        public UrlOperation getUrl_op() {
            return url_op;
        }

        public void setUrl_op(UrlOperation url_op) {
            this.url_op = url_op;
        }
    }

    /**
     * Entry type of first_level_tag; like every member here, its accessors read or assign one
     * field without checks.
     */
    public static class FirstLevelTagEntity {

        private String tag_id;
        private String title;
        private String query;
        private String url;
        private UrlOperation url_op;

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTag_id() {
            return tag_id;
        }

        public String getTitle() {
            return title;
        }

        public String getQuery() {
            return query;
        }

        public String getUrl() {
            return url;
        }

        public UrlOperation getUrl_op() {
            return url_op;
        }

        public void setUrl_op(UrlOperation url_op) {
            this.url_op = url_op;
        }
    }

    /**
     * Every scalar field here is a String, including prices, counts, flags and times, and none is
     * parsed or checked, so a price such as "9.9" or an empty is_free reaches the caller as text
     * and any numeric or date handling is left to the user of this class.
     */
    public static class RecommendCourseEntity {

        private String global_id;
        private String create_time;
        private String update_time;
        private String g_user_id;
        private String type;
        private String title;
        private String des;
        private String list_id;
        private String status;
        private String img_src;
        private String lesson_num;
        private String duration;
        private String release_time;
        private String offline_time;
        private String valid_duration;
        private String is_free;
        private String ori_price;
        private String price;
        private String pre_sale_start_time;
        private String pre_sale_stop_time;
        private String notify_time;
        private String build_status;
        private String url;
        private UrlOperation url_op;
        /**
         * Kept by reference; the list passed to setTags is the one getTags returns, so changes on
         * either side are shared.
         */
        private List<TagEntity> tags;

        public void setGlobal_id(String global_id) {
            this.global_id = global_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setG_user_id(String g_user_id) {
            this.g_user_id = g_user_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setList_id(String list_id) {
            this.list_id = list_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setImg_src(String img_src) {
            this.img_src = img_src;
        }

        public void setLesson_num(String lesson_num) {
            this.lesson_num = lesson_num;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public void setOffline_time(String offline_time) {
            this.offline_time = offline_time;
        }

        public void setValid_duration(String valid_duration) {
            this.valid_duration = valid_duration;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public void setOri_price(String ori_price) {
            this.ori_price = ori_price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPre_sale_start_time(String pre_sale_start_time) {
            this.pre_sale_start_time = pre_sale_start_time;
        }

        public void setPre_sale_stop_time(String pre_sale_stop_time) {
            this.pre_sale_stop_time = pre_sale_stop_time;
        }

        public void setNotify_time(String notify_time) {
            this.notify_time = notify_time;
        }

        public void setBuild_status(String build_status) {
            this.build_status = build_status;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTags(List<TagEntity> tags) {
            this.tags = tags;
        }

        public String getGlobal_id() {
            return global_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getG_user_id() {
            return g_user_id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }

        public String getList_id() {
            return list_id;
        }

        public String getStatus() {
            return status;
        }

        public String getImg_src() {
            return img_src;
        }

        public String getLesson_num() {
            return lesson_num;
        }

        public String getDuration() {
            return duration;
        }

        public String getRelease_time() {
            return release_time;
        }

        public String getOffline_time() {
            return offline_time;
        }

        public String getValid_duration() {
            return valid_duration;
        }

        public String getIs_free() {
            return is_free;
        }

        public String getOri_price() {
            return ori_price;
        }

        public String getPrice() {
            return price;
        }

        public String getPre_sale_start_time() {
            return pre_sale_start_time;
        }

        public String getPre_sale_stop_time() {
            return pre_sale_stop_time;
        }

        public String getNotify_time() {
            return notify_time;
        }

        public String getBuild_status() {
            return build_status;
        }

        public String getUrl() {
            return url;
        }

        public List<TagEntity> getTags() {
            return tags;
        }

        public UrlOperation getUrl_op() {
            return url_op;
        }

        public void setUrl_op(UrlOperation url_op) {
            this.url_op = url_op;
        }
    }
}
