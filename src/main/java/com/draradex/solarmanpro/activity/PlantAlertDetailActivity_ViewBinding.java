/*
 * Fills PlantAlertDetailActivity's sixteen view fields from its layout and attaches debounced
 * click listeners that call onBack, toStation and toDevice for the back button, the station row
 * and the device row. Views are looked up under a source view, by default the window's decor view,
 * and each lookup throws if its id is missing. The three clickable views are cached here so unbind
 * can remove their listeners after nulling every field; unbind works once and throws on a second
 * call.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantAlertDetailActivity_ViewBinding implements Unbinder {
  private PlantAlertDetailActivity target;

  private View btnBackView;

  private View lyStationView;

  private View lyDeviceView;

  public PlantAlertDetailActivity_ViewBinding(PlantAlertDetailActivity target) {
    // Defaults to the decor view, which holds these views only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public PlantAlertDetailActivity_ViewBinding(final PlantAlertDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step and throws if the view is of another
    // type.
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", ScrollView.class);
    // Views with a click handler use findRequiredView plus castView so the same view can be both
    // stored in the activity and cached here.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvWarnTitle = Utils.findRequiredViewAsType(source, R.id.tvWarnTitle, "field 'tvWarnTitle'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", SubTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
    // The listener is attached even though the activity may disable this row; a disabled view
    // delivers no clicks, so toStation then does not run.
    view = Utils.findRequiredView(source, R.id.lyStation, "field 'lyStation' and method 'toStation'");
    target.lyStation = Utils.castView(view, R.id.lyStation, "field 'lyStation'", LinearLayout.class);
    lyStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toStation();
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyDevice, "field 'lyDevice' and method 'toDevice'");
    target.lyDevice = Utils.castView(view, R.id.lyDevice, "field 'lyDevice'", LinearLayout.class);
    lyDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDevice();
      }
    });
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tvMethod, "field 'tvMethod'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    // btnMore is bound without a click handler; the activity only hides it.
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlantAlertDetailActivity target = this.target;
    // Reading target into a local and nulling the field first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyRoot = null;
    target.btnBack = null;
    target.tvName = null;
    target.tvWarnTitle = null;
    target.tvDescribe = null;
    target.tvCode = null;
    target.tvType = null;
    target.tvLevel = null;
    target.tvStationName = null;
    target.lyStation = null;
    target.tvDeviceName = null;
    target.lyDevice = null;
    target.tvMethod = null;
    target.tvDate = null;
    target.btnMore = null;
    target.toolbar = null;

    // Listeners are removed through the cached views, since the activity fields were nulled above.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    lyStationView.setOnClickListener(null);
    lyStationView = null;
    lyDeviceView.setOnClickListener(null);
    lyDeviceView = null;
  }
}
