/*
 * Holds the answer to an update check: status, message, and a version's description, code,
 * download url and name, all stored as strings. Only the version code is converted on read, into
 * an int that can be compared.
 */
package com.valdelio.ebooksystem.model.update;

public class UpdateInfo {
    private String msg;
    private String status;
    private String version_desc;
    private String version_code;
    private String version_url;
    private String version_name;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setVersion_url(String version_url) {
        this.version_url = version_url;
    }

    public void setVersion_desc(String version_desc) {
        this.version_desc = version_desc;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Parses the stored string on each call. Any failure, including null, a blank value or text
     * like "1.2", leaves the default 0, while "12" gives 12. This getter returns an int although
     * the setter takes a String.
     */
    public int getVersion_code() {
        int res = 0;

        try {
            res = Integer.parseInt(version_code);
        } catch (Exception e) {
        }

        return res;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion_url() {
        return version_url;
    }

    public String getVersion_desc() {
        return version_desc;
    }
}
