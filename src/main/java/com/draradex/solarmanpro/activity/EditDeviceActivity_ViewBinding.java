/*
 * Connects an EditDeviceActivity to its layout: the name row and back button are looked up by id,
 * stored in the activity, and given debounced click listeners that call onName and onBack. The
 * title and name texts are looked up as their types. unbind nulls those four fields and detaches
 * both listeners through the views kept in this object.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class EditDeviceActivity_ViewBinding implements Unbinder {
  private EditDeviceActivity target;

  private View viewLyName;

  private View viewBtnBack;

  public EditDeviceActivity_ViewBinding(EditDeviceActivity target) {
    // Ids are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditDeviceActivity_ViewBinding(final EditDeviceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lyName, "field 'lyName' and method 'onName'");
    // castView throws if the found view is not a LinearLayout, and names the field in its message.
    target.lyName = Utils.castView(view, R.id.lyName, "field 'lyName'", LinearLayout.class);
    viewLyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onName();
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
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
  }

  @Override
  public void unbind() {
    EditDeviceActivity target = this.target;
    // A second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lyName = null;
    target.tvName = null;

    viewLyName.setOnClickListener(null);
    viewLyName = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
