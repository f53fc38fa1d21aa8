/*
 * Acts as the gateway to the customer-service chat. It shows a progress dialog, logs the visitor
 * in when the chat client has no earlier login, and then opens ChatActivity with the target IM
 * number, visitor info and any course details passed in. The two launch methods differ only in
 * whether a bundle of title, image, content and price goes along; onCreate stores that bundle and
 * toChatActivity forwards it through setBundle. The login result arrives as an
 * EventBusLoginSuccess, so the activity registers on EventBus in onCreate before login starts and
 * unregisters in onDestroy. It finishes itself after moving on to the chat or after a failed
 * login.
 */
package com.valdelio.ebooksystem.ui.customer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.model.eventbus.EventBusLoginSuccess;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatLoginActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private boolean progressShow;
    private Bundle bundle;//图文消息（客户进会话下发）
    //入口1：客服详情页跳转（跳过会话列表）
    public static void launch(Context context, String title, String imgurl, String content, String price) {
        Intent intent=new Intent(context,ChatLoginActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString(Constant.CONTENT_KEY_TITLE,title);
        bundle.putString(Constant.CONTENT_KEY_IMG,imgurl);
        bundle.putString(Constant.CONTENT_KEY_CONTENT,content);
        // These keys match the ones ChatActivity reads in sendTrackMessage; null arguments stay
        // null here and get defaults there.
        bundle.putString(Constant.CONTENT_KEY_PRICE,price);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    //入口2:普通不带参数跳转
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ChatLoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册event
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_chat_login);
        if (getIntent() != null) {
            bundle = getIntent().getExtras();
        }
        progressDialog = getProgressDialog();
        progressDialog.setMessage("正在联系客服，请稍等");
        progressDialog.show();
        // 检测用户是否之前登录过，是，则直接进入聊天页面，否，则登录
        if (ChatClient.getInstance().isLoggedInBefore()) {
            toChatActivity();
        } else {
            // The result is expected as an EventBusLoginSuccess handled in onEventMainThread,
            // which is why registration happens before this call.
            Preferences.getInstance().login();
            Preferences.FIRSTLOGINFAILD = false;
        }
    }

    //登录成功跳转至聊天界面，失败则提示并关闭
    @Subscribe
    public void onEventMainThread(EventBusLoginSuccess event) {
        // The dialog is dismissed in both branches; on failure the error message is shown and the
        // screen closes.
        if (event.loginSuccess) {
            progressDialog.dismiss();
            toChatActivity();
        } else {
            progressDialog.dismiss();
            App.showToast(event.getErrorMsg());
            finish();
        }

    }

    /**
     * Creates the dialog only once; onCreate assigns the returned dialog back to the same field.
     */
    private ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Cancelling only clears progressShow; the activity stays open.
                    progressShow = false;
                }
            });
        }
        return progressDialog;
    }

    /**
     * 跳转至聊天界面
     */

    private synchronized void toChatActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dismiss is skipped when the activity is already finishing.
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                /**构造内置聊天界面，传入目标客服的IM号。**/
                Intent intent = new IntentBuilder(ChatLoginActivity.this).setTargetClass(ChatActivity.class)
                        .setVisitorInfo(MessageHelper.createVisitorInfo())// 设置用户信息
                        .setServiceIMNumber(Constant.DEFAULT_PROJECT_IMNUMBER)// 设置希望和哪个座席聊天
                        .setShowUserNick(true)//设置聊天界面显示用户昵称
                        .setTargetClass(ChatActivity.class)//设置聊天界面
                        .setBundle(bundle)//接收图文消息bundle
                        .build();
                startActivity(intent);
                // Finishing here removes the waiting screen, so pressing back in the chat does not
                // return to it.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
