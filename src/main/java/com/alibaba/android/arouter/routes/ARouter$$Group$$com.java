package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.draradex.component.bluetooth.activity.BluetoothConnectFailedActivity;
import com.draradex.component.bluetooth.activity.BluetoothDeviceConnectErrorActivity;
import com.draradex.component.bluetooth.activity.BluetoothMasterControlActivity;
import com.draradex.component.bluetooth.activity.BluetoothScanAndConnectActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route group "com" (the first segment of the paths) of the Bluetooth module, in the form ARouter's
 * compiler generates: each path the app builds, with its activity and the types of the extras
 * that the activity's $$ARouter$$Autowired reads (8 = String, 4 = long). ARouter loads the group
 * the first time one of its paths is navigated to.
 */
public class ARouter$$Group$$com implements IRouteGroup {
  /**
   * Each key must start with /com/, the group this class is registered under in the root.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Callers must navigate with the key exactly as written, case included. The extras map names
    // must match the fields the activity reads.
    atlas.put("/com/draradex/component/bluetooth/activity/BluetoothScanAndConnectActivity", RouteMeta.build(RouteType.ACTIVITY, BluetoothScanAndConnectActivity.class, "/com/draradex/component/bluetooth/activity/bluetoothscanandconnectactivity", "com", new HashMap<String, Integer>(){{put("loggerSnFromScan", 8); put("uid", 4); }}, -1, -2147483648));
    // null: this activity declares no injected extras.
    atlas.put("/com/draradex/component/bluetooth/activity/BluetoothConnectFailedActivity", RouteMeta.build(RouteType.ACTIVITY, BluetoothConnectFailedActivity.class, "/com/draradex/component/bluetooth/activity/bluetoothconnectfailedactivity", "com", null, -1, -2147483648));
    atlas.put("/com/draradex/component/bluetooth/activity/BluetoothMasterControlActivity", RouteMeta.build(RouteType.ACTIVITY, BluetoothMasterControlActivity.class, "/com/draradex/component/bluetooth/activity/bluetoothmastercontrolactivity", "com", new HashMap<String, Integer>(){{put("loggerSn", 8); put("uid", 4); }}, -1, -2147483648));
    atlas.put("/com/draradex/component/bluetooth/activity/BluetoothDeviceConnectErrorActivity", RouteMeta.build(RouteType.ACTIVITY, BluetoothDeviceConnectErrorActivity.class, "/com/draradex/component/bluetooth/activity/bluetoothdeviceconnecterroractivity", "com", null, -1, -2147483648));
  }
}
