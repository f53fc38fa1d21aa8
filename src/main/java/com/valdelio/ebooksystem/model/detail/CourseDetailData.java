/*
 * Models the detail data of one course: top-level status and message strings, several links each
 * paired with a UrlOperation, and nested Serializable entities for basic course info, counters,
 * the lesson tree, user flags, an e-notes item, a printed book, evaluation, sharing and service
 * terms. Most members are plain getters and setters, but several getters turn raw strings into
 * display text such as prices, durations, progress labels and dates. getFormattedListData walks
 * the lesson tree from its root id through sections to lessons and fills each Lesson with course
 * and user values, so lesson_group, course_basic_info and user_info must be set before it runs.
 */
package com.valdelio.ebooksystem.model.detail;

import android.text.TextUtils;

import com.valdelio.ebooksystem.model.TagEntity;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.utils.StringUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Every nested entity also implements Serializable, so the whole object graph can be serialized
 * together; a nested field whose type is not serializable would make writing this object fail at
 * runtime.
 */
public class CourseDetailData implements Serializable {
    /**
     * Raw status string of the data; it is kept as given and never interpreted inside this class.
     */
    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    private CourseBasicInfoEntity course_basic_info;
    private CourseDynamicInfoEntity course_dynamic_info;
    private LessonGroupEntity lesson_group;
    private UserInfoEntity user_info;
    private EnotesInfoEntity enotes_info;
    private RealbookInfoEntity realbook_info;
    private EvalInfoEntity eval_info;
    private String sale_url;
    /**
     * Each *_url_op field sits beside a plain URL string of the same name; the class only stores
     * the pair and reads neither.
     */
    private UrlOperation sale_url_op;
    private String collect_url;
    private ShareInfoEntity share_info;
    private ServiceTermsEntity service_terms;
    /**
     * Nothing in this class assigns login_url or login_url_op, because neither has a setter; they
     * can only be filled by writing the private fields directly, for example through reflection.
     */
    private String login_url;
    private UrlOperation login_url_op;
    /**
     * Stored and returned unchanged; the value is never parsed or checked here.
     */
    private String kefu_group_id;
    private UrlOperation collect_url_op;
    private String del_collect_url;
    private UrlOperation del_collect_url_op;

    public String getKefu_group_id() {
        return kefu_group_id;
    }

    public void setKefu_group_id(String kefu_group_id) {
        this.kefu_group_id = kefu_group_id;
    }

    public String getLogin_url() {
        return login_url;
    }

    public UrlOperation getLogin_url_op() {
        return login_url_op;
    }

