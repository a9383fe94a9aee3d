/*
 * Hosts the order screen, switching between two fragments in flOrder with a radio group and
 * refreshing both when orders change. onCreate registers with the default EventBus and then
 * creates or restores the fragments, and onDestroy unregisters. Checking rBtn1 shows
 * OrderHomePageFragment and checking rBtn2 shows OrderAllListFragment, each time calling onUpdate
 * on the fragment shown. Create, edit and delete order events refresh both fragments. The toolbar
 * buttons open search, open order creation, or finish the activity.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.event.CreateOrderEvent;
import com.draradex.solarmanpro.event.DeleteOrderEvent;
import com.draradex.solarmanpro.event.EditOrderEvent;
import com.draradex.solarmanpro.fragment.OrderAllListFragment;
import com.draradex.solarmanpro.fragment.OrderHomePageFragment;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.RadioGroupLinear;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderHomePageActivity extends AbstractActivity {

    SubImageButton btnBack;

    SubTextView tvTitle;

    SubImageButton btnSearch;

    SubImageButton btnCreate;

    RadioButton rBtn1;

    RadioButton rBtn2;

    RadioGroupLinear rgOrder;

    LinearLayout lyOrder;

    FrameLayout flOrder;

    /**
     * Both fragments stay added and are switched with hide and show, so each keeps its state while
     * hidden.
     */
    private OrderHomePageFragment homePageFragment = null;
    private OrderAllListFragment allListFragment = null;

    /**
     * Holds the most recent transaction; each switch starts a new one.
     */
    private FragmentTransaction fragTransaction = null;

    public static void startFrom(Activity act) {
        Bundle b = new Bundle();
        AppUtil.startActivity_(act, OrderHomePageActivity.class, b);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ord_order_home_page_activity);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, and it needs the @Subscribe methods below.
        EventBus.getDefault().register(this);
        initView();
        initFragment();
    }

    private void initView() {
        rgOrder.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                switchToFragment(checkedId);
            }
        });
    }

    /**
     * Looks the fragments up by tag first and reuses them only when both are found. Otherwise it
     * creates both, adds them to flOrder under those tags, and hides the list so the home fragment
     * shows first.
     */
    private void initFragment() {
        homePageFragment = (OrderHomePageFragment) fragManager.findFragmentByTag("homePageFragment");
        allListFragment = (OrderAllListFragment) fragManager.findFragmentByTag("allListFragment");
        if (homePageFragment != null && allListFragment != null) {
            // Restored after recreation: the fragment manager has re-added both with their visibility.
            return;
        }
        fragTransaction = fragManager.beginTransaction();
        homePageFragment = new OrderHomePageFragment();
        allListFragment = new OrderAllListFragment();
        fragTransaction.add(R.id.flOrder, homePageFragment, "homePageFragment");
        fragTransaction.add(R.id.flOrder, allListFragment, "allListFragment");
        fragTransaction.hide(allListFragment);
        fragTransaction.show(homePageFragment);
        // commitAllowingStateLoss lets the commit run even after state has been saved, at the cost
        // of losing the change if the activity is later restored.
        fragTransaction.commitAllowingStateLoss();
    }

    /**
     * viewId is the checked radio id. Any id other than rBtn1 or rBtn2 leaves the new transaction
     * uncommitted, so nothing changes. onUpdate runs before the commit takes effect, because
     * commits are applied asynchronously.
     */
    private void switchToFragment(int viewId) {
        if (homePageFragment == null || allListFragment == null) {
            return;
        }
        FragmentTransaction ft = fragManager.beginTransaction();
        fragTransaction = ft;
        if (viewId == R.id.rBtn1) {
            fragTransaction.hide(allListFragment);
            fragTransaction.show(homePageFragment);
            homePageFragment.onUpdate();
            fragTransaction.commitAllowingStateLoss();
        } else if (viewId == R.id.rBtn2) {
            fragTransaction.hide(homePageFragment);
            fragTransaction.show(allListFragment);
            allListFragment.onUpdate();
            fragTransaction.commitAllowingStateLoss();
        }
    }

    void onSearch() {
        SearchOrderActivity.startFrom(mPActivity);
    }

    void onCreateOrder() {
        OrderCreateActivity.startFrom(mPActivity);
    }

    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each order event refreshes both fragments, so the hidden one is current when the user
     * switches to it; a null event or id is ignored. Delivery happens on the main thread, which
     * the fragment calls need. Priority only orders subscribers of the same event type, and each
     * method here takes a different type.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEditOrderEvent(EditOrderEvent event) {
        if (event == null || event.getId() == null) {
            return;
        }
        if (homePageFragment != null) {
            homePageFragment.onUpdate();
        }
        if (allListFragment != null) {
            allListFragment.onUpdate();
        }
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onCreateOrderEvent(CreateOrderEvent event) {
        if (event == null || event.getId() == null) {
            return;
        }
        if (homePageFragment != null) {
            homePageFragment.onUpdate();
        }
        if (allListFragment != null) {
            allListFragment.onUpdate();
        }
    }

    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onDeleteOrderEvent(DeleteOrderEvent event) {
        if (event == null || event.getId() == null) {
            return;
        }
        if (homePageFragment != null) {
            homePageFragment.onUpdate();
        }
        if (allListFragment != null) {
            allListFragment.onUpdate();
        }
    }
}
