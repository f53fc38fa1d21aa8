/*
 * Shows one coupon tab as a list. newInstance stores the tab's card list and position in the
 * fragment arguments, and onCreate reads them back. initilizeView then shows a tips text when the
 * list is null or empty, or otherwise a ListView driven by MyAdapter. The position sets the style
 * for every row: position 0 (unused) gets the brown sawtooth strip and unselected text, while any
 * other position gets the gray strip and selected text. Each row shows begin and end dates in the
 * activity's date pattern, plus either a money amount or a discount, depending on the card type.
 */
package com.valdelio.ebooksystem.ui.coupon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.CommondAdapterAll;
import com.valdelio.ebooksystem.common.ViewHolder;
import com.valdelio.ebooksystem.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class TabFragment extends BasePagerFragment {
    private int mPosition;
    private List<Card_Data.ValidCardArrEntity> lists;
    private MyAdapter adapter;
    private View view;


    /**
     * The list and the position go into the arguments so they can be read back in onCreate and
     * are kept if the fragment is recreated by the system.
     */
    public static TabFragment newInstance(ArrayList<Card_Data.ValidCardArrEntity> data, int position) {
        TabFragment tabFragment = new TabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", data);
        bundle.putInt("position", position);
        tabFragment.setArguments(bundle);
        // Also set directly so that onCreate has a default when the argument is absent. A fragment
        // recreated by the system starts with 0 here and relies on the argument.
        tabFragment.mPosition = position;
        return tabFragment;
    }


    @Nullable
    @Override
    public View initilizeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_layout, container, false);
        TextView tips = (TextView) view.findViewById(R.id.tips);
        // With no data only the tips text shows and no adapter is created, so the list view stays
        // empty.
        if (lists == null || lists.size() == 0) {
            tips.setVisibility(View.VISIBLE);
        } else {
            adapter = new MyAdapter(getActivity(), lists);
            ListView listView = (ListView) view.findViewById(R.id.fragment_listview);
            listView.setAdapter(adapter);
        }
        return view;
    }


    @Override
    public void fetchData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    class MyAdapter extends CommondAdapterAll<Card_Data.ValidCardArrEntity> {

        public MyAdapter(Context context, List<Card_Data.ValidCardArrEntity> datas) {
            super(context, datas);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.coupon_item_one, parent, false);
            }
            // Views are reused through convertView, so every value set below must be set again on
            // each call, or a row would keep another card's content.
            final Card_Data.ValidCardArrEntity entity = datas.get(position);
            final ImageView imageTop = ViewHolder.get(convertView, R.id.couponTopImage);

            // Both strips are decoded on every getView call; the post below picks one by tab
            // position.
            final Bitmap brownIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_sawtooth_available);
            final Bitmap grayIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_sawtooth_disabled);

            // Runs after layout so the image view has a measured width. A width of 0 or less means
            // it was not laid out yet, and the strip is left unchanged.
            imageTop.post(new Runnable() {
                @Override
                public void run() {
                    int width = imageTop.getWidth();
                    if (width <= 0) return;
                    Bitmap bitmap = brownIcon;
                    if (mPosition != 0) {
                        bitmap = grayIcon;
                    }
                    imageTop.setImageBitmap(createRepeater(width, bitmap));
                }
            });

            TextView symbolMoney = ViewHolder.get(convertView, R.id.symbolMoney);
            TextView money = ViewHolder.get(convertView, R.id.money);
            TextView zhe = ViewHolder.get(convertView, R.id.zhe);
            TextView zheSymbol = ViewHolder.get(convertView, R.id.zheSymbol);
            TextView titleCoupon = ViewHolder.get(convertView, R.id.title_coupon);

            // Tab 0 marks the five text views unselected and the other tabs mark them selected, so
            // styling that depends on the selected state can tell unused coupons from used or
            // expired ones.
            if (mPosition == 0) {
                symbolMoney.setSelected(false);
                money.setSelected(false);
                zhe.setSelected(false);
                zheSymbol.setSelected(false);
                titleCoupon.setSelected(false);
            } else {
                symbolMoney.setSelected(true);
                money.setSelected(true);
                zhe.setSelected(true);
                zheSymbol.setSelected(true);
                titleCoupon.setSelected(true);

            }
            String valid_beg_time = entity.getValid_beg_time();//开始时间
            String valid_end_time = entity.getValid_end_time();//结束时间
            String begintime = DataUtil.parseDate(valid_beg_time, CouponMangerActivity.FROMAT);
            String endtime = DataUtil.parseDate(valid_end_time, CouponMangerActivity.FROMAT);
            TextView view_begintime = ViewHolder.get(convertView, R.id.begintime);
            view_begintime.setText(begintime);
            TextView view_endtime = ViewHolder.get(convertView, R.id.endtime);
            view_endtime.setText(endtime);
            // All four amount views are hidden first; only card types "4" and "5" show theirs
            // again below. Any other type shows neither an amount nor a discount.
            symbolMoney.setVisibility(View.GONE);
            money.setVisibility(View.GONE);
            zhe.setVisibility(View.GONE);
            zheSymbol.setVisibility(View.GONE);
            TextView tv_countmoney = ViewHolder.get(convertView, R.id.coupon_item_countmoney);
            tv_countmoney.setText(entity.getTotal_fee_limit());

            if ("4".equals(entity.getCard_type())) {
                symbolMoney.setText("￥");
                symbolMoney.setVisibility(View.VISIBLE);
                money.setVisibility(View.VISIBLE);
                Float scoreFloat;
                int scoreInt;
                // The score must be a numeric string; a null or non-numeric score throws here and
                // stops the row.
                scoreFloat = Float.valueOf(entity.getScore());
                scoreInt = (int) scoreFloat.floatValue();
                // A whole number drops its decimals: "20.0" parses to 20.0, the integer part is
                // 20, the difference is 0, and "20.0" split at the dot gives "20". A score such as
                // "12.5" has a difference of 0.5 and is shown exactly as given.
                if (scoreFloat - scoreInt != 0) {
                    TextView tv_money = ViewHolder.get(convertView, R.id.money);
                    tv_money.setText(entity.getScore());
                } else {
                    TextView tv_money = ViewHolder.get(convertView, R.id.money);
                    tv_money.setText(String.valueOf(scoreFloat).split("\\.")[0]);
                }
                TextView tv_titlecou = ViewHolder.get(convertView, R.id.title_coupon);
                tv_titlecou.setText(entity.getProduct_limit());

            } else if ("5".equals(entity.getCard_type())) {
                zhe.setVisibility(View.VISIBLE);
                zheSymbol.setVisibility(View.VISIBLE);
                zheSymbol.setText("折");
                // The discount fraction is shown as tenths on the "折" scale: "0.5" becomes 5.0 and
                // is shown as "5.0". A null or non-numeric discount throws.
                zhe.setText(Double.parseDouble(entity.getDiscount()) * 10 + "");
                TextView tv_titlecou = ViewHolder.get(convertView, R.id.title_coupon);
                tv_titlecou.setText(entity.getTitle());


            }
            return convertView;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the list that newInstance stored under "content", so a recreated fragment
        // keeps its data.
        lists = (List<Card_Data.ValidCardArrEntity>) getArguments().getSerializable("content");
        mPosition = getArguments().getInt("position", mPosition);
    }


    // Tiles src horizontally to fill a bitmap of the given width.
    public static Bitmap createRepeater(int width, Bitmap src) {

        // The width is divided by the tile width with rounding up, so the last tile may be clipped
        // at the edge: width 100 and a tile 30 wide give (100 + 29) / 30 = 4 tiles. The tile width
        // must be positive.
        int count = (width + src.getWidth() - 1) / src.getWidth();
        // The result takes the tile's height and the requested width.
        Bitmap bitmap = Bitmap.createBitmap(width, src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int idx = 0; idx < count; ++idx) {
            canvas.drawBitmap(src, (float) (idx * src.getWidth()), 0, null);
        }
        return bitmap;
    }


}
