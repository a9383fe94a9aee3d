/*
 * Offers navigation, location and cancel choices in a popup, and after dismissing it reports the
 * choice as a PopAction with an ActionType code; a root tap only dismisses and sends nothing.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;

import butterknife.OnClick;

import com.ginlong.pro.R;

public class PlantLocationPop extends AbsPop {
  public PlantLocationPop(Context context) {
    // The view is built before setPop and setContentView, which both use it.
    popView = PopView.build(context, PopView.class);
    popView.setPop(mPopWindow);
    mPopWindow.setContentView(popView);
  }

  public static class ActionType {
    public static final int CANCEL = 0;
    public static final int NAVIGATION = 1;
    public static final int LOCATION = 2;
  }

  @Override
  public void setOnPopActionToggledListener(OnPopActionToggledListener l) {
    popView.setOnPopActionToggledListener(l);
  }

  public static class PopView extends AbsPopView {
    public PopView(Context context) {
      super(context, R.layout.popupwindow_plant_location);
    }

    /**
     * The method names do not match the actions: onPick serves tvNavigation and sends NAVIGATION,
     * and onTake sends LOCATION.
     */
    @OnClick(R.id.tvNavigation) void onPick() {
      mPop.dismiss();
      notify(new PopAction(ActionType.NAVIGATION, null));
    }

    @OnClick(R.id.tvLocation) void onTake() {
      mPop.dismiss();
      notify(new PopAction(ActionType.LOCATION, null));
    }

    @OnClick(R.id.tvCancel) void onCancel() {
      mPop.dismiss();
      notify(new PopAction(ActionType.CANCEL, null));
    }

    @OnClick(R.id.root) void onEdit() {
      mPop.dismiss();
    }
  }
}
