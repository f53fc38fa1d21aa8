/*
 * Models a response with a status, messages, a redirect url and a list of blocks, where each block
 * holds layout settings and a list of resource records. Each resource in turn carries tag and
 * teacher lists whose entries have a title, a url and a UrlOperation. Gson's @SerializedName maps
 * the JSON keys title, url, url_op, global_id and show_type onto fields ending in X inside
 * ResArrBean and its nested classes, so the Java names differ from the keys while Gson still reads
 * and writes the plain keys. Every scalar is a String kept as sent, and no method here converts,
 * checks or formats a value.
 */
package com.valdelio.ebooksystem.model.fmradio;

import com.valdelio.ebooksystem.model.UrlOperation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope whose status is a String, unlike the int code of FMRecommendData; nothing here compares
 * it to any expected value.
 */
public class FMTeachData {

    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    private String title_uniq;
    /**
     * Block list, null when never set; the getter and setter share the same list object rather
     * than copying it.
     */
    private List<BlockArrBean> block_arr;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg_log() {
        return msg_log;
    }

    public void setMsg_log(String msg_log) {
        this.msg_log = msg_log;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getTitle_uniq() {
        return title_uniq;
    }

    public void setTitle_uniq(String title_uniq) {
        this.title_uniq = title_uniq;
    }

    public List<BlockArrBean> getBlock_arr() {
        return block_arr;
    }

    public void setBlock_arr(List<BlockArrBean> block_arr) {
        this.block_arr = block_arr;
    }

    /**
     * One block of the page. Its own title, url, url_op, global_id and show_type use plain field
     * names, so Gson binds those keys directly here, unlike ResArrBean, which maps the same keys
     * onto X fields.
     */
    public static class BlockArrBean {

        private String global_id;
        private String column_type;
        private String data_type;
        private String show_type;
        /**
         * show_num, has_head and has_more are text, so reading them as a count or as yes or no
         * needs parsing by the caller.
         */
        private String show_num;
        private String has_head;
        private String has_more;
        private String title;
        private String url;
        private UrlOperation url_op;
        private String s;
        private String head_blank_type;
        /**
         * Resource records inside this block, each a ResArrBean; the list is null when never set.
         */
        private List<ResArrBean> res_arr;

        public String getGlobal_id() {
            return global_id;
        }

        public void setGlobal_id(String global_id) {
            this.global_id = global_id;
        }

        public String getColumn_type() {
            return column_type;
        }

        public void setColumn_type(String column_type) {
            this.column_type = column_type;
        }

        public String getData_type() {
            return data_type;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public String getShow_num() {
            return show_num;
        }

        public void setShow_num(String show_num) {
            this.show_num = show_num;
        }

        public String getHas_head() {
            return has_head;
        }

        public void setHas_head(String has_head) {
            this.has_head = has_head;
        }

        public String getHas_more() {
            return has_more;
        }

        public void setHas_more(String has_more) {
            this.has_more = has_more;
        }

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

        public UrlOperation getUrl_op() {
            return url_op;
        }

        public void setUrl_op(UrlOperation url_op) {
            this.url_op = url_op;
        }

        public String getS() {
            return s;
        }

        public void setS(String s) {
            this.s = s;
        }

        public String getHead_blank_type() {
            return head_blank_type;
        }

        public void setHead_blank_type(String head_blank_type) {
            this.head_blank_type = head_blank_type;
        }

        public List<ResArrBean> getRes_arr() {
            return res_arr;
        }

        public void setRes_arr(List<ResArrBean> res_arr) {
            this.res_arr = res_arr;
        }

        public static class ResArrBean {

            private String img_src;
            /**
             * Gson binds by the annotation value, so a JSON key literally named titleX would not
             * fill this field.
             */
            @SerializedName("title")
            private String titleX;
            private String des;
            private String class_id;
            private String current_video;
            private String lesson_num;
            private String is_free;
            @SerializedName("url")
            private String urlX;
            private String release_time;
            @SerializedName("url_op")
            private UrlOperation url_opX;
            private String offline_time;
            private String duration_desc;
            private String price;
            private String origin_price;
            private String offprice;
            private String offprice_start_time;
            private String offprice_stop_time;
            /**
             * Score kept as text, with no range or number format enforced.
             */
            private String eval_score;
            private String notify_time;
            /**
             * Count kept as the raw string sent, without the 万 formatting that
             * FMRecommendData.DataBean.getView_num applies to its int.
             */
            private String view_num;
            @SerializedName("global_id")
            private String global_idX;
            private String g_user_id;
            @SerializedName("show_type")
            private String show_typeX;
            private String type;
            private String progress;
            private String duration;
            private String notice;
            private String live_start_time;
            private String live_stop_time;
            private String live_pull_url;
            private String valid_duration;
            private String valid_deadline;
            private String im_group_id;
            private String img_desc_arr;
            private String build_status;
            private String source_type;
            private String pay_type;
            private String subject_type;
            private String img_url_long_v;
            private String is_promise;
            private String course_url;
            private String teacher_desc;
            private String user_comments;
            /**
             * tags and teacher use nested classes of the same three-field shape, each mapping
             * title, url and url_op onto X fields.
             */
            private List<TagsBean> tags;
            private List<TeacherBean> teacher;
            private String create_time;
            private String update_time;
            private String is_video_ready;
            private String total_video;
            private String is_to_home;
            /**
             * Declared last but exposed first; field order has no effect on which key fills which
             * field, because Gson matches by name.
             */
            private String status;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getImg_src() {
                return img_src;
            }

            public void setImg_src(String img_src) {
                this.img_src = img_src;
            }

            /**
             * The getter and setter names keep the X suffix. Gson works on fields, not on these
             * methods, so renaming the methods would not change JSON binding.
             */
            public String getTitleX() {
                return titleX;
            }

            /**
             * The parameter is named title but it writes titleX, the field bound to the title key.
             */
            public void setTitleX(String title) {
                this.titleX = title;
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

            public String getCurrent_video() {
                return current_video;
            }

            public void setCurrent_video(String current_video) {
                this.current_video = current_video;
            }

            public String getLesson_num() {
                return lesson_num;
            }

            public void setLesson_num(String lesson_num) {
                this.lesson_num = lesson_num;
            }

            public String getIs_free() {
                return is_free;
            }

            public void setIs_free(String is_free) {
                this.is_free = is_free;
            }

            public String getUrlX() {
                return urlX;
            }

            public void setUrlX(String url) {
                this.urlX = url;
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

            public String getDuration_desc() {
                return duration_desc;
            }

            public void setDuration_desc(String duration_desc) {
                this.duration_desc = duration_desc;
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

            public String getEval_score() {
                return eval_score;
            }

            public void setEval_score(String eval_score) {
                this.eval_score = eval_score;
            }

            public String getNotify_time() {
                return notify_time;
            }

            public void setNotify_time(String notify_time) {
                this.notify_time = notify_time;
            }

            public String getView_num() {
                return view_num;
            }

            public void setView_num(String view_num) {
                this.view_num = view_num;
            }

            /**
             * Holds this resource's global_id key, separate from the global_id field of the
             * enclosing block.
             */
            public String getGlobal_idX() {
                return global_idX;
            }

            public void setGlobal_idX(String global_idX) {
                this.global_idX = global_idX;
            }

            public String getG_user_id() {
                return g_user_id;
            }

            public void setG_user_id(String g_user_id) {
                this.g_user_id = g_user_id;
            }

            /**
             * Resource-level show_type, distinct from BlockArrBean's show_type, which is read from
             * the block object itself.
             */
            public String getShow_typeX() {
                return show_typeX;
            }

            public void setShow_typeX(String show_type) {
                this.show_typeX = show_type;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getProgress() {
                return progress;
            }

            public void setProgress(String progress) {
                this.progress = progress;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getNotice() {
                return notice;
            }

            public void setNotice(String notice) {
                this.notice = notice;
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

            public String getLive_pull_url() {
                return live_pull_url;
            }

            public void setLive_pull_url(String live_pull_url) {
                this.live_pull_url = live_pull_url;
            }

            public String getValid_duration() {
                return valid_duration;
            }

            public void setValid_duration(String valid_duration) {
                this.valid_duration = valid_duration;
            }

            public String getValid_deadline() {
                return valid_deadline;
            }

            public void setValid_deadline(String valid_deadline) {
                this.valid_deadline = valid_deadline;
            }

            public String getIm_group_id() {
                return im_group_id;
            }

            public void setIm_group_id(String im_group_id) {
                this.im_group_id = im_group_id;
            }

            public String getImg_desc_arr() {
                return img_desc_arr;
            }

            public void setImg_desc_arr(String img_desc_arr) {
                this.img_desc_arr = img_desc_arr;
            }

            public String getBuild_status() {
                return build_status;
            }

            public void setBuild_status(String build_status) {
                this.build_status = build_status;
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

            public String getImg_url_long_v() {
                return img_url_long_v;
            }

            public void setImg_url_long_v(String img_url_long_v) {
                this.img_url_long_v = img_url_long_v;
            }

            public String getIs_promise() {
                return is_promise;
            }

            public void setIs_promise(String is_promise) {
                this.is_promise = is_promise;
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

            public UrlOperation getUrl_opX() {
                return url_opX;
            }

            public void setUrl_opX(UrlOperation url_op) {
                this.url_opX = url_op;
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

            public String getIs_video_ready() {
                return is_video_ready;
            }

            public void setIs_video_ready(String is_video_ready) {
                this.is_video_ready = is_video_ready;
            }

            public String getTotal_video() {
                return total_video;
            }

            public void setTotal_video(String total_video) {
                this.total_video = total_video;
            }

            public String getIs_to_home() {
                return is_to_home;
            }

            public void setIs_to_home(String is_to_home) {
                this.is_to_home = is_to_home;
            }

            public List<TagsBean> getTags() {
                return tags;
            }

            public void setTags(List<TagsBean> tags) {
                this.tags = tags;
            }

            /**
             * Returns the stored list itself, or null when it was never set.
             */
            public List<TeacherBean> getTeacher() {
                return teacher;
            }

            public void setTeacher(List<TeacherBean> teacher) {
                this.teacher = teacher;
            }

            public static class TagsBean {

                @SerializedName("title")
                private String titleX;
                @SerializedName("url")
                private String urlX;
                @SerializedName("url_op")
                private UrlOperation url_opX;

                public String getTitleX() {
                    return titleX;
                }

                public void setTitleX(String titleX) {
                    this.titleX = titleX;
                }

                public String getUrlX() {
                    return urlX;
                }

                public void setUrlX(String urlX) {
                    this.urlX = urlX;
                }

                public UrlOperation getUrl_opX() {
                    return url_opX;
                }

                public void setUrl_opX(UrlOperation url_opX) {
                    this.url_opX = url_opX;
                }

            }

            /**
             * Same keys and field types as TagsBean, so the same JSON object fits either class,
             * yet the two remain separate types.
             */
            public static class TeacherBean {
                @SerializedName("title")
                private String titleX;
                @SerializedName("url")
                private String urlX;
                @SerializedName("url_op")
                private UrlOperation url_opX;

                public String getTitleX() {
                    return titleX;
                }

                /**
                 * No this. is needed because the parameter name differs from the field it assigns.
                 */
                public void setTitleX(String title) {
                    titleX = title;
                }

                public String getUrlX() {
                    return urlX;
                }

                public void setUrlX(String url) {
                    urlX = url;
                }

                public UrlOperation getUrl_opX() {
                    return url_opX;
                }

                public void setUrl_opX(UrlOperation url_op) {
                    url_opX = url_op;
                }
            }
        }
    }
}
