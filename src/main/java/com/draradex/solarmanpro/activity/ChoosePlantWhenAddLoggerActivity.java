/*
 * Lists the plants the server returns, page by page, so the user can pick the one to add a data
 * logger to. Tapping a row opens ScanDataLoggerActivity with that plant's id, and the right
 * title-bar action opens plant search instead. Pulling down reloads from page 1; pulling up
 * appends the next page. updateLv shares the page counter with the refresh listener and stores the
 * image base path that each LvItem prefixes to its picture name.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetPlantListRetBean;
import com.draradex.solarmanpro.http.api.retBean.PicRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.List;

public class ChoosePlantWhenAddLoggerActivity extends AbstractActivity {
    @BindView(R.id.lv)
    PullToRefreshListView lv;

    /**
     * Image base path from the latest response; rows build picture URLs as path + pic_1, so it
     * must be set before rows draw images.
     */
    public String path;

    private PlantServiceImpl plantService;
    private Adapter adapter;
    /**
     * Next page to request, 1-based; reset to 1 on pull-down and advanced only after a page
     * arrives.
     */
    private int pageIndex = 1;

    public static void startFrom(Activity from) {
        Bundle data = new Bundle();
        // The bundle is empty; this screen takes no arguments.
        AppUtil.startActivity_(from, ChoosePlantWhenAddLoggerActivity.class, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the app's stack manager.
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.choose_plant_when_add_logger_activity);
        ButterKnife.bind(this);
        this.plantService = new PlantServiceImpl(mPActivity);
        adapter = new Adapter(this);

        // Shown by the inner list whenever the adapter is empty, with the "no plants" text.
        ListEmptyView lev = ListEmptyView.build(mPActivity, ListEmptyView.class);
        lev.updateTv(mAppContext.getString(R.string.chooseplantwhenaddloggeractivity_1));
        lv.getRefreshableView().setEmptyView(lev);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is shifted by one by the pull-to-refresh header
                ScanDataLoggerActivity.startAddDeviceAdd(mPActivity, StringUtil.getLongValue(((GetPlantListRetBean.PlantListWapperEntity) adapter.getItem(position - 1)).getPlantId()));
            }
        });

        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                updateLv();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                updateLv();
            }
        });
        // Starts the first load on opening, so the list fills without a manual pull.
        lv.setRefreshing();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Search is opened in ADD_LOGGER mode, so picking a plant there serves the same purpose.
        SearchPlantActivity.startTo(this, SearchPlantActivity.ToWhat.ADD_LOGGER);
    }

    private void updateLv() {
        plantService.getPlantList(-1, null, pageIndex, false).subscribe(new CommonSubscriber<GetPlantListRetBean>(lv) {
            @Override
            protected void onRightReturn(GetPlantListRetBean getPlantDataRetBean) {
                path = getPlantDataRetBean.getPath();
                // Only later pages append. For example, page 1 replaces the list and sets
                // pageIndex to 2; the next pull-up appends page 2's items and sets it to 3; a
                // pull-down resets to 1 and replaces again.
                if (pageIndex > 1 && adapter.getDatas() != null) {
                    List<GetPlantListRetBean.PlantListWapperEntity> datas = adapter.getDatas();
                    datas.addAll(getPlantDataRetBean.getPlantListWapper());
                    adapter.setDatas(datas);
                } else {
                    adapter.setDatas(getPlantDataRetBean.getPlantListWapper());
                }
                // Only a page that arrived moves on, so a failed one is asked for again.
                pageIndex++;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * One row of the plant list, showing name, address and thumbnail; the navigation and phone
     * buttons are hidden on this screen.
     */
    static class LvItem extends AbsLvItemView<GetPlantListRetBean.PlantListWapperEntity, ChoosePlantWhenAddLoggerActivity> {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvAddr)
        SubTextView tvAddr;
        @BindView(R.id.btnNav)
        SubImageButton btnNav;
        @BindView(R.id.btnPhone)
        SubImageButton btnPhone;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends GetPlantListRetBean.PlantListWapperEntity> list) {
            // entity, used below, is the row's plant taken from the list at this position.
            super.updateUi(position, list);
            tvName.setText(entity.getName());
            tvAddr.setText(entity.getAddress());
            // The default picture is set first, so a reused row never keeps another plant's image
            // when this plant has none.
            iv.setImageResource(R.drawable.ic_stationpic_defalut_rect);
            if (!TextUtils.isEmpty(entity.getPic())) {
                // pic holds JSON; if it fails to parse, or pic_1 is empty, the default image
                // stays.
                PicRetBean picRetBean = JsonUtil.parseObject(entity.getPic(),PicRetBean.class,false,false);
                if (picRetBean != null && !TextUtils.isEmpty(picRetBean.getPic_1())) {
                    // The URL is the activity's path joined to the file name, for example path
                    // "p/" and pic_1 "x.jpg" give "p/x.jpg".
                    LoadImageUtil.loadStationPicThumb(mPActivity.path + picRetBean.getPic_1(), R.drawable.ic_stationpic_defalut_rect, iv);
                }
            }

            btnNav.setVisibility(View.GONE);
            btnPhone.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one LvItem per row from choose_plant_lv_item.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetPlantListRetBean.PlantListWapperEntity, ChoosePlantWhenAddLoggerActivity> {
        public Adapter(Activity context) {
            super(context, LvItem.class, R.layout.choose_plant_lv_item);
        }
    }
}
