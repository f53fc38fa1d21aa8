/*
 * Models a nested Gson response: data is a list of teacher pages, and each page has a title,
 * teacher info and columns. Each column pairs a display config with its items; the config sits
 * deep under channel and the JSON key "default". Item details use X-suffixed field names mapped
 * back to the plain keys through SerializedName. Every other field is filled by matching its name
 * to its key and is read through getters.
 */
package com.valdelio.ebooksystem.model.myCourse;

import com.valdelio.ebooksystem.model.UrlOperation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Pages of the "increase" course screen: one page per teacher, each with its columns. A column's
 * config says how it shows (show_type "multiline_text" or "list", how many items, whether it has a
 * head); numbers and flags are strings. Filled by Gson; absent lists stay null.
 */
public class IncCourseData {

    private int code;
    private String msg;
    /**
     * Unlike the other response beans, data is a list at the top level, one entry per page.
     */
    private List<DataBeanX> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * The page's own title, kept apart from the teacher's name in teacher_info.
         */
        private String title;
        private TeacherInfoBean teacher_info;
        private List<ColumnsBean> columns;

        public String getTitle() {
            return title;
        }

        public TeacherInfoBean getTeacher_info() {
            return teacher_info;
        }

        public List<ColumnsBean> getColumns() {
            return columns;
        }

        public static class TeacherInfoBean {

            private String name;
            private String des;
            private String img_src;

            public String getName() {
                return name;
            }

            public String getDes() {
                return des;
            }

            public String getImg_src() {
                return img_src;
            }
        }

        public static class ColumnsBean {

            private ConfigBean config;
            private List<DataBean> data;

            public ConfigBean getConfig() {
                return config;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class ConfigBean {

                /**
                 * The display settings sit two objects below config, under channel and then the
                 * key default, and each of those levels may be missing.
                 */
                private ChannelBean channel;

                public ChannelBean getChannel() {
                    return channel;
                }

                public static class ChannelBean {

                    /**
                     * default is a Java keyword, so the field takes another name and
                     * SerializedName maps the key back to it; without the annotation this field
                     * would stay null.
                     */
                    @SerializedName("default")
                    private DefaultBean defaultX;

                    public DefaultBean getDefaultX() {
                        return defaultX;
                    }

                    public static class DefaultBean {

                        private String title;
                        private String show_type;
                        /**
                         * show_num and has_head are strings: show_num is parsed to get a count,
                         * and has_head is compared as text.
                         */
                        private String show_num;
                        private String has_head;
                        private String head_blank_type;

                        public String getTitle() {
                            return title;
                        }

                        public String getShow_type() {
                            return show_type;
                        }

                        public String getShow_num() {
                            return show_num;
                        }

                        public String getHas_head() {
                            return has_head;
                        }

                        public String getHead_blank_type() {
                            return head_blank_type;
                        }
                    }
                }
            }

            /**
             * One item of a column: a tag (title, url, url_op) or, with type "record", a course
             * whose card is in detail.
             */
            public static class DataBean {

                /**
                 * Nothing in this class ties type to detail; the two are filled independently from
                 * the JSON.
                 */
                private String type;
                private String title;
                private String url;
                private UrlOperation url_op;
                private DetailBean detail;

                public String getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                public UrlOperation getUrl_op() {
                    return url_op;
                }

                public DetailBean getDetail() {
                    return detail;
                }

                public static class DetailBean {

                    /**
                     * The X suffix renames only the Java fields: SerializedName still reads the
                     * keys title, img_src, url and url_op, so renaming these fields keeps parsing
                     * intact, but changing the annotation values breaks it.
                     */
                    @SerializedName("title")
                    private String titleX;
                    @SerializedName("img_src")
                    private String img_srcX;
                    @SerializedName("url")
                    private String urlX;
                    @SerializedName("url_op")
                    private UrlOperation url_opX;
                    /**
                     * duration and view_num are display strings, not numbers.
                     */
                    private String duration;
                    private String view_num;
                    /**
                     * Objects with only a title, the same shape as LiveListData's tags but a
                     * separate class.
                     */
                    private List<TagsBean> tags;

                    public String getTitleX() {
                        return titleX;
                    }

                    public String getImg_srcX() {
                        return img_srcX;
                    }

                    public String getUrlX() {
                        return urlX;
                    }

                    public UrlOperation getUrl_opX() {
                        return url_opX;
                    }

                    public String getDuration() {
                        return duration;
                    }

                    public String getView_num() {
                        return view_num;
                    }

                    public List<TagsBean> getTags() {
                        return tags;
                    }

                    public static class TagsBean {

                        private String title;

                        public String getTitle() {
                            return title;
                        }
                    }
                }
            }
        }
    }
}
