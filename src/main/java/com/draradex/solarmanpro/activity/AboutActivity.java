/*
 * Shows the About screen: the app version, plus rows that open in-app feedback, the privacy page
 * or an app-market listing. Views and click handlers are wired by AboutActivity_ViewBinding when
 * ButterKnife.bind runs in onCreate, so every view field is null before that. The avatar URL
 * arrives as the "url" intent extra set by startFrom and is read again only when feedback is
 * opened. The market row tries a market link pinned to one store app, then that store's web page,
 * and shows a toast when neither can be handled.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.HashMap;
import java.util.Map;

/*
 * 关于
 */
public class AboutActivity extends AbstractActivity {

    /**
     * Assigned by AboutActivity_ViewBinding; btnBack, ly3, ly4 and ly5 also get click listeners
     * there that call onBack, onFeedback, onPrivacy and onScope.
     */
    SubImageButton btnBack;
    RelativeLayout toolbar;
    ImageView ivApp;
    SubTextView tvName;
    SubTextView tvVersion;
    LinearLayout ly3;
    LinearLayout ly4;
    LinearLayout ly5;
    SubTextView tvOffice;
    SubTextView tvWeibo;
    SubTextView tvWechat;

    /**
     * Passed to WebViewActivity as the second argument in onPrivacy, next to the localized URL
     * read from resources.
     */
    private static final String PRIVACY_URL_EN = "https://m.solarvendor.example/oem/brand/en/privacy.html";// app隐私政策

    /**
     * Null when the launcher left out the extra; onFeedback then sends empty strings for both
     * avatar keys.
     */
    private String url;//用户头像

    /**
     * The avatar URL is stored under the key "url", the same key onCreate reads back.
     */
    public static void startFrom(Activity activity, String avatarUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("url", avatarUrl);
        AppUtil.startActivity_(activity, AboutActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        // The layout must be set before ButterKnife.bind, because the binding searches the
        // window's decor view and throws if a required view is missing; tvVersion can only be used
        // after bind.
        setContentView(R.layout.about_activity);
        ButterKnife.bind(this);
        tvVersion.setText(AppUtil.getVersion(mAppContext));
    }

    /**
     * Builds the feedback SDK's UI map from localized strings and registers it with
     * setUICustomInfo before the feedback screen is opened.
     */
    void onFeedback() {
        // 自定义插件信息
        Map<String, String> extInfo = new HashMap<>();
        extInfo.put("enableAudio", "1");//启动录音功能
        extInfo.put("avatar", url == null ? "" : url);
        extInfo.put("toAvatar", url == null ? "" : url);

        //自定义ui地方
        extInfo.put("themeColor", "#0084ff");// 自定义ui接口，修改主题样式的主颜色  "#0084ff"

        extInfo.put("hideLoginSuccess", "true");


        extInfo.put("profilePlaceholder", mAppContext.getString(R.string.aboutactivity_9));//给客服服务的备注
        extInfo.put("profileTitle", mAppContext.getString(R.string.aboutactivity_10));//给客服服务的备注标题

        extInfo.put("chatInputPlaceholder", mAppContext.getString(R.string.aboutactivity_11));//聊天输入框占位的内容


        extInfo.put("profileUpdateTitle", mAppContext.getString(R.string.aboutactivity_12));//修改弹窗标题
        extInfo.put("profileUpdateDesc", mAppContext.getString(R.string.aboutactivity_13));//修改弹窗输入框描述
        extInfo.put("profileUpdatePlaceholder", mAppContext.getString(R.string.aboutactivity_14));//修改弹窗输入框占位
        extInfo.put("profileUpdateCancelBtnText", mAppContext.getString(R.string.aboutactivity_15));//修改弹窗取消按钮
        extInfo.put("profileUpdateConfirmBtnText", mAppContext.getString(R.string.aboutactivity_16));//修改弹窗确认按钮

        extInfo.put("sendBtnText", mAppContext.getString(R.string.aboutactivity_17));// 发送按钮


        extInfo.put("pageTitle", mAppContext.getString(R.string.aboutactivity_18));//标题

        //修改弹框内容
        extInfo.put("photoFromCamera", mAppContext.getString(R.string.aboutactivity_19));//拍照
        extInfo.put("photoFromAlbum", mAppContext.getString(R.string.aboutactivity_20));//从相册选取

        extInfo.put("voiceContent", mAppContext.getString(R.string.aboutactivity_21));//按住说话
        extInfo.put("voiceCancelContent", mAppContext.getString(R.string.aboutactivity_22));//上移取消发送
        extInfo.put("voiceReleaseContent", mAppContext.getString(R.string.aboutactivity_23));

        FeedbackAPI.setUICustomInfo(extInfo);

        //打开用户反馈（聊天主界面）界面
        String errorMessage = FeedbackAPI.openFeedbackActivity(this);
        // openFeedbackActivity returns an error text; TextUtils.isEmpty treats null and empty
        // alike, so only a non-empty message is shown as a short toast.
        if(!TextUtils.isEmpty(errorMessage)){
            ToastUtil.showShort(mAppContext, errorMessage);
        }
    }

    void onPrivacy() {
        String url = mAppContext.getString(R.string.aboutactivity_24);
        WebViewActivity.startFrom(mPActivity, url, PRIVACY_URL_EN);
    }

    void onScope() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        intent.setData(uri);
        intent.setClassName("com.tencent.android.qqdownloader", "com.tencent.pangu.link.LinkProxyActivity");
        try {
            // resolveActivity returns null when the pinned component is not installed, which sends
            // control to the web fallback instead of throwing.
            if (intent.resolveActivity(getPackageManager()) != null) {
                AppUtil.startActivity_(this, intent);
            } else {
                final String appPkg = "http://a.app.qq.com/o/simple.jsp?pkgname=com.ginlong.pro";
                Intent intent4 = new Intent();
                intent4.setAction(Intent.ACTION_VIEW);
                Uri uri4 = Uri.parse(appPkg);
                intent4.setData(uri4);
                if (intent4.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent4);
                } else {
                    ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.aboutactivity_25));
                }
            }
        } catch (Exception e) {
            try {
                // If starting the pinned activity still throws ActivityNotFoundException whose
                // message names that store package, the same web fallback runs; any other failure,
                // including one thrown inside this handler, goes to ExceptionUtil.
                if (e instanceof ActivityNotFoundException && e.getMessage().contains("tencent")) {
                    final String appPkg = "http://a.app.qq.com/o/simple.jsp?pkgname=com.ginlong.pro";
                    Intent intent4 = new Intent();
                    intent4.setAction(Intent.ACTION_VIEW);
                    Uri uri4 = Uri.parse(appPkg);
                    intent4.setData(uri4);
                    if (intent4.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent4);
                    } else {
                        ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.aboutactivity_26));
                    }
                } else {
                    ExceptionUtil.handleException(e);
                }
            } catch (Exception e1) {
                ExceptionUtil.handleException(e1);
            }
        }
    }


    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
