// Stand-in for EasyDialog (com.michael.easydialog), written from the app's calls: a popup bubble pointing at a view.
package com.michael.easydialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a layout in a bubble with a small triangle pointing at a view, above or below it, over
 * a full-screen dialog in the outside colour; it plays the show animations on showing and the
 * dismiss animations before closing. Built in code.
 */
public class EasyDialog {

    public static final int GRAVITY_TOP = 0;
    public static final int GRAVITY_BOTTOM = 1;
    public static final int GRAVITY_LEFT = 2;
    public static final int GRAVITY_RIGHT = 3;

    public static final int DIRECTION_X = 0;
    public static final int DIRECTION_Y = 1;

    private final Activity activity;
    private final Dialog dialog;
    private final FrameLayout rootLayout;
    private final LinearLayout bubbleLayout;
    private final FrameLayout contentLayout;
    private final TriangleView triangle;
    private final GradientDrawable bubbleBackground;

    private View attachedView;
    private int gravity = GRAVITY_BOTTOM;
    private boolean matchParent = true;
    private int marginLeft, marginRight, marginTop, marginBottom;
    private boolean touchOutsideDismiss = true;
    private final List<Animator> showAnimators = new ArrayList<Animator>();
    private final List<Animator> dismissAnimators = new ArrayList<Animator>();
    private boolean dismissing = false;

