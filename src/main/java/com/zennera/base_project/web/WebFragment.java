/*
 * Hosts an H5 page in a WebView built in code and links it to the app through a JavaScript bridge
 * and EventBus messages. setWebTransportModel turns the incoming model into the final url and a
 * Referer header map. initData may swap in a cached local copy of the page and loads the list of
 * refresh triggers. initView builds the WebView and loads the url, setView configures it, and the
 * WebViewClient and WebChromeClient feed loading state, titles and file picks back to the host.
 * The url, pageUrl, isRefresh and uploadMessage fields are shared by the clients, the bridge and
 * the lifecycle callbacks.
 */
package com.zennera.base_project.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zennera.base_project.R;
import com.quararen.json.JsonUtil;
import com.quararen.logger.LogUtil;
import com.quararen.switchenv.EnvType;
import com.quararen.switchenv.SwitchEnvHelper;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.AppCache;
import com.quararen.ut.AppUtil;
import com.quararen.ut.MainThreadHelper;
import com.quararen.ut.SpUtil;
import com.galmeto.base.BaseApplication;
import com.galmeto.base.SimpleBaseFragment;
import com.galmeto.base.bean.RechargeType;
import com.galmeto.base.bean.UserInfo;
import com.galmeto.base.bean.WebTransportModel;
import com.galmeto.base.bean.event.EventBanned;
import com.galmeto.base.bean.event.MessageEvent;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.utils.Utility;
import com.galmeto.base.widget.CompatWebView;
import com.galmeto.base.widget.SimpleWebpView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 1. 公用webviews
 *    - 支付
 *    - 美颜List
 *
 */
public class WebFragment extends SimpleBaseFragment {
    /**
     * Url fragments checked against the original page url after an external app is launched from
     * it; a match sets isRefresh, so onResume reloads the page. initData may replace the whole
     * list with one read from preferences.
     */
    List<String> urlsList = new ArrayList<>();
    private WebTransportModel mWebTransportModel;
    private CompatWebView mWebView;
    private LinearLayout layoutRoot;
    private AppInterface appInterface;
    private String url = null;
    /** The page the WebView shows now; userInfo hands the user only to a page of the site that was opened. */
    private volatile String pageUrl = null;
    /**
     * Extra request headers, holding only Referer, built in setWebTransportModel and sent by
     * loadUrl on the general branch.
     */
    private Map<String, String> map;
    /**
     * Stays true until the first load of an "adorable" url, so that url is loaded at most once by
     * loadUrl.
     */
    private boolean isfisrt = true;
    private ToolbarCallBack mToolbarCallBack;
    private OverrideUrlCallBack mOverrideUrlCallBack;
    LinearLayout llLoading;
    SimpleWebpView loadWebp;
    private RelativeLayout rlClose;
    /**
     * File chooser callback kept from onShowFileChooser until onActivityResult hands the picked
     * files back to the page.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code that lets onActivityResult tell a file pick result apart from other results.
     */
    private final int REQUEST_FILE_PICKER = 30001;
    /**
     * Set in onActivityCreated; bridge methods and keyBack call get() on it without a null check,
     * so they rely on the activity still being alive.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * Decides which navigations leave the WebView, and after each page loads, pushes user data and
     * the diamond value into it.
     */
    WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A null url is left to the WebView's default handling.
            if (url == null) {
                return false;
            }

            // The host callback is asked first; a true result consumes the navigation before any
            // scheme handling below.
            if (mOverrideUrlCallBack != null) {
                if (mOverrideUrlCallBack.shouldOverrideUrlLoading(webView, url)) {
                    return true;
                }
            }

