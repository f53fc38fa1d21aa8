/*
 * Models one JSON response as a tree of plain beans that Gson fills by reflection, matching
 * unannotated fields to keys of the same name and annotated ones to their @SerializedName strings.
 * The outer object holds status and message strings, several link strings each paired with a small
 * *Op bean, and nested beans for course details, counts, lesson resources, user flags, ratings,
 * sharing, service terms and login. Nothing here computes values, so the behaviour to preserve is
 * null handling. String accessors of the outer class, CourseBasicInfoBean, TagsBean, TeacherBean,
 * CourseDynamicInfoBean and LessonGroupBean's cur_res_id replace null with "", while all other
 * accessors pass stored references through unchanged.
 */
package com.valdelio.ebooksystem.model.fmradio;

import com.valdelio.ebooksystem.model.UrlOperation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, which Gson uses to create the instance before
 * writing fields directly. The setters are not called during parsing, so their null checks do not
 * run for parsed data. The getters' own checks are what protect callers.
 */
public class FMDetailData {

    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    /**
     * Bean-typed fields stay null when their key is absent or JSON null, and their getters do not
     * substitute an empty object. A caller chaining getCourse_basic_info().getTitle() must
     * therefore check the first result before making the second call.
     */
    private CourseBasicInfoBean course_basic_info;
    private CourseDynamicInfoBean course_dynamic_info;
    private LessonGroupBean lesson_group;
    private UserInfoBean user_info;
    private EvalInfoBean eval_info;
    private String sale_url;
    private SaleUrlOpBean sale_url_op;
    private String collect_url;
    private CollectUrlOpBean collect_url_op;
    private String del_collect_url;
    private DelCollectUrlOpBean del_collect_url_op;
    private ShareInfoBean share_info;
    private String kefu_group_id;
    private String recommend_course_url;
    private RecommendCourseOpBean recommend_course_op;
    private ServiceTermsBean service_terms;
    private String login_url;
    private LoginUrlOpBean login_url_op;



    /**
     * Gives "" in place of null, so the result can be compared or concatenated without a null
     * check. A response without a status key yields "", and "".equals(getStatus()) is then true.
     * As a result, an absent key and an explicit empty string look the same to callers.
     */
    public String getStatus() {
        return status == null ? "" : status;
    }

    /**
     * Stores "" for a null argument, so after any setter call the field is non-null. If the object
     * is later written out with Gson, which by default omits null fields, the key then appears
     * with an empty value instead of being left out.
     */
    public void setStatus(String status) {
        this.status = status == null ? "" : status;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }

    public String getMsg_log() {
        return msg_log == null ? "" : msg_log;
    }

    public void setMsg_log(String msg_log) {
        this.msg_log = msg_log == null ? "" : msg_log;
    }

    /**
     * Read as a plain string, with no check that it is a well-formed link. A missing value reads
     * as "", so callers that open it should test isEmpty() rather than compare with null.
     */
    public String getRedirect_url() {
        return redirect_url == null ? "" : redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url == null ? "" : redirect_url;
    }

    /**
     * Returns the nested bean exactly as parsed, possibly null. The empty-string guarantee applies
     * to the strings inside a CourseBasicInfoBean, not to the bean reference itself.
     */
    public CourseBasicInfoBean getCourse_basic_info() {
        return course_basic_info;
    }

    public void setCourse_basic_info(CourseBasicInfoBean course_basic_info) {
        this.course_basic_info = course_basic_info;
    }

    public CourseDynamicInfoBean getCourse_dynamic_info() {
        return course_dynamic_info;
    }

    public void setCourse_dynamic_info(CourseDynamicInfoBean course_dynamic_info) {
        this.course_dynamic_info = course_dynamic_info;
    }

    public LessonGroupBean getLesson_group() {
        return lesson_group;
    }

    public void setLesson_group(LessonGroupBean lesson_group) {
        this.lesson_group = lesson_group;
    }

    /**
     * Returns the parsed flags bean or null. Within it the strings are not normalized either, so
     * reading a flag needs two levels of null checks: one for the bean and one for the string.
     */
    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public EvalInfoBean getEval_info() {
        return eval_info;
    }

