/*
 * Holds the shopping cart page result: status and messages, a valid card count, several action
 * URLs each paired with a UrlOperation, fee amounts, a pay type, and a res_arr list of nested
 * ResArrEntity objects, each with a TeacherEntity list that carries its own UrlOpEntity. Values
 * are stored as strings. The getters for valid_card_num, card_fee and surplus_score_fee parse them
 * to numbers and fall back to 0 on any failure, and the two fees also have Str getters that return
 * the raw text. The other getters return stored values unchanged.
 */
package com.valdelio.ebooksystem.model.payment;

import com.valdelio.ebooksystem.model.UrlOperation;

import java.util.List;

/**
 * File: ShoppingCartPageData
 */
@SuppressWarnings("All")
public class ShoppingCartPageData {

    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    /**
     * Kept as the raw string; getValid_card_num converts it to an int on each call rather than
     * once at set time.
     */
    private String valid_card_num;
    private String select_url;
    /**
     * Each URL string has a matching UrlOperation field with its own setter and getter; nothing in
     * the class keeps a URL and its operation in step.
     */
    private UrlOperation select_url_op;

    private String calc_pay_method_url;
    private UrlOperation calc_pay_method_url_op;

    private String quick_pay_async_url;
    private UrlOperation quick_pay_async_url_op;


    /**
     * total_fee and money_fee are only ever returned as raw strings, while card_fee and
     * surplus_score_fee are also exposed as parsed floats.
     */
    private String total_fee;
    private String card_fee;
    private String surplus_score_fee;
    private String money_fee;
    /**
     * Stored and returned as given; the class does not compare it with any PayTypeData value.
     */
    private String pay_type;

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

    public void setValid_card_num(String valid_card_num) {
        this.valid_card_num = valid_card_num;
    }

    public void setSelect_url(String select_url) {
        this.select_url = select_url;
    }

    public void setSelect_url_op(UrlOperation select_url_op) {
        this.select_url_op = select_url_op;
    }

    public void setCalc_pay_method_url(String calc_pay_method_url) {
        this.calc_pay_method_url = calc_pay_method_url;
    }

