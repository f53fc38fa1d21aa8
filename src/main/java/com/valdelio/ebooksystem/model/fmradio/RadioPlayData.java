/*
 * Models one radio play result: a numeric code, a message, and a DataBean describing one audio
 * entry. That DataBean holds an AdjacentBean pointing to the entries before and after it. Every
 * String property is kept non-null: each setter stores "" for null, and each getter returns "" if
 * the field is still null, so callers can compare or display values without null checks.
 * Object-valued properties (data, adjacent, next, before) get no such default and stay null until
 * set. Values such as seq, duration_time and listener_num are held as text and never parsed here.
 */
package com.valdelio.ebooksystem.model.fmradio;

/**
 * Top-level wrapper whose three properties are independent; nothing here links code, msg and data,
 * so callers decide how a given code relates to the presence of data.
 */
public class RadioPlayData {

    /**
     * Primitive int, so a result whose code was never set reads 0, unlike the String fields, which
     * read "".
     */
    private int code;
    /**
     * May be null; getData does not substitute an empty DataBean, so callers must check it before
     * reading nested fields.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        // Falls back to "" for a field never set; the field starts null even though setMsg never
        // stores null.
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        // Normalises null at write time; the getter repeats the check because a freshly
        // constructed object has never passed through a setter.
        this.msg = msg == null ? "" : msg;
    }

    /**
     * One entry's details; its String fields follow the same null-to-empty rule as the outer
     * class, so right after construction every String getter returns "" rather than null.
     */
    public static class DataBean {

        /**
         * Present only on the current entry; NextBean and BeforeBean carry the other eleven String
         * fields but no stat.
         */
        private String stat;
        private String auto_id;
        private String uniq_id;
        private String station_uniq_id;
        private String title;
        /**
         * Kept as text, so any ordering by seq must parse it first; plain string comparison would
         * put "10" before "9".
         */
        private String seq;
        private String res_url;
        /**
         * Stored exactly as received, with no unit or format applied here.
         */
        private String duration_time;
        private String listener_num;
        private String create_time;
        private String update_time;
        private String is_delete;
        /**
         * Null until set, and getAdjacent returns it unchanged, so missing neighbour data shows up
         * as null rather than as an empty object.
         */
        private AdjacentBean adjacent;

        public String getStat() {
            return stat == null ? "" : stat;
        }

        public void setStat(String stat) {
            this.stat = stat == null ? "" : stat;
        }

        public String getAuto_id() {
            return auto_id == null ? "" : auto_id;
        }

        public void setAuto_id(String auto_id) {
            this.auto_id = auto_id == null ? "" : auto_id;
        }

        public String getUniq_id() {
            return uniq_id == null ? "" : uniq_id;
        }

        public void setUniq_id(String uniq_id) {
            this.uniq_id = uniq_id == null ? "" : uniq_id;
        }

        public String getStation_uniq_id() {
            return station_uniq_id == null ? "" : station_uniq_id;
        }

        public void setStation_uniq_id(String station_uniq_id) {
            this.station_uniq_id = station_uniq_id == null ? "" : station_uniq_id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title == null ? "" : title;
        }

        public String getSeq() {
            return seq == null ? "" : seq;
        }

        public void setSeq(String seq) {
            this.seq = seq == null ? "" : seq;
        }

        /**
         * Returns "" rather than null when unset, so a caller can test the result with isEmpty
         * instead of guarding against null.
         */
        public String getRes_url() {
            return res_url == null ? "" : res_url;
        }

        public void setRes_url(String res_url) {
            this.res_url = res_url == null ? "" : res_url;
        }

        public String getDuration_time() {
            return duration_time == null ? "" : duration_time;
        }

        public void setDuration_time(String duration_time) {
            this.duration_time = duration_time == null ? "" : duration_time;
        }

        public String getListener_num() {
            // Returned as text; a caller needing a number must parse it and handle "" for an unset
            // field.
            return listener_num == null ? "" : listener_num;
        }

        public void setListener_num(String listener_num) {
            this.listener_num = listener_num == null ? "" : listener_num;
        }

        public String getCreate_time() {
            return create_time == null ? "" : create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time == null ? "" : create_time;
        }

        public String getUpdate_time() {
            return update_time == null ? "" : update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time == null ? "" : update_time;
        }

        public String getIs_delete() {
            // Returns the raw flag text; no boolean conversion happens here, so callers compare it
            // as a string.
            return is_delete == null ? "" : is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete == null ? "" : is_delete;
        }

        public AdjacentBean getAdjacent() {
            return adjacent;
        }

        public void setAdjacent(AdjacentBean adjacent) {
            this.adjacent = adjacent;
        }

        /**
         * Pairs the neighbouring entries; either side may be null independently, since neither
         * getter substitutes a default.
         */
        public static class AdjacentBean {

            private NextBean next;
            private BeforeBean before;

            public NextBean getNext() {
                // Null when no next neighbour was set; check before reading its fields.
                return next;
            }

            public void setNext(NextBean next) {
                this.next = next;
            }

            public BeforeBean getBefore() {
                return before;
            }