            try {
                // Payment, mail and phone schemes go to the system through ACTION_VIEW. If no
                // installed app handles the scheme, startActivity throws and the catch block below
                // shows a toast and closes the page.
                if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);//调用第三方应用
                    // The original page url decides what follows the hand-off: one of the five
                    // payment pages is closed through CLOSE_WEB, while any other page whose url
                    // contains an entry of urlsList is marked for reload when the user comes back.
                    // For example, a page on the GoldCharge url closes, and a page containing
                    // "firstRecharge" reloads in onResume.
                    if (mWebTransportModel.url.contains(WebUrlConfig.INSTANCE.getYIYUAN_PAY())) {
                        EventBus.getDefault().post(new MessageEvent("CLOSE_WEB"));
                    } else if (mWebTransportModel.url.contains(WebUrlConfig.INSTANCE.getJybuy())) {
                        EventBus.getDefault().post(new MessageEvent("CLOSE_WEB"));
                    } else if (mWebTransportModel.url.contains(WebUrlConfig.INSTANCE.getGoldCharge())) {
                        EventBus.getDefault().post(new MessageEvent("CLOSE_WEB"));
                    } else if (mWebTransportModel.url.contains(WebUrlConfig.INSTANCE.getBuyFanGroupVip())) {
                        EventBus.getDefault().post(new MessageEvent("CLOSE_WEB"));
                    } else if (mWebTransportModel.url.contains(WebUrlConfig.INSTANCE.getROOM_PAY())) {
                        EventBus.getDefault().post(new MessageEvent("CLOSE_WEB"));
                    } else {
                        for (String urs :
                                urlsList) {
                            if (mWebTransportModel.url.contains(urs)) {
                                isRefresh = true;
                            }
                        }
                    }

