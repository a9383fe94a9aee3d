/*
 * Builds a two-tab page: initView works out the company id from the stored user, then places an
 * inverter list fragment and a logger list fragment in the same frame and switches between them
 * with the radio group. The fragments are found again by tag after recreation, so each is added
 * only once and keeps its shown or hidden state. The chosen tab also decides which device kind the
 * search button opens, and the search and the fragments share the same companyId.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.fragment.DeviceCollectorListFragment;
import com.draradex.solarmanpro.fragment.DeviceInverterListFragment;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * 设备: every inverter and logger of the logged-in user's company, in two tabs. The lists are the
 * fragments DeviceInverterListFragment and DeviceCollectorListFragment, which read the company
 * through getCompanyId.
 */
public class DeviceActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnSearch)
    SubImageButton btnSearch;
    @BindView(R.id.rgDevice)
    RadioGroup rgDevice;
    @BindView(R.id.rBtn1)
    RadioButton rBtn1;
    @BindView(R.id.rBtn2)
    RadioButton rBtn2;
    @BindView(R.id.flDevice)
    FrameLayout flDevice;

    /**
     * Stays "1" when no user is stored, as on the search pages.
     */
    private String companyId = "1";

    private DeviceInverterListFragment inverterListFragment;
    private DeviceCollectorListFragment collectorListFragment;

    public static void startFrom(Activity activity) {
        AppUtil.startActivity_(activity, DeviceActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        UserBean userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            // Whatever getCompanyId returns is turned into its string form by concatenation, so
            // for example 25 becomes "25".
            companyId = userBean.getCompanyId() + "";
        }
        tvTitle.setText(getString(R.string.deviceactivity_1));
        // These tags must match the ones used in the add calls below, or recreation would add a
        // second copy of each list.
        inverterListFragment = (DeviceInverterListFragment) fragManager.findFragmentByTag("inverterList");
        collectorListFragment = (DeviceCollectorListFragment) fragManager.findFragmentByTag("collectorList");
        // Fragments restored after recreation are reused with their visibility; only missing ones
        // are added.
        FragmentTransaction transaction = fragManager.beginTransaction();
        if (inverterListFragment == null) {
            inverterListFragment = new DeviceInverterListFragment();
            transaction.add(R.id.flDevice, inverterListFragment, "inverterList");
        }
        if (collectorListFragment == null) {
            collectorListFragment = new DeviceCollectorListFragment();
            transaction.add(R.id.flDevice, collectorListFragment, "collectorList");
            // On first start only the inverter list is visible; the logger list stays hidden until
            // its tab is chosen.
            transaction.hide(collectorListFragment);
        }
        transaction.commit();
        // The listener is set before rBtn1 is checked below, so that check can already run
        // showFragment.
        rgDevice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rBtn1) {
                    showFragment(inverterListFragment, collectorListFragment);
                } else if (checkedId == R.id.rBtn2) {
                    showFragment(collectorListFragment, inverterListFragment);
                }
            }
        });
        // Selects the inverter tab; the group's listener fires only when this changes the checked
        // button, and otherwise the fragments keep their current visibility.
        rBtn1.setChecked(true);
    }

    private void showFragment(Fragment show, Fragment hide) {
        // commitAllowingStateLoss lets a tab switch go through even after the activity's state was
        // saved, and such a switch may then be missing after recreation.
        fragManager.beginTransaction().show(show).hide(hide).commitAllowingStateLoss();
    }

    public String getCompanyId() {
        return companyId;
    }

    /**
     * Searches the kind of device whose tab is open.
     */
    @OnClick(R.id.btnSearch)
    void onSearch() {
        // rBtn2 is the logger tab; any other state, including none checked, searches inverters.
        if (rBtn2.isChecked()) {
            SearchDeviceActivity.startFrom(mPActivity, companyId, SearchDeviceActivity.DeviceSearchType.COLLECTOR);
        } else {
            SearchDeviceActivity.startFrom(mPActivity, companyId, SearchDeviceActivity.DeviceSearchType.INVERTER);
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
