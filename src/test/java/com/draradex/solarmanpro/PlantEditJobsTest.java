/*
 * Drives the app through Robolectric from a logged-in start to edit plant 2 and its pictures, then
 * checks each change in the backend's stored record and on the screen the user returns to. Each
 * test starts a new backend from data.json with a fixed current time and stops it afterwards,
 * clearing the UserDao so that later tests start as a guest. Steps use the LoggedIn helpers to
 * start the app, click, wait and move between activities. The private helpers here open the
 * plant's Info tab or picture grid, upload a generated PNG through the gallery and crop screens,
 * and replay drags and slides as sequences of touch events.
 */
package com.draradex.solarmanpro;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.draradex.solarmanpro.activity.CurrencyActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantCreateParamActivity;
import com.draradex.solarmanpro.activity.PlantIntroAtivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.PlantLocationEditActivity;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.activity.PlantMapActivity;
import com.draradex.solarmanpro.activity.PictureShowActivity;
import com.draradex.solarmanpro.activity.PlantBindOwnerActivity;
import com.draradex.solarmanpro.activity.PlantBindOwnerByCreateOwerActivity;
import com.draradex.solarmanpro.activity.PlantNoBindOwnerActivity;
import com.draradex.solarmanpro.activity.PlantOwnerRelationshipActivity;
import com.draradex.solarmanpro.activity.PlantParamActivity;
import com.draradex.solarmanpro.activity.PlantPictureActivity;
import com.draradex.solarmanpro.activity.PlantSetActivity;
import com.draradex.solarmanpro.activity.PlantSetEnergyModeActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerActivity;
import com.draradex.solarmanpro.activity.SingleEditTextActivity;
import com.draradex.solarmanpro.activity.TimeZoneActivity;
import com.draradex.solarmanpro.adapter.PlantPictureAdapter;
import com.draradex.solarmanpro.clipimage.ClipImageActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.ginlong.pro.R;

import android.webkit.WebView;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import stub.backend.Backend;
import stub.backend.PlantData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of "Editing a plant, and its pictures", each from the launcher, logged in, on plant 2 "Harbour Warehouse". */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoLocationFix.class, instrumentedPackages = "com.amap.api.location")
public class PlantEditJobsTest {

	/**
	 * The backend of the current test; tests read and change its state directly, both to set up
	 * plants and users and to check what the app sent.
	 */
	private Backend backend;

	@Before
	public void startBackend() throws Exception {
		// The property is set before Backend.start, so the backend begins with today's date at a
		// fixed 10:00:00.
		System.setProperty("stub.backend.now", PlantData.today() + " 10:00:00");
		backend = Backend.start(new File("stubs/stub/backend/data.json"));
	}

	@After
	public void stopBackend() {
		backend.stop();
		// UserDao outlives the test's Application: leave a fresh install (a guest) to the tests after.
		UserDao.getInStance().deleteAll();
		// Cleared so that the fixed time does not carry over to tests outside this class.
		System.clearProperty("stub.backend.now");
	}

	@Test
	public void renameAndChangePhone() throws Exception {
		PlantMainActivity plant = openInfo();
		LoggedIn.click(plant.findViewById(R.id.lyPlantName));
		SingleEditTextActivity edit = LoggedIn.next(plant, SingleEditTextActivity.class);
		TextView et = (TextView) edit.findViewById(R.id.et_1);
		assertEquals("Harbour Warehouse", et.getText().toString());
		// A name of a single space is refused: the toast appears and the editor stays open.
		et.setText(" ");
		LoggedIn.click(edit.findViewById(R.id.tvFinish));
		assertEquals(edit.getString(R.string.singleedittextactivity_2), toast());
		assertFalse(edit.isFinishing());
		et.setText("Harbour Depot");
		LoggedIn.click(edit.findViewById(R.id.tvFinish));
		LoggedIn.waitForFinish(edit);
		// The change is checked first in the backend's record and then, after returning, on the
		// plant's page, so a stale page would fail the last wait.
		assertEquals("Harbour Depot", plant(2).getString("name"));
		LoggedIn.returnTo(plant, edit);
		LoggedIn.waitForText(plant, "Harbour Depot");

		LoggedIn.click(plant.findViewById(R.id.lyPhone));
		// The phone row opens a popup; its modify entry leads to the same single-field editor,
		// filled with the stored phone.
		LoggedIn.click(LoggedIn.popup().findViewById(R.id.tvModify));
		edit = LoggedIn.next(plant, SingleEditTextActivity.class);
		et = (TextView) edit.findViewById(R.id.et_1);
		assertEquals("13900000022", et.getText().toString());
		et.setText("13900000099");
		LoggedIn.click(edit.findViewById(R.id.tvFinish));
		LoggedIn.waitForFinish(edit);
		assertEquals("13900000099", plant(2).getString("phone"));
		LoggedIn.returnTo(plant, edit);
		LoggedIn.waitForText(plant, "13900000099");
	}

