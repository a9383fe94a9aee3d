/*
 * An image carousel. It inflates its own layout, fills a pager from a list of image beans, keeps a
 * "current/total" label in step while pages scroll and reports taps to one listener. Taps on a
 * picture report that item's index; taps on the surrounding frame report -1. update replaces the
 * adapter's content, and getAdapter exposes the adapter for further control.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.adapter.ImagePagerAdapter;
import com.draradex.solarmanpro.bean.ImageRequestBean;

import java.util.List;

public class SliderLayout extends FrameLayout {
    /**
     * Created in initViewPager during construction and never replaced, so update and getAdapter
     * always see the same adapter.
     */
    private ImagePagerAdapter mImagePagerAdapter;
    FrameLayout ly;

    public interface OnSliderClickedListener {
        void OnSliderClicked(int index);
    }

    /**
     * Optional; with none set, taps are ignored.
     */
    private OnSliderClickedListener onSliderClickedListener;

    public void setOnSliderClickedListener(OnSliderClickedListener onSliderClickedListener) {
        this.onSliderClickedListener = onSliderClickedListener;
    }

    ViewPager mViewPager;

    TextView tvViewPagerIndex;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.slider_layout, this);
        mViewPager = (ViewPager) ButterKnife.findById(this, R.id.viewpager);
        tvViewPagerIndex = ButterKnife.findById(this, R.id.tvViewPagerIndex);
        ly = (FrameLayout) ButterKnife.findById(this, R.id.ly);
        // -1 tells the listener that the frame, not an image, was tapped.
        ly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onSliderClickedListener != null)
                    onSliderClickedListener.OnSliderClicked(-1);
            }
        });
        // Must follow the lookups above, since it uses mViewPager.
        initViewPager();
    }

    private void initViewPager() {
        mImagePagerAdapter = new ImagePagerAdapter(getContext());
        mViewPager.setAdapter(mImagePagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // The count check avoids a modulo by zero when there are no images. Position is
                // reduced modulo the count, so with 3 images position 4 gives 4 % 3 + 1 = 2 and
                // the label reads "2/3".
                if (mImagePagerAdapter.getCount() != 0)
                    tvViewPagerIndex.setText(position % mImagePagerAdapter.getCount() + 1 + "/" + mImagePagerAdapter.getCount());
            }

        });
        // Item taps from the adapter are forwarded with the adapter's own index.
        mImagePagerAdapter.setOnViewPagerItemClickedListener(new ImagePagerAdapter.ViewPagerItemClickedListener() {
            @Override
            public void onItemClicked(int index) {
                if (onSliderClickedListener != null)
                    onSliderClickedListener.OnSliderClicked(index);
            }
        });
    }

    public void update(List<? extends ImageRequestBean> hotInfoRetBeen) {
        mImagePagerAdapter.updateImageContent(hotInfoRetBeen);
    }

    public ImagePagerAdapter getAdapter() {
        return mImagePagerAdapter;
    }
}
