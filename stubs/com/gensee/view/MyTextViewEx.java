// Stand-in for the Gensee live SDK's MyTextViewEx (com.gensee.view): not served. A text view that
// shows a chat message's rich text, with the emoji names drawn as emoji (see SpanResource).
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gensee.chat.gif.SpanResource;

public class MyTextViewEx extends TextView {

    public MyTextViewEx(Context context) {
        super(context);
    }

    public MyTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String richText) {
        setText(richText == null ? "" : SpanResource.convetToSpan(richText, getContext()));
    }
}
