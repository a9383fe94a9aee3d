package com.draradex.solarmanpro.util;

import android.os.Build;

import java.util.Locale;

/**
 * 汉字转拼音，用于按字母排序和索引联系人
 */
public class PinyinUtil {

    /**
     * Spells Chinese characters in Latin letters without tones ("张三" gives "zhangsan"); other
     * characters are kept. Needs the system's ICU transliterator (Android 10 and later); on older
     * systems the text comes back unchanged.
     */
    public static String chineseToSpell(String chinese) {
        if (chinese == null) {
            return "";
        }
        // android.icu.text.Transliterator is available only from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                android.icu.text.Transliterator transliterator =
                        android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
                // Han-Latin puts a space between syllables, which are removed along with any
                // spaces already in the text. Locale.ENGLISH keeps lower-casing independent of the
                // device locale.
                return transliterator.transliterate(chinese).replace(" ", "").toLowerCase(Locale.ENGLISH);
            } catch (RuntimeException e) {
                // After a failure the text falls through and is returned unchanged.
                ExceptionUtil.handleException(e);
            }
        }
        return chinese;
    }

    /**
     * Index letter of a name: the upper-case first letter of its spelling, or "#" when that is no
     * letter A to Z.
     */
    public static String formatAlpha(String name) {
        String spell = chineseToSpell(name);
        // A null or empty name spells to "", which gives "#".
        if (spell.length() == 0) {
            return "#";
        }
        char c = Character.toUpperCase(spell.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        return "#";
    }
}
