/*
 * Attaches the views of the master-control screen to fields on BluetoothMasterControlActivity and
 * sends their clicks to the activity's handler methods, then undoes both in unbind. The
 * constructor looks up each id under the given root view, checks it against the field's declared
 * type and stores it on the activity. Views that also take clicks get a debounced listener and are
 * kept in private fields of this binding. unbind nulls the activity's view fields and then
 * detaches those listeners, and it may run only once per binding.
 */
package com.draradex.component.bluetooth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.widget.RadioGroupLinear;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BluetoothMasterControlActivity_ViewBinding implements Unbinder {
  /**
   * Binds against the window's decor view, so the activity's content view must already be set; if
   * it is not, findRequiredView throws for the first id instead of returning null.
   */
  public BluetoothMasterControlActivity_ViewBinding(BluetoothMasterControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothMasterControlActivity_ViewBinding(BluetoothMasterControlActivity target,
      View source) {
    // The target is stored first so that unbind can clear the same activity later and can tell
    // when it has already been called.
    this.target = target;

    View view;
    // A view that is both a field and a click target is first found untyped, so one View reference
    // can be cast into the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackClickView = view;
    // Butter Knife's DebouncingOnClickListener drops a repeat tap that arrives before the previous
    // click has been handled, so onBack cannot run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Display-only views are found and type-checked in one call; a missing id or wrong type throws
    // here, before any later field is assigned.
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvError, "field 'tvError' and method 'onError'");
    target.tvError = Utils.castView(view, R.id.tvError, "field 'tvError'", SubTextView.class);
    tvErrorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onError();
      }
    });
    // tvCost and its container lyCost are bound separately, so the activity can set the text and
    // show or hide the whole row independently.
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", SubTextView.class);
    target.lyCost = Utils.findRequiredViewAsType(source, R.id.lyCost, "field 'lyCost'", LinearLayout.class);
    target.lvInfo = Utils.findRequiredViewAsType(source, R.id.lvInfo, "field 'lvInfo'", PullToRefreshListView.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rgType, "field 'rgType'", RadioGroupLinear.class);
    target.lyRead = Utils.findRequiredViewAsType(source, R.id.lyRead, "field 'lyRead'", RelativeLayout.class);
    target.lySetApn = Utils.findRequiredViewAsType(source, R.id.lySetApn, "field 'lySetApn'", LinearLayout.class);
    target.lySetBaud = Utils.findRequiredViewAsType(source, R.id.lySetBaud, "field 'lySetBaud'", LinearLayout.class);
    target.lyCustom = Utils.findRequiredViewAsType(source, R.id.lyCustom, "field 'lyCustom'", LinearLayout.class);
    // The field is flowLayout but the layout id is flowlayout; the description string names the
    // field so that an error message points to the Java side.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", TagFlowLayout.class);
    target.lyMore = Utils.findRequiredViewAsType(source, R.id.lyMore, "field 'lyMore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onMore'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    tvMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    // etApn is the input read by onSetApn; btnCancel and btnOk below only call the activity, which
    // does the reading.
    target.etApn = Utils.findRequiredViewAsType(source, R.id.etApn, "field 'etApn'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onCancelSetApn'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelSetApn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onSetApn'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetApn();
      }
    });
    target.lvBaud = Utils.findRequiredViewAsType(source, R.id.lvBaud, "field 'lvBaud'", ListView.class);
    // lyPop is a whole LinearLayout used as a click target, so a tap anywhere in the row calls
    // showPop, while tvPop inside it stays a plain text field.
    view = Utils.findRequiredView(source, R.id.lyPop, "field 'lyPop' and method 'showPop'");
    target.lyPop = Utils.castView(view, R.id.lyPop, "field 'lyPop'", LinearLayout.class);
    lyPopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop();
      }
    });
    target.tvPop = Utils.findRequiredViewAsType(source, R.id.tvPop, "field 'tvPop'", TextView.class);
    target.etCommand = Utils.findRequiredViewAsType(source, R.id.etCommand, "field 'etCommand'", SubEditText.class);
    // tvNext is the send control for the custom command typed into etCommand, bound just above it.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onSendCustomCommand'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCustomCommand();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the target into a local and nulling the field before any other work means a second
    // unbind call hits the check and throws instead of clearing twice.
    BluetoothMasterControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding the views once the binding is
    // released.
    target.btnBack = null;
    target.tvSn = null;
    target.tvStatus = null;
    target.tvError = null;
    target.tvCost = null;
    target.lyCost = null;
    target.lvInfo = null;
    target.rgType = null;
    target.lyRead = null;
    target.lySetApn = null;
    target.lySetBaud = null;
    target.lyCustom = null;
    target.flowLayout = null;
    target.lyMore = null;
    target.tvMore = null;
    target.etApn = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.lvBaud = null;
    target.lyPop = null;
    target.tvPop = null;
    target.etCommand = null;
    target.tvNext = null;

    // Each anonymous listener captured the activity, so removing it from its view also drops that
    // view's path back to the activity; the kept view fields are then cleared too.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    tvErrorClickView.setOnClickListener(null);
    tvErrorClickView = null;
    tvMoreClickView.setOnClickListener(null);
    tvMoreClickView = null;
    btnCancelClickView.setOnClickListener(null);
    btnCancelClickView = null;
    btnOkClickView.setOnClickListener(null);
    btnOkClickView = null;
    lyPopClickView.setOnClickListener(null);
    lyPopClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
  }

  /**
   * Null after unbind; that null is what the check at the top of unbind tests for.
   */
  private BluetoothMasterControlActivity target;

  /**
   * The views that received click listeners, kept only so that unbind can remove those listeners
   * again.
   */
  private View btnBackClickView;

  private View tvErrorClickView;

  private View tvMoreClickView;

  private View btnCancelClickView;

  private View btnOkClickView;

  private View lyPopClickView;

  private View tvNextClickView;
}
