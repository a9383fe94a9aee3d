/*
 * Runs the data-logger jobs under Robolectric against a Backend started from a JSON data file:
 * scanning, manual entry, creating a plant, adding a logger to a plant and moving a logger's
 * plant. showBarcode writes a Code 128 image to a temp file and points the qrcode.frame property
 * at it as the camera's frame. started and open then follow each Activity launch by building the
 * new screen with an ActivityController. That controller is kept in screens, so earlier screens
 * can be stopped, handed results, resumed or given new intents. waitFor steps the main looper one
 * task at a time against a 30-second wall clock, and the tests check both the texts on screen and
 * Backend.state.
 */
package com.draradex.solarmanpro;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draradex.solarmanpro.activity.AccountStatisticActivity;
import com.draradex.solarmanpro.activity.ChoosePlantWhenAddLoggerActivity;
import com.draradex.solarmanpro.activity.CurrencyActivity;
import com.draradex.solarmanpro.activity.InputDataLoggerActivity;
import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.activity.PlantCreateParamActivity;
import com.draradex.solarmanpro.activity.PlantIntroAtivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.activity.PlantMapActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerDetailActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerDevicesActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerLocActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerLocAndConActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.retBean.GetPlantListRetBean;
import com.draradex.solarmanpro.util.PlantGeoUtil;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.ginlong.pro.R;
import com.google.zxing.BarcodeFormat;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import stub.backend.Backend;

import static com.draradex.solarmanpro.MineJobsTest.findText;
import static com.draradex.solarmanpro.MineJobsTest.toastText;
import static com.draradex.solarmanpro.LoggedIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The data-logger jobs: the camera's frame is a barcode picture of a serial number. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoLocationFix.class, instrumentedPackages = "com.amap.api.location")
public class ScanJobsTest {

	/**
	 * A new Backend per test, built from the same data file each time.
	 */
	private Backend backend;
	/**
	 * Holds the current backend's request log so the static waitFor can quote it when it times
	 * out. It starts as an empty string, so its toString stays empty until startBackend replaces
	 * it.
	 */
	static Object log = "";

	@Before
	public void startBackend() throws Exception {
		backend = Backend.start(new File("stubs/stub/backend/data.json"));
		// Cleared before the test as well as after it, so each test starts as a guest whatever ran
		// before.
		UserDao.getInStance().deleteAll();
		log = backend.log;
		// The user has let the app use the camera and the location.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		ShortcutListJobTest.restartRouter();
	}

	@After
	public void stopBackend() {
		// screens is static, so the controllers are dropped after each test; clearing the property
		// keeps one test's frame from reaching the next.
		screens.clear();
		System.clearProperty("qrcode.frame");
		backend.stop();
		UserDao.getInStance().deleteAll();
	}

	@Test
	public void guestChecksALogger() throws Exception {
		// Starts as a guest, since startBackend emptied the user store.
		MainActivity main = (MainActivity) AppStart.launch();
		LoggedIn.tap(ShortcutListJobTest.shortcut(main, "Scan logger"));
		ScanDataLoggerActivity scan = open(main, ScanDataLoggerActivity.class);

		// An unknown serial: the server's refusal appears as a toast, and no screen starts.
		showBarcode("9999999999");
		waitFor("the server's message", MineJobsTest.toastShown());
		assertTrue(toastText(), toastText().contains("The data logger does not exist."));
		assertNull(shadowOf(scan).getNextStartedActivity());

		// Changing the property swaps the frame while the same scanner is still open.
		showBarcode("1709876543");
		ScanDataLoggerDetailActivity detail = started(scan, ScanDataLoggerDetailActivity.class);
		waitFor("the logger's state", shows(detail, "1709876543"));
		assertNotNull(findText(detail.getWindow().getDecorView(), "1709876543"));
		String texts = AppStart.visibleTexts(detail.getWindow().getDecorView()).toString();
		assertTrue(texts, texts.contains("Harbour Warehouse") && texts.contains("INV25K0002"));
		// Two inverters: their list opens by itself.
		ScanDataLoggerDevicesActivity devices = open(detail, ScanDataLoggerDevicesActivity.class);
		String list = AppStart.visibleTexts(devices.getWindow().getDecorView()).toString();
		assertTrue(list, list.contains("INV25K0002") && list.contains("INV25K0003"));
	}