            public void setBefore(BeforeBean before) {
                this.before = before;
            }

            /**
             * Same eleven String fields and null-to-empty rules as DataBean but without stat or
             * adjacent, so a neighbour holds no links of its own.
             */
            public static class NextBean {

                private String auto_id;
                private String uniq_id;
                private String station_uniq_id;
                private String title;
                private String seq;
                private String res_url;
                private String duration_time;
                private String listener_num;
                private String create_time;
                private String update_time;
                private String is_delete;

                public String getAuto_id() {
                    return auto_id == null ? "" : auto_id;
                }

                public void setAuto_id(String auto_id) {
                    this.auto_id = auto_id == null ? "" : auto_id;
                }

                public String getUniq_id() {
                    return uniq_id == null ? "" : uniq_id;
                }

                public void setUniq_id(String uniq_id) {
                    this.uniq_id = uniq_id == null ? "" : uniq_id;
                }

                public String getStation_uniq_id() {
                    return station_uniq_id == null ? "" : station_uniq_id;
                }

                public void setStation_uniq_id(String station_uniq_id) {
                    this.station_uniq_id = station_uniq_id == null ? "" : station_uniq_id;
                }

                public String getTitle() {
                    return title == null ? "" : title;
                }

                public void setTitle(String title) {
                    this.title = title == null ? "" : title;
                }

                public String getSeq() {
                    return seq == null ? "" : seq;
                }

                public void setSeq(String seq) {
                    this.seq = seq == null ? "" : seq;
                }

                public String getRes_url() {
                    // Like the DataBean getter, yields "" for an unset neighbour address instead
                    // of null.
                    return res_url == null ? "" : res_url;
                }

                public void setRes_url(String res_url) {
                    this.res_url = res_url == null ? "" : res_url;
                }

                public String getDuration_time() {
                    return duration_time == null ? "" : duration_time;
                }

                public void setDuration_time(String duration_time) {
                    this.duration_time = duration_time == null ? "" : duration_time;
                }

                public String getListener_num() {
                    return listener_num == null ? "" : listener_num;
                }

                public void setListener_num(String listener_num) {
                    this.listener_num = listener_num == null ? "" : listener_num;
                }

                public String getCreate_time() {
                    return create_time == null ? "" : create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time == null ? "" : create_time;
                }

                public String getUpdate_time() {
                    return update_time == null ? "" : update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time == null ? "" : update_time;
                }

                public String getIs_delete() {
                    return is_delete == null ? "" : is_delete;
                }

                public void setIs_delete(String is_delete) {
                    this.is_delete = is_delete == null ? "" : is_delete;
                }
            }

            /**
             * Structurally identical to NextBean but a distinct type, so values cannot be assigned
             * between the two without copying each field.
             */
            public static class BeforeBean {

                private String auto_id;
                private String uniq_id;
                private String station_uniq_id;
                private String title;
                private String seq;
                private String res_url;
                private String duration_time;
                private String listener_num;
                private String create_time;
                private String update_time;
                private String is_delete;

                public String getAuto_id() {
                    return auto_id == null ? "" : auto_id;
                }

                public void setAuto_id(String auto_id) {
                    this.auto_id = auto_id == null ? "" : auto_id;
                }

                public String getUniq_id() {
                    return uniq_id == null ? "" : uniq_id;
                }

                public void setUniq_id(String uniq_id) {
                    this.uniq_id = uniq_id == null ? "" : uniq_id;
                }

                public String getStation_uniq_id() {
                    return station_uniq_id == null ? "" : station_uniq_id;
                }

                public void setStation_uniq_id(String station_uniq_id) {
                    this.station_uniq_id = station_uniq_id == null ? "" : station_uniq_id;
                }

                public String getTitle() {
                    return title == null ? "" : title;
                }

                public void setTitle(String title) {
                    this.title = title == null ? "" : title;
                }

                public String getSeq() {
                    return seq == null ? "" : seq;
                }

                public void setSeq(String seq) {
                    this.seq = seq == null ? "" : seq;
                }

                public String getRes_url() {
                    return res_url == null ? "" : res_url;
                }

                public void setRes_url(String res_url) {
                    this.res_url = res_url == null ? "" : res_url;
                }

                public String getDuration_time() {
                    return duration_time == null ? "" : duration_time;
                }

                public void setDuration_time(String duration_time) {
                    this.duration_time = duration_time == null ? "" : duration_time;
                }

                public String getListener_num() {
                    return listener_num == null ? "" : listener_num;
                }

                public void setListener_num(String listener_num) {
                    this.listener_num = listener_num == null ? "" : listener_num;
                }

                public String getCreate_time() {
                    return create_time == null ? "" : create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time == null ? "" : create_time;
                }

                public String getUpdate_time() {
                    return update_time == null ? "" : update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time == null ? "" : update_time;
                }

                public String getIs_delete() {
                    // Same raw-string flag as on DataBean; "" means it was never set.
                    return is_delete == null ? "" : is_delete;
                }

                public void setIs_delete(String is_delete) {
                    this.is_delete = is_delete == null ? "" : is_delete;
                }
            }
        }
    }
}
