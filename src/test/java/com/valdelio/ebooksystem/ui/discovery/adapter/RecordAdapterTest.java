/*
 * Checks that a recycled row of the course feed's channel block resets every price and time view
 * for the item it is bound to now. A two-item channel block is decoded with Gson into
 * DiscoveryData. The adapter creates one view holder, and the test binds a discounted paid item
 * and then a free timed item to that same holder. A view left as the previous bind set it fails an
 * assertion.
 */
package com.valdelio.ebooksystem.ui.discovery.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.discovery.DiscoveryData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rows of a channel block in the course feed. */
@RunWith(RobolectricTestRunner.class)
public class RecordAdapterTest {

    /**
     * Builds one pic_at_left item. prices is raw JSON spliced in after "detail":{, so it must be
     * key-value pairs joined by commas with no trailing comma, and duration goes in as a string.
     */
    private static String item(String prices, String duration) {
        return "{\"show_type\":\"pic_at_left\",\"detail\":{" + prices + ",\"duration\":\"" + duration
                + "\",\"url_op\":{\"tn\":\"native\"}}}";
    }

    @Test
    public void aRecycledRowShowsTheOriginalPriceAndTimeOfTheItemItIsBoundToNow() {
        // The block's channel config shows two items with no head and no "more" link; its data
        // array holds the two items bound below.
        DiscoveryData data = new Gson().fromJson("{\"code\":0,\"data\":[{\"config\":{\"channel\":{\"default\":{"
                + "\"show_num\":\"2\",\"has_more\":\"0\",\"has_head\":\"0\",\"head_blank_type\":\"none\"}}},\"data\":["
                + item("\"is_free\":\"0\",\"price\":\"9.9\",\"origin_price\":\"19.9\"", "0") + ","
                + item("\"is_free\":\"1\"", "600") + "]}]}", DiscoveryData.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordAdapter adapter = new RecordAdapter(activity, activity, data.getData().get(0));
        // The holder is made once for position 0's view type and then bound to both positions,
        // which works only because both items share the pic_at_left show type.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        TextView price = row.itemView.findViewById(R.id.tv_price);
        View originalPrice = row.itemView.findViewById(R.id.tv_original_price);
        View time = row.itemView.findViewById(R.id.tv_time);

        // Item 0 has is_free 0 with price 9.9 below origin_price 19.9, so the original price
        // shows, and its duration of "0" hides the time.
        adapter.onBindViewHolder(row, 0); // a discount, no time
        assertEquals("¥9.9", price.getText().toString());
        assertEquals(View.VISIBLE, originalPrice.getVisibility());
        assertEquals(View.GONE, time.getVisibility());

        // Rebinding the same holder stands in for RecyclerView recycling: the free item with a 600
        // duration must hide the original price and show the time, even though the first bind left
        // them the other way round.
        adapter.onBindViewHolder(row, 1);
        assertEquals("免费", price.getText().toString());
        assertEquals(View.GONE, originalPrice.getVisibility());
        assertEquals(View.VISIBLE, time.getVisibility());
    }
}
