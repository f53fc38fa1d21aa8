/*
 * Shows a report form and sends it to the server. onCreate sets the layout and binds the view
 * fields, which the two click handlers then read. On submit, the three inputs are checked in turn.
 * They are packed into a ReportRequest, with the text as content and the phone and email as two
 * typed contact entries, and sent through ZaxueService.report. The reply decides which message is
 * shown and whether the screen closes.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.model.DeleteAccountResponse;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.model.ReportRequest;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ReportActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView mBackView;
    @Bind(R.id.edt_feed_back)
    EditText mFeedBackEditText;
    @Bind(R.id.edt_email)
    EditText mFeedBackEmail;
    @Bind(R.id.edt_phone)
    EditText mPhoneView;
    @Bind(R.id.tv_submission)
    TextView mSubmissionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or the required views are not found.
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_submission)
    public void onFeedBackClicked() {
        // Text is used as typed with no trimming, so an input of only spaces passes the emptiness
        // checks below.
        String feedBackContent = mFeedBackEditText.getText().toString();
        String phoneNumber = mPhoneView.getText().toString();
        String email = mFeedBackEmail.getText().toString();

        // Checks stop at the first empty field, in the order content, phone, email. For example,
        // with content filled and both contacts empty, only the phone prompt shows and nothing is
        // sent.
        if (TextUtils.isEmpty(feedBackContent)) {
            ToastUtils.showShort("请输入投诉举报内容后再提交");
            return;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort("请输入手机号后再提交");
            return;
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showShort("请输入邮箱后再提交");
            return;
        }
        ReportRequest reportRequest = new ReportRequest();

        ReportRequest.ContactInfoBean phoneInfo = new ReportRequest.ContactInfoBean();
        phoneInfo.setType("电话");
        phoneInfo.setContact(phoneNumber);

        ReportRequest.ContactInfoBean emailInfo = new ReportRequest.ContactInfoBean();
        emailInfo.setType("邮箱");
        emailInfo.setContact(email);

        reportRequest.setContent(feedBackContent);
        // List order is fixed: the phone entry first, then the email entry.
        List<ReportRequest.ContactInfoBean> contactInfoBeanList = new ArrayList<>();
        contactInfoBeanList.add(phoneInfo);
        contactInfoBeanList.add(emailInfo);
        reportRequest.setContact_info(contactInfoBeanList);

        // The reply is typed as DeleteAccountResponse; only its success flag and message are read.
        ZaxueService.report(reportRequest)
                .compose(RxUtil.<DeleteAccountResponse>mainAsync())
                .subscribe(new Action1<DeleteAccountResponse>() {
                    @Override
                    public void call(DeleteAccountResponse deleteAccountResponse) {
                        LogUtils.d("report success deleteAccountResponse  : " + deleteAccountResponse);
                        // A null reply is treated as a network failure, and the form stays open
                        // for another try.
                        if(deleteAccountResponse == null) {
                            ToastUtils.showShort("投诉举报失败，请检查网络");
                            return;
                        }
                        // Both branches show the server's message; only success closes the screen,
                        // so a rejected report keeps the typed inputs.
                        if(deleteAccountResponse.isSuccess()) {
                            ToastUtils.showShort(deleteAccountResponse.getMsg());
                            finish();
                        } else {
                            ToastUtils.showShort(deleteAccountResponse.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; no toast appears and the form stays open.
                        LogUtils.d("deleteAccount throwable : " + throwable);
                    }
                });
    }
}