	@Test
	public void movePlant() throws Exception {
		PlantMainActivity plant = openInfo();
		LoggedIn.click(plant.findViewById(R.id.lyPlantLocation));
		LoggedIn.click(LoggedIn.popup().findViewById(R.id.tvLocation));
		PlantLocationEditActivity edit = LoggedIn.next(plant, PlantLocationEditActivity.class);
		LoggedIn.waitForText(edit, "3 Dock Lane, Springfield");
		LoggedIn.click(edit.findViewById(R.id.lyMapAction));
		PlantMapActivity map = LoggedIn.next(edit, PlantMapActivity.class);
		// The WebView is the first child of the container with the id webView.
		WebView web = (WebView) ((ViewGroup) map.findViewById(R.id.webView)).getChildAt(0);
		// The page hands the point the user tapped to the bridge "control", as it does on a device.
		Object bridge = shadowOf(web).getJavascriptInterface("control");
		// Reflection is used because only the object is at hand here; the point is passed as two
		// strings, latitude then longitude.
		bridge.getClass().getMethod("sharePositionInfo", String.class, String.class).invoke(bridge, "31.2500", "121.5100");
		// Runs the work that the call queued on the main looper, so the map can finish.
		ShadowLooper.idleMainLooper();
		LoggedIn.waitForFinish(map);
		LoggedIn.returnTo(edit, map);
		// For example, 31.25 gives 0.25 × 60 = 15 minutes and 0 seconds, shown as 31°15'0"; 121.51
		// gives 0.51 × 60 = 30.6 minutes, and 0.6 × 60 = 36 seconds, shown as 121°30'36".
		LoggedIn.waitForText(edit, "31°15'0\"");
		LoggedIn.waitForText(edit, "121°30'36\"");
		TextView addr = (TextView) edit.findViewById(R.id.etAddr);
		addr.setText("5 Dock Lane, Springfield");
		LoggedIn.click(edit.findViewById(R.id.tvFinish));
		LoggedIn.waitForFinish(edit);
		JSONObject stored = plant(2);
		assertEquals("5 Dock Lane, Springfield", stored.getString("address"));
		// The record keeps the tapped point as decimal degrees, so a tolerance is used instead of
		// an exact comparison.
		assertEquals(31.25, stored.getDoubleValue("lat"), 1e-6);
		assertEquals(121.51, stored.getDoubleValue("lon"), 1e-6);
		LoggedIn.returnTo(plant, edit);
		LoggedIn.waitForText(plant, "5 Dock Lane, Springfield");
	}

