/*
 * Holds a study-time response: status and message strings, a show_live_course string whose getter
 * and setter turn null into "", and a nested entity with today's play time. The entity's getter
 * turns the raw seconds string into hours with one decimal place for display.
 */
package com.valdelio.ebooksystem.ui.myCourse;

import java.math.BigDecimal;

public class StudyTime {

    /**
     * status : 1
     * msg :
     * msg_log :
     * study_time : {"today_play_study_time":"764","last_request_time":"0"}
     */

    private String status;
    private String msg;
    private String msg_log;
    private String show_live_course;
    private StudyTimeEntity study_time;

    public String getShow_live_course() {
        return show_live_course == null ? "" : show_live_course;
    }

    public void setShow_live_course(String show_live_course) {
        this.show_live_course = show_live_course == null ? "" : show_live_course;
    }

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

    public StudyTimeEntity getStudy_time() {
        return study_time;
    }

    public void setStudy_time(StudyTimeEntity study_time) {
        this.study_time = study_time;
    }

    public static class StudyTimeEntity {
        /**
         * today_play_study_time : 764
         * last_request_time : 0
         */

        private String today_play_study_time;
        private String last_request_time;

        /**
         * Parses the seconds and divides by 3600. A positive result under 0.1 hour is raised to
         * 0.1; any other result is rounded half up to one decimal. Example: "764" gives 0.212,
         * returned as "0.2"; "100" gives 0.028, raised to "0.1"; null or non-numeric text parses
         * as 0 and returns "0.0".
         */
        public String getToday_play_study_time() {
            int sec = 0;
            try {
                sec = Integer.parseInt(today_play_study_time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            float hour = (float) (sec / 60.0 / 60.0);

            // Without this floor, any play shorter than 180 seconds (0.05 hour) would round down
            // to 0.0 and read as no study at all.
            if (hour > 0 && hour < 0.1) {
                hour = 0.1f;
            }else {
                try {
                    BigDecimal b  = new BigDecimal(hour);
                    hour  = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            return hour + "";
        }

        public void setToday_play_study_time(String today_play_study_time) {
            this.today_play_study_time = today_play_study_time;
        }

        public String getLast_request_time() {
            return last_request_time;
        }

        public void setLast_request_time(String last_request_time) {
            this.last_request_time = last_request_time;
        }
    }
}
