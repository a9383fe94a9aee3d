package com.draradex.solarmanpro;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.configlib.constant.ConfigConstant;
import com.draradex.configlib.dialog.ConfigFailedTipDialog;
import com.draradex.solarmanpro.activity.ConfigActivity;
import com.draradex.solarmanpro.activity.ConfigInputParamActivity;
import com.draradex.solarmanpro.activity.InputDataLoggerActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.ginlong.pro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stub.backend.Backend;
import stub.logger.DataLogger;

import static com.draradex.solarmanpro.ShortcutListJobTest.shortcut;
import static com.draradex.solarmanpro.LoggedIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "configure a data logger's Wi-Fi" as a guest: Home's "Wi-Fi config" → ScanDataLoggerActivity →
 * the serial number typed in → ConfigInputParamActivity (the router the phone is on, its password)
 * → ConfigActivity joins the logger's access point and sends the router's settings over UDP; the
 * logger stand-in restarts onto the router, the phone goes back to the router and the app's checks
 * report success. The stand-in then holds the router's SSID and key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneWifi.class)
public class WifiConfigJobTest {

	private static final String SN = "1705550001";
	private static final String ROUTER = "HomeNet";
	private static final String KEY = "sunnyroof42";

	private Backend backend;
	private DataLogger logger;

	@Before
	public void start() throws Exception {
		backend = Backend.start(new File(System.getProperty("backend.data", "stubs/stub/backend/data.json")));
		UserDao.getInStance().deleteAll();
		ShortcutListJobTest.restartRouter();
		// The logger's address setting, before anything sends: the stand-in on the loopback.
		SharedPrefUtil.putString(RuntimeEnvironment.getApplication(), ConfigConstant.LOGGER_IP_KEY, "127.0.0.1");
		// These are granted ahead so that no permission request stops the flow. Android needs a
		// location permission before it reports the connected SSID, which prefills etSSID.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
		// The logger and the phone get the same SSID, key and BSSID, so they describe one router.
		logger = new DataLogger(SN, "ACCF23A1B2C3").addRouter(ROUTER, KEY, "a4:2b:b0:11:22:33").start();
		// PhoneWifi keeps static state, and that state would otherwise carry over from the
		// previous test.
		PhoneWifi.reset();
		PhoneWifi.addRouter(ROUTER, KEY, "a4:2b:b0:11:22:33");
		PhoneWifi.addLogger(logger);
		// The phone starts on the router, which is why ConfigInputParamActivity offers ROUTER as
		// the SSID.
		PhoneWifi.joinRouter(ROUTER);
	}

	@After
	public void stop() {
		// logger is still null when start() failed before creating it.
		if (logger != null) {
			logger.stop();
		}
		backend.stop();
	}

