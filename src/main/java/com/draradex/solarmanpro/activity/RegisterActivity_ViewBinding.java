/*
 * Binds the registration form's three text inputs, image and next button to the activity, and
 * routes button clicks to onNext. It also keeps the button view so unbind can detach the listener
 * and nothing keeps a reference to the activity.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Kept apart from target.btn1 because unbind nulls the activity's fields but still needs the
     * view to remove its listener.
     */
    private View btn1View;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", SubEditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", SubEditText.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        // The view is looked up once, then cast, so the same button both fills btn1 and receives
        // the click listener.
        view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onNext'");
        target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", SubButton.class);
        btn1View = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls onNext
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNext();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etPhone = null;
        target.etPwd = null;
        target.iv1 = null;
        target.btn1 = null;

        // Removing the listener drops the anonymous class's hold on target. Without it, the button
        // would keep the activity reachable.
        btn1View.setOnClickListener(null);
        btn1View = null;
    }
}