    public void setEval_info(EvalInfoBean eval_info) {
        this.eval_info = eval_info;
    }

    /**
     * Each link string here has a matching *_op bean read through its own getter, and the two are
     * independent. A response can give a link with a null op bean, or an op bean with an empty
     * link, so code using both must handle each case.
     */
    public String getSale_url() {
        return sale_url == null ? "" : sale_url;
    }

    public void setSale_url(String sale_url) {
        this.sale_url = sale_url == null ? "" : sale_url;
    }

    public SaleUrlOpBean getSale_url_op() {
        return sale_url_op;
    }

    public void setSale_url_op(SaleUrlOpBean sale_url_op) {
        this.sale_url_op = sale_url_op;
    }

    public String getCollect_url() {
        return collect_url == null ? "" : collect_url;
    }

    public void setCollect_url(String collect_url) {
        this.collect_url = collect_url == null ? "" : collect_url;
    }

    public CollectUrlOpBean getCollect_url_op() {
        return collect_url_op;
    }

    public void setCollect_url_op(CollectUrlOpBean collect_url_op) {
        this.collect_url_op = collect_url_op;
    }

    public String getDel_collect_url() {
        return del_collect_url == null ? "" : del_collect_url;
    }

    public void setDel_collect_url(String del_collect_url) {
        this.del_collect_url = del_collect_url == null ? "" : del_collect_url;
    }

    public DelCollectUrlOpBean getDel_collect_url_op() {
        return del_collect_url_op;
    }

