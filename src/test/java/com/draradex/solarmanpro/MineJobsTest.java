/*
 * Drives the Mine tab's screens end to end under Robolectric: each test logs in from the launcher,
 * taps through to one screen, types or taps as a user would and then checks both what the screen
 * shows and what the stub Backend's state now holds. The app runs network calls off the main
 * thread, so every wait goes through waitFor, which idles the main looper and polls. Robolectric
 * neither starts activities nor returns results by itself, so open builds each started screen from
 * its intent and tests hand results back with receiveResult. The static helpers are also used by
 * other test classes in the package.
 */
package com.draradex.solarmanpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.draradex.solarmanpro.activity.AboutActivity;
import com.draradex.solarmanpro.activity.AccountSecurityActivity;
import com.draradex.solarmanpro.activity.ChangePassWordActivity;
import com.draradex.solarmanpro.activity.CommonSetActivity;
import com.draradex.solarmanpro.activity.CompanyInfoActivity;
import com.draradex.solarmanpro.activity.ForgetPassWordActivity;
import com.draradex.solarmanpro.activity.LanguageSetActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.MessageSetActivity;
import com.draradex.solarmanpro.activity.MessageSetDetailActivity;
import com.draradex.solarmanpro.activity.SelfInfoActivity;
import com.draradex.solarmanpro.activity.SettingActivity;
import com.draradex.solarmanpro.activity.SingleEditTextActivity;
import com.draradex.solarmanpro.activity.TempUnitSetActivity;
import com.draradex.solarmanpro.activity.VcodeConfirmActivity;
import com.draradex.solarmanpro.activity.WebViewActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.ginlong.pro.R;
import com.jalvofen.tab.TabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import stub.backend.Backend;
import stub.backend.CompanyArea;
import stub.backend.UserArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the Mine tab, each from the launcher, logged in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

	/**
	 * The account and password of user 1 in the Backend's data file; tests compare the screens'
	 * e-mail and the stored password against them.
	 */
	static final String ACCOUNT = "installer@example.com";
	static final String PASSWORD = "pv12345";

	/**
	 * A fresh Backend per test, loaded from the same data file, so one test's writes never reach
	 * the next.
	 */
	private Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = Backend.start(new File("stubs/stub/backend/data.json"));
		// UserDao is a static singleton that outlives each Application, so it is emptied to start
		// every test as a guest.
		UserDao.getInStance().deleteAll();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	@Test
	public void profileShowsUserAndChangesName() throws Exception {
		final MainActivity main = mineLoggedIn();
		LoggedIn.click(main.findViewById(R.id.lySelfInfo));
		final SelfInfoActivity self = open(main, SelfInfoActivity.class);
		assertEquals("Installer", text(self, R.id.tvName));
		assertEquals(ACCOUNT, text(self, R.id.tvEmail));
		assertEquals("13800000001", text(self, R.id.tvMobile));
		assertEquals("Sunrise Solar Ltd", text(self, R.id.tvCompany));

		// The name row opens SingleEditTextActivity for a result; the intent is kept because the
		// result must be handed back by hand.
		LoggedIn.click(self.findViewById(R.id.lyName));
		Intent editIntent = shadowOf(self).getNextStartedActivity();
		final SingleEditTextActivity edit = Robolectric.buildActivity(SingleEditTextActivity.class, editIntent).setup().get();
		assertEquals("Installer", text(edit, R.id.et_1));
		((TextView) edit.findViewById(R.id.et_1)).setText("   ");
		// A name of only spaces is refused on the phone with a toast, and the screen stays open
		// without saving anything.
		LoggedIn.click(edit.findViewById(R.id.tvFinish));
		ShadowLooper.idleMainLooper();
		assertEquals(edit.getString(R.string.singleedittextactivity_2), toastText());
		assertFalse(edit.isFinishing());

		((TextView) edit.findViewById(R.id.et_1)).setText("Ina Installer");
		LoggedIn.click(edit.findViewById(R.id.tvFinish));
		// The edit screen finishes only after the Backend has saved the name, so its finishing is
		// the signal that the user record has changed.
		waitFor("the name saved", new Callable<Boolean>() {
			public Boolean call() {
				return edit.isFinishing();
			}
		});
		assertEquals("Ina Installer", backend.state.find("users", "id", 1).getString("name"));
		// Robolectric does not deliver the result to the caller, so the edit screen's result
		// intent is passed to the profile screen here.
		shadowOf(self).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		assertEquals("Ina Installer", text(self, R.id.tvName));
		// Back on the Mine tab, which shows the new name.
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
		// The Mine tab reloads the user when it resumes, so a pause and resume stands in for
		// coming back to it.
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		waitFor("Mine to show the new name", new Callable<Boolean>() {
			public Boolean call() {
				return findText(main.getWindow().getDecorView(), "Ina Installer") != null;
			}
		});
	}

	@Test
	public void companyDetails() throws Exception {
		MainActivity main = mineLoggedIn();
		LoggedIn.click(main.findViewById(R.id.lyCompany));
		// The company screen loads its details asynchronously; the title is fixed, but the name is
		// awaited before any field is read.
		final CompanyInfoActivity company = open(main, CompanyInfoActivity.class);
		assertEquals("Company", text(company, R.id.tvTitle));
		waitFor("the company's details", new Callable<Boolean>() {
			public Boolean call() {
				return "Sunrise Solar Ltd".equals(text(company, R.id.tvName));
			}
		});
		assertEquals("12 Harbour Road, Springfield", text(company, R.id.tvAddress));
		assertEquals("Installer", text(company, R.id.tvAdmin));
		assertNotNull(findText(company.getWindow().getDecorView(), "Members"));
		// The member count shown must match the count CompanyArea works out from the Backend's
		// state for company 1.
		assertEquals(String.valueOf(CompanyArea.members(backend.state, 1)), text(company, R.id.tvNum));
		assertTrue(text(company, R.id.tvType).length() > 0);
	}

	@Test
	public void changePassword() throws Exception {
		ChangePassWordActivity change = openChangePassword();
		// The stand-in holds another password than the one this phone logged in with: the server refuses.
		backend.state.find("users", "id", 1).put("password", "elsewhere1");
		typePasswords(change, "newpass1");
		waitFor("a toast", toastShown());
		// The app's toast puts something before a line break and the server's message after it,
		// hence endsWith on the message with its leading newline.
		assertTrue(toastText(), toastText().endsWith("\nThe old password is wrong."));
		assertEquals("elsewhere1", backend.state.find("users", "id", 1).getString("password"));

		backend.state.find("users", "id", 1).put("password", PASSWORD);
		// Clearing the earlier toast keeps a stale message from satisfying later toast checks.
		ShadowToast.reset();
		typePasswords(change, "newpass1");
		final ChangePassWordActivity done = change;
		waitFor("the password changed", new Callable<Boolean>() {
			public Boolean call() {
				return done.isFinishing();
			}
		});
		assertEquals("newpass1", backend.state.find("users", "id", 1).getString("password"));
		// On success the app writes the new password into its local user record as well as on the
		// server.
		assertEquals("newpass1", UserDao.getInStance().getUserBean().getPassword());
	}

	@Test
	public void changeEmail() throws Exception {
		AccountSecurityActivity security = openAccountSecurity();
		LoggedIn.click(security.findViewById(R.id.lyEmail));
		// The intent is peeked before open consumes it, because it is needed later to hand
		// ForgetPassWordActivity's result back to the security screen.
		Intent forgetIntent = shadowOf(security).peekNextStartedActivity();
		final ForgetPassWordActivity forget = open(security, ForgetPassWordActivity.class);
		((TextView) forget.findViewById(R.id.et_1)).setText("ina@example.com");
		((TextView) forget.findViewById(R.id.et_2)).setText(PASSWORD);
		LoggedIn.click(forget.findViewById(R.id.btn_1));
		waitFor("the code sent", new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(forget).peekNextStartedActivity() != null;
			}
		});
		Intent vcodeIntent = shadowOf(forget).peekNextStartedActivity();
		final VcodeConfirmActivity vcode = open(forget, VcodeConfirmActivity.class);
		assertEquals("Enter the verification code", text(vcode, R.id.tvTitle));
		assertTrue(text(vcode, R.id.tv_1), text(vcode, R.id.tv_1).contains("ina@example.com"));
		((TextView) vcode.findViewById(R.id.et_1)).setText(UserArea.issuedCode(backend.state, "ina@example.com"));
		LoggedIn.click(vcode.findViewById(R.id.btn_1));
		waitFor("the e-mail changed", new Callable<Boolean>() {
			public Boolean call() {
				return vcode.isFinishing();
			}
		});
		assertEquals("ina@example.com", backend.state.find("users", "id", 1).getString("email"));
		// Results travel back down the chain by hand: the code screen's result finishes the e-mail
		// screen, whose own result then updates the security screen.
		shadowOf(forget).receiveResult(vcodeIntent, Activity.RESULT_OK, shadowOf(vcode).getResultIntent());
		assertTrue(forget.isFinishing());
		shadowOf(security).receiveResult(forgetIntent, Activity.RESULT_OK, shadowOf(forget).getResultIntent());
		assertEquals("ina@example.com", text(security, R.id.tvEmail));
	}

	@Test
	public void messageSettings() throws Exception {
		SettingActivity setting = openSettings();
		LoggedIn.click(setting.findViewById(R.id.lyMessageSet));
		MessageSetActivity messages = open(setting, MessageSetActivity.class);
		LoggedIn.click(messages.findViewById(R.id.ly_1));
		final MessageSetDetailActivity detail = open(messages, MessageSetDetailActivity.class);
		// The detail screen reads the notice settings from the server before its switches mean
		// anything, so the test waits for that request in the Backend's log.
		waitFor("the settings read", new Callable<Boolean>() {
			public Boolean call() {
				return backend.log.toString().contains("common/getMsgSetting.json 1");
			}
		});
		final com.sevenheaven.iosswitch.ShSwitchView email = (com.sevenheaven.iosswitch.ShSwitchView) detail.findViewById(R.id.swEmail);
		assertFalse(email.isOn());
		// Turning on only the e-mail switch must set emailNotice to 1 and leave smsNotice at 0.
		LoggedIn.click(email);
		waitFor("the e-mail notice on", new Callable<Boolean>() {
			public Boolean call() {
				return backend.state.find("users", "id", 1).getIntValue("emailNotice") == 1;
			}
		});
		assertEquals(0, backend.state.find("users", "id", 1).getIntValue("smsNotice"));
		// The switch shows as on, with the success toast, only after the server's answer arrives.
		waitFor("the switch on", new Callable<Boolean>() {
			public Boolean call() {
				return email.isOn() && detail.getString(R.string.ctrlactivity_11).equals(toastText());
			}
		});
	}

	@Test
	public void temperatureUnitAndLanguage() throws Exception {
		SettingActivity setting = openSettings();
		LoggedIn.click(setting.findViewById(R.id.lyCommonSet));
		// The controller is kept, not just the activity, so the screen can be paused and resumed
		// later to reread the unit setting.
		org.robolectric.android.controller.ActivityController<CommonSetActivity> common = Robolectric
				.buildActivity(CommonSetActivity.class, shadowOf(setting).getNextStartedActivity()).setup();
		CommonSetActivity commonSet = common.get();
		assertEquals("General settings", text(commonSet, R.id.tvTitle));
		assertEquals("Celsius (°C)", text(commonSet, R.id.tvTempUnit));
		assertEquals("Follow system", text(commonSet, R.id.tvLanguage));

		LoggedIn.click(commonSet.findViewById(R.id.ly_1));
		TempUnitSetActivity temp = open(commonSet, TempUnitSetActivity.class);
		// Row 1 of the unit list is Fahrenheit; choosing it finishes the picker straight away.
		clickItem((ListView) temp.findViewById(R.id.lv), 1);
		assertTrue(temp.isFinishing());
		common.pause().resume();
		assertEquals("Fahrenheit (°F)", text(commonSet, R.id.tvTempUnit));

		LoggedIn.click(commonSet.findViewById(R.id.ly_2));
		LanguageSetActivity language = open(commonSet, LanguageSetActivity.class);
		clickItem((ListView) language.findViewById(R.id.lv), 1);
		// Choosing a language restarts the app: MainActivity with FLAG_ACTIVITY_CLEAR_TASK, which
		// the test builds itself.
		Intent restart = shadowOf(language).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		MainActivity home = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		ShadowLooper.idleMainLooper();
		// The rebuilt home screen shows its tab label in the language just chosen, and a new
		// settings screen names it.
		assertNotNull(findText(home.getWindow().getDecorView(), "我的"));
		CommonSetActivity again = Robolectric.buildActivity(CommonSetActivity.class).setup().get();
		assertEquals("简体中文", text(again, R.id.tvLanguage));
	}

	@Test
	public void about() throws Exception {
		MainActivity main = mineLoggedIn();
		LoggedIn.click(main.findViewById(R.id.lyAbout));
		AboutActivity about = open(main, AboutActivity.class);
		// The version shown on the About screen must contain the versionName read from the package
		// manager.
		String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
		assertTrue(text(about, R.id.tvVersion), text(about, R.id.tvVersion).contains(version));

		LoggedIn.click(about.findViewById(R.id.ly_3));
		ShadowLooper.idleMainLooper();
		// The feedback row opens a dialog rather than another screen.
		assertNotNull("the feedback form", ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		LoggedIn.click(about.findViewById(R.id.ly_4));
		WebViewActivity web = open(about, WebViewActivity.class);
		// The web screen must have loaded the address held in the app's string resource
		// aboutactivity_24.
		assertEquals(about.getString(R.string.aboutactivity_24), shadowOf(((android.webkit.WebView) web.findViewById(R.id.webView))).getLastLoadedUrl());
	}

	// ------------------------------------------------------------------ the ways there

	private SettingActivity openSettings() throws Exception {
		// Settings and the screens below it are reached only through the logged-in Mine tab.
		MainActivity main = mineLoggedIn();
		LoggedIn.click(main.findViewById(R.id.lySet));
		return open(main, SettingActivity.class);
	}

	private AccountSecurityActivity openAccountSecurity() throws Exception {
		SettingActivity setting = openSettings();
		LoggedIn.click(setting.findViewById(R.id.lyAccountSecurity));
		AccountSecurityActivity security = open(setting, AccountSecurityActivity.class);
		assertEquals(ACCOUNT, text(security, R.id.tvEmail));
		assertEquals("Account security", text(security, R.id.tvTitle));
		return security;
	}

	private ChangePassWordActivity openChangePassword() throws Exception {
		AccountSecurityActivity security = openAccountSecurity();
		LoggedIn.click(security.findViewById(R.id.lyChangPwd));
		ChangePassWordActivity change = open(security, ChangePassWordActivity.class);
		assertEquals("Change password", text(change, R.id.tvTitle));
		return change;
	}

	/**
	 * The new password is typed into both fields, so the screen's check that the two match always
	 * passes.
	 */
	private static void typePasswords(ChangePassWordActivity change, String password) {
		((TextView) change.findViewById(R.id.et_1)).setText(password);
		((TextView) change.findViewById(R.id.et_2)).setText(password);
		LoggedIn.click(change.findViewById(R.id.tvFinish));
		ShadowLooper.idleMainLooper();
	}

	/** Logs in through the screens from the launcher and opens the Mine tab showing the user. */
	static MainActivity mineLoggedIn() throws Exception {
		// LoggedIn.start performs the login from the launcher; the wait below holds until the Mine
		// tab has loaded the user's company.
		final MainActivity main = LoggedIn.start();
		clickTab(main, R.string.mainactivity_3);
		waitFor("the Mine tab shows the user", new Callable<Boolean>() {
			public Boolean call() {
				return findText(main.getWindow().getDecorView(), "Sunrise Solar Ltd") != null;
			}
		});
		return main;
	}

	/** Follows the activity the screen started last; it must be of that class. */
	static <T extends Activity> T open(Activity from, Class<T> cls) {
		// Idling first runs any startActivity the last tap posted, so the started intent is
		// recorded before it is read.
		ShadowLooper.idleMainLooper();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(cls.getSimpleName() + " not started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** Scrolls the list to the row, as a finger would, and taps it. */
	static void clickItem(ListView lv, int position) {
		// setSelection scrolls the list but lays the rows out later; idling 100 ms lets the layout
		// run so the row exists as a child.
		lv.setSelection(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Children are counted from the first visible row: position 1 with the first visible at 0
		// is child 1, but with the first visible at 1 it is child 0.
		LoggedIn.click(lv.getChildAt(position - lv.getFirstVisiblePosition()));
	}

	static void clickTab(Activity activity, int label) {
		View tab = findText(activity.getWindow().getDecorView(), activity.getString(label));
		// The label is a TextView inside the tab; parents are climbed until a TabView, or to null
		// when none encloses it, which the assertion then reports.
		while (tab != null && !(tab instanceof TabView)) {
			tab = tab.getParent() instanceof View ? (View) tab.getParent() : null;
		}
		assertNotNull("no tab " + activity.getString(label), tab);
		LoggedIn.click(tab);
		ShadowLooper.idleMainLooper();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Depth-first search for a shown TextView whose whole text equals the given text; the first
	 * match in child order wins, and null means none.
	 */
	static View findText(View view, String text) {
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The text of the last toast: the app's own toast view (ToastUtil) or a plain one. */
	static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		// The app's own toast has a custom view with textView1; a plain toast has none, so
		// ShadowToast's text is used for it.
		if (toast.getView() != null && toast.getView().findViewById(R.id.textView1) != null) {
			return ((TextView) toast.getView().findViewById(R.id.textView1)).getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	static Callable<Boolean> toastShown() {
		return new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getLatestToast() != null;
			}
		};
	}

	/** Runs the main looper until the condition holds (the stand-in answers on other threads). */
	static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// A 15-second deadline; each round runs the main looper's queued work, so callbacks posted
		// from background threads land, then checks the condition and sleeps 20 ms.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("Timed out waiting for " + what);
	}
}
