/*
 * Draws a circular dial and lets the user drag a knob around it to pick an angle from 0 to 360
 * degrees, measured clockwise from the top. onMeasure derives the centre, radii and label
 * positions from the view size, then re-applies the stored angle through setAngleByUser.
 * setAngleByUser and the touch handler both move the knob and text anchors and map the angle to a
 * percent and a progress. setAngle and setProgress share the CALLED_FROM_ANGLE flag so that each
 * path updates the other without recursing. onDraw paints the ring, the swept wedge, the knob, the
 * rotated centre bitmap and the text labels from that shared state.
 */
package com.zenlefen.circularseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.widget.circularseekbar.R;

public class CircularSeekBar extends View
{
    private Context mContext;
    /**
     * Current angle in degrees, clockwise from the top; the sweep of the wedge, the rotation of
     * the centre bitmap and the label text all come from it.
     */
    private int angle = 0;//角度
    /**
     * In drawArc's frame, 0 is three o'clock and angles run clockwise, so 270 starts the wedge at
     * twelve o'clock.
     */
    private int startAngle = 270;//开始计算角度
    /**
     * Thickness of the visible band: innerRadius is outerRadius minus this, and it is read only in
     * onMeasure.
     */
    private int barWidth = 5;//画ring宽度
    private int progress;//进度
    private int maxProgress = 100;//最大进度
    private int progressPercent;//当前百分比

    private int width; //view宽度
    private int height;//view高度

    private float cx;//  X轴坐标
    private float cy;//  Y轴坐标
    private float outerRadius;//  半径
    private float innerRadius;//  半径
    private float left;//距离左边的距离
    private float right;//距离右边的距离
    private float top;//距離上方的距離
    private float bottom;//距離下方的距離

    /**
     * Top-left corner of the knob bitmap, recomputed from markPointX and markPointY before each
     * draw and each ACTION_DOWN hit test.
     */
    private float dx;//进度小球的X轴坐标
    private float dy;//进度小球的Y轴坐标

    /**
     * Anchor points for the four compass labels, set in onMeasure between the centre bitmap and
     * the inner circle.
     */
    private PointF mEastPoint = new PointF();
    private PointF mSouthPoint = new PointF();
    private PointF mWestPoint = new PointF();
    private PointF mNorthPoint = new PointF();

    private RectF rect = new RectF();
    private Bitmap progressMark;//进度划过经过的小球
    private Bitmap progressMarkPressed;//进度触摸时的小球
    private Bitmap centerMarker;
    private Paint circleColor = new Paint();//弧形的画笔
    private Paint innerColor = new Paint();
    private Paint circleRing = new Paint();//环形画笔
    private Paint mTextPaint = new Paint();
    private Paint mTextMarkerPaint = new Paint();

    /**
     * Extra distance in pixels inside and outside the ring within which a drag still moves the
     * knob.
     */
    private float adjustmentFactor=80;


    private float startPointX;
    private float startPointY;

    /**
     * Width of the normal knob bitmap, used as the side of the square hit box on ACTION_DOWN.
     */
    private int progressMarkDiameter;//小球直径

    /**
     * Centre of the knob on the outer circle; getXFromAngle and getYFromAngle turn it into the
     * bitmap's top-left corner.
     */
    private float markPointX;
    private float markPointY;

    /**
     * Start or end point of the angle label, placed textMarkOffset beyond the outer circle along
     * the knob's direction.
     */
    private float textMarkPointX;
    private float textMarkPointY;
    private float textMarkOffset;

    /**
     * True while a drag is inside the accepted band; it selects the pressed knob bitmap and gates
     * onStopTrackingTouch.
     */
    private boolean IS_PRESSED = false;

    /**
     * Set by setAngle and setAngleByUser just before they call setProgress, so that setProgress
     * does not convert progress back into an angle; setProgress clears it on every call.
     */
    private boolean CALLED_FROM_ANGLE = false;

    private boolean SHOW_SEEKBAR = true;

    public float getAdjustmentFactor() {
        return adjustmentFactor;
    }

    public void setAdjustmentFactor(float adjustmentFactor) {
        this.adjustmentFactor = adjustmentFactor;
    }



