/*
 * Hosts a web page inside a fragment: it builds a BridgeWebView in code, configures it, loads a
 * URL given at construction (or read back from the fragment arguments) and shows the title bar
 * parts chosen by a ShowHeadType. Every link the page follows passes through the WebViewClient,
 * which parses it with UrlHelper; links without operation parameters, or whose operation targets
 * "webview", load in place and refresh the header, while all others go to Router and are cancelled
 * in the WebView. The back button and the close button share one path (setFinish, then goBack,
 * then setCloseAll), which walks WebView history before finishing the activity. Full-screen video
 * moves the WebView out of its container and back again, restyling the status bar each time.
 * Events arrive only while the fragment is registered with EventBus between onStart and onStop:
 * login changes re-sync cookies, and reload events load a forced URL.
 */
package com.valdelio.ebooksystem.ui.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.common.UrlHelper;
import com.valdelio.ebooksystem.event.ReLoadWebView;
import com.valdelio.ebooksystem.event.UserLoginStateChangeEvent;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.qrcode.recognize.QRCodeRecognizer;
import com.valdelio.ebooksystem.ui.main.MainActivity;
import com.valdelio.ebooksystem.ui.web.jsbridge.BridgeWebView;
import com.valdelio.ebooksystem.utils.NetStatusUtil;
import com.valdelio.ebooksystem.utils.WebUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionOwner;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonWebPageFragment extends Fragment  implements View.OnLongClickListener,ImmersionOwner {

    /**
     * Tag used when logging errors in updateWebView.
     */
    protected  String TAG = CommonWebPageFragment.class.getSimpleName();

    /**
     * Page name passed to the analytics page-end call in onPause.
     */
    protected  String TAG_CH = "common_web_page_fragment";

    @Bind(R.id.include_top_back_true)
    ImageView back;
    @Bind(R.id.top_center_tv)
    TextView titleTv;
    @Bind(R.id.close_all)
    ImageView closeAll;
    @Bind(R.id.titleBar)
    RelativeLayout titleBar;

    @Bind(R.id.webview_container)
    FrameLayout webViewContainer;

    @Bind(R.id.webview_container_parent)
    FrameLayout webViewContainerParent;

    /**
     * Created in initView rather than inflated, so it stays null until onCreateView runs and is
     * set back to null in onDestroy.
     */
    private BridgeWebView mWebView = null;

    /**
     * The header type, URL and back type are set directly by getInstance and also mirrored into
     * the arguments; onCreateView reads the arguments only when currentUrl is still null.
     */
    private UrlOperation.ShowHeadType currentShowTitleBar;
    private String currentUrl;
    private String goBackType;
    private QRCodeRecognizer qrCodeRecognizer;

    private View customView = null;
    /**
     * Chooses between the black full-screen and the white normal status bar style in
     * initImmersionBar.
     */
    private boolean isFullScreen ;

    private void  setFullScreen(){
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Masks FLAG_FULLSCREEN off the current window attributes and writes them back, then clears
     * FLAG_LAYOUT_NO_LIMITS, so the window lays out normally again after the custom view closes.
     */
    private void  quitFullScreen(){
        final WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    }

    /**
     * Installed on the WebView in initView; its custom-view callbacks move mWebView between
     * webViewContainer and webViewContainerParent.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {

        // 设置网页标题
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // The title bar follows each page title; goBack also writes the previous entry's title
            // before navigating.
            titleTv.setText(title);
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        /**
         * 询问用户是否允许网页的定位请求
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            // The dialog cannot be dismissed without a choice, and the third callback argument
            // false means the answer is not retained, so the page asks again on its next location
            // request.
            new AlertDialog.Builder(getActivity())
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setCancelable(false)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        /**
         *  新窗口在当前 WebView 中打开
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Hands the same mWebView back through the transport, so a page that opens a new
            // window loads it in the current view; returning true reports that the window was
            // supplied.
            WebView.WebViewTransport transport = ((WebView.WebViewTransport) resultMsg.obj);
            transport.setWebView(mWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // mWebView is removed from its parent first so the full-screen view fills
            // webViewContainerParent alone; isFullScreen is set before initImmersionBar so the
            // black full-screen style is applied.
            super.onShowCustomView(view, callback);
            isFullScreen = true;
            ((ViewGroup)mWebView.getParent()).removeView(mWebView);
            webViewContainerParent.addView(view);
            webViewContainerParent.setVisibility(View.VISIBLE);
            customView = view;
            initImmersionBar();
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();

            // The flag is cleared even when no custom view was shown.
            isFullScreen = false;

            // Without a custom view mWebView was never detached, and adding it to webViewContainer
            // again while it still has a parent would throw.
            if(customView == null){
                return;
            }

            // Removes the full-screen view so only the original container holds the WebView again.
            webViewContainerParent.removeAllViews();

            webViewContainer.addView(mWebView);
            webViewContainerParent.setVisibility(View.GONE);
            customView=null;

            // Window flags are restored before initImmersionBar re-applies the white status bar
            // with dark text.
            quitFullScreen();
            initImmersionBar();
        }
    };

    public static CommonWebPageFragment newInstance() {
        // Uses the HIDE header type and a fixed start page; refresh compares against this same
        // address.
        return  getInstance(UrlOperation.ShowHeadType.HIDE, "https://quiz.example/index.php?c=tiku_ctrl&m=show_top_page#");
    }

    public static CommonWebPageFragment getInstance(UrlOperation.ShowHeadType showTitle, String url) {
        return  getInstance(showTitle, url, null);
    }

    /**
     * A null goBackType means closing only finishes the activity; the argument keys here must
     * match those read in onCreateView.
     */
    public static CommonWebPageFragment getInstance(UrlOperation.ShowHeadType showTitle, String url, String goBackType) {
        CommonWebPageFragment fragment = new CommonWebPageFragment();
        fragment.currentShowTitleBar = showTitle;
        fragment.currentUrl = url;
        fragment.goBackType = goBackType;
        Bundle args = new Bundle();
        args.putSerializable("need_titlebar", showTitle);
        args.putString("url", url);
        args.putString("go_back_type", goBackType);
        fragment.setArguments(args);
        return  fragment;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if(!hidden){
            newInstance();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.common_web_page_fragment, container, false);

        // Views must be bound before initView, because initHeaderView and the WebView container
        // use the bound fields.
        ButterKnife.bind(this, view);

        // a fragment that the system recreates has only its arguments
        if (currentUrl == null && getArguments() != null) {
            currentShowTitleBar = (UrlOperation.ShowHeadType) getArguments().getSerializable("need_titlebar");
            currentUrl = getArguments().getString("url");
            goBackType = getArguments().getString("go_back_type");
        }
        initView(currentUrl, currentShowTitleBar);

        // Used by onLongClick and stopped in onDestroyView.
        qrCodeRecognizer = new QRCodeRecognizer(getActivity(), true);

        return  view;

    }

    private void initView(String url, UrlOperation.ShowHeadType showTitleType) {
        // Cookies are synced before the first loadUrl at the end of this method so the initial
        // request carries them.
        syncCookies();

        initHeaderView(url, showTitleType);

        // Built in code with both the context and the activity, then placed in the container that
        // onHideCustomView re-adds it to.
        mWebView = new BridgeWebView(this.getContext(),getActivity());

        webViewContainer.addView(mWebView);

        //支持屏幕缩放
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        //获取网页图片
        webSettings.setLoadsImagesAutomatically(true);

        //安卓5.0以上的, 支持HTTP 和 HTTPS 混合访问
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed HTTP and HTTPS content is allowed in compatibility mode only from API 21,
            // where this setting exists.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        enableSavingData(webSettings);

        enableMultiWindows(webSettings);

        // JavaScript is enabled before the bridge object is exposed to page scripts under the name
        // "bridgeAndroid".
        webSettings.setJavaScriptEnabled(true);

        mWebView.addJavascriptInterface(new WebAppInterface(getActivity()), "bridgeAndroid");

        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);

        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // 长按事件监听
        mWebView.setOnLongClickListener(this);

        // Loading happens only after all settings and both clients are installed, so the first
        // page already uses them.
        mWebView.loadUrl(url);

        JsbridgeHandler.getInstance(this.getActivity(), this.getContext(),mWebView);
    }

    /**
     * A sticky subscription is delivered again on each registration in onStart, so cookies match
     * the latest login state even if the event was posted while the fragment was stopped.
     */
    @Subscribe(sticky = true)
    public void onEvent(UserLoginStateChangeEvent event) {
        this.syncCookies();
    }

    /**
     * Reloads only when the current page is the start page, compared case-insensitively after
     * trimming; on any other page, or before the WebView exists, it does nothing.
     */
    public void refresh() {
        if (this.mWebView == null) {
            return;
        }
        if(mWebView.getUrl().trim().equalsIgnoreCase("https://quiz.example/index.php?c=tiku_ctrl&m=show_top_page#")){
            this.mWebView.reload();
        }
    }

    /**
     * These suffixes persist between calls and are only overwritten when the URL is at least three
     * or four characters long.
     */
    private String lastThreeChars = "";
    private String lastFourChars = "";

    /**
     * A null type is treated as SHOW_ALL. Example: for "…/photo.png" the last three characters are
     * "png", so the title bar is hidden whatever the type; for "…/photo.jpeg" the last four,
     * "jpeg", give the same result.
     */
    private void initHeaderView(String url, UrlOperation.ShowHeadType showTitleType) {
        if(showTitleType==null) {
            showTitleType = UrlOperation.ShowHeadType.SHOW_ALL;
        }
        switch (showTitleType){
            case HIDE:
                titleBar.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                closeAll.setVisibility(View.GONE);
                titleTv.setVisibility(View.GONE);
                break;
            case SHOW_ALL:
                titleBar.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
                closeAll.setVisibility(View.VISIBLE);
                titleTv.setVisibility(View.VISIBLE);
                break;
            case SHOW_BACK_AND_TITLE:
                titleBar.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
                closeAll.setVisibility(View.GONE);
                titleTv.setVisibility(View.VISIBLE);
                break;
            case SHOW_TITLE_AND_CLOSE:
                titleBar.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                closeAll.setVisibility(View.VISIBLE);
                titleTv.setVisibility(View.VISIBLE);
                break;
            case SHOW_TITLE:
                titleBar.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                closeAll.setVisibility(View.GONE);
                titleTv.setVisibility(View.VISIBLE);
                break;
        }
        // The length checks keep substring from running with a negative start index on short URLs.
        if (url.length()>=3) {
            lastThreeChars = url.substring(url.length() - 3, url.length());
        }
        if (url.length()>=4) {
            lastFourChars = url.substring(url.length() - 4, url.length());
        }
        // 图片地址不显示标题栏
        if ("jpg".equals(lastThreeChars)||"png".equals(lastThreeChars)||"jpeg".equals(lastFourChars)) {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * The cache mode is fixed once, at setup: network-first when connected, cache-first when
     * offline.
     */
    private void enableSavingData(WebSettings mWebSettings) {    //此方法启用webview开启缓存功能
        if (NetStatusUtil.isConnected(getActivity().getApplicationContext())) {  //判断网络可以使用的情况
            mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //没有网络使用缓存数据加载
        }
        mWebSettings.setDomStorageEnabled(true);    //开启dom缓存关键步骤
        mWebSettings.setDatabaseEnabled(true);  //开启数据库缓存
        mWebSettings.setAppCacheEnabled(true);    //设置enableAppCache属性
        // The application cache directory becomes the app cache path, and the user agent comes
        // from WebUtil.
        String appCachePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        mWebSettings.setUserAgentString(WebUtil.getUserAgent());
         mWebSettings.setAppCachePath(appCachePath);    //设置appCache的缓存路径
    }


    /**
     * Separate windows are not supported, while scripts may still open windows without a user
     * gesture.
     */
    private void enableMultiWindows(WebSettings mWebSettings) {
        mWebSettings.setSupportMultipleWindows(false);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }


    /**
     * Shared by the back icon and the hardware back key: history navigation if possible, otherwise
     * the same path as the close button.
     */
    @OnClick(R.id.include_top_back_true)
    public void setFinish(){
        if(mWebView.canGoBack()) {
            goBack();
        }

        else{
            setCloseAll();
        }
    }

    /**
     * The previous history entry is read before goBack so the header and title can be set for it.
     * Example: at index 2, entry 1's URL is parsed and its head type applied; at index 0 the
     * fragment closes instead.
     */
    private void goBack(){
        WebBackForwardList history=mWebView.copyBackForwardList();
        if(history.getCurrentIndex()>0){

            String lastUrl =  history.getItemAtIndex(history.getCurrentIndex()-1).getUrl();

            String lastTitle = history.getItemAtIndex(history.getCurrentIndex() - 1).getTitle();

            UrlOperation urlOperation = UrlHelper.getParams(lastUrl);

            if(urlOperation == null){
                // An empty URL skips the suffix update, so the image check uses the suffixes kept
                // from the last longer URL.
                initHeaderView("", null);
            } else {
                initHeaderView("",urlOperation.getIs_show_head());
            }

            // An empty or null title becomes "", which clears the title text.
            lastTitle = TextUtils.isEmpty(lastTitle)? "" : lastTitle;

            titleTv.setText(lastTitle);

            mWebView.goBack();
        }else{
            setCloseAll();
        }
    }



    @OnClick(R.id.close_all)
    public void setCloseAll(){
        // The back type comparison ignores case; when it matches BACK_TO_MAIN, MainActivity is
        // started before this activity finishes.
        if (goBackType != null && goBackType.equalsIgnoreCase(Router.GoBackType.BACK_TO_MAIN.getType())) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            getActivity().startActivity(intent);
        }
        getActivity().finish();
    }

    /**
     * Last URL received from a ReLoadWebView event; it is kept after loading, so a later
     * updateWebView reloads it again.
     */
    private String forceUrl;
    /**
     * Delivered on the main thread, and only while registered between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadWebView(ReLoadWebView reLoadWebView) {
        forceUrl = reLoadWebView.reLoadUrl;
        updateWebView();
    }



    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Does nothing when no non-empty forced URL exists; otherwise the load is posted to the
     * WebView's queue, and cookies are synced just before it runs. Exceptions on either side are
     * logged, not thrown.
     */
    public void updateWebView() {
        try {
            String fullUrl = null;

            if (forceUrl != null) {
                fullUrl = forceUrl;
            }

            //如果为空，则不做处理
            if (fullUrl == null || fullUrl.length() <= 0) {
                return;
            } else {
               final String finalFullUrl = fullUrl;
               mWebView.post(new Runnable() {
                                  @Override
                                  public void run() {
                                      try {
                                          if (finalFullUrl == null || finalFullUrl.length() <= 0) {
                                              return;
                                          }
                                          CommonWebPageFragment.this.syncCookies();
                                          mWebView.loadUrl(finalFullUrl);
                                      } catch (Exception ex) {
                                        Log.e(TAG, "[updateWebView] error",ex);
                                      }
                                  }
                              }
               );
            }
        } catch (Exception ex) {
            Log.e(TAG, "[updateWebView] error",ex);
        }
    }

    /**
     * Installed in initView; every URL the page navigates to is checked here, and the header is
     * updated to match it.
     */
    WebViewClient webViewClient = new WebViewClient() {


        //关于WebView拦截 URL
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            UrlOperation urlOperation = UrlHelper.getParams(url);
            // Recorded before any branch, including links that are handed off and never load here.
            currentUrl = url;

            // Payment links with this scheme are passed to the system as an ACTION_VIEW intent and
            // always consumed, even if starting the activity fails.
            if(url.startsWith("weixin://wap/pay?") )
            {
                try{
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    getActivity().startActivity(intent);
                }catch (Exception ex){

                }
                return  true;
            }

            // Returning the superclass result lets the WebView load the URL itself.
            if(urlOperation == null) {
                initHeaderView(url,null);
                return super.shouldOverrideUrlLoading(view, url);
            } else if(urlOperation.getTarget() && "webview".equals(urlOperation.getTn())) {
                initHeaderView(url, urlOperation.getIs_show_head());
                return super.shouldOverrideUrlLoading(view, url);
            }else{

                // The URL without its parameters names the action Router performs; returning true
                // stops the WebView from loading it.
                String actionName = UrlHelper.getPureUrl(url);

                Router router = new Router(actionName,urlOperation);

                router.action(CommonWebPageFragment.this.getActivity());
                return true;
            }


        }


        @Override
        public void onPageFinished(WebView view, String url) {
            CookieManager.getInstance().getCookie(url);
            super.onPageFinished(view, url);
        }

    };

    @Override
    public void onStop() {
        super.onStop();
        // Matches the registration in onStart, so no events arrive while the fragment is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLazyBeforeView() {

    }

    @Override
    public void onLazyAfterView() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }


    @Override
    public void onPause() {
        super.onPause();

        // Closes the analytics page record under TAG_CH.
        MobclickAgent.onPageEnd(TAG_CH);

    }

    /**
     * Called by the host with a key code: volume keys adjust the music stream and show the system
     * volume UI, back goes to setFinish, and other codes are ignored.
     */
    public void myOnKeyDown(int keyCode)
    {
        AudioManager mAudioManager = (AudioManager)
                getActivity().getSystemService(Context.AUDIO_SERVICE);

        switch (keyCode){
            case  KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case  KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case  KeyEvent.KEYCODE_BACK:
                setFinish();
                break;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // A blank page is loaded and history cleared before the WebView is detached and
            // destroyed; setting the field to null makes refresh return early afterwards.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
    }


    @Override
    public void onDestroyView() {
        // The recognizer is stopped before the views are unbound.
        qrCodeRecognizer.stop();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Copies the app's login cookies to the WebView cookie store through WebUtil; called before
     * each load and on login changes.
     */
    public void syncCookies() {
        WebUtil.syncWebViewCookies(getActivity());
    }




    /**
     * Only a long press on an image with a non-empty source starts QR recognition on the WebView's
     * rendered content; returning false leaves the event unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {

        WebView.HitTestResult result = mWebView.getHitTestResult();

        int type = result.getType();

        // 长按图片时识别二维码
        if(type == WebView.HitTestResult.IMAGE_TYPE)
        {
            String imageUrl = result.getExtra();

            if(imageUrl != null && !imageUrl.isEmpty()){
                qrCodeRecognizer.recognizeByView(mWebView);
            }
        }

        return false;
    }

    @Override
    public boolean immersionBarEnabled() {
        // Returns false for every call, while initImmersionBar is still called directly from the
        // custom-view callbacks.
        return false;
    }

    @Override
    public void initImmersionBar() {
        // Full screen uses a black bar with light text, and normal mode a white bar with dark
        // text.
        if(isFullScreen) {
            ImmersionBar.with(this).statusBarColor(R.color.black).statusBarDarkFont(false).fullScreen(true).init();
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        }
    }
}