	@Test
	public void createsAPlantByScanningItsLogger() throws Exception {
		MainActivity main = MineJobsTest.mineLoggedIn();
		// ibtn1 of the + menu opens the scanner; a serial that belongs to no plant leads to the
		// plant's parameters.
		ScanDataLoggerActivity scan = plusMenu(main, R.id.ibtn1, ScanDataLoggerActivity.class);
		showBarcode("1705550001");
		PlantCreateParamActivity param = started(scan, PlantCreateParamActivity.class);
		// Lets the screen's own location attempt end, with its toast, before the map's point is
		// handed back.
		located();

		// The location: the map page hands back the point picked through its JavaScript bridge.
		tap(param.findViewById(R.id.ib_map));
		PlantMapActivity map = started(param, PlantMapActivity.class);
		// Calls the bridge method that the map page's JavaScript would call; the inner class is
		// created on the map Activity itself.
		map.new JsInteration().sharePositionInfo("31.2304", "121.4737", "1 River Road, Springfield");
		handBack(param, map);
		final TextView price = (TextView) param.findViewById(R.id.et_price);
		// Waits until the price field has text, which comes after the point has been handed back.
		waitFor("the forecast and subsidy", new Callable<Boolean>() {
			public Boolean call() {
				return price.getText().length() > 0;
			}
		});
		assertTrue(shows(param, "1 River Road, Springfield").call());
		// The latitude is shown in sexagesimal form, so the expected value goes through the same
		// converter.
		assertEquals(PlantGeoUtil.convertToSexagesimal(31.2304), MineJobsTest.text(param, R.id.tv_lat));

		// The currency from the stand-in's list.
		tap(param.findViewById(R.id.ly_currency));
		CurrencyActivity currency = started(param, CurrencyActivity.class);
		final ListView lv = (ListView) currency.findViewById(R.id.lv);
		waitFor("the currencies", new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter() != null && lv.getAdapter().getCount() > 1;
			}
		});
		// Item 2 of the list is picked; the assertions tie that choice to EUR here and to
		// currencyId 3 in the plant that gets created.
		MineJobsTest.clickItem(lv, 2);
		handBack(param, currency);
		assertEquals("EUR", MineJobsTest.text(param, R.id.tv_currency));

		// The toolbar's right-hand text moves on to the introduction; on that screen it creates
		// the plant, after which the plant page starts.
		clickRight(param);
		PlantIntroAtivity intro = started(param, PlantIntroAtivity.class);
		((TextView) intro.findViewById(R.id.et_1)).setText("River Road Roof");
		clickRight(intro);
		started(intro, PlantMainActivity.class);

		// The server's state must hold the new plant with the chosen address and currency, and the
		// scanned logger must now point to its id.
		JSONObject plant = backend.state.find("plants", "name", "River Road Roof");
		assertNotNull(plant);
		assertEquals("1 River Road, Springfield", plant.getString("address"));
		// String.valueOf lets the check pass whether the JSON holds the id as a number or as a
		// string.
		assertEquals("3", String.valueOf(plant.get("currencyId")));
		assertEquals(plant.getLongValue("id"), backend.state.find("collectors", "sn", "1705550001").getLongValue("plantId"));
	}

	@Test
	public void addsALoggerToAPlant() throws Exception {
		MainActivity main = MineJobsTest.mineLoggedIn();
		ChoosePlantWhenAddLoggerActivity choose = plusMenu(main, R.id.ibtn2, ChoosePlantWhenAddLoggerActivity.class);
		// getRefreshableView gives the inner ListView, whose adapter positions include header
		// rows; row() accounts for them.
		final ListView lv = ((PullToRefreshListView) choose.findViewById(R.id.lv)).getRefreshableView();
		waitFor("the plants", new Callable<Boolean>() {
			public Boolean call() {
				return row(lv, "Hillside Farm") >= 0;
			}
		});
		MineJobsTest.clickItem(lv, row(lv, "Hillside Farm"));
		final ScanDataLoggerActivity scan = open(choose, ScanDataLoggerActivity.class);
		showBarcode("1705550001");
		// Adding to a chosen plant ends with the scanner finishing and a toast, not with a new
		// screen.
		waitFor("the scanner to close", new Callable<Boolean>() {
			public Boolean call() {
				return scan.isFinishing();
			}
		});
		assertEquals("Device added", toastText());
		// 3 is the plant chosen by name above, so the logger is now attached to Hillside Farm.
		assertEquals(3, backend.state.find("collectors", "sn", "1705550001").getLongValue("plantId"));
	}

	@Test
	public void loggedInFollowsALoggersInverterPlantAndLocation() throws Exception {
		MainActivity main = MineJobsTest.mineLoggedIn();
		ScanDataLoggerActivity scan = plusMenu(main, R.id.ibtn3, ScanDataLoggerActivity.class);
		showBarcode("1701234567");
		ScanDataLoggerDetailActivity detail = started(scan, ScanDataLoggerDetailActivity.class);
		// One inverter: its page opens by itself.
		InverterDetailNewActivity inverter = started(detail, InverterDetailNewActivity.class);
		waitFor("the inverter", shows(inverter, "Roof inverter"));
		// Finished so that the detail is on top again for its plant and location rows.
		inverter.finish();

		tap(detail.findViewById(R.id.lyPlant));
		PlantMainActivity plant = open(detail, PlantMainActivity.class);
		waitFor("the plant", shows(plant, "Springfield Rooftop"));
		plant.finish();

		// The logger's plant moves to the point picked on the map.
		tap(detail.findViewById(R.id.lyLocation));
		ScanDataLoggerLocActivity loc = open(detail, ScanDataLoggerLocActivity.class);
		// It opens at the plant's place.
		assertEquals(PlantGeoUtil.convertToSexagesimal(31.2304), MineJobsTest.text(loc, R.id.tvLat));
		tap(loc.findViewById(R.id.lyMapAction));
		PlantMapActivity map = open(loc, PlantMapActivity.class);
		// A new point is handed back; the latitude shown must change to match it before btnUpdate
		// saves it.
		map.new JsInteration().sharePositionInfo("31.5", "121.25");
		handBack(loc, map);
		assertEquals(PlantGeoUtil.convertToSexagesimal(31.5), MineJobsTest.text(loc, R.id.tvLat));
		tap(loc.findViewById(R.id.btnUpdate));
		// handBack waits for the location screen to finish after the update; the plant's saved
		// coordinates are then checked with a tolerance.
		handBack(detail, loc);
		JSONObject springfield = backend.state.find("plants", "id", 1L);
		assertEquals(31.5, springfield.getDoubleValue("lat"), 1e-6);
		assertEquals(121.25, springfield.getDoubleValue("lon"), 1e-6);
	}

	@Test
	public void loggedInPlacesALoggerWithNoPlantInAPlant() throws Exception {
		MainActivity main = MineJobsTest.mineLoggedIn();
		ScanDataLoggerActivity scan = plusMenu(main, R.id.ibtn3, ScanDataLoggerActivity.class);
		showBarcode("1705550001");
		ScanDataLoggerDetailActivity detail = started(scan, ScanDataLoggerDetailActivity.class);
		waitFor("the logger's state", shows(detail, "1705550001"));
		// A logger with no plant has its plant row disabled.
		assertFalse(detail.findViewById(R.id.lyPlant).isEnabled());

		// No plant: the location step, then the plant it joins.
		tap(detail.findViewById(R.id.lyLocation));
		final ScanDataLoggerLocAndConActivity steps = open(detail, ScanDataLoggerLocAndConActivity.class);
		located();
		// tvFinish ends the location step and shows the plant search on the same screen.
		tap(steps.findViewById(R.id.tvFinish));
		final TextView et = (TextView) steps.findViewById(R.id.et);
		et.setText("Hillside");
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		final ListView lv = ((PullToRefreshListView) steps.findViewById(R.id.lv)).getRefreshableView();
		waitFor("the plants found", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Position 1 is clicked below, so the count must exceed one, leaving at least one
				// row after position 0.
				return lv.getAdapter().getCount() > 1 && shows(steps, "Hillside Farm").call();
			}
		});
		MineJobsTest.clickItem(lv, 1);
		assertEquals("Add the data logger to this plant?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
		// The detail is single-task: Android closes the steps above it and brings it back, and it reloads.
		waitFor("the detail started", new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(steps).peekNextStartedActivity() != null;
			}
		});
		Intent back = shadowOf(steps).getNextStartedActivity();
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, steps.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
		// The steps screen is finished by hand, and the intent is delivered to the existing detail
		// through its controller. Start and resume follow, as Android would do for a single-task
		// activity.
		steps.finish();
		screens.get(detail).newIntent(back).start().resume();
		waitFor("the plant on the detail", shows(detail, "Hillside Farm"));
		assertEquals(3, backend.state.find("collectors", "sn", "1705550001").getLongValue("plantId"));
	}

	@Test
	public void addsALoggerFromAPlantsPage() throws Exception {
		MainActivity main = MineJobsTest.mineLoggedIn();
		// The tab with the mainactivity_1 label holds ibtn1, which opens the account statistics.
		MineJobsTest.clickTab(main, R.string.mainactivity_1);
		tap(main.findViewById(R.id.ibtn1));
		// Plants → statistics → list → "Harbour Warehouse" → its "more" menu → add a device.
		AccountStatisticActivity statistic = open(main, AccountStatisticActivity.class);
		tap(statistic.findViewById(R.id.btnList));
		PlantListActivity list = open(statistic, PlantListActivity.class);
		LoggedIn.waitForText(list, "Harbour Warehouse");
		LoggedIn.clickText(list, "Harbour Warehouse");
		PlantMainActivity plant = open(list, PlantMainActivity.class);
		tap(plant.findViewById(R.id.btnMore));
		// Child 1 of the more menu's grid is its second item, "Add device" in the order the
		// plant-page test asserts.
		tap(((GridView) LoggedIn.popup().findViewById(R.id.gvPop)).getChildAt(1));
		final ScanDataLoggerActivity scan = open(plant, ScanDataLoggerActivity.class);
		showBarcode("1705550001");
		waitFor("the scanner to close", new Callable<Boolean>() {
			public Boolean call() {
				return scan.isFinishing();
			}
		});
		assertEquals("Device added", toastText());
		// 2 is Harbour Warehouse's id, the same id its plant page shows as "Plant ID: 2".
		assertEquals(2, backend.state.find("collectors", "sn", "1705550001").getLongValue("plantId"));
	}

	@Test
	public void entersASerialNumberByHand() throws Exception {
		MainActivity main = (MainActivity) AppStart.launch();
		LoggedIn.tap(ShortcutListJobTest.shortcut(main, "Scan logger"));
		ScanDataLoggerActivity scan = open(main, ScanDataLoggerActivity.class);
		tap(scan.findViewById(R.id.btnManual));
		InputDataLoggerActivity input = open(scan, InputDataLoggerActivity.class);
		TextView et = (TextView) input.findViewById(R.id.et);
		int requests = backend.log.size();
		// An empty entry and one without digits get the same toast. Resetting before each tap
		// makes toastText read that tap's toast. Neither entry may send a request or start a
		// screen, as checked after the loop.
		for (String refused : new String[] {"", "no-digits"}) {
			ShadowToast.reset();
			et.setText(refused);
			tap(input.findViewById(R.id.btnConfirm));
			assertEquals("Enter the logger's serial number", toastText());
		}
		assertEquals(requests, backend.log.size());
		assertNull(shadowOf(input).getNextStartedActivity());

		et.setText("1701234567");
		tap(input.findViewById(R.id.btnConfirm));
		ScanDataLoggerDetailActivity detail = started(input, ScanDataLoggerDetailActivity.class);
		waitFor("the logger's state", shows(detail, "Springfield Rooftop"));
		assertNotNull(findText(detail.getWindow().getDecorView(), "1701234567"));
	}

	// ------------------------------------------------------------------ helpers

	/** The list row of the plant, counting the list's header rows. */
	static int row(ListView lv, String name) {
		// Starts past the header rows and stops before the footer rows; a null adapter or no match
		// gives -1. Each item is cast to the plant-list entity, so the adapter must hold those.
		for (int i = lv.getHeaderViewsCount(); lv.getAdapter() != null && i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
			if (name.equals(((GetPlantListRetBean.PlantListWapperEntity) lv.getAdapter().getItem(i)).getName())) {
				return i;
			}
		}
		return -1;
	}

	/** Logged in: the "+" tab opens the add menu; the button starts its screen. */
	static <T extends Activity> T plusMenu(MainActivity main, int button, Class<T> cls) throws Exception {
		// tabWithText finds the tab labelled "+"; its menu is a Dialog, and the button is looked
		// up in it by id.
		tap(GuestStartTest.tabWithText(main.getWindow().getDecorView(), "+"));
		Dialog menu = ShadowDialog.getLatestDialog();
		assertNotNull("the + tab shows no menu", menu);
		tap(menu.findViewById(button));
		return started(main, cls);
	}


	/** Taps the right-hand text of the screen's toolbar. */
	static void clickRight(Activity activity) {
		// Takes the first SubToolbar in the view tree and taps the view that shows its right-hand
		// string.
		SubToolbar toolbar = (SubToolbar) toolbar(activity.getWindow().getDecorView());
		tap(findText(toolbar, toolbar.getRightStr()));
	}

	/**
	 * Depth-first; returns null when the tree has no SubToolbar.
	 */
	static View toolbar(View view) {
		if (view instanceof SubToolbar) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = toolbar(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The finished screen's result goes back to the screen that asked for it, which comes to the front again. */
	static void handBack(Activity to, final Activity finished) throws Exception {
		waitFor(finished.getClass().getSimpleName() + " to finish", new Callable<Boolean>() {
			public Boolean call() {
				return finished.isFinishing();
			}
		});
		// Robolectric matches finished.getIntent() to the request code 'to' used when it started
		// that screen, then passes the result code and data to its onActivityResult.
		shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		// 'to' was stopped by open, so it is started and resumed again through its controller; it
		// must therefore have been built by open.
		screens.get(to).start().resume();
		ShadowLooper.idleMainLooper();
	}

	/** Waits until the screen has asked for the phone's location: the phone has none (NoLocationFix), the app says so and takes its own point. */
	static void located() throws Exception {
		waitFor("the phone's location", new Callable<Boolean>() {
			public Boolean call() {
				// Compares the whole text of the latest toast.
				return "The location could not be found. Please try again.".equals(toastText());
			}
		});
	}

	/** Puts a Code 128 barcode of the text before the camera. */
	static void showBarcode(String text) throws Exception {
		// A 400 by 120 matrix; each set module becomes a black pixel and every other module a
		// white one.
		BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 400, 120);
		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < matrix.getWidth(); x++) {
			for (int y = 0; y < matrix.getHeight(); y++) {
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		// The temp file's name includes the serial, and the file is deleted when the JVM exits.
		File file = File.createTempFile("frame-" + text, ".png");
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		// Toasts are reset so that later checks of toastText see only what follows this frame.
		ShadowToast.reset();
		// Set last, so the property only ever points at a file that has been fully written.
		System.setProperty("qrcode.frame", file.getPath());
	}

	/** Waits for the screen to start one of the class (the stand-in answers on other threads) and opens it. */
	static <T extends Activity> T started(final Activity from, Class<T> cls) throws Exception {
		waitFor(cls.getSimpleName() + " started", new Callable<Boolean>() {
			public Boolean call() {
				// peek leaves the intent queued, and open then takes it.
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		return open(from, cls);
	}

	/**
	 * Runs the main looper one task at a time, its clock going on to each task's time (the camera
	 * reads a frame each 500 ms), until the condition holds.
	 */
	static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// The 30 s limit is wall-clock time, while the looper's clock jumps to each task's time,
		// so delayed tasks such as the 500 ms frames cost no real waiting.
		long end = System.currentTimeMillis() + 30000;
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		while (System.currentTimeMillis() < end) {
			if (condition.call()) {
				return;
			}
			// A zero next-task time means nothing is queued.
			if (looper.getNextScheduledTaskTime().isZero()) {
				// Nothing queued: time goes on for the threads that count it (the location client).
				looper.idleFor(Duration.ofMillis(50));
			} else {
				looper.runOneTask();
			}
			// The short sleep gives other threads time to post their replies to the main looper
			// between steps.
			Thread.sleep(2);
		}
		// The message quotes the latest toast and the last 600 characters of the request log.
		fail("Timed out waiting for " + what + "; toast " + toastText() + "; the stand-in saw: " + log.toString().substring(Math.max(0, log.toString().length() - 600)));
	}

	/**
	 * Keyed by Activity so that a screen's controller can later pause, stop, start or resume it,
	 * or give it a new intent.
	 */
	private static final Map<Activity, ActivityController<?>> screens = new HashMap<Activity, ActivityController<?>>();

	/** Follows the screen the last one started, which goes to the background (stops) as on Android. */
	static <T extends Activity> T open(Activity from, Class<T> cls) {
		// getNextStartedActivity removes the intent from the queue, so each launch is opened once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(cls.getSimpleName() + " not started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// A finishing screen is left alone, and a screen not built by open, such as the first
		// MainActivity, has no controller and is not stopped.
		if (screens.containsKey(from) && !from.isFinishing()) {
			screens.get(from).pause().stop();
		}
		// setup takes the new screen through create, start and resume, and makes it visible.
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		screens.put(controller.get(), controller);
		ShadowLooper.idleMainLooper();
		return controller.get();
	}

	/**
	 * A condition for waitFor, true once the screen's visible texts contain the text; it is also
	 * called directly for one-off checks.
	 */
	static Callable<Boolean> shows(final Activity activity, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return AppStart.visibleTexts(activity.getWindow().getDecorView()).toString().contains(text);
			}
		};
	}
}