	@Test
	public void timeZoneAndParameters() throws Exception {
		PlantMainActivity plant = openInfo();
		LoggedIn.click(plant.findViewById(R.id.lyTimezone));
		TimeZoneActivity zones = LoggedIn.next(plant, TimeZoneActivity.class);
		LoggedIn.waitForText(zones, "(UTC+05:30) New Delhi");
		// Picking a row ends the zone list by itself, with no separate save step.
		LoggedIn.clickRow(zones, "(UTC+05:30) New Delhi");
		LoggedIn.waitForFinish(zones);
		assertEquals(8, plant(2).getIntValue("timezoneId"));
		LoggedIn.returnTo(plant, zones);
		LoggedIn.waitForText(plant, "(UTC+05:30) New Delhi");

		LoggedIn.click(plant.findViewById(R.id.lyPlantParam));
		PlantParamActivity param = LoggedIn.next(plant, PlantParamActivity.class);
		TextView capacity = (TextView) param.findViewById(R.id.etCapacity);
		assertEquals("50", capacity.getText().toString());
		// A capacity of zero is refused with a toast and the screen stays open, so the valid
		// values below go out in one Save.
		capacity.setText("0");
		LoggedIn.clickText(param, "Save");
		assertEquals("The installed capacity must be more than 0", toast());
		capacity.setText("55");
		((TextView) param.findViewById(R.id.etPrice)).setText("0.6500");
		((TextView) param.findViewById(R.id.etInterest)).setText("4.50");
		LoggedIn.click(param.findViewById(R.id.lyCurrency));
		CurrencyActivity currencies = LoggedIn.next(param, CurrencyActivity.class);
		LoggedIn.waitForText(currencies, "USD  US Dollar");
		LoggedIn.clickRow(currencies, "USD  US Dollar");
		LoggedIn.returnTo(param, currencies);
		assertEquals("USD", ((TextView) param.findViewById(R.id.tvCurrency)).getText().toString());
		LoggedIn.clickText(param, "Save");
		LoggedIn.waitForFinish(param);
		// The interest is entered as a percent and stored as a fraction: "4.50" gives 0.045, and
		// the price "0.6500" gives 0.65.
		assertEquals(55.0, plant(2).getDoubleValue("power"), 1e-6);
		assertEquals(0.65, plant(2).getDoubleValue("price"), 1e-6);
		assertEquals(2, plant(2).getIntValue("currencyId"));
		assertEquals(0.045, plant(2).getDoubleValue("interest"), 1e-9);
		LoggedIn.returnTo(plant, param);
		// The stored capacity of 55 is shown with two decimals and its unit, as "55.00kWp".
		LoggedIn.waitForText(plant, "55.00kWp");
		LoggedIn.click(plant.findViewById(R.id.lyPlantParam));
		// Reopening the parameters turns the stored 0.045 back into the percent "4.50".
		assertEquals("4.50", ((TextView) LoggedIn.next(plant, PlantParamActivity.class).findViewById(R.id.etInterest)).getText().toString());
	}

