/*
 * Connects WarningsActivity's back button, title, search button, toolbar and warning list to its
 * layout, and sends back and search taps to onBack and onSearch. unbind clears those fields,
 * detaches both listeners and refuses a second call.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class WarningsActivity_ViewBinding implements Unbinder {
    private WarningsActivity target;

    private View view2131296318;

    private View view2131296345;

    /**
     * The one-argument form searches the window's decor view, so it must run after the content
     * view is set.
     */
    public WarningsActivity_ViewBinding(WarningsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WarningsActivity_ViewBinding(final WarningsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        view2131296318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
        // The search button's view is also kept in view2131296345 so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onSearch'");
        target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", SubImageButton.class);
        view2131296345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        // A missing lvWarning id, or a view that is not a PullToRefreshListView, throws
        // IllegalStateException.
        target.lvWarning = Utils.findRequiredViewAsType(source, R.id.lvWarning, "field 'lvWarning'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        WarningsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvName = null;
        target.btnSearch = null;
        target.toolbar = null;
        target.lvWarning = null;

        view2131296318.setOnClickListener(null);
        view2131296318 = null;
        view2131296345.setOnClickListener(null);
        view2131296345 = null;
    }
}
