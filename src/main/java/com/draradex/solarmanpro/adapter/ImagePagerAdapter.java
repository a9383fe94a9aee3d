/*
 * Shows a list of image request beans as ViewPager pages, each an ImageView loaded from the bean's
 * URL that reports taps to an optional listener. In loop mode the pager reports a huge count and
 * maps each page position back onto the list with a modulo, so swiping seems endless. Any data
 * update rebuilds every page, since all positions report POSITION_NONE.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.bean.ImageRequestBean;
import com.draradex.solarmanpro.util.LoadImageUtil;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    Context mContext;

    private List<? extends ImageRequestBean> imageRequestBeans;

    public interface ViewPagerItemClickedListener {
        void onItemClicked(int position);
    }

    private ViewPagerItemClickedListener mListener;

    public void setOnViewPagerItemClickedListener(ViewPagerItemClickedListener listener) {
        mListener = listener;
    }


    public ImagePagerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Read only by getCount, so a change takes effect at the next count query, such as after
     * updateImageContent.
     */
    private boolean isLoop = false;

    /**
     * 设置 view pager 是否可以循环滑动
     * @param loop
     */
    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    /**
     * Keeps the given list itself, not a copy, and triggers a full page rebuild.
     */
    public void updateImageContent(List<? extends ImageRequestBean> urls) {
        imageRequestBeans = urls;
        notifyDataSetChanged();
    }

    public List<? extends ImageRequestBean> getDatas(){
        return imageRequestBeans;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // With looping on and at least one image, Integer.MAX_VALUE pages are reported; a null or
        // empty list always gives 0, looping or not.
        if (isLoop && (imageRequestBeans != null && imageRequestBeans.size() > 0)) {
            return Integer.MAX_VALUE;
        } else {
            return imageRequestBeans != null && imageRequestBeans.size() > 0 ? imageRequestBeans.size() : 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //实例化viewpager
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_pager_item_iv, null);
        ImageView iv = (ImageView) view;
        // The listener gets the raw pager position from before the modulo below, so in loop mode a
        // tap can report a value at or past the list size.
        iv.setOnClickListener(new IvOnClickListener(position));

        // Maps the pager position onto the list; for example, position 7 with 3 images gives index
        // 1.
        position = position % imageRequestBeans.size(); //position计算出实际的
        if (imageRequestBeans.size() != 0) {
            ImageRequestBean imageRequestBean = imageRequestBeans.get(position);
            // The bean keeps a reference to this page's ImageView.
            imageRequestBean.setmIvContainer(iv);
            LoadImageUtil.loadStationViewpagerPic(imageRequestBean.getUrl(), iv);
        }
        // Now just add ImageView to ViewPager and return it
        ViewParent parent = view.getParent();
        // A view that already has a parent cannot be added to another ViewGroup, so any parent is
        // detached first.
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(iv);

        return iv;
    }

    class IvOnClickListener implements View.OnClickListener {
        private int pos;

        public IvOnClickListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClicked(pos);
            }
        }
    }
}
