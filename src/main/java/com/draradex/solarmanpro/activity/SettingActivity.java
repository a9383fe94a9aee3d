/*
 * A settings menu with three rows, each opening its own screen, and a back button. It holds the
 * user info passed in and forwards it to the account security screen. When that screen returns a
 * non-null userInfo under request code 2000, the copy here is replaced, so the next visit starts
 * from the new copy.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.http.api.retBean.GetUserInfoRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * 设置: account security, message settings and common settings.
 */
public class SettingActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lyAccountSecurity)
    LinearLayout lyAccountSecurity;
    @BindView(R.id.lyMessageSet)
    LinearLayout lyMessageSet;
    @BindView(R.id.lyCommonSet)
    LinearLayout lyCommonSet;
    /**
     * This is replaced only by a non-null result from account security, and it is never handed
     * back to the opener.
     */
    private GetUserInfoRetBean userInfoRetBean;

    /**
     * The user info may be null when the Mine tab has not loaded it yet; it is passed on to the
     * account security screen as it is.
     */
    public static void startFrom(Activity activity, GetUserInfoRetBean userInfoRetBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("userInfo", userInfoRetBean);
        // The screen is started without a request code, so no result returns to the opener.
        AppUtil.startActivity_(activity, SettingActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userInfoRetBean = bundle.getParcelable("userInfo");
        }
        tvTitle.setText(mAppContext.getString(R.string.settingactivity_1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AccountSecurityActivity hands back the user info it may have changed (request code 2000).
        if (requestCode == 2000 && data != null && data.getExtras() != null) {
            // The result code is not checked, so any returned intent with a non-null userInfo
            // replaces the copy.
            GetUserInfoRetBean ret = data.getExtras().getParcelable("userInfo");
            if (ret != null) {
                userInfoRetBean = ret;
            }
        }
    }

    @OnClick(R.id.lyAccountSecurity)
    void onAccountSecurity() {
        // AccountSecurityActivity receives the latest copy, including one it handed back earlier.
        AccountSecurityActivity.startFrom(mPActivity, userInfoRetBean);
    }

    @OnClick(R.id.lyMessageSet)
    void onMessageSet() {
        MessageSetActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.lyCommonSet)
    void onCommonSet() {
        CommonSetActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // This closes the screen without setting a result.
        AppUtil.finish_(mPActivity);
    }
}
