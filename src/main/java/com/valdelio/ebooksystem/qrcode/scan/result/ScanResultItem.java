/*
 * Holds one entry tied to a scanned code, namely data and query ids, a page id with its arguments
 * and a description, and makes it Parcelable so a list of entries can travel in intent extras, as
 * the result screen reads them under "scan_result_items".
 */
package com.valdelio.ebooksystem.qrcode.scan.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫码结果具体条目
 *
 */
public class ScanResultItem implements Parcelable {
    public String dataId = null;
    public String queryId = null;
    public String pageId = null;
    public String pageArgs = null;
    public String desc = null;

    public ScanResultItem() {
    }

    public ScanResultItem(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them: dataId, queryId, pageId,
        // pageArgs, desc. Changing one order without the other shifts every later field.
        this.dataId = in.readString();
        this.queryId = in.readString();
        this.pageId = in.readString();
        this.pageArgs = in.readString();
        this.desc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataId);
        dest.writeString(queryId);
        dest.writeString(pageId);
        dest.writeString(pageArgs);
        dest.writeString(desc);
    }

    /**
     * Parcel uses this static CREATOR to rebuild single items and arrays of items.
     */
    public static final Parcelable.Creator<ScanResultItem> CREATOR = new Parcelable.Creator<ScanResultItem> () {
        public ScanResultItem createFromParcel(Parcel in) {
            return new ScanResultItem(in);
        }

        public ScanResultItem[] newArray(int size) {
            return new ScanResultItem[size];
        }
    };

}
