/*
 * Lists the time zones fetched from the server, marks the one passed in, and turns a tap into a
 * result for the caller. onCreate reads the extras, builds the list and fetches. doGet fills the
 * adapter and checks the current zone. A tap goes to onPicked, which either returns at once or
 * first sends the plant update and returns only from its success callback. timezoneId and plantId
 * are read once in onCreate and shared by these steps.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.UpdatePlantAreaRetBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTimezoneRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubToolbar;

import java.util.List;

/**
 * Time zone chooser. Opened from the company form it only returns the pick; opened from a plant it
 * saves the plant's time zone first. Both return request code 2 with "timezoneId", and "ret",
 * "timezoneStrZh", "timezoneStrEn" holding the display name.
 */
public class TimeZoneActivity extends AbstractActivity {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.toolbar)
    SubToolbar toolbar;

    private Adapter adapter;
    /**
     * The zone to mark as current; -1 when the extra is missing.
     */
    private int timezoneId;
    /**
     * -1 when opened from the company form: nothing is saved here then.
     */
    private int plantId;

    public static void startFrom(Activity activity, int timezoneId) {
        Bundle bundle = new Bundle();
        bundle.putInt("timezoneId", timezoneId);
        bundle.putInt("plantId", -1);
        AppUtil.startActivityForResult_(activity, TimeZoneActivity.class, bundle, 2);
    }

    /**
     * The result goes to the fragment, which handles request code 2.
     */
    public static void startFrom(Activity activity, Fragment fragment, int plantId, int timezoneId) {
        Bundle bundle = new Bundle();
        bundle.putInt("timezoneId", timezoneId);
        bundle.putInt("plantId", plantId);
        AppUtil.startActivityForResult_(activity, fragment, TimeZoneActivity.class, bundle, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_zone_activity);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        timezoneId = intent.getIntExtra("timezoneId", -1);
        plantId = intent.getIntExtra("plantId", -1);

        toolbar.setMidText(mAppContext.getString(R.string.timezoneactivity_1));
        toolbar.setRightText("");

        adapter = new Adapter(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPicked(adapter.getItem(position));
            }
        });
        // The list is empty until this request returns, so taps before then have no rows to hit.
        doGet();
    }

    private void doGet() {
        new CommonServiceImpl(mPActivity).getTimezone().subscribe(new CommonSubscriber<GetTimezoneRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetTimezoneRetBean ret) {
                // A null reply or list leaves the adapter as it was, with nothing checked.
                if (ret == null || ret.getList() == null) {
                    return;
                }
                adapter.setDatas(ret.getList());
                // The current zone is checked and scrolled into view.
                for (int i = 0; i < ret.getList().size(); i++) {
                    // When no row's id equals timezoneId, nothing is checked and the list stays at
                    // the top; with several matches, the last one is the row scrolled to.
                    if (ret.getList().get(i).getId() == timezoneId) {
                        lv.setItemChecked(i, true);
                        lv.setSelection(i);
                    }
                }
            }
        });
    }

    private void onPicked(final GetTimezoneRetBean.ListEntity entity) {
        if (entity == null) {
            return;
        }
        // Company-form path: answer at once, without a server call.
        if (plantId < 0) {
            handRet(entity);
            return;
        }
        UserBean userBean = UserDao.getInStance().getUserBean();
        UpdatePlantAreaRetBean reqBean = new UpdatePlantAreaRetBean();
        reqBean.setPlantId(plantId + "");
        // Without a logged-in user the request carries uid 0. Every id is sent as a string, e.g.
        // plantId 15 becomes "15".
        reqBean.setUid((userBean == null ? 0 : userBean.getUid()) + "");
        reqBean.setTimezoneId(entity.getId() + "");
        // handRet runs only from onRightReturn, so if the update does not succeed the screen stays
        // open and the caller gets no result.
        new PlantServiceImpl(mPActivity).updatePlantInfo(reqBean).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean bean) {
                handRet(entity);
            }
        });
    }

    private void handRet(GetTimezoneRetBean.ListEntity entity) {
        Intent intent = new Intent();
        // Stored as an int so that an int read of "timezoneId" finds it.
        intent.putExtra("timezoneId", (int) entity.getId());
        // The same display name goes into all three text extras, so a caller reading any one of
        // them sees the same value.
        intent.putExtra("ret", entity.getDisplayName());
        intent.putExtra("timezoneStrZh", entity.getDisplayName());
        intent.putExtra("timezoneStrEn", entity.getDisplayName());
        setResult(RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    @Override
    public void onBackKey() {
        // Set before the base handling so that request code 2 reaches the caller as a cancel.
        setResult(RESULT_CANCELED);
        super.onBackKey();
    }

    /**
     * A row showing one zone's display name. Checkable lets the list's checked state, as set by
     * setItemChecked in doGet, appear on tv1.
     */
    static class LvItem extends AbsLvItemView<GetTimezoneRetBean.ListEntity, TimeZoneActivity> implements Checkable {
        @BindView(R.id.tv_1)
        CheckedTextView tv1;

        public LvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends GetTimezoneRetBean.ListEntity> datas) {
            super.updateUi(position, datas);
            tv1.setText(entity.getDisplayName());
        }

        @Override
        public void setChecked(boolean checked) {
            tv1.setChecked(checked);
        }

        @Override
        public boolean isChecked() {
            return tv1.isChecked();
        }

        @Override
        public void toggle() {
            tv1.toggle();
        }
    }

    /**
     * Pairs the row class LvItem with the checked row layout for the zone list.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetTimezoneRetBean.ListEntity, TimeZoneActivity> {
        public Adapter(Activity context) {
            super(context, LvItem.class, R.layout.time_zone_checked_lv_item);
        }
    }
}
