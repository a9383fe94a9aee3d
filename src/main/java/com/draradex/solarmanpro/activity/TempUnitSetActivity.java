/*
 * Lets the user pick a temperature unit from the temp_unit_set string array. The chosen row index
 * is kept in shared preferences under TEMP_UNIT. On open, the saved index (default 0) is checked
 * in the list. Clicking a row stores its index and closes the screen only if the list then reports
 * that row as checked.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class TempUnitSetActivity extends AbstractActivity {

    SubImageButton btnBack;

    SubTextView tvTitle;

    ListView lv;
    private String[] tempUnitStrs;

    /**
     * Started normally, not for a result; readers pick up the change from shared preferences.
     */
    public static void startFrom(Activity activity, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        AppUtil.startActivity_(activity, TempUnitSetActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkable_lv_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras is assumed non-null, which startFrom guarantees by always passing a bundle.
        String title = bundle.getString("title", "");
        tvTitle.setText(StringUtil.formatStr(title));
        tempUnitStrs = getResources().getStringArray(R.array.temp_unit_set);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.checkable_lv_item_view, tempUnitStrs);
        lv.setAdapter(arrayAdapter);
        // The stored value is a row position in temp_unit_set, so 0 selects the first entry.
        int position = SharedPrefUtil.getInt(mAppContext, SharedPreKey.TEMP_UNIT, 0);
        lv.setItemChecked(position, true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the checked state after the click, which depends on the ListView's choice
                // mode; an unchecked row is not saved and the screen stays open.
                boolean isChecked = lv.isItemChecked(position);
                if (isChecked) {
                    SharedPrefUtil.putInt(mAppContext, SharedPreKey.TEMP_UNIT, position);
                    AppUtil.finish_(mPActivity);
                }
            }
        });
    }

    /**
     * Finishes without touching the stored unit.
     */
    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
