/*
 * Builds Universal Image Loader display options for the app's kinds of pictures and hands them to
 * the shared ImageLoader singleton, which loads and shows the image asynchronously. Every variant
 * decodes with RGB_565 and honours EXIF orientation. The variants differ in placeholder drawables,
 * rounded corners, scale type and whether caching is on. Portrait and station variants may take a
 * disk-cache key, built by the key and tag helpers here, whose cached file is shown while the real
 * address loads. Clearing and sizing the disk cache use the same singleton, so ImageLoader must be
 * initialized before any method here runs.
 */
package com.draradex.solarmanpro.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ginlong.pro.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;

public class LoadImageUtil {

    /**
     * 加载图片,加载过程中不显示占位图
     *
     * @param path
     * @param imageView
     * @param failImageRes
     * @param scaleType
     * @param cacheEnable  是否在内存和磁盘中缓存
     */

    public static void loadImage(String path, ImageView imageView, int failImageRes, ImageScaleType scaleType, boolean cacheEnable) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // With no loading image, the view keeps whatever it showed until the load ends; the
        // failure drawable is used only for an empty address or a failed load.
        builder.showImageOnLoading(null);
        builder.showImageForEmptyUri(failImageRes);
        builder.showImageOnFail(failImageRes);
        builder.cacheInMemory(cacheEnable);
        builder.cacheOnDisk(cacheEnable);
        // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, which halves bitmap memory
        // but drops transparency.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        // Lets the loader rotate or flip the image according to its EXIF orientation tag.
        builder.considerExifParams(true);
        builder.imageScaleType(scaleType);

