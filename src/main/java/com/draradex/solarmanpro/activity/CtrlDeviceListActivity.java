/*
 * Paged list of the account's inverters for the control feature. Pull-down reloads page 1 and
 * replaces the list; pull-up fetches the next page and appends it; both go through
 * doGetAccountLogger, which requests ten items per page and gives the accumulated list to the
 * adapter. The adapter renders each entry with an LvDevice row, and tapping a row opens
 * CtrlActivity with that device's name, serial and logger serial. onCreate starts the first load
 * by putting the list into its refreshing state.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.activity.SearchDeviceActivity.DeviceSearchType;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter_;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.InverterServiceImpl;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetInverterListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterListRetBean.DeviceCenterWapperBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.ArrayList;
import java.util.List;

public class CtrlDeviceListActivity extends AbstractActivity{
	
	PullToRefreshListView lv;
	private Adapter mAdapter;
	/**
	 * Items gathered across pages; null until a usable reply arrives, and replaced wholesale on
	 * each refresh.
	 */
	private List<DeviceCenterWapperBean> accountDevices;
	/**
	 * Last requested page, 1-based; e.g. after pages 1 and 2 have loaded, the next pull-up
	 * requests page 3.
	 */
	private int pageIndex = 1;
	public PlantServiceImpl plantService;

	public static void startFrom(Activity activity){
		AppUtil.startActivity_(activity, CtrlDeviceListActivity.class, new Bundle());
	}
	
	void onBack(){
		super.onBackKey();
	}
	
	/**
	 * The search screen opens only when a user record is stored; the company id is passed as a
	 * string.
	 */
	void onSearch(){
		UserBean ub = UserDao.getInStance().getUserBean();
		if(ub != null){
			SearchDeviceActivity.startFrom(this, ub.getCompanyId() + "", DeviceSearchType.INVERTER_CTRL);
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ctrl_device_list_activity);
		ButterKnife.bind(this);
		lv.getRefreshableView().setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
		// Mode.BOTH enables both pull-down refresh and pull-up load-more.
		lv.setMode(Mode.BOTH);
		mAdapter = new CtrlDeviceListActivity.Adapter(mPActivity);
		lv.setAdapter(mAdapter);
		lv.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageIndex = 1;
				doGetAccountLogger(pageIndex,true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageIndex += 1;
				doGetAccountLogger(pageIndex,false);
			}
		});
		lv.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The click position counts the list's refresh header as row 0, so position - 1
				// indexes the adapter data.
				DeviceCenterWapperBean devCenterWapper = (DeviceCenterWapperBean) mAdapter.getItem(position-1);
				CtrlActivity.startFrom(mPActivity, devCenterWapper.getDeviceName(), devCenterWapper.getSn(), devCenterWapper.getDataloggerSn());
			}
		});
		lv.setRefreshing();
	}
	
	private void doGetAccountLogger(int pageIndex, final boolean isRefresh){
		// Page size is fixed at 10; the subscriber is handed the list view itself.
		InverterServiceImpl.getInverterList(pageIndex, 10, mPActivity).subscribe(new CommonSubscriber<GetInverterListRetBean>(lv) {

			@Override
            protected void onRightReturn(GetInverterListRetBean instance) {
				// A null reply or null list leaves accountDevices as it was, yet the adapter below
				// is still given the current list.
				if(instance != null && instance.getDeviceCenterWapper() != null){
					if (isRefresh){
						// A refresh replaces the list with the reply's own list object.
						accountDevices = instance.getDeviceCenterWapper();
					}else {
						// A load-more before any data creates the list first; an empty page then
						// appends nothing.
						if (accountDevices == null){
							accountDevices = new ArrayList<>();
						}
						if (!instance.getDeviceCenterWapper().isEmpty()){
							accountDevices.addAll(instance.getDeviceCenterWapper());
						}
					}
				}
				mAdapter.setDatas(accountDevices);
			}
        });
	}
	
	/**
	 * Row view for one entry; data are typed as Object, so updateUi only fills the row for a
	 * DeviceCenterWapperBean.
	 */
	static class LvDevice extends AbsLvItemView<Object,CtrlDeviceListActivity> {

		SubTextView tvSn;
		
		SubTextView tvStationName;
		
		SubTextView tvLoggerType;
		
		public LvDevice(Context context, int layoutRes) {
			super(context, layoutRes);
		}
 
		
		@Override
		public void updateUi(int position, List<? extends Object> datas) {
			super.updateUi(position, datas);
			if(entity instanceof DeviceCenterWapperBean){
				DeviceCenterWapperBean bean = (DeviceCenterWapperBean)entity;
				tvSn.setText(StringUtil.formatStr(bean.getDeviceName(), getResources().getString(R.string.device_inverter)) +
						"-" + StringUtil.formatStr(bean.getSn()));
				// With no plant attached, the station line shows a fixed string instead of a plant
				// name.
				if (bean.getPlant() != null){
					tvStationName.setText(StringUtil.formatStr(bean.getPlant().getName(), mAppContext.getResources().getString(R.string.ctrdevicelistactivity_1)));
				}else {
					tvStationName.setText(mAppContext.getResources().getString(R.string.ctrdevicelistactivity_2));
				}
				tvLoggerType.setText(StringUtil.formatStr(bean.getDataloggerSn(), "--"));
			}
		}
		
	}
	
	/**
	 * Single row type: every item is rendered by LvDevice inflated from
	 * config_logger_lv_item_layout.
	 */
	static class Adapter extends AbsSingleTypeLvAdapter_<Object,CtrlDeviceListActivity>{

		public Adapter(Activity act) {
			super(act, LvDevice.class, R.layout.config_logger_lv_item_layout);
		}
		
	}
}
