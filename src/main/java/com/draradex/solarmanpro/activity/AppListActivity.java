package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.BuildinAppBean;
import com.draradex.solarmanpro.help.InnerAppHelper;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部应用: the upper grid holds the shortcuts shown on the home page, the lower grid every built-in
 * app. In edit mode a tap adds an app to, or removes it from, the home shortcuts; leaving edit
 * mode hands the new shortcut list back to the home page in the result extra "ret".
 */
public class AppListActivity extends AbstractActivity {

    /**
     * Request code of the home page's call; the home fragment reads the result in its
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 15;

    /**
     * The home header has eight slots and the "all" entry (id 15) always takes one of them.
     */
    private static final int MAX_ADDED_APPS = 7;

    /**
     * Id 15 is the "all" entry itself, so the list stops at 14.
     */
    private static final int MAX_APP_ID = 14;

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvEdit)
    SubTextView tvEdit;
    @BindView(R.id.gvAdded)
    GridView gvAdded;
    @BindView(R.id.gvAll)
    GridView gvAll;

    /**
     * Chosen shortcuts in home-page order, each id at most once and never id 15; allApps has one
     * bean for each id from 1 to 14, and its status follows this list.
     */
    private ArrayList<BuildinAppBean> addedApps = new ArrayList<>();
    private ArrayList<BuildinAppBean> allApps = new ArrayList<>();
    private AppAdapter addedAdapter;
    private AppAdapter allAdapter;
    /**
     * Every bean carries its own copy of this mode; updateUi writes it back after each change so
     * the adapters draw the right signs.
     */
    private BuildinAppBean.PageStatus pageStatus = BuildinAppBean.PageStatus.NORMAL;

    /**
     * apps is the current home shortcut list; entries with id 15 and repeated ids are dropped when
     * the page reads them.
     */
    public static void startFrom(Activity activity, Fragment fragment, ArrayList<BuildinAppBean> apps) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("apps", apps);
        AppUtil.startActivityForResult_(activity, fragment, AppListActivity.class, bundle, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_list_activity);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        ArrayList<BuildinAppBean> apps = getIntent().getParcelableArrayListExtra("apps");
        // The "all" entry is added back by the home page, so it is not one of the chosen apps.
        if (apps != null) {
            for (BuildinAppBean app : apps) {
                // Only the first of a repeated id is kept, so a list of 3, 3, 15, 5 becomes 3, 5.
                if (app.getAppId() != 15 && findApp(addedApps, app.getAppId()) == null) {
                    addedApps.add(newApp(app.getAppId(), BuildinAppBean.AppStatus.ADDED));
                }
            }
        }
        // Ids 1 to 14 are all listed whether or not the module is available; unavailable ones are
        // only greyed out.
        for (int appId = 1; appId <= MAX_APP_ID; appId++) {
            BuildinAppBean.AppStatus status = findApp(addedApps, appId) == null
                    ? BuildinAppBean.AppStatus.NO_ADDED : BuildinAppBean.AppStatus.ADDED;
            allApps.add(newApp(appId, status));
        }
    }

    private void initView() {
        tvTitle.setText(getString(R.string.applistactivity_1));
        addedAdapter = new AppAdapter(this, addedApps, true);
        allAdapter = new AppAdapter(this, allApps, false);
        gvAdded.setAdapter(addedAdapter);
        gvAll.setAdapter(allAdapter);
        gvAdded.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match addedApps because the adapter reads this same list object.
                BuildinAppBean app = addedApps.get(position);
                if (pageStatus == BuildinAppBean.PageStatus.EDIT) {
                    // Removal has no availability check, so a shortcut chosen earlier can always
                    // be taken off.
                    removeApp(app.getAppId());
                } else {
                    openApp(app.getAppId());
                }
            }
        });
        gvAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BuildinAppBean app = allApps.get(position);
                if (pageStatus == BuildinAppBean.PageStatus.EDIT) {
                    if (app.getAppStatus() == BuildinAppBean.AppStatus.ADDED) {
                        removeApp(app.getAppId());
                    } else {
                        addApp(app.getAppId());
                    }
                } else {
                    openApp(app.getAppId());
                }
            }
        });
        updateUi();
    }

    /**
     * Name and icon come from InnerAppHelper by id; the mode is the page's current one.
     */
    private BuildinAppBean newApp(int appId, BuildinAppBean.AppStatus appStatus) {
        return new BuildinAppBean(appId, InnerAppHelper.parseAppNameByAppId(appId),
                InnerAppHelper.parseAppDrawableResByAppId(appId), pageStatus, appStatus);
    }

    private static BuildinAppBean findApp(List<BuildinAppBean> apps, int appId) {
        for (BuildinAppBean app : apps) {
            if (app.getAppId() == appId) {
                return app;
            }
        }
        return null;
    }

    /**
     * Only the modules the app supports can be put on the home page.
     */
    private void addApp(int appId) {
        // Checked before the count, so an unavailable app shows this reason even when the list is
        // full.
        if (!InnerAppHelper.isAvailableApp(appId)) {
            ToastUtil.showViewToastShort(mAppContext, MyApplication.getAppContext().getString(R.string.innerapphelper_15), -1);
            return;
        }
        // At 7 chosen apps the eighth home slot is left for the all entry; the toast names the
        // limit.
        if (addedApps.size() >= MAX_ADDED_APPS) {
            ToastUtil.showViewToastShort(mAppContext, getString(R.string.applistactivity_5, MAX_ADDED_APPS), -1);
            return;
        }
        addedApps.add(newApp(appId, BuildinAppBean.AppStatus.ADDED));
        // addApp is only reached from the lower grid, so this id is always present in allApps.
        findApp(allApps, appId).setAppStatus(BuildinAppBean.AppStatus.ADDED);
        updateUi();
    }

    private void removeApp(int appId) {
        BuildinAppBean app = findApp(addedApps, appId);
        if (app != null) {
            addedApps.remove(app);
        }
        findApp(allApps, appId).setAppStatus(BuildinAppBean.AppStatus.NO_ADDED);
        updateUi();
    }

    /**
     * Same rules as a tap on a home shortcut: in tourist mode only the modules that need no login
     * open, the others lead to the login page.
     */
    private void openApp(int appId) {
        // Only modules that exist but need an account lead to the login page; unavailable ones go
        // to startTo as in normal mode.
        if (AuthorizationUtil.isTouristModel() && InnerAppHelper.isAvailableApp(appId)
                && !InnerAppHelper.isSupportTouristModel(appId)) {
            LoginActivity.startFrom(mPActivity);
        } else {
            InnerAppHelper.startTo(appId, mPActivity, null, null);
        }
    }

    private void updateUi() {
        for (BuildinAppBean app : addedApps) {
            // The adapters read the mode from each bean, not from the activity, so every bean is
            // updated before the grids are redrawn.
            app.setPageStatus(pageStatus);
        }
        for (BuildinAppBean app : allApps) {
            app.setPageStatus(pageStatus);
        }
        tvEdit.setText(getString(pageStatus == BuildinAppBean.PageStatus.EDIT
                ? R.string.applistactivity_3 : R.string.applistactivity_2));
        addedAdapter.notifyDataSetChanged();
        allAdapter.notifyDataSetChanged();
    }

    /**
     * 编辑/完成. Finishing an edit sets the result, so the home page shows the new shortcuts when
     * this page is closed.
     */
    @OnClick(R.id.tvEdit)
    void onEdit() {
        if (pageStatus == BuildinAppBean.PageStatus.EDIT) {
            pageStatus = BuildinAppBean.PageStatus.NORMAL;
            Intent intent = new Intent();
            // A new list, so adds and removes made after this do not change the returned list; the
            // beans in it are shared.
            intent.putParcelableArrayListExtra("ret", new ArrayList<BuildinAppBean>(addedApps));
            setResult(RESULT_OK, intent);
        } else {
            pageStatus = BuildinAppBean.PageStatus.EDIT;
        }
        updateUi();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Leaving while still editing drops those changes: only finishing an edit in onEdit sets
        // the result.
        AppUtil.finish_(mPActivity);
    }

    /**
     * Grid of apps. In edit mode each cell carries a sign: "-" removes the app from the home page,
     * "+" adds it.
     */
    static class AppAdapter extends BaseAdapter {
        private Context context;
        private List<BuildinAppBean> apps;
        private boolean isAddedList;

        AppAdapter(Context context, List<BuildinAppBean> apps, boolean isAddedList) {
            this.context = context;
            this.apps = apps;
            this.isAddedList = isAddedList;
        }

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public BuildinAppBean getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused as they are, so every view below is set on each call and
            // no state from another app stays.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.app_list_gv_item, parent, false);
            }
            BuildinAppBean app = apps.get(position);
            ImageView ivIcon = ButterKnife.findById(convertView, R.id.ivIcon);
            TextView tvName = ButterKnife.findById(convertView, R.id.tvName);
            TextView tvState = ButterKnife.findById(convertView, R.id.tvState);
            ImageView ivNew = ButterKnife.findById(convertView, R.id.ivNew);
            ivIcon.setImageResource(app.getDrawableRes());
            tvName.setText(app.getValue());
            ivNew.setVisibility(InnerAppHelper.isNewAddAppModule(app.getAppId(), context) ? View.VISIBLE : View.INVISIBLE);
            if (app.getPageStatus() == BuildinAppBean.PageStatus.EDIT) {
                tvState.setVisibility(View.VISIBLE);
                // Every cell in the upper grid is a chosen app, so it always shows "-".
                if (isAddedList || app.getAppStatus() == BuildinAppBean.AppStatus.ADDED) {
                    tvState.setText("-");
                } else {
                    tvState.setText("+");
                }
            } else {
                tvState.setVisibility(View.INVISIBLE);
            }
            // Apps the app does not support yet are greyed out.
            convertView.setAlpha(InnerAppHelper.isAvailableApp(app.getAppId()) ? 1f : 0.4f);
            return convertView;
        }
    }
}
