/*
 * Connects a plant-list row object to the views of its layout. The constructor looks up each view
 * by id and stores it in the row's fields, then wires the delete button to the row's onDelete
 * handler. unbind undoes this by clearing those fields and the click listener, and it must run at
 * most once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.view.DragView;
import com.draradex.solarmanpro.widget.EfficiencyInstrument;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantListActivity$LvItem_ViewBinding implements Unbinder {
  /**
   * The row being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private PlantListActivity.LvItem target;

  /**
   * Kept apart from target.btnDelete so that unbind can still remove the listener after the row's
   * own field has been cleared.
   */
  private View btnDeleteView;

  public PlantListActivity$LvItem_ViewBinding(PlantListActivity.LvItem target) {
    // The row itself serves as the root for the view lookups, so its inflated layout must contain
    // every id used below.
    this(target, target);
  }

  public PlantListActivity$LvItem_ViewBinding(final PlantListActivity.LvItem target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tvPower, "field 'tvPower'", SubTextView.class);
    target.tvTEnergy = Utils.findRequiredViewAsType(source, R.id.tvTEnergy, "field 'tvTEnergy'", SubTextView.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", SubTextView.class);
    target.instrument = Utils.findRequiredViewAsType(source, R.id.instrument, "field 'instrument'", EfficiencyInstrument.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", DragView.class);
    // The lookup fails with the quoted description if the id is absent, naming the field and the
    // handler that needed it.
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onDelete'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    // The debouncing listener collapses rapid repeated taps, so one press leads to one onDelete
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    PlantListActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.ivStatus = null;
    target.tvName = null;
    target.tvAddr = null;
    target.tvPower = null;
    target.tvTEnergy = null;
    target.tvUpdateDate = null;
    target.instrument = null;
    target.dragView = null;
    target.btnDelete = null;

    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
