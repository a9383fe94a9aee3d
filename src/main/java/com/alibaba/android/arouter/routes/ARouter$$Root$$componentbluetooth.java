package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root of the Bluetooth module, in the form ARouter's compiler generates: it names the
 * module's route groups. ARouter reads it at init and loads a group only when a path of it is
 * first used.
 */
public class ARouter$$Root$$componentbluetooth implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key must equal the group given to every RouteMeta in ARouter$$Group$$com and the first
    // segment of each path.
    routes.put("com", ARouter$$Group$$com.class);
  }
}
