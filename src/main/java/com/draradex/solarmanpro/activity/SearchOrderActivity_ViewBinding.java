/*
 * Binds SearchOrderActivity's search field, cancel text, delete icon, divider, record layout and
 * order list into the activity's fields. Cancel clicks go to onCancel and delete clicks go to
 * onDelete. Only the two clickable views are kept here, so unbind can detach their listeners after
 * it clears the activity's fields.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.commonwidget.widget.SubTextView;

public class SearchOrderActivity_ViewBinding implements Unbinder {
    private SearchOrderActivity target;

    private View ivDeleteView;
    private View btnCancelView;

    public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View source) {
        this.target = target;

        // No listener is attached to et in this binding.
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", SubEditText.class);

        // btnCancel is looked up once for both the typed field and its click listener; a missing
        // id, or a view that is not a SubTextView, throws with this description.
        View view1 =  Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onCancel'");
        target.btnCancel = Utils.castView(view1, R.id.btnCancel, "field 'btnCancel'", SubTextView.class);
        btnCancelView =view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });

        // Uses the same pattern for the delete icon, which must be an ImageView.
        View view2 =Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDelete'");
        target.ivDelete = Utils.castView(view2, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelete();
            }
        });


        target.divideLine1 = Utils.findRequiredView(source, R.id.divideLine1, "field 'divideLine1'");

        target.lyRecord = Utils.findRequiredViewAsType(source, R.id.lyRecord, "field 'lyRecord'", LinearLayout.class);

        // The type check requires the layout to declare lvOrder as a PullToRefreshListView.
        target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lvOrder, "field 'lvOrder'", PullToRefreshListView.class);

    }

    @Override
    public void unbind() {
        SearchOrderActivity target = this.target;
        // A repeated unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et = null;
        target.btnCancel = null;
        target.ivDelete = null;
        target.divideLine1 = null;
        target.lyRecord = null;
        target.lvOrder = null;


        // Clearing the listeners removes the views' hold on the activity through the anonymous
        // classes.
        btnCancelView.setOnClickListener(null);
        btnCancelView=null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView=null;
    }
}
