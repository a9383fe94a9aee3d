/*
 * Drives the app from its launcher activity under Robolectric, with a Backend loaded from
 * data.json for each test. Each test asserts on the screens, on the backend's JSON state, and on
 * its request log, searched for strings such as "user/login.json 1". Navigation comes from
 * MineJobsTest's helpers: open, clickTab, waitFor and mineLoggedIn. AppStart.launch starts the app
 * and LoggedIn.click taps. Since the backend answers on other threads, every step that follows a
 * request polls with waitFor or waitStarted before opening the next screen. The Chinese-locale
 * test runs with native graphics so that cropping a real bitmap works.
 */
package com.draradex.solarmanpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.activity.ChangePassWordActivity;
import com.draradex.solarmanpro.activity.ForgetPassWordActivity;
import com.draradex.solarmanpro.activity.ImageCropActivity;
import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.RegisterActivity;
import com.draradex.solarmanpro.activity.RegisterConfirmInfoStepOneActivity;
import com.draradex.solarmanpro.activity.RegisterConfirmInfoStepThreeActivity;
import com.draradex.solarmanpro.activity.RegisterConfirmInfoStepTwoActivity;
import com.draradex.solarmanpro.activity.RegisterConfirmInfoTotalActivity;
import com.draradex.solarmanpro.activity.TimeZoneActivity;
import com.draradex.solarmanpro.activity.VcodeConfirmActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.UpdateNoticeDialog;
import com.ginlong.pro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.Callable;

import stub.backend.Backend;
import stub.backend.UserArea;

