/*
 * Three levels of Gson-filled classes with private fields and getters only, where data holds a
 * course and a user. Every nested class implements Serializable as well, because Java
 * serialization writes the whole object graph, and a member that could not be serialized would
 * make putting the bean into a Bundle fail.
 */
package com.valdelio.ebooksystem.model.live;

import java.io.Serializable;

/**
 * Answer of the live-course sign-up and info calls: code 0 is success, else msg says why. The info
 * call also carries the Gensee room of the course and the user's nickname; the bean is handed on
 * to the live player in a Bundle, hence Serializable. Filled by Gson.
 */
public class GetLiveCourseInfoBean implements Serializable {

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
     * Has to stay Serializable along with CourseBean and UserBean, since serializing the outer
     * bean writes this object and both of them too.
     */
    public static class DataBean implements Serializable {

        /**
         * course and user are separate objects, and either stays null when its key is absent.
         */
        private CourseBean course;
        private UserBean user;

        public CourseBean getCourse() {
            return course;
        }

        public UserBean getUser() {
            return user;
        }

        public static class CourseBean implements Serializable {

            private String gensee_domain;
            private String number;
            private String student_client_token;

            public String getGensee_domain() {
                return gensee_domain;
            }

            public String getNumber() {
                return number;
            }

            public String getStudent_client_token() {
                return student_client_token;
            }
        }

        public static class UserBean implements Serializable {

            private String nick_name;

            public String getNick_name() {
                return nick_name;
            }
        }
    }
}
