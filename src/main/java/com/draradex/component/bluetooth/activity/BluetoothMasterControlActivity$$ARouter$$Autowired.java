/*
 * Copies the launch extras loggerSn and uid into the target activity after ARouter routes to it;
 * when the uid extra is missing it is read as 0.
 */
package com.draradex.component.bluetooth.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class BluetoothMasterControlActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
      BluetoothMasterControlActivity substitute = (BluetoothMasterControlActivity)target;
      substitute.loggerSn = substitute.getIntent().getStringExtra("loggerSn");
      substitute.uid = substitute.getIntent().getLongExtra("uid", 0);
  }
}
