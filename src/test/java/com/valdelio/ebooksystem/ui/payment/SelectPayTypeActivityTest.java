/*
 * Checks the pay-type picker: the row for the code passed in starts checked, and tapping another
 * row finishes the screen with that row's code and name as the result.
 */
package com.valdelio.ebooksystem.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckedTextView;

import com.valdelio.ebooksystem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectPayTypeActivityTest {

    @Test
    public void tappingWeChatReturnsItsCodeAndTheCurrentTypeStartsChecked() {
        // Code "3" is passed as the current type, and the assertions below show that it marks the
        // first row, the Alipay row, as checked.
        Intent start = new Intent().putExtra("payTypeCode", "3");
        ActivityController<SelectPayTypeActivity> controller =
                Robolectric.buildActivity(SelectPayTypeActivity.class, start).setup();
        SelectPayTypeActivity activity = controller.get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.payTypeList);
        // Measuring and laying out the list creates its row views; before this, getChildAt returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        CheckedTextView alipay = (CheckedTextView) list.getChildAt(0);
        CheckedTextView weChat = (CheckedTextView) list.getChildAt(1);
        assertEquals("支付宝", alipay.getText().toString());
        assertTrue(alipay.isChecked());
        assertFalse(weChat.isChecked());

        weChat.performClick();

        // One tap on a row is enough to end the picker. Nothing else is needed to confirm the
        // choice.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("4", result.getStringExtra("payTypeCode"));
        assertEquals("微信", result.getStringExtra("payTypeName"));
    }
}
