/*
 * Holds the decoded reply for a book-series screen as a tree of getter-only beans: a status code
 * and message wrap a data object, whose block list holds items, whose first page holds books.
 * There are no setters, so every field is written by Gson's reflection, and each snake_case field
 * name is the JSON key it is read from. Only the block, item, page and book levels implement
 * Serializable, so those parts can go through Java serialization while the outer reply and
 * DataBean cannot.
 */
package com.valdelio.ebooksystem.model.discovery;

import com.valdelio.ebooksystem.model.UrlOperation;

import java.io.Serializable;
import java.util.List;

/**
 * Series page of books: blocks typed by show_type ("banner" or "tab"), each with its items; a tab
 * item carries the first page of its book list. Filled by Gson; absent lists stay null.
 */
public class IntroduceBooksData {

    /**
     * Status code of the reply, kept as sent; nothing here reads or checks it.
     */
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

    /**
     * Not Serializable, unlike the classes nested in it, so only its blocks can be serialized, not
     * the whole list holder.
     */
    public static class DataBean {

        private List<BlockArrBean> block_arr;

        public List<BlockArrBean> getBlock_arr() {
            return block_arr;
        }

        public static class BlockArrBean implements Serializable {

            private String show_type;
            /**
             * Null when the block's JSON has no res_arr key, so callers check it before iterating.
             */
            private List<ResArrBean> res_arr;

            public String getShow_type() {
                return show_type;
            }

            public List<ResArrBean> getRes_arr() {
                return res_arr;
            }

            /**
             * A banner picture or a tab; url is the address of the tab's further pages.
             */
            public static class ResArrBean implements Serializable {

                private String title;
                private String desc;
                private String img_src;
                private String url;
                private UrlOperation url_op;
                /**
                 * Per the class comment only tab items carry a first page, so for a banner item
                 * this is expected to be null.
                 */
                private PageDataBean page_data;

                public String getTitle() {
                    return title;
                }

                public String getDesc() {
                    return desc;
                }

                public String getImg_src() {
                    return img_src;
                }

                public String getUrl() {
                    return url;
                }

                public UrlOperation getUrl_op() {
                    return url_op;
                }

                public PageDataBean getPage_data() {
                    return page_data;
                }

                /**
                 * Keeps only the book list; other keys in the page's JSON have no field here, so
                 * Gson skips them.
                 */
                public static class PageDataBean implements Serializable {

                    private List<ListBean> list;

                    public List<ListBean> getList() {
                        return list;
                    }

                    /**
                     * One book.
                     */
                    public static class ListBean implements Serializable {

                        private String id;
                        private String name;
                        private String img_url;
                        private String detail_url;

                        public String getId() {
                            return id;
                        }

                        public String getName() {
                            return name;
                        }

                        public String getImg_url() {
                            return img_url;
                        }

                        public String getDetail_url() {
                            return detail_url;
                        }
                    }
                }
            }
        }
    }
}
