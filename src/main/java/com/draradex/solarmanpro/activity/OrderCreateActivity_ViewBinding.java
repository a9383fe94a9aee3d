/*
 * Binds OrderCreateActivity's view fields to the layout and routes clicks on ten views to its
 * handler methods. Each clickable view is found once, cast to its field's type, kept in a private
 * field and given a DebouncingOnClickListener that calls the named method. Other fields are found
 * and cast in a single call. unbind nulls every field in the activity and detaches the ten
 * listeners, and it may be called only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.widget.ListViewForScrollView;

public class OrderCreateActivity_ViewBinding implements Unbinder {
  private OrderCreateActivity target;

  /**
   * This and the nine fields below keep the clickable views so unbind can remove their listeners.
   * Their names carry only a number, so the constructor's assignments show which view each one
   * holds; this one holds tvBack.
   */
  private View view2131296919;

  private View view2131296941;

  private View view2131296713;

  private View view2131296632;

  private View view2131296700;

  private View view2131296622;

  private View view2131296638;

  private View view2131296635;

  private View view2131296618;

  private View view2131296716;

  /**
   * Uses the window's decor view as the root, so any view in the activity window can be found.
   */
  public OrderCreateActivity_ViewBinding(OrderCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id makes findRequiredView throw, and a view of the wrong class makes castView throw.
   * In both cases the message includes the quoted description, e.g. "field 'tvBack' and method
   * 'onBack'".
   */
  public OrderCreateActivity_ViewBinding(final OrderCreateActivity target, View source) {
    this.target = target;

    View view;
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    // The view is found once and then cast, so the same instance fills tvBack, is kept in a field
    // for unbind and receives the onBack listener.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onBack'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", SubTextView.class);
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    // Same pattern: tvComplete is both a field and the click target for onComplete.
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onComplete'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", SubTextView.class);
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplete();
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    // The click goes to the row lyType, not to tvType, so a tap anywhere in the row calls
    // showTypePop; tvType is bound only as a field.
    view = Utils.findRequiredView(source, R.id.lyType, "field 'lyType' and method 'showTypePop'");
    target.lyType = Utils.castView(view, R.id.lyType, "field 'lyType'", LinearLayout.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTypePop();
      }
    });
    // etTitle, lyTitle, etDesc, lyDesc and tvFiles are bound as fields only and get no listener.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", SubEditText.class);
    target.lyTitle = Utils.findRequiredViewAsType(source, R.id.lyTitle, "field 'lyTitle'", LinearLayout.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", SubEditText.class);
    target.lyDesc = Utils.findRequiredViewAsType(source, R.id.lyDesc, "field 'lyDesc'", LinearLayout.class);
    target.tvFiles = Utils.findRequiredViewAsType(source, R.id.tvFiles, "field 'tvFiles'", TextView.class);
    // The lyFiles row calls toFiles; tvFiles inside it has no listener of its own.
    view = Utils.findRequiredView(source, R.id.lyFiles, "field 'lyFiles' and method 'toFiles'");
    target.lyFiles = Utils.castView(view, R.id.lyFiles, "field 'lyFiles'", LinearLayout.class);
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFiles();
      }
    });
    target.tvInitiator = Utils.findRequiredViewAsType(source, R.id.tvInitiator, "field 'tvInitiator'", TextView.class);
    target.lyInitiator = Utils.findRequiredViewAsType(source, R.id.lyInitiator, "field 'lyInitiator'", LinearLayout.class);
    target.tvHandler = Utils.findRequiredViewAsType(source, R.id.tvHandler, "field 'tvHandler'", TextView.class);
    // The lyHandler row calls toHandler, while tvHandler and the initiator views above are plain
    // fields.
    view = Utils.findRequiredView(source, R.id.lyHandler, "field 'lyHandler' and method 'toHandler'");
    target.lyHandler = Utils.castView(view, R.id.lyHandler, "field 'lyHandler'", LinearLayout.class);
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHandler();
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    // The lyGrade row opens showGradePop; tvGrade only shows text.
    view = Utils.findRequiredView(source, R.id.lyGrade, "field 'lyGrade' and method 'showGradePop'");
    target.lyGrade = Utils.castView(view, R.id.lyGrade, "field 'lyGrade'", LinearLayout.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGradePop();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // The lyDate row calls toPickDate; tvDate has no listener.
    view = Utils.findRequiredView(source, R.id.lyDate, "field 'lyDate' and method 'toPickDate'");
    target.lyDate = Utils.castView(view, R.id.lyDate, "field 'lyDate'", LinearLayout.class);
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPickDate();
      }
    });
    // The list views are typed as ListViewForScrollView, and a cast to any other class fails.
    // Clicks go to the row lyStation, which calls onStation.
    target.lvStation = Utils.findRequiredViewAsType(source, R.id.lvStation, "field 'lvStation'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.lyStation, "field 'lyStation' and method 'onStation'");
    target.lyStation = Utils.castView(view, R.id.lyStation, "field 'lyStation'", LinearLayout.class);
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStation();
      }
    });
    // Same layout as the station section: lvDevice is a plain field and the lyDevice row calls
    // onDevice.
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lvDevice, "field 'lvDevice'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.lyDevice, "field 'lyDevice' and method 'onDevice'");
    target.lyDevice = Utils.castView(view, R.id.lyDevice, "field 'lyDevice'", LinearLayout.class);
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDevice();
      }
    });
    // lvWarning is a plain field and the lyWarning row calls onWarning.
    target.lvWarning = Utils.findRequiredViewAsType(source, R.id.lvWarning, "field 'lvWarning'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.lyWarning, "field 'lyWarning' and method 'onWarning'");
    target.lyWarning = Utils.castView(view, R.id.lyWarning, "field 'lyWarning'", LinearLayout.class);
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWarning();
      }
    });
    // The last four containers are bound as fields only.
    target.lyOperate = Utils.findRequiredViewAsType(source, R.id.lyOperate, "field 'lyOperate'", LinearLayout.class);
    target.lyStationList = Utils.findRequiredViewAsType(source, R.id.lyStationList, "field 'lyStationList'", LinearLayout.class);
    target.lyDeviceList = Utils.findRequiredViewAsType(source, R.id.lyDeviceList, "field 'lyDeviceList'", LinearLayout.class);
    target.lyWarningList = Utils.findRequiredViewAsType(source, R.id.lyWarningList, "field 'lyWarningList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderCreateActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all thirty fields set in the constructor, so the activity no longer holds these
    // views.
    target.lyRoot = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.tvType = null;
    target.lyType = null;
    target.etTitle = null;
    target.lyTitle = null;
    target.etDesc = null;
    target.lyDesc = null;
    target.tvFiles = null;
    target.lyFiles = null;
    target.tvInitiator = null;
    target.lyInitiator = null;
    target.tvHandler = null;
    target.lyHandler = null;
    target.tvGrade = null;
    target.lyGrade = null;
    target.tvDate = null;
    target.lyDate = null;
    target.lvStation = null;
    target.lyStation = null;
    target.lvDevice = null;
    target.lyDevice = null;
    target.lvWarning = null;
    target.lyWarning = null;
    target.lyOperate = null;
    target.lyStationList = null;
    target.lyDeviceList = null;
    target.lyWarningList = null;

    // Detaches each of the ten listeners and drops the stored views, so the anonymous listeners no
    // longer reach the activity through target.
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
  }
}
