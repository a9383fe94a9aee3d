package com.draradex.solarmanpro.constant;

/**
 * 功能：用来区分文件的类型
 */

public class FileTypeConstant {
    /**
     * 默认值:未知类型
     */
    public static final int OTHER = 0;
    /**
     * PDF 文件
     */
    public static final int PDF = 1;
    /**
     * TEXT文件
     */
    public static final int TEXT = 2;
    /**
     * 图片文件
     */
    public static final int IMAGE = 3;
    /**
     * EXCEL文件
     */
    public static final int EXCEL = 4;
    /**
     * WORD文件
     */
    public static final int WORD = 5;
    /**
     * PPT文件
     */
    public static final int PPT = 6;
    /**
     * AUDIO文件
     */
    public static final int AUDIO = 7;
    /**
     * VIDEO文件
     */
    public static final int VIDEO = 8;
    /**
     * APK文件
     */
    public static final int APK = 9;
    /**
     * IPA文件
     */
    public static final int IPA = 10;
    /**
     * ZIP文件
     */
    public static final int ZIP = 11;
    /**
     * EXE文件
     */
    public static final int EXE = 12;


}
