package com.draradex.solarmanpro.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.draradex.solarmanpro.base.MyApplication;
import com.ginlong.pro.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索结果中关键字高亮
 */
public class KeyWordUtil {

    /**
     * Colours every occurrence of the keyword in the text (ignoring case). An empty keyword leaves
     * the text plain; the keyword is matched literally.
     *
     * @param text    文字
     * @param keyword 关键字
     */
    public static SpannableString matcherSearchTitle(String text, String keyword) {
        // Null text yields an empty span string rather than an exception.
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (text == null || keyword == null || keyword.length() == 0) {
            return s;
        }
        int color = MyApplication.getAppContext().getResources().getColor(R.color.text_blue);
        // Without quote, a keyword such as "(" would throw PatternSyntaxException, and "." would
        // match any character.
        Pattern p = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(s);
        while (m.find()) {
            // Each match needs its own span object; setting one instance a second time would move
            // it instead of adding another.
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
