/*
 * Binds ScanDataLoggerLocAndConActivity's header, step indicator and content views into its
 * package-visible fields. It wires three clicks: the back image button to onBack, the back text to
 * onCancel, and the Finish text to onNext. Only those three views are kept here, because only they
 * carry listeners that unbind must remove.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class ScanDataLoggerLocAndConActivity_ViewBinding implements Unbinder {
    private ScanDataLoggerLocAndConActivity target;

    private View btnBackView;
    private View tvBackView;
    private View tvFinishView;

    public ScanDataLoggerLocAndConActivity_ViewBinding(ScanDataLoggerLocAndConActivity target) {
        // Uses the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ScanDataLoggerLocAndConActivity_ViewBinding(final ScanDataLoggerLocAndConActivity target, View source) {
        this.target = target;

        // One lookup serves both the field and the listener, and the description names both, so a
        // missing id reports which binding failed.
        View view0 = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view0, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        btnBackView = view0;
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });

        // tvBack triggers onCancel, which returns to the location step, not onBack, which closes
        // the activity.
        View view1 = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onCancel'");
        target.tvBack = Utils.castView(view1, R.id.tvBack, "field 'tvBack'", SubTextView.class);
        tvBackView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);

        // The Finish text moves on to the connection step through onNext rather than finishing the
        // activity.
        View view2 = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onNext'");
        target.tvFinish = Utils.castView(view2, R.id.tvFinish, "field 'tvFinish'", SubTextView.class);
        tvFinishView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });


        // These step-indicator views carry no listeners, so no reference to them is kept for
        // unbind.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", SubTextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", SubTextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", SubTextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", SubTextView.class);
        target.frContent = Utils.findRequiredViewAsType(source, R.id.frContent, "field 'frContent'", FrameLayout.class);

    }

    @Override
    public void unbind() {
        ScanDataLoggerLocAndConActivity target = this.target;
        // A second unbind throws here, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.tvFinish = null;

        target.tv1 = null;
        target.tv2 = null;
        target.iv = null;
        target.tv3 = null;
        target.tv4 = null;

        target.frContent = null;


        // Only the three click targets have listeners to detach; the other views were plain field
        // assignments.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;

    }
}
