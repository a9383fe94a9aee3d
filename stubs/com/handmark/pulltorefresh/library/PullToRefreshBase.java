// Stand-in for the app's fork of Android-PullToRefresh (com.handmark.pulltorefresh), written from the app's calls: the pull-to-refresh frame.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds a scrolling view between a header and a footer that are hidden until the user pulls past
 * the start or the end of the content. Pulling far enough and letting go starts a refresh: the
 * header (or footer) stays shown and the listener is called; onRefreshComplete hides it again.
 * The header and footer are built in code.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    static final float FRICTION = 2.0f;
    static final int LOADING_VIEW_SIZE_DP = 60;

    public enum Mode {
        DISABLED(0x0), PULL_FROM_START(0x1), PULL_FROM_END(0x2), BOTH(0x3), MANUAL_REFRESH_ONLY(0x4);

        private final int mIntValue;

        Mode(int modeInt) {
            mIntValue = modeInt;
        }

        static Mode getDefault() {
            return PULL_FROM_START;
        }

        static Mode mapIntToValue(final int modeInt) {
            for (Mode value : Mode.values()) {
                if (modeInt == value.getIntValue())
                    return value;
            }
            return getDefault();
        }

        boolean permitsPullToRefresh() {
            return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
        }

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }

        int getIntValue() {
            return mIntValue;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(final PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
    }

    private int mTouchSlop;
    private float mLastMotionX, mLastMotionY;
    private float mInitialMotionX, mInitialMotionY;
    private boolean mIsBeingDragged = false;
    private State mState = State.RESET;
    private Mode mMode = Mode.getDefault();
    private Mode mCurrentMode;
    private boolean mScrollingWhileRefreshingEnabled = false;
    private boolean mShowViewWhileRefreshing = true;

    T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private int mLoadingViewSize;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        mMode = mode;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL)
            setOrientation(LinearLayout.HORIZONTAL);
        else
            setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingViewSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LOADING_VIEW_SIZE_DP,
                context.getResources().getDisplayMetrics());

        // Only the ptrMode attribute is read here, matched by its plain name and given either as a
        // word or as a number. The library reads its attributes through its styleable set,
        // including others such as ptrScrollingWhileRefreshingEnabled, which this stub never looks
        // at.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("ptrMode".equals(attrs.getAttributeName(i)))
                    mMode = parseMode(attrs.getAttributeValue(i));
            }
        }

        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addViewInternal(mRefreshableViewWrapper, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        // Header and footer here are rows built in code from a spinner and a text. The library
        // inflates its loading layouts, which show a rotating or flipping image.
        mHeaderLayout = new LoadingLayout(context, Mode.PULL_FROM_START, getPullToRefreshScrollDirection());
        mFooterLayout = new LoadingLayout(context, Mode.PULL_FROM_END, getPullToRefreshScrollDirection());

        updateUIForMode();
    }

    private static Mode parseMode(String value) {
        if (value == null)
            return Mode.getDefault();
        if ("disabled".equals(value))
            return Mode.DISABLED;
        if ("pullFromStart".equals(value) || "pullDownFromTop".equals(value))
            return Mode.PULL_FROM_START;
        if ("pullFromEnd".equals(value) || "pullUpFromBottom".equals(value))
            return Mode.PULL_FROM_END;
        if ("both".equals(value))
            return Mode.BOTH;
        if ("manualOnly".equals(value))
            return Mode.MANUAL_REFRESH_ONLY;
        try {
            return Mode.mapIntToValue(Integer.decode(value));
        } catch (NumberFormatException e) {
            return Mode.getDefault();
        }
    }

    /**
     * Creates the view that scrolls inside this frame.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();

    /**
     * Whether the content is scrolled to its start, so that a pull shows the header.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Whether the content is scrolled to its end, so that a pull shows the footer.
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * Children given in a layout go into the refreshable view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        final T refreshableView = getRefreshableView();
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    protected final void addViewInternal(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    protected final void addViewInternal(View child, ViewGroup.LayoutParams params) {
        super.addView(child, -1, params);
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        if (mode != mMode) {
            mMode = mode;
            updateUIForMode();
        }
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    /**
     * (fork) Chooses which end the next refresh belongs to, e.g. PULL_FROM_START before
     * setRefreshing() so that the pull-down callback runs.
     */
    public final void setCurrentMode(Mode mode) {
        mCurrentMode = mode;
    }

    public final State getState() {
        return mState;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
    }

    public final boolean isPullToRefreshEnabled() {
        return mMode.permitsPullToRefresh();
    }

    public final boolean isScrollingWhileRefreshingEnabled() {
        return mScrollingWhileRefreshingEnabled;
    }

    public void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        mScrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
    }

    public final void setShowViewWhileRefreshing(boolean showView) {
        mShowViewWhileRefreshing = showView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /**
     * Ends a refresh: the header or footer slides away.
     */
    public final void onRefreshComplete() {
        if (isRefreshing())
            setState(State.RESET);
    }

    /**
     * Starts a refresh as if the user had pulled: shows the header (or footer, after the current
     * mode) and calls the listener.
     */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing())
            setState(State.MANUAL_REFRESHING, doScroll);
    }

    final void setState(State state, final boolean... params) {
        mState = state;
        switch (mState) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                currentLoadingLayout().setText(LoadingLayout.PULL_LABEL);
                break;
            case RELEASE_TO_REFRESH:
                currentLoadingLayout().setText(LoadingLayout.RELEASE_LABEL);
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshing(params.length > 0 ? params[0] : true);
                break;
            case OVERSCROLLING:
                break;
        }
    }

    private LoadingLayout currentLoadingLayout() {
        return mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
    }

    protected void onRefreshing(final boolean doScroll) {
        if (mMode.showHeaderLoadingLayout())
            mHeaderLayout.refreshing();
        if (mMode.showFooterLoadingLayout())
            mFooterLayout.refreshing();

        // In this stub the frame jumps straight to the header or footer with scrollTo, and the
        // listener is always posted to the next turn of the message loop. The library
        // smooth-scrolls there and calls the listener when the animation ends. When doScroll is
        // false, the library calls the listener at once.
        if (doScroll && mShowViewWhileRefreshing) {
            switch (mCurrentMode) {
                case MANUAL_REFRESH_ONLY:
                case PULL_FROM_END:
                    setHeaderScroll(getFooterSize());
                    break;
                default:
                case PULL_FROM_START:
                    setHeaderScroll(-getHeaderSize());
                    break;
            }
        }
        // the listener runs once the header is in place, as after the scroll
        post(new Runnable() {
            @Override
            public void run() {
                callRefreshListener();
            }
        });
    }

    protected void onReset() {
        mIsBeingDragged = false;
        mHeaderLayout.reset();
        mFooterLayout.reset();
        // The stub snaps back to 0 at once, where the library smooth-scrolls back.
        setHeaderScroll(0);
    }

    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * In this stub both sizes are a fixed 60 dp. The library returns the measured content size of
     * each loading layout.
     */
    protected final int getHeaderSize() {
        return mLoadingViewSize;
    }

    protected final int getFooterSize() {
        return mLoadingViewSize;
    }

    /**
     * Places the header and footer for the mode: each sits just outside the visible area (by a
     * negative padding) until the frame is scrolled towards it.
     */
    protected void updateUIForMode() {
        if (mHeaderLayout.getParent() == this)
            removeView(mHeaderLayout);
        if (mMode.showHeaderLoadingLayout())
            addViewInternal(mHeaderLayout, 0, loadingLayoutParams());

        if (mFooterLayout.getParent() == this)
            removeView(mFooterLayout);
        if (mMode.showFooterLoadingLayout())
            addViewInternal(mFooterLayout, loadingLayoutParams());

        refreshLoadingViewsSize();
        mCurrentMode = (mMode != Mode.BOTH) ? mMode : Mode.PULL_FROM_START;
    }

    private LinearLayout.LayoutParams loadingLayoutParams() {
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL)
            return new LinearLayout.LayoutParams(mLoadingViewSize, LayoutParams.MATCH_PARENT);
        return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mLoadingViewSize);
    }

    private void refreshLoadingViewsSize() {
        // These paddings are fixed at the 60 dp loading size here. The library takes them from the
        // measured loading layouts whenever the view's size changes.
        int pStart = mMode.showHeaderLoadingLayout() ? -mLoadingViewSize : 0;
        int pEnd = mMode.showFooterLoadingLayout() ? -mLoadingViewSize : 0;
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL)
            setPadding(pStart, 0, pEnd, 0);
        else
            setPadding(0, pStart, 0, pEnd);
    }

    /**
     * The content takes the whole visible size; header and footer lie outside it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRefreshableViewWrapper.getLayoutParams();
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED)
                lp.width = MeasureSpec.getSize(widthMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            lp.height = MeasureSpec.getSize(heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected final void setHeaderScroll(int value) {
        // The stub caps a pull at twice the loading size: 60 dp gives ±120 dp, and any larger
        // value is clamped to that. The library caps it at the view's own height (or width)
        // divided by FRICTION. For example, on a view 600 px tall the library's cap would be 300
        // px.
        int maximumPullScroll = mLoadingViewSize * 2;
        value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL)
            scrollTo(value, 0);
        else
            scrollTo(0, value);
    }

    private boolean isReadyForPull() {
        switch (mMode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled())
            return false;

        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged)
            return true;

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (!mScrollingWhileRefreshingEnabled && isRefreshing())
                    return true;
                if (isReadyForPull()) {
                    final float y = event.getY(), x = event.getX();
                    final float diff, oppositeDiff, absDiff;
                    if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
                        diff = x - mLastMotionX;
                        oppositeDiff = y - mLastMotionY;
                    } else {
                        diff = y - mLastMotionY;
                        oppositeDiff = x - mLastMotionX;
                    }
                    absDiff = Math.abs(diff);
                    // The stub always applies the check against sideways movement. The library
                    // applies it only while touch filtering is on, which is its default.
                    if (absDiff > mTouchSlop && absDiff > Math.abs(oppositeDiff)) {
                        if (mMode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                            mLastMotionY = y;
                            mLastMotionX = x;
                            mIsBeingDragged = true;
                            if (mMode == Mode.BOTH)
                                mCurrentMode = Mode.PULL_FROM_START;
                        } else if (mMode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                            mLastMotionY = y;
                            mLastMotionX = x;
                            mIsBeingDragged = true;
                            if (mMode == Mode.BOTH)
                                mCurrentMode = Mode.PULL_FROM_END;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = mInitialMotionX = event.getX();
                    mIsBeingDragged = false;
                }
                break;
            }
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled())
            return false;
        if (!mScrollingWhileRefreshingEnabled && isRefreshing())
            return true;
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0)
            return false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    mLastMotionX = event.getX();
                    pullEvent();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = mInitialMotionX = event.getX();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == State.RELEASE_TO_REFRESH
                            && (null != mOnRefreshListener || null != mOnRefreshListener2)) {
                        setState(State.REFRESHING, true);
                        return true;
                    }
                    if (isRefreshing()) {
                        // The stub jumps back to 0 here, where the library smooth-scrolls back.
                        setHeaderScroll(0);
                        return true;
                    }
                    setState(State.RESET);
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Moves the frame with the finger (at half its speed) and switches between "pull" and
     * "release" once the header (or footer) is fully shown.
     */
    private void pullEvent() {
        final float initialMotionValue, lastMotionValue;
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            initialMotionValue = mInitialMotionX;
            lastMotionValue = mLastMotionX;
        } else {
            initialMotionValue = mInitialMotionY;
            lastMotionValue = mLastMotionY;
        }

        final int newScrollValue;
        switch (mCurrentMode) {
            case PULL_FROM_END:
                newScrollValue = Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / FRICTION);
                break;
            case PULL_FROM_START:
            default:
                newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / FRICTION);
                break;
        }

        setHeaderScroll(newScrollValue);

        if (newScrollValue != 0 && !isRefreshing()) {
            if (mState != State.PULL_TO_REFRESH && mLoadingViewSize >= Math.abs(newScrollValue)) {
                setState(State.PULL_TO_REFRESH);
            } else if (mState == State.PULL_TO_REFRESH && mLoadingViewSize < Math.abs(newScrollValue)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    /**
     * The header or footer: a spinner and a line of text.
     */
    static class LoadingLayout extends LinearLayout {

        /**
         * These labels are fixed English strings in this stub. The library takes them from string
         * resources, so its labels follow the device locale.
         */
        static final String PULL_LABEL = "Pull to refresh";
        static final String RELEASE_LABEL = "Release to refresh";
        static final String REFRESHING_LABEL = "Loading...";

        private final ProgressBar mProgress;
        private final TextView mText;

        LoadingLayout(Context context, Mode mode, Orientation orientation) {
            super(context);
            setGravity(Gravity.CENTER);
            setOrientation(orientation == Orientation.HORIZONTAL ? VERTICAL : HORIZONTAL);
            mProgress = new ProgressBar(context);
            mProgress.setIndeterminate(true);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    context.getResources().getDisplayMetrics());
            addView(mProgress, new LayoutParams(size, size));
            mText = new TextView(context);
            mText.setTextColor(Color.GRAY);
            mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mText.setPadding(size / 2, 0, size / 2, 0);
            addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            reset();
        }

        void setText(String text) {
            mText.setText(text);
        }

        void refreshing() {
            mProgress.setVisibility(View.VISIBLE);
            mText.setText(REFRESHING_LABEL);
        }

        void reset() {
            mProgress.setVisibility(View.GONE);
            mText.setText(PULL_LABEL);
        }
    }
}
