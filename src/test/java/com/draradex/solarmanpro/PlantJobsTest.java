/*
 * Drives the logged-in plant screens under Robolectric against a Backend that is started from a
 * JSON data file before each test and stopped after it. Each test starts the app through LoggedIn,
 * taps its way to a screen, and polls through LoggedIn.waitFor until the texts or chart values
 * that the data file yields appear. Backend.log records the requests made and Backend.state holds
 * the server's records, so a test can check both what was asked and what changed. The private
 * helpers below find the chart on show, pick chart options, type into search boxes and swipe a
 * list row open.
 */
package com.draradex.solarmanpro;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.draradex.solarmanpro.activity.AccountStatisticActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantAlertsActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.activity.PlantsInMapActivity;
import com.draradex.solarmanpro.activity.SearchPlantActivity;
import com.draradex.solarmanpro.activity.TogetherSearchActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.ginlong.pro.R;
import com.github.mikephil.charting.charts.Chart;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stub.backend.Backend;
import stub.backend.PlantData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of "Plants: statistics, list, search, map and the plant page", each from the launcher, logged in. */
@RunWith(RobolectricTestRunner.class)
public class PlantJobsTest {

	private Backend backend;

	@Before
	public void startBackend() throws Exception {
		// Set before Backend.start so it is already in place when the backend starts; stopBackend
		// clears it so it does not reach other test classes.
		System.setProperty("stub.backend.now", PlantData.today() + " 10:00:00");
		backend = Backend.start(new File("stubs/stub/backend/data.json"));
	}

	@After
	public void stopBackend() {
		backend.stop();
		// UserDao outlives the test's Application: leave a fresh install (a guest) to the tests after.
		UserDao.getInStance().deleteAll();
		System.clearProperty("stub.backend.now");
	}

