package com.draradex.solarmanpro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.RegisterConfirmInfoStepOneActivity;
import com.draradex.solarmanpro.activity.RegisterConfirmInfoStepThreeActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.ginlong.pro.R;
import com.jalvofen.tab.TabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "log in": from the launcher as a guest, the Mine tab opens LoginActivity; the account and
 * password typed there log in against the backend stand-in and MainActivity shows the user on its
 * Mine tab. A wrong password shows the server's message and keeps the guest; an account with no
 * company yet, or with one waiting for its audit, goes on with the registration screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

	/**
	 * Seeded account and its password. The first test expects it to log in as uid 1 with company
	 * 1.
	 */
	private static final String ACCOUNT = "installer@example.com";
	private static final String PASSWORD = "pv12345";

	private Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = Backend.start(new File(System.getProperty("backend.data", "stubs/stub/backend/data.json")));
		// UserDao is a static singleton that outlives one test's Application: start as a fresh install, a guest.
		UserDao.getInStance().deleteAll();
	}

	@After
	public void stopBackend() {
		backend.stop();
		// Leave no signed-in user behind for the tests that run after this one in the same JVM.
		UserDao.getInStance().deleteAll();
	}

	@Test
	public void logInShowsTheUserOnMine() throws Exception {
		final LoginActivity login = openLogin();
		type(login, ACCOUNT, PASSWORD);

		waitFor("MainActivity started", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The login screen finishes only after it has started its successor, so the next
				// started activity can be read once this holds.
				return login.isFinishing();
			}
		});
		Intent next = shadowOf(login).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		// The logged-in user must now be persisted, not just shown. A guest would have no bean or
		// uid <= 0.
		UserBean user = UserDao.getInStance().getUserBean();
		assertNotNull(user);
		assertEquals(ACCOUNT, user.getAccount());
		assertEquals(1L, user.getUid());
		assertEquals(1L, user.getCompanyId());
		assertEquals(backend.state.find("users", "id", 1).getString("token"), user.getToken());

		// A separately built activity: Robolectric does not start the intent by itself.
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		clickTab(main, R.string.mainactivity_3);
		waitFor("the Mine tab shows the user", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// findText matches only shown views, so this waits until the Mine page is visible
				// and filled, not merely inflated.
				return findText(main.getWindow().getDecorView(), "Sunrise Solar Ltd") != null;
			}
		});
		View root = main.getWindow().getDecorView();
		assertNotNull(findText(root, "Installer"));
		// A logged-in Mine tab must not open LoginActivity again.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		final LoginActivity login = openLogin();
		type(login, ACCOUNT, "wrong-pass");

		waitFor("a toast", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		Toast toast = ShadowToast.getLatestToast();
		// The app's toast uses its own layout; its text is in textView1, not in the plain toast
		// text.
		String text = ((TextView) toast.getView().findViewById(R.id.textView1)).getText().toString();
		assertTrue(text, text.contains("The password is wrong."));
		assertFalse(login.isFinishing());
		assertTrue(backend.log.toString(), backend.log.toString().contains("user/login.json 5"));
		UserBean user = UserDao.getInStance().getUserBean();
		// A refused login leaves the guest: no user, or one with uid <= 0.
		assertTrue(user == null || user.getUid() <= 0);
	}

	@Test
	public void accountsWithoutAnAuditedCompanyGoOnWithRegistration() throws Exception {
		JSONObject user = new JSONObject();
		user.put("account", "newcomer@example.com");
		user.put("email", "newcomer@example.com");
		user.put("password", PASSWORD);
		user.put("isActived", 1);
		user.put("companyId", 0);
		backend.state.add("users", user);

		// No company yet (result 32): the first registration step.
		final LoginActivity login = openLogin();
		type(login, "newcomer@example.com", PASSWORD);
		assertEquals(RegisterConfirmInfoStepOneActivity.class.getName(), nextStarted(login).getComponent().getClassName());

		// A company waiting for its audit (result 34, status 1): the waiting screen.
		JSONObject company = new JSONObject();
		company.put("name", "Newcomer Solar");
		company.put("supperAdmin", user.getLongValue("id"));
		company.put("auditStatus", 1);
		backend.state.add("companies", company);
		// Changes the user record already stored, so the next login answers with the waiting
		// company.
		user.put("companyId", company.getLongValue("id"));
		// The fields still hold the typed account and password, so only the button is tapped
		// again.
		LoggedIn.click(login.findViewById(R.id.btnLogin));
		assertEquals(RegisterConfirmInfoStepThreeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		// LoginActivity stays under the registration screens, and no user is stored.
		assertFalse(login.isFinishing());
		UserBean stored = UserDao.getInStance().getUserBean();
		assertTrue(stored == null || stored.getUid() <= 0);
	}

	private static Intent nextStarted(final Activity activity) throws Exception {
		waitFor("a screen started from " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// peek, not get, so the waiting does not consume the intent that the return below
				// hands out.
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Starts the app as a guest and taps the Mine tab, which opens LoginActivity. */
	private LoginActivity openLogin() throws Exception {
		Activity main = AppStart.launch();
		// A fresh install as a guest must launch into MainActivity.
		assertTrue(main instanceof MainActivity);
		clickTab(main, R.string.mainactivity_3);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertNotNull("the Mine tab opens nothing", intent);
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		// Lets the screen's posted setup run before typing.
		ShadowLooper.idleMainLooper();
		return login;
	}

	private static void type(LoginActivity login, String account, String password) {
		TextView etAccount = (TextView) login.findViewById(R.id.etName);
		TextView etPassword = (TextView) login.findViewById(R.id.etPsw);
		// As a user types: into the focused field (the screen's watchers follow the focused one).
		etAccount.requestFocus();
		etAccount.setText(account);
		etPassword.requestFocus();
		etPassword.setText(password);
		View button = login.findViewById(R.id.btnLogin);
		// Fails here, and not as a later timeout, if the screen left the button disabled.
		assertTrue(button.isEnabled());
		LoggedIn.click(button);
		ShadowLooper.idleMainLooper();
	}

	private static void clickTab(Activity activity, int label) {
		View text = findText(activity.getWindow().getDecorView(), activity.getString(label));
		assertNotNull("no tab " + activity.getString(label), text);
		View tab = text;
		// The label is a child of the tab; climb to the enclosing TabView, which is what takes the
		// click.
		while (tab != null && !(tab instanceof TabView)) {
			tab = tab.getParent() instanceof View ? (View) tab.getParent() : null;
		}
		assertNotNull(tab);
		LoggedIn.click(tab);
		ShadowLooper.idleMainLooper();
	}

	private static View findText(View view, String text) {
		// Only a shown view matches, so labels on hidden pages or tabs are passed over. The first
		// match in depth-first order wins.
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Runs the main looper until the condition holds (the stand-in answers on other threads). */
	private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// 15 s overall, polled every 20 ms. On timeout the test fails with the description.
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
