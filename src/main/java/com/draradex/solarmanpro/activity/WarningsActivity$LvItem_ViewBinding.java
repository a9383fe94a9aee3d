/*
 * Binds the seven text views of an alarm row to the matching LvItem fields and sets them back to
 * null on unbind. The one-argument constructor searches the row view itself, so every id must be
 * in the row layout. A missing id or a wrong view type throws while binding, and a second unbind
 * throws because the target is already cleared.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class WarningsActivity$LvItem_ViewBinding implements Unbinder {
  private WarningsActivity.LvItem target;

  public WarningsActivity$LvItem_ViewBinding(WarningsActivity.LvItem target) {
    this(target, target);
  }

  public WarningsActivity$LvItem_ViewBinding(WarningsActivity.LvItem target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", SubTextView.class);
    // Unlike the other five, tvType and tvLevel are plain TextViews; the row code sets their
    // background and colour.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
  }

  @Override
  public void unbind() {
    WarningsActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescribe = null;
    target.tvCode = null;
    target.tvType = null;
    target.tvLevel = null;
    target.tvInfo = null;
    target.tvDate = null;
  }
}
