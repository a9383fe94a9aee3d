/*
 * Binds ScanDataLoggerSearchPlantActivity's list, search field, divider and history layout into
 * its fields. It also sends the search field's edits and the delete, back and create clicks to the
 * activity. Text changes reach the activity once per edit through afterTextChanged, and the other
 * two watcher callbacks do nothing. The watcher and the click views are kept so that unbind can
 * remove exactly the listeners added here.
 */
package com.draradex.solarmanpro.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.widget.SubEditText;

public class ScanDataLoggerSearchPlantActivity_ViewBinding implements Unbinder {
    private ScanDataLoggerSearchPlantActivity target;

    private View etView;
    private View ivDeleteView;
    private View btnBackView;
    private View lyCreateView;

    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher etTextWatcher;

    public ScanDataLoggerSearchPlantActivity_ViewBinding(ScanDataLoggerSearchPlantActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScanDataLoggerSearchPlantActivity_ViewBinding(final ScanDataLoggerSearchPlantActivity target, View source) {
        this.target = target;


        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);


        View view1 = Utils.findRequiredView(source, R.id.et, "field 'et' and method 'onTextChanged'");
        target.et = Utils.castView(view1, R.id.et, "field 'et'", SubEditText.class);
        etView = view1;
        // Only afterTextChanged forwards, passing the final Editable, so the activity sees the
        // text after each change but not the changed range.
        etTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            // Runs on every change to et's text, including text set from code.
            @Override
            public void afterTextChanged(Editable p0) {
                target.onTextChanged(p0);
            }
        };

        ((TextView) view1).addTextChangedListener(etTextWatcher);


        // divideLine1 is bound as a plain View, so its existence is checked but its type is not.
        target.divideLine1 = Utils.findRequiredView(source, R.id.divideLine1, "field 'divideLine1'");

        target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);


        // The delete icon has no field; only its click is bound.
        View view2 = Utils.findRequiredView(source, R.id.ivDelete, "method 'onDel'");
        ivDeleteView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDel();
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
        btnBackView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });

        // Calls the activity's no-argument onCreate, a click handler separate from the lifecycle
        // onCreate(Bundle).
        View view4 = Utils.findRequiredView(source, R.id.lyCreate, "method 'onCreate'");
        lyCreateView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreate();
            }

        });
    }

    @Override
    public void unbind() {
        ScanDataLoggerSearchPlantActivity target = this.target;
        // Fails fast on a second call because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;
        target.et = null;
        target.divideLine1 = null;
        target.lyHistory = null;

        ((TextView) etView).removeTextChangedListener(etTextWatcher);
        // The watcher is removed before its reference is cleared; in the reverse order the removal
        // call would receive null.
        etTextWatcher = null;
        etView = null;


        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;

        lyCreateView.setOnClickListener(null);
        lyCreateView = null;

    }
}
