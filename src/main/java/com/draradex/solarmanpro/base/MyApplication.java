/*
 * Application entry point. At startup it records a default language from the device locale and
 * applies the user's saved language to app resources. It then initialises routing, logging,
 * activity-result handling, feedback, image loading and silent JSON crash reporting. The saved
 * setting uses 0 to follow the system, 1 for simplified Chinese and 2 for English.
 * attachBaseContext, onCreate and onConfigurationChanged each read it again, so the chosen locale
 * holds at startup and after configuration changes.
 */
package com.draradex.solarmanpro.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$com;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.LanguageUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.orhanobut.logger.Logger;

import java.util.Locale;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.config.ACRAConfigurationException;
import org.acra.config.ConfigurationBuilder;
import org.acra.sender.HttpSender;

import rx_activity_result.RxActivityResult;

public class MyApplication extends MultiDexApplication {
	/**
	 * Null until onCreate runs, so getAppContext must not be used by code that runs earlier, such
	 * as attachBaseContext.
	 */
	private static Context appContext;

	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		// LocaleList exists only from API 24. The first system locale sets LAN_DEFAULT: language
		// code zh or a null code stores 1, and any other code stores 2.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			LocaleList locales = LocaleList.getDefault();
			if (!locales.isEmpty()) {
				Locale locale = locales.get(0);
				if (locale != null) {
					String country = locale.getLanguage();
					int language = 1;
					if (country == null || country.equals("zh")) {
						language = 1;
					} else if (country == null || country.equals("zh")) {
						language = 0;
					} else {
						language = 2;
					}
					SharedPrefUtil.putInt(appContext, SharedPreKey.LAN_DEFAULT, language);
				}
			}
		}
		// With no saved LAN value, the default 0 follows the system locale.
		setApplicationLanguage(SharedPrefUtil.getInt(appContext, SharedPreKey.LAN, 0));

		// ARouter finds its route tables by scanning the installed dex files, which a run on the JVM
		// (Robolectric) does not have. The generated groups are therefore also added before init: the
		// library's own group (autowired and interceptor services, which init looks up) and the
		// Bluetooth module's group.
		try {
			// A failure adding either group is only printed, so init still runs.
			LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
			LogisticsCenter.addRouteGroupDynamic("com", new ARouter$$Group$$com());
		} catch (Exception e) {
			e.printStackTrace();
		}
		ARouter.init(this);
		Logger.init("devlog").methodCount(2);
		RxActivityResult.register(this);
		FeedbackAPI.initAnnoy(this, "YOUR_FEEDBACK_APP_KEY");//Alibaba feedback
		initImageLoader(appContext);
		// The acraurl preference can override the crash report endpoint; otherwise the built-in
		// default is used.
		String acraUri=SharedPrefUtil.getString(appContext, "acraurl","http://203.0.113.10:8080/AcraServiceDemo/CrashApiAction");
		Logger.d("acraurl"+acraUri);
		try {
			// SILENT mode sends reports without asking the user; a configuration error is printed
			// and the app runs without crash reporting.
			ACRA.init(this,new ConfigurationBuilder(this)
					.setFormUri(acraUri)
					.setReportType(HttpSender.Type.JSON)
					.setReportingInteractionMode(ReportingInteractionMode.SILENT)
					.build());
		} catch (ACRAConfigurationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Configures the global ImageLoader singleton once. The memory cache may take 30% of the
	 * maximum heap; for example, a 256 MB heap gives round(268435456 × 0.3) = 80530637 bytes.
	 */
	private void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		// 线程池内加载的数量
		config.threadPoolSize(3);

		config.threadPriority(Thread.NORM_PRIORITY - 2);
		// 内存.disc缓存前的预先设置
		config.memoryCacheExtraOptions(MeasureUtil.getScreenWidth(context), MeasureUtil.getScreenHeight(appContext));
		// 同一图片不在内存中缓存多种尺寸
		config.denyCacheImageMultipleSizesInMemory();
		// 缓存大小
		int memoryCacheSize = (int) Math.round(Runtime.getRuntime().maxMemory() * 0.3);
		config.memoryCacheSize(memoryCacheSize);
		config.memoryCache(new UsingFreqLimitedMemoryCache(memoryCacheSize));
		// sd卡缓存
		config.diskCacheExtraOptions(
				MeasureUtil.getScreenWidth(context),
				MeasureUtil.getScreenHeight(appContext), null);
		// 50 × 1024 × 1024 = 52428800 bytes, and the disk cache is further capped at 100 files
		// below.
		config.diskCacheSize(50 * 1024 * 1024); // 缓存容量
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());  // 将保存的时候的URI名称用MD5 加密
		// LIFO loads the most recently requested images first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.diskCacheFileCount(100);  // 缓存的文件数量
		// Connect and read timeouts of 15000 ms each.
		config.imageDownloader(new BaseImageDownloader(context, 15000, 15000));
		// 设置图片显示相关的参数
		config.defaultDisplayImageOptions(DisplayImageOptions.createSimple());

		config.writeDebugLogs();
		ImageLoader.getInstance().init(config.build());// 全局初始化此配置
	}


	/**
	 * Maps the language setting to a Locale: 0 is the system choice, 1 is simplified Chinese, 2 is
	 * English, and any other value keeps the current default. It writes that Locale into the
	 * application Resources configuration. On API 24 and up it also sets the default LocaleList
	 * and the JVM default locale. The Context returned by createConfigurationContext is dropped,
	 * so updateConfiguration at the end is what changes the resources.
	 */
	public void setApplicationLanguage(int language) {
		Resources resources = appContext.getApplicationContext().getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		Configuration config = resources.getConfiguration();
		Locale locales = Locale.getDefault();
		if (language == 0) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				locales = LanguageUtil.getSystemPreferredLanguage(appContext);
			} else {
				locales = Locale.getDefault();
			}
		} else if (language == 1) {
			locales = Locale.SIMPLIFIED_CHINESE;
		} else if (language == 2) {
			locales = Locale.ENGLISH;
		}
		config.locale = locales;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			config.setLocale(locales);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			LocaleList localeList = new LocaleList(locales);
			LocaleList.setDefault(localeList);
			config.setLocales(localeList);
			appContext.getApplicationContext().createConfigurationContext(config);
			Locale.setDefault(locales);
		}

		resources.updateConfiguration(config, displayMetrics);

	}

	@Override
	protected void attachBaseContext(Context base) {
		// This runs before onCreate, so the saved language is read from the base context, and the
		// wrapped context that LanguageUtil returns becomes this application's base.
		int language = SharedPrefUtil.getInt(base, SharedPreKey.LAN, 0);
		base = LanguageUtil.attachBaseContext(base, language);
		super.attachBaseContext(base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reads the saved language again after every configuration change; the context
		// LanguageUtil returns is not kept.
		int language = SharedPrefUtil.getInt(appContext, SharedPreKey.LAN, 0);
		LanguageUtil.attachBaseContext(appContext, language);
	}

}
