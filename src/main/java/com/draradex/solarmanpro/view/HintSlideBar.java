/*
 * Wraps a SlideBar and a hint TextView, both inflated from one layout, and stands between the bar
 * and an outside listener. The bar reports touches to this view. This view shows the chosen letter
 * in the hint and then passes the event on. When no letter is chosen, the hint is hidden and that
 * event is passed on too. Letters and the selected index go straight down to the bar.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SlideBar;

public class HintSlideBar extends RelativeLayout implements SlideBar.OnChooseLetterChangedListener {
  private SlideBar slideBar;
  private TextView tvHint;
  private SlideBar.OnChooseLetterChangedListener onChooseLetterChangedListener;

  public HintSlideBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflating with this as root attaches the layout's children here, so initView can find
    // slideBar and tvHint afterwards.
    inflater.inflate(R.layout.hint_slide_bar_view_layout, this);
    initView();
  }

  private void initView() {
    slideBar = (SlideBar) findViewById(R.id.slideBar);
    tvHint = (TextView) findViewById(R.id.tvHint);
    // The bar's touch events come back to this object's onChooseLetter and onNoChooseLetter, not
    // to the outer listener.
    slideBar.setOnTouchingLetterChangedListener(this);
  }

  public void setLetters(String[] letters) {
    if (null != slideBar) {
      // A null or empty array makes the bar reset its letters instead of being handed an empty
      // list.
      if (letters == null || letters.length == 0) {
        slideBar.reSetLetters();
      } else {
        slideBar.setLetters(letters);
      }
    }
  }

  public void setSelectedIndex(String letter) {
    if (null != slideBar) {
      slideBar.setSelectedIndex(letter);
    }
  }

  @Override
  public void onChooseLetter(String s) {
    // A null or empty letter is ignored entirely: the hint keeps its old text and visibility, and
    // the outer listener is not told.
    if (null != s && !s.equals("")) {
      tvHint.setText(s);
      tvHint.setVisibility(View.VISIBLE);
      if (null != this.onChooseLetterChangedListener) {
        onChooseLetterChangedListener.onChooseLetter(s);
      }
    }
  }

  @Override
  public void onNoChooseLetter() {
    tvHint.setVisibility(View.GONE);
    // The outer listener is optional; without one, only the hint is hidden.
    if (null != this.onChooseLetterChangedListener) {
      onChooseLetterChangedListener.onNoChooseLetter();
    }
  }

  public void setOnChooseLetterChangedListener(SlideBar.OnChooseLetterChangedListener onChooseLetterChangedListener) {
    this.onChooseLetterChangedListener = onChooseLetterChangedListener;
  }
}