        DisplayImageOptions options = builder.build();
        // The null listener means no callback; the call returns at once and the image is set
        // later.
        ImageLoader.getInstance().displayImage(path, imageView, options, null);
    }

    /**
     * Keeps both caches on and, unlike the overload that takes the drawable before the view, shows
     * no placeholder while loading.
     */
    public static void loadImage(String path, ImageView imageView, int failImageRes, ImageScaleType scaleType) {
        loadImage(path, imageView, failImageRes, scaleType, true);
    }

    public static void loadImage(String path, ImageView imageView, ImageScaleType scaleType) {
        // Watch the argument order: passing the drawable before the view picks the overload that
        // also shows it while loading.
        loadImage(path, R.drawable.ic_solarman_default, imageView, scaleType);
    }

    public static void loadImage(String path, int failImageRes, ImageView imageView, ImageScaleType scaleType) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Here the failure drawable doubles as the loading placeholder.
        builder.showImageOnLoading(failImageRes);
        builder.showImageForEmptyUri(failImageRes);
        builder.showImageOnFail(failImageRes);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.considerExifParams(true);
        builder.imageScaleType(scaleType);

        DisplayImageOptions options = builder.build();
        ImageLoader.getInstance().displayImage(path, imageView, options, null);
    }

    /**
     * 头像加载方法
     *
     * @param path
     * @param imageView
     */
    public static void loadPortrait(String path, ImageView imageView) {
        // With no disk-cache key, the plain portrait thumbnail stays the loading placeholder.
        loadPortrait(null, path, imageView);
    }

    public static void loadPortrait(String saveTag, String path, ImageView imageView) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.ic_portrait_thumb);
        builder.showImageForEmptyUri(R.drawable.ic_portrait_thumb);
        builder.showImageOnFail(R.drawable.ic_portrait_thumb);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.considerExifParams(true);
        // Rounds the corners with a radius of 5 pixels.
        builder.displayer(new RoundedBitmapDisplayer(5));
        // EXACTLY scales the decoded bitmap down to the view's target size while keeping its
        // aspect ratio.
        builder.imageScaleType(ImageScaleType.EXACTLY);
        showImageOnDiskcache(builder, saveTag);

        DisplayImageOptions options = builder.build();
        ImageLoader.getInstance().displayImage(path, imageView, options, null);
    }

    /**
     * 加载电站缩略图,可指定磁盘缓存标识
     *
     * @param url       网络请求地址
     * @param imageView
     */
    public static void loadStationPicThumb(String url, ImageView imageView) {
        // imageRes 0 selects the default rectangular station drawable in the four-argument
        // overload.
        loadStationPicThumb(null, url, imageView, 0);
    }

    public static void loadStationPicThumb(String saveTage, String url, ImageView imageView) {
        loadStationPicThumb(saveTage, url, imageView, 0);
    }

    public static void loadStationPicThumb(String url, int imageRes, ImageView imageView) {
        loadStationPicThumb(null, url, imageView, imageRes);
    }

    public static void loadStationPicThumb(String saveName, String url, ImageView imageView, int imageRes) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // 0 means no drawable was given: for example, imageRes 0 shows ic_stationpic_defalut_rect,
        // while any other id is used for the loading, empty and failed states.
        int defalueDrawableId = imageRes == 0 ? R.drawable.ic_stationpic_defalut_rect : imageRes;
        builder.showImageOnLoading(defalueDrawableId);
        builder.showImageForEmptyUri(defalueDrawableId);
        builder.showImageOnFail(defalueDrawableId);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.considerExifParams(true);
        builder.displayer(new RoundedBitmapDisplayer(5));
        builder.imageScaleType(ImageScaleType.EXACTLY);
        showImageOnDiskcache(builder, saveName);

        DisplayImageOptions options = builder.build();
        ImageLoader.getInstance().displayImage(url, imageView, options, null);
    }

    /**
     * 加载电站轮播图,可指定磁盘缓存标识
     */
    public static void loadStationViewpagerPic(String url, ImageView imageView) {
        loadStationViewpagerPic(null, url, imageView);
    }

    public static void loadStationViewpagerPic(String saveTag, String url, ImageView imageView) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.ic_solarman_default_h);
        builder.showImageForEmptyUri(R.drawable.ic_solarman_default_h);
        builder.showImageOnFail(R.drawable.ic_solarman_default_h);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.considerExifParams(true);
        builder.displayer(new RoundedBitmapDisplayer(5));
        builder.imageScaleType(ImageScaleType.EXACTLY);
        showImageOnDiskcache(builder, saveTag);

        DisplayImageOptions options = builder.build();
        ImageLoader.getInstance().displayImage(url, imageView, options, null);
    }

    /**
     * 生成电站图片的磁盘缓存key
     *
     * @param plantId
     * @param picModifyTimeStamp
     */
    public static String createStationPicDiskCacheKey(long plantId, int picModifyTimeStamp) {
        return "file://" + "plantid=" + plantId + "/picReqNum" + picModifyTimeStamp;
    }

    public static String createStationPicDiskCacheKey(long plantId, long picModifyTimeStamp) {
        return "file://" + "plantid=" + plantId + "/picTime" + picModifyTimeStamp;
    }

    /**
     * 头像的磁盘缓存标志
     */
    public static String createPortraitTag(long uid) {
        return "file://uid=" + uid;
    }

    /**
     * 清空缓存
     */
    public static void clearDiskCache() {
        // Removes every file in the shared disk cache, including pictures stored under the keys
        // built above.
        ImageLoader.getInstance().clearDiskCache();
    }

    /**
     * 获取磁盘缓存大小
     */
    public static String getDiskCacheSize() {
        File file = ImageLoader.getInstance().getDiskCache().getDirectory();
        try {
            // The text format is FileUtil's; on any exception the error goes to ExceptionUtil and
            // the result is an empty string.
            return FileUtil.getDirectorySize(file);
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
            return "";
        }
    }

    /**
     * 从本地文件加载图片
     *
     * @param photoPath
     * @param imageView
     */
    public static void loadPicWithLocalUrl(String photoPath, ImageView imageView, ImageScaleType imageScaleType) {
        if (photoPath == null) {
            return;
        }
        if (!photoPath.startsWith("file://") && !photoPath.startsWith("content://")) {
            photoPath = ImageDownloader.Scheme.FILE.wrap(photoPath);
        }
        //不缓存
        LoadImageUtil.loadImage(photoPath, imageView, R.drawable.ic_solarman_default, imageScaleType,false);
    }

    /**
     * Shows the picture kept in the disk cache under saveTag (one the user has just chosen, see
     * createStationPicDiskCacheKey) while the picture at the address loads; nothing when saveTag is
     * null or not cached. The served image loader has no such option, nor EXACTLY_CROP: the calls
     * above use EXACTLY, and the views crop.
     */
    private static void showImageOnDiskcache(DisplayImageOptions.Builder builder, String saveTag) {
        if (saveTag == null) {
            return;
        }
        // The disk cache is looked up by the tag string itself, so the tag must match the key the
        // picture was saved under exactly.
        File file = ImageLoader.getInstance().getDiskCache().get(saveTag);
        if (file != null && file.exists()) {
            // The file is decoded synchronously on the calling thread; a file that fails to decode
            // yields null and leaves the builder unchanged.
            Drawable drawable = Drawable.createFromPath(file.getPath());
            if (drawable != null) {
                builder.showImageOnLoading(drawable);
            }
        }
    }
}
