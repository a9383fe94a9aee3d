package com.draradex.solarmanpro;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.configlib.constant.ConfigConstant;
import com.draradex.solarmanpro.activity.AppListActivity;
import com.draradex.solarmanpro.activity.CtrlActivity;
import com.draradex.solarmanpro.activity.CtrlDeviceListActivity;
import com.draradex.solarmanpro.activity.CtrlEditParamActivity;
import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import stub.backend.Backend;
import stub.logger.DataLogger;

import static com.draradex.solarmanpro.ShortcutListJobTest.backToHome;
import static com.draradex.solarmanpro.ShortcutListJobTest.openAppList;
import static com.draradex.solarmanpro.ShortcutListJobTest.shortcut;
import static com.draradex.solarmanpro.LoggedIn.tap;
import static com.draradex.solarmanpro.ShortcutListJobTest.tapApp;
import static com.draradex.solarmanpro.WifiConfigJobTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "read and change a setting of a device" (logged in): Home → All → "Local control" added →
 * CtrlDeviceListActivity → the roof inverter → CtrlActivity, its logger off the air, times out; Cancel
 * shows the failed state, and Retry, the logger back on the air, joins its logger's access point and
 * reads register 11 (power limit) from the logger stand-in over TCP (V5 frames carrying Modbus;
 * the inverter answers at Modbus address 2, so the app steps on from 1) → CtrlEditParamActivity
 * refuses 40 (out of 1..32) and takes 7 → the write is acknowledged, the stand-in holds 7 and a
 * new read shows it; register 101 reads as volts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneWifi.class)
public class LocalControlJobTest {

	private static final String LOGGER_SN = "2712345678";
	private static final String ROUTER = "HomeNet";

	private Backend backend;
	private DataLogger logger;

	@Before
	public void start() throws Exception {
		backend = Backend.start(new File(System.getProperty("backend.data", "stubs/stub/backend/data.json")));
		// the roof inverter's logger has a serial above 2147483647
		backend.state.find("collectors", "sn", "1701234567").put("sn", LOGGER_SN);
		backend.state.find("inverters", "id", 1).put("collectorSn", LOGGER_SN);
		UserDao.getInStance().deleteAll();
		ShortcutListJobTest.restartRouter();
		// The logger's address setting, before anything sends: the stand-in on the loopback.
		SharedPrefUtil.putString(RuntimeEnvironment.getApplication(), ConfigConstant.LOGGER_IP_KEY, "127.0.0.1");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		logger = new DataLogger(LOGGER_SN, "ACCF23C4D5E6").setRegister(2, 11, 5).setRegister(2, 101, 480).start();
		PhoneWifi.reset();
		PhoneWifi.addRouter(ROUTER, "sunnyroof42", "a4:2b:b0:11:22:33");
		PhoneWifi.addLogger(logger);
		PhoneWifi.joinRouter(ROUTER);
	}

	@After
	public void stop() {
		if (logger != null) {
			logger.stop();
		}
		backend.stop();
	}

