/*
 * Popup offering to pick an image, take one, or cancel. The constructor builds a PopView, hands it
 * the window and makes it the content, and each button handler then dismisses the window and
 * reports its ActionType code to the listener.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;

import com.ginlong.pro.R;

public class AddImagePop extends AbsPop {

    public AddImagePop(Context context) {
        super();
        popView = PopView.build(context, PopView.class);
        ((PopView) popView).setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    /**
     * Codes delivered in PopAction.getActionType(): 0 cancel, 1 pick, 2 take.
     */
    public static class ActionType {
        public static final int CANCEL = 0;
        public static final int PICK = 1;
        public static final int TAKE = 2;
    }

    public static class PopView extends AbsPopView {
        public PopView(Context context) {
            super(context, R.layout.popupwindow_add_image);
        }

        void onPick() {
            mPop.dismiss();
            notify(new PopAction(ActionType.PICK, null));
        }

        void onTake() {
            mPop.dismiss();
            notify(new PopAction(ActionType.TAKE, null));
        }

        void onCancel() {
            mPop.dismiss();
            notify(new PopAction(ActionType.CANCEL, null));
        }

        /**
         * Dismisses without notifying, so the listener never hears about this path.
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