	@Test
	public void loanOfACreatedPlant() throws Exception {
		MainActivity main = LoggedIn.start();
		// The camera, location and storage permissions are granted before the create flow starts,
		// so none of its steps stops to ask for them.
		shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// The "+" tab opens a dialog; its ibtn1 leads to scanning a data logger, and Skip goes on
		// to the new plant's parameters.
		LoggedIn.tap(GuestStartTest.tabWithText(main.getWindow().getDecorView(), "+"));
		LoggedIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ibtn1));
		ScanDataLoggerActivity scan = LoggedIn.next(main, ScanDataLoggerActivity.class);
		LoggedIn.tapText(scan, "Skip");
		PlantCreateParamActivity create = LoggedIn.next(scan, PlantCreateParamActivity.class);
		final TextView price = (TextView) create.findViewById(R.id.et_price);
		// The slider and interest are read only after the creating screen has filled in its price
		// field.
		LoggedIn.waitFor("the forecast and subsidy", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return price.getText().length() > 0;
			}
		});
		// Sliding to 40 leads to a stored percent of 0.4; the interest, left at "6.00", is stored
		// as 0.06.
		slide((SeekBar) create.findViewById(R.id.et_loan_percent_own), 40);
		assertEquals("6.00", ((TextView) create.findViewById(R.id.et_interest)).getText().toString());
		LoggedIn.tap(create.findViewById(R.id.ly_currency));
		CurrencyActivity currencies = LoggedIn.next(create, CurrencyActivity.class);
		LoggedIn.waitForText(currencies, "EUR  Euro");
		LoggedIn.tapText(currencies, "EUR  Euro");
		LoggedIn.returnTo(create, currencies);
		LoggedIn.tapText(create, "Next");
		PlantIntroAtivity intro = LoggedIn.next(create, PlantIntroAtivity.class);
		((TextView) intro.findViewById(R.id.et_1)).setText("Mill Lane Array");
		LoggedIn.tapText(intro, "Done");
		LoggedIn.waitForFinish(intro);
		PlantMainActivity plant = LoggedIn.next(intro, PlantMainActivity.class);
		// The new plant is looked up by its name, because the backend assigns its id.
		JSONObject stored = backend.state.find("plants", "name", "Mill Lane Array");
		assertEquals(0.4, stored.getDoubleValue("percent"), 1e-9);
		assertEquals(0.06, stored.getDoubleValue("interest"), 1e-9);
		LoggedIn.tapText(plant, "Info");
		LoggedIn.waitForText(plant, "40%");
		LoggedIn.waitForText(plant, "6% 20 years");

		// An unchanged Save in the parameters keeps them.
		LoggedIn.tap(plant.findViewById(R.id.lyPlantParam));
		PlantParamActivity param = LoggedIn.next(plant, PlantParamActivity.class);
		// The seek bar reopens at 40, the stored 0.4 as a percent.
		assertEquals(40, ((SeekBar) param.findViewById(R.id.seekbarPercent)).getProgress());
		assertEquals("6.00", ((TextView) param.findViewById(R.id.etInterest)).getText().toString());
		LoggedIn.tapText(param, "Save");
		LoggedIn.waitForFinish(param);
		// The same object found before the Save is read again, so these asserts show that the Save
		// left both values as they were.
		assertEquals(0.4, stored.getDoubleValue("percent"), 1e-9);
		assertEquals(0.06, stored.getDoubleValue("interest"), 1e-9);
		LoggedIn.returnTo(plant, param);
		LoggedIn.waitForText(plant, "40%");
		LoggedIn.waitForText(plant, "6% 20 years");
	}

	@Test
	public void plantOwner() throws Exception {
		PlantMainActivity plant = openInfo();
		LoggedIn.click(plant.findViewById(R.id.lyOwner));
		PlantOwnerRelationshipActivity owner = LoggedIn.next(plant, PlantOwnerRelationshipActivity.class);
		// Each owner option is a row of the relationship screen, chosen by its text.
		LoggedIn.clickRow(owner, "Name the owner without an account");
		PlantNoBindOwnerActivity named = LoggedIn.next(owner, PlantNoBindOwnerActivity.class);
		((TextView) named.findViewById(R.id.etName)).setText("Maria Lopez");
		LoggedIn.clickText(named, "Done");
		LoggedIn.waitForFinish(named);
		// An owner without an account is stored only as a nickname under the plant's owner object.
		assertEquals("Maria Lopez", plant(2).getJSONObject("owner").getString("nickName"));
		LoggedIn.returnTo(owner, named);
		LoggedIn.waitForText(owner, "Maria Lopez");

		LoggedIn.clickRow(owner, "Create an owner account and bind it");
		PlantBindOwnerByCreateOwerActivity created = LoggedIn.next(owner, PlantBindOwnerByCreateOwerActivity.class);
		((TextView) created.findViewById(R.id.etName)).setText("Maria Lopez");
		((TextView) created.findViewById(R.id.etAccount)).setText("maria@example.com");
		((TextView) created.findViewById(R.id.etPwd)).setText("secret12");
		LoggedIn.clickText(created, "Done");
		LoggedIn.waitForFinish(created);
		// The account created by the app is looked up by its login; the plant's ownerUid must
		// point to its id.
		JSONObject maria = backend.state.find("users", "account", "maria@example.com");
		assertEquals(maria.getLongValue("id"), plant(2).getLongValue("ownerUid"));
		LoggedIn.returnTo(owner, created);

		LoggedIn.clickRow(owner, "Bind an existing owner account");
		PlantBindOwnerActivity bound = LoggedIn.next(owner, PlantBindOwnerActivity.class);
		((TextView) bound.findViewById(R.id.etAccount)).setText("installer@example.com");
		LoggedIn.clickText(bound, "Done");
		LoggedIn.waitForFinish(bound);
		assertEquals(1L, plant(2).getLongValue("ownerUid"));
		LoggedIn.returnTo(owner, bound);
		LoggedIn.waitForText(owner, "Installer (bound by owner ID) UID: 1");

		// Choosing oneself needs no further screen: the relationship screen finishes with a toast,
		// and the plant's page then shows the logged-in installer as the owner.
		LoggedIn.clickRow(owner, "I am the owner of this plant");
		LoggedIn.waitForFinish(owner);
		assertEquals("You are now the owner of this plant", toast());
		LoggedIn.returnTo(plant, owner);
		LoggedIn.waitForText(plant, "Installer (bound by installer) UID: 1");
	}

	@Test
	public void energyMode() throws Exception {
		PlantMainActivity plant = openInfo();
		// The more button opens a popup whose grid holds the plant's actions; its first cell opens
		// the plant's settings.
		LoggedIn.click(plant.findViewById(R.id.btnMore));
		View menu = LoggedIn.popup();
		GridView grid = (GridView) menu.findViewById(R.id.gvPop);
		LoggedIn.click(grid.getChildAt(0));
		PlantSetActivity set = LoggedIn.next(plant, PlantSetActivity.class);
		LoggedIn.click(set.findViewById(R.id.lyEnergy));
		PlantSetEnergyModeActivity mode = LoggedIn.next(set, PlantSetEnergyModeActivity.class);
		ListView modes = (ListView) mode.findViewById(R.id.lvMode);
		// The second row of the mode list is chosen; picking it ends the screen, and the stored
		// energyType becomes 2.
		LoggedIn.click(modes.getChildAt(1));
		LoggedIn.waitForFinish(mode);
		assertEquals(2, plant(2).getIntValue("energyType"));
	}

	@Test
	public void deletePlantFromItsPage() throws Exception {
		PlantMainActivity plant = openInfo();
		LoggedIn.click(plant.findViewById(R.id.btnMore));
		GridView grid = (GridView) LoggedIn.popup().findViewById(R.id.gvPop);
		// The third cell asks for confirmation in a dialog; confirming ends the plant's page, and
		// the backend no longer finds plant 2.
		LoggedIn.click(grid.getChildAt(2));
		Dialog dialog = ShadowDialog.getLatestDialog();
		LoggedIn.click(dialog.findViewById(R.id.btnPositive));
		LoggedIn.waitForFinish(plant);
		assertNull(plant(2));
	}

	@Test
	public void unbindPlantFromItsPage() throws Exception {
		// The installer as one of the company's engineers, not the plant's owner: the menu unbinds the plant.
		backend.state.find("users", "id", 1L).put("role", "2");
		PlantListActivity list = LoggedIn.plantList(LoggedIn.start());
		LoggedIn.clickText(list, "Springfield Rooftop");
		PlantMainActivity plant = LoggedIn.next(list, PlantMainActivity.class);
		LoggedIn.click(plant.findViewById(R.id.btnMore));
		GridView grid = (GridView) LoggedIn.popup().findViewById(R.id.gvPop);
		// The menu must offer the text popupwindow_plant_more_6; the failure message lists all the
		// texts the grid shows.
		assertTrue(LoggedIn.textsOf(grid).toString(), LoggedIn.textsOf(grid).contains(plant.getString(R.string.popupwindow_plant_more_6)));
		LoggedIn.click(grid.getChildAt(2));
		LoggedIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
		LoggedIn.waitForFinish(plant);
		// Unbinding keeps the plant's record but sets its companyId to 0.
		assertEquals(0, plant(1).getLongValue("companyId"));
	}

	@Test
	public void pictures() throws Exception {
		PlantMainActivity plant = openInfo();
		LoggedIn.click(plant.findViewById(R.id.banner));
		PlantPictureActivity pictures = LoggedIn.next(plant, PlantPictureActivity.class);
		RecyclerView grid = (RecyclerView) pictures.findViewById(R.id.rcvImage);
		upload(pictures, grid, 1);
		// Each upload adds one file to the backend's files, so one upload leaves exactly one.
		assertEquals(1, backend.state.files.size());

		// Tapping the picture shows it.
		LoggedIn.tap(grid.getChildAt(0));
		PictureShowActivity show = LoggedIn.next(pictures, PictureShowActivity.class);
		// The viewer receives the picture addresses as a string list extra; each must end with the
		// file name the plant stores.
		ArrayList<String> urls = show.getIntent().getStringArrayListExtra("urls");
		assertEquals(1, urls.size());
		assertTrue(urls.get(0), urls.get(0).endsWith(plant(2).getJSONObject("pic").getString("pic_1")));
		assertEquals(1, ((ViewPager) show.findViewById(R.id.viewPager)).getAdapter().getCount());
		// The viewer is finished so that the picture screen is on top again for the next upload.
		show.finish();
		String second = upload(pictures, grid, 2);

		dragFirstOntoDeleteBar(grid);
		LoggedIn.waitFor("the picture's deletion", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return plant(2).getJSONObject("pic").size() == 1;
			}
		});
		// The failure message prints the whole backend log, to show which requests were made.
		assertTrue(backend.log.toString(), backend.log.toString().contains("plant/deletePlantPic.json 1"));
		// The second picture is now the first; a new one takes the next place.
		assertEquals(second, plant(2).getJSONObject("pic").getString("pic_1"));
		upload(pictures, grid, 2);
		// Uploading into place 2 again leaves place 1 holding the moved picture.
		assertEquals(second, plant(2).getJSONObject("pic").getString("pic_1"));
	}

	@Test
	public void lastPictureDeleted() throws Exception {
		// fastjson's ordered JSONObject keeps keys in the order they were put, so pic_1 stays
		// before pic_2; the picture is placed in the record before the app opens the plant.
		JSONObject pic = new JSONObject(true);
		pic.put("pic_1", "front.png");
		plant(2).put("pic", pic);
		final PlantMainActivity plant = openInfo();
		PlantPictureActivity pictures = openPictures(plant, 1);
		dragFirstOntoDeleteBar((RecyclerView) pictures.findViewById(R.id.rcvImage));
		LoggedIn.waitFor("the picture's deletion", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return plant(2).getJSONObject("pic").isEmpty();
			}
		});
		// Back on the plant's page, its banner holds no picture.
		LoggedIn.tap(pictures.findViewById(R.id.btnBack));
		LoggedIn.waitForFinish(pictures);
		// Pausing and resuming the plant's page runs its resume path, as returning to it on a
		// device would, so the banner can reload.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(plant);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(plant);
		// The banner's ViewPager is the first child of the container with the id banner.
		final ViewPager banner = (ViewPager) ((ViewGroup) plant.findViewById(R.id.banner)).getChildAt(0);
		LoggedIn.waitFor("the empty banner", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return banner.getAdapter().getCount() == 0;
			}
		});
	}

	@Test
	public void reorderPictures() throws Exception {
		JSONObject pic = new JSONObject(true);
		pic.put("pic_1", "front.png");
		pic.put("pic_2", "roof.png");
		plant(2).put("pic", pic);
		PlantMainActivity plant = openInfo();
		PlantPictureActivity pictures = openPictures(plant, 2);
		final RecyclerView grid = (RecyclerView) pictures.findViewById(R.id.rcvImage);

		// Pressing the first picture long and dragging it onto the second swaps them.
		View from = grid.getChildAt(0);
		View to = grid.getChildAt(1);
		// The gesture starts at the centre of the first tile.
		float x = from.getLeft() + from.getWidth() / 2f;
		float y = from.getTop() + from.getHeight() / 2f;
		// Past the middle of the second, so that the dragged picture's edge crosses the second's.
		float toX = to.getLeft() + to.getWidth() * 0.8f;
		// Every event of the gesture shares this down time, as the events of one real gesture do.
		long down = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Holding the press for 800 ms lets the long press fire before any move, so the moves drag
		// the tile instead of scrolling the grid.
		shadowOf(Looper.getMainLooper()).idleFor(800, TimeUnit.MILLISECONDS);
		// The bitmap is at least 1×1 because Bitmap.createBitmap throws for a zero width or
		// height.
		Bitmap screen = Bitmap.createBitmap(Math.max(1, grid.getWidth()), Math.max(1, grid.getHeight()), Bitmap.Config.ARGB_8888);
		for (int step = 1; step <= 10; step++) {
			// Step n moves n tenths of the way from the centre of the first tile to toX, with y
			// fixed; step 10 lands on toX.
			grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + (toX - x) * step / 10f, y, 0));
			// The grid is drawn after each move, as a screen redraws between moves, so work done
			// while drawing runs as well.
			grid.draw(new Canvas(screen));
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
		}
		grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, y, 0));
		// Idling after the release lets the new order be applied and sent before the backend is
		// polled.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		LoggedIn.waitFor("the new order", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "roof.png".equals(plant(2).getJSONObject("pic").getString("pic_1"));
			}
		});
		assertEquals("front.png", plant(2).getJSONObject("pic").getString("pic_2"));
	}

	/** The add tile → the gallery's picture (the test's) → crop; waits until the stand-in holds a new picture in the place (1 to 5) and the grid shows it; returns its name. */
	private String upload(PlantPictureActivity pictures, RecyclerView grid, final int place) throws Exception {
		// For example, place 2 gives the key "pic_2".
		final String slot = "pic_" + place;
		// The name held before the upload, or null when the plant has no pictures or the place is
		// empty; the wait below needs a different name to appear there.
		final String before = plant(2).getJSONObject("pic") == null ? null : plant(2).getJSONObject("pic").getString(slot);
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		// The last child of the grid is the add tile, after all the pictures.
		LoggedIn.tap(grid.getChildAt(grid.getChildCount() - 1));
		LoggedIn.click(LoggedIn.popup().findViewById(R.id.tvPick));

		// The gallery hands back a picture the test provides.
		Intent pick = shadowOf(pictures).getNextStartedActivity();
		// The pick must go out as a get-content request, the kind answered below with a content
		// Uri.
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		Uri picture = Uri.parse("content://media/external/images/media/7");
		final byte[] png = png();
		// Each read of the Uri gets a new stream over the same bytes, so a second read also starts
		// at the first byte.
		shadowOf(pictures.getContentResolver()).registerInputStreamSupplier(picture, new Supplier<InputStream>() {
			@Override
			public InputStream get() {
				return new ByteArrayInputStream(png);
			}
		});
		// Hands the Uri back to the picture screen as the gallery's successful result.
		shadowOf(pictures).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		ShadowLooper.idleMainLooper();
		// The user allowed the app to read and write pictures.
		shadowOf(pictures.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ClipImageActivity clip = LoggedIn.next(pictures, ClipImageActivity.class);
		// Confirming the crop sends the picture and ends the crop screen.
		LoggedIn.click(clip.findViewById(R.id.clip_sure));
		LoggedIn.returnTo(pictures, clip);
		LoggedIn.waitFor("the upload", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				JSONObject pic = plant(2).getJSONObject("pic");
				return pic != null && pic.getString(slot) != null && !pic.getString(slot).equals(before);
			}
		});
		// The grid reloads from the stand-in (the list is applied 800 ms later).
		final String name = plant(2).getJSONObject("pic").getString(slot);
		final PlantPictureAdapter tiles = (PlantPictureAdapter) grid.getAdapter();
		LoggedIn.waitFor("the reloaded pictures", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
				// The adapter's list counts from zero, so place 1 is index 0; each poll first
				// idles the looper 100 ms so the delayed list can arrive.
				String url = tiles.getDatas().get(place - 1).getUrl();
				return url != null && url.endsWith(name);
			}
		});
		return name;
	}

	/** Slides the bar to the value as a finger does: a touch at the value's place on the bar, dispatched to its window. */
	private static void slide(SeekBar bar, int value) {
		// Scrolls the bar fully into view; the touches below go to the root view and only land on
		// the bar where it is shown.
		bar.requestRectangleOnScreen(new Rect(0, 0, bar.getWidth(), bar.getHeight()), true);
		ShadowLooper.idleMainLooper();
		Rect shown = new Rect();
		// The whole height must be visible, so the vertical centre of the shown part is the centre
		// of the bar.
		assertTrue("the bar is not on the screen", bar.isShown() && bar.getGlobalVisibleRect(shown) && shown.height() == bar.getHeight());
		// For example, with a shown left of 0, padding of 10 on each side, a width of 200 and a
		// range from 0 to 100, a value of 40 gives x = 0 + 10 + 180 × 40 / 100 = 82.
		float x = shown.left + bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (value - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
		long now = SystemClock.uptimeMillis();
		// A tap at x without any move: the seek bar takes its progress from where the touch lands,
		// and the release 50 ms later ends the gesture.
		bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, shown.exactCenterY(), 0));
		bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, shown.exactCenterY(), 0));
		ShadowLooper.idleMainLooper();
		// The progress must equal the value exactly, so the x above must land on the value's place
		// on the bar.
		assertEquals(value, bar.getProgress());
	}

	/** Presses the grid's first picture long and drags it onto the delete bar at the bottom, which deletes it. */
	private static void dragFirstOntoDeleteBar(RecyclerView grid) {
		View tile = grid.getChildAt(0);
		float x = tile.getLeft() + tile.getWidth() / 2f;
		float y = tile.getTop() + tile.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(800, TimeUnit.MILLISECONDS);
		Bitmap screen = Bitmap.createBitmap(Math.max(1, grid.getWidth()), Math.max(1, grid.getHeight()), Bitmap.Config.ARGB_8888);
		for (int step = 1; step <= 10; step++) {
			// The centre moves until the tile's bottom edge is 25 dp above the grid's bottom. For
			// example, at a density of 2, a grid height of 1000, a tile bottom of 300 and a centre
			// y of 150, the offset is 1000 − 50 − 300 = 650, so step 1 moves to 215 and step 10 to
			// 800.
			float to = y + (grid.getHeight() - 25 * grid.getResources().getDisplayMetrics().density - tile.getBottom()) * step / 10f;
			long now = SystemClock.uptimeMillis();
			grid.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, x, to, 0));
			grid.draw(new Canvas(screen));
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
		}
		long up = SystemClock.uptimeMillis();
		// The release is at the final point of step 10, so no extra move happens at the end.
		grid.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y + grid.getHeight() - 25 * grid.getResources().getDisplayMetrics().density - tile.getBottom(), 0));
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
	}

	/** The plant's pictures, opened from its page's banner, once the grid shows them and its add tile. */
	private static PlantPictureActivity openPictures(PlantMainActivity plant, final int count) throws Exception {
		LoggedIn.tap(plant.findViewById(R.id.banner));
		PlantPictureActivity pictures = LoggedIn.next(plant, PlantPictureActivity.class);
		final RecyclerView grid = (RecyclerView) pictures.findViewById(R.id.rcvImage);
		// The grid shows each picture plus the add tile, so 2 pictures mean 3 children.
		LoggedIn.waitFor(count + " pictures", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
				return grid.getChildCount() == count + 1;
			}
		});
		// The extra second lets the grid settle before a test starts touching it.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		return pictures;
	}

	/** A small picture, as PNG bytes. */
	private static byte[] png() {
		// A 64×48 bitmap filled with one colour, large enough for the crop screen to work on.
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(30, 120, 200));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private JSONObject plant(long id) {
		// Returns the backend's live record for the id, or null when there is none, as after a
		// deletion.
		return backend.state.find("plants", "id", id);
	}

	private static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// The app's toasts carry their own view; the text is read from its textView1.
		return ((TextView) toast.getView().findViewById(R.id.textView1)).getText().toString();
	}

	/** Home shortcut "Plants" → statistics → list → "Harbour Warehouse" → its Info tab. */
	private static PlantMainActivity openInfo() throws Exception {
		PlantListActivity list = LoggedIn.plantList(LoggedIn.start());
		LoggedIn.clickText(list, "Harbour Warehouse");
		PlantMainActivity plant = LoggedIn.next(list, PlantMainActivity.class);
		// Waits until the plant's page shows "19℃" before switching tabs, then until the Info tab
		// shows plant 2's stored address.
		LoggedIn.waitForText(plant, "19℃");
		LoggedIn.clickText(plant, "Info");
		LoggedIn.waitForText(plant, "3 Dock Lane, Springfield");
		return plant;
	}
}
