/*
 * Connects a DeviceActivity to its layout: the constructor looks up the search and back buttons,
 * the title, the radio group, both radio buttons and the fragment frame by id, writes them into
 * the activity's fields, and routes the two buttons' clicks to onSearch and onBack. unbind clears
 * all of those fields and removes the two click listeners through the button views kept here,
 * because the activity's fields are already null by then.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class DeviceActivity_ViewBinding implements Unbinder {
  private DeviceActivity target;

  private View viewBtnSearch;

  private View viewBtnBack;

  public DeviceActivity_ViewBinding(DeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceActivity_ViewBinding(final DeviceActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws at once, and this text names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onSearch'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", SubImageButton.class);
    viewBtnSearch = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap starts search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.rgDevice = Utils.findRequiredViewAsType(source, R.id.rgDevice, "field 'rgDevice'", RadioGroup.class);
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", RadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", RadioButton.class);
    target.flDevice = Utils.findRequiredViewAsType(source, R.id.flDevice, "field 'flDevice'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DeviceActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnSearch = null;
    target.rgDevice = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.flDevice = null;

    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
