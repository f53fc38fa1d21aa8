// Stand-in for the Gensee live SDK's SpanResource (com.gensee.chat.gif): not served. The emoji
// set: each emoji is a name in brackets drawn as a plain coloured circle (placeholder art), and
// text holding those names is turned into text with the emoji drawn in.
package com.gensee.chat.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SpanResource {
    private static final String[] NAMES = {"微笑", "大笑", "害羞", "再见", "鼓掌", "赞", "鲜花", "爱心", "礼物",
            "难过", "生气", "惊讶", "疑问", "睡觉", "哭", "调皮", "酷", "晕"};
    private static final int[] COLORS = {0xFFFFC107, 0xFFFF9800, 0xFFF48FB1, 0xFF80CBC4, 0xFFFFEB3B, 0xFF4CAF50,
            0xFFE91E63, 0xFFF44336, 0xFF9C27B0, 0xFF2196F3, 0xFFD32F2F, 0xFF00BCD4, 0xFF795548, 0xFF607D8B,
            0xFF3F51B5, 0xFF8BC34A, 0xFF212121, 0xFF9E9E9E};
    private static Map<String, Drawable> browMap;

    private SpanResource() {
    }

    /** Emoji name ("[微笑]") to its picture, in panel order. */
    public static synchronized Map<String, Drawable> getBrowMap(Context context) {
        if (browMap == null) {
            Map<String, Drawable> map = new LinkedHashMap<>();
            for (int i = 0; i < NAMES.length; i++) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(COLORS[i]);
                map.put("[" + NAMES[i] + "]", circle);
            }
            browMap = Collections.unmodifiableMap(map);
        }
        return browMap;
    }

    /** The text with each emoji name in it drawn as that emoji, sized to about a line of text. */
    public static CharSequence convetToSpan(String text, Context context) {
        SpannableStringBuilder out = new SpannableStringBuilder(text);
        Map<String, Drawable> map = getBrowMap(context);
        int size = Math.round(20 * context.getResources().getDisplayMetrics().density);
        for (Map.Entry<String, Drawable> emoji : map.entrySet()) {
            String name = emoji.getKey();
            for (int at = text.indexOf(name); at >= 0; at = text.indexOf(name, at + name.length())) {
                Drawable drawable = emoji.getValue().getConstantState().newDrawable().mutate();
                drawable.setBounds(0, 0, size, size);
                out.setSpan(new ImageSpan(drawable, name), at, at + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return out;
    }
}
