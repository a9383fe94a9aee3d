/*
 * Edits one control parameter value and returns it to a caller that starts it for a result with
 * request code 14 and a bundle of desc and integer or float bounds. onCreate shows desc as title
 * and hint; a non-zero maxInt selects integer mode, otherwise a non-zero maxFloat selects float
 * mode, and each mode shows a range hint and restricts keys. onConfirm parses the text in the same
 * mode, checks it against inclusive bounds and returns "value" plus a "type" of int or float; back
 * returns a cancelled result.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;

public class CtrlEditParamActivity extends AbstractActivity{
	
	SubToolbar toolbar;
	
	SubEditText et;
	
	SubTextView tv_1;
	
	/**
	 * Read from the start bundle, where missing keys give 0; a max of 0 marks that type as unused.
	 */
	private int minInt;
	private int maxInt;
	private String desc;
	private int scale;
	private float minFloat;
	private float maxFloat;
	
	public static void startFrom(Activity activity,Bundle b){
		AppUtil.startActivityForResult_(activity, CtrlEditParamActivity.class, b, 14);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ctrl_edit_param_activity);
		ButterKnife.bind(this);
	
		Bundle b = getIntent().getExtras();
		desc = b.getString("desc");
		maxInt = b.getInt("maxInt");
		minInt = b.getInt("minInt");
		scale = b.getInt("scale");
		
		maxFloat = b.getFloat("maxFloat");
		minFloat = b.getFloat("minFloat");
		
		toolbar.setMidText(desc);
		et.setHint(desc);
		
		// Integer mode takes precedence whenever maxInt is non-zero, even if float bounds are also
		// present.
		if(maxInt != 0  || maxInt != 0){
			tv_1.setText(String.format(mAppContext.getResources().getString(R.string.ctrleditparamactivity_1), minInt,maxInt));
			et.setKeyListener(new NumberKeyListener() {
				
				@Override
				public int getInputType() {
					return InputType.TYPE_CLASS_NUMBER;
				}
				
				@Override
				protected char[] getAcceptedChars() {
					// Digits and minus only; a minus typed mid-number still gets through here and
					// is rejected by parseInt later.
					char[] arr = { '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '-' };
					return arr;
				}
			});
		}else if(maxFloat != 0 || maxFloat != 0f) {
			tv_1.setText(String.format(mAppContext.getResources().getString(R.string.ctrleditparamactivity_2), minFloat,maxFloat));
			et.setKeyListener(new NumberKeyListener() {
				
				@Override
				public int getInputType() {
					return InputType.TYPE_CLASS_NUMBER;
				}
				
				@Override
				protected char[] getAcceptedChars() {
					// Same keys as integer mode plus the decimal point.
					char[] arr = { '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.', '-' };
					return arr;
				}
			});
		}
	}
	
	void onConfirm(){
		// Blank or whitespace-only input is ignored with no message, and the screen stays open.
		if(TextUtils.isEmpty(et.getText().toString().trim())){
			return;
		}else{
			Intent data = new Intent();
			if(maxInt != 0  || maxInt != 0){
				int value;
				try{
					value = Integer.parseInt(et.getText().toString().trim());
				}catch(NumberFormatException e){
					ToastUtil.showViewToastShort(mAppContext, mAppContext.getResources().getString(R.string.ctrleditparamactivity_3), -1);
					return;
				}
				// Bounds are inclusive; e.g. with -10..50, "50" is accepted while "60" parses but
				// shows the range toast.
				if(value >= minInt && value <= maxInt){
					data.putExtra("value", value);
					data.putExtra("type", "int");
				}else{
					ToastUtil.showViewToastShort(mAppContext, mAppContext.getResources().getString(R.string.ctrleditparamactivity_3), -1);
					return;
				}
			}else{
				// no range given for either type
				if(maxFloat == 0){
					return;
				}
				float value;
				try{
					value = Float.parseFloat(et.getText().toString().trim());
				}catch(NumberFormatException e){
					ToastUtil.showViewToastShort(mAppContext, mAppContext.getResources().getString(R.string.ctrleditparamactivity_4), -1);
					return;
				}
				// Inclusive float check; e.g. with 0.5..2.5, "2.5" passes and "2.6" shows the
				// toast.
				if(value >= minFloat && value <= maxFloat){
					data.putExtra("value", value);
					data.putExtra("type", "float");
				}else{
					ToastUtil.showViewToastShort(mAppContext, mAppContext.getResources().getString(R.string.ctrleditparamactivity_4), -1);
					return;
				}
			}
			// Reached only after a value passed its range check; the "value" extra is an int or a
			// float, matching "type".
			setResult(RESULT_OK, data);
			AppUtil.finish_(this, 0, R.anim.activity_close_out_to_botttom);
		}
	}
	
	@Override
	public void onBackKey() {
		// Reports RESULT_CANCELED so the caller can tell a back press from a confirmed value.
		setResult(RESULT_CANCELED);
		AppUtil.finish_(this, 0, R.anim.activity_close_out_to_botttom);
	}
}