    public EasyDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);

        rootLayout = new FrameLayout(activity);
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (touchOutsideDismiss && event.getAction() == MotionEvent.ACTION_UP)
                    dismiss();
                return true;
            }
        });

        bubbleLayout = new LinearLayout(activity);
        bubbleLayout.setOrientation(LinearLayout.VERTICAL);
        bubbleLayout.setClickable(true);

        triangle = new TriangleView(activity);
        contentLayout = new FrameLayout(activity);
        bubbleBackground = new GradientDrawable();
        bubbleBackground.setCornerRadius(dp(4));
        bubbleBackground.setColor(Color.WHITE);
        contentLayout.setBackground(bubbleBackground);

        rootLayout.addView(bubbleLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(rootLayout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    public EasyDialog setLayout(View layout) {
        if (layout != null) {
            if (layout.getParent() instanceof ViewGroup)
                ((ViewGroup) layout.getParent()).removeView(layout);
            contentLayout.removeAllViews();
            contentLayout.addView(layout);
        }
        return this;
    }

    public EasyDialog setBackgroundColor(int color) {
        bubbleBackground.setColor(color);
        triangle.setColor(color);
        return this;
    }

    public EasyDialog setOutsideColor(int color) {
        rootLayout.setBackgroundColor(color);
        return this;
    }

    /**
     * The view the bubble points at.
     */
    public EasyDialog setLocationByAttachedView(View attachedView) {
        this.attachedView = attachedView;
        return this;
    }

    /**
     * GRAVITY_TOP shows the bubble above the view, GRAVITY_BOTTOM below it.
     */
    public EasyDialog setGravity(int gravity) {
        // Accepts GRAVITY_LEFT and GRAVITY_RIGHT, but show() and placeBubble() treat both as
        // GRAVITY_BOTTOM in this stub: bubble below the view, triangle pointing up. The library
        // puts the bubble beside the view instead.
        if (gravity != GRAVITY_TOP && gravity != GRAVITY_BOTTOM && gravity != GRAVITY_LEFT && gravity != GRAVITY_RIGHT)
            gravity = GRAVITY_BOTTOM;
        this.gravity = gravity;
        return this;
    }

    /**
     * Whether the bubble takes the screen's width (less the margins) or its content's.
     */
    public EasyDialog setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
        return this;
    }

    /**
     * @param left  room to the left of the bubble, in px
     * @param right room to the right of the bubble, in px
     */
    public EasyDialog setMarginLeftAndRight(int left, int right) {
        this.marginLeft = left;
        this.marginRight = right;
        return this;
    }

    /**
     * @param top    shift of a bubble below the view, in px
     * @param bottom shift of a bubble above the view, in px
     */
    public EasyDialog setMarginTopAndBottom(int top, int bottom) {
        this.marginTop = top;
        this.marginBottom = bottom;
        return this;
    }

    public EasyDialog setTouchOutsideDismiss(boolean touchOutsideDismiss) {
        this.touchOutsideDismiss = touchOutsideDismiss;
        dialog.setCanceledOnTouchOutside(touchOutsideDismiss);
        return this;
    }

    public EasyDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Moves the bubble through the values (px) along DIRECTION_X or DIRECTION_Y when it shows.
     */
    public EasyDialog setAnimationTranslationShow(int direction, int duration, float... values) {
        showAnimators.add(translation(direction, duration, values));
        return this;
    }

    public EasyDialog setAnimationAlphaShow(int duration, float... values) {
        showAnimators.add(ObjectAnimator.ofFloat(bubbleLayout, "alpha", values).setDuration(duration));
        return this;
    }

    public EasyDialog setAnimationTranslationDismiss(int direction, int duration, float... values) {
        dismissAnimators.add(translation(direction, duration, values));
        return this;
    }

    public EasyDialog setAnimationAlphaDismiss(int duration, float... values) {
        dismissAnimators.add(ObjectAnimator.ofFloat(bubbleLayout, "alpha", values).setDuration(duration));
        return this;
    }

    private Animator translation(int direction, int duration, float... values) {
        String property = direction == DIRECTION_X ? "translationX" : "translationY";
        return ObjectAnimator.ofFloat(bubbleLayout, property, values).setDuration(duration);
    }

    public EasyDialog show() {
        bubbleLayout.removeAllViews();
        LinearLayout.LayoutParams triangleParams = new LinearLayout.LayoutParams(dp(14), dp(8));
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        triangle.setPointingUp(gravity != GRAVITY_TOP);
        if (gravity == GRAVITY_TOP) {
            bubbleLayout.addView(contentLayout, contentParams);
            bubbleLayout.addView(triangle, triangleParams);
        } else {
            bubbleLayout.addView(triangle, triangleParams);
            bubbleLayout.addView(contentLayout, contentParams);
        }
        FrameLayout.LayoutParams bubbleParams = (FrameLayout.LayoutParams) bubbleLayout.getLayoutParams();
        bubbleParams.width = matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        bubbleParams.leftMargin = marginLeft;
        bubbleParams.rightMargin = marginRight;
        bubbleLayout.setLayoutParams(bubbleParams);
        bubbleLayout.setVisibility(View.INVISIBLE);

        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                placeBubble();
                bubbleLayout.setVisibility(View.VISIBLE);
                if (!showAnimators.isEmpty()) {
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(showAnimators);
                    set.start();
                }
            }
        });
        dialog.show();
        return this;
    }

    /**
     * Puts the bubble above or below the attached view, with the triangle under the view's
     * middle.
     */
    private void placeBubble() {
        int[] root = new int[2];
        rootLayout.getLocationOnScreen(root);
        int rootWidth = rootLayout.getWidth();
        int bubbleWidth = bubbleLayout.getWidth();
        int bubbleHeight = bubbleLayout.getHeight();

        float anchorX = rootWidth / 2f;
        float anchorTop = rootLayout.getHeight() / 2f;
        float anchorBottom = anchorTop;
        if (attachedView != null) {
            int[] location = new int[2];
            attachedView.getLocationOnScreen(location);
            anchorX = location[0] - root[0] + attachedView.getWidth() / 2f;
            anchorTop = location[1] - root[1];
            anchorBottom = anchorTop + attachedView.getHeight();
        }

        float left = Math.max(marginLeft, Math.min(anchorX - bubbleWidth / 2f, rootWidth - marginRight - bubbleWidth));
        bubbleLayout.setX(left);
        if (gravity == GRAVITY_TOP)
            bubbleLayout.setY(anchorTop - bubbleHeight - marginBottom);
        else
            bubbleLayout.setY(anchorBottom + marginTop);

        float triangleX = anchorX - left - triangle.getWidth() / 2f;
        triangle.setX(Math.max(0, Math.min(triangleX, bubbleWidth - triangle.getWidth())));
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Plays the dismiss animations, then closes.
     */
    public void dismiss() {
        if (!dialog.isShowing() || dismissing)
            return;
        if (dismissAnimators.isEmpty()) {
            dialog.dismiss();
            return;
        }
        dismissing = true;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(dismissAnimators);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissing = false;
                if (dialog.isShowing() && !activity.isFinishing())
                    dialog.dismiss();
            }
        });
        set.start();
    }

    /**
     * The small triangle that points at the view.
     */
    private static class TriangleView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private boolean pointingUp = true;

        TriangleView(android.content.Context context) {
            super(context);
            paint.setColor(Color.WHITE);
        }

        void setColor(int color) {
            paint.setColor(color);
            invalidate();
        }

        void setPointingUp(boolean up) {
            pointingUp = up;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            if (pointingUp) {
                path.moveTo(getWidth() / 2f, 0);
                path.lineTo(getWidth(), getHeight());
                path.lineTo(0, getHeight());
            } else {
                path.moveTo(0, 0);
                path.lineTo(getWidth(), 0);
                path.lineTo(getWidth() / 2f, getHeight());
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
