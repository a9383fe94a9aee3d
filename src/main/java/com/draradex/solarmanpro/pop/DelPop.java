/*
 * Popup offering delete or cancel. The constructor builds a PopView, gives it the window and sets
 * it as the content, and the view's handlers dismiss the window and report the matching ActionType
 * code to the listener.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;

import com.ginlong.pro.R;

public class DelPop extends AbsPop {

    public DelPop(Context context) {
        super();
        popView = PopView.build(context, PopView.class);
        ((DelPop.PopView) popView).setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    /**
     * Codes delivered in PopAction.getActionType(): 0 for delete, 1 for cancel.
     */
    public static class ActionType {
        public static final int del = 0;
        public static final int canel = 1;
    }

    public static class PopView extends AbsPopView{

        public PopView(Context context) {
            super(context, R.layout.popupwindow_del);
        }



        void onDel() {
            mPop.dismiss();
            notify(new AbsPop.PopAction(ActionType.del, null));
        }

        void onTakePhoto() {
            mPop.dismiss();
            notify(new AbsPop.PopAction(ActionType.canel, null));
        }

        /**
         * Only dismisses, so the listener receives no action for this path.
         */
        void onEdit() {
            mPop.dismiss();

        }
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
        popView.setOnPopActionToggledListener(listener);
    }

}