    public void setDel_collect_url_op(DelCollectUrlOpBean del_collect_url_op) {
        this.del_collect_url_op = del_collect_url_op;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    /**
     * Holds whatever scalar sits under kefu_group_id as text. A JSON number arrives as its digit
     * string, and an absent value reads as "".
     */
    public String getKefu_group_id() {
        return kefu_group_id == null ? "" : kefu_group_id;
    }

    public void setKefu_group_id(String kefu_group_id) {
        this.kefu_group_id = kefu_group_id == null ? "" : kefu_group_id;
    }

    public String getRecommend_course_url() {
        return recommend_course_url == null ? "" : recommend_course_url;
    }

    public void setRecommend_course_url(String recommend_course_url) {
        this.recommend_course_url = recommend_course_url == null ? "" : recommend_course_url;
    }

    public RecommendCourseOpBean getRecommend_course_op() {
        return recommend_course_op;
    }

    public void setRecommend_course_op(RecommendCourseOpBean recommend_course_op) {
        this.recommend_course_op = recommend_course_op;
    }

    public ServiceTermsBean getService_terms() {
        return service_terms;
    }

    public void setService_terms(ServiceTermsBean service_terms) {
        this.service_terms = service_terms;
    }

    /**
     * Pairs with getLogin_url_op below; this string is normalized to "" but the op bean is not, so
     * the two need different checks.
     */
    public String getLogin_url() {
        return login_url == null ? "" : login_url;
    }

    public void setLogin_url(String login_url) {
        this.login_url = login_url == null ? "" : login_url;
    }

    public LoginUrlOpBean getLogin_url_op() {
        return login_url_op;
    }

    public void setLogin_url_op(LoginUrlOpBean login_url_op) {
        this.login_url_op = login_url_op;
    }

    /**
     * Every scalar here is a String, including counts, prices and times, so numeric work needs
     * explicit parsing. Each String getter and setter swaps null for "" like the outer class,
     * while the two list getters return their field as is.
     */
    public static class CourseBasicInfoBean {

        /**
         * Typed as String, like every scalar in this bean, so Gson accepts a JSON string, number
         * or boolean under this key. A JSON array or object here makes fromJson throw
         * JsonSyntaxException, and no object is returned for the whole response.
         */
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
        /**
         * Absent values read as "", so Integer.parseInt(getLesson_num()) throws
         * NumberFormatException when the key was missing. Test isEmpty() first or catch the
         * exception.
         */
        private String lesson_num;
        private String duration;
        private String is_free;
        /**
         * A JSON number here arrives as its text, so 19.9 reads back as "19.9", and new
         * BigDecimal(getPrice()) keeps that exact decimal. An absent price gives "", which makes
         * the same conversion throw NumberFormatException.
         */
        private String price;
        private String origin_price;
        private String offprice;
        /**
         * Times are kept as strings, so ordering them with compareTo is only reliable when both
         * share one length and format. For example, "10".compareTo("9") is negative because '1'
         * sorts before '9', so numeric times must be parsed before comparing.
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
        private String offprice_duration;
        private String offprice_predict;
        private String duration_desc;
        private String duration_desc_2th;
        private String duration_desc_3th;
        /**
         * Gson builds this list from a JSON array of objects, creating one TagsBean per element in
         * array order. A missing key leaves the field null, and an empty array gives an empty
         * list.
         */
        private List<TagsBean> tags;
        private List<TeacherBean> teacher;

        public String getCreate_time() {
            return create_time == null ? "" : create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time == null ? "" : create_time;
        }

        public String getUpdate_time() {
            return update_time == null ? "" : update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time == null ? "" : update_time;
        }

        public String getGlobal_id() {
            return global_id == null ? "" : global_id;
        }

        public void setGlobal_id(String global_id) {
            this.global_id = global_id == null ? "" : global_id;
        }

        public String getG_user_id() {
            return g_user_id == null ? "" : g_user_id;
        }

        public void setG_user_id(String g_user_id) {
            this.g_user_id = g_user_id == null ? "" : g_user_id;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status == null ? "" : status;
        }

        public String getNotify_time() {
            return notify_time == null ? "" : notify_time;
        }

        public void setNotify_time(String notify_time) {
            this.notify_time = notify_time == null ? "" : notify_time;
        }

        public String getIs_video_ready() {
            return is_video_ready == null ? "" : is_video_ready;
        }

        public void setIs_video_ready(String is_video_ready) {
            this.is_video_ready = is_video_ready == null ? "" : is_video_ready;
        }

        public String getBuild_status() {
            return build_status == null ? "" : build_status;
        }

        public void setBuild_status(String build_status) {
            this.build_status = build_status == null ? "" : build_status;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type == null ? "" : type;
        }

        public String getImg_src() {
            return img_src == null ? "" : img_src;
        }

        public void setImg_src(String img_src) {
            this.img_src = img_src == null ? "" : img_src;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title == null ? "" : title;
        }

        public String getDes() {
            return des == null ? "" : des;
        }

        public void setDes(String des) {
            this.des = des == null ? "" : des;
        }

        public String getClass_id() {
            return class_id == null ? "" : class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id == null ? "" : class_id;
        }

        public String getLesson_num() {
            return lesson_num == null ? "" : lesson_num;
        }

        public void setLesson_num(String lesson_num) {
            this.lesson_num = lesson_num == null ? "" : lesson_num;
        }

        public String getDuration() {
            return duration == null ? "" : duration;
        }

        public void setDuration(String duration) {
            this.duration = duration == null ? "" : duration;
        }

        public String getIs_free() {
            return is_free == null ? "" : is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free == null ? "" : is_free;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price == null ? "" : price;
        }

        public String getOrigin_price() {
            return origin_price == null ? "" : origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price == null ? "" : origin_price;
        }

        public String getOffprice() {
            return offprice == null ? "" : offprice;
        }

        public void setOffprice(String offprice) {
            this.offprice = offprice == null ? "" : offprice;
        }

        public String getOffprice_start_time() {
            return offprice_start_time == null ? "" : offprice_start_time;
        }

        public void setOffprice_start_time(String offprice_start_time) {
            this.offprice_start_time = offprice_start_time == null ? "" : offprice_start_time;
        }

        public String getOffprice_stop_time() {
            return offprice_stop_time == null ? "" : offprice_stop_time;
        }

        public void setOffprice_stop_time(String offprice_stop_time) {
            this.offprice_stop_time = offprice_stop_time == null ? "" : offprice_stop_time;
        }

        public String getRelease_time() {
            return release_time == null ? "" : release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time == null ? "" : release_time;
        }

        public String getOffline_time() {
            return offline_time == null ? "" : offline_time;
        }

        public void setOffline_time(String offline_time) {
            this.offline_time = offline_time == null ? "" : offline_time;
        }

        public String getValid_duration() {
            return valid_duration == null ? "" : valid_duration;
        }

        public void setValid_duration(String valid_duration) {
            this.valid_duration = valid_duration == null ? "" : valid_duration;
        }

        public String getProgress() {
            return progress == null ? "" : progress;
        }

        public void setProgress(String progress) {
            this.progress = progress == null ? "" : progress;
        }

        public String getNotice() {
            return notice == null ? "" : notice;
        }

        public void setNotice(String notice) {
            this.notice = notice == null ? "" : notice;
        }

        public String getValid_deadline() {
            return valid_deadline == null ? "" : valid_deadline;
        }

        public void setValid_deadline(String valid_deadline) {
            this.valid_deadline = valid_deadline == null ? "" : valid_deadline;
        }

        public String getTotal_video() {
            return total_video == null ? "" : total_video;
        }

        public void setTotal_video(String total_video) {
            this.total_video = total_video == null ? "" : total_video;
        }

        public String getCurrent_video() {
            return current_video == null ? "" : current_video;
        }

        public void setCurrent_video(String current_video) {
            this.current_video = current_video == null ? "" : current_video;
        }

        public String getIs_promise() {
            return is_promise == null ? "" : is_promise;
        }

        public void setIs_promise(String is_promise) {
            this.is_promise = is_promise == null ? "" : is_promise;
        }

        public String getImg_desc_arr() {
            return img_desc_arr == null ? "" : img_desc_arr;
        }

        public void setImg_desc_arr(String img_desc_arr) {
            this.img_desc_arr = img_desc_arr == null ? "" : img_desc_arr;
        }

        public String getLive_pull_url() {
            return live_pull_url == null ? "" : live_pull_url;
        }

        public void setLive_pull_url(String live_pull_url) {
            this.live_pull_url = live_pull_url == null ? "" : live_pull_url;
        }

        public String getLive_start_time() {
            return live_start_time == null ? "" : live_start_time;
        }

        public void setLive_start_time(String live_start_time) {
            this.live_start_time = live_start_time == null ? "" : live_start_time;
        }

        public String getLive_stop_time() {
            return live_stop_time == null ? "" : live_stop_time;
        }

        public void setLive_stop_time(String live_stop_time) {
            this.live_stop_time = live_stop_time == null ? "" : live_stop_time;
        }

        public String getIm_group_id() {
            return im_group_id == null ? "" : im_group_id;
        }

        public void setIm_group_id(String im_group_id) {
            this.im_group_id = im_group_id == null ? "" : im_group_id;
        }

        public String getCourse_url() {
            return course_url == null ? "" : course_url;
        }

        public void setCourse_url(String course_url) {
            this.course_url = course_url == null ? "" : course_url;
        }

        public String getTeacher_desc() {
            return teacher_desc == null ? "" : teacher_desc;
        }

        public void setTeacher_desc(String teacher_desc) {
            this.teacher_desc = teacher_desc == null ? "" : teacher_desc;
        }

        public String getUser_comments() {
            return user_comments == null ? "" : user_comments;
        }

        public void setUser_comments(String user_comments) {
            this.user_comments = user_comments == null ? "" : user_comments;
        }

        public String getIs_to_home() {
            return is_to_home == null ? "" : is_to_home;
        }

        public void setIs_to_home(String is_to_home) {
            this.is_to_home = is_to_home == null ? "" : is_to_home;
        }

        public String getSource_type() {
            return source_type == null ? "" : source_type;
        }

        public void setSource_type(String source_type) {
            this.source_type = source_type == null ? "" : source_type;
        }

        public String getPay_type() {
            return pay_type == null ? "" : pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type == null ? "" : pay_type;
        }

        public String getSubject_type() {
            return subject_type == null ? "" : subject_type;
        }

        public void setSubject_type(String subject_type) {
            this.subject_type = subject_type == null ? "" : subject_type;
        }

        public String getShow_type() {
            return show_type == null ? "" : show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type == null ? "" : show_type;
        }

        public String getImg_url_long_v() {
            return img_url_long_v == null ? "" : img_url_long_v;
        }

        public void setImg_url_long_v(String img_url_long_v) {
            this.img_url_long_v = img_url_long_v == null ? "" : img_url_long_v;
        }

        public String getForm_type() {
            return form_type == null ? "" : form_type;
        }

        public void setForm_type(String form_type) {
            this.form_type = form_type == null ? "" : form_type;
        }

        public String getTag_type() {
            return tag_type == null ? "" : tag_type;
        }

        public void setTag_type(String tag_type) {
            this.tag_type = tag_type == null ? "" : tag_type;
        }

        public String getOffprice_duration() {
            return offprice_duration == null ? "" : offprice_duration;
        }

        public void setOffprice_duration(String offprice_duration) {
            this.offprice_duration = offprice_duration == null ? "" : offprice_duration;
        }

        public String getOffprice_predict() {
            return offprice_predict == null ? "" : offprice_predict;
        }

        public void setOffprice_predict(String offprice_predict) {
            this.offprice_predict = offprice_predict == null ? "" : offprice_predict;
        }

        public String getDuration_desc() {
            return duration_desc == null ? "" : duration_desc;
        }

        public void setDuration_desc(String duration_desc) {
            this.duration_desc = duration_desc == null ? "" : duration_desc;
        }

        public String getDuration_desc_2th() {
            return duration_desc_2th == null ? "" : duration_desc_2th;
        }

        public void setDuration_desc_2th(String duration_desc_2th) {
            this.duration_desc_2th = duration_desc_2th == null ? "" : duration_desc_2th;
        }

        public String getDuration_desc_3th() {
            return duration_desc_3th == null ? "" : duration_desc_3th;
        }

        public void setDuration_desc_3th(String duration_desc_3th) {
            this.duration_desc_3th = duration_desc_3th == null ? "" : duration_desc_3th;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing through the
         * result changes this bean. It returns null, not an empty list, when no tags were parsed,
         * so iterate only after a null check.
         */
        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        public List<TeacherBean> getTeacher() {
            return teacher;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getTeacher(). Null is stored as is, unlike in the String setters.
         */
        public void setTeacher(List<TeacherBean> teacher) {
            this.teacher = teacher;
        }

        /**
         * Each element pairs display text with a link string, both read as "" when missing. It
         * also holds a UrlOperation that is passed through unchanged and may be null.
         */
        public static class TagsBean {

            private String title;
            private String url;
            private UrlOperation url_op;

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title == null ? "" : title;
            }

            public String getUrl() {
                return url == null ? "" : url;
            }

            public void setUrl(String url) {
                this.url = url == null ? "" : url;
            }

            public UrlOperation getUrl_op() {
                return url_op;
            }

            public void setUrl_op(UrlOperation url_op) {
                this.url_op = url_op;
            }


        }

        /**
         * Same null handling as TagsBean, with two extra strings, des and img_src. One instance is
         * made per element of the teacher array, in the array's order.
         */
        public static class TeacherBean {

            private String title;
            private String des;
            private String img_src;
            private String url;
            private UrlOperation url_op;

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title == null ? "" : title;
            }

            public String getDes() {
                return des == null ? "" : des;
            }

            public void setDes(String des) {
                this.des = des == null ? "" : des;
            }

            public String getImg_src() {
                return img_src == null ? "" : img_src;
            }

            public void setImg_src(String img_src) {
                this.img_src = img_src == null ? "" : img_src;
            }

            public String getUrl() {
                return url == null ? "" : url;
            }

            public void setUrl(String url) {
                this.url = url == null ? "" : url;
            }

            public UrlOperation getUrl_op() {
                return url_op;
            }

            public void setUrl_op(UrlOperation url_op) {
                this.url_op = url_op;
            }


        }
    }

    /**
     * Holds two counts as text. A JSON integer such as 1200 reads back as "1200", and an absent
     * count reads as "", so Integer.parseInt needs a guard against the empty case.
     */
    public static class CourseDynamicInfoBean {

        private String view_num;
        private String sale_num;

        public String getView_num() {
            return view_num == null ? "" : view_num;
        }

        public void setView_num(String view_num) {
            this.view_num = view_num == null ? "" : view_num;
        }

        public String getSale_num() {
            return sale_num == null ? "" : sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num == null ? "" : sale_num;
        }
    }

    /**
     * Only cur_res_id gets the empty-string treatment here. res_meta and res_level are returned as
     * parsed and are null when their objects are missing from the response.
     */
    public static class LessonGroupBean {

        private String cur_res_id;
        private ResMetaBean res_meta;
        private ResLevelBean res_level;

        /**
         * Returns the id as text, with "" in place of null. Nothing here links it to the keys
         * mapped in ResMetaBean or ResLevelBean, so a caller looking up the current resource must
         * compare the strings itself.
         */
        public String getCur_res_id() {
            return cur_res_id == null ? "" : cur_res_id;
        }

        public void setCur_res_id(String cur_res_id) {
            this.cur_res_id = cur_res_id == null ? "" : cur_res_id;
        }

        public ResMetaBean getRes_meta() {
            return res_meta;
        }

        public void setRes_meta(ResMetaBean res_meta) {
            this.res_meta = res_meta;
        }

        public ResLevelBean getRes_level() {
            return res_level;
        }

        public void setRes_level(ResLevelBean res_level) {
            this.res_level = res_level;
        }

        public static class ResMetaBean {
            // The JSON keys are resource ids, so each one is mapped explicitly.
            @SerializedName("1564042969081-131764622")
            private _$1564042969081131764622Bean _$1564042969081131764622;
            /**
             * The annotation string, not the field name, is what Gson matches. Renaming the field
             * or its accessors leaves parsing unchanged, while editing the quoted key changes
             * which JSON member fills it.
             */
            @SerializedName("1564042969082-63302653")
            private _$156404296908263302653Bean _$156404296908263302653;

            /**
             * Returns null when the res_meta object has no member under the first annotated key,
             * so callers must check before reading any of its strings.
             */
            public _$1564042969081131764622Bean get_$1564042969081131764622() {
                return _$1564042969081131764622;
            }

            public void set_$1564042969081131764622(_$1564042969081131764622Bean _$1564042969081131764622) {
                this._$1564042969081131764622 = _$1564042969081131764622;
            }

            public _$156404296908263302653Bean get_$156404296908263302653() {
                return _$156404296908263302653;
            }

            public void set_$156404296908263302653(_$156404296908263302653Bean _$156404296908263302653) {
                this._$156404296908263302653 = _$156404296908263302653;
            }

            /**
             * Unlike the beans above, these getters and setters pass null straight through. Any of
             * these strings can be null after parsing, and callers must guard each read
             * themselves.
             */
            public static class _$1564042969081131764622Bean {

                private String title;
                private String des;
                private String img_src;
                private String audio_url;
                private String duration;
                private String create_time;
                private String update_time;
                private String global_id;
                private String g_user_id;
                private String status;
                private String notify_time;
                private String is_video_ready;
                private String type;
                private String filesize;
                /**
                 * The begin and end times are separate strings, and nothing here checks that one
                 * precedes the other. Comparing them as text has the same length pitfall noted for
                 * the offprice times in CourseBasicInfoBean.
                 */
                private String broadcast_beg_time;
                private String broadcast_end_time;
                private String bridge_url;
                private String token;
                private String is_free;

                /**
                 * Returns null, not "", when the member lacks a title, so getTitle().isEmpty()
                 * throws NullPointerException in that case.
                 */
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

                public String getImg_src() {
                    return img_src;
                }

                public void setImg_src(String img_src) {
                    this.img_src = img_src;
                }

                public String getAudio_url() {
                    return audio_url;
                }

                public void setAudio_url(String audio_url) {
                    this.audio_url = audio_url;
                }

                public String getDuration() {
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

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

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getFilesize() {
                    return filesize;
                }

                public void setFilesize(String filesize) {
                    this.filesize = filesize;
                }

                public String getBroadcast_beg_time() {
                    return broadcast_beg_time;
                }

                public void setBroadcast_beg_time(String broadcast_beg_time) {
                    this.broadcast_beg_time = broadcast_beg_time;
                }

                public String getBroadcast_end_time() {
                    return broadcast_end_time;
                }

                public void setBroadcast_end_time(String broadcast_end_time) {
                    this.broadcast_end_time = broadcast_end_time;
                }

                public String getBridge_url() {
                    return bridge_url;
                }

                public void setBridge_url(String bridge_url) {
                    this.bridge_url = bridge_url;
                }

                public String getToken() {
                    return token;
                }

                public void setToken(String token) {
                    this.token = token;
                }

                public String getIs_free() {
                    return is_free;
                }

                public void setIs_free(String is_free) {
                    this.is_free = is_free;
                }

            }

            /**
             * Shares most field names with the bean above and adds video_id. The fields are
             * declared in a different order, which has no effect because Gson matches members by
             * name, not position.
             */
            public static class _$156404296908263302653Bean {

                private String create_time;
                private String update_time;
                private String global_id;
                private String g_user_id;
                private String status;
                private String notify_time;
                private String is_video_ready;
                private String type;
                private String filesize;
                private String bridge_url;
                private String title;
                private String img_src;
                private String des;
                private String broadcast_beg_time;
                private String broadcast_end_time;
                private String audio_url;
                private String duration;
                private String is_free;
                /**
                 * Present only in this bean. When the JSON member carries no video_id, the field
                 * stays null and getVideo_id returns null.
                 */
                private String video_id;
                private String token;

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

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getFilesize() {
                    return filesize;
                }

                public void setFilesize(String filesize) {
                    this.filesize = filesize;
                }

                public String getBridge_url() {
                    return bridge_url;
                }

                public void setBridge_url(String bridge_url) {
                    this.bridge_url = bridge_url;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImg_src() {
                    return img_src;
                }

                public void setImg_src(String img_src) {
                    this.img_src = img_src;
                }

                public String getDes() {
                    return des;
                }

                public void setDes(String des) {
                    this.des = des;
                }

                public String getBroadcast_beg_time() {
                    return broadcast_beg_time;
                }

                public void setBroadcast_beg_time(String broadcast_beg_time) {
                    this.broadcast_beg_time = broadcast_beg_time;
                }

                public String getBroadcast_end_time() {
                    return broadcast_end_time;
                }

                public void setBroadcast_end_time(String broadcast_end_time) {
                    this.broadcast_end_time = broadcast_end_time;
                }

                public String getAudio_url() {
                    return audio_url;
                }

                public void setAudio_url(String audio_url) {
                    this.audio_url = audio_url;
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


                public String getVideo_id() {
                    return video_id;
                }

                public void setVideo_id(String video_id) {
                    this.video_id = video_id;
                }

                public String getToken() {
                    return token;
                }

                public void setToken(String token) {
                    this.token = token;
                }
            }
        }

        /**
         * Maps two keys of the res_level object to lists of strings. Gson builds each list from a
         * JSON array of strings in array order, and an absent key leaves its list null.
         */
        public static class ResLevelBean {
            // The JSON keys are resource ids, so each one is mapped explicitly.
            @SerializedName("sb5d3965bc4289a7.96685512")
            private List<String> _$Sb5d3965bc4289a79668551278;
            /**
             * Uses the same key string as the first field of ResMetaBean, so one identifier can be
             * looked up in both res_meta and res_level of the same response.
             */
            @SerializedName("1564042969081-131764622")
            private List<String> _$1564042969081131764622;

            /**
             * Returns the parsed list itself, or null. Callers that modify the result change the
             * data held by this bean.
             */
            public List<String> get_$Sb5d3965bc4289a79668551278() {
                return _$Sb5d3965bc4289a79668551278;
            }

            public void set_$Sb5d3965bc4289a79668551278(List<String> _$Sb5d3965bc4289a79668551278) {
                this._$Sb5d3965bc4289a79668551278 = _$Sb5d3965bc4289a79668551278;
            }

            public List<String> get_$1564042969081131764622() {
                return _$1564042969081131764622;
            }

            public void set_$1564042969081131764622(List<String> _$1564042969081131764622) {
                this._$1564042969081131764622 = _$1564042969081131764622;
            }

        }
    }

    /**
     * Three flags held as raw strings with no null substitution, so a missing flag reads back as
     * null. Put the known string on the left of equals, so that a null result gives false instead
     * of a NullPointerException.
     */
    public static class UserInfoBean {

        private String is_login;
        private String is_bought;
        private String is_collect;

        public String getIs_login() {
            return is_login;
        }

        public void setIs_login(String is_login) {
            this.is_login = is_login;
        }

        public String getIs_bought() {
            return is_bought;
        }

        public void setIs_bought(String is_bought) {
            this.is_bought = is_bought;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }
    }

    /**
     * Score, count and link are held as raw strings that may be null. A score such as 4.5 in the
     * JSON reads back as "4.5" and needs Double.parseDouble, which throws NullPointerException for
     * a null argument.
     */
    public static class EvalInfoBean {

        private String eval_score;
        private String eval_num;
        private String eval_url;

        public String getEval_score() {
            return eval_score;
        }

        public void setEval_score(String eval_score) {
            this.eval_score = eval_score;
        }

        public String getEval_num() {
            return eval_num;
        }

        public void setEval_num(String eval_num) {
            this.eval_num = eval_num;
        }

        public String getEval_url() {
            return eval_url;
        }

        public void setEval_url(String eval_url) {
            this.eval_url = eval_url;
        }
    }

    /**
     * Holds one string, returned as stored and possibly null. The same single-field shape recurs
     * in CollectUrlOpBean, DelCollectUrlOpBean and RecommendCourseOpBean, but each is a separate
     * type, so an instance of one cannot be passed where another is expected.
     */
    public static class SaleUrlOpBean {

        private String tn;

        public String getTn() {
            return tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }
    }

    /**
     * Filled from collect_url_op, and pairs with collect_url on the outer object. del_collect_url
     * with DelCollectUrlOpBean forms a second, separate pair, so changing one pair's handling does
     * not touch the other.
     */
    public static class CollectUrlOpBean {

        private String tn;

        public String getTn() {
            return tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }
    }

    public static class DelCollectUrlOpBean {

        private String tn;

        public String getTn() {
            return tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }
    }

    /**
     * Four strings, all passed through unchanged. TeacherBean has the same four names but replaces
     * null with "", while nothing here does.
     */
    public static class ShareInfoBean {

        private String title;
        private String des;
        private String img_src;
        private String url;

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

        public String getImg_src() {
            return img_src;
        }

        public void setImg_src(String img_src) {
            this.img_src = img_src;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class RecommendCourseOpBean {

        private String tn;

        public String getTn() {
            return tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }
    }

    /**
     * The getters are written in a different order from the fields, which has no effect on Gson
     * since it matches presale_exchange and update_notice by name. Both values may be null.
     */
    public static class ServiceTermsBean {

        private String presale_exchange;
        private String update_notice;

        public String getUpdate_notice() {
            return update_notice;
        }

        public void setUpdate_notice(String update_notice) {
            this.update_notice = update_notice;
        }

        public String getPresale_exchange() {
            return presale_exchange;
        }

        public void setPresale_exchange(String presale_exchange) {
            this.presale_exchange = presale_exchange;
        }
    }

    /**
     * The largest of the *Op beans: six raw strings that pair with login_url on the outer object.
     * None is normalized, so each read may give null.
     */
    public static class LoginUrlOpBean {

        private String tn;
        private String target;
        private String head_place;
        private String head_style;
        private String back_flush;
        private String close_flush;

        public String getTn() {
            return tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getHead_place() {
            return head_place;
        }

        public void setHead_place(String head_place) {
            this.head_place = head_place;
        }

        public String getHead_style() {
            return head_style;
        }

        public void setHead_style(String head_style) {
            this.head_style = head_style;
        }

        public String getBack_flush() {
            return back_flush;
        }

        public void setBack_flush(String back_flush) {
            this.back_flush = back_flush;
        }

        public String getClose_flush() {
            return close_flush;
        }

        public void setClose_flush(String close_flush) {
            this.close_flush = close_flush;
        }
    }
}