	@Test
	public void guestConfiguresTheLoggerOntoTheRouter() throws Exception {
		MainActivity main = (MainActivity) AppStart.launch();
		tap(shortcut(main, "Wi-Fi config"));
		ScanDataLoggerActivity scan = next(main, ScanDataLoggerActivity.class);
		tap(scan.findViewById(R.id.btnManual));
		InputDataLoggerActivity input = next(scan, InputDataLoggerActivity.class);
		((TextView) input.findViewById(R.id.et)).setText(SN);
		tap(input.findViewById(R.id.btnConfirm));

		ConfigInputParamActivity params = next(input, ConfigInputParamActivity.class);
		assertEquals(ROUTER, ((TextView) params.findViewById(R.id.etSSID)).getText().toString());
		((TextView) params.findViewById(R.id.etPwd)).setText(KEY);
		tap(params.findViewById(R.id.btnNext));

		final ConfigActivity config = next(params, ConfigActivity.class);
		final View result = config.findViewById(R.id.lyResult);
		// The configuration runs off the main thread across several Wi-Fi switches, so the wait
		// allows up to 150 s.
		PhoneWifi.waitUntil("the configuration's result", 150000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return result.isShown();
			}
		});
		List<String> texts = AppStart.visibleTexts(config.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Configured",
				"The logger has joined the router. Its data reaches the server within a few minutes.", "Done")));

		// The logger holds the router's settings and is on it; the phone is back on the router,
		// and the server has the logger's frames.
		assertEquals(ROUTER, logger.routerSsid());
		assertEquals(KEY, logger.routerKey());
		assertEquals("WPA2PSK", logger.routerAuth());
		assertEquals("AES", logger.routerEncry());
		assertEquals(DataLogger.MODE_STA, logger.mode());
		assertEquals(ROUTER, logger.joinedSsid());
		assertFalse(logger.isApOn());
		// Android's WifiInfo.getSSID returns a UTF-8 SSID in double quotes.
		assertEquals("\"" + ROUTER + "\"", PhoneWifi.connection().getSSID());
		JSONObject collector = backend.state.find("collectors", "sn", SN);
		// A set updateDate shows that the backend received data from this logger after it joined
		// the router.
		assertTrue(collector.toJSONString(), collector.getString("updateDate") != null);
	}

	@Test
	public void emptyKeyIsRefusedAndASilentLoggerFails() throws Exception {
		MainActivity main = (MainActivity) AppStart.launch();
		tap(shortcut(main, "Wi-Fi config"));
		ScanDataLoggerActivity scan = next(main, ScanDataLoggerActivity.class);
		tap(scan.findViewById(R.id.btnManual));
		InputDataLoggerActivity input = next(scan, InputDataLoggerActivity.class);
		((TextView) input.findViewById(R.id.et)).setText(SN);
		tap(input.findViewById(R.id.btnConfirm));
		final ConfigInputParamActivity params = next(input, ConfigInputParamActivity.class);

		// No password for the WPA2 router: the screen's own check warns, and "Change" stays on it.
		tap(params.findViewById(R.id.btnNext));
		// The router check may run off the main thread, so the test polls for its dialog instead
		// of reading it at once.
		PhoneWifi.waitUntil("the router check", 20000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Dialog latest = ShadowDialog.getLatestDialog();
				return latest != null && latest.isShowing() && AppStart.visibleTexts(latest.getWindow().getDecorView())
						.contains("Check the router settings");
			}
		});
		Dialog warning = ShadowDialog.getLatestDialog();
		List<String> warned = AppStart.visibleTexts(warning.getWindow().getDecorView());
		assertTrue(warned.toString(), warned.contains("Check the router settings")
				&& warned.toString().contains("The password is empty, but the router's Wi-Fi is secured"));
		tap(warning.findViewById(R.id.btnNegative));
		assertFalse(warning.isShowing());
		// Peeking leaves the queue as it is; null means "Change" started no screen.
		assertNull(shadowOf(params).peekNextStartedActivity());

		// With the key, but the logger answers nothing: the run fails, and its link opens ConfigFailedTipDialog.
		logger.stop();
		((TextView) params.findViewById(R.id.etPwd)).setText(KEY);
		tap(params.findViewById(R.id.btnNext));
		final ConfigActivity config = next(params, ConfigActivity.class);
		final View result = config.findViewById(R.id.lyResult);
		// Nothing answers the AT commands: the run ends at the code's own limit, about 204 s of progress ticks.
		PhoneWifi.waitUntil("the configuration's result", 230000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return result.isShown();
			}
		});
		List<String> texts = AppStart.visibleTexts(config.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Configuration failed", "Why may it have failed?", "Try again")));
		TextView why = (TextView) config.findViewById(R.id.tvResultTip2);
		Spanned link = (Spanned) why.getText();
		// This calls the first ClickableSpan of tvResultTip2 as a tap on it would.
		link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(why);
		ShadowLooper.idleMainLooper();
		// The tip dialog is looked up by the tag it is shown with.
		ConfigFailedTipDialog tip = (ConfigFailedTipDialog) config.getSupportFragmentManager().findFragmentByTag("FragmentDialog");
		assertTrue(tip != null && tip.getDialog().isShowing());
		assertTrue(AppStart.visibleTexts(tip.getDialog().getWindow().getDecorView()).contains("Which routers can the logger join?"));
		assertEquals("", logger.routerSsid());
	}

	/** Waits for the activity that the screen starts, checks its class and sets it up as Android would. */
	static <T extends Activity> T next(final Activity from, Class<T> cls) throws Exception {
		// Screens may start the next activity from a callback, so the test polls for up to 20 s.
		// Peeking does not consume the intent.
		PhoneWifi.waitUntil(cls.getSimpleName(), 20000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		// This takes the intent off the queue, so the next call waits for the following screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}
}
