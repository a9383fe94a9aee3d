/*
 * Base for full-screen popups: the constructor builds a PopupWindow that matches its parent,
 * resizes when the soft keyboard appears, and uses the popuStyle animation. A subclass then
 * creates an AbsPopView, gives it the window through setPop and sets it as the content. That view
 * dismisses the window and reports the user's choice as a PopAction to the listener registered
 * through setOnPopActionToggledListener. The show methods forward to PopupWindow and pass any
 * exception to ExceptionUtil instead of throwing it.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.Variant;
import com.draradex.solarmanpro.util.ExceptionUtil;

public abstract class AbsPop {
    protected PopupWindow mPopWindow;
    /**
     * Assigned by subclass constructors; the subclass listener setters call methods on it, so it
     * must be set before they run.
     */
    protected AbsPopView popView;

    public AbsPop() {
        mPopWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the content can move up
        // instead of being covered.
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.setAnimationStyle(R.style.popuStyle);
    }

    public void showAsDropDown(View view, int xoff, int yoff, int gravity) {
        try {
            mPopWindow.showAsDropDown(view, xoff, yoff , gravity);
        } catch (Exception e){
            ExceptionUtil.handleException(e);
        }
    }

    public void showAsDropDown(View view, int xoff, int yoff) {
        try {
            mPopWindow.showAsDropDown(view, xoff, yoff);
        } catch (Exception e){
            ExceptionUtil.handleException(e);
        }
    }

    public void showAsDropDown(View view) {
        try {
            mPopWindow.showAsDropDown(view);
        } catch (Exception e){
            ExceptionUtil.handleException(e);
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        try {
            mPopWindow.showAtLocation(parent, gravity, x, y);
        } catch (Exception e){
            ExceptionUtil.handleException(e);
        }
    }

    public void dismiss() {
        // The isShowing check makes repeated dismiss calls harmless.
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopWindow.isShowing();
    }

    public abstract void setOnPopActionToggledListener(OnPopActionToggledListener listener);

    public static class AbsPopView extends AbsFrameLayout<MainActivity> {

        /**
         * Set by setPop; the subclass click handlers call mPop.dismiss(), so it must be assigned
         * before any click arrives.
         */
        protected PopupWindow mPop;
        private OnPopActionToggledListener mOnPopActionToggledListener;

        public AbsPopView(Context context, int resId) {
            super(context, null, resId);
        }

        public void setPop(PopupWindow pop) {
            mPop = pop;
        }

        public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
            mOnPopActionToggledListener = listener;
        }

        /**
         * With no listener registered, the action is dropped without any error.
         */
        protected void notify(PopAction action) {
            if (mOnPopActionToggledListener != null)
                mOnPopActionToggledListener.onActionToggled(action);
        }

    }

    public interface OnPopActionToggledListener {
        void onActionToggled(PopAction action);
    }

    /**
     * Pairs an int code, whose meaning comes from each subclass's ActionType constants, with an
     * optional Variant; both subclasses here pass null for the Variant.
     */
    public static class PopAction {
        private int actionType;
        private Variant mParam;

        public PopAction(int actionType, Variant mParam) {
            this.actionType = actionType;
            this.mParam = mParam;
        }

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public Variant getmParam() {
            return mParam;
        }

        public void setmParam(Variant mParam) {
            this.mParam = mParam;
        }
    }
}
