/*
 * Models a home-screen content response made of status and message fields and a list of
 * BlockArrEntity blocks. Each block describes one section with its layout settings and a list of
 * Course items. Most fields are strings, and the getters convert them: numeric text becomes an int
 * or double, "1" flags become booleans, and empty titles or lists become non-null defaults.
 * Setters store values as given, so all conversion and defaulting happens on read.
 */
package com.valdelio.ebooksystem.model.home;

import android.text.TextUtils;

import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.UrlOperation;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentContentData {

    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    private String title_uniq;
    /**
     * May be null; getBlock_arr returns it unchanged, unlike getRes_arr inside each block, which
     * substitutes an empty list.
     */
    private List<BlockArrEntity> block_arr;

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

    public void setBlock_arr(List<BlockArrEntity> block_arr) {
        this.block_arr = block_arr;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle_uniq() {
        // When title_uniq is null or empty, a fixed Chinese placeholder phrase is returned
        // instead, so this getter never yields null.
        return TextUtils.isEmpty(title_uniq) ? "从上个页面取出来的" : title_uniq;
    }

    public void setTitle_uniq(String title_uniq) {
        this.title_uniq = title_uniq;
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

    public List<BlockArrEntity> getBlock_arr() {
        return block_arr;
    }

    /**
     * One section of the page; its layout fields are raw strings converted by the int, double and
     * boolean getters below.
     */
    public static class BlockArrEntity {
        private String global_id;
        private String column_type;
        private String data_type;
        private String show_type;
        private String show_num;
        private String has_head;
        private String has_more;
        private String title;
        private String url;
        private String more_title;
        private String s;
        private UrlOperation url_op;
        private ArrayList<Course> res_arr;
        private String each_line_num;
        private String title_position;
        private String head_blank_type;
        private String note_for_empty;
        /**
         * Read through getImage_scale and written through setImage_scale, so the accessor names
         * differ from the field name.
         */
        private String img_width_height_ratio;

        public double getImage_scale() {
            double scale;
            try {
                // Null text throws NullPointerException and non-numeric text throws
                // NumberFormatException; catching Exception handles both and falls back to 1.1.
                // For example, "1.5" yields 1.5 and "wide" yields 1.1.
                scale = Double.parseDouble(img_width_height_ratio);
            } catch (Exception e) {
                e.printStackTrace();
                scale = 1.1;
            }
            return scale;
        }

        public void setImage_scale(String image_scale) {
            this.img_width_height_ratio = image_scale;
        }

        public String getHead_blank_type() {
            return head_blank_type;
        }

        public void setHead_blank_type(String head_blank_type) {
            this.head_blank_type = head_blank_type;
        }

        public String getNote_for_empty() {
            return note_for_empty;
        }

        public void setNote_for_empty(String note_for_empty) {
            this.note_for_empty = note_for_empty;
        }

        public String getMore_title() {
            return more_title;
        }

        public void setMore_title(String more_title) {
            this.more_title = more_title;
        }

        public void setGlobal_id(String global_id) {
            this.global_id = global_id;
        }

        /**
         * 获得一行放几个资源，2就是一行放2个，3就是一行放3个；无法解析时为4
         */
        public int getEach_line_num() {
            // The default also applies to a null field, since Integer.parseInt(null) throws
            // NumberFormatException; "0" or a negative value is returned as parsed.
            int count = 4;
            try {
                count = Integer.parseInt(each_line_num);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return count;
        }

        public String getTitle_position() {
            return title_position;
        }

        public void setTitle_position(String title_position) {
            this.title_position = title_position;
        }

        public void setColumn_type(String column_type) {
            this.column_type = column_type;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public void setShow_num(String show_num) {
            this.show_num = show_num;
        }

        public void setHas_head(String has_head) {
            this.has_head = has_head;
        }

        public void setHas_more(String has_more) {
            this.has_more = has_more;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrl_op(UrlOperation url_op) {
            this.url_op = url_op;
        }

        public void setS(String s) {
            this.s = s;
        }

        public void setRes_arr(ArrayList<Course> res_arr) {
            this.res_arr = res_arr;
        }

        public String getGlobal_id() {
            return global_id;
        }

        public String getColumn_type() {
            return column_type;
        }

        public String getData_type() {
            return data_type;
        }

        public String getShow_type() {
            return show_type;
        }

        public int getShow_num() {
            // "-1" maps to Integer.MAX_VALUE, so any list size compared against the result is
            // below it.
            if ("-1".equals(show_num)) {
                return Integer.MAX_VALUE;
            }
            // Unlike the other numeric getters, there is no fallback here: null or non-numeric
            // text throws NumberFormatException to the caller.
            return Integer.parseInt(show_num);
        }

        public boolean getHas_head() {
            // Only the exact string "1" counts as true; "true", "01" or null all give false.
            if ("1".equals(has_head)) {
                return true;
            }
            return false;
        }

        public boolean getHas_more() {
            // Same exact-"1" rule as getHas_head.
            if ("1".equals(has_more)) {
                return true;
            }
            return false;
        }

        public String getTitle() {
            return TextUtils.isEmpty(title) ? "" : title;
        }

        public String getUrl() {
            return url;
        }

        public UrlOperation getUrl_op() {
            return url_op;
        }

        public String getS() {
            return s;
        }

        public ArrayList<Course> getRes_arr() {
            // Hands back a new empty list when unset, so callers can iterate without a null check,
            // but items added to that list are not stored in the block.
            return res_arr == null ? new ArrayList<Course>() : res_arr;
        }

    }
}
