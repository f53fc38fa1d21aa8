// Stand-in for the Gensee live SDK's ChatEditText (com.gensee.view): not served. A chat input that
// may hold emoji; its rich text writes each emoji as its name (see SpanResource), its chat text
// leaves emoji out.
package com.gensee.view;

import android.content.Context;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Comparator;

public class ChatEditText extends EditText {

    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getChatText() {
        return build(false);
    }

    public String getRichText() {
        return build(true);
    }

    private String build(boolean withEmoji) {
        Editable text = getText();
        if (text == null) {
            return "";
        }
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        final Editable source = text;
        Arrays.sort(spans, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan a, ImageSpan b) {
                return source.getSpanStart(a) - source.getSpanStart(b);
            }
        });
        StringBuilder out = new StringBuilder();
        int at = 0;
        for (ImageSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            if (start < at) {
                continue;
            }
            out.append(text, at, start);
            if (withEmoji) {
                out.append(span.getSource() != null ? span.getSource() : text.subSequence(start, end));
            }
            at = end;
        }
        out.append(text, at, text.length());
        return out.toString();
    }
}
