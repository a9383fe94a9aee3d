/*
 * Connects PlantLocationEditActivity to its layout. It binds the address field and the two
 * coordinate text views. It then sends clicks on the latitude and longitude views, the location
 * and map rows, the finish button and the back button to the matching activity methods. Each
 * clicked view is saved so unbind can detach its listener. unbind clears the bound fields and the
 * listeners, and a second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubEditText;

public class PlantLocationEditActivity_ViewBinding implements Unbinder {
  private PlantLocationEditActivity target;

  private View view2131297008;

  private View view2131297019;

  private View view2131296651;

  private View view2131296654;

  private View view2131296980;

  private View view2131296318;

  /**
   * Uses the decor view, so this must run after setContentView; the activity calls
   * ButterKnife.bind(this) right after it.
   */
  public PlantLocationEditActivity_ViewBinding(PlantLocationEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantLocationEditActivity_ViewBinding(final PlantLocationEditActivity target, View view) {
    this.target = target;

    View view1;
    target.etAddr = Utils.findRequiredViewAsType(view, R.id.etAddr, "field 'etAddr'", SubEditText.class);
    // tvLat is both a field and a click target: the view is found once, cast for the field, and
    // given the listener that opens the latitude picker.
    view1 = Utils.findRequiredView(view, R.id.tvLat, "field 'tvLat' and method 'onLatClicked'");
    target.tvLat = Utils.castView(view1, R.id.tvLat, "field 'tvLat'", TextView.class);
    view2131297008 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLatClicked();
      }
    });
    // Longitude follows the same pattern, and its clicks open the longitude picker through
    // onLonClicked.
    view1 = Utils.findRequiredView(view, R.id.tvLon, "field 'tvLon' and method 'onLonClicked'");
    target.tvLon = Utils.castView(view1, R.id.tvLon, "field 'tvLon'", TextView.class);
    view2131297019 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLonClicked();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.lyLocAction, "method 'onLocClicked'");
    view2131296651 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocClicked();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.lyMapAction, "method 'onMapClicked'");
    view2131296654 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMapClicked();
      }
    });
    // A click on tvFinish only starts validation in the activity; the save request runs later from
    // the validator's success callback.
    view1 = Utils.findRequiredView(view, R.id.tvFinish, "method 'onNext'");
    view2131296980 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.btnBack, "method 'onBack'");
    view2131296318 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    PlantLocationEditActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddr = null;
    target.tvLat = null;
    target.tvLon = null;

    // Each listener is removed before its saved view is dropped, because each listener captures
    // the activity.
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