    public void setCalc_pay_method_url_op(UrlOperation calc_pay_method_url_op) {
        this.calc_pay_method_url_op = calc_pay_method_url_op;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setCard_fee(String card_fee) {
        this.card_fee = card_fee;
    }

    public void setSurplus_score_fee(String surplus_score_fee) {
        this.surplus_score_fee = surplus_score_fee;
    }

    public void setMoney_fee(String money_fee) {
        this.money_fee = money_fee;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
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

    /**
     * Parses on every call: "3" gives 3, while null, "", "3.0" or a value past the int range makes
     * parseInt throw, and the catch leaves ret at 0, so 0 means either none or unreadable.
     */
    public int getValid_card_num() {
        int ret = 0;
        try {
            ret = Integer.parseInt(valid_card_num);
        } catch (Exception e) {
        }
        return ret;
    }

    public String getSelect_url() {
        return select_url;
    }

    public UrlOperation getSelect_url_op() {
        return select_url_op;
    }

    public String getCalc_pay_method_url() {
        return calc_pay_method_url;
    }

    public UrlOperation getCalc_pay_method_url_op() {
        return calc_pay_method_url_op;
    }

    /**
     * Returns the raw total_fee text; unlike card_fee, it has no numeric form.
     */
    public String getTotal_fee() {
        return total_fee;
    }

    /**
     * Returns the stored card_fee text unchanged, including null; getCard_fee below is the numeric
     * form.
     */
    public String getCard_feeStr() {
        return card_fee;
    }

    /**
     * Parses on every call: "5.5" gives 5.5f; null throws NullPointerException and text like "abc"
     * throws NumberFormatException, and both leave the result at 0f.
     */
    public float getCard_fee() {
        float ret = 0f;
        try {
            ret = Float.parseFloat(card_fee);
        } catch (Exception e) {
        }
        return ret;
    }

    public String getSurplus_score_feeStr() {
        return surplus_score_fee;
    }

    /**
     * Same parsing as getCard_fee: "2" gives 2.0f, and null or unparsable text gives 0f, so a zero
     * fee and a missing one look alike here.
     */
    public float getSurplus_score_fee() {
        float ret = 0f;
        try {
            ret = Float.parseFloat(surplus_score_fee);
        } catch (Exception e) {
        }
        return ret;
    }

    public String getMoney_fee() {
        return money_fee;
    }

    public String getPay_type() {
        return pay_type;
    }

    /**
     * Declared after the getters but part of the same data; it is null until setRes_arr is called.
     */
    private List<ResArrEntity> res_arr;

    public void setRes_arr(List<ResArrEntity> res_arr) {
        this.res_arr = res_arr;
    }

    /**
     * Returns the stored list reference, so callers that edit it change this object's list.
     */
    public List<ResArrEntity> getRes_arr() {
        return res_arr;
    }

    /**
     * Pairs with quick_pay_async_url_op below; like the other URL pairs, the two are set
     * independently.
     */
    public void setQuick_pay_async_url(String quick_pay_async_url) {
        this.quick_pay_async_url = quick_pay_async_url;
    }

    public void setQuick_pay_async_url_op(UrlOperation quick_pay_async_url_op) {
        this.quick_pay_async_url_op = quick_pay_async_url_op;
    }

    public String getQuick_pay_async_url() {
        return quick_pay_async_url;
    }

    public UrlOperation getQuick_pay_async_url_op() {
        return quick_pay_async_url_op;
    }

    /**
     * One entry in res_arr. Every value except offprice_duration is a String, so prices, counts
     * and times must be parsed by the caller; offprice_duration is an int that defaults to 0 when
     * never set.
     */
    public static class ResArrEntity {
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
        private String duration;
        private String is_free;
        private String price;
        /**
         * price, origin_price and offprice are three separate strings; nothing here compares them
         * or checks that offprice falls between offprice_start_time and offprice_stop_time.
         */
        private String origin_price;
        private String offprice;
        private String offprice_start_time;
        private String offprice_stop_time;
        private String release_time;
        private String offline_time;
        private String valid_duration;
        private String class_id;
        /**
         * The only int in the entry, so getOffprice_duration returns 0 rather than null when
         * nothing was set.
         */
        private int offprice_duration;
        /**
         * Entry URL as a plain string; unlike the teacher entries, the entry has no operation
         * object paired with it.
         */
        private String url;
        private String eval_score;
        private String view_num;
        /**
         * Null until setTeacher is called.
         */
        private List<TeacherEntity> teacher;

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

        public void setValid_duration(String valid_duration) {
            this.valid_duration = valid_duration;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        /**
         * Takes an int, unlike the other setters of this entity, so the value must already be
         * numeric when set.
         */
        public void setOffprice_duration(int offprice_duration) {
            this.offprice_duration = offprice_duration;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setEval_score(String eval_score) {
            this.eval_score = eval_score;
        }

        public void setView_num(String view_num) {
            this.view_num = view_num;
        }

        public void setTeacher(List<TeacherEntity> teacher) {
            this.teacher = teacher;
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

        public String getDes() {
            return des;
        }

        public String getLesson_num() {
            return lesson_num;
        }

        public String getDuration() {
            return duration;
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
            return offline_time;
        }

        public String getValid_duration() {
            return valid_duration;
        }

        public String getClass_id() {
            return class_id;
        }

        public int getOffprice_duration() {
            return offprice_duration;
        }

        public String getUrl() {
            return url;
        }

        public String getEval_score() {
            return eval_score;
        }

        public String getView_num() {
            return view_num;
        }

        /**
         * Returns the stored list, not a copy, in the order it was given; it is null when
         * setTeacher was never called.
         */
        public List<TeacherEntity> getTeacher() {
            return teacher;
        }

        /**
         * One entry of the teacher list, holding a title, a URL and a UrlOpEntity. Unlike the URLs
         * of the outer class, url_op uses this nested type rather than UrlOperation.
         */
        public static class TeacherEntity {
            private String title;
            private String url;
            private UrlOpEntity url_op;

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setUrl_op(UrlOpEntity url_op) {
                this.url_op = url_op;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public UrlOpEntity getUrl_op() {
                return url_op;
            }

            /**
             * Holds a single tn string with a setter and getter; tn is null until setTn is called.
             */
            public static class UrlOpEntity {
                private String tn;

                public void setTn(String tn) {
                    this.tn = tn;
                }

                public String getTn() {
                    return tn;
                }
            }
        }
    }
}
