/*
 * Models the JSON response of a discovery listing as a tree of nested static classes that Gson
 * fills by reflection. The root holds a status code, a message and a list of columns. Each column
 * carries a layout config and a list of items, and each item may carry a detail object that holds
 * tags and answers. JSON keys match field names unless a @SerializedName annotation renames them.
 * Most accessors are plain; a few turn null into "", the price getter hides zero prices, and the
 * count getters reformat numbers into 万 units and write the result back into the field, so reading
 * them changes the object.
 */
package com.valdelio.ebooksystem.model.discovery;

import com.valdelio.ebooksystem.model.UrlOperation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the response. Gson creates it through the implicit no-arg constructor and sets fields
 * directly, so any key missing from the JSON leaves its field at the Java default: 0 for code,
 * null for msg and data.
 */
public class DiscoveryData {

    /**
     * Read as a JSON number. A missing key gives 0, and a non-numeric value makes Gson fail the
     * whole parse rather than skip this field.
     */
    private int code;
    private String msg;
    /**
     * Each element is one column. The list is null, not empty, when the "data" key is absent, so
     * callers iterating it must check for null first.
     */
    private List<DataBeanX> data;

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

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * One column of the listing: identity and title strings, a visibility flag and a column type
     * (both kept as raw strings), timestamps, the layout config and the items shown in the column.
     */
    public static class DataBeanX {

        private String auto_id;
        private String global_id;
        private String title;
        private String title_uniq;
        /**
         * Layout settings for this column. The channel default and the sub-columns under it are
         * described in ConfigBean below.
         */
        private ConfigBean config;
        private String is_visable;
        private String column_type;
        private String update_time;
        private String create_time;
        /**
         * Uses the same "data" key as the root, but at this nesting level it is read as a list of
         * DataBean items rather than columns.
         */
        private List<DataBean> data;

        public String getAuto_id() {
            return auto_id;
        }

