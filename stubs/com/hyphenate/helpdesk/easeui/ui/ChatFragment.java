// Stand-in for the Hyphenate (Easemob) help desk UI's ChatFragment (com.hyphenate.helpdesk.easeui
// .ui): not served. A plain chat screen: a list of the messages sent in it and an input row; a
// message goes to ChatClient's ChatManager for the agent IM number in the arguments
// ("extra_service_im_number"). No agent answers, as there is no server.
package com.hyphenate.helpdesk.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;

public class ChatFragment extends Fragment {
    private EditText input;
    private ArrayAdapter<String> sentTexts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        sentTexts = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(sentTexts);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout row = new LinearLayout(context);
        input = new EditText(context);
        row.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        row.addView(send);
        root.addView(row);
        return root;
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String to = getArguments() == null ? null : getArguments().getString("extra_service_im_number");
        ChatClient.getInstance().chatManager().sendMessage(Message.createTxtSendMessage(text, to));
        sentTexts.add(text);
        input.setText("");
    }

    /** Closes the soft keyboard before the screen goes back. */
    public void onBackPressed() {
        if (input == null || getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }
}
