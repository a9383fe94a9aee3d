package com.draradex.solarmanpro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draradex.solarmanpro.activity.AccountStatisticActivity;
import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.ginlong.pro.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Steps the job tests share: logging in through the real screens, following started screens, finding views. */
final class LoggedIn {

	private LoggedIn() {
	}

	/** Starts the app from the launcher as a guest, opens LoginActivity from the Mine tab, logs "installer" in, returns the new MainActivity. */
	static MainActivity start() throws Exception {
		// The store is static and outlives a test; empty it so the app starts as a guest.
		UserDao.getInStance().deleteAll();
		Activity guest = AppStart.launch();
		// The guest's tab that opens LoginActivity.
		tap(GuestStartTest.tabWithText(guest.getWindow().getDecorView(), guest.getString(R.string.mainactivity_3)));
		final LoginActivity login = next(guest, LoginActivity.class);
		TextView name = (TextView) login.findViewById(R.id.etName);
		TextView psw = (TextView) login.findViewById(R.id.etPsw);
		name.requestFocus();
		name.setText("installer@example.com");
		psw.requestFocus();
		psw.setText("pv12345");
		tap(login.findViewById(R.id.btnLogin));
		waitFor("the log in", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return login.isFinishing();
			}
		});
		return next(login, MainActivity.class);
	}

	/** Home shortcut "Plants" → account statistics → the plant list, loaded. */
	static PlantListActivity plantList(MainActivity main) throws Exception {
		tap(main.findViewById(R.id.ibtn1));
		AccountStatisticActivity statistic = next(main, AccountStatisticActivity.class);
		tap(statistic.findViewById(R.id.btnList));
		PlantListActivity list = next(statistic, PlantListActivity.class);
		waitForText(list, "Springfield Rooftop");
		return list;
	}

	/** The screen the activity started last, created as Android would from its intent. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Each started intent is taken from Robolectric's queue once; a second call gets the one
		// after.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume and makes the window visible, so views are attached
		// and can be tapped.
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		// Runs what onCreate and onResume posted.
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** Clicks the view and lets the main looper run what the click posted. */
	static void click(View view) {
		tap(view);
	}

	/**
	 * Taps the view as a finger does: scrolls it into its scrolling parents' view as a finger would, then
	 * dispatches a touch at the centre of its visible part to its window, so a view that is 0 px high,
	 * hidden or off the screen fails.
	 */
	static void tap(View view) {
		assertNotNull(view);
		// Layout must have run before the scroll can measure, and again after it so the moved view
		// has its new place.
		nextFrame();
		// immediate = true scrolls without animation, so the next frame sees the final position.
		view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
		nextFrame();
		android.graphics.Rect visible = new android.graphics.Rect();
		View root = view.getRootView();
		// Fails unless some part of the view lies inside the root's area; an empty or 0 px
		// rectangle fails too.
		assertTrue(view + " is not on the screen", view.isShown() && view.getGlobalVisibleRect(visible)
				&& visible.intersect(0, 0, root.getWidth(), root.getHeight()) && !visible.isEmpty());
		long now = android.os.SystemClock.uptimeMillis();
		// Down and up share the down time and sit 50 ms apart, well short of a long press.
		android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN,
				visible.exactCenterX(), visible.exactCenterY(), 0);
		android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP,
				visible.exactCenterX(), visible.exactCenterY(), 0);
		// Sent to the root so parents such as lists and scroll views see, and may intercept, the
		// touch as with a finger.
		root.dispatchTouchEvent(down);
		root.dispatchTouchEvent(up);
		// MotionEvents come from a pool; recycle returns them.
		down.recycle();
		up.recycle();
		// a list takes its item click once the row's pressed state has shown
		shadowOf(android.os.Looper.getMainLooper()).idleFor(
				java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration() + 20));
	}

	/** Lets the main looper run to the next drawn frame, so a window shown or a view moved since is laid out. */
	private static void nextFrame() {
		// 20 ms, a little more than one 16.7 ms frame at 60 Hz.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
	}

	/** Taps the shown text as a finger does (see tap). */
	static void tapText(Activity activity, String text) {
		View view = text(activity.getWindow().getDecorView(), text);
		assertNotNull("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + shownTexts(activity), view);
		tap(view);
	}

	/** The shown TextView under the root whose text is the given one, or null. */
	static TextView text(View view, String text) {
		// Exact match after toString, unlike the prefix search in LocalControlJobTest.
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = text(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the shown text's nearest view that takes clicks (a row, a tab, a button). */
	static void clickText(Activity activity, String text) {
		View view = text(activity.getWindow().getDecorView(), text);
		assertNotNull("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + shownTexts(activity), view);
		// Climbs until a view with a click listener; with none on the way, the root is clicked.
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		click(view);
	}

	/** The texts of every shown TextView of the activity's window, on the screen or scrolled off it. */
	static java.util.List<String> shownTexts(Activity activity) {
		java.util.List<String> texts = new java.util.ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	/** The texts of every TextView under the view, shown or not (a popup's or an adapter's views). */
	static java.util.List<String> textsOf(View view) {
		java.util.List<String> texts = new java.util.ArrayList<String>();
		if (view instanceof TextView) {
			// Trimmed, and empty texts are kept, unlike collect.
			texts.add(((TextView) view).getText().toString().trim());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	private static void collect(View view, java.util.List<String> texts) {
		// isShown covers the ancestors too, so a hidden parent ends the whole branch.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
			texts.add(((TextView) view).getText().toString().trim());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Waits until the text is shown on the activity's screen and returns its view. */
	static TextView waitForText(final Activity activity, final String text) throws Exception {
		try {
			waitFor("\"" + text + "\"", new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return text(activity.getWindow().getDecorView(), text) != null;
				}
			});
		} catch (AssertionError e) {
			// Rethrown with what the screen does show, to tell a wrong screen from a slow one.
			throw new AssertionError(e.getMessage() + " on " + activity.getClass().getSimpleName() + ", which shows "
					+ shownTexts(activity));
		}
		return text(activity.getWindow().getDecorView(), text);
	}

	/** Runs the main looper until the condition holds (the stand-in answers on other threads). */
	static void waitFor(String what, Callable<Boolean> condition) throws Exception {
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

	/** Hands the finished screen's result back to the screen (or fragment) that started it, as Android does. */
	static void returnTo(Activity parent, Activity child) {
		assertTrue(child.getClass().getSimpleName() + " did not finish", child.isFinishing());
		// Robolectric does not deliver results; the result is handed back by hand, matched through
		// the intent the child was started with.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	/** Waits until the screen finishes (after the stand-in answered its request). */
	static void waitForFinish(final Activity activity) throws Exception {
		waitFor(activity.getClass().getSimpleName() + " to finish", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}

	/** The content of the popup window shown last. */
	static View popup() throws Exception {
		waitFor("a popup", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				return pop != null && pop.isShowing();
			}
		});
		return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Taps the list row that shows the text, as a finger on the row does (the list's item click). */
	static void clickRow(Activity activity, String text) {
		View view = text(activity.getWindow().getDecorView(), text);
		assertNotNull("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + shownTexts(activity), view);
		// The text must sit inside an AdapterView; climbs to the row that is its direct child.
		while (!(view.getParent() instanceof android.widget.AdapterView)) {
			view = (View) view.getParent();
		}
		tap(view);
	}
}
