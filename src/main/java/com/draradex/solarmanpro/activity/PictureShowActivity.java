/*
 * Pages through a list of picture addresses in a ViewPager, one fitted image per page, opening at
 * a chosen page. startFrom packs the addresses and the start index into the bundle, and onCreate
 * reads them back with fallbacks for missing and out-of-range values. The inner adapter builds one
 * ImageView per page from the shared urls list, and the title is refreshed by the page-selected
 * listener and once directly for the starting page.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.widget.SubImageButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pictures full screen, one page each, starting at the tapped one; the title reads
 * "position/count".
 */
public class PictureShowActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ArrayList<String> urls;

    /**
     * urls are picture addresses as the image loader takes them; index is the page shown first.
     */
    public static void startFrom(Activity activity, List<String> urls, int index) {
        Bundle bundle = new Bundle();
        // urls is copied into the bundle and must not be null.
        bundle.putStringArrayList("urls", new ArrayList<>(urls));
        bundle.putInt("index", index);
        AppUtil.startActivity_(activity, PictureShowActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_show_activity);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // A missing bundle or list gives an empty list, so the adapter and the title code never
        // see null.
        urls = bundle == null ? null : bundle.getStringArrayList("urls");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int index = bundle == null ? 0 : bundle.getInt("index", 0);
        // An index past either end starts at the nearest picture.
        if (index >= urls.size()) {
            index = urls.size() - 1;
        }
        if (index < 0) {
            index = 0;
        }

        viewPager.setAdapter(new PicturePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }
        });
        // Jumps without animation; the title is then set directly in case no page-selected event
        // arrives for the starting page.
        viewPager.setCurrentItem(index, false);
        updateTitle(index);
    }

    private void updateTitle(int position) {
        if (urls.isEmpty()) {
            tvTitle.setText("");
        } else {
            // Positions are zero-based, so page 0 of three reads 1/3.
            tvTitle.setText((position + 1) + "/" + urls.size());
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check
            // matches a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView per page; pages are not reused, and destroyItem removes them from
            // the pager.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LoadImageUtil.loadStationViewpagerPic(urls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
