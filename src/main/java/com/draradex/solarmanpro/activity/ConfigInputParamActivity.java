/*
 * Logger parameter entry screen built on the config library's input activity, adding app-specific
 * entry points, an online check and navigation. Each start method puts the logger serial and this
 * app's package name in the extras; the plant-detail entry adds plantId and one home entry adds
 * isFromScan. onCreate reads those extras, then fetches the logger's last data frame, and a frame
 * under 15 minutes old leads to onLoggerIsConfiged. plantId and isFromScan then decide where
 * onNext and onCancelConfig lead.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.configlib.activity.DefaultInputParamActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.LoggerServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetLastFrameRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;

import java.util.Date;
import java.util.TimeZone;

public class ConfigInputParamActivity extends DefaultInputParamActivity {
	
	/**
	 * Stays 0 for home launches, since those omit the extra and getLongExtra falls back to 0;
	 * non-zero means a plant-detail launch.
	 */
	private long plantId;

	private boolean isFromScan = false;
	
	public static void startFromPlantDetail(Activity activity, long plantId, String loggerSn){
		Bundle args = new Bundle();
		args.putString("loggerSn", loggerSn);
		args.putString("packageName", R.class.getPackage().getName());
		args.putLong("plantId", plantId);
		ActivityUtils.startActivity_(activity, ConfigInputParamActivity.class, args);
	}
	
	public static void startFromHome(Activity activity, String loggerSn){
		Bundle args = new Bundle();
		args.putString("loggerSn", loggerSn);
		args.putString("packageName", R.class.getPackage().getName());
		ActivityUtils.startActivity_(activity, ConfigInputParamActivity.class, args);
	}

	public static void startFromHome(Activity activity, String loggerSn,boolean isFromScan){
		Bundle args = new Bundle();
		args.putString("loggerSn", loggerSn);
		args.putBoolean("isFromScan",isFromScan);
		args.putString("packageName", R.class.getPackage().getName());
		ActivityUtils.startActivity_(activity, ConfigInputParamActivity.class, args);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getStackManager().pushActivity(this);
		Intent intent = getIntent();
		plantId = intent.getLongExtra("plantId", 0);
		isFromScan = intent.getBooleanExtra("isFromScan",false);
		checkLoggerIsOnline();
	}
	
	private void checkLoggerIsOnline() {
		LoggerServiceImpl.getloggerLastFrame(loggerSn, true, mPActivity).subscribe(new CommonSubscriber<GetLastFrameRetBean>(mPActivity) {

			@Override
			protected void onRightReturn(GetLastFrameRetBean data) {
				// A null reply or empty last date leaves the screen unchanged and
				// onLoggerIsConfiged is not called.
				if(data != null && !TextUtils.isEmpty(data.getLastDate())) {
					Date currentDate = DateTimeUtil.changeStringFormat(DateTimeUtil.getCurrentDate(), TimeZone.getTimeZone("GMT+0"));
					Date lastDate = DateTimeUtil.getDateFromTimeStr(data.getLastDate(), "yyyy-MM-dd HH:mm:ss");
					
					// Both dates are compared in milliseconds against a 900000 ms limit; e.g. now
					// 10:20:00 and a last frame at 10:10:00 differ by 600000 ms, so the logger
					// counts as recently reporting.
					if(currentDate.getTime() - lastDate.getTime() < 15 * 60 * 1000) {
						onLoggerIsConfiged();
					}
				}
			}
		});
	}

	@Override
	protected void onNext(ConfigParam mConfigParam) {
		// Plant-detail launches pass plantId on to the next config step; home launches start it
		// without one.
		if(plantId != 0) {
			ConfigActivity.startFromPlantDetail(ConfigInputParamActivity.this, plantId, mConfigParam);
		} else {
			ConfigActivity.startFromHome(ConfigInputParamActivity.this, mConfigParam);
		}
	}

	@Override
	protected void onCancelConfig() {
		// A home launch from a scan just closes this screen, other home launches ask the stack
		// manager to pop down to MainActivity, and plant-detail launches to PlantMainActivity.
		if(plantId == 0) {
			if (isFromScan){
				finish();
			}else {
				ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
			}
		} else {
			ActivityManager.getStackManager().popTopActivitys(PlantMainActivity.class);
		}
	}
}