                    // Returning true keeps the WebView from trying to load the external scheme
                    // itself.
                    return true;
                } else if (url.startsWith("tbopen://")) {
                    // A tbopen link only shows a toast; returning false leaves it to the WebView.
                    ToastUtil.makeShortText(getContext(), "网络异常请重新连接");
                    return false;
                } else {
                    // Only on the room payment page, links to the VIP, recharge or support pages
                    // are also turned into events asking the host to open its own screens and
                    // close this one. Because false is still returned, the WebView also starts
                    // loading the link.
                    if (mWebTransportModel.url.contains(WebUrlConfig.INSTANCE.getROOM_PAY())) {
                        if (url.contains("wxvip?")) {
                            EventBus.getDefault().post(new MessageEvent("OPEN_VIP"));
                            EventBus.getDefault().post(new MessageEvent("CLOSE_WEB"));
                        } else if (url.contains("wxpay?")) {
                            EventBus.getDefault().post(new MessageEvent("OPEN_RECHARGE"));
                            EventBus.getDefault().post(new MessageEvent("CLOSE_WEB"));
                        } else if (url.startsWith("https://www.sobot.com")) {
                            EventBus.getDefault().post(new MessageEvent("OPEN_SERVICE"));
                            EventBus.getDefault().post(new MessageEvent("CLOSE_WEB"));
                        }
                    }
                    return false;
                }
            } catch (Exception e) {
                // Reached when the external app cannot be started; the page is closed after the
                // toast.
                ToastUtil.makeShortText(getContext(), "您还没有安装支付宝或者微信客户端");
                EventBus.getDefault().post(new MessageEvent("CLOSE_WEB"));
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            // Recorded when loading starts, so the userInfo bridge call compares hosts against the
            // page that is loading now rather than the first url.
            pageUrl = url;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // mWebView is set to null in onDestroy, so a late callback after teardown stops here.
            if (mWebView == null) return;
            // Called directly, not from JS: it posts to the UI thread and runs the page's global
            // login() with the current user info.
            appInterface.login();
            // A non-empty diamond value from the model is passed into the page's global load()
            // after each finished load.
            if (!(mWebTransportModel.diamond == null) && !mWebTransportModel.diamond.isEmpty()) {
                appInterface.load(mWebTransportModel.diamond);
            }
            // Defines a global invite(str) in the page that forwards to
            // window.appInterface.invite; it is injected again after every finished load because
            // navigation discards page globals.
            mWebView.loadUrl("javascript:" + "function invite(str) {window.appInterface.invite(str)}");
        }
    };


    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_web;
    }

    /**
     * Opens the room payment page with type=3 as a child dialog, carrying the anchor id and marked
     * as a recharge for lack of gift coins.
     */
    private void chongzhiH5Pay() {
        WebTransportModel webTransportModel = new WebTransportModel();
        String url = WebUrlConfig.INSTANCE.getROOM_PAY() + "?type=" + 3;
        webTransportModel.url = url;
        webTransportModel.title = mContext.getString(R.string.title_recharge);
        webTransportModel.auid = mWebTransportModel.auid;
        webTransportModel.isRecharge = true;
        webTransportModel.rechargeType = RechargeType.GiftCoinLack;
        WebDialogFragment webDialogFragment = WebDialogFragment.newInstance();
        webDialogFragment.setData(webTransportModel);
        webDialogFragment.show(getChildFragmentManager());

    }


    @Override
    @SuppressLint("CheckResult")
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (mWebTransportModel != null && mWebTransportModel.url.contains("/qyTurnTable/index.html")) {
            File flower = new File(requireActivity().getCacheDir() + "/dailygift/index.html");
            if (flower.exists()) {
                mWebTransportModel.url = "file://" + requireActivity().getCacheDir() + "/dailygift/index.html";
                url = mWebTransportModel.url;
            }
        } else if (mWebTransportModel != null && mWebTransportModel.url.contains("/com-tortenex-qi-yu-talent-show-v3.0/index.html")) {
            File file = new File(requireActivity().getCacheDir() + "/gameXX/index.html");
            if (file.exists()) {
                mWebTransportModel.url = "file://" + requireActivity().getCacheDir() + "/gameXX/index.html";
                url = mWebTransportModel.url;
            }
        }
        // Default refresh triggers: a mix of configured urls and plain substrings, matched with
        // contains().
        urlsList.clear();
        urlsList.addAll(Arrays.asList(
                WebUrlConfig.INSTANCE.getFLOWER_DRAW(),
                "dailygift/index.html",
                WebUrlConfig.INSTANCE.getPAY_PAL(),
                WebUrlConfig.INSTANCE.getVIP_MEMBER(),
                WebUrlConfig.INSTANCE.getNOBLE_MEMBER(),
                WebUrlConfig.INSTANCE.getCHARGE_MEMBER(),
                WebUrlConfig.INSTANCE.getSIGN_IN(),
                WebUrlConfig.INSTANCE.getAUTUMN_CARD(),
                "qixi2021",
                WebUrlConfig.INSTANCE.getSTAR_CARD(),
                "firstRecharge"
        ));
        // A JSON string array saved under needRefreshLists replaces the defaults completely; for
        // example ["vip","sign"] leaves exactly those two entries. An empty or missing value keeps
        // the defaults.
        String json = SpUtil.getInstance("config:app").getString("needRefreshLists", "");
        if (!TextUtils.isEmpty(json)) {
            urlsList.clear();
            urlsList = JSON.parseObject(json, new TypeReference<ArrayList<String>>() {
            });
        }
    }


    @Override
    protected void initView(View rootView) {
        // The loading animation is shown and the page area is hidden until the WebChromeClient
        // reports 100% progress.
        llLoading = rootView.findViewById(R.id.llLoading);
        loadWebp = rootView.findViewById(R.id.loadWebp);
        appInterface = new AppInterface();
        layoutRoot = rootView.findViewById(R.id.llRoot);
        rlClose = rootView.findViewById(R.id.rlClose);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent("CLOSE_WEB"));
            }
        });
        llLoading.setVisibility(View.VISIBLE);
        loadWebp.setVisibility(View.VISIBLE);
        loadWebp.loadRes(R.drawable.h5_loding);
        loadWebp.setAutoPlay(true);
        layoutRoot.setVisibility(View.INVISIBLE);
        // The WebView is created with the application context and added in code to llRoot, filling
        // it in both directions.
        mWebView = new CompatWebView(getContext().getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        layoutRoot.addView(mWebView);
        // Needs url already set by setWebTransportModel; an empty url makes loadUrl return without
        // loading.
        loadUrl();
    }

    /**
     * 初始化webView
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void setView() {
        // Lets https pages load http sub-resources in compatibility mode, on API 21 and up only.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The user agent is extended twice, here and again further down, with no separator between
        // the two tags, so it ends in ";qiyulivemeng_android".
        String ua = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(ua + ";qiyu");
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Exposes the bridge to page scripts as window.appInterface. Its @JavascriptInterface
        // methods are called on a WebView background thread, so UI work inside them is posted to
        // the main thread.
        mWebView.addJavascriptInterface(appInterface, "appInterface");
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Static flag shared by every instance: the WebView cache is cleared only on the first
        // setup after EnvironmentConfig.isFirstOpen is set.
        if (EnvironmentConfig.isFirstOpen) {
            EnvironmentConfig.isFirstOpen = false;
            mWebView.clearCache(true);
        }
        // url must be non-null here, otherwise startsWith throws; setWebTransportModel has to run
        // before setView.
        if (url.startsWith("file://")) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        mWebView.getSettings().setDomStorageEnabled(true); //开启DOM

        mWebView.getSettings().setDatabaseEnabled(true);
        // Enables the HTML application cache under a web_cacha folder in the app's cache dir.
        mWebView.getSettings().setAppCacheEnabled(true);
        String appCachePath = getContext().getCacheDir().getAbsolutePath() + File.separator + "web_cacha";
        Log.i("cachePath", appCachePath);
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setSupportZoom(true);
        // Downloads are not saved by the app; MyWebViewDownLoadListener passes them to the system.
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        // The WebView background is always transparent; a transparent model also clears the root
        // layout's background.
        if (mWebTransportModel != null && mWebTransportModel.isTrans()) {
            mWebView.setBackgroundColor(0);
            layoutRoot.setBackgroundColor(0);
        } else {
            mWebView.setBackgroundColor(0);
        }

        // Hardware layer for the WebView, and media may autoplay without a user tap.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        String mUserAgent = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(mUserAgent + "livemeng_android");

        // EventBus registration is only done for these pages, and onDestroyView unregisters under
        // the same condition, so the two conditions must stay identical. Because && binds tighter
        // than ||, the empty check guards only the XUANXIU clause.
        if (!TextUtils.isEmpty(WebUrlConfig.INSTANCE.getXUANXIU()) && url.contains(WebUrlConfig.INSTANCE.getXUANXIU())
                || url.contains("gameXX/index.html") ||
                url.contains("func/roompay") ||
                url.contains("func/wxpay")) {
            EventBus.getDefault().register(this);
        }

        mWebView.setWebViewClient(client);
        // Drives the loading overlay, passes page titles to WebActivity, and routes file input
        // elements to the system picker.
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtil.debug("onProgressChanged---> " + url + " " + newProgress);
                // At 100% the close button and animation are hidden and the page is shown. Any
                // lower value restarts the animation if it has stopped, for example when a new
                // navigation begins.
                if (newProgress == 100) {
                    rlClose.setVisibility(View.GONE);
                }
                if (newProgress == 100) {
                    loadWebp.stop();
                    llLoading.setVisibility(View.GONE);
                    layoutRoot.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.GONE);
                    loadWebp.setVisibility(View.GONE);
                } else {
                    if (!loadWebp.isRuning()) {
                        loadWebp.start();
                        llLoading.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title) && getActivity() != null) {
                    if (getActivity() instanceof WebActivity) {
                        WebActivity webActivity = (WebActivity) getActivity();
                        if (webActivity != null) {
                            webActivity.setWebTitle(title);
                        }
                    }
                }
                super.onReceivedTitle(view, title);

            }

            //For Android >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is kept until onActivityResult. Returning true means this code
                // takes charge of calling onReceiveValue, which the WebView waits for before the
                // next chooser.
                uploadMessage = filePathCallback;
                boolean isVideo = false;
                if (Build.VERSION.SDK_INT >= 21) {
                    // One accept type containing "video", such as "video/mp4", is enough to offer
                    // video along with images.
                    String[] acceptTypes = fileChooserParams.getAcceptTypes();
                    for (String acceptType : acceptTypes) {
                        if (acceptType.contains("video")) {
                            isVideo = true;
                            break;
                        }

                    }
                }
                getLocalPicture(REQUEST_FILE_PICKER, isVideo);
                return true;
            }
        });
    }

    public void getLocalPicture(int requestCode, boolean isVideo) {

        Intent intent;
        if (Build.VERSION.SDK_INT >= 19) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            if (isVideo) {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            } else {
                intent.setType("image/*");
            }

        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (isVideo) {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            } else {
                intent.setType("image/*");
            }
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setViewData(@Nullable Bundle savedInstanceState) {
        setView();
    }

    /**
     * Back press: steps back in history unless the current page is the original one. After a
     * redirect to Alipay, a WeChat pay page, PayPal or the adorable description page, the history
     * is cleared and the original url reloaded. For example, going back from a wx.tenpay.com page
     * returns to the starting page instead of an earlier payment step. With no history, the
     * activity is finished. The result is always true.
     */
    public boolean keyBack() {
        if (mWebView.canGoBack() && !mWebView.getUrl().contains(mWebTransportModel.url)) {
            //如果跳到阿里支付|微信支付|paypal页面,返回直接返回原地址
            if (mWebView.getUrl().contains("https://mclient.alipay.com/home/")
                    || mWebView.getUrl().contains((EnvironmentConfig.HOST_WEB_URL + "/wxpay"))
                    || mWebView.getUrl().contains("https://wx.tenpay.com")
                    || mWebView.getUrl().contains(WebUrlConfig.INSTANCE.getPAY_PAL())
                    || mWebView.getUrl().contains(EnvironmentConfig.HOST_WEB_URL + "/Webview/adorabledesc")) {
                mWebView.clearHistory();
                mWebView.loadUrl(url);
            } else {
                mWebView.goBack();
            }
            return true;
        } else {
            activityWeakReference.get().finish();
        }
        return true;
    }

    class AppInterface {
        private AppInterface() {
        }

        @JavascriptInterface
        public void setPreviousTag(String Tag) {
        }

        @JavascriptInterface
        public void buryStatistic(String map) {
            LogUtil.debug("buryStatistic--> " + map);
        }

        @JavascriptInterface
        public void closeActivity() {
            LogUtil.debug("closePay---closeActivity");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        @JavascriptInterface
        public void closePay() {
            LogUtil.debug("closePay---closePay");
            if (url.contains("/beautifulList")) {
                getActivity().finish();
            } else {
                EventBus.getDefault().post(new MessageEvent("CLOSE_WEB", url));
            }
        }

        @JavascriptInterface
        public void userLogout() {
            activityWeakReference.get().runOnUiThread(() -> {
                LogUtil.debug("userLogout");
                ToastUtil.makeShortText(AppCache.getContext(), "注销成功");
            });
        }

        /**
         * Inside the live room viewer it asks for the game dialog to close instead of finishing
         * the room. Otherwise it finishes the host with result code 3 for the caller to read.
         */
        private void finishWebView() {
            LogUtil.debug("closeWebview--> " + activityWeakReference.get().getLocalClassName());
            if (activityWeakReference.get().getLocalClassName().contains("ViewerLiveRoomActivity")) {
                LogUtil.debug("closeWebview--> " + "1");
                EventBus.getDefault().post(new MessageEvent("CLOSE_GAME_DIALOG"));
            } else {
                LogUtil.debug("closeWebview--> " + "2");
                activityWeakReference.get().setResult(3);
                activityWeakReference.get().finish();
            }
        }

        @JavascriptInterface
        public void closeWebview() {
            // Posted to the WebView because activity calls must run on the main thread, not the
            // bridge thread.
            mWebView.post(() -> {
                finishWebView();
            });
        }

        @JavascriptInterface
        public void login() {
            // Runs the page's global login() on the UI thread, which loadUrl requires.
            activityWeakReference.get().runOnUiThread(this::callJsLogin);
        }

        private void callJsLogin() {
            if (mWebView != null) {
                // The user info is inserted through its string form, so the page receives whatever
                // that form evaluates to as a JS expression.
                String da = "javascript:login(" + UserInfoManager.INSTANCE.getUserInfo() + ")";
                mWebView.loadUrl(da);
            }
        }


        @JavascriptInterface
        public void load(String s) {
            activityWeakReference.get().runOnUiThread(() -> callJsLoad(s));
        }

        private void callJsLoad(String s) {
            if (mWebView != null) {
                String da = "javascript:load(" + s + ")";
                mWebView.loadUrl(da);
            }
        }

        @JavascriptInterface
        public void sureBlock(String userId, int duration) {
            MainThreadHelper.post(() -> {
                ToastUtil.makeShortText(AppCache.getContext(), "禁言成功");
            });
            EventBus.getDefault().post(new EventBanned(userId, duration));
            activityWeakReference.get().finish();
        }

        @JavascriptInterface
        public void ranking() {
            mWebView.post(() -> {
                openRanking();
            });
        }

        private void openRanking() {
            WebTransportModel webTransportModel = new WebTransportModel();
            webTransportModel.url = WebUrlConfig.INSTANCE.getBEAUTI_FULLIST();
            webTransportModel.auid = mWebTransportModel.auid;
            webTransportModel.isTransBar = true;
            WebActivity.start(getActivity(), webTransportModel);
        }

        @JavascriptInterface
        public void startLive() {
            mWebView.post(() -> {
                finishForLive();
            });
        }

        private void finishForLive() {
            activityWeakReference.get().setResult(Activity.RESULT_OK);
            activityWeakReference.get().finish();
        }

        @JavascriptInterface
        public void popVc() {
            closeWebview();
        }

        @JavascriptInterface
        public void onMessage(String json) {
            activityWeakReference.get().runOnUiThread(() -> {
                callJsOnMessage(json);
            });
        }

        private void callJsOnMessage(String json) {
            if (mWebView != null) {
                String da = "javascript:onMessage(" + json + ")";
                mWebView.loadUrl(da);
            }
        }

        // 打开微信小程序
        @JavascriptInterface
        public void openNewWechatPay(String path, String userName) {
            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            LogUtil.error("openNewWechatPay--> " + userName);
            req.path = path;//拉起小程序页面的可带参路径，不填默认拉起小程序首页
            if (SwitchEnvHelper.getInstance().getEnvType() == EnvType.Release) {
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            } else {
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
            }
            api.sendReq(req);
        }

        @JavascriptInterface
        public void flowerList() {
            mWebView.post(() -> {
                openFlowerList();
            });
        }

        private void openFlowerList() {
            WebTransportModel webTransportModel = new WebTransportModel();
            webTransportModel.url = WebUrlConfig.INSTANCE.getFLOWER_LIST();
            webTransportModel.title = "转盘列表";
            WebActivity.start(getContext(), webTransportModel);
        }

        @JavascriptInterface
        public void guraduinfo(int num) {
            activityWeakReference.get().runOnUiThread(() -> {
                callGraduInfo(num);
            });
        }

        private void callGraduInfo(int num) {
            if (mWebView != null) {
                String da = "javascript:guraduinfo(" + num + ")";
                mWebView.loadUrl(da);
            }
        }


        @JavascriptInterface
        public void knapsack() {
            EventBus.getDefault().post(new MessageEvent("OPEN_PACKAGE"));
            EventBus.getDefault().post(new MessageEvent("CLOSE_WEB"));
        }

        @JavascriptInterface
        public void market() {
            mWebView.post(() -> {
                openMall();
            });
        }

        private void openMall() {
            WebTransportModel webTransportModel = new WebTransportModel();
            webTransportModel.url = WebUrlConfig.INSTANCE.getWEB_MALL();
            webTransportModel.title = "商城";
            WebActivity.start(getActivity(), webTransportModel);
        }

        @JavascriptInterface
        public void getHonorCoin() {
            LogUtil.debug("贵族领取了金币");
            UserInfo userInfo = UserInfoManager.INSTANCE.getUserInfo();
            userInfo.setGetHonorCoin(false);
            UserInfoManager.INSTANCE.updateUserInfo(userInfo);
        }

        @JavascriptInterface
        public void ingotStore(String url) {
            mWebView.post(() -> {
                openIngotStore(url);
            });
        }

        private void openIngotStore(String url) {
            WebTransportModel webTransportModel = new WebTransportModel();
            webTransportModel.url = url;
            webTransportModel.title = "元宝商店";
            webTransportModel.setNeedState(false);
            WebDialogFragment webDialogFragment = WebDialogFragment.newInstance();
            webDialogFragment.setData(webTransportModel);
            webDialogFragment.show(getChildFragmentManager());

        }


        @JavascriptInterface
        public void sendGift(String json) {
            LogUtil.debug("give--> " + json);
            EventBus.getDefault().post(new MessageEvent("sendGift_" + mWebTransportModel.burType, json));

        }

        @JavascriptInterface
        public void copyText(String data) {
            if (!TextUtils.isEmpty(data)) {
                // 从API11开始android推荐使用android.content.ClipboardManager
                // 为了兼容低版本我们这里使用旧版的android.text.ClipboardManager，虽然提示deprecated，但不影响使用。
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                clipboard.setText(data);
                ToastUtil.makeShortText(mContext, "复制成功");
            }
        }

        @JavascriptInterface
        public String userInfo() {
            if (pageUrl == null || !TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(url).getHost())) {
                return null;
            }
            Map<String, Object> map = new HashMap<>();
            UserInfoManager userInfoManager = UserInfoManager.INSTANCE;
            // 用户ID
            map.put("uid", String.valueOf(userInfoManager.getUserId()));
            // 头像
            map.put("avatar", userInfoManager.getUserInfo().getAvatar());
            // 用户昵称
            map.put("nickname", userInfoManager.getUserName());
            // 用户token
            map.put("token", userInfoManager.getLoginModel().getToken());
            // 主播ID
            map.put("anchorID", mWebTransportModel.auid);
            // The anchor id is sent under both anchorID and auid, and the channel under both
            // appChanic and tune, so pages reading either key work.
            map.put("auid",mWebTransportModel.auid);
            // 应用ID
            map.put("appnum", String.valueOf(BaseApplication.Companion.getAppId()));
            // 渠道号
            map.put("appChanic", BaseApplication.Companion.getChanic());
            map.put("tune", BaseApplication.Companion.getChanic());
            // 应用版本
            map.put("v", String.valueOf(AppUtil.getVersionCode(AppCache.getContext())));
            // web入口
            map.put("bury_type", String.valueOf(mWebTransportModel.burType));
            // 游客还是登录用户 false 登录用户 true游客
            map.put("isTourist", String.valueOf(userInfoManager.getUserInfo().getIs_tourist()));
            map.put("inviteLogid", mWebTransportModel.getInviteLogid());
            map.put("device_id", Utility.getDeviceUUid());
            // The map is serialized to JSON, which the page receives as a string and has to parse.
            return JsonUtil.toJson(map);
        }

        @JavascriptInterface
        public void showDetail(String id) {
            openWechat(id);
        }

    }

    /**
     * Any download link is handed to the system as a VIEW intent; the WebView itself saves
     * nothing.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }

    private void openWechat(String id) {
        onClickCopy(id);
        Intent intent = new Intent();
        // Targets WeChat's launcher activity explicitly and starts it in a new task.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivityForResult(intent, 0);
    }


    /**
     * Loads url in one of three ways. Urls containing "family" load without extra headers.
     * Invitation pages are POSTed to the model url, not url, so app and tune are left out: a model
     * url ending in invitationenter and uid 42 posts to "…invitationenter?uid=42" with that same
     * text as the body. Every other url loads with the Referer header, and "adorable" urls only
     * the first time. An empty model title hides the host toolbar afterwards.
     */
    public void loadUrl() {
        if (TextUtils.isEmpty(url)) return;
        LogUtil.debug("loadUrl---> " + url);
        if (url.contains("family")) {
            mWebView.loadUrl(url);
        } else if (url.contains("invitationenter")) {
            String newUrl = this.mWebTransportModel.url + "?uid=" + UserInfoManager.INSTANCE.getUserId();
            mWebView.postUrl(newUrl, newUrl.getBytes());
        } else {
            if (!url.contains("adorable")) {
                mWebView.loadUrl(url, map);
            } else {
                if (isfisrt) {
                    mWebView.loadUrl(url, map);
                    isfisrt = false;
                }
            }
        }
        if (TextUtils.isEmpty(mWebTransportModel.title)) {
            if (mToolbarCallBack != null) {
                mToolbarCallBack.showHide(false);
            }
        }
    }

    public void onClickCopy(String id) {

        // Uses the legacy text ClipboardManager, the same as copyText.
        ClipboardManager cm = (ClipboardManager) activityWeakReference.get().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(id);
    }

    public void setToolbarCallBack(ToolbarCallBack toolbarCallBack) {
        this.mToolbarCallBack = toolbarCallBack;
    }

    public void setOverrideUrlCallBack(OverrideUrlCallBack overrideUrlCallBack) {
        this.mOverrideUrlCallBack = overrideUrlCallBack;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The weak reference is only available from here on; bridge calls made before this point
        // would find it null.
        activityWeakReference = new WeakReference<>(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from an external payment app, the page reloads with isRefresh=1 added
        // once. For example, "…?app=5&tune=x" becomes "…?app=5&tune=x&isRefresh=1". A url without
        // "?" gets "?isRefresh=1", and a url already containing isRefresh is not changed.
        if (isRefresh) {
            if (!url.contains("isRefresh")) {
                url += (url.contains("?") ? "&" : "?") + "isRefresh=1";
            }
            loadUrl();
            isRefresh = false;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, including WeChat's 0, are ignored here. With no pending chooser
        // callback there is nothing to answer.
        if (requestCode == REQUEST_FILE_PICKER) {
            if (null == uploadMessage) {
                return;
            }
            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                Uri[] results = null;
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
            // parseResult returns null when the pick was cancelled, so the page's chooser always
            // gets an answer, either the picked uris or null.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));

        }
    }

    @Override
    public void onDestroyView() {
        // Mirrors the registration condition in setView; the url keeps the same substrings after
        // onResume adds isRefresh, so both checks agree.
        if (!TextUtils.isEmpty(WebUrlConfig.INSTANCE.getXUANXIU()) && url.contains(WebUrlConfig.INSTANCE.getXUANXIU())
                || url.contains("gameXX/index.html") ||
                url.contains("func/roompay") ||
                url.contains("func/wxpay")) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Teardown order: detach the clients, remove the view from its parent, blank and stop the
        // page, turn off JS, then destroy. Setting mWebView to null makes the later guards in
        // onPageFinished and the callJs helpers skip their work.
        try {
            if (mWebView != null) {
                mWebView.setWebViewClient(null);
                mWebView.setDownloadListener(null);
                mWebView.setWebChromeClient(null);
                ViewParent parent = mWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mWebView);
                }
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                mWebView.stopLoading();
                mWebView.getSettings().setJavaScriptEnabled(false);
                mWebView.clearHistory();
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
            if (layoutRoot != null) {
                layoutRoot.removeAllViews();
            }
            // super.onDestroy runs inside the try, so an exception thrown during the WebView
            // teardown above stops it from being called.
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 传入的参数
     *
     * @param mWebTransportModel
     */
    public void setWebTransportModel(WebTransportModel mWebTransportModel) {
        // Has to run before the view is set up: setView reads url without a null check. A url with
        // "?" gets "&app=…&tune=…" added. A url without "?" gets "?app=…&tune=…", or, if it
        // contains "mall", "?uid=…&token=…&app=…&tune=…". A model url ending in "pay" then gets
        // "&isFans=1", which is always correct because a query exists by then.
        this.mWebTransportModel = mWebTransportModel;
        LogUtil.debug("setWebTransportModel pre --> " + mWebTransportModel.url);
        // 如果带有参数如 http://www.baidu.com?appnum=5000&lp=12345 不用加?
        // 如果参数如 http://www.baidu.com/ 不加 加?
        if (this.mWebTransportModel.url.contains("?")) {
            url = this.mWebTransportModel.url + "&app=" + BaseApplication.Companion.getAppId() + "&tune=" + BaseApplication.Companion.getChanic();
        } else {
            if (this.mWebTransportModel.url.contains("mall")) {
                url = this.mWebTransportModel.url + "?uid=" + UserInfoManager.INSTANCE.getUserId() + "&token=" + UserInfoManager.INSTANCE.getUserToken() + "&app=" + BaseApplication.Companion.getAppId() + "&tune=" + BaseApplication.Companion.getChanic();
            } else {
                url = this.mWebTransportModel.url + "?app=" + BaseApplication.Companion.getAppId() + "&tune=" + BaseApplication.Companion.getChanic();
            }
        }
        if (this.mWebTransportModel.url.endsWith("pay")) {
            url = url + "&isFans=1";
        }
        LogUtil.debug("setWebTransportModel result --> " + url);
        map = new HashMap<>();
        // Referer is set to the app's host url for every header-carrying load in loadUrl.
        map.put("Referer", EnvironmentConfig.HOST_URL);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("BIND_SUCCESS_REFRESH_WEB".equals(event.message)) {
            loadUrl();
        }
    }

    /**
     * Called with false by loadUrl when the model has no title.
     */
    public interface ToolbarCallBack {
        void showHide(boolean isShow);
    }

    /**
     * Lets the host take a navigation first; returning true stops the WebView from loading it and
     * skips the scheme handling in client.
     */
    public interface OverrideUrlCallBack {
        boolean shouldOverrideUrlLoading(WebView webView, String url);
    }

    /**
     * Set when an external app is launched from a page listed in urlsList, and cleared in onResume
     * after the reload.
     */
    boolean isRefresh = false;
}
