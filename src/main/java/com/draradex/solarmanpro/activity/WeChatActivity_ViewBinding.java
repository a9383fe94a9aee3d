/*
 * Hooks WeChatActivity's back button to onBack without storing the button in an activity field;
 * unbind detaches that listener and throws if called twice.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class WeChatActivity_ViewBinding implements Unbinder {
    private WeChatActivity target;

    private View view2131296318;

    public WeChatActivity_ViewBinding(WeChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WeChatActivity_ViewBinding(final WeChatActivity target, View source) {
        this.target = target;

        View view;
        // The description names only the method, since the activity has no field for this view; it
        // is kept in view2131296318 solely so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
        view2131296318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296318.setOnClickListener(null);
        view2131296318 = null;
    }
}
