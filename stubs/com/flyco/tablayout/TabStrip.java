// Stand-in for FlycoTabLayout (com.flyco.tablayout), written from the app's calls: the row of tabs shared by both tab layouts.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Builds one view per tab (icon and title), marks the current one by its text colour, icon and
 * an underline, tells the listener about taps, and shows the current tab's fragment when it was
 * given fragments. Colours and sizes may come from the tl_* attributes of the layout.
 */
class TabStrip extends LinearLayout {

    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<CustomTabEntity>();
    private final boolean mFillWidth;
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    // defaults readable on the light tab bars the app's layouts give
    private int mTextSelectColor = Color.parseColor("#FF1E88E5");
    /**
     * The library's own defaults are white selected text, translucent white unselected text and a
     * white indicator, meant for dark bars. A layout that sets no tl_ colours gets different
     * colours in this stub.
     */
    private int mTextUnselectColor = Color.parseColor("#FF666666");
    private int mIndicatorColor = Color.parseColor("#FF1E88E5");
    private float mTextSize;
    private float mIndicatorHeight;
    private float mTabPadding;
    private boolean mIconVisible = true;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private FragmentManager mFragmentManager;
    private int mContainerViewId;
    private ArrayList<Fragment> mFragments;

    TabStrip(Context context, AttributeSet attrs, boolean fillWidth) {
        super(context);
        mFillWidth = fillWidth;
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mTextSize = sp(14);
        mIndicatorHeight = dp(2);
        mTabPadding = dp(fillWidth ? 0 : 15);
        if (attrs != null)
            readAttributes(context, attrs);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            // This stub reads only the seven tl_ names below, matched by raw attribute name. Any
            // other tl_ attribute the library defines is ignored here, such as those for indicator
            // width, style or margins, underline or divider, although the library applies them.
            if (name == null || !name.startsWith("tl_"))
                continue;
            if ("tl_textSelectColor".equals(name)) {
                mTextSelectColor = readColor(context, attrs, i, mTextSelectColor);
            } else if ("tl_textUnselectColor".equals(name)) {
                mTextUnselectColor = readColor(context, attrs, i, mTextUnselectColor);
            } else if ("tl_indicator_color".equals(name)) {
                mIndicatorColor = readColor(context, attrs, i, mIndicatorColor);
            } else if ("tl_textsize".equals(name)) {
                mTextSize = readDimension(context, attrs, i, mTextSize);
            } else if ("tl_indicator_height".equals(name)) {
                mIndicatorHeight = readDimension(context, attrs, i, mIndicatorHeight);
            } else if ("tl_tab_padding".equals(name)) {
                mTabPadding = readDimension(context, attrs, i, mTabPadding);
            } else if ("tl_iconVisible".equals(name)) {
                mIconVisible = attrs.getAttributeBooleanValue(i, true);
            }
        }
    }

    private static int readColor(Context context, AttributeSet attrs, int i, int fallback) {
        int res = attrs.getAttributeResourceValue(i, 0);
        try {
            if (res != 0)
                return context.getResources().getColor(res);
            return Color.parseColor(attrs.getAttributeValue(i));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static float readDimension(Context context, AttributeSet attrs, int i, float fallback) {
        int res = attrs.getAttributeResourceValue(i, 0);
        try {
            if (res != 0)
                return context.getResources().getDimension(res);
            String value = attrs.getAttributeValue(i);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(-?[0-9.]+)\\s*([a-z]*)").matcher(value);
            if (!m.matches())
                return fallback;
            float number = Float.parseFloat(m.group(1));
            String unit = m.group(2);
            int type = "sp".equals(unit) ? TypedValue.COMPLEX_UNIT_SP
                    : "px".equals(unit) ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_DIP;
            return TypedValue.applyDimension(type, number, context.getResources().getDisplayMetrics());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.size() == 0)
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    /**
     * Adds each fragment to the container, hidden, and shows the current tab's.
     */
    void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId,
                    ArrayList<Fragment> fragments) {
        mFragmentManager = fa.getSupportFragmentManager();
        mContainerViewId = containerViewId;
        mFragments = fragments;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            ft.add(mContainerViewId, fragment);
            ft.hide(fragment);
        }
        ft.commit();
        setTabData(tabEntitys);
        showFragment(mCurrentTab);
    }

    private void showFragment(int index) {
        if (mFragmentManager == null || mFragments == null)
            return;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == index)
                ft.show(fragment);
            else
                ft.hide(fragment);
        }
        ft.commit();
    }

    void notifyDataSetChanged() {
        removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            final int position = i;
            LinearLayout tabView = new LinearLayout(getContext());
            tabView.setOrientation(VERTICAL);
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);

            ImageView icon = new ImageView(getContext());
            tabView.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(getContext());
            title.setText(mTabEntitys.get(i).getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine();
            tabView.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null)
                            mListener.onTabSelect(position);
                    } else {
                        if (mListener != null)
                            mListener.onTabReselect(position);
                    }
                }
            });

            LinearLayout.LayoutParams lp = mFillWidth
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(tabView, i, lp);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup tabView = (ViewGroup) getChildAt(i);
            boolean selected = i == mCurrentTab;
            ImageView icon = (ImageView) tabView.getChildAt(0);
            TextView title = (TextView) tabView.getChildAt(1);
            title.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            CustomTabEntity entity = mTabEntitys.get(i);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (mIconVisible && iconRes > 0) {
                icon.setImageResource(iconRes);
                icon.setVisibility(VISIBLE);
            } else {
                icon.setVisibility(GONE);
            }
        }
        invalidate();
    }

    void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabStyles();
        showFragment(currentTab);
    }

    int getCurrentTab() {
        return mCurrentTab;
    }

    int getTabCount() {
        return mTabEntitys.size();
    }

    void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    TextView getTitleView(int tab) {
        ViewGroup tabView = (ViewGroup) getChildAt(tab);
        return (TextView) tabView.getChildAt(1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCurrentTab < 0 || mCurrentTab >= getChildCount() || mIndicatorHeight <= 0)
            return;
        View current = getChildAt(mCurrentTab);
        mIndicatorPaint.setColor(mIndicatorColor);
        canvas.drawRect(current.getLeft(), getHeight() - mIndicatorHeight, current.getRight(), getHeight(),
                mIndicatorPaint);
    }
}
