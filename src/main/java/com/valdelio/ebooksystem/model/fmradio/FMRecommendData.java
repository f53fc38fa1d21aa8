/*
 * Models a response made of a numeric code, a message and a list of DataBean records, each of
 * which can hold nested tag records. Values go in through the setters and come out through the
 * getters. Only getView_num converts what it stores: it turns the int count into display text, and
 * counts of ten thousand or more become one-decimal strings in units of 万. Lists are kept by
 * reference, so the code that sets a list shares it with anyone who later calls the matching
 * getter.
 */
package com.valdelio.ebooksystem.model.fmradio;

import com.valdelio.ebooksystem.model.UrlOperation;

import java.util.List;

/**
 * Envelope type whose fields stay null or zero until set; no method here inspects code before data
 * is read.
 */
public class FMRecommendData {

    /**
     * Numeric result code, left at 0 when never set; this class gives no meaning to any particular
     * value.
     */
    private int code;
    private String msg;
    /**
     * Item list, null until set; the getter hands out this same list object rather than a copy.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One recommended item. Every field except url_op, view_num, tags and teacher is a String
     * stored and returned as given, including ones that read as numbers, prices, flags or times,
     * so any parsing or arithmetic is left to the caller.
     */
    public static class DataBean {
        private String create_time;
        private String update_time;
        private String global_id;
        private String g_user_id;
        private String status;
        private String notify_time;
        /**
         * Flag-like values such as is_video_ready and is_free are strings, and this class does not
         * define which text means yes or no.
         */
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
        /**
         * price, origin_price and offprice are text, so comparing or subtracting them needs
         * parsing first; an empty or non-numeric value is not caught here.
         */
        private String price;
        private String origin_price;
        private String offprice;
        /**
         * The offprice window bounds are strings too, and nothing in this class compares them with
         * the current time.
         */
        private String offprice_start_time;
        private String offprice_stop_time;
        private String release_time;
        private String offline_time;
        private String valid_duration;
        private String progress;

        private String notice;
        private String valid_deadline;
        private String total_video;
        private String current_video;
        private String is_promise;
        private String live_push_url;
        private String live_push_code;
        /**
         * Despite the arr in its name this is a single String, not a list.
         */
        private String img_desc_arr;

        private String live_pull_url;
        private String live_start_time;
        private String live_stop_time;
        private String im_group_id;
        private String course_url;
        private String teacher_desc;
        private String user_comments;
        private String is_to_home;
        private String source_type;
        private String pay_type;
        private String subject_type;
        private String show_type;
        private String img_url_long_v;
        private String form_type;
        private String tag_type;
        private String url;
        /**
         * Link action object of the shared UrlOperation type, not of the nested UrlOpBean class
         * below.
         */
        private UrlOperation url_op;
        /**
         * Kept as an int, unlike every other count-like field here; getView_num returns formatted
         * text rather than this number.
         */
        private int view_num;
        /**
         * Tag records, null when never set; each one carries its own title, url and UrlOpBeanX.
         */
        private List<TagsBean> tags;
        /**
         * The element type is unspecified, so callers reading entries get Object and must check or
         * cast each one themselves.
         */
        private List<?> teacher;

        private String recommend_type;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getGlobal_id() {
            return global_id;
        }

        public void setGlobal_id(String global_id) {
            this.global_id = global_id;
        }

        public String getG_user_id() {
            return g_user_id;
        }

