/*
 * Shows a popup with up to four device actions plus a cancel button, and reports the chosen action
 * to a listener. DevicePop builds a DevicePopView, hands it the popup window and makes it the
 * window's content. Callers then pass a list of DevicePopListBean to setDatas and register a
 * listener. Each list entry fills one button slot in order with its title and image. A click on
 * slot k dismisses the popup and notifies a PopAction carrying the type of entry k, while
 * background and cancel clicks only dismiss.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.bean.DevicePopListBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.List;

public class DevicePop extends AbsPop
{
    /**
     * Integer action codes; the view never reads these constants and instead forwards each bean's
     * getType value.
     */
    public static class ActionType
    {
        public static final int EDIT_DEVICE = 0;
        public static final int DELETE_DEVICE = 1;
        public static final int STATION_DEVICE = 2;
        public static final int COLLECTOR_DEVICE = 3;
    }

    public DevicePop(Context context)
    {
        // The view is built before setPop and setContentView because both calls use popView.
        popView = DevicePopView.build(context, DevicePopView.class);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    public void setDatas(List<DevicePopListBean> datas)
    {
        // Delegates to the view, which stores the list for later clicks and fills the slots from
        // it.
        if (popView != null)
            ((DevicePopView) popView).setDatas(datas);
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener l)
    {
        popView.setOnPopActionToggledListener(l);
    }

    public static class DevicePopView extends AbsPopView
    {
        @BindView(R.id.ly1)
        LinearLayout ly1;
        @BindView(R.id.ly2)
        LinearLayout ly2;
        @BindView(R.id.ly3)
        LinearLayout ly3;
        @BindView(R.id.ly4)
        LinearLayout ly4;
        @BindView(R.id.btn_1)
        SubImageButton btn1;
        @BindView(R.id.tv1)
        SubTextView tv1;
        @BindView(R.id.btn_2)
        SubImageButton btn2;
        @BindView(R.id.tv2)
        SubTextView tv2;
        @BindView(R.id.btn_3)
        SubImageButton btn3;
        @BindView(R.id.tv3)
        SubTextView tv3;
        @BindView(R.id.btn_4)
        SubImageButton btn4;
        @BindView(R.id.tv4)
        SubTextView tv4;

        /**
         * The list last passed to setDatas, held by reference without a copy; the click handlers
         * read entry types from it.
         */
        private List<DevicePopListBean> datas;

        public DevicePopView(Context context)
        {
            super(context, R.layout.popupwindow_invert_edit);
        }

        /**
         * Fills slots from the front. For a list of n entries, with n from 1 to 4, containers ly1
         * to lyn become VISIBLE and get their title and image from entries 0 to n-1, while the
         * rest become INVISIBLE, which keeps their space so the layout does not shift. For
         * example, a two-entry list shows ly1 and ly2, sets tv1 and btn1 from entry 0 and tv2 and
         * btn2 from entry 1, and hides ly3 and ly4.
         */
        public void setDatas(List<DevicePopListBean> datas)
        {
            // Stored before the empty check, so a null or empty list still replaces the earlier
            // one, and the click guards then ignore every slot.
            this.datas = datas;

            // Null or empty lists leave visibility, texts and images as they were, and so do lists
            // over four entries, since no size branch matches them.
            if (datas == null || datas.isEmpty())
            {
                return;
            }

            if (datas.size() == 1)
            {
                ly1.setVisibility(View.VISIBLE);
                ly2.setVisibility(View.INVISIBLE);
                ly3.setVisibility(View.INVISIBLE);
                ly4.setVisibility(View.INVISIBLE);

                // Titles pass through StringUtil.formatStr before display, while images are set
                // from resource ids.
                tv1.setText(StringUtil.formatStr(datas.get(0).getTitle()));
                btn1.setImageResource(datas.get(0).getResId());
            }
            if (datas.size() == 2)
            {
                ly1.setVisibility(View.VISIBLE);
                ly2.setVisibility(View.VISIBLE);
                ly3.setVisibility(View.INVISIBLE);
                ly4.setVisibility(View.INVISIBLE);

                tv1.setText(StringUtil.formatStr(datas.get(0).getTitle()));
                btn1.setImageResource(datas.get(0).getResId());
                tv2.setText(StringUtil.formatStr(datas.get(1).getTitle()));
                btn2.setImageResource(datas.get(1).getResId());
            }
            if (datas.size() == 3)
            {
                ly1.setVisibility(View.VISIBLE);
                ly2.setVisibility(View.VISIBLE);
                ly3.setVisibility(View.VISIBLE);
                ly4.setVisibility(View.INVISIBLE);

                tv1.setText(StringUtil.formatStr(datas.get(0).getTitle()));
                btn1.setImageResource(datas.get(0).getResId());
                tv2.setText(StringUtil.formatStr(datas.get(1).getTitle()));
                btn2.setImageResource(datas.get(1).getResId());
                tv3.setText(StringUtil.formatStr(datas.get(2).getTitle()));
                btn3.setImageResource(datas.get(2).getResId());
            }
            if (datas.size() == 4)
            {
                ly1.setVisibility(View.VISIBLE);
                ly2.setVisibility(View.VISIBLE);
                ly3.setVisibility(View.VISIBLE);
                ly4.setVisibility(View.VISIBLE);

                tv1.setText(StringUtil.formatStr(datas.get(0).getTitle()));
                btn1.setImageResource(datas.get(0).getResId());
                tv2.setText(StringUtil.formatStr(datas.get(1).getTitle()));
                btn2.setImageResource(datas.get(1).getResId());
                tv3.setText(StringUtil.formatStr(datas.get(2).getTitle()));
                btn3.setImageResource(datas.get(2).getResId());
                tv4.setText(StringUtil.formatStr(datas.get(3).getTitle()));
                btn4.setImageResource(datas.get(3).getResId());
            }
        }

        /**
         * Background and cancel taps close the popup without notifying, so the listener gets no
         * event for a plain dismissal.
         */
        @OnClick(R.id.root)
        void onWholeBackGroundClicked()
        {
            mPop.dismiss();
        }

        @OnClick(R.id.btn_5)
        void onCancel()
        {
            mPop.dismiss();
        }

        /**
         * Returns when the list has no entry 0; otherwise the popup closes before the listener
         * receives the bean's type.
         */
        @OnClick(R.id.btn_1)
        void onEditInvert()
        {
            if (datas == null || datas.isEmpty())
            {
                return;
            }
            mPop.dismiss();
            notify(new PopAction(datas.get(0).getType(), null));
        }

        @OnClick(R.id.btn_2)
        void onStation()
        {
            // Slot k needs at least k entries: with size 1 or less, entry 1 is missing and the
            // click is ignored.
            if (datas == null || datas.size() <= 1)
            {
                return;
            }
            mPop.dismiss();
            notify(new PopAction(datas.get(1).getType(), null));
        }

        @OnClick(R.id.btn_3)
        void onCollector()
        {
            // Needs at least three entries to read entry 2.
            if (datas == null || datas.size() <= 2)
            {
                return;
            }
            mPop.dismiss();
            notify(new PopAction(datas.get(2).getType(), null));
        }

        @OnClick(R.id.btn_4)
        void onEditCollector()
        {
            // Needs at least four entries to read entry 3.
            if (datas == null || datas.size() <= 3)
            {
                return;
            }
            mPop.dismiss();
            notify(new PopAction(datas.get(3).getType(), null));
        }

    }
}
