/*
 * Shows phone, modify and cancel choices in a popup, and after dismissing it reports the choice as
 * a PopAction with an ActionType code; a root tap only dismisses.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;

import butterknife.OnClick;

import com.ginlong.pro.R;

public class PlantPhonePop extends AbsPop
{
    public static class ActionType
    {
        public static final int CANCEL = 0;
        public static final int PHONE = 1;
        public static final int MODIFY = 2;
    }

    public PlantPhonePop(Context context)
    {
        // The view is built before setPop and setContentView, which both take it.
        popView = PopView.build(context, PopView.class);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener l)
    {
        popView.setOnPopActionToggledListener(l);
    }

    public static class PopView extends AbsPopView
    {
        public PopView(Context context)
        {
            super(context, R.layout.popupwindow_plant_phone);
        }

        /**
         * onPick serves tvPhone and sends PHONE, and onTake serves tvModify and sends MODIFY, so
         * the method names do not match their actions.
         */
        @OnClick(R.id.tvPhone)
        void onPick()
        {
            mPop.dismiss();
            notify(new PopAction(ActionType.PHONE, null));
        }

        @OnClick(R.id.tvModify)
        void onTake()
        {
            mPop.dismiss();
            notify(new PopAction(ActionType.MODIFY, null));
        }

        @OnClick(R.id.tvCancel)
        void onCancel()
        {
            mPop.dismiss();
            notify(new PopAction(ActionType.CANCEL, null));
        }

        /**
         * Dismisses without notifying, so a background tap gives the listener no CANCEL event.
         */
        @OnClick(R.id.root)
        void onEdit()
        {
            mPop.dismiss();
        }
    }
}
