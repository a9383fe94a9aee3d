package com.draradex.solarmanpro;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.draradex.solarmanpro.activity.CollectorDetailActivity;
import com.draradex.solarmanpro.activity.DeviceActivity;
import com.draradex.solarmanpro.activity.EditDeviceActivity;
import com.draradex.solarmanpro.activity.InverterAlertsActivity;
import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.activity.LoggerAlertsActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantAlertDetailActivity;
import com.draradex.solarmanpro.activity.PlantAlertsActivity;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.activity.SearchDeviceActivity;
import com.draradex.solarmanpro.activity.SingleEditTextActivity;
import com.draradex.solarmanpro.activity.WarningDetailActivity;
import com.draradex.solarmanpro.activity.WarningsActivity;
import com.draradex.solarmanpro.bean.BuildinAppBean;
import com.draradex.solarmanpro.db.UserDao;
import com.ginlong.pro.R;
import com.github.mikephil.charting.charts.BarChart;
import com.handmark.pulltorefresh.extras.viewpager.PullToRefreshViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.linearlistview.LinearListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;

import stub.backend.Backend;
import stub.backend.PlantData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of "devices and alarms", each from the launcher, logged in, against the backend stand-in:
 * the device lists and their search, an inverter's page, a logger's page, the alarms.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

	private Backend backend;

	@Before
	public void startBackend() throws Exception {
		System.setProperty("stub.backend.now", PlantData.today() + " 10:00:00");
		backend = Backend.start(new File(System.getProperty("backend.data", "stubs/stub/backend/data.json")));
		UserDao.getInStance().deleteAll();
	}

	@After
	public void stopBackend() {
		// the user store outlives the test's Application: leave a fresh install (a guest) behind
		UserDao.getInStance().deleteAll();
		backend.stop();
		System.clearProperty("stub.backend.now");
	}

	/** Job 1: Home "Devices" → both lists from the stand-in, paged; a logger search, kept in the history, → a found logger. */
	@Test
	public void deviceListsAndSearch() throws Exception {
		// Module id 2 is the Devices shortcut.
		DeviceActivity devices = LoggedIn.next(clickShortcut(LoggedIn.start(), 2), DeviceActivity.class);
		waitForText(devices, "INV10K0001");
		assertShown(devices, "Devices", "INV25K0002", "INV25K0003", "Springfield Rooftop", "Harbour Warehouse");

		PullToRefreshListView inverters = (PullToRefreshListView) devices.findViewById(R.id.lvDevice);
		pullUp(inverters);
		waitForToast("No more inverters");
		// After "No more inverters" the list still holds exactly the three inverters, with no
		// duplicate page.
		assertEquals(3, rows(inverters.getRefreshableView()));

		LoggedIn.click(devices.findViewById(R.id.rBtn2));
		waitForText(devices, "1709876543");
		assertShown(devices, "1701234567");

		LoggedIn.click(devices.findViewById(R.id.btnSearch));
		SearchDeviceActivity search = LoggedIn.next(devices, SearchDeviceActivity.class);
		TextView et = (TextView) search.findViewById(R.id.et);
		et.setText("warehouse");
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitForText(search, "Harbour Warehouse");
		// The search drops the logger that does not match, so only the warehouse's remains.
		assertNull(findText(search.getWindow().getDecorView(), "1701234567"));

		// the search is kept: a fresh search screen lists it
		LoggedIn.click(devices.findViewById(R.id.btnSearch));
		SearchDeviceActivity again = LoggedIn.next(devices, SearchDeviceActivity.class);
		// The previous search's text comes back as a row on a fresh search screen.
		clickRow(again, "warehouse");
		waitForText(again, "1709876543");
		clickRow(again, "1709876543");
		CollectorDetailActivity logger = LoggedIn.next(again, CollectorDetailActivity.class);
		waitForText(logger, "Warehouse logger");
	}

	/**
	 * Job 2: an inverter from the list → its page (values, history by day/week/month/year/total) → its
	 * alarms, its logger, its plant; rename through the "more" menu; delete from its plant's devices.
	 */
	@Test
	public void inverterPage() throws Exception {
		// General settings → temperature unit → Fahrenheit, as TempUnitSetActivity saves it
		com.draradex.commonutil.apputil.SharedPrefUtil.putInt(RuntimeEnvironment.getApplication(), com.draradex.solarmanpro.constant.SharedPreKey.TEMP_UNIT, 1);
		DeviceActivity devices = LoggedIn.next(clickShortcut(LoggedIn.start(), 2), DeviceActivity.class);
		waitForText(devices, "INV25K0003");
		clickRow(devices, "INV25K0003");
		final InverterDetailNewActivity page = LoggedIn.next(devices, InverterDetailNewActivity.class);
		waitForText(page, "INV25K0003");
		assertShown(page, "Warehouse west", "Sungrow", "Generation", "History");
		waitForText(page, "PV1");
		assertShown(page, "Inverter temperature", "Total DC input power", "Grid", "Temperature");
		clickText(page, "Temperature");
		assertShown(page, "℉");
		// No Celsius sign anywhere on the page shows the stored unit was applied everywhere.
		assertNull(AppStart.visibleTexts(page.getWindow().getDecorView()).toString(), findText(page.getWindow().getDecorView(), "℃"));

		clickText(page, "History");
		waitForLog("inverter/getInverterHistoryDay.json 1");
		waitForText(page, "kW");
		for (String period : new String[]{"Week", "Month", "Year", "Total"}) {
			clickText(page, period);
			waitForLog("inverter/getInverterHistory" + period + ".json 1");
		}
		ShadowLooper.idleMainLooper();
		assertShown(page, "Power", "Energy", "AC output power", "Day", "Week");
		clickText(page, "Energy");
		// The total's energy is waited for: a reply that comes late would replace the week's chart.
		LoggedIn.waitFor("the total's energy", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((TextView) page.findViewById(R.id.tvChartUnit)).getText().toString().endsWith("Wh");
			}
		});
		clickText(page, "Week");
		final ViewPager weeks = ((PullToRefreshViewPager) page.findViewById(R.id.view_pager)).getRefreshableView();
		// this week's days so far (the stand-in's frames run up to today), Monday first
		final Calendar monday = Calendar.getInstance();
		// Calendar counts Sunday as 1 through Saturday as 7; this maps Monday to 1 and Sunday to
		// 7. Wednesday (4): (4+5)%7+1 = 3; Sunday (1): 6%7+1 = 7.
		final int daysSoFar = (monday.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
		// Goes back daysSoFar-1 days to this week's Monday, e.g. 2 days back on a Wednesday.
		monday.add(Calendar.DATE, 1 - daysSoFar);
		LoggedIn.waitFor("the week's energy, one bar a day", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// One page holding a bar chart with one value per day so far; anything else means
				// the week's reply has not replaced the chart yet.
				return weeks.getChildCount() == 1 && weeks.getChildAt(0) instanceof BarChart
						&& ((BarChart) weeks.getChildAt(0)).getData().getYValCount() == daysSoFar;
			}
		});
		// the week's axis names its days, Monday first
		assertEquals(new SimpleDateFormat("MM/dd", Locale.US).format(monday.getTime()) + "\nMon",
				((BarChart) weeks.getChildAt(0)).getXAxis().getValues().get(0).getLabel());

		LoggedIn.click(page.findViewById(R.id.btnAlert));
		InverterAlertsActivity alerts = LoggedIn.next(page, InverterAlertsActivity.class);
		waitForText(alerts, "Grid overvoltage");

		more(page, "Logger");
		CollectorDetailActivity logger = LoggedIn.next(page, CollectorDetailActivity.class);
		waitForText(logger, "1709876543");
		more(page, "Plant");
		PlantMainActivity plant = LoggedIn.next(page, PlantMainActivity.class);
		waitForText(plant, "Harbour Warehouse");

		// rename: more → Edit → the name → a new one, saved on the stand-in and shown on the page
		more(page, "Edit");
		EditDeviceActivity edit = LoggedIn.next(page, EditDeviceActivity.class);
		assertShown(edit, "Warehouse west");
		LoggedIn.click(edit.findViewById(R.id.lyName));
		final SingleEditTextActivity name = LoggedIn.next(edit, SingleEditTextActivity.class);
		((TextView) name.findViewById(R.id.et_1)).setText("Warehouse west 2");
		LoggedIn.click(name.findViewById(R.id.tvFinish));
		LoggedIn.waitForFinish(name);
		assertEquals("Warehouse west 2", backend.state.find("inverters", "id", 3).getString("name"));
		LoggedIn.returnTo(edit, name);
		assertShown(edit, "Warehouse west 2");
		LoggedIn.click(edit.findViewById(R.id.btnBack));
		LoggedIn.returnTo(page, edit);
		waitForText(page, "Warehouse west 2");

		// delete: the plant's devices → the inverter → more → Delete, confirmed
		clickText(plant, "Devices");
		waitForText(plant, "INV25K0003");
		clickRow(plant, "INV25K0003");
		InverterDetailNewActivity inPlant = LoggedIn.next(plant, InverterDetailNewActivity.class);
		waitForText(inPlant, "Warehouse west 2");
		more(inPlant, "Delete");
		clickInDialog("Delete");
		waitForToast("Inverter deleted");
		assertTrue(inPlant.isFinishing());
		assertTrue(backend.state.find("inverters", "id", 3).getBooleanValue("recycled"));
	}

	/**
	 * Job 3: a logger from the list → its page (real-time values, its devices) → its alarms, its
	 * plant; delete through the "more" menu when opened from its plant.
	 */
	@Test
	public void loggerPage() throws Exception {
		DeviceActivity devices = LoggedIn.next(clickShortcut(LoggedIn.start(), 2), DeviceActivity.class);
		LoggedIn.click(devices.findViewById(R.id.rBtn2));
		waitForText(devices, "1709876543");
		clickRow(devices, "1709876543");
		CollectorDetailActivity page = LoggedIn.next(devices, CollectorDetailActivity.class);
		waitForText(page, "LSW3_15_FFFF_1.0.57");
		assertShown(page, "Warehouse logger", "1709876543", "Real-time", "Devices");

		clickText(page, "Devices");
		waitForText(page, "INV25K0002");
		assertShown(page, "Warehouse east", "INV25K0003", "Warehouse west");

		LoggedIn.click(page.findViewById(R.id.btnAlert));
		LoggerAlertsActivity alerts = LoggedIn.next(page, LoggerAlertsActivity.class);
		waitForText(alerts, "Data logger lost the router");

		more(page, "Plant");
		PlantMainActivity plant = LoggedIn.next(page, PlantMainActivity.class);
		waitForText(plant, "Harbour Warehouse");
		clickText(plant, "Devices");
		LoggedIn.click(plant.findViewById(R.id.rbtn_2));
		waitForText(plant, "Warehouse logger");
		clickRow(plant, "Warehouse logger");
		CollectorDetailActivity inPlant = LoggedIn.next(plant, CollectorDetailActivity.class);
		waitForText(inPlant, "LSW3_15_FFFF_1.0.57");
		more(inPlant, "Delete");
		clickInDialog("Delete");
		LoggedIn.waitForFinish(inPlant);
		assertTrue(backend.state.find("collectors", "sn", "1709876543").getBooleanValue("recycled"));
		// Deleting the logger also recycles inverter 2, listed among the logger's devices.
		assertTrue(backend.state.find("inverters", "id", 2).getBooleanValue("recycled"));
	}

	/**
	 * Job 4: Home "Alarms" → the company's alarms, a search → an alarm's detail → its plant → the
	 * plant's alarms → a listed alarm's detail; a logger without alarms shows the empty list.
	 */
	@Test
	public void alarms() throws Exception {
		MainActivity main = LoggedIn.start();
		WarningsActivity warnings = LoggedIn.next(clickShortcut(main, 3), WarningsActivity.class);
		waitForText(warnings, "Grid overvoltage");
		assertShown(warnings, "Data logger lost the router", "Insulation resistance low", "F07", "Harbour Warehouse");
		// a search after a pull-up for more starts again from the first page
		final PullToRefreshListView warningList = (PullToRefreshListView) warnings.findViewById(R.id.lvWarning);
		pullUp(warningList);
		// Waiting for the pull-up to end keeps its late page from landing on top of the search
		// result.
		LoggedIn.waitFor("the next page", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !warningList.isRefreshing();
			}
		});

		LoggedIn.click(warnings.findViewById(R.id.btnSearch));
		((TextView) warnings.findViewById(R.id.etSearch)).setText("insulation");
		LoggedIn.click(warnings.findViewById(R.id.btnSearch));
		waitForLog("alarm/searchWarningList.json 1");
		// The unfiltered row vanishing shows the search's reply replaced the list rather than
		// adding to it.
		LoggedIn.waitFor("the search result", gone(warnings, "Grid overvoltage"));
		assertShown(warnings, "Insulation resistance low");
		((TextView) warnings.findViewById(R.id.etSearch)).setText("");
		LoggedIn.click(warnings.findViewById(R.id.btnSearch));
		// An empty search brings the full list back.
		waitForText(warnings, "Grid overvoltage");

		clickRow(warnings, "Grid overvoltage");
		WarningDetailActivity detail = LoggedIn.next(warnings, WarningDetailActivity.class);
		waitForText(detail, "Check the grid voltage");
		assertShown(detail, "F07", "Harbour Warehouse", "INV25K0003");
		LoggedIn.click(detail.findViewById(R.id.lyDevice));
		InverterDetailNewActivity inverter = LoggedIn.next(detail, InverterDetailNewActivity.class);
		waitForText(inverter, "INV25K0003");

		LoggedIn.click(detail.findViewById(R.id.lyStation));
		PlantMainActivity plant = LoggedIn.next(detail, PlantMainActivity.class);
		waitForText(plant, "Harbour Warehouse");
		LoggedIn.click(plant.findViewById(R.id.btnAlert));
		PlantAlertsActivity plantAlerts = LoggedIn.next(plant, PlantAlertsActivity.class);
		waitForText(plantAlerts, "Data logger lost the router");
		assertShown(plantAlerts, "Alarms");
		clickRow(plantAlerts, "Data logger lost the router");
		PlantAlertDetailActivity alertDetail = LoggedIn.next(plantAlerts, PlantAlertDetailActivity.class);
		assertShown(alertDetail, "Check the Wi-Fi router", "L02", "Harbour Warehouse", "Data logger 1709876543");
		TextView level = (TextView) alertDetail.findViewById(R.id.tvLevel);
		// The level badge's text colour must differ from its background colour, or the level would
		// be unreadable.
		assertNotEquals(((GradientDrawable) level.getBackground()).getColor().getDefaultColor(), level.getCurrentTextColor());
		LoggedIn.clickText(plantAlerts, "Back");
		// "Back" on the plant's alarms finishes that screen.
		assertTrue(plantAlerts.isFinishing());

		DeviceActivity devices = LoggedIn.next(clickShortcut(main, 2), DeviceActivity.class);
		LoggedIn.click(devices.findViewById(R.id.rBtn2));
		waitForText(devices, "1701234567");
		clickRow(devices, "1701234567");
		CollectorDetailActivity logger = LoggedIn.next(devices, CollectorDetailActivity.class);
		LoggedIn.click(logger.findViewById(R.id.btnAlert));
		LoggerAlertsActivity none = LoggedIn.next(logger, LoggerAlertsActivity.class);
		waitForLog("alarm/getLoggerAlarmList.json 1");
		ListView list = ((PullToRefreshListView) none.findViewById(R.id.lv)).getRefreshableView();
		LoggedIn.waitFor("the empty view", shown(list.getEmptyView()));
		// Zero items, header and footer rows aside, behind the shown empty view.
		assertEquals(0, rows(list));
	}

	// ------------------------------------------------------------------ helpers

	/** Taps the Home shortcut of the module id (2 devices, 3 alarms). */
	private static Activity clickShortcut(Activity main, int appId) {
		// The shortcut is found by its BuildinAppBean tag's module id, not by its label.
		ImageButton button = shortcut(main.getWindow().getDecorView(), appId);
		assertNotNull("no shortcut " + appId, button);
		LoggedIn.click(button);
		// Runs what the tap posted, so the next screen's start is recorded.
		ShadowLooper.idleMainLooper();
		return main;
	}

	private static ImageButton shortcut(View view, int appId) {
		if (view instanceof ImageButton && view.getTag() instanceof BuildinAppBean && ((BuildinAppBean) view.getTag()).getAppId() == appId) {
			return (ImageButton) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ImageButton found = shortcut(((ViewGroup) view).getChildAt(i), appId);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The number of the list's items (without its header and footer rows). */
	private static int rows(ListView list) {
		// When a list has headers or footers, its adapter counts them too, e.g. 5 with one header
		// and one footer gives 3 items.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Taps the row of the list on the screen that shows the text. */
	private static void clickRow(Activity activity, String text) {
		View row = findText(activity.getWindow().getDecorView(), text);
		assertNotNull("no row " + text, row);
		// Climbs to the view whose parent is the list, the row itself; a tap on the inner text
		// would not reach the item listener. Text outside any list ends the climb in a cast
		// failure at the window root.
		while (!(row.getParent() instanceof AdapterView) && !(row.getParent() instanceof LinearListView)) {
			row = (View) row.getParent();
		}
		LoggedIn.click(row);
	}

	/** Taps the button with the text in a dialog on the screen (a loading dialog may have opened after it). */
	private static void clickInDialog(String text) {
		View button = null;
		// Of several showing dialogs with the text, the last one listed wins.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && findExact(dialog.getWindow().getDecorView(), text) != null) {
				button = findExact(dialog.getWindow().getDecorView(), text);
			}
		}
		assertNotNull("no \"" + text + "\" in a dialog", button);
		LoggedIn.click(button);
		ShadowLooper.idleMainLooper();
	}

	/** Taps the shown view with the text (or the clickable view around it). */
	private static void clickText(Activity activity, String text) {
		View view = findExact(activity.getWindow().getDecorView(), text);
		assertNotNull("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + AppStart.visibleTexts(activity.getWindow().getDecorView()), view);
		// Climbs to the nearest clickable ancestor; with none, the topmost view is tapped.
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		LoggedIn.click(view);
		ShadowLooper.idleMainLooper();
	}

	/** Opens the page's "more" menu and taps its entry. */
	private static void more(Activity page, String entry) {
		LoggedIn.click(page.findViewById(R.id.btnMore));
		ShadowLooper.idleMainLooper();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull("no menu", pop);
		assertTrue(pop.isShowing());
		View item = findExact(pop.getContentView(), entry);
		assertNotNull("no menu entry " + entry, item);
		// Menu entries are tapped as the list's rows, like clickRow.
		while (!(item.getParent() instanceof AdapterView)) {
			item = (View) item.getParent();
		}
		LoggedIn.click(item);
		// A tapped entry must also close the menu.
		assertTrue(!pop.isShowing());
	}

	private static Callable<Boolean> gone(final Activity activity, final String text) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return findText(activity.getWindow().getDecorView(), text) == null;
			}
		};
	}

	private static Callable<Boolean> shown(final View view) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return view != null && view.isShown();
			}
		};
	}

	/** Pulls the list up past its end, as a user asks for the next page. */
	private static void pullUp(PullToRefreshListView list) {
		// Pulling from the end asks for the next page; the other mode would reload from the top.
		list.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
		list.setRefreshing();
		ShadowLooper.idleMainLooper();
	}

	private void waitForLog(final String line) throws Exception {
		LoggedIn.waitFor(line, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return backend.log.toString().contains(line);
			}
		});
	}

	private static void waitForToast(final String text) throws Exception {
		LoggedIn.waitFor("a toast \"" + text + "\"", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Toast toast = ShadowToast.getLatestToast();
				// Only toasts with the app's own view and its textView1 are read; a plain toast
				// never matches.
				return toast != null && toast.getView() != null
						&& ((TextView) toast.getView().findViewById(R.id.textView1)).getText().toString().contains(text);
			}
		});
	}

	private static void waitForText(final Activity activity, final String text) throws Exception {
		LoggedIn.waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return findText(activity.getWindow().getDecorView(), text) != null;
			}
		});
	}

	private static void assertShown(Activity activity, String... texts) {
		View root = activity.getWindow().getDecorView();
		for (String text : texts) {
			assertNotNull("\"" + text + "\" not shown on " + activity.getClass().getSimpleName() + ": " + AppStart.visibleTexts(root),
					findText(root, text));
		}
	}

	/**
	 * The shown TextView whose text is or contains the given one; where a shown list has a row that shows it
	 * scrolled off the screen, the list is scrolled to that row first, as a finger would.
	 */
	static TextView findText(View view, String text) {
		TextView found = findLaidOut(view, text);
		// Scrolls only when nothing laid out shows the text, then searches once more; if no list
		// row holds it, the result stays null.
		return found != null || !scrollTo(view, text) ? found : findLaidOut(view, text);
	}

	/** Scrolls the first shown list under the view whose adapter has a row with the text to that row. */
	private static boolean scrollTo(View view, String text) {
		// Hidden lists are never scrolled.
		if (view == null || !view.isShown()) {
			return false;
		}
		if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
			AbsListView list = (AbsListView) view;
			for (int position = 0; position < list.getAdapter().getCount(); position++) {
				// Each row is built fresh from the adapter, so rows not laid out on screen are
				// read too.
				for (String shown : LoggedIn.textsOf(list.getAdapter().getView(position, null, list))) {
					if (shown.contains(text)) {
						list.setSelection(position);
						// Lets the list lay out the selected row before it is searched again.
						shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
						return true;
					}
				}
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (scrollTo(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The shown TextView, laid out under the view, whose text is or contains the given one. */
	private static TextView findLaidOut(View view, String text) {
		if (view == null || !view.isShown()) {
			return null;
		}
		// Matches on contains, so a row showing more than the text is found as well.
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = findLaidOut(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The shown TextView whose text is exactly the given one. */
	static TextView findExact(View view, String text) {
		if (view == null || !view.isShown()) {
			return null;
		}
		// Matches on equals, so "Delete" does not pick up a longer label that contains it.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = findExact(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