	@Test
	public void statisticsThenListRefreshAndDelete() throws Exception {
		// LoggedIn.start returns the launcher's MainActivity with a user logged in; ibtn1 leads to
		// the account statistics, as the next line asserts.
		MainActivity main = LoggedIn.start();
		LoggedIn.click(main.findViewById(R.id.ibtn1));
		AccountStatisticActivity statistic = LoggedIn.next(main, AccountStatisticActivity.class);
		// Each wait polls until the text appears, so the order of these three checks does not
		// depend on which reply lands first.
		LoggedIn.waitForText(statistic, "80.00kWp");
		LoggedIn.waitForText(statistic, "146.36MWh");
		LoggedIn.waitForText(statistic, "36.91kW");
		LoggedIn.click(statistic.findViewById(R.id.btnList));
		final PlantListActivity list = LoggedIn.next(statistic, PlantListActivity.class);
		LoggedIn.waitForText(list, "Springfield Rooftop");
		final PullToRefreshListView lv = (PullToRefreshListView) list.findViewById(R.id.lv);
		// Marks where the request log stands, so that only the requests made by the refresh are
		// checked below.
		int before = backend.log.size();
		// setRefreshing starts the list's refresh as a pull gesture would; the wait below ends
		// once the list leaves the refreshing state.
		lv.setRefreshing();
		LoggedIn.waitFor("the refresh", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !lv.isRefreshing();
			}
		});
		// The slice of the log since 'before' must hold the plant-list request, which shows that
		// the refresh reloaded from the server.
		assertTrue(backend.log.subList(before, backend.log.size()).toString().contains("plant/getPlantList"));

		// Climbs from the name's TextView to the nearest ancestor that holds a delete button; that
		// ancestor is the row the swipe acts on.
		View row = (View) LoggedIn.text(list.getWindow().getDecorView(), "Springfield Rooftop").getParent();
		while (row.findViewById(R.id.btnDelete) == null) {
			row = (View) row.getParent();
		}
		// The delete button lies behind the row's content, so a swipe has to uncover it before it
		// can be tapped.
		slideOpen(row);
		LoggedIn.click(row.findViewById(R.id.btnDelete));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The title is compared with the app's own string, so the test confirms the delete dialog
		// and not some other one.
		assertEquals(list.getString(R.string.delete_plant_dialog_title), ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
		LoggedIn.click(dialog.findViewById(R.id.btnPositive));
		// Confirming removes the row only after the reply arrives; after that, plant 1 must be
		// gone from the backend's state while the other plant is still listed.
		LoggedIn.waitFor("the plant leaves the list", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return LoggedIn.text(list.getWindow().getDecorView(), "Springfield Rooftop") == null;
			}
		});
		assertNull(backend.state.find("plants", "id", 1));
		assertNotNull(LoggedIn.text(list.getWindow().getDecorView(), "Harbour Warehouse"));
	}

	@Test
	public void findAPlant() throws Exception {
		MainActivity main = LoggedIn.start();
		LoggedIn.click(main.findViewById(R.id.lySearch));
		TogetherSearchActivity together = LoggedIn.next(main, TogetherSearchActivity.class);
		// After the search, rBtn2 and rBtn3 switch the result tabs, and each tab must show its own
		// match for the same query.
		search((TextView) together.findViewById(R.id.et), "Warehouse");
		LoggedIn.waitForText(together, "Harbour Warehouse");
		LoggedIn.click(together.findViewById(R.id.rBtn2));
		LoggedIn.waitForText(together, "INV25K0002");
		LoggedIn.click(together.findViewById(R.id.rBtn3));
		LoggedIn.waitForText(together, "1709876543");

		// A second launch goes to the plant list's own search, which keeps past queries.
		PlantListActivity list = LoggedIn.plantList(LoggedIn.start());
		LoggedIn.click(list.findViewById(R.id.btnSearch));
		SearchPlantActivity search = LoggedIn.next(list, SearchPlantActivity.class);
		TextView et = (TextView) search.findViewById(R.id.et);
		search(et, "Hillside");
		LoggedIn.waitForText(search, "Hillside Farm");
		// A query with no match shows the list's empty text.
		search(et, "Nowhere");
		LoggedIn.waitForText(search, "No data");
		// Clearing the box shows the search history, kept in SearchPlantHistoryDao.
		et.setText("");
		// Lets the main looper run whatever clearing the box posted before the test waits for the
		// history.
		ShadowLooper.idleMainLooper();
		LoggedIn.waitForText(search, "Hillside");
	}

	@Test
	public void plantsOnAMap() throws Exception {
		PlantListActivity list = LoggedIn.plantList(LoggedIn.start());
		// Granted before the map opens, so no permission request stands between the tap and the
		// map.
		shadowOf(list.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LoggedIn.click(list.findViewById(R.id.btnMap));
		PlantsInMapActivity map = LoggedIn.next(list, PlantsInMapActivity.class);
		LoggedIn.waitForText(map, map.getString(R.string.plantsinmapactivity_1));
		// The WebView is the first child of the webView container; Robolectric's shadow returns
		// the JavaScript interface registered on it under that name.
		WebView web = (WebView) ((ViewGroup) map.findViewById(R.id.webView)).getChildAt(0);
		// The page hands a tapped plant to the bridge "control" as it would on a device.
		Object bridge = shadowOf(web).getJavascriptInterface("control");
		// Reflection reaches the bridge method by name; the name and id passed here match the
		// "Plant ID: 2" that is checked on the page that opens.
		bridge.getClass().getMethod("shareDeviceInfo", String.class, String.class, String.class).invoke(bridge, "Harbour Warehouse", "2", "0");
		ShadowLooper.idleMainLooper();
		PlantMainActivity plant = LoggedIn.next(map, PlantMainActivity.class);
		LoggedIn.waitForText(plant, "Plant ID: 2");
		LoggedIn.waitForText(plant, "Harbour Warehouse");
	}

	@Test
	public void aPlantsPage() throws Exception {
		PlantListActivity list = LoggedIn.plantList(LoggedIn.start());
		LoggedIn.clickText(list, "Harbour Warehouse");
		PlantMainActivity plant = LoggedIn.next(list, PlantMainActivity.class);
		LoggedIn.waitForText(plant, "Harbour Warehouse");
		LoggedIn.waitForText(plant, "30.49kW");
		LoggedIn.waitForText(plant, "132.38MWh");
		LoggedIn.waitForText(plant, "44.1%");
		// Self-consumption now and in all (this month's and this year's depend on the run's date).
		for (String share : new String[] {"23.59%", "35.09%"}) {
			LoggedIn.waitForText(plant, share);
		}
		// The total is over the energy the history's Total chart of the ratio takes (without the energy from before the frames).
		assertEquals("35.09%", ((TextView) plant.findViewById(R.id.tvTotalPercent)).getText().toString());
		LoggedIn.clickText(plant, "History");
		LoggedIn.waitForText(plant, "Production power");
		final View page = plant.getWindow().getDecorView();
		// The History tab's day chart fills in asynchronously; waiting for its Y values keeps the
		// peak checks below from reading an empty chart.
		LoggedIn.waitFor("the day chart's data", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Chart<?> chart = chartIn(page);
				return chart != null && chart.getData() != null && chart.getData().getYValCount() > 0;
			}
		});
		// The options' rows scroll sideways: "Feed-in power", past the screen's edge, comes on screen and takes a tap.
		View picker = (View) plant.findViewById(R.id.rgDate).getParent();
		TextView feedIn = LoggedIn.text(picker, "Feed-in power");
		// Asks the sideways scroller to bring the whole option into view; the assertion checks
		// that it is fully visible and within the page's width before it is tapped.
		feedIn.requestRectangleOnScreen(new Rect(0, 0, feedIn.getWidth(), feedIn.getHeight()), true);
		Rect shown = new Rect();
		assertTrue(feedIn.getGlobalVisibleRect(shown) && shown.width() == feedIn.getWidth() && shown.right <= page.getWidth());
		pick(picker, "Feed-in power");
		// Each pick is followed by a wait for the peak it should produce, so a late reply cannot
		// be mistaken for the next chart's data.
		chartPeak(page, 23.3f);
		// The month's self-consumption in percent: its best day (the 13th) at 44.13 %.
		// (Each chart is waited for: a reply that comes late would draw over the next.)
		pick(picker, "Month");
		chartPeak(page, 128.6f);
		pick(picker, "Self-consumption ratio");
		chartPeak(page, 44.13f);
		// The total holds the inverters' 125 MWh from before their frames (in the plant's first year), as the plant's total does.
		pick(picker, "Total");
		chartPeak(page, 35.08f);
		pick(picker, "Production");
		chartPeak(page, 125f);
		LoggedIn.clickText(plant, "Devices");
		LoggedIn.waitForText(plant, "INV25K0002");
		LoggedIn.waitForText(plant, "Warehouse west");
		LoggedIn.clickText(plant, "Info");
		LoggedIn.waitForText(plant, "3 Dock Lane, Springfield");
		LoggedIn.waitForText(plant, "(UTC+08:00) Beijing");
		LoggedIn.waitForText(plant, "50.00kWp");
		LoggedIn.click(plant.findViewById(R.id.btnMore));
		// The more button shows a PopupWindow rather than a dialog, so the test polls
		// Robolectric's latest popup until it is showing.
		LoggedIn.waitFor("the more menu", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				return pop != null && pop.isShowing();
			}
		});
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		GridView grid = (GridView) menu.findViewById(R.id.gvPop);
		List<String> items = new ArrayList<String>();
		// Each cell is built straight from the adapter and its texts are collected in order, so
		// the assertion checks both the items and their order.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			items.addAll(LoggedIn.textsOf(grid.getAdapter().getView(i, null, grid)));
		}
		assertEquals(Arrays.asList("Plant settings", "Add device", "Delete plant"), items);
		// The menu is dismissed with Cancel before the alert button is tapped.
		LoggedIn.click(menu.findViewById(R.id.tvCancel));
		LoggedIn.click(plant.findViewById(R.id.btnAlert));
		PlantAlertsActivity alerts = LoggedIn.next(plant, PlantAlertsActivity.class);
		LoggedIn.waitForText(alerts, "Grid overvoltage");
	}

	/** Taps the chart option or period that shows the text. */
	private static void pick(View picker, String text) {
		// LoggedIn.text returns the label's own view, which need not take taps; the loop climbs to
		// its first clickable ancestor and taps that.
		View view = LoggedIn.text(picker, text);
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		LoggedIn.click(view);
	}

	/** Waits until the shown chart's highest value is the given one. */
	private static void chartPeak(final View page, final float peak) throws Exception {
		LoggedIn.waitFor("a chart peaking at " + peak, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Chart<?> chart = chartIn(page);
				// Compares within 0.01 because the maximum is a float computed from the data; for
				// example, a Y max of 44.129997 still matches 44.13.
				return chart != null && chart.getData() != null && Math.abs(chart.getData().getYMax() - peak) < 0.01;
			}
		});
	}

	/**
	 * Searches the view tree depth-first for the first Chart that isShown, which requires it and
	 * every ancestor to be visible. Charts on hidden tabs are therefore skipped, and the chart on
	 * show is found after a switch. Returns null if there is none.
	 */
	private static Chart<?> chartIn(View view) {
		if (view instanceof Chart && view.isShown()) {
			return (Chart<?>) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Chart<?> found = chartIn(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Types the words into the search box and presses the keyboard's search key. */
	private static void search(TextView et, String words) {
		// Focus first, then the text, then the editor action the search box listens for; idling
		// the main looper runs whatever that action posted.
		et.requestFocus();
		et.setText(words);
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ShadowLooper.idleMainLooper();
	}

	/** Slides the row to the left as a finger does, uncovering the action behind it. */
	private static void slideOpen(View row) {
		// The drag runs along the row's vertical centre, from 10 px inside its right edge to 10 px
		// inside its left edge. It takes ten moves 10 ms apart and ends with the up at 110 ms. For
		// a row spanning 0..1080 the moves step by (1060/10) = 106 px, from 1070 down to 10.
		Rect r = new Rect();
		// Fails if the row is not on screen, because the touch coordinates come from its visible
		// rectangle.
		assertTrue(row.getGlobalVisibleRect(r));
		// Events go to the root, so the list and its parents see them in the same order as a real
		// touch and can take over the drag.
		View root = row.getRootView();
		long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, r.right - 10, r.exactCenterY(), 0));
		for (int step = 1; step <= 10; step++) {
			root.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
					r.right - 10 - step * (r.width() - 20) / 10f, r.exactCenterY(), 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, r.left + 10, r.exactCenterY(), 0));
		ShadowLooper.idleMainLooper();
	}
}
