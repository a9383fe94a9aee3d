/*
 * Shows plant options for set, add, delete and order, plus cancel, in a popup, and after
 * dismissing it reports the choice as a PopAction with an ActionType code. The constructor decides
 * whether the delete option is shown, and a root tap dismisses without notifying.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ginlong.pro.R;

public class PlantMorePop extends AbsPop {
  public PlantMorePop(Context context, boolean isCanDel) {
    popView = PopView.build(context, PopView.class);
    popView.setPop(mPopWindow);
    ((PopView) popView).setIsCanDelete(isCanDel);
    mPopWindow.setContentView(popView);
  }

  public static class ActionType {
    /**
     * The codes are specific to this popup: here cancel is 4, while the other popups use 0 for
     * cancel.
     */
    public static final int set = 0;
    public static final int add = 1;
    public static final int del = 2;
    public static final int ord = 3;
    public static final int cancel = 4;
  }

  @Override
  public void setOnPopActionToggledListener(OnPopActionToggledListener l) {
    popView.setOnPopActionToggledListener(l);
  }

  public static class PopView extends AbsPopView {
    @BindView(R.id.lySet) LinearLayout lySet;
    @BindView(R.id.lyAdd) LinearLayout lyAdd;
    @BindView(R.id.lyDel) LinearLayout lyDel;
    @BindView(R.id.lyOrder) LinearLayout lyOrder;

    public PopView(Context context) {
      super(context, R.layout.popupwindow_plant_more);
    }

    public void setIsCanDelete(boolean isCanDel) {
      if (isCanDel) {
        lyDel.setVisibility(View.VISIBLE);
      } else {
        // INVISIBLE rather than GONE keeps the delete entry's space, so the other options stay in
        // place.
        lyDel.setVisibility(View.INVISIBLE);
      }
    }

    @OnClick(R.id.lySet) void onSet() {
      mPop.dismiss();
      notify(new PopAction(ActionType.set, null));
    }

    @OnClick(R.id.lyAdd) void onAdd() {
      mPop.dismiss();
      notify(new PopAction(ActionType.add, null));
    }

    @OnClick(R.id.lyDel) void onDel() {
      mPop.dismiss();
      notify(new PopAction(ActionType.del, null));
    }

    @OnClick(R.id.lyOrder) void onOrd() {
      mPop.dismiss();
      notify(new PopAction(ActionType.ord, null));
    }

    /**
     * Bound to tvCancel; despite its name it sends ActionType.cancel.
     */
    @OnClick(R.id.tvCancel) void onTakePhoto() {
      mPop.dismiss();
      notify(new PopAction(ActionType.cancel, null));
    }

    @OnClick(R.id.root) void onEdit() {
      mPop.dismiss();
    }
  }
}
