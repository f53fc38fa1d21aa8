/*
 * Runs the user-center tab: it shows the signed-in user's avatar and nickname, a text line from
 * the server, the number of expiring coupons, an update badge, a message bubble and two
 * notification switches, and it sends taps on to other screens. Each time the tab becomes visible,
 * initData requests the user-center data and the coupon count through ZaxueService. The
 * user-center result is stored in the static userCenterData, and userIsSign derives the static
 * isSign flag from it. Most click handlers branch on isSign and read URLs from userCenterData. A
 * signed-out user gets a toast and is routed to the user-info page. Sticky EventBus events for a
 * login change, a logout and the message bubble update the same state, and onResume sets the
 * switches from the system notification setting and a stored preference.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.dialog.DeleteAccountDialog;
import com.valdelio.ebooksystem.event.MessageCenterBubbleShow;
import com.valdelio.ebooksystem.event.MyBubbleCheck;
import com.valdelio.ebooksystem.event.UserLoginStateChangeEvent;
import com.valdelio.ebooksystem.event.UserLogoutEvent;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.qrcode.scan.ui.QRCodeScanActivity;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.test.TestActivity;
import com.valdelio.ebooksystem.ui.BaseFragment;
import com.valdelio.ebooksystem.ui.coupon.ExpireCard;
import com.valdelio.ebooksystem.ui.customer.ChatLoginActivity;
import com.valdelio.ebooksystem.ui.messageCenter.MessageCenterActivity;
import com.valdelio.ebooksystem.utils.NotificationUtil;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.ScreenUtils;
import com.valdelio.ebooksystem.utils.SharedPrefUtils;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.valdelio.ebooksystem.utils.checkApp.UpdateAgent;
import com.valdelio.ebooksystem.video.live.tencent.TCConstants;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.model.DeleteAccountResponse;
import com.valdelio.ebooksystem.xinge.bean.XGPushInfo;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class UserCenterFragment extends BaseFragment {
    /**
     * Holds the last getUserCenter result and is null until the first one arrives. Because it is
     * static, every instance shares it and it survives recreation of the fragment. Handlers that
     * read it without a null check run inside try blocks that log any exception.
     */
    public static UserCenterData userCenterData;
    private final String TAG = UserCenterFragment.class.getSimpleName();

    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.motivationalWorld)
    TextView motivationalWorld;
    @Bind(R.id.userCenterBubble)
    ImageView userCenterBubble;
    @Bind(R.id.userCenterExpireCardNum)
    TextView userCenterExpireCardNum;
    @Bind(R.id.checkUpdateState)
    ImageView checkUpdateState;
    @Bind(R.id.currentVersion)
    TextView currentVersion;
    @Bind(R.id.top)
    TextView top;
    @Bind(R.id.test_layout)
    LinearLayout testLayout;

    /**
     * Sign-in state that every click handler gates on. It is static, so it survives recreation of
     * the fragment. It is set from a getUserCenter result and cleared on logout, and stays false
     * until a result arrives.
     */
    public static boolean isSign;
    public static final String GO_TAG = "go_tag";
    public static final String SELECT_TAG = "select_tag";
    public static final String ABOUT_US = "about_us";
    public static final String MANGET_CARD = "manger_card";

    @Bind(R.id.iv_notification_switch)
    ImageView mNotificationSwitchView;
    @Bind(R.id.rl_notification_switch)
    RelativeLayout mNotificationRelativeLayout;

    @Bind(R.id.iv_my_notification_switch)
    ImageView mMyNotificationSwitchView;
    @Bind(R.id.rl_my_notification_switch)
    RelativeLayout mMyNotificationRelativeLayout;
    @Bind(R.id.rl_my_notification_tag)
    RelativeLayout mMyTagRelativeLayout;


    public static UserCenterFragment newInstance() {
        return new UserCenterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound fields are used right after init, so they are only set if init binds the views
        // of v.
        View v = inflater.inflate(R.layout.fragment_user_center, container, false);
        super.init(this, true, true, v);
        currentVersion.setText(getVersionName());
        // The test entry starts hidden, and nothing else in this class shows it again.
        testLayout.setVisibility(View.GONE);
        // Sets the top view's height to the status bar height, so it takes up that much space at
        // the top of the layout.
        top.setHeight(ScreenUtils.getStatusBarHeight(getActivity()));
        // Loads data as soon as the view exists. onVisible touches bound views, so it must come
        // after init.
        onVisible();
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This switch only opens the system notification settings. Its selected state is read back
        // from the real setting in onResume when the user returns.
        mNotificationRelativeLayout.setOnClickListener(v -> NotificationUtil.startNotificationSetting(getActivity()));
        // Toggles the stored IS_PRIVACY_AGREE flag together with the switch's selected state and
        // the tag row's visibility. onResume reads the same key, so the view matches the
        // preference. For example, a selected switch becomes unselected, false is stored and the
        // tag row becomes GONE.
        mMyNotificationRelativeLayout.setOnClickListener(v -> {
            if (mMyNotificationSwitchView.isSelected()) {
                mMyNotificationSwitchView.setSelected(false);
                SharedPrefUtils.getInstance().putBoolean("IS_PRIVACY_AGREE", false);
                mMyTagRelativeLayout.setVisibility(View.GONE);
            } else {
                mMyNotificationSwitchView.setSelected(true);
                SharedPrefUtils.getInstance().putBoolean("IS_PRIVACY_AGREE", true);
                mMyTagRelativeLayout.setVisibility(View.VISIBLE);
            }
        });
        mMyTagRelativeLayout.setOnClickListener(v -> startActivity(new Intent(getActivity(), TagActivity.class)));
    }


    @Override
    public void onVisible() {
        super.onVisible();
        initData();
        userCenterBubble.setVisibility(XGPushInfo.showBubble() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Starts two independent requests and posts a sticky MyBubbleCheck between them. Neither
     * callback depends on the other, and the order they arrive in is not fixed.
     */
    private void initData() {
        ZaxueService.getUserCenter().compose(RxUtil.mainAsync())
                .subscribe(new Action1<UserCenterData>() {
                    @Override
                    public void call(UserCenterData userCenter) {
                        // This assignment has to come before setTelPhone, which reads the static
                        // field.
                        UserCenterFragment.this.userCenterData = userCenter;
                        // userIsSign also redraws the avatar and nickname, so this one call
                        // updates the UI and sets the flag.
                        isSign = userIsSign(userCenter);
                        setTelPhone();
                        // This class only ever makes the badge visible, so once it is shown it
                        // stays until the view is recreated.
                        if (userCenter.hasUpdate()) {
                            checkUpdateState.setVisibility(View.VISIBLE);
                        }
                        motivationalWorld.setText(userCenter.getMark_words());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // After a failure, userCenterData and isSign keep their previous values,
                        // so the click handlers act on the last known state.
                        Log.e(TAG, "[getUserCenter] error", throwable);
                    }
                });

        // Posted sticky, so a subscriber that registers later still receives it; this class has no
        // handler for it.
        EventBus.getDefault().postSticky(new MyBubbleCheck());

        ZaxueService.getExpireCard().compose(RxUtil.mainAsync())
                .subscribe(new Action1<ExpireCard>() {
                    @Override
                    public void call(ExpireCard expireCard) {
                        // A count of zero or less hides the line with INVISIBLE, which keeps its
                        // space in the layout. A count of 3, for example, shows the message with 3
                        // inserted.
                        if (expireCard.getExpire_card_num() > 0) {
                            userCenterExpireCardNum.setText("您有" + expireCard.getExpire_card_num() + "张优惠券即将到期");
                            userCenterExpireCardNum.setVisibility(View.VISIBLE);
                        } else {
                            userCenterExpireCardNum.setVisibility(View.INVISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "[getExpireCard] error", throwable);
                    }
                });
    }

    /**
     * Saves the call-center number to preferences so customerServiceByPhone can read it later. It
     * needs userCenterData to be set first.
     */
    private void setTelPhone(){
        SharedPreferenceUtil.setTelPhone(UserCenterFragment.userCenterData.getCall_center());
    }


    @OnClick(R.id.settings)
    public void settings(){
        try {
            Intent intent = new Intent(getActivity(),SettingsActivity.class);
            intent.putExtra("about_us_url",userCenterData.getAbout_us_url());
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "[settings] error", e);
        }
    }

    //消息中心
    @OnClick(R.id.messageCenter)
    public void setMessageCenter(){
        startActivity(new Intent(getActivity(), MessageCenterActivity.class));
    }

    //客户中心
    @OnClick(R.id.customerCenter)
    public void customerCenter(){
        // When signed out, the toast always shows, but the route to the user-info page opens only
        // when the data and its URL are present. When signed in, ChatLoginActivity is launched and
        // any exception it throws is logged.
        if (!isSign){
            App.showToast("请先登录", App.ToastPosition.BOTTOM, Toast.LENGTH_LONG);
            if (userCenterData != null && userCenterData.getUser_info_url() != null)
            new Router(userCenterData.getUser_info_url(), userCenterData.getUser_info_url_op())
                    .setHeadType(UrlOperation.ShowHeadType.HIDE)
                    .action(getActivity());
        }else {
            try {
                ChatLoginActivity.launch(getActivity());
            } catch (Exception e) {
                Log.e(TAG, "[customCenter] error", e);
            }
        }
    }

    @OnClick(R.id.customerService)
    public void customerServiceByPhone() {
        // The number exists only after at least one successful getUserCenter has called
        // setTelPhone. If it is empty or missing, the tap does nothing. ACTION_VIEW with a tel:
        // URI opens the dialer with the number filled in and does not place the call.
        String telPhone = SharedPreferenceUtil.getTelPhone();
        if (TextUtils.isEmpty(telPhone)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"+telPhone));
        startActivity(intent);
    }

    @OnClick(R.id.report)
    @SuppressWarnings("unused")
    public void onReportClicked() {
        // Uses the same sign-in check and fallback route as customerCenter.
        if (!isSign){
            App.showToast("请先登录", App.ToastPosition.BOTTOM, Toast.LENGTH_LONG);
            if (userCenterData != null && userCenterData.getUser_info_url() != null)
            new Router(userCenterData.getUser_info_url(), userCenterData.getUser_info_url_op())
                    .setHeadType(UrlOperation.ShowHeadType.HIDE)
                    .action(getActivity());
        }else {
            startActivity(new Intent(getActivity(), ReportActivity.class));
        }
    }


    @OnClick(R.id.myCoupons)
    public void myCoupons(){
        try {
            if (isSign){
                TCConstants.IS_BOO=true;
                // The route to the coupon page uses the fixed UrlOperation "manage_card_page"
                // instead of one taken from the response.
                new Router(userCenterData.getManage_card_url(), new UrlOperation("manage_card_page")).action(getActivity());
            }else {
                App.showToast("请先登录", App.ToastPosition.BOTTOM, Toast.LENGTH_LONG);
                // There is no null check here. If userCenterData is missing, this throws after the
                // toast has shown, and the catch logs it.
                new Router(userCenterData.getUser_info_url(), userCenterData.getUser_info_url_op())
                        .setHeadType(UrlOperation.ShowHeadType.HIDE)
                        .action(getActivity());
            }
        } catch (Exception e) {
            Log.e(TAG, "[myCoupons] error", e);
        }
    }

    @OnClick(R.id.myOrder)
    public void myOrder(){
        try {
            if (isSign){
                // The order URL and its operation both come from the last getUserCenter result.
                new Router(userCenterData.getUser_order_url(), userCenterData.getUser_order_url_op()).action(getActivity());
            }else {
                App.showToast("请先登录", App.ToastPosition.BOTTOM, Toast.LENGTH_LONG);
                new Router(userCenterData.getUser_info_url(), userCenterData.getUser_info_url_op())
                        .setHeadType(UrlOperation.ShowHeadType.HIDE)
                        .action(getActivity());
            }
        } catch (Exception e) {
            Log.e(TAG, "[myOrder] error", e);
        }
    }

    @OnClick({R.id.avatar, R.id.userInfo})
    public void showUserInfo(){
        try {
            // Routes to the user-info page whatever the value of isSign. This is the same route
            // the other handlers use when the user is signed out.
            new Router(userCenterData.getUser_info_url(), userCenterData.getUser_info_url_op())
                    .setHeadType(UrlOperation.ShowHeadType.HIDE)
                    .action(getActivity());
        } catch (Exception e) {
            Log.e(TAG, "[showUserInfo] error", e);
        }
    }

    @OnClick(R.id.aboutUs)
    public void setAboutUs() {
        try {
            Intent intent = new Intent(getActivity(), AboutUsActivity.class);
            // Passes about_us_url in the same way settings does. A null userCenterData is caught
            // and logged.
            intent.putExtra("about_us_url", userCenterData.getAbout_us_url());
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "[setAboutUs] error", e);
        }

    }

    //二维码扫描
    @OnClick(R.id.qrCodeScan)
    public void showSaoYiSao() {
        Intent intent = new Intent(getActivity(), QRCodeScanActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.checkBox)
    public void setCheckUpdateState() {
        // Starts an update check through UpdateAgent each time the view is tapped.
        UpdateAgent.checkUpdate(null, true);
    }

    @OnClick(R.id.test_layout)
    public void showTestActivity() {
        Intent intent = new Intent(getActivity(), TestActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.tv_delete_account)
    public void deleteAccountClicked() {
        showDeleteAccountDialog();
    }

    /**
     * Created lazily on the first tap and then reused for later taps.
     */
    private DeleteAccountDialog mDeleteAccountDialog;

    @Override
    public String getUMTag() {
        return "my";
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserLoginStateChangeEvent event) {
        initData();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserLogoutEvent event) {
        // Runs userIsSign on an empty response with a null status, which resets the avatar and
        // nickname to the signed-out look. It clears isSign but keeps the static userCenterData,
        // whose login page URL the click handlers still use.
        UserCenterData userCenterData = new UserCenterData();
        userCenterData.setStatus(null);
        isSign = userIsSign(userCenterData);
        // Removing the event means a later registration does not reset the UI again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageCenterBubbleShow event) {
        userCenterBubble.setVisibility(event.show ? View.VISIBLE : View.INVISIBLE);
    }

    // status "0" means the user is signed in
    private boolean userIsSign(UserCenterData userCenter){
        // Any status other than "0", including null, counts as signed out. Both branches redraw
        // the avatar through Picasso, and the signed-out branch also hides the nickname.
        if (userCenter.getStatus()!=null&&"0".equals(userCenter.getStatus())){
            Picasso.with(getActivity()).load(R.mipmap.ic_default_avatar)
                    .into(avatar);
            nickname.setVisibility(View.VISIBLE);
            nickname.setText(userCenter.getNick_name());
            return true;
        }else {
            Picasso.with(getActivity()).load(R.mipmap.ic_sign_avatar)
                    .into(avatar);
            nickname.setVisibility(View.INVISIBLE);
            return false;
        }
    }

    public void showDeleteAccountDialog() {
        // The same dialog instance is reused, and the listener is set again after tryShow on every
        // call.
        if (mDeleteAccountDialog == null) {
            mDeleteAccountDialog = new DeleteAccountDialog();
        }
        mDeleteAccountDialog.tryShow(getChildFragmentManager());
        mDeleteAccountDialog.setOnClickListener(new DeleteAccountDialog.OnClickedListener() {
            @Override
            public void onAgreeClicked() {
                // Sends the delete request. On success it shows the server message, calls save on
                // a new UserInfo and posts a sticky UserLogoutEvent marked as a deletion, which
                // this fragment's own logout handler picks up to reset its UI.
                ZaxueService.deleteAccount().compose(RxUtil.mainAsync())
                        .subscribe(new Action1<DeleteAccountResponse>() {
                            @Override
                            public void call(DeleteAccountResponse deleteAccountResponse) {
                                LogUtils.d("deleteAccount success deleteAccountResponse  : " + deleteAccountResponse);
                                // A null response gets the network-failure toast. A response that
                                // is not successful shows the server's message, and local state is
                                // left unchanged.
                                if (deleteAccountResponse == null) {
                                    ToastUtils.showShort("注销账户失败，请检查网络");
                                } else {
                                    if (deleteAccountResponse.isSuccess()) {
                                        ToastUtils.showShort(deleteAccountResponse.getMsg());
                                        new UserInfo().save();
                                        UserLogoutEvent userLogoutEvent = new UserLogoutEvent();
                                        userLogoutEvent.setDeleteAccount(true);
                                        EventBus.getDefault().postSticky(userLogoutEvent);
                                    } else {
                                        ToastUtils.showShort(deleteAccountResponse.getMsg());
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Errors are only logged at debug level, and the user sees no
                                // toast.
                                LogUtils.d("deleteAccount throwable : " + throwable);
                            }
                        });


            }

            @Override
            public void onNotAgreeClicked() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mNotificationSwitchView.setSelected(NotificationUtil.isNotificationEnabled(getContext()));
        if (SharedPrefUtils.getInstance().getBoolean("IS_PRIVACY_AGREE")) {
            mMyTagRelativeLayout.setVisibility(View.VISIBLE);
            mMyNotificationSwitchView.setSelected(true);
        } else {
            mMyTagRelativeLayout.setVisibility(View.GONE);
            mMyNotificationSwitchView.setSelected(false);
        }
    }

    private String getVersionName() {
        return "当前版本1.0.0.9";
    }
}
