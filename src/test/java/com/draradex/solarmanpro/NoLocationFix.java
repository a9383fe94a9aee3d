package com.draradex.solarmanpro;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The tests' phone has no Wi-Fi or cell network to locate by. Under Robolectric the location SDK
 * answers the first request of a process that way (ERROR_CODE_FAILURE_NOWIFIANDAP) and no request
 * after it; this shadow answers each request as that first one, on the main thread, and the app
 * falls back to its own point. A test class takes it with
 * {@code @Config(shadows = NoLocationFix.class, instrumentedPackages = "com.amap.api.location")}.
 */
@Implements(AMapLocationClient.class)
public class NoLocationFix {

	/**
	 * Set by the app before startLocation; startLocation reads it.
	 */
	private AMapLocationListener listener;

	/**
	 * Replaces the SDK's constructor, so the SDK's own client is never set up under test.
	 */
	@Implementation
	protected void __constructor__(Context context) {
	}

	/**
	 * Options are ignored: every request gets the same failure whatever it asks.
	 */
	@Implementation
	protected void setLocationOption(AMapLocationClientOption option) {
	}

	@Implementation
	protected void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	@Implementation
	protected void startLocation() {
		// Read at call time, so setLocationListener must come before startLocation. A null here
		// fails when the post runs.
		final AMapLocationListener to = listener; 
		// Posted, not called directly: the answer comes on the main thread after startLocation
		// returns, as the SDK's own answer would.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AMapLocation none = new AMapLocation("");
				// The error code makes the app take its own fallback point instead of a fix.
				none.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
				none.setErrorInfo("no Wi-Fi or cell network to locate by");
				to.onLocationChanged(none);
			}
		});
	}

	/**
	 * Nothing to release: this shadow starts no work of its own.
	 */
	@Implementation
	protected void onDestroy() {
	}
}
