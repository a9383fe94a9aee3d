/*
 * Connects the views of a FileShowActivity layout to the activity's fields and wires two click
 * handlers, then undoes all of it in unbind. The constructor finds each id under the source view,
 * casts it to the field's type and assigns it on the target. It also keeps the back and download
 * button views so that unbind can detach their listeners. Call unbind at most once: a second call
 * throws.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.solarmanpro.widget.SubImageButton;

public class FileShowActivity_ViewBinding implements Unbinder {
  private FileShowActivity target;

  private View btnBackView;

  private View btnDownView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window.
   */
  public FileShowActivity_ViewBinding(FileShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileShowActivity_ViewBinding(final FileShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error if the id is missing, and the text names the field and
    // method for that message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // ButterKnife's debouncing listener drops rapid repeated taps before forwarding to onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The download button is bound the same way as the back button, but a tap calls onDownOrOpen.
    view = Utils.findRequiredView(source, R.id.btnDown, "field 'btnDown' and method 'onDownOrOpen'");
    target.btnDown = Utils.castView(view, R.id.btnDown, "field 'btnDown'", SubButton.class);
    btnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownOrOpen();
      }
    });
    target.lyDown = Utils.findRequiredViewAsType(source, R.id.lyDown, "field 'lyDown'", LinearLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.pbDown = Utils.findRequiredViewAsType(source, R.id.pbDown, "field 'pbDown'", ProgressBar.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.lyProgress = Utils.findRequiredViewAsType(source, R.id.lyProgress, "field 'lyProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target and then nulling it makes a second unbind call fail with
    // IllegalStateException instead of clearing twice.
    FileShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.ivLogo = null;
    target.tvName = null;
    target.btnDown = null;
    target.lyDown = null;
    target.tvProgress = null;
    target.pbDown = null;
    target.ivDelete = null;
    target.lyProgress = null;

    // Detaching the listeners stops the buttons from keeping a reference to the activity after the
    // bindings are cleared.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDownView.setOnClickListener(null);
    btnDownView = null;
  }
}