import static com.draradex.solarmanpro.MineJobsTest.ACCOUNT;
import static com.draradex.solarmanpro.MineJobsTest.clickTab;
import static com.draradex.solarmanpro.MineJobsTest.findText;
import static com.draradex.solarmanpro.MineJobsTest.mineLoggedIn;
import static com.draradex.solarmanpro.MineJobsTest.open;
import static com.draradex.solarmanpro.MineJobsTest.text;
import static com.draradex.solarmanpro.MineJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs (register, reset a password, update notice, forced log-out), from the launcher against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * Read by the tests through state, which holds the JSON tables, and through log.
	 */
	private Backend backend;

	@Before
	public void startBackend() throws Exception {
		// Fresh data for each test, so edits made to state (notices, users) never reach the next
		// test.
		backend = Backend.start(new File("stubs/stub/backend/data.json"));
		// The locally stored user outlives a test. Clearing it makes every test start as a guest
		// unless it calls mineLoggedIn.
		UserDao.getInStance().deleteAll();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	@Test
	public void resetForgottenPassword() throws Exception {
		Activity guest = AppStart.launch();
		// The Mine tab, labelled mainactivity_3, is where a guest reaches the login screen.
		clickTab(guest, R.string.mainactivity_3);
		LoginActivity login = open(guest, LoginActivity.class);
		LoggedIn.click(login.findViewById(R.id.tvLoginProblem));
		final ForgetPassWordActivity forget = open(login, ForgetPassWordActivity.class);
		((TextView) forget.findViewById(R.id.et_1)).setText(ACCOUNT);
		LoggedIn.click(forget.findViewById(R.id.btn_1));
		// ForgetPassWordActivity finishes only after the backend has answered the code request.
		// Opening the next screen earlier would find no started intent.
		waitFor("the code sent", new Callable<Boolean>() {
			public Boolean call() {
				return forget.isFinishing();
			}
		});
		VcodeConfirmActivity vcode = open(forget, VcodeConfirmActivity.class);
		((TextView) vcode.findViewById(R.id.et_1)).setText(UserArea.issuedCode(backend.state, ACCOUNT));
		// The code comes from the backend state, so it is whatever the backend issued for this
		// account.
		LoggedIn.click(vcode.findViewById(R.id.btn_1));
		final ChangePassWordActivity change = open(vcode, ChangePassWordActivity.class);
		// The title shows that ChangePassWordActivity runs in its reset mode.
		assertEquals("Reset password", text(change, R.id.tvTitle));
		((TextView) change.findViewById(R.id.et_1)).setText("fresh123");
		((TextView) change.findViewById(R.id.et_2)).setText("fresh123");
		LoggedIn.click(change.findViewById(R.id.tvFinish));
		// The screen finishes once the new password has been used to log in.
		waitFor("logged in with the new password", new Callable<Boolean>() {
			public Boolean call() {
				return change.isFinishing();
			}
		});
		open(change, MainActivity.class);
		// The server side is checked here; the local UserDao copy is checked just below.
		assertEquals("fresh123", backend.state.find("users", "id", 1).getString("password"));
		assertTrue(backend.log.toString(), backend.log.toString().contains("user/resetPWD.json 1"));
		assertTrue(backend.log.toString(), backend.log.toString().contains("user/login.json 1"));
		UserBean user = UserDao.getInStance().getUserBean();
		assertEquals(1L, user.getUid());
		assertEquals("fresh123", user.getPassword());
	}

	@Test
	public void updateNoticeShownOnce() throws Exception {
		// The first notice is published before launch, so the app's notice request at start
		// already sees it.
		JSONObject notice = (JSONObject) backend.state.list("notices").get(0);
		notice.put("isPub", "1");
		notice.put("terminate", "3");
		final Activity home = AppStart.launch();
		// The dialog appears only after the backend's answer arrives on another thread.
		waitFor("the notice", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof UpdateNoticeDialog;
			}
		});
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("System maintenance", ((TextView) dialog.findViewById(R.id.tvUpdateTitle)).getText().toString());
		assertEquals(notice.getString("dataEn"), ((TextView) dialog.findViewById(R.id.tvUpdateMsg)).getText().toString());
		assertEquals("App for installers", ((TextView) dialog.findViewById(R.id.tvUpdateRange)).getText().toString());
		LoggedIn.click(dialog.findViewById(R.id.btnOk));
		assertTrue(!dialog.isShowing());
		// Confirming records the notice's id in NOTICE_ID_STR, here ",1,".
		assertEquals(",1,", SharedPrefUtil.getString(home, SharedPreKey.NOTICE_ID_STR, ""));

		// Login asks again; a notice already shown is not shown twice.
		int shown = ShadowDialog.getShownDialogs().size();
		clickTab(home, R.string.mainactivity_3);
		open(home, LoginActivity.class);
		waitFor("Login's question", new Callable<Boolean>() {
			public Boolean call() {
				// Splitting with limit -1 gives one more part than occurrences. A length of 3
				// means the notice request was logged exactly twice: once at launch and once from
				// Login.
				return backend.log.toString().split("notice/getUpdateNotice.json 1", -1).length == 3;
			}
		});
		// No new dialog since before the tab switch: the stored id suppresses the second showing.
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void illegalAccountLogsOut() throws Exception {
		mineLoggedIn();
		// Set after mineLoggedIn, so only the server row is disabled and the phone still holds a
		// valid-looking session.
		backend.state.find("users", "id", 1).put("isDel", 1);
		// The next start opens logged in; the first call with the disabled account logs it out.
		final Activity main = AppStart.launch();
		clickTab(main, R.string.mainactivity_3);
		// The array lets the anonymous Callable hand the intent back to the test.
		// getNextStartedActivity consumes the intent, so it must be kept when found.
		final Intent[] next = new Intent[1];
		waitFor("the log-in screen", new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(main).getNextStartedActivity();
				return next[0] != null;
			}
		});
		assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
		// CLEAR_TASK: the login screen replaces the whole task instead of stacking on the
		// logged-in screens.
		assertTrue((next[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertTrue(backend.log.toString(), backend.log.toString().contains(" 20"));
		UserBean user = UserDao.getInStance().getUserBean();
		// The local user is wiped (uid 0, no token) and IS_LOGOUT is set.
		assertEquals(0L, user.getUid());
		assertEquals(null, user.getToken());
		assertTrue(SharedPrefUtil.getBoolean(main, SharedPreKey.IS_LOGOUT, false));
	}
	@Test
	public void renewedTokenLogsInAgain() throws Exception {
		mineLoggedIn();
		// Logged in on another phone: the server holds another token than this phone.
		backend.state.find("users", "id", 1).put("token", "renewed-elsewhere");
		final Activity main = AppStart.launch();
		clickTab(main, R.string.mainactivity_3);
		waitFor("the Mine tab with the user", new Callable<Boolean>() {
			public Boolean call() {
				// The company name appears on the Mine tab only once the user info has loaded.
				return findText(main.getWindow().getDecorView(), "Sunrise Solar Ltd") != null;
			}
		});
		String log = backend.log.toString();
		// The search starts at the getUserInfo entry, so it passes only when a login request is
		// logged after that entry.
		assertTrue(log, log.indexOf("user/login.json 1", log.indexOf("user/getUserInfo.json 2")) > 0);
	}

	/** On a Chinese system, where a company's registration carries its licence picture (else StepTwo is skipped). */
	@Test
	@Config(qualifiers = "zh-rCN")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void registerCompanyWaitsForAudit() throws Exception {
		final String account = "new.installer@example.com";
		Activity home = AppStart.launch();
		// homefragment_19 is found by its localized text, since the test runs under the zh-rCN
		// qualifier.
		LoggedIn.click(findText(home.getWindow().getDecorView(), home.getString(R.string.homefragment_19)));
		final RegisterActivity register = open(home, RegisterActivity.class);
		type(register, R.id.etName, "Nina New");
		type(register, R.id.etPhone, account);
		type(register, R.id.etPwd, "secret12");
		LoggedIn.click(register.findViewById(R.id.btn_1));
		// waitStarted returns register itself once it has started a screen. open then builds that
		// screen.
		VcodeConfirmActivity vcode = open(waitStarted(register), VcodeConfirmActivity.class);
		JSONObject user = UserArea.findAccount(backend.state, account);
		// Before the code is confirmed, the account exists but is inactive. The same object is
		// read again after confirmation to see the change.
		assertEquals(0, user.getIntValue("isActived"));
		((TextView) vcode.findViewById(R.id.et_1)).setText(UserArea.issuedCode(backend.state, account));
		LoggedIn.click(vcode.findViewById(R.id.btn_1));
		RegisterConfirmInfoStepOneActivity one = open(waitStarted(vcode), RegisterConfirmInfoStepOneActivity.class);
		assertEquals(1, user.getIntValue("isActived"));

		type(one, R.id.etCompanyName, "Bright Roofs Ltd");
		type(one, R.id.etCompanyAddr, "3 Mill Lane, Oakdale");
		type(one, R.id.etLicense, "BR-2026-0007");
		LoggedIn.click(one.findViewById(R.id.lyTimezone));
		// The zone picker is started for a result, so the test builds it from that intent and
		// later delivers its result by hand.
		Intent zoneIntent = shadowOf(one).getNextStartedActivity();
		final TimeZoneActivity zones = Robolectric.buildActivity(TimeZoneActivity.class, zoneIntent).setup().get();
		waitFor("the time zones", new Callable<Boolean>() {
			public Boolean call() {
				// The list is filled from the backend; 12 entries means the load has finished.
				return ((ListView) zones.findViewById(R.id.lv)).getAdapter().getCount() == 12;
			}
		});
		MineJobsTest.clickItem((ListView) zones.findViewById(R.id.lv), 3);
		// Robolectric does not route results between separately built activities, so the picker's
		// result intent is handed to StepOne explicitly.
		shadowOf(one).receiveResult(zoneIntent, Activity.RESULT_OK, shadowOf(zones).getResultIntent());
		assertEquals("(UTC+00:00) London", text(one, R.id.tvTimezone));
		clickRight(one);
		RegisterConfirmInfoStepTwoActivity two = open(waitStarted(one), RegisterConfirmInfoStepTwoActivity.class);

		// The licence picture: picked in the cropper's screen and cropped.
		LoggedIn.click(two.findViewById(R.id.btnAddLicense));
		// Lets the tap's posted work run, so the popup window exists before it is looked up.
		ShadowLooper.idleMainLooper();
		LoggedIn.click(shadowOf(two.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvPick));
		Intent cropIntent = shadowOf(two).getNextStartedActivity();
		assertEquals(ImageCropActivity.class.getName(), cropIntent.getComponent().getClassName());
		ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, cropIntent).setup().get();
		// The camera's picture comes back to the cropper, which crops it.
		Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		// The cropper has started its own picture request. Answering it with a 64x48 bitmap in
		// "data" stands for the camera's picture.
		shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", photo));
		LoggedIn.click(findText(crop.getWindow().getDecorView(), "Crop"));
		// The cropped picture is returned to StepTwo the same way the zone was returned to
		// StepOne.
		shadowOf(two).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
		clickRight(two);

		// No wait is needed here: StepTwo starts the summary on the click itself.
		RegisterConfirmInfoTotalActivity total = open(two, RegisterConfirmInfoTotalActivity.class);
		assertEquals("Bright Roofs Ltd", text(total, R.id.tvName));
		assertEquals("3 Mill Lane, Oakdale", text(total, R.id.tvAddr));
		assertEquals("BR-2026-0007", text(total, R.id.tvLicense));
		assertEquals("(UTC+00:00) London", text(total, R.id.tvTimezone));
		LoggedIn.click(total.findViewById(R.id.btnConfirm));
		RegisterConfirmInfoStepThreeActivity waiting = open(waitStarted(total), RegisterConfirmInfoStepThreeActivity.class);
		assertTrue(text(waiting, R.id.tvTip), text(waiting, R.id.tvTip).contains(account));

		JSONObject company = backend.state.find("companies", "name", "Bright Roofs Ltd");
		// The stored company is checked against the picked zone (timezoneId 4) and linked to the
		// user. Its license entry names a stored file.
		assertEquals(1, company.getIntValue("auditStatus"));
		assertEquals(4, company.getIntValue("timezoneId"));
		assertEquals(company.getLongValue("id"), user.getLongValue("companyId"));
		assertNotNull(backend.state.files.get(company.getString("license")));

		// Logging in now shows the waiting screen.
		clickTab(home, R.string.mainactivity_3);
		LoginActivity login = open(home, LoginActivity.class);
		type(login, R.id.etName, account);
		type(login, R.id.etPsw, "secret12");
		LoggedIn.click(login.findViewById(R.id.btnLogin));
		// A login by an account whose company awaits audit opens StepThree, not the main screen.
		open(waitStarted(login), RegisterConfirmInfoStepThreeActivity.class);
		assertTrue(backend.log.toString(), backend.log.toString().contains("user/login.json 34"));
	}

	/**
	 * The field is focused before its text is set, as a user's tap would do, so focus-driven
	 * behaviour runs as well.
	 */
	private static void type(Activity activity, int id, String text) {
		TextView field = (TextView) activity.findViewById(id);
		field.requestFocus();
		field.setText(text);
	}

	/** Taps the right-hand text of the screen's toolbar ("Next"). */
	private static void clickRight(Activity activity) {
		// Searched only inside the toolbar, by the plantparamactivity_45 string. On failure the
		// message lists the screen's visible texts.
		View next = findText(activity.findViewById(R.id.toolbar), activity.getString(R.string.plantparamactivity_45));
		assertNotNull(AppStart.visibleTexts(activity.getWindow().getDecorView()).toString(), next);
		LoggedIn.click(next);
		// Runs the work the tap posted, so the next screen's start is recorded.
		ShadowLooper.idleMainLooper();
	}

	/** Waits until the screen has started another (the stand-in answers on other threads) and returns the screen. */
	private static Activity waitStarted(final Activity activity) throws Exception {
		// peekNextStartedActivity leaves the intent in place, so the following open can still take
		// it.
		waitFor(activity.getClass().getSimpleName() + " to go on", new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		return activity;
	}
}