    /**
     * Fixed inset in pixels taken off the radius on top of the view's own largest padding.
     */
    private int padding = 100;

    /**
     * All three constructors repeat the same paint setup and then call initDrawable.
     */
    public CircularSeekBar(Context context)
    {
        super(context);

        circleColor.setColor(Color.parseColor("#ff0084ff"));
        innerColor.setColor(Color.WHITE);
        circleRing.setColor(Color.GRAY);

        mTextPaint.setColor(Color.parseColor("#ff4e5257"));
        mTextMarkerPaint.setColor(Color.parseColor("#ff0084ff"));

        //抗锯齿
        circleColor.setAntiAlias(true);
        innerColor.setAntiAlias(true);
        circleRing.setAntiAlias(true);
        mTextPaint.setAntiAlias(true);
        mTextMarkerPaint.setAntiAlias(true);

        circleColor.setStrokeWidth(5);
        innerColor.setStrokeWidth(5);
        circleRing.setStrokeWidth(5);

        mTextPaint.setStrokeWidth(1);
        mTextMarkerPaint.setStrokeWidth(1);

        //设置样式
        circleColor.setStyle(Paint.Style.FILL);

        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextMarkerPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // These sizes are replaced by the ones initDrawable sets.
        mTextPaint.setTextSize(35);
        mTextMarkerPaint.setTextSize(35);

        // mContext must be set before initDrawable, which decodes bitmaps through
        // mContext.getResources().
        this.mContext = context;
        initDrawable();
    }

    public CircularSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        circleColor.setColor(Color.parseColor("#ff0084ff"));
        innerColor.setColor(Color.WHITE);
        circleRing.setColor(Color.GRAY);

        mTextPaint.setColor(Color.parseColor("#ff4e5257"));
        mTextMarkerPaint.setColor(Color.parseColor("#ff0084ff"));

        //抗锯齿
        circleColor.setAntiAlias(true);
        innerColor.setAntiAlias(true);
        circleRing.setAntiAlias(true);
        mTextPaint.setAntiAlias(true);
        mTextMarkerPaint.setAntiAlias(true);

        circleColor.setStrokeWidth(5);
        innerColor.setStrokeWidth(5);
        circleRing.setStrokeWidth(5);

        mTextPaint.setStrokeWidth(1);
        mTextMarkerPaint.setStrokeWidth(1);

        //设置样式
        circleColor.setStyle(Paint.Style.FILL);

        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextMarkerPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mTextPaint.setTextSize(35);
        mTextMarkerPaint.setTextSize(35);