        public void setG_user_id(String g_user_id) {
            this.g_user_id = g_user_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getNotify_time() {
            return notify_time;
        }

        public void setNotify_time(String notify_time) {
            this.notify_time = notify_time;
        }

        public String getIs_video_ready() {
            return is_video_ready;
        }

        public void setIs_video_ready(String is_video_ready) {
            this.is_video_ready = is_video_ready;
        }

        public String getBuild_status() {
            return build_status;
        }

        public void setBuild_status(String build_status) {
            this.build_status = build_status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImg_src() {
            return img_src;
        }

        public void setImg_src(String img_src) {
            this.img_src = img_src;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getLesson_num() {
            return lesson_num;
        }

        public void setLesson_num(String lesson_num) {
            this.lesson_num = lesson_num;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getOffprice() {
            return offprice;
        }

        public void setOffprice(String offprice) {
            this.offprice = offprice;
        }

        public String getOffprice_start_time() {
            return offprice_start_time;
        }

        public void setOffprice_start_time(String offprice_start_time) {
            this.offprice_start_time = offprice_start_time;
        }

        public String getOffprice_stop_time() {
            return offprice_stop_time;
        }

        public void setOffprice_stop_time(String offprice_stop_time) {
            this.offprice_stop_time = offprice_stop_time;
        }

        public String getRelease_time() {
            return release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public String getOffline_time() {
            return offline_time;
        }

        public void setOffline_time(String offline_time) {
            this.offline_time = offline_time;
        }

        public String getValid_duration() {
            return valid_duration;
        }

        public void setValid_duration(String valid_duration) {
            this.valid_duration = valid_duration;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getValid_deadline() {
            return valid_deadline;
        }

        public void setValid_deadline(String valid_deadline) {
            this.valid_deadline = valid_deadline;
        }

        public String getTotal_video() {
            return total_video;
        }

        public void setTotal_video(String total_video) {
            this.total_video = total_video;
        }

        public String getCurrent_video() {
            return current_video;
        }

        public void setCurrent_video(String current_video) {
            this.current_video = current_video;
        }

        public String getIs_promise() {
            return is_promise;
        }

        public void setIs_promise(String is_promise) {
            this.is_promise = is_promise;
        }

        public String getLive_push_url() {
            return live_push_url;
        }

        public void setLive_push_url(String live_push_url) {
            this.live_push_url = live_push_url;
        }

        public String getLive_push_code() {
            return live_push_code;
        }

        public void setLive_push_code(String live_push_code) {
            this.live_push_code = live_push_code;
        }

        public String getImg_desc_arr() {
            return img_desc_arr;
        }

        public void setImg_desc_arr(String img_desc_arr) {
            this.img_desc_arr = img_desc_arr;
        }

        public String getLive_pull_url() {
            return live_pull_url;
        }

        public void setLive_pull_url(String live_pull_url) {
            this.live_pull_url = live_pull_url;
        }

        public String getLive_start_time() {
            return live_start_time;
        }

        public void setLive_start_time(String live_start_time) {
            this.live_start_time = live_start_time;
        }

        public String getLive_stop_time() {
            return live_stop_time;
        }

        public void setLive_stop_time(String live_stop_time) {
            this.live_stop_time = live_stop_time;
        }

        public String getIm_group_id() {
            return im_group_id;
        }

        public void setIm_group_id(String im_group_id) {
            this.im_group_id = im_group_id;
        }

        public String getCourse_url() {
            return course_url;
        }

        public void setCourse_url(String course_url) {
            this.course_url = course_url;
        }

        public String getTeacher_desc() {
            return teacher_desc;
        }

        public void setTeacher_desc(String teacher_desc) {
            this.teacher_desc = teacher_desc;
        }

        public String getUser_comments() {
            return user_comments;
        }

        public void setUser_comments(String user_comments) {
            this.user_comments = user_comments;
        }

        public String getIs_to_home() {
            return is_to_home;
        }

        public void setIs_to_home(String is_to_home) {
            this.is_to_home = is_to_home;
        }

        public String getSource_type() {
            return source_type;
        }

        public void setSource_type(String source_type) {
            this.source_type = source_type;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getSubject_type() {
            return subject_type;
        }

        public void setSubject_type(String subject_type) {
            this.subject_type = subject_type;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public String getImg_url_long_v() {
            return img_url_long_v;
        }

        public void setImg_url_long_v(String img_url_long_v) {
            this.img_url_long_v = img_url_long_v;
        }

        public String getForm_type() {
            return form_type;
        }

        public void setForm_type(String form_type) {
            this.form_type = form_type;
        }

        public String getTag_type() {
            return tag_type;
        }

        public void setTag_type(String tag_type) {
            this.tag_type = tag_type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public UrlOperation getUrl_op() {
            return url_op;
        }

        public void setUrl_op(UrlOperation url_op) {
            this.url_op = url_op;
        }

        // Counts of ten thousand and more are shown with one decimal and the "万" unit
        public String getView_num() {
            // Zero returns "0" before any formatting, so it never becomes "0.0万" or the empty
            // string.
            if (view_num == 0) {
                return "0";
            }

            // Starts empty so that if the try block throws, the caller gets "" rather than null.
            String result = "";
            try {
                // The threshold is inclusive: 10000 prints as "1.0万" while 9999 stays "9999".
                // Negative counts fall to the else branch and print as plain integers, for example
                // -5 gives "-5".
                if (view_num >= 10000) {
                    // Widening to double keeps the fraction; with int division 12345 / 10000 would
                    // give 1 and lose the .2.
                    double doubleNum = (double) view_num;
                    // %.1f rounds to one decimal, so 12345 gives 1.2345 and then "1.2万", and 99999
                    // gives 9.9999 and then "10.0万". The format uses the default locale, so in
                    // some locales the decimal separator is a comma.
                    result = String.format("%.1f", doubleNum / 10000) + "万";
                } else {
                    result = String.valueOf(view_num);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        /**
         * Stores the raw count; because getView_num returns text, reading back never yields this
         * int directly.
         */
        public void setView_num(int view_num) {
            this.view_num = view_num;
        }

        public String getRecommend_type() {
            return recommend_type;
        }

        public void setRecommend_type(String recommend_type) {
            this.recommend_type = recommend_type;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        public List<?> getTeacher() {
            return teacher;
        }

        public void setTeacher(List<?> teacher) {
            this.teacher = teacher;
        }

        /**
         * Holder of one tn string, the same shape as UrlOpBeanX inside TagsBean but a separate
         * class.
         */
        public static class UrlOpBean {
            private String tn;

            public String getTn() {
                return tn;
            }

            public void setTn(String tn) {
                this.tn = tn;
            }

        }

        /**
         * A tag attached to an item, made of a display title, a url and a link action object; each
         * may be null when never set.
         */
        public static class TagsBean {

            private String title;
            private String url;
            /**
             * Typed as the nested UrlOpBeanX, not the shared UrlOperation that DataBean.url_op
             * uses, so code handling both must treat them as different classes.
             */
            private UrlOpBeanX url_op;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public UrlOpBeanX getUrl_op() {
                return url_op;
            }

            public void setUrl_op(UrlOpBeanX url_op) {
                this.url_op = url_op;
            }

            /**
             * A single tn string, the same shape as UrlOpBean but a separate class, so an instance
             * of one cannot be passed where the other is expected.
             */
            public static class UrlOpBeanX {

                private String tn;

                public String getTn() {
                    return tn;
                }

                public void setTn(String tn) {
                    this.tn = tn;
                }
            }
        }

    }

}
