/*
 * Gson bean for a paged list of live courses: code and msg, then data with a total and this page's
 * items. Each item holds display strings, the URL to open with its UrlOperation, and a list of tag
 * objects that carry only a title. All fields are private, filled by name from the JSON keys and
 * read through getters.
 */
package com.valdelio.ebooksystem.model.live;

import com.valdelio.ebooksystem.model.UrlOperation;

import java.util.List;

/**
 * One page of live courses (all lives or the ones signed up for). Numbers, prices and flags are
 * kept as strings, as in PubCourseData. Filled by Gson; absent lists stay null.
 */
public class LiveListData {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An absent total reads as 0.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;
            private String img_src;
            private String img_tag;
            /**
             * A string flag, so it is tested by string comparison, not as a boolean.
             */
            private String is_free;
            /**
             * price and origin_price come as text and are returned unparsed.
             */
            private String price;
            private String origin_price;
            private String duration;
            private String view_num;
            private String url;
            private UrlOperation url_op;
            /**
             * Tags are objects, not plain strings, so a tag's text is read through getTitle.
             */
            private List<TagsBean> tags;

            public String getTitle() {
                return title;
            }

            public String getImg_src() {
                return img_src;
            }

            public String getImg_tag() {
                return img_tag;
            }

            public String getIs_free() {
                return is_free;
            }

            public String getPrice() {
                return price;
            }

            public String getOrigin_price() {
                return origin_price;
            }

            public String getDuration() {
                return duration;
            }

            public String getView_num() {
                return view_num;
            }

            public String getUrl() {
                return url;
            }

            public UrlOperation getUrl_op() {
                return url_op;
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
