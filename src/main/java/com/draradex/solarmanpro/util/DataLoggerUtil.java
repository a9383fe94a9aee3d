/*
 * Extracts a data logger serial number from scanned code text by trimming unwanted characters.
 */
package com.draradex.solarmanpro.util;

/**
 * 描述：数据采集器工具类
 */
public class DataLoggerUtil {
	
	public static String getDataLoggerSnFromScanResult(String scanResult){
		if (scanResult == null) {
			return "";
		}
		// Text before the first digit is removed, then CJK ideographs anywhere, then one leading
		// zero: "SN:0123" becomes "123".
		String goodSnNumbers = scanResult.replaceAll("^[^0-9]*", "");
		String goodSnString = goodSnNumbers.replaceAll("[\\u4e00-\\u9fa5]", "");

		// The first number"0" should be remove.
		if (goodSnString != null && goodSnString.length() > 0
				&& goodSnString.charAt(0) == '0') {
			goodSnString = goodSnString.substring(1, goodSnString.length());
		}
		return goodSnString;
	}

}
