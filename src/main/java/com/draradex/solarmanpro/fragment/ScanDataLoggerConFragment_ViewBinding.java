/*
 * Binds the fragment's list, text field, divider and history layout, and wires its inputs. Text
 * edits go to target.onTextChanged, and taps on the delete icon and the create row go to onDel()
 * and onCreate(). unbind() clears the fragment's fields and removes each listener it added, and it
 * may run only once.
 */
package com.draradex.solarmanpro.fragment;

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

public class ScanDataLoggerConFragment_ViewBinding implements Unbinder
{
    private ScanDataLoggerConFragment target;

    /**
     * The text field, its watcher and the clickable views are kept here so unbind() can detach
     * exactly the listeners this binding attached.
     */
    private View et;
    private TextWatcher etTextWatcher;
    private View ivDelete;
    private View lyCreate;

    public ScanDataLoggerConFragment_ViewBinding(final ScanDataLoggerConFragment target, View source)
    {
        this.target = target;

        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
        View view;
        // The same view is both a field and the source of text events, so it is fetched once as a
        // plain View and then cast.
        view = Utils.findRequiredView(source, R.id.et, "field 'et' and method 'onTextChanged'");
        // castView throws if the view is not a SubEditText.
        target.et = Utils.castView(view, R.id.et, "field 'et'", SubEditText.class);
        et = view;
        // Only afterTextChanged forwards anything; after each change it passes the whole current
        // Editable to the fragment's onTextChanged.
        etTextWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3)
            {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3)
            {

            }

            @Override
            public void afterTextChanged(Editable p0)
            {
                target.onTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(etTextWatcher);
        target.divideLine1 = Utils.findRequiredView(source, R.id.divideLine1, "field 'divideLine1'");
        target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
        // The delete icon only takes clicks and has no fragment field, so only this binding holds
        // it.
        view = Utils.findRequiredView(source, R.id.ivDelete, "method 'onDel'");
        ivDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onDel();
            }
        });
        // The create row is wired the same way, with debounced taps calling target.onCreate().
        view = Utils.findRequiredView(source, R.id.lyCreate, "method 'onCreate'");
        lyCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onCreate();
            }
        });
    }

    @Override
    public void unbind()
    {
        ScanDataLoggerConFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;
        target.et = null;
        target.divideLine1 = null;
        target.lyHistory = null;

        ((TextView) et).removeTextChangedListener(etTextWatcher);
        // Removing the watcher first stops later edits from calling onTextChanged on a fragment
        // whose view fields are now null.
        etTextWatcher = null;
        et = null;

        ivDelete.setOnClickListener(null);
        ivDelete = null;
        lyCreate.setOnClickListener(null);
        lyCreate = null;
    }
}
