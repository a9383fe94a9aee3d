/*
 * Walks a guest through reaching the Bluetooth module under Robolectric, against a local backend
 * started from a JSON data file before the test and stopped after it. Emptying the user store
 * leaves no logged-in user, so the app starts as a guest. The test adds "Bluetooth debugging" from
 * the app list in edit mode and checks the Home shortcut order. It then taps the new shortcut,
 * builds the screen the captured intent names, and checks its uid and its one link.
 */
package com.draradex.solarmanpro;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.GridView;
import android.widget.TextView;

import com.draradex.component.bluetooth.activity.BluetoothConnectFailedActivity;
import com.draradex.component.bluetooth.activity.BluetoothScanAndConnectActivity;
import com.draradex.solarmanpro.activity.AppListActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.ginlong.pro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

import stub.backend.Backend;

import static com.draradex.solarmanpro.ShortcutListJobTest.backToHome;
import static com.draradex.solarmanpro.ShortcutListJobTest.openAppList;
import static com.draradex.solarmanpro.ShortcutListJobTest.shortcut;
import static com.draradex.solarmanpro.ShortcutListJobTest.shortcutTexts;
import static com.draradex.solarmanpro.LoggedIn.tap;
import static com.draradex.solarmanpro.ShortcutListJobTest.tapApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "reach the Bluetooth module" as a guest, who may open it (InnerAppHelper.isSupportTouristModel):
 * Home → "All" → add "Bluetooth debugging" → its Home shortcut opens BluetoothScanAndConnectActivity
 * by ARouter path, with the guest's uid -1 injected; its "more devices" link opens the help screen
 * by path too.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothShortcutJobTest {

	private Backend backend;

	@Before
	public void startBackend() throws Exception {
		// The "backend.data" system property, when set, replaces the default data file.
		backend = Backend.start(new File(System.getProperty("backend.data", "stubs/stub/backend/data.json")));
		UserDao.getInStance().deleteAll();
		ShortcutListJobTest.restartRouter();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	@Test
	public void guestOpensBluetoothFromItsNewShortcut() {
		MainActivity main = (MainActivity) AppStart.launch();
		AppListActivity list = openAppList(main);
		tap(list.findViewById(R.id.tvEdit));
		tapApp((GridView) list.findViewById(R.id.gvAll), "Bluetooth debugging");
		backToHome(main, list);
		// The newly added shortcut is expected just before "All", after the five earlier ones.
		assertEquals(Arrays.asList("Plants", "Devices", "Alarms", "Scan logger", "Wi-Fi config", "Bluetooth debugging", "All"),
				shortcutTexts(main));

		tap(shortcut(main, "Bluetooth debugging"));
		// Returns null when the tap started nothing, hence the assertion that follows.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertNotNull("the Bluetooth shortcut opens nothing", intent);
		assertEquals(BluetoothScanAndConnectActivity.class.getName(), intent.getComponent().getClassName());
		// The default of 0 tells a missing extra apart from the guest's -1.
		assertEquals(-1L, intent.getLongExtra("uid", 0));

		// Passing the captured intent gives the screen the same extras the shortcut sent.
		BluetoothScanAndConnectActivity scan = Robolectric.buildActivity(BluetoothScanAndConnectActivity.class, intent)
				.setup().get();
		// Runs pending main-looper tasks before the field is read.
		ShadowLooper.idleMainLooper();
		// ARouter.inject ran the screen's $$ARouter$$Autowired: the guest's uid is in the field.
		assertEquals(-1L, ((Long) ReflectionHelpers.getField(scan, "uid")).longValue());

		TextView tvNoData = (TextView) scan.findViewById(R.id.tvNoData);
		// The text must be Spanned for the cast; the spans are searched over its whole length.
		ClickableSpan[] links = ((Spanned) tvNoData.getText()).getSpans(0, tvNoData.length(), ClickableSpan.class);
		assertEquals(1, links.length);
		// Calls the span's handler directly, as a tap on the link would.
		links[0].onClick(tvNoData);
		ShadowLooper.idleMainLooper();
		Intent help = shadowOf(scan).getNextStartedActivity();
		assertNotNull("the link opens nothing", help);
		assertEquals(BluetoothConnectFailedActivity.class.getName(), help.getComponent().getClassName());
		// Building the help screen from its intent checks that it sets up without throwing.
		Robolectric.buildActivity(BluetoothConnectFailedActivity.class, help).setup();
	}
}