        this.mContext = context;
        initDrawable();
    }

    public CircularSeekBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        circleColor.setColor(Color.parseColor("#ff0084ff"));
        innerColor.setColor(Color.WHITE);
        circleRing.setColor(Color.GRAY);

        mTextPaint.setColor(Color.parseColor("#ff4e5257"));
        mTextMarkerPaint.setColor(Color.parseColor("#ff0084ff"));

        //抗锯齿
        circleColor.setAntiAlias(true);
        innerColor.setAntiAlias(true);
        circleRing.setAntiAlias(true);
        mTextPaint.setAntiAlias(true);
        mTextMarkerPaint.setAntiAlias(true);

        circleColor.setStrokeWidth(5);
        innerColor.setStrokeWidth(5);
        circleRing.setStrokeWidth(5);

        mTextPaint.setStrokeWidth(1);
        mTextMarkerPaint.setStrokeWidth(1);

        //设置样式
        circleColor.setStyle(Paint.Style.FILL);

        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextMarkerPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mTextPaint.setTextSize(35);
        mTextMarkerPaint.setTextSize(35);

        this.mContext = context;
        initDrawable();
    }

    /**
     * False until the first onMeasure; before that setAngleByUser only stores the angle, since cx,
     * cy and the radii are still zero.
     */
    private boolean isMeasured;

    /**
     * Loads the three bitmaps and sets the text offset and sizes through SizeUtils.dip2px; the
     * diameter recorded here sizes the knob's hit box.
     */
    public void initDrawable()
    {
        textMarkOffset = SizeUtils.dip2px(getContext(),20);

        mTextPaint.setTextSize(SizeUtils.dip2px(getContext(),15));
        mTextMarkerPaint.setTextSize(SizeUtils.dip2px(getContext(),15));

        progressMark = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.scrubber_control_normal_holo);
        progressMarkDiameter = progressMark.getWidth();
        progressMarkPressed = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.scrubber_control_pressed_holo);
        centerMarker = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.ic_dip);
    }

    /**
     * spec 只有当父控件强制子控件的大小的某些条件下才有效，同时，根据该情况下mode的不同，
     会有三种不同的结果，这里我们假设parent对child在某种条件下提供了组件的大小，
     当mode=MeasureSpec.EXACTLY时，对应的layoutParams数值为精确数值，如”50dp” 或”fill_parent” ，
     上述两种情况的精确数值可直接通过sepc.getSize()得到；当mode=MeasureSpec.AT_MOST时，对应的是”wrap_parent”；
     当mode= MeasureSpec.UNSPECIFIED时，一般是自定义组件或系统组件需要的，这里不作考虑。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // width and height come straight from the spec sizes whatever the mode, so the geometry
        // follows the size the parent offers.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The flag is set and then tested within this method, so every measure pass re-applies the
        // stored angle against the new geometry.
        needDelayToSetAngleByUser = true;
        width = MeasureSpec.getSize(widthMeasureSpec);
        height =MeasureSpec.getSize(heightMeasureSpec);

        // The larger side sets the radius. For a 1080 by 800 view with no padding: 1080 / 2 - 0 -
        // 100 gives outerRadius 440 and innerRadius 435.
        int widgetSize =width;//取控件宽度和高度的最大值
        if(width >= height) {
            widgetSize=width;
        }else{
            widgetSize=height;
        }

        // Only the single largest padding side is subtracted, and it is subtracted from every side
        // of the circle.
        int wid = Math.max(getPaddingLeft(), getPaddingRight());
        int hig = Math.max(getPaddingTop(), getPaddingBottom());
        int padding = Math.max(wid, hig);

        // Integer division drops the half pixel, so a width of 1081 gives cx 540.
        cx = width / 2;//获取圆心的x坐标
        cy = height / 2;//圆心的y坐标
        // 算出总半径(控件最大值的一半-最大内边距-padding)
        outerRadius = widgetSize / 2-padding-this.padding;
        innerRadius = outerRadius - barWidth;//内半径为半径-画ring宽度
        left = cx - outerRadius;
        right = cx + outerRadius;
        top = cy - outerRadius;
        bottom = cy + outerRadius;
        //一开始圆定位在顶点上
        startPointX = cx;
        // Before any angle is applied, the knob and its label sit at twelve o'clock.
        startPointY = cy - outerRadius;

        markPointX = cx;
        markPointY = cy - outerRadius;

        textMarkPointX = cx;
        textMarkPointY = cy - outerRadius-textMarkOffset;

        rect.set(left, top, right, bottom);

        // Each compass label sits halfway between the edge of the centre bitmap and the inner
        // circle. With innerRadius 435 and a bitmap 100 high, the offset is (435 - 50) / 2 =
        // 192.5, so north lies at cy - 242.5.
        int centerMarkerHalfHeight = centerMarker.getHeight()/2;
        int centerMarkerHalfWidth = centerMarker.getWidth()/2;
        float southNorthOffset = (innerRadius -  centerMarkerHalfHeight)/2;
        float eastWestOffset = (innerRadius - centerMarkerHalfWidth )/2;

        mNorthPoint.x = cx ;
        mNorthPoint.y = cy - innerRadius + southNorthOffset;

        mEastPoint.x = cx +innerRadius - eastWestOffset ;
        mEastPoint.y = cy ;

        mSouthPoint.x = cx ;
        mSouthPoint.y = cy +innerRadius  - southNorthOffset;

        mWestPoint.x = cx-innerRadius + eastWestOffset;
        mWestPoint.y = cy ;

        isMeasured = true;//完成测量标记

        // Replays an angle set before measurement so that the knob and label land on the real
        // circle.
        if(needDelayToSetAngleByUser)
        {
            setAngleByUser(angle);
            needDelayToSetAngleByUser = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // circleRing paints a full disc, the wedge covers the part swept so far, and the inner
        // disc drawn last hides the middle; only a band barWidth wide is left, and reordering
        // these calls would lose that.
        canvas.drawCircle(cx,(float)cy,(float)outerRadius, circleRing);
        canvas.drawArc(rect, startAngle, angle, true, circleColor);
        canvas.drawCircle(cx,cy,innerRadius, innerColor);

        // When hidden, only the ring and wedge are drawn, and the knob position is not refreshed.
        if(SHOW_SEEKBAR)
        {
            dx = getXFromAngle();
            dy = getYFromAngle();
            drawMarkerAtProgress(canvas);
            drawCenterMarker(canvas);
            drawTextMarker(canvas);
            drawText(canvas);
        }
        super.onDraw(canvas);
    }

    /**
     * Both bitmaps are drawn from the same top-left corner.
     */
    public void drawMarkerAtProgress(Canvas canvas)
    {
        if(IS_PRESSED)
        {
            canvas.drawBitmap(progressMarkPressed, dx, dy, null);
        }else{
            canvas.drawBitmap(progressMark, dx, dy, null);
        }
    }

    public void drawCenterMarker(Canvas canvas)
    {
        // The rotation is undone by restore before the text is drawn, so the labels stay upright.
        canvas.save();
        canvas.rotate(angle, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        canvas.drawBitmap(centerMarker, getMeasuredWidth() / 2 - centerMarker.getWidth() / 2, getMeasuredHeight() / 2 - centerMarker.getHeight() / 2, null);
        canvas.restore();
    }

    /**
     * Maps an angle to one of eight compass strings: exact multiples of 90 get their own string
     * and the open ranges between them get the diagonals. Values outside 0 to 359, such as 360
     * from rounding, fall through to the same string as 0.
     */
    private String calculateOrient(int angle){
        if(angle==0){
            return getContext().getString(R.string.zhengbei);
        }
        if(angle>0 && angle<90){
            return getContext().getString(R.string.dongbei);
        }
        if(angle==90){
            return getContext().getString(R.string.zhengdong);
        }
        if(angle>90 && angle<180){
            return getContext().getString(R.string.dongnan);
        }
        if(angle==180){
            return getContext().getString(R.string.zhengnan);
        }
        if(angle>180 && angle<270){
            return getContext().getString(R.string.xinan);
        }
        if(angle==270){
            return getContext().getString(R.string.zhengxi);
        }
        if(angle>270 && angle<360){
            return getContext().getString(R.string.xibei);
        }
        return getContext().getString(R.string.zhengbei);

    }

    public void drawTextMarker(Canvas  canvas)
    {
        String text;
        // Below 180 the number comes first, so 45 gives "45°(" plus the label plus ")"; from 180
        // on the label comes first.
        if(angle<180){
            text = angle+"°("+calculateOrient(angle)+")";
        }else{
            text = "("+calculateOrient(angle)+")"+angle+"°";
        }

        float length  = mTextMarkerPaint.measureText(text);
        // Above 180 the text is shifted left by its own width so that it ends at the anchor and
        // grows away from the dial; at exactly 180 it still starts at the anchor.
        canvas.drawText(text, angle>180?textMarkPointX-length:textMarkPointX, textMarkPointY,mTextMarkerPaint);
    }

    /**
     * The labels are drawn with their left end on the baseline at each anchor, so they extend
     * right of and above the points set in onMeasure.
     */
    public void drawText(Canvas canvas)
    {
        canvas.drawText(getContext().getString(R.string.dong),mEastPoint.x,mEastPoint.y,mTextPaint);
        canvas.drawText(getContext().getString(R.string.nan),mSouthPoint.x,mSouthPoint.y,mTextPaint);
        canvas.drawText(getContext().getString(R.string.xi),mWestPoint.x,mWestPoint.y,mTextPaint);
        canvas.drawText(getContext().getString(R.string.bei),mNorthPoint.x,mNorthPoint.y,mTextPaint);

    }

    public float getXFromAngle()
    {
        //ProgressMark
        int mSize = progressMark.getWidth();
        int mSizePressed = progressMarkPressed.getWidth();
        // The larger of the two bitmap widths is used, so the knob moves the same way whether or
        // not it is pressed.
        int finalSize = mSize <= mSizePressed ? mSizePressed : mSize;
        float mdx =  markPointX - finalSize / 2;

        return mdx;
    }

    public float getYFromAngle()
    {
        int mSize = progressMark.getHeight();
        int mSizePressed = progressMarkPressed.getHeight();
        int finalSize = mSize <= mSizePressed ? mSizePressed : mSize;
        float mdy = markPointY - finalSize / 2;

        return mdy;
    }


    /**
     * Return a value in degrees representing the angle of the progressbar in it's current position
     */
    public int getAngle()
    {
        return angle;
    }

    /**
     * Used by dragging; it updates the angle, percent and progress but leaves the knob position to
     * the caller. For angle 90 and max 100, percent is 25 and progress is 25.
     */
    private void setAngle(int mAngle)
    {
        this.angle = mAngle;
        float percent = ((float) mAngle / 360.0f) * 100.0f;
        float progressFloat = (percent / 100.0f) * getMaxProgress();
        setProgressPercent(Math.round(percent));
        // Stops setProgress from calling setAngleByUser again.
        CALLED_FROM_ANGLE = true;
        setProgress(Math.round(progressFloat));
    }

    private boolean needDelayToSetAngleByUser;

    /**
     * Public way to set the angle: it stores the angle, updates percent and progress, and moves
     * the knob and label before redrawing.
     */
    public void setAngleByUser(int mAngle)
    {
        if(!isMeasured)
        {
            angle = mAngle;//not to move marker view before measure
            return;
        }

        this.angle = mAngle;
        float percent = ((float) mAngle / 360.0f) * 100.0f;
        float progressFloat = (percent / 100.0f) * getMaxProgress();
        setProgressPercent(Math.round(percent));
        CALLED_FROM_ANGLE = true;
        setProgress(Math.round(progressFloat));

        // Subtracting a quarter turn puts angle 0 at the top of the screen, where y grows
        // downward. Angle 90 gives 0 radians, placing the knob at (cx + outerRadius, cy).
        double radians = (angle/360f)*2*Math.PI - Math.PI/2;//rather than 90
        markPointX =(float)(cx + outerRadius*Math.cos(radians));
        markPointY =(float)(cy + outerRadius*Math.sin(radians));

        textMarkPointX =(float)(cx + (outerRadius+textMarkOffset)*Math.cos(radians));
        textMarkPointY =(float)(cy + (outerRadius+textMarkOffset)*Math.sin(radians));

        invalidate();
    }

    /**
     * Receives progress changes from setProgress and the end of a drag from moved.
     */
    private OnSeekChangeListener mListener;


    public void setSeekBarChangeListener(OnSeekChangeListener mListener)
    {
        this.mListener = mListener;
    }

    public OnSeekChangeListener getSeekBarChangeListener()
    {
        return mListener;
    }

    public int getBarWidth() {
        return barWidth;
    }

    /**
     * Takes effect only at the next onMeasure, where innerRadius is derived from it.
     */
    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Does not rescale the stored progress or angle; maxProgress must not be zero when setProgress
     * converts a value, since the integer division would throw.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Does nothing, and fires no callback, when the value is unchanged. A direct call converts
     * progress to an angle: 33 of 100 gives 33 percent and angle 11880 / 100 = 118.
     */
    public void setProgress(int progress)
    {
        if(this.progress!= progress)
        {
            this.progress = progress;
            // setAngleByUser calls back into setProgress with CALLED_FROM_ANGLE set. If the angle
            // rounds back to a different progress, that nested call stores the new value and
            // notifies the listener as well.
            if(!CALLED_FROM_ANGLE)
            {
                int progressPercent = (progress * 100 / maxProgress);
                setAngleByUser((progressPercent * 360) / 100);
                setProgressPercent(progressPercent);
            }
            if (mListener != null)
            {
                mListener.onProgressChange(this, getProgress(),angle);
            }
        }
        // Cleared even when the value did not change, so the flag never carries over to a later
        // call.
        CALLED_FROM_ANGLE = false;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(int progressPercent)
    {
        this.progressPercent = progressPercent;
    }

    /**
     * The colour setters do not invalidate, so a change shows at the next redraw.
     */
    public void setRingBackgroundColor(int ringColor)
    {
        circleRing.setColor(ringColor);
    }

    public void  setBackGroundColor(int backGroundColor)
    {
        innerColor.setColor(backGroundColor);
    }

    public void setProgressColor(int progressColor)
    {
        circleColor.setColor(progressColor);
    }

    /**
     * Set when a gesture starts away from the knob; every later event of that gesture is then
     * consumed and ignored.
     */
    boolean isBlockTouchEvent = false;
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float mx = event.getX();
        float my = event.getY();
        // Each new gesture starts unblocked, so one missed press does not lock the control.
        if(event.getAction()==MotionEvent.ACTION_DOWN)
        {
            isBlockTouchEvent = false;
        }
        if(isBlockTouchEvent)
        {
            return true;
        }

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                dx = getXFromAngle();
                dy = getYFromAngle();
                PointF leftPoint = new PointF(dx,dy);
                PointF rightPoint = new PointF(dx + progressMarkDiameter,dy + progressMarkDiameter);
                // The hit box is a square of progressMarkDiameter anchored at the knob's top-left
                // corner.
                if(mx >= leftPoint.x && mx <= rightPoint.x
                        && my >= leftPoint.y && my <= rightPoint.y)
                {
                    isBlockTouchEvent = false;
                    moved(mx,my, false);//Only start dragging when the marker itself is pressed
                }else{
                    isBlockTouchEvent = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moved(mx,my, false);
                break;
            case MotionEvent.ACTION_UP:
                moved(mx,my, true);
                break;
        }
        // Always returning true keeps the MOVE and UP events of the gesture coming to this view,
        // blocked gestures included.
        return true;
    }

    /**
     * Moves the knob to follow a touch that is inside the widened ring band; on release, or
     * outside the band, it clears the pressed state.
     */
    private void moved(float disX, float disY, boolean isActionUp)
    {
        // Distance from the centre. With outerRadius 440, innerRadius 435 and adjustmentFactor 80,
        // only distances strictly between 355 and 520 move the knob.
        float offset = (float)Math.sqrt(Math.pow(disX-cx,2)+Math.pow(disY -cy,2));
        if(offset <outerRadius+ adjustmentFactor && offset >innerRadius- adjustmentFactor && !isActionUp)
        {
            // Keeps a scrolling parent from taking over the gesture while the knob is being
            // dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
            IS_PRESSED = true;

            // atan2(dx, -dy) measures clockwise from the top: a touch straight right gives π/2,
            // and after subtracting a quarter turn the knob is placed at three o'clock.
            double radian = Math.atan2(disX - cx, cy - disY)-Math.PI/2;
            markPointX = (float) (cx + outerRadius * Math.cos(radian));
            markPointY = (float) (cy + outerRadius * Math.sin(radian));


            textMarkPointX =(float)(cx + (outerRadius+textMarkOffset)*Math.cos(radian));
            textMarkPointY =(float)(cy + (outerRadius+textMarkOffset)*Math.sin(radian));

            // Adding 360 before the modulo maps atan2's range of -180 to 180 onto 0 to 360, so a
            // touch straight left gives 270.
            float degrees = (float) ((float) (Math.toDegrees(Math.atan2(disX - cx, cy - disY)) + 360.0) % 360.0);
            // Math.round can produce 360 for touches just left of the top.
            setAngle(Math.round(degrees < 0 ? (float) (degrees + 2*Math.PI) : degrees));
            invalidate();
        }else{
            // The stop callback fires only when a press was active, so repeated moves outside the
            // band report it only once.
            if (mListener != null && IS_PRESSED) {
                mListener.onStopTrackingTouch();
            }
            IS_PRESSED = false;

            invalidate();
        }
    }

    /**
     * seekbar change listener
     */
    public interface OnSeekChangeListener
    {
        /**
         * Called with the new progress and the angle at that moment.
         */
        void onProgressChange(CircularSeekBar view, int newProgress,int newAngle);

        void onStopTrackingTouch();
    }

    /**
     * Neither toggle invalidates; the change appears at the next draw.
     */
    public void ShowSeekBar()
    {
        this.SHOW_SEEKBAR = true;
    }

    public void hideSeekBar()
    {
        this.SHOW_SEEKBAR = false;
    }


}