    /**
     * 将课程目录整理为按章节排列的课时列表，无课时的章节以章节条目占位
     */
    public List<Lesson> getFormattedListData() {
        // The result is a fresh LinkedList on every call, so callers may add or remove entries
        // without affecting the maps it was built from.
        List<Lesson> list = new LinkedList<>();
        // Requires lesson_group to be non-null; the checks in this method only guard the maps and
        // keys inside it, not the group object itself.
        if (getLesson_group().getRes_level() == null) {
            return list;
        }

        // res_level maps a resource id to the ids of its children, and res_meta maps a resource id
        // to the Lesson holding its metadata; both maps are needed, so either being null yields an
        // empty list.
        HashMap<String, String[]> resLevel = getLesson_group().getRes_level();
        HashMap<String, Lesson> resMeta = getLesson_group().getRes_meta();
        if (resLevel == null || resMeta == null) {
            return list;
        }

        // The root key cur_res_id selects the ordered list of section ids. A missing key or an
        // empty array produces an empty list rather than an error.
        String[] sectionResIds = resLevel.get(getLesson_group().getCur_res_id());
        if (sectionResIds == null || sectionResIds.length <= 0) {
            return list;
        }

        // sectionId is 1-based and counts sections. lessonId is never reset between sections, so
        // lesson indexes run through the whole course. Example: section A with two lessons,
        // section B with none, section C with one gives A the indexes 1 and 2, lets B's
        // placeholder consume 3, and gives C's lesson index 4.
        int sectionId = 0;
        int lessonId = 0;
        for (String sectionResId : sectionResIds) {
            sectionId++;
            String[] lessonResIds = resLevel.get(sectionResId);
            // A section with no child ids still gets one row: a Lesson built with the true flag
            // that carries only the section number and title. lessonId is incremented for it but
            // not stored on it, which is why later indexes skip a number.
            if (lessonResIds == null || lessonResIds.length <= 0) {
                lessonId++;
                Lesson lesson = new Lesson(true);
                lesson.setSectionId(sectionId);
                // res_meta must contain an entry for every section id; a missing entry makes get
                // return null and the title lookup throw.
                lesson.setSectionTitle(resMeta.get(sectionResId).getTitle());
                list.add(lesson);
                continue;
            }

            for (String lessonResId : lessonResIds) {
                lessonId++;
                // The Lesson taken from res_meta is changed in place and added to the list, so the
                // list and res_meta share the same objects, and each call rewrites their fields.
                // Every lesson id in res_level must have an entry in res_meta.
                Lesson lesson = resMeta.get(lessonResId);
                // Course-wide values are copied onto every lesson from course_basic_info, which
                // must be non-null. getGlobal_id already turns a null id into an empty string.
                lesson.setCourseId(getCourse_basic_info().getGlobal_id());
                lesson.setCourseUrl(getCourse_basic_info().getCourseUrl());
                lesson.setCourseTitle(getCourse_basic_info().getTitle());
                lesson.setLessonIndex(lessonId);
                lesson.setImgSrc(getCourse_basic_info().getImg_src());
                lesson.setSectionId(sectionId);
                lesson.setSectionTitle(resMeta.get(sectionResId).getTitle());
                lesson.setForm_type(getCourse_basic_info().getForm_type());
                // A lesson can play only when its video is ready and it is either free or bought.
                // Ready and free gives true without any purchase; ready, not free and bought gives
                // true; not ready gives false. Because && short-circuits, user_info is read only
                // for ready lessons that are not free.
                lesson.setCanplay(lesson.getIsVideoReady() && (lesson.getIsFree() || getUser_info().getIs_bought()));
                list.add(lesson);
            }
        }
        return list;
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

    public void setCourse_basic_info(CourseBasicInfoEntity course_basic_info) {
        this.course_basic_info = course_basic_info;
    }

    public void setCourse_dynamic_info(CourseDynamicInfoEntity course_dynamic_info) {
        this.course_dynamic_info = course_dynamic_info;
    }

    public void setLesson_group(LessonGroupEntity lesson_group) {
        this.lesson_group = lesson_group;
    }

    public void setUser_info(UserInfoEntity user_info) {
        this.user_info = user_info;
    }

    public void setEnotes_info(EnotesInfoEntity enotes_info) {
        this.enotes_info = enotes_info;
    }

    public void setRealbook_info(RealbookInfoEntity realbook_info) {
        this.realbook_info = realbook_info;
    }

    public void setEval_info(EvalInfoEntity eval_info) {
        this.eval_info = eval_info;
    }

    public void setSale_url(String sale_url) {
        this.sale_url = sale_url;
    }

    public void setCollect_url(String collect_url) {
        this.collect_url = collect_url;
    }

    public void setShare_info(ShareInfoEntity share_info) {
        this.share_info = share_info;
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

    public CourseBasicInfoEntity getCourse_basic_info() {
        return course_basic_info;
    }

    public CourseDynamicInfoEntity getCourse_dynamic_info() {
        return course_dynamic_info;
    }

    public LessonGroupEntity getLesson_group() {
        return lesson_group;
    }

    public UserInfoEntity getUser_info() {
        return user_info;
    }

    public EnotesInfoEntity getEnotes_info() {
        return enotes_info;
    }

    public RealbookInfoEntity getRealbook_info() {
        return realbook_info;
    }

    public EvalInfoEntity getEval_info() {
        return eval_info;
    }

    public String getSale_url() {
        return sale_url;
    }

    public String getCollect_url() {
        return collect_url;
    }

    public ShareInfoEntity getShare_info() {
        return share_info;
    }

    public UrlOperation getSale_url_op() {
        return sale_url_op;
    }

    public void setSale_url_op(UrlOperation sale_url_op) {
        this.sale_url_op = sale_url_op;
    }

    public void setCollect_url_op(UrlOperation collect_url_op) {
        this.collect_url_op = collect_url_op;
    }

    public void setDel_collect_url(String del_collect_url) {
        this.del_collect_url = del_collect_url;
    }

    public void setDel_collect_url_op(UrlOperation del_collect_url_op) {
        this.del_collect_url_op = del_collect_url_op;
    }

    public UrlOperation getCollect_url_op() {
        return collect_url_op;
    }

    public String getDel_collect_url() {
        return del_collect_url;
    }

    public UrlOperation getDel_collect_url_op() {
        return del_collect_url_op;
    }

    public void setService_terms(ServiceTermsEntity service_terms) {
        this.service_terms = service_terms;
    }

    public ServiceTermsEntity getService_terms() {
        return service_terms;
    }

    @Override
    public String toString() {
        // Prints every top-level field. Nested entities print through their own toString;
        // RealbookInfoEntity, ShareInfoEntity and ServiceTermsEntity defer to Object's version,
        // and UserInfoEntity, EnotesInfoEntity and EvalInfoEntity do not override it, so these six
        // show only a class name and hash code.
        return "CourseDetailData{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", msg_log='" + msg_log + '\'' +
                ", redirect_url='" + redirect_url + '\'' +
                ", course_basic_info=" + course_basic_info +
                ", course_dynamic_info=" + course_dynamic_info +
                ", lesson_group=" + lesson_group +
                ", user_info=" + user_info +
                ", enotes_info=" + enotes_info +
                ", realbook_info=" + realbook_info +
                ", eval_info=" + eval_info +
                ", sale_url='" + sale_url + '\'' +
                ", sale_url_op=" + sale_url_op +
                ", collect_url='" + collect_url + '\'' +
                ", share_info=" + share_info +
                ", service_terms=" + service_terms +
                ", login_url='" + login_url + '\'' +
                ", login_url_op=" + login_url_op +
                ", kefu_group_id='" + kefu_group_id + '\'' +
                ", collect_url_op=" + collect_url_op +
                ", del_collect_url='" + del_collect_url + '\'' +
                ", del_collect_url_op=" + del_collect_url_op +
                '}';
    }

    /**
     * Holds the raw course fields, almost all kept as strings. Several getters turn them into
     * display text instead of returning the stored value, so a getter's result can differ from
     * what the setter received.
     */
    public static class CourseBasicInfoEntity implements Serializable {
        private String form_type;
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
        private String lesson_num;
        private String duration_desc;
        private String duration;
        private String is_free;
        private String price;
        private String origin_price;
        private String offprice;
        private String offprice_start_time;
        private String offprice_stop_time;
        private String release_time;
        private String offline_time;
        private String valid_deadline;
        private List<TagEntity> tags;
        private List<TagEntity> teacher;
        private String courseUrl;
        /**
         * Both are longs, but setOffprice_duration takes an int, so values set through it stay
         * within the int range; offprice_predict has no setter at all.
         */
        private long offprice_duration;
        private long offprice_predict;
        private String progress;
        private String duration_desc_2th;
        private String duration_desc_3th;
        private String notice;//公告内容
        private String live_pull_url;       // 直播 pull 链接
        private String im_group_id;         // IM 聊天群 ID
        /**
         * Both start and stop are stored in seconds; their getters multiply by 1000 and return
         * milliseconds.
         */
        private long live_start_time;       // 直播开始时间 秒
        private long live_stop_time;        // 直播结束时间 秒
        //讲师描述
        private String teacher_desc;
        private String user_comments;
        private String course_url;

        /**
         * Null becomes an empty string both on write and on read. The read-side check still
         * matters because the field can be filled without calling the setter.
         */
        public String getForm_type() {
            return form_type == null ? "" : form_type;
        }

        public void setForm_type(String form_type) {
            this.form_type = form_type == null ? "" : form_type;
        }

        public void setLive_start_time(long live_start_time) {
            this.live_start_time = live_start_time;
        }

        public void setLive_stop_time(long live_stop_time) {
            this.live_stop_time = live_stop_time;
        }

        /**
         * sign_time_start and sign_time_end are declared further down but follow the same rule:
         * null is stored and returned as an empty string.
         */
        public String getSign_time_start() {
            return sign_time_start == null ? "" : sign_time_start;
        }

        public void setSign_time_start(String sign_time_start) {
            this.sign_time_start = sign_time_start == null ? "" : sign_time_start;
        }

        public String getSign_time_end() {
            return sign_time_end == null ? "" : sign_time_end;
        }

        public void setSign_time_end(String sign_time_end) {
            this.sign_time_end = sign_time_end == null ? "" : sign_time_end;
        }

        private String sign_time_start;

        private String sign_time_end;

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

        public String getCourse_url() {
            return course_url;
        }

        public void setCourse_url(String course_url) {
            this.course_url = course_url;
        }

        public String getIm_group_id() {
            return im_group_id;
        }

        public String getLive_pull_url() {
            return live_pull_url;
        }

        public void setLive_pull_url(String live_pull_url) {
            this.live_pull_url = live_pull_url;
        }

        /**
         * Converts the stored seconds to milliseconds, the unit used by java.util.Date and
         * System.currentTimeMillis. Example: 90 stored gives 90000. The multiplication happens on
         * every read, so the field itself keeps seconds.
         */
        public long getLive_start_time() {
            return live_start_time * 1000;
        }

        public long getLive_stop_time() {
            return live_stop_time * 1000;
        }

        public String getDuration_desc_3th() {
            return duration_desc_3th;
        }

        public void setDuration_desc_3th(String duration_desc_3th) {
            this.duration_desc_3th = duration_desc_3th;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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

        public void setOffprice_start_time(String offprice_start_time) {
            this.offprice_start_time = offprice_start_time;
        }

        public void setOffprice_stop_time(String offprice_stop_time) {
            this.offprice_stop_time = offprice_stop_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public void setOffline_time(String offline_time) {
            this.offline_time = offline_time;
        }

        public void setTags(List<TagEntity> tags) {
            this.tags = tags;
        }

        public void setTeacher(List<TagEntity> teacher) {
            this.teacher = teacher;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        /**
         * Never returns null, so every Lesson filled by getFormattedListData receives at least an
         * empty course id.
         */
        public String getGlobal_id() {
            return global_id == null ? "" : global_id;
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

        /**
         * A null or empty description is shown as the placeholder text 无 (none) instead of blank.
         */
        public String getDes() {
            return TextUtils.isEmpty(des) ? "无" : des;
        }

        public String getLesson_num() {
            return lesson_num;
        }

        public String getDuration() {
            // The default text (updated 0 minutes) is returned for an empty value or the literal
            // "0". It is also returned when parsing fails, because the exception is thrown before
            // result is reassigned.
            String result = "已更新0分钟";
            if (TextUtils.isEmpty(duration) || "0".equals(duration)) {
                return result;
            }

            try {
                long durationLong = Long.parseLong(duration);
                result = StringUtils.generateHourMinutes(durationLong);
                // The prefix is added only when generateHourMinutes gives non-empty text; an empty
                // result stays empty rather than showing the prefix alone.
                result = (TextUtils.isEmpty(result) ? "" : "已更") + result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * True only for the exact string "1"; null, "0" and any other value mean not free.
         */
        public boolean getIs_free() {
            return "1".equals(is_free);
        }

        public String getPrice() {
            // Null, empty, "0", "0.0" and "0.00" are all treated as no price and return an empty
            // string; other zero spellings such as "0.000" pass through unchanged. Example: "19.9"
            // is returned as "19.9".
            if (price == null || price.length() <= 0 || price.equals("0") || price.equals("0.0") || price.equals("0.00"))
                return "";
            else
                return price;
        }

        /**
         * Same zero rules as getPrice, but a real price gets the ￥ prefix, so "19.9" becomes
         * "￥19.9".
         */
        public String getPriceStr() {
            if (price == null || price.length() <= 0 || price.equals("0") || price.equals("0.0") || price.equals("0.00"))
                return "";
            else
                return "￥" + price;
        }

        /**
         * Free courses show 免费 (free); otherwise the ￥ price is shown, which is empty when the
         * price counts as zero.
         */
        public String getPriceStr2() {
            return getIs_free() ? "免费" : getPriceStr();
        }

        public String getOrigin_price() {
            return origin_price;
        }

        /**
         * Prefixes ￥ without any null or zero check, unlike getPriceStr.
         */
        public String getOrigin_priceStr() {
            return "￥" + origin_price;
        }

        public String getOrigin_priceStr2() {
            // Hides the original price when the course is free or when the filtered price text
            // equals origin_price exactly. The comparison is on strings, so "10" and "10.00" count
            // as different. Example: price "9.9" and origin "19.9" give "原价 19.9".
            return getIs_free() || getPrice().equals(getOrigin_price()) ? "" : "原价 " + getOrigin_price();
        }

        public String getOffprice() {
            return offprice;
        }

        public String getOffprice_start_time() {
            return offprice_start_time;
        }

        public String getOffprice_stop_time() {
            return offprice_stop_time;
        }

        public String getRelease_time() {
            return release_time;
        }

        public String getOffline_time() {
            // offline_time holds seconds as text and is turned into milliseconds. Long.parseLong
            // throws NumberFormatException for null or non-numeric text, which is caught, leaving
            // time_long at 0.
            long time_long = 0L;
            try {
                time_long = Long.parseLong(offline_time) * 1000L;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // A new formatter per call means no SimpleDateFormat instance is shared between
            // threads; it formats in the default time zone and locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            String offline_time_str = sdf.format(time_long);
            // The date is formatted even for 0, but only a positive time shows the 下线时间 (offline
            // time) label; zero or negative values give an empty string.
            return time_long > 0 ? "下线时间 " + offline_time_str : "";
        }

        public List<TagEntity> getTags() {
            return tags;
        }

        public List<TagEntity> getTeacher() {
            return teacher;
        }

        public String getCourseUrl() {
            return courseUrl;
        }

        public void setCourseUrl(String courseUrl) {
            this.courseUrl = courseUrl;
        }

        public void setOffprice_duration(int offprice_duration) {
            this.offprice_duration = offprice_duration;
        }

        public long getOffprice_duration() {
            return offprice_duration;
        }

        public long getOffprice_predict() {
            return offprice_predict;
        }

        public String getProgress() {
            String progressStr;
            // progress must be non-null, since switching on a null String throws
            // NullPointerException. The codes are "0" presale, "1" still updating and "2"
            // finished; any other code gives an empty label.
            switch (progress) {
                case "0":
                    progressStr = "预售中";
                    break;
                case "1":
                    progressStr = "连载中";
                    break;
                case "2":
                    progressStr = "已完结";
                    break;
                default:
                    progressStr = "";
            }
            return progressStr;
        }

        public String getFooterProgress() {
            String footerProgress;
            // Uses the same three codes as getProgress but returns a longer sentence for the page
            // footer, and it has the same non-null requirement.
            switch (progress) {
                case "0":
                    footerProgress = "该课程预售中";
                    break;
                case "1":
                    footerProgress = "该课程尚未完结，请及时关注课程更新";
                    break;
                case "2":
                    footerProgress = "该课程已完结";
                    break;
                default:
                    footerProgress = "";
            }
            return footerProgress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getDuration_desc() {
            // Null becomes an empty string on read, although the setter itself stores null as
            // given.
            return duration_desc == null ? "" : duration_desc;
        }

        public void setDuration_desc(String duration_desc) {
            this.duration_desc = duration_desc;
        }

        public void setDuration_desc_2th(String duration_desc_2th) {
            this.duration_desc_2th = duration_desc_2th;
        }

        public String getDuration_desc_2th() {
            return duration_desc_2th;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        @Override
        public String toString() {
            return "CourseBasicInfoEntity{" +
                    "form_type='" + form_type + '\'' +
                    "create_time='" + create_time + '\'' +
                    ", update_time='" + update_time + '\'' +
                    ", global_id='" + global_id + '\'' +
                    ", g_user_id='" + g_user_id + '\'' +
                    ", status='" + status + '\'' +
                    ", notify_time='" + notify_time + '\'' +
                    ", is_video_ready='" + is_video_ready + '\'' +
                    ", build_status='" + build_status + '\'' +
                    ", type='" + type + '\'' +
                    ", img_src='" + img_src + '\'' +
                    ", title='" + title + '\'' +
                    ", des='" + des + '\'' +
                    ", lesson_num='" + lesson_num + '\'' +
                    ", duration_desc='" + duration_desc + '\'' +
                    ", duration='" + duration + '\'' +
                    ", is_free='" + is_free + '\'' +
                    ", price='" + price + '\'' +
                    ", origin_price='" + origin_price + '\'' +
                    ", offprice='" + offprice + '\'' +
                    ", offprice_start_time='" + offprice_start_time + '\'' +
                    ", offprice_stop_time='" + offprice_stop_time + '\'' +
                    ", release_time='" + release_time + '\'' +
                    ", offline_time='" + offline_time + '\'' +
                    ", valid_deadline='" + valid_deadline + '\'' +
                    ", tags=" + tags +
                    ", teacher=" + teacher +
                    ", courseUrl='" + courseUrl + '\'' +
                    ", offprice_duration=" + offprice_duration +
                    ", offprice_predict=" + offprice_predict +
                    ", progress='" + progress + '\'' +
                    ", duration_desc_2th='" + duration_desc_2th + '\'' +
                    ", duration_desc_3th='" + duration_desc_3th + '\'' +
                    ", notice='" + notice + '\'' +
                    ", live_pull_url='" + live_pull_url + '\'' +
                    ", im_group_id='" + im_group_id + '\'' +
                    ", live_start_time=" + live_start_time +
                    ", live_stop_time=" + live_stop_time +
                    ", teacher_desc='" + teacher_desc + '\'' +
                    ", user_comments='" + user_comments + '\'' +
                    ", course_url='" + course_url + '\'' +
                    '}';
        }

        /**
         * pay_type is declared after toString and is not part of its output.
         */
        private int pay_type;

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }
    }

    /**
     * Holds course counters; view_num is an int formatted for display, while sale_num is kept as
     * raw text.
     */
    public static class CourseDynamicInfoEntity implements Serializable {
        private int view_num;
        private String sale_num;

        public String getViewNum() {
            String result = "";
            try {
                // Counts of 10000 or more are shown in units of 万 (ten thousand) with one decimal.
                // Example: 12345 / 10000 = 1.2345 prints "1.2万", 15500 prints "1.6万", and 9999
                // prints "9999". String.format uses the default locale, so the decimal separator
                // can differ.
                result = view_num >= 10000 ? String.format("%.1f", view_num / 10000d) + "万" : String.valueOf(view_num);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getSale_num() {
            return sale_num;
        }

        @Override
        public String toString() {
            return "CourseDynamicInfoEntity{" +
                    "view_num=" + view_num +
                    ", sale_num='" + sale_num + '\'' +
                    '}';
        }
    }

    /**
     * Describes the lesson tree: cur_res_id is the root key, res_level maps each id to its child
     * ids in order, and res_meta maps each id to its Lesson. getFormattedListData relies on every
     * id listed in res_level having an entry in res_meta.
     */
    public static class LessonGroupEntity implements Serializable {
        private String cur_res_id;
        private HashMap<String, String[]> res_level;
        private HashMap<String, Lesson> res_meta;

        public void setCur_res_id(String cur_res_id) {
            this.cur_res_id = cur_res_id;
        }

        public void setRes_level(HashMap<String, String[]> res_level) {
            this.res_level = res_level;
        }

        public void setRes_meta(HashMap<String, Lesson> res_meta) {
            this.res_meta = res_meta;
        }

        public String getCur_res_id() {
            return cur_res_id;
        }

        public HashMap<String, String[]> getRes_level() {
            return res_level;
        }

        public HashMap<String, Lesson> getRes_meta() {
            return res_meta;
        }

        @Override
        public String toString() {
            // res_level and res_meta are concatenated directly, so a null map is shown as
            // "null".
            return "LessonGroupEntity{" +
                    "cur_res_id='" + cur_res_id + '\'' +
                    ", res_level=" + res_level +
                    ", res_meta=" + res_meta +
                    '}';
        }
    }

    /**
     * Login, purchase, favourite and sign flags arrive as ints. Only is_login and is_bought are
     * exposed as booleans; is_collect and is_sign are returned as raw ints.
     */
    public static class UserInfoEntity implements Serializable {
        private int is_login;
        private int is_bought;
        private int is_collect;
        private int is_sign;

        public void setIs_login(int is_login) {
            this.is_login = is_login;
        }

        public void setIs_bought(int is_bought) {
            this.is_bought = is_bought;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        /**
         * True only for the value 1, so the default 0 and any other number mean not logged in.
         */
        public boolean getIs_login() {
            return 1 == is_login;
        }

        /**
         * True only for 1. getFormattedListData reads it to decide whether a ready lesson that is
         * not free can play.
         */
        public boolean getIs_bought() {
            return 1 == is_bought;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }
    }

    /**
     * Plain holder for an e-notes item. Its url sits beside a url_op, and it has no toString
     * override, so printing it shows only Object's default text.
     */
    public static class EnotesInfoEntity implements Serializable {
        private String create_time;
        private String update_time;
        private String global_id;
        private String g_user_id;
        private String status;
        private String notify_time;
        private String type;
        private String img_src;
        private String title;
        private String des;
        private String filesize;
        private String url;
        private List<TagEntity> tags;
        private List<TagEntity> author;
        private UrlOperation url_op;

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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

        public void setFilesize(String filesize) {
            this.filesize = filesize;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTags(List<TagEntity> tags) {
            this.tags = tags;
        }

        public void setAuthor(List<TagEntity> author) {
            this.author = author;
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
            return des;
        }

        public String getFilesize() {
            return filesize;
        }

        public String getUrl() {
            return url;
        }

        public List<TagEntity> getTags() {
            return tags;
        }

        public List<TagEntity> getAuthor() {
            return author;
        }

        public UrlOperation getUrl_op() {
            return url_op;
        }

        public void setUrl_op(UrlOperation url_op) {
            this.url_op = url_op;
        }
    }

    /**
     * Plain holder for a printed-book item. Only getTitle and getMoney change the stored values on
     * read.
     */
    public static class RealbookInfoEntity implements Serializable {
        private String create_time;
        private String update_time;
        private String global_id;
        private String g_user_id;
        private String status;
        private String notify_time;
        private String type;
        private String img_src;
        private String title;
        private String des;
        private String money;
        private String url;
        private List<TagEntity> tags;
        private List<TagEntity> author;
        private UrlOperation url_op;

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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

        public void setMoney(String money) {
            this.money = money;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTags(List<TagEntity> tags) {
            this.tags = tags;
        }

        public void setAuthor(List<TagEntity> author) {
            this.author = author;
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

        public String getType() {
            return type;
        }

        public String getImg_src() {
            return img_src;
        }

        public String getTitle() {
            // A null or empty title is returned as an empty string, so callers never receive null.
            return TextUtils.isEmpty(title) ? "" : title;
        }

        public String getDes() {
            return des;
        }

        public String getMoney() {
            // Always prefixes ￥, with no check for null or zero.
            return "￥" + money;
        }

        public String getUrl() {
            return url;
        }

        public List<TagEntity> getTags() {
            return tags;
        }

        public List<TagEntity> getAuthor() {
            return author;
        }


        public UrlOperation getUrl_op() {
            return url_op;
        }

        public void setUrl_op(UrlOperation url_op) {
            this.url_op = url_op;
        }

        @Override
        public String toString() {
            // Defers to Object, so the text is the class name and hash code rather than the field
            // values.
            return super.toString();
        }
    }

    /**
     * Keeps the evaluation count, score and link as raw strings with no conversion.
     */
    public static class EvalInfoEntity implements Serializable {
        private String eval_num;
        private String eval_score;
        private String eval_url;

        public void setEval_score(String eval_score) {
            this.eval_score = eval_score;
        }

        public void setEval_num(String eval_num) {
            this.eval_num = eval_num;
        }

        public void setEval_url(String eval_url) {
            this.eval_url = eval_url;
        }

        public String getEval_score() {
            return eval_score;
        }

        public String getEval_num() {
            return eval_num;
        }

        public String getEval_url() {
            return eval_url;
        }
    }

    /**
     * img_src and des have getters but no setters, so they can only be filled by writing the
     * fields directly.
     */
    public static class ShareInfoEntity implements Serializable {
        private String title;
        private String url;
        private String img_src;
        private String des;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImg_src() {
            return img_src;
        }

        public String getDes() {
            return des;
        }

        @Override
        public String toString() {
            // Defers to Object, so the share fields do not appear in the printed text.
            return super.toString();
        }
    }

    /**
     * Both getters turn null into an empty string, so callers can show these texts without null
     * checks.
     */
    public static class ServiceTermsEntity implements Serializable {
        private String update_notice;
        private String presale_exchange;

        public void setUpdate_notice(String update_notice) {
            this.update_notice = update_notice;
        }

        public void setPresale_exchange(String presale_exchange) {
            this.presale_exchange = presale_exchange;
        }

        public String getUpdate_notice() {
            return update_notice == null ? "" : update_notice;
        }

        public String getPresale_exchange() {
            return presale_exchange == null ? "" : presale_exchange;
        }

        @Override
        public String toString() {
            // Defers to Object, so the texts are not printed.
            return super.toString();
        }
    }

}
