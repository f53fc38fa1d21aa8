/*
 * Holds a list of orders along with status, message and redirect text. Each order entry stores its
 * raw fields as strings, and three getters turn them into display values: the creation time is
 * reformatted through DataUtil.parseDate with a fixed pattern, the service score text is parsed to
 * a float with a fallback, and the score status is mapped to one of two labels.
 */
package com.valdelio.ebooksystem.model.commentOrder;

import com.valdelio.ebooksystem.utils.DataUtil;

import java.util.List;

public class ShowOrderData {

    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    private List<OrderArrEntity> order_arr;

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

    public List<OrderArrEntity> getOrder_arr() {
        return order_arr;
    }

    public void setOrder_arr(List<OrderArrEntity> order_arr) {
        this.order_arr = order_arr;
    }

    public static class OrderArrEntity {

        /**
         * The pattern ends with a space, and that space is part of what is handed to
         * DataUtil.parseDate.
         */
        private static final String FROMAT_TIME = "yyyy/MM/dd HH:mm ";
        private String order_id;
        private String order_name_for_human;
        private String kefu_guid;
        private String kefu_score;
        private String kefu_nick_name;
        private String kefu_score_status;
        private String create_time;

        /**
         * Returns the result of DataUtil.parseDate, not the stored text, so callers never see the
         * raw create_time through this getter.
         */
        public String getCreate_time() {
            return DataUtil.parseDate(create_time, FROMAT_TIME);
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_name_for_human() {
            return order_name_for_human;
        }

        public void setOrder_name_for_human(String order_name_for_human) {
            this.order_name_for_human = order_name_for_human;
        }

        public String getKefu_guid() {
            return kefu_guid;
        }

        public void setKefu_guid(String kefu_guid) {
            this.kefu_guid = kefu_guid;
        }

        /**
         * Falls back to 5.0 when the text cannot be parsed, for example "abc". For "4.5" it
         * returns 4.5f. A null value makes Float.parseFloat throw NullPointerException, which this
         * catch also handles.
         */
        public float getKefu_score() {
            float score = 5.0f;
            try {
                score = Float.parseFloat(kefu_score);
            } catch (Exception e) {
                // The failure is only printed; the caller still receives 5.0 and cannot tell a
                // fallback from a real score of 5.0.
                e.printStackTrace();
            }
            return score;
        }

        public void setKefu_score(String kefu_score) {
            this.kefu_score = kefu_score;
        }

        public String getKefu_nick_name() {
            return kefu_nick_name;
        }

        public void setKefu_nick_name(String kefu_nick_name) {
            this.kefu_nick_name = kefu_nick_name;
        }

        /**
         * String.equals on the literal tolerates null, so a null status, like "1" or any value
         * other than exactly "2", yields the second label.
         */
        public String getKefu_score_status_title() {
            return "2".equals(kefu_score_status) ? "已评价" : "服务评价";
        }

        public String getKefu_score_status() {
            return kefu_score_status;
        }
    }
}
