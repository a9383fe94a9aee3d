/*
 * Hosts the two-step setup that follows a data logger scan: a location step and a connection step,
 * each a fragment stacked in frContent. onCreate reads the scanned collector detail from the
 * intent, takes the logger serial from it, then binds the views and shows the location step.
 * onNext copies latitude and longitude from the location fragment, switches the step indicator and
 * header buttons, and shows the connection step. onCancel reverses that switch, and onBack closes
 * the activity. lat, lon, sn and collectorDetail are held here and exposed through getters and
 * setters.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.fragment.ScanDataLoggerConFragment;
import com.draradex.solarmanpro.fragment.ScanDataLoggerLocFragment;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDetailRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * 扫描之后需要完善数采器的位置和连接信息
 */
public class ScanDataLoggerLocAndConActivity extends AbstractActivity {
    /**
     * These are assigned by ButterKnife.bind in onCreate and are null until then, so updateFirst
     * must not run before binding.
     */
    SubImageButton btnBack;
    SubTextView tvBack;
    SubTextView tvTitle;
    SubTextView tvFinish;
    SubTextView tv1;
    SubTextView tv2;
    ImageView iv;
    SubTextView tv3;
    SubTextView tv4;
    FrameLayout frContent;
    private GetCollectorDetailRetBean collectorDetail;
    private double lat;
    private double lon;
    private String sn;

    private FragmentTransaction fragTransaction = null;
    private ScanDataLoggerLocFragment locFragment = null;
    private ScanDataLoggerConFragment conFragment = null;

    /**
     * Starts this screen for a result with request code 19, passing the detail as a Parcelable
     * under the same key that onCreate reads back.
     */
    public static void startByScanLogger(Activity activity, GetCollectorDetailRetBean detailRetBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("collectorDetailRetBean", detailRetBean);
        AppUtil.startActivityForResult_(activity, ScanDataLoggerLocAndConActivity.class, bundle, 19);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);
        // sn stays null if the extra or its datalogger wrapper is missing, so any caller of getSn
        // must allow for null.
        collectorDetail = (GetCollectorDetailRetBean) getIntent().getParcelableExtra("collectorDetailRetBean");
        if (collectorDetail != null) {
            if (collectorDetail.getDataloggerWapper() != null) {
                sn = collectorDetail.getDataloggerWapper().getDataloggerSn();
            }
        }
        // Setting the content view and binding must come before initFragment, because updateFirst
        // touches the bound views.
        setContentView(R.layout.scan_datalogger_loc_and_con_activity);
        ButterKnife.bind(this);
        initFragment();
    }

    private void initFragment() {
        updateFirst();
        fragTransaction = fragManager.beginTransaction();
        // After the activity is recreated, the fragment manager already holds the tagged
        // fragments, so they are looked up first to avoid stacking duplicates in frContent.
        locFragment = (ScanDataLoggerLocFragment) fragManager.findFragmentByTag("locFragment");
        conFragment = (ScanDataLoggerConFragment) fragManager.findFragmentByTag("conFragment");
        // Both fragments are added at once, or reused when restored, and switched by hide and show,
        // so each keeps its state while the user moves between steps.
        if (locFragment == null) {
            locFragment = new ScanDataLoggerLocFragment();
            fragTransaction.add(R.id.frContent, locFragment, "locFragment");
        }
        if (conFragment == null) {
            conFragment = new ScanDataLoggerConFragment();
            fragTransaction.add(R.id.frContent, conFragment, "conFragment");
        }
        fragTransaction.hide(conFragment);
        fragTransaction.show(locFragment);
        fragTransaction.commitAllowingStateLoss();
    }

    public GetCollectorDetailRetBean getCollectorDetail() {
        return collectorDetail;
    }

    public void setCollectorDetail(GetCollectorDetailRetBean collectorDetail) {
        this.collectorDetail = collectorDetail;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Sets the step-one state: the first step's labels are active with the plain arrow, the second
     * step's labels are disabled, and the back image button and Finish view are shown.
     */
    private void updateFirst() {
        tv1.setEnabled(true);
        tv2.setEnabled(true);
        iv.setImageResource(R.drawable.ic_arrow);
        tv3.setEnabled(false);
        tv4.setEnabled(false);
        btnBack.setVisibility(View.VISIBLE);
        tvBack.setVisibility(View.GONE);
        tvFinish.setVisibility(View.VISIBLE);

    }

    /**
     * lat and lon are read from the location fragment at the moment of switching, so later edits
     * there are not copied until onNext runs again.
     */
    private void updateSecond() {
        tv1.setEnabled(true);
        tv2.setEnabled(true);
        iv.setImageResource(R.drawable.ic_arrow_blue);
        tv3.setEnabled(true);
        tv4.setEnabled(true);
        lat = locFragment.getLat();
        lon = locFragment.getLon();

        // In step two the back text replaces the image button, and Finish becomes INVISIBLE rather
        // than GONE, so it keeps its layout space.
        btnBack.setVisibility(View.GONE);
        tvBack.setVisibility(View.VISIBLE);
        tvFinish.setVisibility(View.INVISIBLE);

    }


    void onNext() {

        // Ignores the click until initFragment has set both fragments.
        if (locFragment == null || conFragment == null) {
            return;
        }

        updateSecond();

        fragTransaction = fragManager.beginTransaction();
        fragTransaction.hide(locFragment);
        fragTransaction.show(conFragment);
        // onUpdate is called on the connection fragment as it is shown; lat and lon were already
        // copied into this activity by updateSecond above.
        conFragment.onUpdate();
        // 使用commitAllowingStateLoss，避免状态保存后提交时抛出IllegalStateException
        fragTransaction.commitAllowingStateLoss();

    }

    void onCancel() {
        if (locFragment == null || conFragment == null) {
            return;
        }

        updateFirst();

        fragTransaction = fragManager.beginTransaction();
        fragTransaction.hide(conFragment);
        fragTransaction.show(locFragment);
        // 使用commitAllowingStateLoss，避免状态保存后提交时抛出IllegalStateException
        fragTransaction.commitAllowingStateLoss();

    }

    void onBack() {
        // Closes the whole screen, unlike onCancel, which only returns to the location step.
        AppUtil.finish_(mPActivity);
    }

}
