/*
 * Connects MessageSetDetailActivity's two switch fields and its back button to views in the
 * layout, and undoes this in unbind. The one-argument constructor searches the window's decor
 * view. findRequiredView fails with an error naming the field when an id is missing. The back view
 * is kept in a field so unbind can clear its click listener.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.sevenheaven.iosswitch.ShSwitchView;

public class MessageSetDetailActivity_ViewBinding implements Unbinder {
  private MessageSetDetailActivity target;

  private View view2131296318;

  public MessageSetDetailActivity_ViewBinding(MessageSetDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageSetDetailActivity_ViewBinding(final MessageSetDetailActivity target, View source) {
    this.target = target;

    View view;
    target.swEmail = Utils.findRequiredViewAsType(source, R.id.swEmail, "field 'swEmail'", ShSwitchView.class);
    target.swSms = Utils.findRequiredViewAsType(source, R.id.swSms, "field 'swSms'", ShSwitchView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    view2131296318 = view;
    // A DebouncingOnClickListener drops repeated clicks that arrive together, so a fast double tap
    // calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    MessageSetDetailActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swEmail = null;
    target.swSms = null;

    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
