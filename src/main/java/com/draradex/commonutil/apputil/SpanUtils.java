/*
 * Styling for the current piece is kept in fields, and apply, run on every append and on create,
 * writes that piece into one shared SpannableStringBuilder and then resets the fields. So a setter
 * only reaches the piece last appended, and setters called before the first append style an empty
 * piece and are dropped. A text piece gets one span per style that was set, over its exact range.
 * An image piece becomes placeholder text covered by an ImageSpan.
 */
package com.draradex.commonutil.apputil;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LineHeightSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * Builds styled text piece by piece: each append starts a new piece, and the setters that follow
 * style that piece until the next append. create returns the whole text.
 * <p>
 * A click span only reacts when the TextView has a LinkMovementMethod.
 */
public class SpanUtils {
    /**
     * Marks a colour as not set: a colour of exactly this value is treated as unset and gets no
     * span.
     */
    private static final int COLOR_DEFAULT = 0xFEFFFFFF;

    private final Context mContext;
    /**
     * Holds every piece so far; create returns this same builder, not a copy, so appending after
     * create keeps changing text already returned.
     */
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    private CharSequence mText;
    private int mImageResId;
    private boolean isImage;
    private int foregroundColor;
    private int backgroundColor;
    private int fontSize;
    private boolean fontSizeIsDp;
    private boolean isBold;
    private boolean isBoldItalic;
    private int lineHeight;
    private boolean isUnderline;
    private ClickableSpan clickSpan;

    public SpanUtils(Context context) {
        mContext = context;
        mText = "";
        setDefault();
    }

    /**
     * fontSize and lineHeight use -1 for unset, the value applyText checks for.
     */
    private void setDefault() {
        isImage = false;
        mImageResId = 0;
        foregroundColor = COLOR_DEFAULT;
        backgroundColor = COLOR_DEFAULT;
        fontSize = -1;
        fontSizeIsDp = false;
        isBold = false;
        isBoldItalic = false;
        lineHeight = -1;
        isUnderline = false;
        clickSpan = null;
    }

    public SpanUtils append(CharSequence text) {
        // Flushes the previous piece with its styles before the new text replaces mText.
        apply();
        mText = text == null ? "" : text;
        return this;
    }

    /**
     * Appends the text followed by a line break.
     */
    public SpanUtils appendLine(CharSequence text) {
        apply();
        mText = (text == null ? "" : text) + System.getProperty("line.separator", "\n");
        return this;
    }

    public SpanUtils appendLine() {
        return appendLine("");
    }

    public SpanUtils appendImage(int resourceId) {
        apply();
        // Setters called after appendImage are reset unused by the next apply, because applyImage
        // reads only the resource id.
        isImage = true;
        mImageResId = resourceId;
        mText = "";
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        return this;
    }

    public SpanUtils setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    /**
     * @param size text size in pixels
     */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    /**
     * @param size text size
     * @param isDp true when size is in dip, false for pixels
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        fontSize = size;
        fontSizeIsDp = isDp;
        return this;
    }

    public SpanUtils setBold() {
        isBold = true;
        return this;
    }

    public SpanUtils setBoldItalic() {
        isBoldItalic = true;
        return this;
    }

    /**
     * Height of the lines of the piece in pixels, the text centred in them.
     */
    public SpanUtils setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    public SpanUtils setUnderline() {
        isUnderline = true;
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        this.clickSpan = clickSpan;
        return this;
    }

    public SpannableStringBuilder create() {
        // Flushes the last piece; a second create adds nothing, because apply leaves mText empty
        // and the styles reset.
        apply();
        return mBuilder;
    }

    private void apply() {
        if (isImage) {
            applyImage();
        } else {
            applyText();
        }
        // Reset runs even when the piece added nothing, so styles never carry over to the next
        // piece.
        setDefault();
        mText = "";
    }

    private void applyImage() {
        Drawable drawable = mContext.getResources().getDrawable(mImageResId);
        if (drawable == null) {
            return;
        }
        // ImageSpan sizes the image from these bounds, here the drawable's intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        int start = mBuilder.length();
        // The ImageSpan draws over these placeholder characters; they stay in the string when it
        // is read as plain text.
        mBuilder.append("<img>");
        mBuilder.setSpan(new ImageSpan(drawable), start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyText() {
        // An empty piece adds no text, so its styles are discarded.
        if (mText == null || mText.length() == 0) {
            return;
        }
        int start = mBuilder.length();
        mBuilder.append(mText);
        int end = mBuilder.length();
        // Exclusive at both ends, so text appended right after end does not take on these spans.
        int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (foregroundColor != COLOR_DEFAULT) {
            mBuilder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
        }
        if (backgroundColor != COLOR_DEFAULT) {
            mBuilder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, flag);
        }
        if (fontSize != -1) {
            mBuilder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, flag);
        }
        if (isBold) {
            mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
        }
        // A piece can get both the bold and the bold-italic span.
        if (isBoldItalic) {
            mBuilder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, flag);
        }
        if (lineHeight != -1) {
            mBuilder.setSpan(new CenterLineHeightSpan(lineHeight), start, end, flag);
        }
        if (isUnderline) {
            mBuilder.setSpan(new UnderlineSpan(), start, end, flag);
        }
        if (clickSpan != null) {
            mBuilder.setSpan(clickSpan, start, end, flag);
        }
    }

    /**
     * Gives each line the height, adding (or taking) the difference evenly above and below the
     * text.
     */
    static class CenterLineHeightSpan implements LineHeightSpan {
        private final int height;

        CenterLineHeightSpan(int height) {
            this.height = height;
        }

        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
            int originHeight = fm.descent - fm.ascent;
            // Leaves the metrics unchanged when the font has no height or the requested height is
            // zero or less.
            if (originHeight <= 0 || height <= 0) {
                return;
            }
            // Example: ascent -20, descent 6 gives 26; height 41 gives diff 15, above 7, below 8,
            // so ascent -27, descent 14. A negative diff shrinks the line; -5 gives above -2,
            // below -3.
            int diff = height - originHeight;
            int above = diff / 2;
            fm.ascent -= above;
            fm.descent += diff - above;
            // top and bottom only ever widen, so a smaller height leaves them at the font's own
            // extremes.
            fm.top = Math.min(fm.top, fm.ascent);
            fm.bottom = Math.max(fm.bottom, fm.descent);
        }
    }
}
