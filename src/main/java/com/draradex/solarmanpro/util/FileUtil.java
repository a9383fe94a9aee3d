/*
 * File and storage helpers: recursive directory size with readable formatting, reading assets as
 * text, and path/name/extension parsing on plain strings. Extensions map to numeric type codes (0
 * to 12) through getUrlTypeByUrl, getUrlExtension and getUrlTypeByExtension; getFileImageByType
 * turns those codes into icons. Files open in external apps via a file Uri and a MIME type from
 * getMimeType, which reads the extension from the file on disk. User-facing failures show a short
 * toast; caught exceptions are passed to ExceptionUtil.
 */
package com.draradex.solarmanpro.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

	// 判断sdCard是否存在
	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Precondition: dir must be a listable directory, because the listFiles result is iterated
	 * without a null check and File.listFiles returns null otherwise.
	 */
	public static String getDirectorySize(File dir) throws Exception {
		String filesize = "0";
		filesize = setFileSize(caculateDirectorySize(dir));
		return filesize;
	}

	/**
	 * Recurses into subdirectories and adds the length of every file reached, so the total covers
	 * the whole tree. Directory entries themselves add nothing.
	 */
	private static long caculateDirectorySize(File dir) throws Exception {
		long filesize = 0;
		File[] files = dir.listFiles();

		for (int i = 0; i < files.length; i++) {
			filesize += files[i].isDirectory() ? caculateDirectorySize(files[i])
					: files[i].length();
		}
		return filesize;
	}

	// 格式化单位
	private static String setFileSize(long fileS) {
		DecimalFormat df = new DecimalFormat("###.##");
		String fileSizeString = "";
		// Below one MiB the size is shown in KB, otherwise in M, with at most two decimals and no
		// trailing zeros. Example: 524288 bytes gives 0.5, then 512, then "512KB"; 3670016 bytes
		// gives "3.5M"; exactly 1048576 gives "1M".
		float size = (float) fileS / (1024 * 1024);
		if (size < 1) {
			size = (float) fileS / 1024;
			fileSizeString = df.format(new Float(size).doubleValue()) + "KB";
		} else {
			fileSizeString = df.format(new Float(size).doubleValue()) + "M";
		}
		return fileSizeString;
	}

	/**
	 * Reads the asset as UTF-8 and joins lines with no separator, since readLine strips line
	 * endings. Any failure is logged and yields null, so callers must null-check.
	 */
	public static String getStringFromAssert(Context context, String fileName) {
		StringBuffer jsonBuffer = new StringBuffer();
		try {
			InputStream is = context.getAssets().open(fileName);
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(is, "utf-8"));
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				jsonBuffer.append(line);
			}
			return jsonBuffer.toString();
		} catch (Exception e) {
			ExceptionUtil.handleException(e);
			return null;
		}
	}

	public static boolean isExistsFile(String filePath) {
		if (filePath == null || filePath.equals("")) {
			return false;
		}
		File file = new File(filePath);
		if (file.exists()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if the path already exists, even when it is a regular file, or if mkdirs
	 * created it with any missing parents.
	 */
	public static boolean isFolderExists(String strFolder) {
		File file = new File(strFolder);
		if (!file.exists()) {
			if (file.mkdirs()) {
				return true;
			} else
				return false;
		}
		return true;
	}

	public static boolean deleteFile(String fullPath) {
		boolean res = false;
		File file = new File(fullPath);
		// Only regular files are deleted; a directory or a missing path returns false.
		if (file.isFile() && file.exists()) {
			if (file.delete()) {
				res = true;
			}
		}
		return res;
	}

	/**
	 * A Uri with no scheme, or the file scheme, yields its path directly. A content Uri is
	 * resolved through the MediaStore DATA column. Any other scheme, a missing column, or a failed
	 * query gives null. The cursor is closed in finally on every path.
	 */
	public static String getPath(final Context context, final Uri uri) {

		if (uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		if (scheme == null) {
			return uri.getPath();
		} else if ("file".equals(scheme)) {
			return uri.getPath();
		} else if ("content".equals(scheme)) {
			String path = null;
			Cursor cursor = null;
			try {
				String[] proj = new String[] { MediaStore.Images.Media.DATA };
				cursor = context.getContentResolver().query(uri, proj, null,
						null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int column_index = cursor
							.getColumnIndex(MediaStore.Images.Media.DATA);
					if (column_index > -1) {
						path = cursor.getString(column_index);
					}
				}
			} catch (Exception e) {
				ExceptionUtil.handleException(e);
			} finally {
				if (null != cursor){
					cursor.close();
				}
				
			}
			return path;
		}
		return null;
	}

	// 获取文件后缀名(.)
	public static String getUrlExtension(String url) {
		String retExtension = "";
		if (url == null || url.equals("")) {
			return retExtension;
		}

		// The returned extension keeps its dot; pos > 0 means a name that starts with its only
		// dot, such as ".nomedia", gives an empty string. The search covers the whole string, so
		// "a.b/c" yields ".b/c".
		int pos = url.lastIndexOf(".");
		if (pos > 0) {
			retExtension = url.substring(pos);
		}
		return retExtension;
	}

	// 获取无后缀名文件名称
	public static String getNameNoExtension(String url) {
		if (url == null || url.equals("")) {
			return "";
		}
		int pos = url.lastIndexOf(".");
		// Only text after the last dot is dropped, so any directory part stays: "dir/file.pdf"
		// becomes "dir/file".
		if (pos > 0) {
			url = url.substring(0, pos);
		}
		return url;
	}

	public static String getUrlName(String url) {
		String retName = "";
		if (url == null || url.equals("")) {
			return retName;
		}
		int posStart = url.lastIndexOf("/");
		int posEnd = url.lastIndexOf(".");
		// A slash at index 0 fails posStart > 0, so "/b.pdf" comes back unchanged, while
		// "x/a/b.pdf" gives "b.pdf". With no dot after the last slash, the whole input is
		// returned.
		if (posStart > 0 && posEnd > posStart) {
			return url.substring(posStart + 1);
		}
		return url;
	}

	public static String getUrlNameNoExtension(String url) {
		String retName = "";
		if (url == null || url.equals("")) {
			return retName;
		}
		int posStart = url.lastIndexOf("/");
		int posEnd = url.lastIndexOf(".");
		if (posStart > 0 && posEnd > posStart) {
			return url.substring(posStart + 1, posEnd);
		}
		return url;
	}

	// 先得到文件后缀名，然后根据后缀名得到文件类型
	public static int getUrlTypeByUrl(String url) {
		String extension = getUrlExtension(url);
		return getUrlTypeByExtension(extension);
	}

	// 根据后缀名得到文件类型
	public static int getUrlTypeByExtension(String extension) {
		// The argument must be non-null and include the leading dot, as getUrlExtension returns.
		// Matching is case-insensitive, and unlisted extensions give 0.
		String lowerCaseExtension = extension.toLowerCase();
		switch (lowerCaseExtension) {
		case ".xls":
		case ".xla":
		case ".xlc":
		case ".xlm":
		case ".xlt":
		case ".xlw":
		case ".xlsx":
			return 4;// excel
		case ".doc":
		case ".dot":
		case ".docx":
		case ".dotx":
		case ".docm":
		case ".dotm":
			return 5;// word
		case ".ppt":
		case ".pptx":
			return 6;// powerpoint
		case ".pdf":
			return 1;// pdf
		case ".jpg":
		case ".jpeg":
		case ".png":
		case ".bmp":
		case ".gif":
		case ".tif":
			return 3;// img
		case ".txt":
			return 2;// txt
		case ".apk":
			return 9;// apk
		case ".ipa":
			return 10;// ipa
		case ".zip":
		case ".rar":
		case ".tar":
		case ".jar":
		case ".iso":
		case ".7z":
			return 11;// compress
		case ".exe":
			return 12;// exe
		}
		return 0;
	}

	public static void openFile(Activity activity, final String path) {
		final File file = new File(path);
		if (file.exists()) {
			// Intent.FLAG_ACTIVITY_NEW_TASK is set, and a failure to find a handler is reported by
			// toast rather than thrown.
			Uri uri = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory("android.intent.category.DEFAULT");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(uri, FileUtil.getMimeType(path));
			try {
				ActivityUtils.startActivity_(activity, intent);
				
			} catch (ActivityNotFoundException e) {
				ExceptionUtil.handleException(e);
				ToastUtil.showShort(activity,
						activity.getResources().getString(R.string.no_software_open_file));
			}
		} else {
			ToastUtil.showShort(activity,
					activity.getResources().getString(R.string.file_does_not_exist));
		}
	}

	// 虽然手机安装QQ，但是使用该app打开文件的时候，QQ不会出现在选项列表中,排除QQ
	public static void openFileNotQQ(Activity activity, final String path) {
		final File file = new File(path);
		if (file.exists()) {
			Uri uri = Uri.fromFile(file);
			Intent newIntent = new Intent(Intent.ACTION_VIEW);
			newIntent.setDataAndType(uri, FileUtil.getMimeType(path));

			PackageManager pm = activity.getPackageManager();
			// One targeted intent is built per resolving app, excluding any package whose name
			// contains the filter string; the chooser then lists only those targets.
			List<ResolveInfo> resInfoList = pm.queryIntentActivities(
					newIntent, 0);

			if (!resInfoList.isEmpty()) {
				List<Intent> intentList = new ArrayList<Intent>();
				Intent chooserIntent = null;

				// 添加非QQ打开方式
				for (ResolveInfo resInfo : resInfoList) {
					Intent targeted = new Intent(Intent.ACTION_VIEW);
					targeted.setDataAndType(uri, FileUtil.getMimeType(path));
					ActivityInfo activityInfo = resInfo.activityInfo;
					if (activityInfo.packageName.contains("com.tencent.mobileqq")) {
						continue;
					}
					targeted.setPackage(activityInfo.packageName);
					intentList.add(targeted);
				}

				// 只剩qq时，则无其他方式，可点击查看
				if (intentList.size() != 0) {
					// The first target becomes the chooser's base intent and is removed, so it is
					// not listed a second time among the EXTRA_INITIAL_INTENTS.
					chooserIntent = Intent.createChooser(intentList.remove(0),
							activity.getResources().getString(
									R.string.pick_software_open_file));
					chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
							intentList.toArray(new Parcelable[] {}));
					try {
						ActivityUtils.startActivity_(activity, chooserIntent);
					} catch (ActivityNotFoundException e) {
						ExceptionUtil.handleException(e);
						ToastUtil.showShort(activity, activity.getResources()
								.getString(R.string.no_software_open_file));
					}
				} else {
					ToastUtil.showShort(activity,
							activity.getResources().getString(
									R.string.no_software_open_file));
				}

			} else {
				ToastUtil.showShort(activity,
						activity.getResources().getString(R.string.no_software_open_file));
			}
		} else {
			ToastUtil.showShort(activity,
					activity.getResources().getString(R.string.file_does_not_exist));
		}
	}

	/**
	 * Unlike getUrlExtension, this reads an existing file on disk and returns the extension
	 * without its dot. A directory, missing file or dotless name gives an empty string.
	 */
	public static String getFileExtension(String path) {
		String extension = "";
		File file = new File(path);
		if (!file.isDirectory() && file.exists()) {
			String name = file.getName();
			int pos = name.lastIndexOf(".");
			if (pos > 0) {
				extension = name.substring(pos + 1);
			}
		}
		return extension;
	}

	/**
	 * The extension is lowercased before lookup; the result is an empty string when there is no
	 * extension, and null when MimeTypeMap does not know the extension.
	 */
	public static String getMimeType(String filePath) {
		String extension = FileUtil.getFileExtension(filePath);
		String type = "";
		if (!extension.equals("")) {
			extension = extension.toLowerCase();
			MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
			type = mimeTypeMap.getMimeTypeFromExtension(extension);
		}
		return type;
	}

	/**
	 * Only codes 1 to 5 have dedicated icons; every other code, including 0 and 6 to 12, gets
	 * ic_file_other.
	 */
	public static int getFileImageByType(int fileType) {
		int imgResid = R.drawable.ic_file_other;
		switch (fileType) {
		case 4:// excel
			imgResid = R.drawable.ic_file_excel;
			break;
		case 3:// img
			imgResid = R.drawable.ic_file_img;
			break;

		case 5:// word
			imgResid = R.drawable.ic_file_word;
			break;
		case 2:// txt
			imgResid = R.drawable.ic_file_txt;
			break;
		case 1:// pdf
			imgResid = R.drawable.ic_file_pdf;
			break;
		}
		return imgResid;
	}
}
