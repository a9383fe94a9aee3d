/*
 * Looks up the plant row's image, name, address, navigation and phone views by id and stores them
 * in the row's fields, then sets them all to null on unbind. Each lookup is a required one. A
 * layout that lacks one of these ids, or holds a view of another type under it, fails at bind time
 * for every row.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class ScanDataLoggerConFragment$LvItem_ViewBinding implements Unbinder {
  private ScanDataLoggerConFragment.LvItem target;

  public ScanDataLoggerConFragment$LvItem_ViewBinding(ScanDataLoggerConFragment.LvItem target) {
    this(target, target);
  }

  public ScanDataLoggerConFragment$LvItem_ViewBinding(ScanDataLoggerConFragment.LvItem target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
    target.btnNav = Utils.findRequiredViewAsType(source, R.id.btnNav, "field 'btnNav'", SubImageButton.class);
    target.btnPhone = Utils.findRequiredViewAsType(source, R.id.btnPhone, "field 'btnPhone'", SubImageButton.class);
  }

  @Override
  public void unbind() {
    ScanDataLoggerConFragment.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind throw at the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvAddr = null;
    target.btnNav = null;
    target.btnPhone = null;
  }
}
