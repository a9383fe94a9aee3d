/*
 * Wires a HomeFragment.HeadView to its layout. The constructor looks up the banner, eight shortcut
 * buttons, eight labels and eight badge images in the source view and stores them on the target. A
 * click on any of the eight buttons goes to target.onViewClicked with the clicked view. Each
 * button view is also kept in its own field so that unbind can detach its listener later. The
 * three lists are built in slot order 1 to 8, the same order HeadView.parseIndexById assumes when
 * it maps a button id to a list index. unbind may run only once: it clears the target's fields and
 * the listeners, then refuses any further call.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.youth.banner.Banner;

public class HomeFragment$HeadView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind and is null afterwards, which is how a second unbind call is
   * detected.
   */
  private HomeFragment.HeadView target;

  /**
   * Kept only so unbind can remove the click listener from button 1; the fields for buttons 2 to 8
   * play the same role for their buttons.
   */
  private View viewIbtn1;

  private View viewIbtn2;

  private View viewIbtn3;

  private View viewIbtn4;

  private View viewIbtn5;

  private View viewIbtn6;

  private View viewIbtn7;

  private View viewIbtn8;

  /**
   * Uses the target itself as the root to search, so every id is looked up among HeadView's own
   * children.
   */
  public HomeFragment$HeadView_ViewBinding(HomeFragment.HeadView target) {
    this(target, target);
  }

  public HomeFragment$HeadView_ViewBinding(final HomeFragment.HeadView target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the id is absent or the view has the wrong type, so a
    // layout missing any of these ids fails here instead of leaving a null field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ibtn1, "method 'onViewClicked'");
    viewIbtn1 = view;
    // The debouncing listener filters rapid repeated clicks. The same listener form repeats for
    // buttons 2 to 8, and each passes the clicked view so the handler can tell the slots apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn2, "method 'onViewClicked'");
    viewIbtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn3, "method 'onViewClicked'");
    viewIbtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn4, "method 'onViewClicked'");
    viewIbtn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn5, "method 'onViewClicked'");
    viewIbtn5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn6, "method 'onViewClicked'");
    viewIbtn6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn7, "method 'onViewClicked'");
    viewIbtn7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn8, "method 'onViewClicked'");
    viewIbtn8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each button is looked up a second time, now cast to ImageButton, so the list holds the same
    // views as viewIbtn1 to viewIbtn8: index 0 is ibtn1 and index 7 is ibtn8.
    target.ibtns = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ibtn1, "field 'ibtns'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.ibtn2, "field 'ibtns'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.ibtn3, "field 'ibtns'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.ibtn4, "field 'ibtns'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.ibtn5, "field 'ibtns'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.ibtn6, "field 'ibtns'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.ibtn7, "field 'ibtns'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.ibtn8, "field 'ibtns'", ImageButton.class));
    // Labels tv1 to tv8 share indices with ibtns, so a slot's button, label and badge sit at the
    // same list index.
    target.tvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tvs'", TextView.class));
    // Badge images iv1 to iv8, again in slot order; onViewClicked hides the entry at the clicked
    // slot's index.
    target.ivs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv1, "field 'ivs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv2, "field 'ivs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv3, "field 'ivs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv4, "field 'ivs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv5, "field 'ivs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv6, "field 'ivs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv7, "field 'ivs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv8, "field 'ivs'", ImageView.class));
  }

  @Override
  public void unbind() {
    HomeFragment.HeadView target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the target fields are cleared, so the guard above trips on any later call.
    this.target = null;

    target.banner = null;
    target.ibtns = null;
    target.tvs = null;
    target.ivs = null;

    // Removing each listener drops the anonymous listener and, with it, the reference to the old
    // target that its doClick holds.
    viewIbtn1.setOnClickListener(null);
    viewIbtn1 = null;
    viewIbtn2.setOnClickListener(null);
    viewIbtn2 = null;
    viewIbtn3.setOnClickListener(null);
    viewIbtn3 = null;
    viewIbtn4.setOnClickListener(null);
    viewIbtn4 = null;
    viewIbtn5.setOnClickListener(null);
    viewIbtn5 = null;
    viewIbtn6.setOnClickListener(null);
    viewIbtn6 = null;
    viewIbtn7.setOnClickListener(null);
    viewIbtn7 = null;
    viewIbtn8.setOnClickListener(null);
    viewIbtn8 = null;
  }
}
