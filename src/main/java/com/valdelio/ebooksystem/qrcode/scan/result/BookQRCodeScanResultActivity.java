/*
 * Shows a scan result screen built only from the launching intent's extras: the result text, a
 * pixel size for the scan image, the encoded image bytes and a parcelable list of ScanResultItem
 * entries. onCreate inflates the layout, initViews binds the views and installs the listeners, and
 * only then does updateViews fill them, so the image view and adapter exist before data arrives. A
 * private BaseAdapter shows each entry's desc as a row, and tapping a row opens
 * CommonWebPageActivity. onResume and onPause report page start and end to the analytics agent
 * under one page label.
 */
package com.valdelio.ebooksystem.qrcode.scan.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.web.CommonWebPageActivity;
import com.valdelio.ebooksystem.utils.ActivityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码结果页面
 *
 */
public class BookQRCodeScanResultActivity extends Activity {
    private static final String TAG = BookQRCodeScanResultActivity.class.getSimpleName();
    private static final int SCANNING_REQUEST_CODE = 1;
    /**
     * Page label given to both the analytics start and end calls; the two calls must use the same
     * string to pair up.
     */
    private static final String TAG_CH = "扫码结果页";

    private ImageView goBackImageView = null;
    private TextView scanResultTextView = null;
    private ImageView scanResultImageView = null;
    private ListView scanResultItemListView = null;
    private SearchResultItemListViewAdapter scanResultItemListViewAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qrcode_scan_result_book_activity);

        /* 初始化各个view */
        initViews();
        // Must run after initViews, because it uses the text view, the image view and the adapter
        // created there; both return values are ignored, so a missing intent or extras just leaves
        // the screen unfilled.
        updateViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* umeng统计：activity 开始 */
        MobclickAgent.onPageStart(TAG_CH);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /* umeng统计：activity 结束 */
        MobclickAgent.onPageEnd(TAG_CH);
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化各个控件
     * @return
     */
    private boolean initViews() {
        // The back button is optional: if the layout lacks it, no handler is set and the rest
        // still binds.
        goBackImageView = (ImageView)findViewById(R.id.go_back_image);
        if(null != goBackImageView) {
            goBackImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        scanResultTextView = (TextView)findViewById(R.id.scan_result_text);
        scanResultImageView = (ImageView)findViewById(R.id.scan_result_qrcode_image);

        scanResultItemListView = (ListView)findViewById(R.id.scan_result_item_list);
        // Returning here leaves the adapter null, which updateViews checks before handing it data.
        if(null == scanResultItemListView) {
            return false;
        }

        scanResultItemListViewAdapter = new SearchResultItemListViewAdapter(this);
        scanResultItemListView.setAdapter(scanResultItemListViewAdapter);

        scanResultItemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                final Context context;
                ScanResultItem item;

                context = BookQRCodeScanResultActivity.this;
                // getItem returns null for a position outside the current list, so such a tap is
                // ignored instead of throwing.
                item = (ScanResultItem)scanResultItemListViewAdapter.getItem(pos);
                if (null == item) {
                    return;
                }

                // The intent carries no extras, so the web page screen opens without data from the
                // tapped item.
                Intent intent = new Intent(BookQRCodeScanResultActivity.this, CommonWebPageActivity.class);
                context.startActivity(intent);
                // Runs after startActivity so the named transition plays as the new screen
                // appears.
                ActivityUtil.showActivityCloseAnimation(context, "push_right_in");
            }
        });

        return true;
    }

    /**
     * 响应扫码结果，更新各个控件
     * @return
     */
    private boolean updateViews() {
        int width = 0;
        int height = 0;
        int converType = TypedValue.COMPLEX_UNIT_DIP;
        LinearLayout.LayoutParams layoutParams = null;
        byte[] bitmapData = null;
        Bitmap background = null;
        String result = null;
        ArrayList<ScanResultItem> scanResultItems = null;

        Intent intent = getIntent();
        if(null == intent) {
            return false;
        }

        Bundle bundle = intent.getExtras();
        if(null == bundle) {
            return false;
        }

        /* 调整扫码结果图片大小 */
        width = bundle.getInt("width");
        // getInt returns 0 for a missing key, which gives a zero-sized image view; the values are
        // used as raw pixels.
        height = bundle.getInt("height");
        layoutParams = new LinearLayout.LayoutParams(width, height);
        // Margins are given in dp and converted by screen density, then truncated by the cast: at
        // density 2.0, 30dp gives a 60px top margin and 20dp gives 40px sides; at 1.5, 30dp gives
        // exactly 45px.
        layoutParams.topMargin = (int)TypedValue.applyDimension(converType, 30, getResources().getDisplayMetrics());
        layoutParams.leftMargin = (int)TypedValue.applyDimension(converType, 20, getResources().getDisplayMetrics());
        layoutParams.rightMargin = (int)TypedValue.applyDimension(converType, 20, getResources().getDisplayMetrics());
        scanResultImageView.setLayoutParams(layoutParams);

        /* 更新扫码结果 */
        result = bundle.getString("result");
        // A missing "result" key yields null, which setText shows as empty text.
        scanResultTextView.setText(result);

        /* 更新扫码结果图片 */
        bitmapData = bundle.getByteArray("barcode_bitmap");
        if(null != bitmapData) {
            // The decoded image is copied into a mutable RGB_565 bitmap, which uses two bytes per
            // pixel and has no alpha channel, so a 300x300 image takes 180,000 bytes.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length, null);
            background = bitmap.copy(Bitmap.Config.RGB_565, true);
        }
        // When no bytes were sent, background stays null and the image view is cleared.
        scanResultImageView.setImageBitmap(background);

        /* 更新 qrcode关联条目 */
        scanResultItems = bundle.getParcelableArrayList("scan_result_items");
        // The adapter is null only when initViews stopped early because the list view was missing.
        if(null != scanResultItemListViewAdapter) {
            scanResultItemListViewAdapter.setDataSource(scanResultItems);
        }

        return true;
    }

    /**
     * 展示扫码结果具体内容的Adapter
     */
    private class SearchResultItemListViewAdapter extends BaseAdapter {

        /**
         * Inflater comes from the activity context; dataSource holds the very list passed to
         * setDataSource, not a copy.
         */
        private LayoutInflater inflater = null;
        private List<ScanResultItem> dataSource = null;

        public SearchResultItemListViewAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setDataSource(List<ScanResultItem> dataSource) {
            // Notifying makes the ListView query getCount and getView again; passing null empties
            // the list.
            this.dataSource = dataSource;
            notifyDataSetChanged();
        }

        /**
         * 得到条目数
         *
         * @return
         */
        @Override
        public int getCount() {
            if (null == dataSource) {
                return 0;
            }
            return dataSource.size();
        }

        /**
         * 得到条目
         *
         * @param i
         * @return
         */
        @Override
        public Object getItem(int i) {
            // The bounds check lets callers pass any position: outside 0 to size-1 the result is
            // null, not an IndexOutOfBoundsException.
            if ((null != dataSource)
                    && (i >= 0)
                    && (i < dataSource.size())) {
                return dataSource.get(i);
            }

            return null;
        }

        /**
         * 得到id
         *
         * @param i
         * @return
         */
        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids are not stable when the data source is
            // replaced.
            return i;
        }

        /**
         * 得到视图
         *
         * @param position
         * @param convertView
         * @param parent
         * @return
         */
        public View getView(int position, View convertView,
                            ViewGroup parent) {

            SearchResultItemListViewHolder holder;
            View view;

            // A row is inflated only when the ListView has no recycled view to offer; the holder
            // stored in the tag saves a findViewById on every reuse.
            if (null == convertView) {
                view = this.inflater.inflate(R.layout.qrcode_scan_result_book_list_item,
                        null);
                holder = new SearchResultItemListViewHolder();
                holder.scanResultItemTextView = (TextView) view.findViewById(R.id.qr_scan_result_book_item_text);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (SearchResultItemListViewHolder)view.getTag();
            }

            // A recycled view with no holder in its tag is returned as it is.
            if(null == holder) {
                return view;
            }

            // Null items, null desc and empty desc all show as empty text, so a recycled row never
            // keeps the text of an earlier row.
            String desc = "";
            ScanResultItem item = (ScanResultItem)getItem(position);
            if((null != item) && (null != item.desc) && !item.desc.equals("")) {
                desc = item.desc;
            }
            holder.scanResultItemTextView.setText(desc);

            return view;
        }

        private class SearchResultItemListViewHolder {
            public TextView scanResultItemTextView = null;
        }
    }
}
