/*
 * Holds the data for one course group page: a response status and message, login and sale links,
 * the course's basic details with its teachers, the viewer's login and purchase flags, and a list
 * of Course items. The outer class and its nested entity classes are plain holders filled through
 * setters. A few getters turn stored text into display text or booleans instead of returning it
 * raw. Flags stored as strings become true only for the exact text "1", and some price getters add
 * a currency sign, so callers must not add it again.
 */
package com.valdelio.ebooksystem.model.myCourse;

import android.text.TextUtils;

import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.UrlOperation;

import java.util.List;

public class CourseGroupData {

    /**
     * No method here interprets status, msg or msg_log; they are stored and returned exactly as
     * set.
     */
    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    private String login_url;
    /**
     * login_url and login_url_op have getters but no setters in this class, so nothing here
     * assigns them.
     */
    private UrlOperation login_url_op;
    private BasicInfoEntity basic_info;
    private UserInfoEntity user_info;
    private String sale_url;
    private SaleUrlOpEntity sale_url_op;
    private String kefu_group_id;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made through either are seen by every holder of this object.
     */
    private List<Course> course_arr;

    public String getLogin_url() {
        return login_url;
    }

    public UrlOperation getLogin_url_op() {
        return login_url_op;
    }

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

    public void setBasic_info(BasicInfoEntity basic_info) {
        this.basic_info = basic_info;
    }
    public void setUser_info(UserInfoEntity user_info) {
        this.user_info = user_info;
    }

    public void setSale_url(String sale_url) {
        this.sale_url = sale_url;
    }

    public void setSale_url_op(SaleUrlOpEntity sale_url_op) {
        this.sale_url_op = sale_url_op;
    }

    public void setKefu_group_id(String kefu_group_id) {
        this.kefu_group_id = kefu_group_id;
    }

