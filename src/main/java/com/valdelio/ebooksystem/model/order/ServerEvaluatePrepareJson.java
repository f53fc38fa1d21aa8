package com.valdelio.ebooksystem.model.order;

import com.google.gson.Gson;

/**
 * Request body for rating a staff member on an order; the score is sent as a string.
 */
public class ServerEvaluatePrepareJson {

    private String order_id;
    private String kefu_guid;
    private String kefu_score;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getKefu_guid() {
        return kefu_guid;
    }

    public void setKefu_guid(String kefu_guid) {
        this.kefu_guid = kefu_guid;
    }

    public String getKefu_score() {
        return kefu_score;
    }

    public void setKefu_score(String kefu_score) {
        this.kefu_score = kefu_score;
    }

    /**
     * Serializes this object into a single JSON object; fields left null are omitted
     * by Gson's default settings.
     */
    public String buildJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
