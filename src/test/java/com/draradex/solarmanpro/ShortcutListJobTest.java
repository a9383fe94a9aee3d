package com.draradex.solarmanpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.solarmanpro.activity.AppListActivity;
import com.draradex.solarmanpro.activity.CtrlDeviceListActivity;
import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.OrderHomePageActivity;
import com.draradex.solarmanpro.bean.BuildinAppBean;
import com.draradex.solarmanpro.db.AppInfoDao;
import com.draradex.solarmanpro.db.UserDao;
import com.ginlong.pro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stub.backend.Backend;

import static com.draradex.solarmanpro.LoggedIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "edit the Home shortcuts" as a guest: Home → "All" → AppListActivity → Edit, remove
 * "Wi-Fi config", add "Work orders" and "Local control" → Done → back; Home shows the new set, and
 * since a guest may not open those two modules (InnerAppHelper.isSupportTouristModel), a tap on
 * either opens LoginActivity; the next launch shows the same set. A logged-in user's taps open the modules' first screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutListJobTest {

	/**
	 * The two arrays run in parallel: slot i's label is SHORTCUT_TEXTS[i] and its button is
	 * SHORTCUT_BUTTONS[i], so both must keep the same order and length (eight slots).
	 */
	private static final int[] SHORTCUT_BUTTONS = {R.id.ibtn1, R.id.ibtn2, R.id.ibtn3, R.id.ibtn4,
			R.id.ibtn5, R.id.ibtn6, R.id.ibtn7, R.id.ibtn8};
	private static final int[] SHORTCUT_TEXTS = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4,
			R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8};

	private Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = Backend.start(new File(System.getProperty("backend.data", "stubs/stub/backend/data.json")));
		// UserDao is a static singleton that outlives one test's Application: start as a fresh install, a guest.
		UserDao.getInStance().deleteAll();
		// The shortcut choice is stored, so each test clears it and starts from the default set
		// that Home shows before any edit.
		AppInfoDao.getInStance().deleteAll();
		// ARouter must be bound to this test's Application before any screen routes through it.
		restartRouter();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	@Test
	public void guestEditsTheShortcutsAndIsSentToLogIn() {
		MainActivity main = (MainActivity) AppStart.launch();
		AppListActivity list = openAppList(main);

		tap(list.findViewById(R.id.tvEdit));
		// In edit mode the button reads "Done", and taps on cells add or remove apps instead of
		// opening them.
		assertEquals("Done", ((TextView) list.findViewById(R.id.tvEdit)).getText().toString());
		// Tapping an app in the added grid removes it.
		tapApp((GridView) list.findViewById(R.id.gvAdded), "Wi-Fi config");
		tapApp((GridView) list.findViewById(R.id.gvAll), "Work orders");
		tapApp((GridView) list.findViewById(R.id.gvAll), "Local control");
		// Apps added from the full grid go to the end of the added list, in the order they were
		// tapped.
		assertEquals(Arrays.asList("Plants", "Devices", "Alarms", "Scan logger", "Work orders", "Local control"),
				names((GridView) list.findViewById(R.id.gvAdded)));
		backToHome(main, list);

		// Home now names each shortcut as the list does.
		assertEquals(Arrays.asList("Plants", "Devices", "Alarms", "Scan logger", "Work orders", "Local control", "All"),
				shortcutTexts(main));
		for (String module : new String[] {"Work orders", "Local control"}) {
			tap(shortcut(main, module));
			// getNextStartedActivity takes the intent off the queue, so each loop pass sees only
			// its own tap's intent.
			Intent next = shadowOf(main).getNextStartedActivity();
			assertNotNull(module + " opens nothing", next);
			assertEquals(module, LoginActivity.class.getName(), next.getComponent().getClassName());
		}
		// The choice is kept: the next launch shows it again.
		assertEquals(shortcutTexts(main), shortcutTexts(AppStart.launch()));
	}

	@Test
	public void loggedInUserOpensTheNewShortcuts() throws Exception {
		MainActivity main = LoggedIn.start();
		AppListActivity list = openAppList(main);
		tap(list.findViewById(R.id.tvEdit));
		tapApp((GridView) list.findViewById(R.id.gvAll), "Work orders");
		tapApp((GridView) list.findViewById(R.id.gvAll), "Local control");
		backToHome(main, list);

		tap(shortcut(main, "Work orders"));
		Intent orders = shadowOf(main).getNextStartedActivity();
		assertNotNull("Work orders opens nothing", orders);
		assertEquals(OrderHomePageActivity.class.getName(), orders.getComponent().getClassName());
		// setup() runs the screen up to resumed; a screen that refuses the user would be finishing
		// by then.
		assertFalse(Robolectric.buildActivity(OrderHomePageActivity.class, orders).setup().get().isFinishing());

		tap(shortcut(main, "Local control"));
		Intent ctrl = shadowOf(main).getNextStartedActivity();
		assertNotNull("Local control opens nothing", ctrl);
		assertEquals(CtrlDeviceListActivity.class.getName(), ctrl.getComponent().getClassName());
		assertFalse(Robolectric.buildActivity(CtrlDeviceListActivity.class, ctrl).setup().get().isFinishing());
	}

	/** From the launcher: Mine tab → LoginActivity → the stand-in's installer logs in → the new MainActivity. */
	/**
	 * ARouter keeps the Application it was first initialised with in static fields, and one JVM
	 * runs several tests, each with its own Application (on a device each start is a new process).
	 * Destroying and initialising it again binds it to this test's Application.
	 */
	static void restartRouter() {
		// Destroy comes before init so that init binds ARouter to the Application of the running
		// test.
		ARouter.getInstance().destroy();
		ARouter.init(RuntimeEnvironment.getApplication());
	}

	/** Taps Home's "All" shortcut and follows the intent it starts to AppListActivity. */
	static AppListActivity openAppList(MainActivity main) {
		tap(shortcut(main, "All"));
		// This takes the plain started-activity record; the for-result record stays queued for
		// backToHome.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertNotNull("All opens nothing", intent);
		assertEquals(AppListActivity.class.getName(), intent.getComponent().getClassName());
		// The activity is built from the intent itself so that its extras reach AppListActivity.
		AppListActivity list = Robolectric.buildActivity(AppListActivity.class, intent).setup().get();
		// This runs the work the list posts while it starts, so both grids are filled before the
		// caller reads them.
		ShadowLooper.idleMainLooper();
		return list;
	}

	/** Done, then back: the list closes and hands its result to Home, as Android does. */
	static void backToHome(MainActivity main, AppListActivity list) {
		// The first tap leaves edit mode ("Done"), and only then is back pressed.
		tap(list.findViewById(R.id.tvEdit));
		tap(list.findViewById(R.id.btnBack));
		assertTrue(list.isFinishing());
		// receiveResult finds the request code through the intent it was started with, so the
		// for-result record of the "All" tap is taken here.
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		// This lets Home apply the result, so its slots show the new set before the caller reads
		// them.
		ShadowLooper.idleMainLooper();
	}

	/** Scrolls the grid to the cell that shows the app's name, as a user would, and taps it. */
	static void tapApp(GridView grid, String name) {
		// Positions run over the adapter, not over the views: a grid has children only for its
		// visible cells.
		for (int position = 0; position < grid.getCount(); position++) {
			if (name.equals(((BuildinAppBean) grid.getItemAtPosition(position)).getValue())) {
				grid.setSelection(position);
				// The scroll takes effect on the main looper; 100 ms lets the grid lay out the
				// selected cell.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				// Child indexes count from the first visible cell: with position 9 and first
				// visible 4, the cell is child 5.
				View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
				assertNotNull(name + " not shown", cell);
				// This checks that the cell on screen shows the same app as the adapter item, so
				// the tap lands on the intended cell.
				assertEquals(name, ((TextView) cell.findViewById(R.id.tvName)).getText().toString());
				tap(cell);
				return;
			}
		}
		// No item matched: the error lists the texts the grid shows.
		throw new AssertionError("no app " + name + " in " + AppStart.visibleTexts(grid));
	}

	static List<String> names(GridView grid) {
		java.util.ArrayList<String> names = new java.util.ArrayList<String>();
		for (int position = 0; position < grid.getCount(); position++) {
			// This covers every adapter item in adapter order, including items not scrolled into
			// view.
			names.add(((BuildinAppBean) grid.getItemAtPosition(position)).getValue());
		}
		return names;
	}

	/** The labels of Home's shown shortcuts, in slot order. */
	static List<String> shortcutTexts(Activity main) {
		java.util.ArrayList<String> texts = new java.util.ArrayList<String>();
		for (int i = 0; i < SHORTCUT_TEXTS.length; i++) {
			TextView tv = (TextView) main.findViewById(SHORTCUT_TEXTS[i]);
			// isShown is false when the view or any parent is hidden, so unused slots are skipped.
			if (tv.isShown()) {
				texts.add(tv.getText().toString());
			}
		}
		return texts;
	}

	/** The shortcut button of Home whose label shows the text. */
	static View shortcut(Activity main, String label) {
		for (int i = 0; i < SHORTCUT_TEXTS.length; i++) {
			TextView tv = (TextView) main.findViewById(SHORTCUT_TEXTS[i]);
			// getText may return a Spanned, so the label is compared as a CharSequence. The first
			// shown slot with that label wins.
			if (tv.isShown() && label.contentEquals(tv.getText())) {
				View button = main.findViewById(SHORTCUT_BUTTONS[i]);
				// A shown label alone is not enough: its button must be visible too, or the tap
				// would reach nothing.
				assertEquals(View.VISIBLE, button.getVisibility());
				return button;
			}
		}
		throw new AssertionError("no shortcut " + label + " on Home: " + shortcutTexts(main));
	}
}
