/*
 * Shows the last registration-confirmation step: a tip built from the stored registration phone or
 * email, and a step indicator that drops to two steps for one stored language value. Views come
 * from ButterKnife binding in onCreate. On back, MainActivity is passed to the stack manager's
 * popTopActivitys before the normal back handling runs.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubToolbar;

/**
 * 注册-信息确认界面-第三步骤
 */

public class RegisterConfirmInfoStepThreeActivity extends AbstractActivity {

  /**
   * Set by the generated binding during ButterKnife.bind, and null before that call.
   */
  SubTextView tvTip;
  SubToolbar toolbar;
  LinearLayout mLayoutStep2;
  SubTextView mTVStep3;

  /**
   * Stores the flag under "isFromLogin" in the bundle that onCreate reads from the intent extras.
   */
  public static void startFrom(Activity activity, boolean isFromLogin) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("isFromLogin", isFromLogin);
    AppUtil.startActivity_(activity, RegisterConfirmInfoStepThreeActivity.class, bundle);
  }

  /**
   * If either the current or the default language value equals 2, the license step is hidden and
   * the next step is relabelled "2", so the indicator reads as two steps.
   */
  private void hidenLicense() {
    int lan = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN);
    int lanDefault = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN_DEFAULT);
    if (lan == 2 || lanDefault == 2) {
      mLayoutStep2.setVisibility(View.GONE);
      mTVStep3.setText("2");
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getIntent().getExtras().getBoolean("isFromLogin");
    setContentView(R.layout.register_confirm_info_step_three_activity);
    // Must follow setContentView, because binding looks views up in the inflated layout. It must
    // also come before hidenLicense, which uses the bound views.
    ButterKnife.bind(this);
    hidenLicense();
    String registerPhone = SharedPrefUtil.getString(mAppContext, SharedPreKey.REGISTER_PHONE);
    // A value containing "@" is treated as an email address and gets the first label. Any other
    // value, such as a digits-only phone number, gets the second label in the same format string.
    if (registerPhone.contains("@")) {
      tvTip.setText(
          String.format(mAppContext.getString(R.string.registerconfirminfostepthreeactivity_1),
              getString(R.string.self_info_activity_4), registerPhone));
    } else {
      tvTip.setText(
          String.format(mAppContext.getString(R.string.registerconfirminfostepthreeactivity_1),
              getString(R.string.self_info_activity_5), registerPhone));
    }
    toolbar.setLeftText(mAppContext.getString(R.string.registerconfirminfostepthreeactivity_2));
  }

  @Override public void onBackKey() {
    ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
    super.onBackKey();
  }
}
