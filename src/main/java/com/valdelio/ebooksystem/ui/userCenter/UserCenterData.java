/*
 * Holds the user-center data: status and message fields, user profile values, page links paired
 * with their operation objects, and a version string. Most getters return the stored field
 * directly. Two getters supply fixed fallbacks when the link or its operation is missing. The
 * version string is parsed to an int and compared with a fixed threshold to decide whether an
 * update exists. Each nested entity type holds a single tn string.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.text.TextUtils;

import com.valdelio.ebooksystem.model.UrlOperation;

public class UserCenterData {

	private String status;
	private String msg;
	private String msg_log;
	private String mark_words;
	private int user_type;
	private String redirect_url;
	private String user_order_url;
	private String user_info_url;
	private String g_user_id;
	private String nick_name;
	private String surplus_score;
	private int valid_card_num;
	private String manage_card_url;
	/**
	 * This field and the select-tag and about-us operation fields use the nested entities below,
	 * while the user-info and user-order links use UrlOperation instead.
	 */
	private ManageCardUrlOpEntity manage_card_url_op;
	private String select_tag_url;
	private SelectTagUrlOpEntity select_tag_url_op;
	private String call_center;
	private String about_us_url;
	private AboutUsUrlOpEntity about_us_url_op;
	private String version_code;
	private String cur_tag_id;
	/**
	 * May be null. The getter then substitutes a default rather than returning null.
	 */
	private UrlOperation user_info_url_op;
	private UrlOperation user_order_url_op;

	// user opreation for new user's
	private boolean is_new_user;

	/**
	 * Neither user_order_url nor user_order_url_op has a setter in this class, and their getters
	 * return the stored value with no fallback.
	 */
	public String getUser_order_url() {
		return user_order_url;
	}

	public UrlOperation getUser_order_url_op() {
		return user_order_url_op;
	}

	public int getUser_type() {
		return user_type;
	}

	/**
	 * When the field is null, each call builds a fresh UrlOperation from three fixed strings and
	 * never stores it. Changes a caller makes to that default are therefore lost on the next call.
	 */
	public UrlOperation getUser_info_url_op() {

		if (user_info_url_op == null)
			return new UrlOperation("webview", "active", "0");
		else
			return user_info_url_op;
	}

	public String getUser_info_url() {

		// TextUtils.isEmpty is true for both null and "". Either case returns the built-in
		// relative path, and any non-empty stored value is returned unchanged.
		if (TextUtils.isEmpty(user_info_url)) {
			return "/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr%22%3A%22pre_active%22%7D";
		}
		else
			return user_info_url;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}

	public void setRedirect_url(String redirect_url) {
		this.redirect_url = redirect_url;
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

	public String getG_user_id() {
		return g_user_id;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getSurplus_score() {
		return surplus_score;
	}

	public int getValid_card_num() {
		return valid_card_num;
	}

	public String getManage_card_url() {
		return manage_card_url;
	}

	public ManageCardUrlOpEntity getManage_card_url_op() {
		return manage_card_url_op;
	}

	public String getSelect_tag_url() {
		return select_tag_url;
	}

	public SelectTagUrlOpEntity getSelect_tag_url_op() {
		return select_tag_url_op;
	}

	public String getCall_center() {
		return call_center;
	}

	public String getAbout_us_url() {
		return about_us_url;
	}

	public AboutUsUrlOpEntity getAbout_us_url_op() {
		return about_us_url_op;
	}

	public String getMark_words() {
		return mark_words;
	}

	public void setG_user_id(String g_user_id) {
		this.g_user_id = g_user_id;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setSurplus_score(String surplus_score) {
		this.surplus_score = surplus_score;
	}

	public void setValid_card_num(int valid_card_num) {
		this.valid_card_num = valid_card_num;
	}

	public void setManage_card_url(String manage_card_url) {
		this.manage_card_url = manage_card_url;
	}

	public void setManage_card_url_op(ManageCardUrlOpEntity manage_card_url_op) {
		this.manage_card_url_op = manage_card_url_op;
	}

	public void setSelect_tag_url(String select_tag_url) {
		this.select_tag_url = select_tag_url;
	}

	public void setSelect_tag_url_op(SelectTagUrlOpEntity select_tag_url_op) {
		this.select_tag_url_op = select_tag_url_op;
	}

	public void setCall_center(String call_center) {
		this.call_center = call_center;
	}

	public void setAbout_us_url(String about_us_url) {
		this.about_us_url = about_us_url;
	}

	public void setAbout_us_url_op(AboutUsUrlOpEntity about_us_url_op) {
		this.about_us_url_op = about_us_url_op;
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

	/**
	 * Integer.parseInt throws NumberFormatException for null, non-numeric text and values outside
	 * int range. All three end in the catch and leave code at 0. For example, "1012" gives 1012,
	 * while "3000000000" or " 12" with a leading space gives 0.
	 */
	public int getVersion_code() {
		int code = 0;
		try {
			code = Integer.parseInt(version_code);
		}
		catch (Exception e) {
			// missing or malformed version: treat as 0
		}

		return code;
	}

	/**
	 * The comparison is strict: a version of "1009" gives false and "1010" gives true. Because
	 * unparseable versions become 0, they always report no update.
	 */
	public boolean hasUpdate() {
		if (getVersion_code() > 1009)
			return true;
		else
			return false;
	}

	public String getCur_tag_id() {
		return cur_tag_id;
	}

	public void setCur_tag_id(String cur_tag_id) {
		this.cur_tag_id = cur_tag_id;
	}

	public boolean isIs_new_user() {
		return is_new_user;
	}

	public void setIs_new_user(boolean is_new_user) {
		this.is_new_user = is_new_user;
	}

	/**
	 * Only user_type appears in the output, so logged instances do not show the ids, names or
	 * links.
	 */
	@Override
	public String toString() {
		return "UserCenterData{" + "user_type=" + user_type + '}';
	}

	/**
	 * Each of the three nested types has the same single-field shape. They are distinct classes,
	 * so one cannot be passed where another is expected.
	 */
	public static class ManageCardUrlOpEntity {
		private String tn;

		public void setTn(String tn) {
			this.tn = tn;
		}

		public String getTn() {
			return tn;
		}
	}

	public static class SelectTagUrlOpEntity {
		private String tn;

		public void setTn(String tn) {
			this.tn = tn;
		}

		public String getTn() {
			return tn;
		}
	}

	public static class AboutUsUrlOpEntity {
		private String tn;

		public void setTn(String tn) {
			this.tn = tn;
		}

		public String getTn() {
			return tn;
		}
	}

}
