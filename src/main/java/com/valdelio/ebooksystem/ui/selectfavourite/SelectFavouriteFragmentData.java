/*
 * Holds a tag-selection response: status and messages, redirect and set URLs, first-level tags,
 * and two maps. tag_meta maps a tag id to its details; tag_level maps a tag id to its child ids.
 * getTagMetaEntity flattens the "root_tag" entry of tag_level into a fresh list of
 * Tag_Meta_Entity, copying details from tag_meta. toString prints every field.
 */
package com.valdelio.ebooksystem.ui.selectfavourite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectFavouriteFragmentData {

    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    private String cur_tag_id;
    private String set_url;
    private SetUrlOpEntity set_url_op;
    private List<FirstLevelTagEntity> first_level_tag;
    private HashMap<String, Tag_Meta_Entity> tag_meta;
    private HashMap<String, String[]> tag_level;

    @Override
    public String toString() {
        return "SelectFavouriteFragmentData{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", msg_log='" + msg_log + '\'' +
                ", redirect_url='" + redirect_url + '\'' +
                ", cur_tag_id='" + cur_tag_id + '\'' +
                ", set_url='" + set_url + '\'' +
                ", set_url_op=" + set_url_op +
                ", first_level_tag=" + first_level_tag +
                ", tag_level=" + tag_level +
                ", tag_meta=" + tag_meta +
                '}';
    }

    public HashMap<String, Tag_Meta_Entity> getTag_meta() {
        return tag_meta;
    }

    public void setTag_meta(HashMap<String, Tag_Meta_Entity> tag_meta) {
        this.tag_meta = tag_meta;
    }

    public HashMap<String, String[]> getTag_level() {
        return tag_level;
    }

    public void setTag_level(HashMap<String, String[]> tag_level) {
        this.tag_level = tag_level;
    }

    /**
     * Example: tag_level {"root_tag":["a","b"], "a":["c"]} yields entities for a then b, with a
     * enabled because it has its own entry and b disabled. Without a "root_tag" key the list is
     * empty.
     */
    public ArrayList<Tag_Meta_Entity> getTagMetaEntity() {
        ArrayList<Tag_Meta_Entity> tagMetaEntities = new ArrayList<>();

        // All entries are scanned, but only the "root_tag" key contributes. Order follows that
        // key's array.
        for (Map.Entry<String, String[]> entry : tag_level.entrySet()) {
            if ("root_tag".equals(entry.getKey())) {
                for (String s : entry.getValue()) {


                    // An id counts as enabled only when tag_level also lists children for it.
                    boolean isable = getTag_level().get(s) != null ? true : false;

                    // New objects are built instead of reusing tag_meta's, so selection flags set
                    // on the result do not touch the map. Every root id must have a tag_meta
                    // entry, or the lookup below throws NullPointerException.
                    Tag_Meta_Entity entity = new Tag_Meta_Entity();
                    entity.setIsSelected(false);
                    entity.setTag_id(tag_meta.get(s).getTag_id());
                    entity.setTitle(tag_meta.get(s).getTitle());
                    entity.setQuery(tag_meta.get(s).getQuery());
                    entity.setIsAbled(isable);

                    tagMetaEntities.add(entity);

                }
            }
        }


        return tagMetaEntities;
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

    public void setCur_tag_id(String cur_tag_id) {
        this.cur_tag_id = cur_tag_id;
    }

    public void setSet_url(String set_url) {
        this.set_url = set_url;
    }

    public void setSet_url_op(SetUrlOpEntity set_url_op) {
        this.set_url_op = set_url_op;
    }

    public void setFirst_level_tag(List<FirstLevelTagEntity> first_level_tag) {
        this.first_level_tag = first_level_tag;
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

    public String getCur_tag_id() {
        return cur_tag_id;
    }

    public String getSet_url() {
        return set_url;
    }

    public SetUrlOpEntity getSet_url_op() {
        return set_url_op;
    }

    public List<FirstLevelTagEntity> getFirst_level_tag() {
        return first_level_tag;
    }


    /**
     * Holds the single tn value sent alongside set_url.
     */
    public static class SetUrlOpEntity {

        private String tn;

        public void setTn(String tn) {
            this.tn = tn;
        }

        public String getTn() {
            return tn;
        }
    }

    /**
     * One first-level tag: its id, display title and query string.
     */
    public static class FirstLevelTagEntity {

        private String query;
        private String title;
        private String tag_id;

        public void setQuery(String query) {
            this.query = query;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getQuery() {
            return query;
        }

        public String getTitle() {
            return title;
        }

        public String getTag_id() {
            return tag_id;
        }
    }


    /**
     * A tag's details plus two UI flags that getTagMetaEntity fills in.
     */
    public static class Tag_Meta_Entity {

        private String title;
        private String query;
        private String tag_id;
        /**
         * True when the tag has children in tag_level.
         */
        private boolean isAbled;
        /**
         * Selection state. The fragment clears it on every tap and reads it to build the id list.
         */
        private boolean isSelected;

        public boolean isAbled() {
            return isAbled;
        }

        public void setIsAbled(boolean abled) {
            isAbled = abled;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean selected) {
            isSelected = selected;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public String getTag_id() {
            return tag_id;
        }

        public String getTitle() {
            return title;
        }

        public String getQuery() {
            return query;
        }
    }
}
