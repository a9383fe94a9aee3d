/*
 * Builds styled text for TextViews: absolute text sizes over chosen ranges, a value and unit sized
 * separately, and one clickable underlined phrase. Size ranges are described as SpanDescBean
 * objects, collected with SpanDescBeanBuilder and applied by getTextSizeSpan.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ginlong.pro.R;

import java.util.ArrayList;
import java.util.List;

public class SpannableUtil {

    /**
     * 返回一个可多个文本可改变大小的字符串
     */
    public static SpannableStringBuilder getTextSizeSpan(String text,List<SpanDescBean> spanDescBeans){
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(text);
        for( SpanDescBean bean:spanDescBeans ){
            // The sizes are in dp because the span's second argument is true; each range must lie
            // within the text or setSpan throws.
            ssb.setSpan(new AbsoluteSizeSpan(bean.getTextSize(),true),bean.getStart(),bean.getEnd(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }

    /**
     * 返回数值与单位分别设置字号的字符串
     */
    public static SpannableStringBuilder getValueWithUnit(String value,String unit,int valueTextSize,int unitTextSize){
        SpanDescBeanBuilder sdbb = new SpanDescBeanBuilder();
        if( value!=null ){
            sdbb.append(valueTextSize,0,value.length());
        }
       if( unit!=null ){
           // String.valueOf turns a null value into the text null, matching the value + unit
           // concatenation below, so the unit range still lines up. Example: value 12.5 and unit
           // kW give the text 12.5kW, a value range of 0 to 4 and a unit range of 4 to 6.
           sdbb.append(unitTextSize,String.valueOf(value).length(),String.valueOf(value).length()+unit.length());
       }

        return getTextSizeSpan(value+( unit==null?"":unit ),sdbb.build());
    }

    /**
     * 设置TextView  文本的中的某个地方的文字可被点击
     */
    public static void wrapperTvToClickable(Context ctx, final TextView tv, String content, String tempContentStr, final Runnable runableAfterclick){
        // Only the first occurrence of tempContentStr is made clickable; if it is absent, start is
        // -1 and setSpan throws.
        int start = content.indexOf(tempContentStr);
        int end = start + tempContentStr.length();
        SpannableString ss = new SpannableString(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            // 可点击内容
            @Override
            public void onClick(View widget) {
                runableAfterclick.run();
            }

            // 更改样式
            @Override
            public void updateDrawState(TextPaint ds) {
                // Style failures go to ExceptionUtil.handleException instead of propagating out of
                // drawing.
                try{
                    tv.setHighlightColor(ctx.getResources().getColor(android.R.color.transparent));// 设置点击后高亮背景色为透明色
                    ds.setColor(ctx.getResources().getColor(R.color.black));// 文本颜色
                    ds.setUnderlineText(true);// 下划线
                }catch (Exception e){
                    ExceptionUtil.handleException(e);
                }
            }
        };
        ss.setSpan(clickableSpan, start, end, 0);

        tv.setText(ss);
        tv.setMovementMethod(new LinkMovementMethod());// 必须设置，否则点击无效

    }

    /**
     * The constructor takes start, end, textSize in that order, while SpanDescBeanBuilder.append
     * takes textSize first.
     */
    public static class SpanDescBean{
        private int start;
        private int end;
        private int textSize;

        public SpanDescBean(int start, int end, int textSize){
            this.start = start;
            this.end = end;
            this.textSize = textSize;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getTextSize() {
            return textSize;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }
    }

    public static class SpanDescBeanBuilder{
        private List<SpanDescBean> sdbs = new ArrayList<>();

        public SpanDescBeanBuilder append(int textSize,int start,int end){
            sdbs.add(new SpanDescBean(start,end,textSize));
            return this;
        }

        /**
         * Returns the builder's own list, not a copy, so appending after build also changes the
         * list already handed out.
         */
        public List<SpanDescBean> build(){
            return sdbs;
        }
    }
}
