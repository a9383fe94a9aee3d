/*
 * Copies the plant search screen's list, edit text, divider and history layout into the activity's
 * fields. It also forwards each finished text change, a click on ivDelete and a click on btnBack
 * to the activity's onTextChanged, onDel and onBack. Clicks go through DebouncingOnClickListener,
 * which ignores a rapid repeat click. On unbind, the fields are nulled and the watcher and click
 * listeners are removed from the views they were attached to.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class SearchPlantActivity_ViewBinding implements Unbinder {
  private SearchPlantActivity target;

  private View etView;

  private TextWatcher etTextWatcher;

  private View ivDeleteView;

  private View btnBackView;

  @UiThread
  public SearchPlantActivity_ViewBinding(SearchPlantActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPlantActivity_ViewBinding(final SearchPlantActivity target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
    // The edit text is looked up once as a plain View and kept in etView. This lets unbind detach
    // the watcher from that same view after target.et has been nulled.
    view = Utils.findRequiredView(source, R.id.et, "field 'et' and method 'onTextChanged'");
    target.et = Utils.castView(view, R.id.et, "field 'et'", SubEditText.class);
    etView = view;
    // Of the three callbacks, only afterTextChanged reaches the activity, so it receives the
    // complete Editable after each edit.
    etTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etTextWatcher);
    target.divideLine1 = Utils.findRequiredView(source, R.id.divideLine1, "field 'divideLine1'");
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
    // ivDelete and btnBack are wired only for clicks; the activity gets no field for them, so the
    // views are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ivDelete, "method 'onDel'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDel();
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
  @CallSuper
  public void unbind() {
    SearchPlantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.lv = null;
    target.et = null;
    target.divideLine1 = null;
    target.lyHistory = null;

    ((TextView) etView).removeTextChangedListener(etTextWatcher);
    etTextWatcher = null;
    etView = null;

    // Removing the listeners drops their captured reference to the activity.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
