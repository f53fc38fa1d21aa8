/*
 * Holds a card list result: a status, a message, a log message, a redirect URL, a valid_card_num
 * count and a list of card entries, each kept in the nested ValidCardArrEntity class. Every field
 * is a private value with a plain setter and getter and no checks, so the object is filled field
 * by field and read back unchanged. The only state that is not a stored data value is the selected
 * flag on each entry, which nothing else in the class sets or reads.
 */
package com.valdelio.ebooksystem.model.payment;

import java.util.List;

/**
 * File: CardData
 */
@SuppressWarnings("ALL")
public class CardData {

    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    /**
     * Stored on its own as an int that defaults to 0; nothing in the class ties it to the size of
     * valid_card_arr, so the two can disagree when set separately.
     */
    private int valid_card_num;

    /**
     * Null until setValid_card_arr is called, so callers of getValid_card_arr must handle null as
     * well as an empty list.
     */
    private List<ValidCardArrEntity> valid_card_arr;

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

    public void setValid_card_num(int valid_card_num) {
        this.valid_card_num = valid_card_num;
    }

    /**
     * Keeps the given list reference itself, so later changes the caller makes to that list show
     * up here.
     */
    public void setValid_card_arr(List<ValidCardArrEntity> valid_card_arr) {
        this.valid_card_arr = valid_card_arr;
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

    public int getValid_card_num() {
        return valid_card_num;
    }

    /**
     * Returns the stored list, not a copy; adding, removing or reordering entries through it
     * changes this object.
     */
    public List<ValidCardArrEntity> getValid_card_arr() {
        return valid_card_arr;
    }

    /**
     * One card entry, in which every value, including times, score, discount and limits, is kept
     * as a String. Any arithmetic or date comparison needs parsing by the caller, and any field
     * never set reads back as null.
     */
    public static class ValidCardArrEntity {
        private String auto_id;
        private String create_time;
        private String update_time;
        private String card_id;
        private String card_type;
        private String score;
        private String is_valid;
        private String expiration_time;
        private String flag;
        private String consume_time;
        private String valid_beg_time;
        private String valid_end_time;
        private String is_claim;
        private String total_fee_limit;
        private String discount;
        private String is_product_limit;
        private String author;
        private String img_src;
        private String product_limit;
        private String title;
        private String short_title;

        /**
         * Defaults to false and changes only through setSelected; no other setter or getter reads
         * or writes it, so it is independent of is_valid and flag.
         */
        private boolean selected;

        public void setAuto_id(String auto_id) {
            this.auto_id = auto_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public void setScore(String score) {
            this.score = score;
        }

        /**
         * Takes the raw string with no check of its form; getIs_valid returns it as given, so
         * callers compare strings themselves.
         */
        public void setIs_valid(String is_valid) {
            this.is_valid = is_valid;
        }

        public void setExpiration_time(String expiration_time) {
            this.expiration_time = expiration_time;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setConsume_time(String consume_time) {
            this.consume_time = consume_time;
        }

        public void setValid_beg_time(String valid_beg_time) {
            this.valid_beg_time = valid_beg_time;
        }

        public void setValid_end_time(String valid_end_time) {
            this.valid_end_time = valid_end_time;
        }

        public void setIs_claim(String is_claim) {
            this.is_claim = is_claim;
        }

        public void setTotal_fee_limit(String total_fee_limit) {
            this.total_fee_limit = total_fee_limit;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setIs_product_limit(String is_product_limit) {
            this.is_product_limit = is_product_limit;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setImg_src(String img_src) {
            this.img_src = img_src;
        }

        public void setProduct_limit(String product_limit) {
            this.product_limit = product_limit;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuto_id() {
            return auto_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getCard_id() {
            return card_id;
        }

        public String getCard_type() {
            return card_type;
        }

        public String getScore() {
            return score;
        }

        public String getIs_valid() {
            return is_valid;
        }

        public String getExpiration_time() {
            return expiration_time;
        }

        public String getFlag() {
            return flag;
        }

        public String getConsume_time() {
            return consume_time;
        }

        public String getValid_beg_time() {
            return valid_beg_time;
        }

        public String getValid_end_time() {
            return valid_end_time;
        }

        public String getIs_claim() {
            return is_claim;
        }

        public String getTotal_fee_limit() {
            return total_fee_limit;
        }

        public String getDiscount() {
            return discount;
        }

        public String getIs_product_limit() {
            return is_product_limit;
        }

        public String getAuthor() {
            return author;
        }

        public String getImg_src() {
            return img_src;
        }

        public String getProduct_limit() {
            return product_limit;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Plain flag setter: the entry keeps whatever was last set, and the list in CardData is
         * not touched, so several entries can be selected at once unless the caller clears the
         * others.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setShort_title(String short_title) {
            this.short_title = short_title;
        }

        public String getShort_title() {
            return short_title;
        }
    }

}
