/*
 * Checks that a fresh install, with no stored user, opens on Home and that the guest's Mine tab
 * leads to the login screen. Before each test a stub backend is started from a JSON data file and
 * stored users are deleted, and afterwards the backend is stopped. The test launches the app,
 * checks the visible texts, finds the Mine tab with tabWithText, which LoggedIn.start also uses,
 * clicks it and reads the next started activity.
 */
package com.draradex.solarmanpro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.jalvofen.tab.TabView;

import stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The job "open the app as a guest": Home from the launcher, and the Mine tab asks a guest to log in. */
@RunWith(RobolectricTestRunner.class)
public class GuestStartTest {

	private Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = Backend.start(new File("stubs/stub/backend/data.json"));
		// UserDao is a static singleton that outlives one test's Application: start as a fresh install, a guest.
		UserDao.getInStance().deleteAll();
	}

	@After
	public void stopBackend() {
		// Runs after each test, including a failed one, so the backend never outlives the test
		// that started it.
		backend.stop();
	}

	@Test
	public void guestSeesHomeAndMineTabAsksToLogIn() {
		Activity activity = AppStart.launch();
		assertEquals(MainActivity.class, activity.getClass());
		View root = activity.getWindow().getDecorView();
		List<String> texts = AppStart.visibleTexts(root);
		// containsAll ignores order and extra texts, and the message lists every visible text when
		// one is missing.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Home", "+", "Mine", "Log in", "Register",
				"Plants", "Devices", "Alarms", "Scan logger", "Wi-Fi config")));

		View mineTab = tabWithText(root, "Mine");
		assertNotNull(mineTab);
		LoggedIn.click(mineTab);
		// Runs the work the click posted before the started intent is read.
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	/**
	 * Depth-first search that returns the first TabView whose tv child shows exactly the text, or
	 * null. contentEquals compares the displayed CharSequence, so styled text still matches.
	 */
	static View tabWithText(View view, String text) {
		if (view instanceof TabView) {
			TextView tv = (TextView) view.findViewById(com.ginlong.pro.R.id.tv);
			if (tv != null && text.contentEquals(tv.getText())) {
				return view;
			}
		}
		// A TabView whose label does not match is still searched, since it may also be a
		// ViewGroup.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = tabWithText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
