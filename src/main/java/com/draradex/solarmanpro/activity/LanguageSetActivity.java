/*
 * Lets the user pick the app language from a single-choice list, stores the chosen row index and,
 * on a change, applies it to the application, clears the activity stack and reopens the main
 * screen in a fresh task.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * 语言设置: the row index is the value stored under SharedPreKey.LAN (0 follows the system, 1
 * Chinese, 2 English), as CommonSetActivity reads it. A new choice restarts the screens from the
 * main page, so they are created again in the chosen language.
 */
public class LanguageSetActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * The title travels in the extras under the key title and is shown by initView; a missing
     * bundle or key yields an empty title.
     */
    public static void startFrom(Activity activity, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        AppUtil.startActivity_(activity, LanguageSetActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_set_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        tvTitle.setText(StringUtil.formatStr(bundle == null ? "" : bundle.getString("title", "")));
        // The array order fixes the meaning of each stored index, so entries must not be reordered
        // without changing what is already saved.
        String[] languages = new String[]{
                getString(R.string.commonsetactivity_1),
                getString(R.string.commonsetactivity_2),
                "English"};
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, languages));
        // Single-choice mode is needed for setItemChecked to draw the check on the stored row.
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Read once here; a click compares against this value, so tapping the already checked row
        // just closes the screen without restarting anything.
        final int current = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN, 0);
        lv.setItemChecked(current, true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == current) {
                    AppUtil.finish_(mPActivity);
                    return;
                }
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, position);
                ((MyApplication) getApplication()).setApplicationLanguage(position);
                // The stack is emptied before MainActivity starts with NEW_TASK and CLEAR_TASK, so
                // no screen built in the old language stays behind the new main page.
                ActivityManager.getStackManager().popAllActivitys();
                AppUtil.startActivity_(mPActivity, new Intent(mPActivity, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
