/*
 * Collects one non-empty line of text and returns it to the activity that started this screen for
 * a result with request code 9. The right toolbar action only starts Saripaar validation, and the
 * typed text is handed back under the "ret" extra, and the screen closed, only when validation
 * succeeds.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

public class ConfigInputLoggerWiFiPwdActivity extends AbstractActivity{
	
	/**
	 * trim=false means a value made only of spaces still passes the not-empty check.
	 */
	@NotEmpty(messageResId = R.string.configinputloggerwifipwdactivity_1,sequence=1,trim=false)
	SubEditText et;
	
	private Validator mValidator;
	
	@Override
	public void onRightClick() {
		super.onRightClick();
		// The outcome arrives through the listener set in onCreate, so this method never sets a
		// result itself.
		mValidator.validate();
	}

	public static void startFrom(Activity a){
		AppUtil.startActivityForResult_(a, ConfigInputLoggerWiFiPwdActivity.class, new Bundle(), 9);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_input_logger_wifi_pwd_layout);
		ButterKnife.bind(this);//调用来初始化控件们
		ActivityManager.getStackManager().pushActivity(this);
		mValidator = new Validator(this);
		mValidator.setValidationListener(new AbsValidationListener() {
			
			@Override
			public void onValidationSucceeded() {
				Intent i = new Intent();
				// The text goes back untrimmed, spaces included, consistent with trim=false on the
				// field.
				i.putExtra("ret", et.getText().toString());
				setResult(Activity.RESULT_OK, i);
				AppUtil.finish_(mPActivity);
			}
		});
	}
}
