/*
 * Shows a single-choice list of router security types and returns the picked one to the caller. It
 * is started for a result with request code 1, and a tap on a checked row puts the matching
 * capability string under the "capablity" extra, sets RESULT_OK and finishes.
 */
package com.draradex.configlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.configlib.R;

public class ChooseRouterAuthActivity extends AbstractActivity {

    ListView mLv;

    public static void startFrom(Activity source) {
        // Request code 1 is what the caller's onActivityResult sees; the empty Bundle means this
        // screen takes no input.
        ActivityUtils.startActivityForResult_(source, ChooseRouterAuthActivity.class, new Bundle(), 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_router_auth_activity);
        ButterKnife.bind(this);

        // Row order must match the switch in getCapability: row 0 is the localized label and rows
        // 1 to 4 are the names that map to cases 1 to 4.
        String[] mItems = {mAppContext.getString(R.string.config_chooserouterauthactivity_1), "WEP", "WPAPSK", "WPA2PSK-TKIP", "WPA2PSK-AES"};
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, mItems);

        mLv.setAdapter(listAdapter);
    }

    @Override
    public void onBackKey() {
        super.onBackKey();
        ActivityUtils.finish_(mPActivity);
    }

    void onItemClicked(int position) {
        // Only a checked row produces a result, so a tap that leaves the row unchecked keeps the
        // screen open with no result set.
        if (mLv.isItemChecked(position)) {
            Intent intent = new Intent();
            intent.putExtra("capablity", getCapability(position));
            setResult(Activity.RESULT_OK, intent);
            ActivityUtils.finish_(mPActivity);
        }
    }

    /**
     * A case chooses the string, and position 0 or any other unlisted position falls to default
     * and returns an empty string; for example, position 3 ("WPA2PSK-TKIP") returns
     * "[WPA2-PSK-CCMP+TKIP]".
     */
    private String getCapability(int position) {
        switch (position) {
            default:
                return "";
            case 1:
                return "WEP";
            case 2:
                return "[WPA-PSK-TKIP]";
            case 3:
                return "[WPA2-PSK-CCMP+TKIP]";
            case 4:
                return "[WPA2-PSK-CCMP]";
        }
    }
}
