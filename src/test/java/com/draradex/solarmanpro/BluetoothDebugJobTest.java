package com.draradex.solarmanpro;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draradex.component.bluetooth.activity.BluetoothDeviceConnectErrorActivity;
import com.draradex.component.bluetooth.activity.BluetoothMasterControlActivity;
import com.draradex.component.bluetooth.activity.BluetoothScanAndConnectActivity;
import com.draradex.component.bluetooth.constant.Constant;
import com.draradex.solarmanpro.activity.AppListActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.db.AppInfoDao;
import com.draradex.solarmanpro.db.UserDao;
import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.backend.Backend;
import stub.bluetooth.LoggerPeer;
import stub.logger.DataLogger;

import static com.draradex.solarmanpro.ShortcutListJobTest.backToHome;
import static com.draradex.solarmanpro.ShortcutListJobTest.openAppList;
import static com.draradex.solarmanpro.ShortcutListJobTest.shortcut;
import static com.draradex.solarmanpro.LoggedIn.tap;
import static com.draradex.solarmanpro.ShortcutListJobTest.tapApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "debug a logger over Bluetooth" as a guest: Home's "Bluetooth debugging" shortcut → the scan
 * screen finds the logger (Robolectric's Bluetooth shadows are the host: the logger is a device in
 * range named by its SN, that accepts pairing) → bond, connect on the serial-port profile → the
 * control screen, where the stand-in peer on the socket's streams answers each AT command from its
 * state: read queries, a setting with the command password, a custom command with the custom
 * password, an inverter command passed through to the inverter behind it, the troubleshooting
 * screen; leaving uploads the command history to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothDebugJobTest {

	private static final String SN = "2712345678";

	private Backend backend;
	private LoggerPeer peer;
	private BluetoothDevice logger;

	@Before
	public void start() throws Exception {
		backend = Backend.start(new File(System.getProperty("backend.data", "stubs/stub/backend/data.json")));
		UserDao.getInStance().deleteAll();
		// Home's kept shortcuts outlive a test too: each test adds "Bluetooth debugging" to the defaults.
		AppInfoDao.getInStance().deleteAll();
		ShortcutListJobTest.restartRouter();
		// The user has let the app scan; Bluetooth is on; the logger is in range, named by its SN, and
		// accepts pairing. Its serial-port socket (the shadows hand out one socket) is the peer's.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		logger = adapter.getRemoteDevice("98:D3:31:FC:1A:2B");
		shadowOf(logger).setName(SN);
		shadowOf(logger).setCreatedBond(true);
		BluetoothSocket socket = logger.createRfcommSocketToServiceRecord(Constant.sppUUID);
		// behind it, an inverter at Modbus address 1 whose register 11 holds 5
		peer = new LoggerPeer(SN).bus(new DataLogger(SN, "98D331FC1A2B").setRegister(1, 11, 5)).attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
	}

	@After
	public void stop() {
		peer.stop();
		backend.stop();
	}

	@Test
	public void connectsAndReadsTheLoggersState() throws Exception {
		BluetoothMasterControlActivity master = connect();
		assertShows(run(master, "Signal strength"), "-66dBm");
		assertShows(run(master, "SIM card ICCID"), peer.iccid());
		// the sensor code's brand comes from the backend stand-in (0x1a: "Irradiance sensor")
		assertShows(run(master, "Inverter model"), "Irradiance sensor");
		assertShows(run(master, "Main server"), peer.mainServer()[3]);
		assertShows(run(master, "Spare server"), peer.spareServer()[2]);
		tap(master.findViewById(R.id.tvMore));
		assertShows(run(master, "Maximum connections"), "" + peer.maxConnections());
		assertShows(run(master, "Serial baud rate"), "" + peer.baud());
		assertShows(run(master, "Network operator"), peer.operator());
		assertShows(run(master, "Logger firmware version"), peer.version());
		assertShows(run(master, "Module firmware version"), peer.moduleVersion());

		// Troubleshooting: "Check the logger" comes back and reads the logger's status.
		tap(master.findViewById(R.id.tvError));
		Intent intent = shadowOf(master).getNextStartedActivityForResult().intent;
		assertEquals(BluetoothDeviceConnectErrorActivity.class.getName(), intent.getComponent().getClassName());
		BluetoothDeviceConnectErrorActivity help = Robolectric.buildActivity(BluetoothDeviceConnectErrorActivity.class, intent)
				.setup().get();
		int rows = count(messages(master));
		tap(help.findViewById(R.id.tvGoCheck1));
		assertTrue(help.isFinishing());
		shadowOf(master).receiveResult(intent, shadowOf(help).getResultCode(), shadowOf(help).getResultIntent());
		assertShows(waitForReply(master, rows), "The logger reports status 0: normal");
		assertEquals("AT+SIMINFO", last(peer.commands()));
	}

	@Test
	public void setsTheBaudRateWithTheCommandPassword() throws Exception {
		BluetoothMasterControlActivity master = connect();
		tap(master.findViewById(R.id.rBtn2));
		tap(tag(master, "Set baud rate"));
		DialogFragment dialog = (DialogFragment) master.getSupportFragmentManager().findFragmentByTag("SetCommandPasswordDialog");
		assertNotNull("no password dialog", dialog);
		final TextView password = (TextView) dialog.getView().findViewById(R.id.etPassword);

		// A wrong password: the backend stand-in refuses it, the field is cleared and nothing is sent.
		password.setText("1111");
		tap(dialog.getView().findViewById(R.id.btnPositive));
		waitFor(new Condition() {
			public boolean holds() {
				return password.getText().length() == 0;
			}
		});
		assertEquals("Wrong password", toastText());
		assertEquals(View.GONE, master.findViewById(R.id.lySetBaud).getVisibility());
		assertTrue(peer.commands().isEmpty());
		assertEquals(9600, peer.baud());

		password.setText("set1234");
		tap(dialog.getView().findViewById(R.id.btnPositive));
		final View bauds = master.findViewById(R.id.lySetBaud);
		waitFor(new Condition() {
			public boolean holds() {
				return bauds.isShown();
			}
		});
		ListView list = (ListView) master.findViewById(R.id.lvBaud);
		int rows = count(messages(master));
		list.setSelection(LoggerPeer.BAUDS.indexOf(19200));
		idle();
		View row = rowShowing(list, "19200");
		tap(row);
		assertShows(waitForReply(master, rows), "Set successfully");
		assertEquals("AT+UART=19200", last(peer.commands()));
		assertEquals(19200, peer.baud());

		tap(master.findViewById(R.id.rBtn1));
		tap(master.findViewById(R.id.tvMore));
		assertShows(run(master, "Serial baud rate"), "19200");
	}

	@Test
	public void sendsACustomCommandAndUploadsTheHistory() throws Exception {
		BluetoothMasterControlActivity master = connect();
		tap(master.findViewById(R.id.rBtn3));
		((TextView) master.findViewById(R.id.etCommand)).setText("AT+VER");
		int rows = count(messages(master));
		tap(master.findViewById(R.id.tvNext));
		DialogFragment dialog = (DialogFragment) master.getSupportFragmentManager().findFragmentByTag("CustomCommandPasswordDialog");
		assertNotNull("no password dialog", dialog);
		((TextView) dialog.getView().findViewById(R.id.etPassword)).setText("cust1234");
		tap(dialog.getView().findViewById(R.id.btnPositive));
		assertShows(waitForReply(master, rows), "+ok=" + peer.version());
		assertEquals("AT+VER", last(peer.commands()));

		// An inverter command (302, hex bytes) passes through to the inverter: read register 11.
		tap(master.findViewById(R.id.lyPop));
		ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvType);
		tap(rowShowing(types, "Inverter command"));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
		((TextView) master.findViewById(R.id.etCommand)).setText("0103000b0001f5c8");
		rows = count(messages(master));
		tap(master.findViewById(R.id.tvNext));
		assertShows(waitForReply(master, rows), "01 03 02 00 05 78 47");

		// Leaving the screen (and confirming) uploads the history to the backend stand-in.
		tap(master.findViewById(R.id.btnBack));
		Dialog confirm = ShadowDialog.getLatestDialog();
		tap(confirm.findViewById(R.id.btnPositive));
		waitFor(new Condition() {
			public boolean holds() {
				return backend.state.list("bleCommandHistory").size() > 0;
			}
		});
		JSONObject record = backend.state.find("bleCommandHistory", "sendData", "AT+VER");
		assertNotNull(backend.state.list("bleCommandHistory").toString(), record);
		assertEquals(SN, record.getString("dataloggerSn"));
		assertEquals("-1", record.getString("uid"));
		assertEquals("+ok=" + peer.version() + "\r\n", record.getString("receiveData"));
		assertTrue(master.isFinishing());
	}

	@Test
	public void aFailedConnectTipOutlivesTheScreensRecreation() throws Exception {
		// the logger declines pairing: after the retries the tip names it
		shadowOf(logger).setCreatedBond(false);
		final ActivityController<BluetoothScanAndConnectActivity> scan = tapLogger();
		waitFor(new Condition() {
			public boolean holds() {
				return scan.get().getSupportFragmentManager().findFragmentByTag("FragmentDialog") != null;
			}
		});
		scan.recreate();
		idle();
		DialogFragment tip = (DialogFragment) scan.get().getSupportFragmentManager().findFragmentByTag("FragmentDialog");
		assertNotNull("the tip is gone after the recreation", tip);
		assertShows(AppStart.visibleTexts(tip.getView()), "Could not connect to logger " + SN + ".");
	}

	/**
	 * From the launcher: Home → "All" → add "Bluetooth debugging" → its shortcut → the scan screen;
	 * discovery finds the logger, a tap on its row bonds and connects, and the control screen
	 * opens; once the app has greeted the logger it is returned.
	 */
	private BluetoothMasterControlActivity connect() throws Exception {
		tapLogger();
		waitFor(new Condition() {
			public boolean holds() {
				Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
				return next != null && next.getComponent().getClassName().equals(BluetoothMasterControlActivity.class.getName());
			}
		});
		assertEquals(BluetoothDevice.BOND_BONDED, logger.getBondState());
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SN, next.getStringExtra("loggerSn"));
		assertEquals(-1L, next.getLongExtra("uid", 0));
		BluetoothMasterControlActivity master = Robolectric.buildActivity(BluetoothMasterControlActivity.class, next)
				.setup().get();
		assertShows(AppStart.visibleTexts(master.getWindow().getDecorView()), "Logger SN: " + SN);
		waitFor(new Condition() {
			public boolean holds() {
				return peer.isGreeted();
			}
		});
		return master;
	}

	/** From the launcher to the scan screen, where discovery finds the logger and its row is tapped. */
	private ActivityController<BluetoothScanAndConnectActivity> tapLogger() throws Exception {
		MainActivity main = (MainActivity) AppStart.launch();
		AppListActivity apps = openAppList(main);
		tap(apps.findViewById(R.id.tvEdit));
		tapApp((GridView) apps.findViewById(R.id.gvAll), "Bluetooth debugging");
		backToHome(main, apps);
		tap(shortcut(main, "Bluetooth debugging"));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(BluetoothScanAndConnectActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<BluetoothScanAndConnectActivity> controller = Robolectric.buildActivity(BluetoothScanAndConnectActivity.class, intent)
				.setup();
		BluetoothScanAndConnectActivity scan = controller.get();
		ShadowLooper.idleMainLooper();
		assertTrue("no discovery", BluetoothAdapter.getDefaultAdapter().isDiscovering());

		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
				.putExtra(BluetoothDevice.EXTRA_DEVICE, logger).putExtra(BluetoothDevice.EXTRA_NAME, SN));
		idle();
		ListView devices = (ListView) scan.findViewById(R.id.lvDeviceList);
		View row = rowShowing(devices, SN);
		tap(row);
		return controller;
	}

	/** Taps the command's tag and returns the texts of the reply's row. */
	private static List<String> run(BluetoothMasterControlActivity master, String command) throws Exception {
		int rows = count(messages(master));
		tap(tag(master, command));
		return waitForReply(master, rows);
	}

	/**
	 * Waits until the sent row and the reply's row are added after the given count of messages,
	 * scrolls the reply's row to the top as a user would, and returns its texts.
	 */
	private static List<String> waitForReply(BluetoothMasterControlActivity master, final int rows) throws Exception {
		final ListView list = messages(master);
		waitFor(new Condition() {
			public boolean holds() {
				return count(list) >= rows + 2;
			}
		});
		int reply = list.getHeaderViewsCount() + count(list) - 1;
		list.setSelection(reply);
		idle();
		return shownTexts(list.getChildAt(reply - list.getFirstVisiblePosition()), new ArrayList<String>());
	}

	/** The texts a row shows (a row taller than the list is read to its end, as a user scrolls it). */
	private static List<String> shownTexts(View view, List<String> texts) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().trim().length() > 0) {
			texts.add(((TextView) view).getText().toString().trim());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			shownTexts(((ViewGroup) view).getChildAt(i), texts);
		}
		return texts;
	}

	/** The number of messages in the list (without its header and footer). */
	private static int count(ListView list) {
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static ListView messages(BluetoothMasterControlActivity master) {
		return ((PullToRefreshListView) master.findViewById(R.id.lvInfo)).getRefreshableView();
	}

	/** The shown command tag with the text. */
	private static View tag(BluetoothMasterControlActivity master, String command) {
		ViewGroup tags = (ViewGroup) master.findViewById(R.id.flowlayout);
		for (int i = 0; i < tags.getChildCount(); i++) {
			if (AppStart.visibleTexts(tags.getChildAt(i)).contains(command)) {
				return tags.getChildAt(i);
			}
		}
		throw new AssertionError("no tag " + command + " in " + AppStart.visibleTexts(tags));
	}

	/** The shown row of the list with a text that holds the given one. */
	private static View rowShowing(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			for (String shown : AppStart.visibleTexts(list.getChildAt(i))) {
				if (shown.contains(text)) {
					return list.getChildAt(i);
				}
			}
		}
		throw new AssertionError("no row " + text + " in " + AppStart.visibleTexts(list));
	}

	private static void assertShows(List<String> texts, String text) {
		for (String shown : texts) {
			if (shown.contains(text)) {
				return;
			}
		}
		throw new AssertionError("\"" + text + "\" not shown in " + texts);
	}

	private static String toastText() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView1)).getText().toString();
	}

	private static String last(List<String> list) {
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}

	interface Condition {
		boolean holds();
	}

	/** Lets the app's threads and the peer run, with the main looper and its frames, until the condition holds (30 s at most). */
	private static void waitFor(Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.holds()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			idle();
		}
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}
}