    public void setCourse_arr(List<Course> course_arr) {
        this.course_arr = course_arr;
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

    public BasicInfoEntity getBasic_info() {
        return basic_info;
    }

    public UserInfoEntity getUser_info() {
        return user_info;
    }

    public String getSale_url() {
        return sale_url;
    }

    public SaleUrlOpEntity getSale_url_op() {
        return sale_url_op;
    }

    public String getKefu_group_id() {
        return kefu_group_id;
    }

    public List<Course> getCourse_arr() {
        return course_arr;
    }

    /**
     * Details of the course group itself. Most values are kept as strings, including
     * numeric-looking ones such as price, lesson_num, duration and progress, and no getter here
     * converts them to numbers.
     */
    public static class BasicInfoEntity {

        private String create_time;
        private String update_time;
        private String global_id;
        private String g_user_id;
        private String status;
        private String notify_time;
        private String is_video_ready;
        private String build_status;
        private String type;
        private String img_src;
        private String title;
        private String des;
        private String class_id;
        private String lesson_num;
        private String duration;
        private String is_free;
        private String price;
        private String offprice;
        private String release_time;
        private String offline_time;
        private String progress;
        private List<TeacherEntity> teacher;

        private String notice;
        private String duration_desc;
        private String origin_price;

        private String offprice_start_time;
        private String offprice_stop_time;
        /**
         * offprice_duration and offprice_predict are the only numeric fields. offprice_predict has
         * no setter here, so getOffPricePredict returns 0 unless the field is assigned by
         * something other than these setters.
         */
        private long offprice_duration;
        private long offprice_predict;

        /**
         * valid_deadline has a getter but no setter in this class, and it is returned as raw text
         * with no date parsing.
         */
        private String valid_deadline;
        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setGlobal_id(String global_id) {
            this.global_id = global_id;
        }

        public void setG_user_id(String g_user_id) {
            this.g_user_id = g_user_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setNotify_time(String notify_time) {
            this.notify_time = notify_time;
        }

        public void setIs_video_ready(String is_video_ready) {
            this.is_video_ready = is_video_ready;
        }

        public String getValid_deadline() {
            return valid_deadline;
        }

        public void setBuild_status(String build_status) {
            this.build_status = build_status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setImg_src(String img_src) {
            this.img_src = img_src;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public void setLesson_num(String lesson_num) {
            this.lesson_num = lesson_num;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public void setOffprice(String offprice) {
            this.offprice = offprice;
        }

        public void setOffprice_start_time(String offprice_start_time) {this.offprice_start_time = offprice_start_time;}

        public void setOffprice_stop_time(String offprice_stop_time) {this.offprice_stop_time = offprice_stop_time;}

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public void setOffline_time(String offline_time) {
            this.offline_time = offline_time;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        /**
         * Takes an int but stores it in the long field, so a duration above Integer.MAX_VALUE
         * cannot pass through this setter even though getOffprice_duration returns a long.
         */
        public void setOffprice_duration(int offprice_duration) {
            this.offprice_duration = offprice_duration;
        }

        public void setDuration_desc(String duration_desc) {
            this.duration_desc = duration_desc;
        }

        public void setTeacher(List<TeacherEntity> teacher) {
            this.teacher = teacher;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getGlobal_id() {
            return global_id;
        }

        public String getG_user_id() {
            return g_user_id;
        }

        public String getStatus() {
            return status;
        }

        public String getNotify_time() {
            return notify_time;
        }

        public String getIs_video_ready() {
            return is_video_ready;
        }

        public String getBuild_status() {
            return build_status;
        }

        public String getType() {
            return type;
        }

        public String getImg_src() {
            return img_src;
        }

        public String getTitle() {
            return title;
        }

        public String getDes() {
            // TextUtils.isEmpty is true for both null and "", so a missing or blank description
            // yields the fixed placeholder text instead, and this getter never returns null.
            if (TextUtils.isEmpty(des)) {
                return "无";
            }
            return des;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getLesson_num() {
            return lesson_num;
        }

        public String getDuration() {
            return duration;
        }

        public boolean getIs_free() {
            // Converts the string flag by exact match: "1" gives true, while null, "0", "true" or
            // " 1" all give false.
            return "1".equals(is_free);
        }

        public String getPrice() {
            return price;
        }

        public String getOrigin_price() {
            // Unlike getPrice, this getter adds the currency sign before origin_price;
            // getOriginPriceStr puts a longer label in front of the same sign.
            return "￥"+origin_price;
        }

        /**
         * Display form of price, e.g. price "29.9" gives ￥29.9, while getPrice returns the bare
         * value.
         */
        public String getPriceStr() {
            return "￥" + price;
        }
        public String getOriginPriceStr() {
            return "原价:￥" + origin_price;
        }

        public boolean showOriginPrice() {
            try {
                // The comparison is on text, not numeric value: "99" and "99.00" count as
                // different and give true, the same text gives false, and a missing price on
                // either side gives false.
                return !TextUtils.isEmpty(origin_price) && !TextUtils.isEmpty(price) && !origin_price.equals(price);
            }catch (Exception e){
                e.printStackTrace();
            }
            return false;
        }

        public String getOffprice() {
            return offprice;
        }

        /**
         * The offer start and stop times stay as text; nothing here compares them with the current
         * time or with offprice_duration.
         */
        public String getOffprice_start_time() {return offprice_start_time;}
        public String getOffprice_stop_time() {return offprice_stop_time;}


        public String getRelease_time() {
            return release_time;
        }

        public String getOffline_time() {
            return offline_time;
        }

        public String getProgress() {
            return progress;
        }

        public long getOffprice_duration() {
            return offprice_duration;
        }

        public long getOffPricePredict() {
            return offprice_predict;
        }

        public String getDuration_desc() {
            return duration_desc;
        }

        public List<TeacherEntity> getTeacher() {
            return teacher;
        }

        /**
         * One teacher entry: a display title, a link, and a url_op whose only field is tn.
         */
        public static class TeacherEntity {

            private String title;
            private String url;
            private UrlOpEntity url_op;

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setUrl_op(UrlOpEntity url_op) {
                this.url_op = url_op;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public UrlOpEntity getUrl_op() {
                return url_op;
            }

            public static class UrlOpEntity {

                private String tn;

                public void setTn(String tn) {
                    this.tn = tn;
                }

                public String getTn() {
                    return tn;
                }
            }
        }
    }

    /**
     * Companion to sale_url with a single tn field. It has the same shape as
     * TeacherEntity.UrlOpEntity but is a separate type, so neither can be passed where the other
     * is expected.
     */
    public static class SaleUrlOpEntity {

        private String tn;

        public void setTn(String tn) {
            this.tn = tn;
        }

        public String getTn() {
            return tn;
        }
    }

    /**
     * The viewer's state for this group. is_login and is_bought become booleans by the same exact
     * "1" rule as getIs_free.
     */
    public static class UserInfoEntity {

        private String is_login;
        private String is_bought;
        private String is_collect;

        public void setIs_login(String is_login) {
            this.is_login = is_login;
        }
        public void setIs_bought(String is_bought) {
            this.is_bought = is_bought;
        }
        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public boolean getIs_login() {
            return "1".equals(is_login);
        }
        public boolean getIs_bought() {
            return "1".equals(is_bought);
        }
        /**
         * Unlike the other two flags, is_collect is returned as the raw string, so callers have to
         * make their own check on its value.
         */
        public String getIs_collect() {
            return is_collect;
        }
    }
}
