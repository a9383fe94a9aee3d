/*
 * Binds the two clickable views of the message settings layout to MessageSetActivity handlers. The
 * ly_1 row calls onWarning and btnBack calls onBack, both through debounced listeners. No fields
 * are assigned, since the activity keeps no view references. unbind detaches both listeners once
 * and throws on a second call.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class MessageSetActivity_ViewBinding implements Unbinder {
  private MessageSetActivity target;

  private View ly1View;
  private View btnBackView;

  public MessageSetActivity_ViewBinding(MessageSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageSetActivity_ViewBinding(final MessageSetActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if the ly_1 view is not in the layout.
    view = Utils.findRequiredView(source, R.id.ly_1, "method 'onWarning'");
    ly1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWarning();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    MessageSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // classes capture.
    ly1View.setOnClickListener(null);
    ly1View = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
