/*
 * A selector of four fixed angles, 0, 30, 60 and 90, built on a SpinnerGroup from its own layout.
 * User choices are turned from item ids into those numbers and sent to an optional listener.
 * setDip goes the other way, choosing the item for a number. The mapping sits in two switches that
 * must stay in step.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.jalvofen.mutilspinner.SpinnerGroup;

public class StatoinDipIndicatorView extends FrameLayout {

    SpinnerGroup mSpGroup;

    /**
     * Optional; when null, choices are not reported.
     */
    private OnValueChoosedListener listener;

    public void setOnValueChoosedListener(OnValueChoosedListener listener) {
        this.listener = listener;
    }

    public StatoinDipIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.station_dip_indicator_view, this);
        mSpGroup = ButterKnife.findById(this, R.id.mSpGroup);
        mSpGroup.setOnChoosedChangeListener(new SpinnerGroup.OnChoosedChangeListener() {
            @Override
            public void onChoosedChanged(SpinnerGroup group, int checkedId) {
                if (listener != null) {
                    // Any id without a case reports nothing.
                    switch (checkedId) {
                        case R.id.item1:
                            listener.onValueChoosed(0);
                            break;
                        case R.id.item3:
                            listener.onValueChoosed(30);
                            break;
                        case R.id.item4:
                            listener.onValueChoosed(60);
                            break;
                        case R.id.item5:
                            listener.onValueChoosed(90);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    public interface OnValueChoosedListener {
        void onValueChoosed(int value);
    }

    /**
     * Values other than 0, 30, 60 and 90 pass -1 in place of an item id. Example: setDip(45)
     * passes -1.
     */
    public void setDip(int dip) {
        switch (dip) {
            case 0:
                mSpGroup.setChoosedIdBySet(R.id.item1);
                break;
            case 30:
                mSpGroup.setChoosedIdBySet(R.id.item3);
                break;
            case 60:
                mSpGroup.setChoosedIdBySet(R.id.item4);
                break;
            case 90:
                mSpGroup.setChoosedIdBySet(R.id.item5);
                break;

            default:
                mSpGroup.setChoosedIdBySet(-1);
                break;
        }
    }
}
