/*
 * Serializable model for a user's authorization codes, held in three lists that share one entry
 * type. Alongside the lists are status and message strings, plus URLs paired with nested objects.
 * Because the class is Serializable, the whole graph can be put into an Intent or a Bundle. That
 * only works if every non-transient field holds a Serializable object, which includes UrlOperation
 * and both nested classes. Apart from redirect_url_op, each field has a plain getter and setter
 * with no validation or copying.
 */
package com.valdelio.ebooksystem.ui.coupon;

import com.valdelio.ebooksystem.model.UrlOperation;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 授权码实体类
 *
 */

public class Card_Data implements Serializable {

    /**
     * status, msg, msg_log and redirect_url have the same names and types as the fields in
     * Add_Coupon_Card_Data.
     */
    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    /**
     * This field has a getter but no setter. Java deserialization restores it along with the other
     * fields, and that requires UrlOperation to be Serializable.
     */
    private UrlOperation redirect_url_op;
    private String claim_card_url;
    /**
     * Holds a single string, tn. It pairs with claim_card_url the same way redirect_url_op pairs
     * with redirect_url.
     */
    private ClaimCardUrlOpEntity claim_card_url_op;
    /**
     * All three lists use ValidCardArrEntity, so a card is described the same way whichever list
     * it is in. Each list stays null until its setter runs.
     */
    private ArrayList<ValidCardArrEntity> valid_card_arr;
    private ArrayList<ValidCardArrEntity> expire_card_arr;
    private ArrayList<ValidCardArrEntity> used_card_arr;

    public UrlOperation getRedirect_url_op() {
        return redirect_url_op;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this object.
     */
    public ArrayList<ValidCardArrEntity> getExpire_card_arr() {
        return expire_card_arr;
    }

    /**
     * Stores the caller's list reference directly. Later changes the caller makes to that list
     * also change this object.
     */
    public void setExpire_card_arr(ArrayList<ValidCardArrEntity> expire_card_arr) {
        this.expire_card_arr = expire_card_arr;
    }

    /**
     * Returns the stored list itself, which may be null if it was never set.
     */
    public ArrayList<ValidCardArrEntity> getUsed_card_arr() {
        return used_card_arr;
    }

    public void setUsed_card_arr(ArrayList<ValidCardArrEntity> used_card_arr) {
        this.used_card_arr = used_card_arr;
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

    public void setClaim_card_url(String claim_card_url) {
        this.claim_card_url = claim_card_url;
    }

    public void setClaim_card_url_op(ClaimCardUrlOpEntity claim_card_url_op) {
        this.claim_card_url_op = claim_card_url_op;
    }

    public void setValid_card_arr(ArrayList<ValidCardArrEntity> valid_card_arr) {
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

    public String getClaim_card_url() {
        return claim_card_url;
    }

    public ClaimCardUrlOpEntity getClaim_card_url_op() {
        return claim_card_url_op;
    }

    /**
     * Returns the stored list itself. Callers should check for null before iterating.
     */
    public ArrayList<ValidCardArrEntity> getValid_card_arr() {
        return valid_card_arr;
    }



    /**
     * A static nested class, so it can be created and serialized without an outer Card_Data
     * instance.
     */
    public static class ClaimCardUrlOpEntity implements Serializable {

        private String tn;

        public void setTn(String tn) {
            this.tn = tn;
        }

        public String getTn() {
            return tn;
        }
    }

    /**
     * Shared entry type for the valid, expired and used lists. It is static and Serializable so
     * the lists can travel inside the outer object.
     */
    public static class ValidCardArrEntity implements Serializable{

        /**
         * Every field is a String, including the times, score, discount and limits. Callers that
         * need numbers or dates must parse the text and handle null or malformed values
         * themselves.
         */
        private String auto_id;
        private String create_time;
        private String update_time;
        private String card_id;
        private String card_type;
        private String score;
        /**
         * Flag-like fields such as is_valid, is_claim and is_product_limit are strings too, so
         * compare them with equals, not ==.
         */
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

        /**
         * Setters store their argument as given, with no trimming or checks.
         */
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

        /**
         * Getters return the stored strings unchanged. A null means that field was never set.
         */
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

        /**
         * The last accessor. Any field added to this entry must also be Serializable to keep the
         * whole object serializable.
         */
        public String getTitle() {
            return title;
        }
    }
}
