package com.draradex.solarmanpro.pop;

import android.content.Context;

import butterknife.OnClick;

import com.ginlong.pro.R;

/**
 * Pop-up for an entry of the recycle bin: restore it or delete it for good. Cancel and a tap on
 * the dimmed area only close the pop-up.
 */
public class RecoverPop extends AbsPop {

    public RecoverPop(Context context) {
        super();
        // super() must already have made mPopWindow: the view is handed it before it becomes the
        // content.
        popView = PopView.build(context, PopView.class);
        ((PopView) popView).setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    /**
     * Values delivered in PopAction.actionType.
     */
    public static class ActionType {
        /**
         * Listeners compare PopAction.actionType against these; the values are fixed at 0 and 1.
         */
        public static final int DELETE = 0;
        public static final int RECOVER = 1;
    }

    public static class PopView extends AbsPopView {
        public PopView(Context context) {
            super(context, R.layout.popupwindow_recover);
        }

        @OnClick(R.id.tvRecover)
        void onRecover() {
            // The pop is dismissed before the listener runs, so it is already closed when the
            // action is handled.
            mPop.dismiss();
            notify(new PopAction(ActionType.RECOVER, null));
        }

        @OnClick(R.id.tvDelete)
        void onDelete() {
            mPop.dismiss();
            notify(new PopAction(ActionType.DELETE, null));
        }

        @OnClick({R.id.tvCancel, R.id.root})
        void onCancel() {
            mPop.dismiss();
        }
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
        popView.setOnPopActionToggledListener(listener);
    }
}
