/*
 * Hosts the main screen as a three-tab bar: a home tab with HomeFragment, an add tab with no
 * fragment class, and a mine tab. The mine tab uses MineFragment except in tourist mode. Listeners
 * pass tab events to the fragments. A double tap calls onDoubleClickedUpdate, a tab change calls
 * onUpdate, and a plain tap either opens LoginActivity in tourist mode or shows HomeAddDialog for
 * the add tab. Fragments are found by a tag built from the tab position.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.dialog.HomeAddDialog;
import com.draradex.solarmanpro.fragment.HomeFragment;
import com.draradex.solarmanpro.fragment.MineFragment;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.jalvofen.tab.FragmentTabHost;
import com.jalvofen.tab.TabView;

public class MainActivity extends AbstractActivity {
    @BindView(R.id.fragmentTabHost)
    FragmentTabHost fragmentTabHost;

    public static void startFrom(Activity context) {
        AppUtil.startActivity_(context, MainActivity.class, new Bundle());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the shared stack, which LoginActivity clears before it starts this screen.
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.main_activity);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private HomeAddDialog dialog;
    private long lastUid = -1L;

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        fragmentTabHost.setup(getApplicationContext(), getSupportFragmentManager());
        fragmentTabHost.addFragment(0, HomeFragment.class, createTabView(R.drawable.selector_btn_home, mAppContext.getString(R.string.mainactivity_1), true), true, null);
        // Position 1 has no fragment class. Its taps are handled by the just-clicked listener
        // below, which shows HomeAddDialog.
        fragmentTabHost.addFragment(1, null, createTabView(R.drawable.btn_add, mAppContext.getString(R.string.mainactivity_2), false), false, null);
        // In tourist mode the mine tab also gets no fragment class.
        if (AuthorizationUtil.isTouristModel()) {
            fragmentTabHost.addFragment(2, null, createTabView(R.drawable.selector_btn_mine, mAppContext.getString(R.string.mainactivity_3), false), false, null);
        } else {
            fragmentTabHost.addFragment(2, MineFragment.class, createTabView(R.drawable.selector_btn_mine, mAppContext.getString(R.string.mainactivity_3), false), true, null);
        }

        fragmentTabHost.setOnTabDoubleClickedListener(new FragmentTabHost.OnTabDoubleClickedListener() {
            @Override
            public void onTabDoubleClicked(int currentPosition) {
                // Looks the fragment up by a tag built from the position, for example "0" for
                // home. A missing fragment, or one that is not an AbstractFragment, is ignored.
                Fragment fragment = fragManager.findFragmentByTag("" + currentPosition);
                if (fragment != null && fragment instanceof AbstractFragment) {
                    ((AbstractFragment) fragment).onDoubleClickedUpdate();
                }
            }
        });

        fragmentTabHost.setOnTabChangedListener(new FragmentTabHost.OnTabChangedListener() {
            @Override
            public void onTabChanged(int formerPosition, int currentPosition) {
                Fragment fragment = fragManager.findFragmentByTag("" + currentPosition);
                if (fragment != null && fragment instanceof AbstractFragment) {
                    ((AbstractFragment) fragment).onUpdate();
                }
            }
        });

        fragmentTabHost.setOnTabJustClickedListener(new FragmentTabHost.OnTabJustClickedListener() {
            @Override
            public void onTabJustClicked(int currentPosition) {
                // In tourist mode, every tap this listener receives opens the login screen,
                // whatever the position.
                if (AuthorizationUtil.isTouristModel()) {
                    LoginActivity.startFrom(mPActivity);
                } else {
                    if (currentPosition == 1) {
                        // A new dialog is created for each tap on position 1, replacing the one
                        // held before.
                        dialog = new HomeAddDialog();
                         dialog.singletonShow(fragManager, "FragmentDialog");
                    }
                }

            }
        });
        // Selects the home tab at startup.
        setCurrentTab(0);
    }

    private TabView createTabView(int iconId, String text, boolean isSelected) {
        // Inflates one tab layout and sets its icon, label and initial selected state. Only the
        // home tab starts selected.
        TabView view = (TabView) LayoutInflater.from(mAppContext).inflate(R.layout.tab_view_layout, null, false);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        iv.setImageResource(iconId);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.setText(text);
        iv.setImageResource(iconId);
        view.setSelected(isSelected);
        view.setSelected(isSelected);
        return view;
    }

    public void setCurrentTab(int index) {
        fragmentTabHost.setCurrentTab(index);
    }

}
