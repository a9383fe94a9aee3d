/*
 * Settings screen that shows the stored language and temperature unit and opens the pickers for
 * each. onCreate inflates the layout, binds views with Butter Knife and calls initView, which
 * reads the language code from shared preferences and shows its label. onResume re-reads the
 * temperature unit so a choice made on the picker screen appears on return. Tapping either row
 * starts the matching picker activity; back finishes this screen.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class CommonSetActivity extends AbstractActivity {
    /**
     * Starts this screen with an empty bundle; nothing is read from the intent.
     */
    public static void startFrom(Activity pActivity) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(pActivity, CommonSetActivity.class, bundle);

    }

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvTempUnit)
    SubTextView tvTempUnit;
    @BindView(R.id.ly_1)
    LinearLayout ly1;
    @BindView(R.id.tvLanguage)
    SubTextView tvLanguage;
    @BindView(R.id.ly_2)
    LinearLayout ly2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_set_activity);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateTempUnit();
    }

    private void initView() {
        // A missing key reads as 0, so a fresh install follows the code-0 branch.
        int lan = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN, 0);
        try {
            // Code 0 also writes LAN_DEFAULT from AppUtil.getLanInt, and each branch writes its
            // own code back so the key exists after the first visit. A code other than 0, 1 or 2
            // leaves the label as the layout set it.
            if (lan == 0) {
                tvLanguage.setText(mAppContext.getString(R.string.commonsetactivity_1));
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 0);
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN_DEFAULT, AppUtil.getLanInt(mAppContext));
            } else if (lan == 1) {
                tvLanguage.setText(mAppContext.getString(R.string.commonsetactivity_2));
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 1);
            } else if (lan == 2) {
                tvLanguage.setText("English");
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 2);
            }
        } catch (Exception e) {
            tvLanguage.setText(mAppContext.getString(R.string.commonsetactivity_1));
        }

        // Also called from onResume, so on first start the unit label is set twice.
        updateTempUnit();
    }

    private void updateTempUnit() {
        int tempUnit = SharedPrefUtil.getInt(mAppContext, SharedPreKey.TEMP_UNIT, 0);
        // Only codes 0 and 1 have labels; any other value leaves the previous text in place.
        switch (tempUnit) {
            case 0:
                tvTempUnit.setText(mAppContext.getString(R.string.commonsetactivity_3));
                break;
            case 1:
                tvTempUnit.setText(mAppContext.getString(R.string.commonsetactivity_4));
                break;
        }
    }

    @OnClick(R.id.ly_1)
    void onTemp() {
        // The string passed in is handed to the picker unchanged; the same pattern is used for the
        // language row.
        TempUnitSetActivity.startFrom(mPActivity, mAppContext.getString(R.string.commonsetactivity_7));
    }

    @OnClick(R.id.ly_2)
    void onLanguage() {
        LanguageSetActivity.startFrom(mPActivity, mAppContext.getString(R.string.commonsetactivity_8));
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
