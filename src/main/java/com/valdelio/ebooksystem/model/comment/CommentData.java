/*
 * Holds a comment listing: an id, a has-commented flag stored as an int, a total count and a list
 * of comment items with author, time, title and integer score. Apart from getIs_Comment, which
 * turns the int flag into a boolean, every member reads or assigns one field.
 */
package com.valdelio.ebooksystem.model.comment;

import java.util.List;

public class CommentData {

    private String id;
    /**
     * Read as a flag by getIs_Comment; as an int field it starts at 0, which reads as false.
     */
    private int has_commented;
    /**
     * Kept apart from items; nothing here keeps it equal to items.size(), so it may count more
     * entries than the list holds.
     */
    private int total_num;
    private List<ItemsEntity> items;

    /**
     * True only for exactly 1; values such as 0, 2 or -1 all give false.
     */
    public boolean getIs_Comment() {
        return 1 == has_commented;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setHas_commented(int has_commented) {
        this.has_commented = has_commented;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    public String getId() {
        return id;
    }

    public int getHas_commented() {
        return has_commented;
    }

    public int getTotal_num() {
        return total_num;
    }

    public List<ItemsEntity> getItems() {
        return items;
    }

    public static class ItemsEntity {

        private String global_id;
        private String g_user_id;
        private String nick_name;
        private String head_img_src;
        private String create_time;
        private String title;
        /**
         * A plain int, 0 until setScore runs; no range is enforced here.
         */
        private int score;

        public void setGlobal_id(String global_id) {
            this.global_id = global_id;
        }

        public void setG_user_id(String g_user_id) {
            this.g_user_id = g_user_id;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setHead_img_src(String head_img_src) {
            this.head_img_src = head_img_src;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getGlobal_id() {
            return global_id;
        }

        public String getG_user_id() {
            return g_user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHead_img_src() {
            return head_img_src;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getTitle() {
            return title;
        }

        public int getScore() {
            return score;
        }
    }
}
