/*
 * Serializable model of a course entry that also acts as a layout node: several fields are lists
 * of Course, so one instance can carry nested banners, lines or grids of further entries. Most
 * members are plain accessors. The derived getters turn raw string fields into display text or
 * numbers. On a null or a parse failure they print the stack trace and fall back to an empty
 * string, zero or a fixed label instead of throwing. Because instances are serialized, any added
 * field must be serializable too, as the nested TagEntity and UrlOperation already are.
 */
package com.valdelio.ebooksystem.model;

import android.text.TextUtils;

import com.valdelio.ebooksystem.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class Course implements Serializable {

    private boolean checked;
    private double dividerHeader;
    private double imgScale;
    private List<Course> listBannerImgEntities;
    private List<Course> listTowImgEntities;
    private List<Course> headLineEntities;
    private String noteForEmpty;
    private String moreTitle;
    private List<Course> floatTextWithEmptyNote;
    private int eachLineNum;
    private String title_position;
    /**
     * Zero-based position; getBlogIndex turns it into a one-based label or a range of ten.
     */
    private int blogIndex;
    private String blogTitle;
    private List<Course> bannerEntities;
    private List<Course> multilineIconOrTextEntities;
    private List<Course> lineEntitys;
    private boolean has_more;
    private String show_type;
    /**
     * tags and tag_arr hold the same kind of list: getTags reads tags first, and setTags writes
     * both.
     */
    private List<TagEntity> tags;
    private String global_id;
    private String img_src;
    private String type;
    private String title;
    private String url;
    private UrlOperation url_op;
    /**
     * Kept as raw text; getPrice hides zero values and getSavePrice parses this field together
     * with origin_price.
     */
    private String is_free;
    private String price;
    private String origin_price;
    private String duration;
    private String release_time;
    private String sp_mark;
    private String update_time;
    /**
     * Numeric text read by getNotify_time, which falls back to update_time when this is null.
     */
    private String notify_time;
    private String eval_score;
    private int view_num;
    private List<TagEntity> tag_arr;
    private String title_uniq;
    private String is_one_card;
    private String one_card_name;

    /**
     * current_video and total_video are raw counts that getUpdateCourse pastes into its progress
     * text.
     */
    private String current_video;
    private String total_video;
    private String surplus_days;
    /** 0-1 */
    private String study_record;
    private String form_type;
    private int pay_type;

    public boolean isChecked() {
        return checked;
    }
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    public double getDividerHeader() {
        return dividerHeader;
    }
    public void setDividerHeader(double dividerHeader) {
        this.dividerHeader = dividerHeader;
    }
    public double getImgScale() {
        return imgScale;
    }
    public void setImgScale(double imgScale) {
        this.imgScale = imgScale;
    }
    public List<Course> getListTowImgEntities() {
        return listTowImgEntities;
    }
    public void setListTowImgEntities(List<Course> listTowImgEntities) {
        this.listTowImgEntities = listTowImgEntities;
    }
    public List<Course> getHeadLineEntities() {
        return headLineEntities;
    }

    public void setHeadLineEntities(List<Course> headLineEntities) {
        this.headLineEntities = headLineEntities;
    }

    public String getNoteForEmpty() {
        return noteForEmpty;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public void setNoteForEmpty(String noteForEmpty) {
        this.noteForEmpty = noteForEmpty;
    }

    public List<Course> getFloatTextWithEmptyNote() {
        return floatTextWithEmptyNote;
    }

    public void setFloatTextWithEmptyNote(List<Course> floatTextWithEmptyNote) {
        this.floatTextWithEmptyNote = floatTextWithEmptyNote;
    }

    public int getEachLineNum() {
        return eachLineNum;
    }

    public void setEachLineNum(int eachLineNum) {
        this.eachLineNum = eachLineNum;
    }

    public String getTitle_position() {
        return title_position;
    }

    public void setTitle_position(String title_position) {
        this.title_position = title_position;
    }

    /**
     * 0 to 9 map to their successor ("0" gives "1", "9" gives "10"). From 10 up the index is
     * grouped by tens, so 23 gives num 2 and "21-30", and 10 gives "11-20".
     */
    public String getBlogIndex() {
        String str = "";
        try {
            if (blogIndex <= 9) {
                str =  String.valueOf(blogIndex + 1);
            } else {
                int num = blogIndex / 10;
                str =  String.valueOf(num * 10 + 1) + "-" + String.valueOf((num + 1) * 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public void setBlogIndex(int blogIndex) {
        this.blogIndex = blogIndex;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }

    public List<Course> getBannerEntities() {
        return bannerEntities;
    }

    public void setBannerEntities(List<Course> bannerEntities) {
        this.bannerEntities = bannerEntities;
    }

    public List<Course> getMultilineIconOrTextEntities() {
        return multilineIconOrTextEntities;
    }

    public void setMultilineIconOrTextEntities(List<Course> multilineIconOrTextEntities) {
        this.multilineIconOrTextEntities = multilineIconOrTextEntities;
    }

    public List<Course> getLineEntitys() {
        return lineEntitys;
    }

    public void setLineEntitys(List<Course> lineEntitys) {
        this.lineEntitys = lineEntitys;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getGlobal_id() {
        return global_id;
    }

    public void setGlobal_id(String global_id) {
        this.global_id = global_id;
    }

    public String getImg_src() {
        return img_src;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateCourse() {
        StringBuffer sb = new StringBuffer();

        // Each part is appended only when its field is non-null. With current "3" and total "10"
        // the result is the prefix, 3, "/10" and the suffix; with both null it is empty.
        if (null != current_video) {
            sb.append("已更新");
            sb.append(current_video);
        }
        if (null != total_video) {
            sb.append("/");
            sb.append(total_video);
            sb.append("节");
        }
        return sb.toString();
    }

    /**
     * Scales the 0-1 fraction to a whole percentage, truncating, so "0.5" gives 50; null or
     * unparsable text gives 0.
     */
    public int getStudyRecordProgress() {
        float record = 0f;
        try {
            // Float.parseFloat throws NullPointerException, not NumberFormatException, on null, so
            // this catch covers both.
            record = Float.parseFloat(study_record);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) (record * 100);
    }
    
    /**
     * Parses the same way as getStudyRecordProgress, but a zero result, including a failed parse,
     * yields the fixed not-started label; otherwise "0.5" gives the prefix followed by "50%".
     */
    public String getStudyRecordProgressStr() {
        float record = 0f;
        try {
            record = Float.parseFloat(study_record);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (0f == record) {
            return "未开始学习";
        }
        return "已学" + (int) (record * 100) + "%";
    }
    
    public boolean showStudyProgressColor() {
        // Compares against the same literal that getStudyRecordProgressStr returns, so the two
        // strings must stay identical; true exactly when the record is zero, null or unparsable.
        if ("未开始学习".equals(getStudyRecordProgressStr())) return true;
        return false;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getForm_type() {
        // Never returns null: an unset field and a null passed to the setter both read as an empty
        // string.
        return (form_type == null) ? "" : form_type;
    }

    public void setForm_type(String type) {
        this.form_type = (type == null) ? "" : type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getPrice() {
        // Null, empty and the three spellings of zero give an empty string; any other text,
        // including "0.000" or "00", passes through unchanged.
        if (null != price && price.length() > 0 && !price.equals("0") && !price.equals("0.0") && !price.equals("0.00")) {
            return price;
        }
        return "";
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    /**
     * Parses the raw text as a long and formats it with StringUtils.generateHourMinutes; null or
     * non-numeric text yields an empty string.
     */
    public String getDuration() {
        String str = "";
        try {
            str = StringUtils.generateHourMinutes(Long.parseLong(duration));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    /**
     * Prefers notify_time, falls back to update_time, then appends "000" to multiply by 1000, so
     * "12" gives 12000. If both are null the text becomes "null000", the parse fails and 0 is
     * returned.
     */
    public long getNotify_time() {
        String timeStr = this.notify_time != null ? this.notify_time : this.update_time;
        timeStr += "000";

        long time = 0l;
        try {
            time = Long.parseLong(timeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Writes the same value into both fields, so after this call the fallback in getNotify_time
     * never applies.
     */
    public void setNotify_time(String update_time) {
        this.update_time = update_time;
        this.notify_time = update_time;
    }

    public String getEval_score() {
        return eval_score;
    }

    public void setEval_score(String eval_score) {
        this.eval_score = eval_score;
    }

    /**
     * Below 10000 the count is shown as is, so 9999 stays "9999". From 10000 up it is divided by
     * 10000, formatted to one decimal and given the suffix, so 12345 gives "1.2" plus the suffix.
     */
    public String getView_num() {
        String str = "";
        try {
            if (view_num >= 10000) {
                str = String.format("%.1f", view_num / 10000.0)+"万";
            } else {
                str = String.valueOf(view_num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;

    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    public List<TagEntity> getTags() {
        return tags == null ? tag_arr : tags;
    }

    public void setTags(List<TagEntity> tags) {
        this.tag_arr = this.tags = tags;
    }

    /**
     * Uses the raw fields, not getPrice. A whole result drops its decimal part: "100" minus "80"
     * gives 20.0, then "20". A fractional result keeps it: "10.5" minus "5" gives "5.5". Null or
     * non-numeric text in either field yields an empty string.
     */
    public String getSavePrice() {
        String savePrice = "";
        try {
            // Float.valueOf on a null price throws NullPointerException, which this catch also
            // covers.
            Float originValue = Float.valueOf(origin_price);
            Float priceValue = Float.valueOf(price);
            float result = originValue - priceValue;
            if (result - (int) result != 0) {
                savePrice = String.valueOf(result);
            } else {
                savePrice = String.valueOf(result).split("\\.")[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return savePrice;
    }

    public UrlOperation getUrl_op() {
        return url_op;
    }

    public void setUrl_op(UrlOperation url_op) {
        this.url_op = url_op;
    }

    public String getTitle_uniq() {
        // Null or empty falls back to a fixed placeholder literal, so callers never get an empty
        // value.
        if (TextUtils.isEmpty(title_uniq)) {
            return "从上个页面取出来的";
        }
        return title_uniq;
    }

    public void setTitle_uniq(String title_uniq) {
        this.title_uniq = title_uniq;
    }

    public String getSurplus_days() {
        return surplus_days;
    }

    public String getCurrent_video() {
        return current_video;
    }

    public String getTotal_video() {
        return total_video;
    }
    
    public String getStudy_record() {
        return study_record;
    }
    
    public String getIs_one_card() {
        return is_one_card;
    }

    public String getOne_card_name() {
        return one_card_name;
    }

    public boolean getIsOneCard() {
        // A missing flag counts as true; only the exact text "0" gives false, and any other
        // non-empty value gives true.
        return TextUtils.isEmpty(is_one_card) ? true : !("0".equals(is_one_card));
    }

    public String getSp_mark() {
        return sp_mark;
    }

    public void setSp_mark(String sp_mark) {
        this.sp_mark = sp_mark;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public List<Course> getListBannerImgEntities() {
        return listBannerImgEntities;
    }

    public void setListBannerImgEntities(List<Course> listBannerImgEntities) {
        this.listBannerImgEntities = listBannerImgEntities;
    }
}