	@Test
	public void installerReadsAndSetsTheInvertersPowerLimit() throws Exception {
		MainActivity main = LoggedIn.start();
		AppListActivity list = openAppList(main);
		tap(list.findViewById(R.id.tvEdit));
		tapApp((GridView) list.findViewById(R.id.gvAll), "Local control");
		backToHome(main, list);
		tap(shortcut(main, "Local control"));

		CtrlDeviceListActivity devices = next(main, CtrlDeviceListActivity.class);
		final ListView lv = ((PullToRefreshListView) devices.findViewById(R.id.lv)).getRefreshableView();
		PhoneWifi.waitUntil("the inverter list", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return withText(lv, "Roof inverter-INV10K0001") != null;
			}
		});
		View row = withText(lv, "Roof inverter-INV10K0001");
		while (row.getParent() != lv) {
			row = (View) row.getParent();
		}
		tap(row);

		// the logger is off the air: joining its access point times out
		PhoneWifi.addLogger(null);
		final CtrlActivity ctrl = next(devices, CtrlActivity.class);
		assertTrue(AppStart.visibleTexts(ctrl.getWindow().getDecorView()).contains("Connecting to the logger's Wi-Fi…"));
		PhoneWifi.waitUntil("the dialog to connect by hand", 60000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		LoggedIn.tap(LoggedIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel"));
		assertTrue(LoggedIn.shownTexts(ctrl).toString(), LoggedIn.shownTexts(ctrl).contains("Could not connect to the logger's Wi-Fi"));
		assertFalse(LoggedIn.shownTexts(ctrl).contains("Connecting to the logger's Wi-Fi…"));
		// the logger back on the air: Retry joins it
		PhoneWifi.addLogger(logger);
		LoggedIn.tapText(ctrl, "Retry");
		PhoneWifi.waitUntil("the phone on the logger's access point", 15000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ctrl.findViewById(R.id.btnRuntimeParam).isShown();
			}
		});
		assertEquals("\"AP_" + LOGGER_SN + "\"", PhoneWifi.connection().getSSID());
		assertFalse(ctrl.findViewById(R.id.btnRetry).isShown());

		send(ctrl, R.id.btnRuntimeParam, "Read power limit", "5");

		tap(ctrl.findViewById(R.id.btnRuntimeParam));
		tap(button(ctrl, "Set power limit"));
		CtrlEditParamActivity edit = next(ctrl, CtrlEditParamActivity.class);
		// the layout turns the toolbar's right slot off: it holds the back button and the title alone
		assertEquals(2, ((ViewGroup) ((ViewGroup) edit.findViewById(R.id.toolbar)).getChildAt(0)).getChildCount());
		TextView value = (TextView) edit.findViewById(R.id.et);
		value.setText("-");
		tap(edit.findViewById(R.id.btnConfirm));
		assertFalse("a lone minus sign is no number", edit.isFinishing());
		value.setText("40");
		tap(edit.findViewById(R.id.btnConfirm));
		assertFalse("40 is out of the range 1..32", edit.isFinishing());
		value.setText("7");
		tap(edit.findViewById(R.id.btnConfirm));
		assertTrue(edit.isFinishing());
		shadowOf(ctrl).receiveResult(shadowOf(ctrl).getNextStartedActivityForResult().intent,
				shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		result(ctrl, R.id.btnCommandSend, "Set successfully");
		ListView history = ((PullToRefreshListView) ctrl.findViewById(R.id.lv)).getRefreshableView();
		java.util.List<String> sent = new java.util.ArrayList<String>();
		for (int i = 0; i < history.getAdapter().getCount(); i++) {
			sent.addAll(LoggedIn.textsOf(history.getAdapter().getView(i, null, history)));
		}
		assertTrue(sent.toString(), sent.contains("Sent: Set power limit7"));
		assertEquals(Integer.valueOf(7), logger.register(2, 11));

		send(ctrl, R.id.btnRuntimeParam, "Read power limit", "7");
		send(ctrl, R.id.btnProtectedParam, "Read protection voltage", "48.0V");
	}

	/** Opens the command list, picks the command, sends it and waits for the result shown. */
	private static void send(CtrlActivity ctrl, int list, String command, String expected) throws Exception {
		tap(ctrl.findViewById(list));
		tap(button(ctrl, command));
		result(ctrl, R.id.btnCommandSend, expected);
	}

	/** Sends the command in the input row and waits for the result the screen shows. */
	private static void result(final CtrlActivity ctrl, int send, String expected) throws Exception {
		final TextView result = (TextView) ctrl.findViewById(R.id.tvResult);
		result.setText("");
		tap(ctrl.findViewById(send));
		PhoneWifi.waitUntil("a result", 30000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return result.isShown() && result.getText().length() > 0;
			}
		});
		// The label as the app's strings give it, then the value.
		assertEquals(ctrl.getString(R.string.ctrlactivity_4) + expected, result.getText().toString());
	}

	/** The shown button whose text begins with the command's name. */
	private static View button(Activity activity, String name) {
		View found = withText(activity.getWindow().getDecorView(), name);
		assertNotNull(name + " not shown: " + AppStart.visibleTexts(activity.getWindow().getDecorView()), found);
		assertTrue(found instanceof Button);
		return found;
	}

	private static View withText(View view, String prefix) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(prefix)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), prefix);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