        public void setAuto_id(String auto_id) {
            this.auto_id = auto_id;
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

        public String getColumn_type() {
            return column_type;
        }

        public void setColumn_type(String column_type) {
            this.column_type = column_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_uniq() {
            return title_uniq;
        }

        public void setTitle_uniq(String title_uniq) {
            this.title_uniq = title_uniq;
        }

        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }

        public String getIs_visable() {
            return is_visable;
        }

        public void setIs_visable(String is_visable) {
            this.is_visable = is_visable;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One item inside a column: type, title, link and image fields, and an optional detail
         * object. A missing "detail" key leaves detail null.
         */
        public static class DataBean {

            private String type;
            private String title;
            private String url;
            /**
             * Typed as UrlOperation from the model package, like every url_op field in this file,
             * so Gson reads this key with that class's fields.
             */
            private UrlOperation url_op;
            private String img_src;
            private String show_type;
            private String uniq_id;
            private DetailBean detail;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            public String getImg_src() {
                return img_src;
            }

            public void setImg_src(String img_src) {
                this.img_src = img_src;
            }

            public String getUniq_id() {
                return uniq_id;
            }

            public void setUniq_id(String uniq_id) {
                this.uniq_id = uniq_id;
            }

            public DetailBean getDetail() {
                return detail;
            }

            public void setDetail(DetailBean detail) {
                this.detail = detail;
            }

            public String getShow_type() {
                return show_type;
            }

            public void setShow_type(String show_type) {
                this.show_type = show_type;
            }

            /**
             * Detail record that gathers the fields of several content kinds in one class. Any key
             * a given item lacks stays null, or 0 for eval_score. The getters below that normalize
             * values do so only on read.
             */
            public static class DetailBean {

                private String target_url;
                private String auto_id;
                private String global_id;
                private String uniq_id;
                /**
                 * The field is named titleX, but it is still filled from and written to the JSON
                 * key "title".
                 */
                @SerializedName("title")
                private String titleX;
                private String desc;
                private String duration_time;
                private String img_url;
                private String url;
                private UrlOperation url_op;
                private String seq;
                /**
                 * Maps the JSON key "type" onto typeX, the same way titleX maps to "title".
                 */
                @SerializedName("type")
                private String typeX;
                private String show_type;
                /**
                 * Flags and counters in this block are declared as String. Gson's String adapter
                 * also accepts bare JSON numbers and booleans and stores their text, so
                 * "count_read": 12 arrives here as "12".
                 */
                private String is_free;
                private String count_agree;
                private String count_share;
                private String count_read;
                private String count_collect;
                private String count_reply;
                private String count_concern;
                private String create_time;
                private String update_time;
                private String release_time;
                private String is_delete;
                private String imgs;
                private String videos;
                private String audios;
                private String content;
                private String img_src;
                private String img_url_long_v;
                private String img_tag;
                private String price;
                private String origin_price;
                private String teacher;
                private String pay_type;
                private String view_num;
                private String lesson_num;
                private String duration;
                private String duration_desc;
                private String valid_deadline;
                /**
                 * The only numeric field in DetailBean, so a non-numeric "eval_score" value fails
                 * the parse. A missing key reads as 0.
                 */
                private int eval_score;
                private String status;
                /**
                 * Exposed through getTagsX/setTagsX. Gson maps by field name, so the JSON key is
                 * still "tags" whatever the accessors are called.
                 */
                private List<TagsBean> tags;
                private String sp_mark;
                private String user_id;
                /**
                 * Each element is an AnswerListBean. The list is null when the key is absent.
                 */
                private List<AnswerListBean> answer_list;

                public String getSp_mark() {
                    // Gson writes the field directly and bypasses the setter, so a parsed null can
                    // still be stored here. The getter turns it into "" so that callers never see
                    // null.
                    return sp_mark == null ? "" : sp_mark;
                }

                public void setSp_mark(String sp_mark) {
                    // Null is stored as "", so values set through this setter and values read
                    // through the getter both come out as "".
                    this.sp_mark = sp_mark == null ? "" : sp_mark;
                }

                public String getAuto_id() {
                    return auto_id;
                }

                public void setAuto_id(String auto_id) {
                    this.auto_id = auto_id;
                }

                public String getUniq_id() {
                    return uniq_id;
                }

                public void setUniq_id(String uniq_id) {
                    this.uniq_id = uniq_id;
                }

                public String getTitleX() {
                    return titleX;
                }

                public void setTitleX(String titleX) {
                    this.titleX = titleX;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getDuration_time() {
                    return duration_time;
                }

                public void setDuration_time(String duration_time) {
                    this.duration_time = duration_time;
                }

                public String getImg_url() {
                    return img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getTarget_url() {
                    return target_url;
                }

                public void setTarget_url(String target_url) {
                    this.target_url = target_url;
                }

                public String getSeq() {
                    return seq;
                }

                public void setSeq(String seq) {
                    this.seq = seq;
                }

                public String getTypeX() {
                    return typeX;
                }

                public void setTypeX(String typeX) {
                    this.typeX = typeX;
                }

                public String getShow_type() {
                    return show_type;
                }

                public void setShow_type(String show_type) {
                    this.show_type = show_type;
                }

                /**
                 * Parses the stored text as an int. Values of 10000 or more become tens of
                 * thousands with one decimal plus 万, and smaller values are re-rendered as plain
                 * digits. The result replaces the field before it is returned.
                 */
                public String getCount_agree() {
                    try {
                        // Throws NumberFormatException for null, "", "12.5", any non-digit text
                        // and anything above 2147483647. All of these fall to the catch below, and
                        // the field is returned as it was.
                        int inum = Integer.parseInt(count_agree);
                        if (inum >= 10000) {
                            // Example: 12345 / 10000d = 1.2345, which "%.1f" formats as "1.2",
                            // giving "1.2万". For 99999 it is 9.9999, which rounds to "10.0万". The
                            // format uses the default locale, so the decimal mark can be a comma.
                            count_agree = String.format("%.1f", (inum / 10000d)) + "万";
                        } else {
                            // Below 10000 the number is written back in canonical form, so "0042"
                            // becomes "42" and "-3" stays "-3".
                            count_agree = String.valueOf(inum);
                        }
                    } catch (Exception e) {
                        // After a first call has stored text like "1.2万", every later call fails
                        // to parse it and ends here. The stored text is then returned unchanged,
                        // and a stack trace is printed each time.
                        e.printStackTrace();
                    }
                    // Returns the field itself, which may be null when the key was absent and
                    // parsing failed.
                    return count_agree;
                }

                public void setCount_agree(String count_agree) {
                    this.count_agree = count_agree;
                }

                public String getCount_share() {
                    return count_share;
                }

                public void setCount_share(String count_share) {
                    this.count_share = count_share;
                }

                /**
                 * Same steps as getCount_agree: 25000 is stored and returned as "2.5万", and
                 * unparseable text is returned as it is.
                 */
                public String getCount_read() {
                    try {
                        int inum = Integer.parseInt(count_read);
                        if (inum >= 10000) {
                            // The result overwrites count_read, so re-serializing this object
                            // after the call emits the formatted text instead of the original
                            // number.
                            count_read = String.format("%.1f", (inum / 10000d)) + "万";
                        } else {
                            count_read = String.valueOf(inum);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return count_read;
                }

                public void setCount_read(String count_read) {
                    this.count_read = count_read;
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

                public String getIs_delete() {
                    return is_delete;
                }

                public void setIs_delete(String is_delete) {
                    this.is_delete = is_delete;
                }

                public String getImg_src() {
                    return img_src;
                }

                public void setImg_src(String img_src) {
                    this.img_src = img_src;
                }

                /**
                 * Null is read back as "" both here and in the setter below, so callers can test
                 * with isEmpty() alone.
                 */
                public String getImg_url_long_v() {
                    return img_url_long_v == null ? "" : img_url_long_v;
                }

                public void setImg_url_long_v(String img_url_long_v) {
                    this.img_url_long_v = img_url_long_v == null ? "" : img_url_long_v;
                }

                /**
                 * Null becomes "" in the getter and in the setter, in the same way as sp_mark.
                 */
                public String getImg_tag() {
                    return img_tag == null ? "" : img_tag;
                }

                public void setImg_tag(String img_tag) {
                    this.img_tag = img_tag == null ? "" : img_tag;
                }

                public String getIs_free() {
                    return is_free;
                }

                public void setIs_free(String is_free) {
                    this.is_free = is_free;
                }

                /**
                 * Treats a missing, empty or zero-valued price as having no price and returns "".
                 * Only the exact texts "0", "0.0" and "0.00" count as zero, so "0.000", "00" or "
                 * 0" are returned as they are.
                 */
                public String getPrice() {
                    if (price == null || price.length() <= 0 || price.equals("0") || price.equals("0.0") || price.equals("0.00"))
                        return "";
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                /**
                 * A null origin price reads as "". Unlike getPrice, it does not filter zero, so
                 * "0" is returned as "0".
                 */
                public String getOrigin_price() {
                    return origin_price == null ? "" : origin_price;
                }

                public void setOrigin_price(String origin_price) {
                    // Stores "" for null, so this setter never leaves the field null.
                    this.origin_price = (origin_price == null ? "" : origin_price);
                }

                public String getGlobal_id() {
                    return global_id;
                }

                public void setGlobal_id(String global_id) {
                    this.global_id = global_id;
                }

                public String getDuration_desc() {
                    return duration_desc;
                }

                public void setDuration_desc(String duration_desc) {
                    this.duration_desc = duration_desc;
                }

                public int getEval_score() {
                    return eval_score;
                }

                public void setEval_score(int eval_score) {
                    this.eval_score = eval_score;
                }

                /**
                 * Formats view_num in the same 万 scheme as the count getters, but into a local
                 * variable. The field is never changed, so repeated calls give the same result.
                 */
                public String getView_num() {
                    // Starts as "", so null or unparseable input returns "" rather than the raw
                    // text, which differs from the count getters.
                    String viewNumText = "";
                    try {
                        int inum = Integer.parseInt(view_num);
                        if (inum >= 10000) {
                            // 38000 gives 3.8, so the method returns "3.8万". 9999 stays "9999".
                            viewNumText = String.format("%.1f", (inum / 10000d)) + "万";
                        } else {
                            viewNumText = String.valueOf(inum);
                        }
                    } catch (Exception e) {
                        // Parse failures print a stack trace and fall through to return the ""
                        // default.
                        e.printStackTrace();
                    }
                    return viewNumText;
                }

                public void setView_num(String view_num) {
                    this.view_num = view_num;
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

                public String getValid_deadline() {
                    return valid_deadline;
                }

                public void setValid_deadline(String valid_deadline) {
                    this.valid_deadline = valid_deadline;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getRelease_time() {
                    return release_time;
                }

                public void setRelease_time(String release_time) {
                    this.release_time = release_time;
                }

                public String getTeacher() {
                    return teacher;
                }

                public void setTeacher(String teacher) {
                    this.teacher = teacher;
                }

                public String getPay_type() {
                    return pay_type;
                }

                public void setPay_type(String pay_type) {
                    this.pay_type = pay_type;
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

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getImgs() {
                    return imgs;
                }

                public void setImgs(String imgs) {
                    this.imgs = imgs;
                }

                public String getAudios() {
                    return audios;
                }

                public void setAudios(String audios) {
                    this.audios = audios;
                }

                public String getVideos() {
                    return videos;
                }

                public void setVideos(String videos) {
                    this.videos = videos;
                }

                /**
                 * Same parse-and-store formatting as getCount_agree, applied to count_reply. The
                 * field keeps the formatted text after the first call.
                 */
                public String getCount_reply() {
                    try {
                        int inum = Integer.parseInt(count_reply);
                        if (inum >= 10000) {
                            count_reply = String.format("%.1f", (inum / 10000d)) + "万";
                        } else {
                            count_reply = String.valueOf(inum);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return count_reply;
                }

                public void setCount_reply(String count_reply) {
                    this.count_reply = count_reply;
                }

                /**
                 * Same parse-and-store formatting, applied to count_collect. Non-numeric text is
                 * returned as it is.
                 */
                public String getCount_collect() {
                    try {
                        int inum = Integer.parseInt(count_collect);
                        if (inum >= 10000) {
                            count_collect = String.format("%.1f", (inum / 10000d)) + "万";
                        } else {
                            count_collect = String.valueOf(inum);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return count_collect;
                }

                public void setCount_collect(String count_collect) {
                    this.count_collect = count_collect;
                }

                /**
                 * Same parse-and-store formatting, applied to count_concern. For example, 10000 is
                 * stored as "1.0万".
                 */
                public String getCount_concern() {
                    try {
                        int inum = Integer.parseInt(count_concern);
                        if (inum >= 10000) {
                            count_concern = String.format("%.1f", (inum / 10000d)) + "万";
                        } else {
                            count_concern = String.valueOf(inum);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return count_concern;
                }

                public void setCount_concern(String count_concern) {
                    this.count_concern = count_concern;
                }

                public List<AnswerListBean> getAnswer_list() {
                    return answer_list;
                }

                public void setAnswer_list(List<AnswerListBean> answer_list) {
                    this.answer_list = answer_list;
                }

                /**
                 * The accessor name ends in X, but it reads and writes the field "tags", whose
                 * JSON key is "tags".
                 */
                public List<TagsBean> getTagsX() {
                    return tags;
                }

                public void setTagsX(List<TagsBean> tags) {
                    this.tags = tags;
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
                 * Holds a single tn string. The url_op fields in this file are typed as
                 * UrlOperation, not as this class.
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
                 * One answer entry. Most fields carry an X suffix but are annotated back to their
                 * plain JSON keys (auto_id, uniq_id, content and so on). They therefore read the
                 * same keys as the DetailBean fields of the same name.
                 */
                public static class AnswerListBean {

                    @SerializedName("auto_id")
                    private String auto_idX;
                    @SerializedName("uniq_id")
                    private String uniq_idX;
                    @SerializedName("user_id")
                    private String user_idX;
                    /**
                     * Has no annotation, so its JSON key is the field name "question_uniq_id".
                     */
                    private String question_uniq_id;
                    @SerializedName("content")
                    private String contentX;
                    @SerializedName("imgs")
                    private String imgsX;
                    @SerializedName("audios")
                    private String audiosX;
                    @SerializedName("videos")
                    private String videosX;
                    @SerializedName("count_agree")
                    private String count_agreeX;
                    @SerializedName("count_reply")
                    private String count_replyX;
                    @SerializedName("count_collect")
                    private String count_collectX;
                    @SerializedName("create_time")
                    private String create_timeX;
                    @SerializedName("update_time")
                    private String update_timeX;
                    @SerializedName("is_delete")
                    private String is_deleteX;
                    /**
                     * mobile, user_name and desc_time are also bound by field name and have no
                     * null handling in their getters.
                     */
                    private String mobile;
                    private String user_name;
                    private String desc_time;


                    public String getAuto_idX() {
                        return auto_idX;
                    }

                    public void setAuto_idX(String auto_idX) {
                        this.auto_idX = auto_idX;
                    }

                    public String getUniq_idX() {
                        return uniq_idX;
                    }

                    public void setUniq_idX(String uniq_idX) {
                        this.uniq_idX = uniq_idX;
                    }

                    public String getUser_idX() {
                        return user_idX;
                    }

                    public void setUser_idX(String user_idX) {
                        this.user_idX = user_idX;
                    }

                    public String getQuestion_uniq_id() {
                        return question_uniq_id;
                    }

                    public void setQuestion_uniq_id(String question_uniq_id) {
                        this.question_uniq_id = question_uniq_id;
                    }

                    public String getContentX() {
                        return contentX;
                    }

                    public void setContentX(String contentX) {
                        this.contentX = contentX;
                    }

                    public String getImgsX() {
                        return imgsX;
                    }

                    public void setImgsX(String imgsX) {
                        this.imgsX = imgsX;
                    }

                    public String getAudiosX() {
                        return audiosX;
                    }

                    public void setAudiosX(String audiosX) {
                        this.audiosX = audiosX;
                    }

                    public String getVideosX() {
                        return videosX;
                    }

                    public void setVideosX(String videosX) {
                        this.videosX = videosX;
                    }

                    public String getCount_agreeX() {
                        return count_agreeX;
                    }

                    public void setCount_agreeX(String count_agreeX) {
                        this.count_agreeX = count_agreeX;
                    }

                    public String getCount_replyX() {
                        return count_replyX;
                    }

                    public void setCount_replyX(String count_replyX) {
                        this.count_replyX = count_replyX;
                    }

                    public String getCount_collectX() {
                        return count_collectX;
                    }

                    public void setCount_collectX(String count_collectX) {
                        this.count_collectX = count_collectX;
                    }

                    public String getCreate_timeX() {
                        return create_timeX;
                    }

                    public void setCreate_timeX(String create_timeX) {
                        this.create_timeX = create_timeX;
                    }

                    public String getUpdate_timeX() {
                        return update_timeX;
                    }

                    public void setUpdate_timeX(String update_timeX) {
                        this.update_timeX = update_timeX;
                    }

                    public String getIs_deleteX() {
                        return is_deleteX;
                    }

                    public void setIs_deleteX(String is_deleteX) {
                        this.is_deleteX = is_deleteX;
                    }

                    public String getMobile() {
                        return mobile;
                    }

                    public void setMobile(String mobile) {
                        this.mobile = mobile;
                    }

                    public String getUser_name() {
                        return user_name;
                    }

                    public void setUser_name(String user_name) {
                        this.user_name = user_name;
                    }

                    public String getDesc_time() {
                        return desc_time;
                    }

                    public void setDesc_time(String desc_time) {
                        this.desc_time = desc_time;
                    }
                }
            }

        }

        /**
         * Layout configuration of a column: one channel default plus an optional list of
         * sub-columns. Either one stays null when its key is missing.
         */
        public static class ConfigBean {

            private ChannelBean channel;
            private List<SubColumnBean> sub_column;

            public ChannelBean getChannel() {
                return channel;
            }

            public void setChannel(ChannelBean channel) {
                this.channel = channel;
            }

            public List<SubColumnBean> getSub_column() {
                return sub_column;
            }

            public void setSub_column(List<SubColumnBean> sub_column) {
                this.sub_column = sub_column;
            }

            public static class ChannelBean {

                @SerializedName("default")
                private DefaultBean defaultX;

                public DefaultBean getDefaultX() {
                    return defaultX;
                }

                public void setDefaultX(DefaultBean defaultX) {
                    this.defaultX = defaultX;
                }

                /**
                 * Display settings of the channel: show type and count, head and more flags, a
                 * title and link, and positioning hints, all kept as strings.
                 */
                public static class DefaultBean {

                    private String show_type;
                    private String show_num;
                    private String has_head;
                    private String has_more;
                    private String title;
                    private String url;
                    private UrlOperation url_op;
                    private String s;
                    private String head_blank_type;
                    private String title_position;
                    private String each_line_num;

                    public String getShow_type() {
                        return show_type;
                    }

                    public void setShow_type(String show_type) {
                        this.show_type = show_type;
                    }

                    /**
                     * A null show_num reads as "" here, but the setter stores "0" for null. A
                     * value left null by parsing therefore reads as "", while one set to null
                     * through the setter reads as "0".
                     */
                    public String getShow_num() {
                        return show_num == null ? "" : show_num;
                    }

                    public void setShow_num(String show_num) {
                        // Replaces null with "0", not "", so callers that parse the count get 0
                        // instead of a parse error.
                        this.show_num = show_num == null ? "0" : show_num;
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

                    /**
                     * Null becomes "" both here and in the setter below, so callers must treat ""
                     * as "not set" before parsing a number from it.
                     */
                    public String getEach_line_num() {
                        return each_line_num == null ? "" : each_line_num;
                    }

                    public void setEach_line_num(String each_line_num) {
                        this.each_line_num = each_line_num == null ? "" : each_line_num;
                    }

                    /**
                     * Null becomes "" on read and on write, in the same way as each_line_num.
                     */
                    public String getTitle_position() {
                        return title_position == null ? "" : title_position;
                    }

                    public void setTitle_position(String title_position) {
                        this.title_position = title_position == null ? "" : title_position;
                    }

                    public void setHead_blank_type(String head_blank_type) {
                        this.head_blank_type = head_blank_type;
                    }

                    /**
                     * A single tn holder nested in DefaultBean. The url_op field of DefaultBean is
                     * typed as UrlOperation instead.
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
                }
            }

            /**
             * One sub-column layout. It shares the display keys of DefaultBean and adds regexp,
             * but has no title_position or each_line_num, and none of its getters replaces null,
             * so show_num can come back null here.
             */
            public static class SubColumnBean {
                private String show_type;
                private String show_num;
                private String has_head;
                private String has_more;
                private String title;
                private String url;
                private UrlOperation url_op;
                private String s;
                private String head_blank_type;
                /**
                 * Kept as plain text. Nothing in this class compiles or checks it as a pattern.
                 */
                private String regexp;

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

                public String getRegexp() {
                    return regexp;
                }

                public void setRegexp(String regexp) {
                    this.regexp = regexp;
                }

                /**
                 * Another single-field tn holder. The url_op field of SubColumnBean uses
                 * UrlOperation rather than this class.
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
}
