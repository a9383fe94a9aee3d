/*
 * Drives the work-order screens end to end under Robolectric, logged in as user 1: tests seed
 * orders and process steps straight into the stub Backend's state, open the order screens from the
 * home screen's app list and act as a user would. next builds every started screen from its intent
 * and records that intent in lastIntent; handBack then passes a finished screen's result to its
 * caller, so lastIntent must be read right after the next call it belongs to. Status codes follow
 * the screens: 1 Dispatched, 2 Received, 3 Processing, 4 Completed, and 5 is listed under Finish.
 * Network answers arrive on other threads, so checks go through waitFor, which idles the main
 * looper while polling.
 */
package com.draradex.solarmanpro;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draradex.solarmanpro.activity.AppListActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.OrderCreateActivity;
import com.draradex.solarmanpro.activity.OrderDetailActivity;
import com.draradex.solarmanpro.activity.OrderEditActivity;
import com.draradex.solarmanpro.activity.OrderEditProcessorActivity;
import com.draradex.solarmanpro.activity.OrderFilesActivity;
import com.draradex.solarmanpro.activity.OrderHomePageActivity;
import com.draradex.solarmanpro.activity.OrderListActivity;
import com.draradex.solarmanpro.activity.OrderOperationActivity;
import com.draradex.solarmanpro.activity.OrderProcessorActivity;
import com.draradex.solarmanpro.activity.OrderRelationDeviceActivity;
import com.draradex.solarmanpro.activity.OrderRelationDeviceSearchActivity;
import com.draradex.solarmanpro.activity.OrderRelationPlantActivity;
import com.draradex.solarmanpro.activity.OrderRelationWarningActivity;
import com.draradex.solarmanpro.activity.SearchOrderActivity;
import com.draradex.solarmanpro.bean.BuildinAppBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.widget.SlideBar;
import com.ginlong.pro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The work-order jobs, from the launcher, logged in as "installer" (user 1), against
 * the backend stand-in: Home's "All" shortcut → the app list → "Work orders".
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

	/**
	 * Restarted for each test from the same data file, so seeded orders and edits never leak
	 * between tests.
	 */
	private Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = Backend.start(new File("stubs/stub/backend/data.json"));
		// Clears the static UserDao so every test logs in from a guest state.
		UserDao.getInStance().deleteAll();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Job 1: the counts by state → the list of one state → an order's detail with its tabs. */
	@Test
	public void overviewListAndDetail() throws Exception {
		// Seeds one order in status 1 and two in status 3, so the overview must count 1
		// dispatched, 2 processing and 0 received.
		order("Inverter F07 check", 1, 1, 2);
		order("Replace fuse", 3, 1, 2);
		JSONObject clean = order("Clean panels", 3, 2, 1);
		// A step by user 2 with status 2 gives the order a process history, which the process tab
		// later shows as a row.
		step(clean, 2, 2);
		final OrderHomePageActivity home = openOrders();
		waitFor("the counts", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "2".equals(text(home, R.id.tvProcessing));
			}
		});
		assertEquals("1", text(home, R.id.tvDispatch));
		assertEquals("0", text(home, R.id.tvReceived));

		LoggedIn.click(home.findViewById(R.id.lyProcessing));
		final OrderListActivity list = next(home, OrderListActivity.class);
		final ListView lv = listView(list, R.id.lvOrder);
		waitFor("the list", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The adapter counts header and footer views too, so they are subtracted to get
				// the number of orders.
				return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 2;
			}
		});
		assertTrue(row(lv, "Replace fuse") >= 0);
		tapRow(lv, "Clean panels");
		final OrderDetailActivity detail = next(list, OrderDetailActivity.class);
		waitFor("the detail", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Processing".equals(text(detail, R.id.tvStatus));
			}
		});
		assertEquals("Clean panels", text(detail, R.id.tvTitle));
		assertEquals("Information", text(detail, R.id.rBtn2));
		click(detail.findViewById(R.id.rBtn2));
		assertTrue(detail.findViewById(R.id.tvProcess).isShown());
		// The processor is user 1 and the creator user 2, as seeded for this order.
		assertEquals("Installer", text(detail, R.id.tvProcess));
		assertEquals("Engineer", text(detail, R.id.tvCreator));
		click(detail.findViewById(R.id.rBtn3));
		final ListView steps = listView(detail, R.id.lvProcess);
		waitFor("the process tab", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return steps.isShown() && row(steps, "Started processing") >= 0;
			}
		});
		// Rows of a list that has just become visible are laid out on a later pass; after 100 ms
		// the row must have a height, so it really shows.
		shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		assertTrue(findText(steps, "Started processing").getHeight() > 0);

		// The overview's second tab switches to counts over all orders, so the total is 3.
		click(home.findViewById(R.id.rBtn2));
		waitFor("the counts of all orders", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return home.findViewById(R.id.tvAllNum).isShown() && "3".equals(text(home, R.id.tvAllNum));
			}
		});
		click(home.findViewById(R.id.lyAll));
		OrderListActivity all = next(home, OrderListActivity.class);
		final ListView allRows = listView(all, R.id.lvOrder);
		waitFor("all orders", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return row(allRows, "Inverter F07 check") >= 0 && row(allRows, "Replace fuse") >= 0 && row(allRows, "Clean panels") >= 0;
			}
		});
	}

	/**
	 * Job 2: create an order for a plant with a device, an alarm and a processor; the screen's
	 * check refuses it without a title; the stand-in keeps what was entered and the counts show it.
	 * The handler is picked by touch; the new order's Information tab shows the deadline, and its
	 * creator edits the Operation order (relations shown) and saves it.
	 */
	@Test
	public void createOrderWithRelations() throws Exception {
		final OrderHomePageActivity home = openOrders();
		LoggedIn.click(home.findViewById(R.id.btnCreate));
		final OrderCreateActivity create = next(home, OrderCreateActivity.class);
		Intent opened = lastIntent;

		// Finishing an empty form is refused by the screen's own check: a toast, and no order
		// reaches the Backend.
		LoggedIn.click(create.findViewById(R.id.tvComplete));
		assertEquals(create.getString(R.string.ord_create_order_activity_18), toastText());
		assertTrue(backend.state.list("orders").isEmpty());

		((TextView) create.findViewById(R.id.etTitle)).setText("Warehouse overvoltage");
		((TextView) create.findViewById(R.id.etDesc)).setText("Check the grid connection");
		LoggedIn.click(create.findViewById(R.id.lyGrade));
		clickRow(popList(), "Urgent");
		LoggedIn.click(create.findViewById(R.id.lyDate));
		pickNextYear();
		click(create.findViewById(R.id.lyType));
		clickRow(popList(), "Normal order");
		// With a normal order the plant list and alarm row are hidden; choosing the operation
		// order brings the relation rows back.
		assertFalse(create.findViewById(R.id.lvStation).isShown() || create.findViewById(R.id.lyWarning).isShown());
		click(create.findViewById(R.id.lyType));
		clickRow(popList(), "Operation order");

		// The handler row is touched with real touch events rather than performClick, so the tap
		// goes through the view's touch handling.
		LoggedIn.tap(create.findViewById(R.id.lyHandler));
		tapPick(create, OrderProcessorActivity.class, create.getString(R.string.ord_create_order_activity_21), "Engineer");
		assertEquals("Engineer", text(create, R.id.tvHandler));
		LoggedIn.click(create.findViewById(R.id.lyStation));
		pickFrom(create, OrderRelationPlantActivity.class, R.id.lvRelation, "Harbour Warehouse");
		LoggedIn.click(create.findViewById(R.id.lyDevice));
		OrderRelationDeviceActivity devices = next(create, OrderRelationDeviceActivity.class);
		ListView choices = listView(devices, R.id.lvRelation);
		// Tapping a plant drills into its devices; tapping the station row goes back to plant
		// level, so the plant is listed and its device is not.
		clickRow(choices, "Harbour Warehouse");
		click(devices.findViewById(R.id.lyStation));
		assertTrue(row(choices, "Harbour Warehouse") >= 0 && row(choices, "Inverter") < 0);
		click(devices.findViewById(R.id.lySearch));
		// The search row only starts the search screen; the test checks the class and goes back
		// without building it.
		assertEquals(OrderRelationDeviceSearchActivity.class.getName(), shadowOf(devices).getNextStartedActivity().getComponent().getClassName());
		click(devices.findViewById(R.id.btnBack));
		LoggedIn.click(create.findViewById(R.id.lyDevice));
		// The device picker is opened again and walked plant, device type, then serial number, one
		// tap per level.
		pickFrom(create, OrderRelationDeviceActivity.class, R.id.lvRelation, "Harbour Warehouse", "Inverter", "INV25K0003");
		LoggedIn.click(create.findViewById(R.id.lyWarning));
		pickFrom(create, OrderRelationWarningActivity.class, R.id.lvRelation, "Harbour Warehouse", "Grid overvoltage");
		click(create.findViewById(R.id.lyFiles));
		addPictures(create, "roof.png", "meter.png");
		assertEquals("2 files", text(create, R.id.tvFiles));
		// Kept to check later that the detail shows the same deadline that was picked here.
		String deadline = text(create, R.id.tvDate);

		LoggedIn.tap(create.findViewById(R.id.tvComplete));
		waitFor("the order", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return create.isFinishing();
			}
		});
		// Each field saved matches a choice made above: Urgent gives priority 3, the operation
		// order type 1, Engineer handler 2, and one device, one alarm and two files.
		final JSONObject order = backend.state.list("orders").getJSONObject(0);
		assertEquals("Warehouse overvoltage", order.getString("title"));
		assertEquals(1, order.getIntValue("type"));
		assertEquals(3, order.getIntValue("priority"));
		assertEquals(2, order.getLongValue("handleUid"));
		assertEquals("[\"2\"]", order.getJSONArray("plantIds").toJSONString());
		assertEquals("3", order.getJSONArray("devices").getJSONObject(0).getString("key"));
		assertEquals("1", order.getJSONArray("alarms").getJSONObject(0).getString("alarmId"));
		assertEquals(2, order.getJSONArray("files").size());
		assertEquals(2, backend.state.files.size());
		// After saving, the create screen opens the new order's detail, and the overview refreshes
		// its dispatched count.
		final OrderDetailActivity detail = next(create, OrderDetailActivity.class);
		waitFor("the detail", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Dispatched".equals(text(detail, R.id.tvStatus));
			}
		});
		waitFor("the counts", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "1".equals(text(home, R.id.tvDispatch));
			}
		});

		LoggedIn.tap(detail.findViewById(R.id.rBtn2));
		waitFor("the information", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Warehouse overvoltage".equals(text(detail, R.id.tvName)) && detail.findViewById(R.id.lvWarning).isShown();
			}
		});
		// seen scrolls the field into view and checks it shows whole, so the deadline is readable,
		// not merely set.
		seen(detail.findViewById(R.id.tvEndDate));
		assertEquals(deadline, text(detail, R.id.tvEndDate));
		seen(detail.findViewById(R.id.lvWarning));
		LoggedIn.tap(detail.findViewById(R.id.tvEdit));
		final OrderEditActivity edit = next(detail, OrderEditActivity.class);
		seen(edit.findViewById(R.id.lvWarning));
		LoggedIn.tap(edit.findViewById(R.id.etTitle));
		((TextView) edit.findViewById(R.id.etTitle)).setText("Warehouse overvoltage checked");
		LoggedIn.tap(edit.findViewById(R.id.tvComplete));
		waitFor("the edit", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return edit.isFinishing();
			}
		});
		// order is the Backend's own record, so the edit shows on it directly; the alarm relation
		// must survive an edit that touched only the title.
		assertEquals("Warehouse overvoltage checked", order.getString("title"));
		assertEquals("1", order.getJSONArray("alarms").getJSONObject(0).getString("alarmId"));
	}

	/** Job 3: the creator edits an order (a new title and processor, with the reason) and then deletes it. */
	@Test
	public void editAndDeleteOrder() throws Exception {
		// Serialising user 2 and parsing it back gives a separate copy, so changing the account,
		// e-mail, phone and name leaves user 2 as it was.
		JSONObject technician = JSON.parseObject(backend.state.find("users", "id", 2).toJSONString());
		technician.put("account", "technician@example.com");
		technician.put("email", "technician@example.com");
		technician.put("mobile", "13800000003");
		technician.put("name", "Technician");
		backend.state.add("users", technician);
		final JSONObject order = order("Replace fuse", 1, 1, 2);
		// Status 5 with a real end time gives a closed order, which appears under the Finish row.
		order("Swap meter", 5, 1, 2).put("realEndTime", "2026-12-02 08:00:00");
		final OrderHomePageActivity home = openOrders();
		final OrderDetailActivity closed = openOrder(home, R.id.lyFinish, "Swap meter");
		click(closed.findViewById(R.id.rBtn2));
		waitFor("the closed order's information", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// A closed order offers no edit and no remaining time; its status time carries the
				// label from ord_order_detail_activity_8.
				return "Swap meter".equals(text(closed, R.id.tvName)) && !closed.findViewById(R.id.tvEdit).isShown();
			}
		});
		assertFalse(closed.findViewById(R.id.tvRemaining).isShown());
		assertEquals(closed.getString(R.string.ord_order_detail_activity_8), text(closed, R.id.tvStatusTimeStr));
		final OrderDetailActivity detail = openOrder(home, R.id.lyDispatch, "Replace fuse");
		click(detail.findViewById(R.id.rBtn2));
		click(detail.findViewById(R.id.tvEdit));
		final OrderEditActivity edit = next(detail, OrderEditActivity.class);
		Intent editing = lastIntent;
		// This order has type 2, which shows no plant row when edited.
		assertFalse(edit.findViewById(R.id.lyStation).isShown());
		((TextView) edit.findViewById(R.id.etTitle)).setText("Replace fuse F2");
		LoggedIn.tap(edit.findViewById(R.id.lyHandler));
		tapPick(edit, OrderProcessorActivity.class, edit.getString(R.string.ord_create_order_activity_21), "Technician");
		// Changing the processor of an existing order asks for a reason on
		// OrderEditProcessorActivity before the edit screen takes the new handler.
		OrderEditProcessorActivity reason = next(edit, OrderEditProcessorActivity.class);
		Intent asked = lastIntent;
		assertEquals(reason.getString(R.string.layout_label_reason), text(reason, R.id.tvTitle));
		((TextView) reason.findViewById(R.id.etReply)).setText("The engineer is on leave");
		LoggedIn.tap(reason.findViewById(R.id.tvComplete));
		handBack(edit, asked, reason);
		assertEquals("Technician", text(edit, R.id.tvHandler));
		assertTrue(edit.findViewById(R.id.tvReason).isShown());
		LoggedIn.tap(edit.findViewById(R.id.tvComplete));
		waitFor("the edit", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return edit.isFinishing();
			}
		});
		assertEquals("Replace fuse F2", order.getString("title"));
		assertEquals(technician.getLongValue("id"), order.getLongValue("handleUid"));
		// The reason is kept as the content of a process step of this order.
		assertEquals("The engineer is on leave", backend.state.find("orderProcess", "workOrderId", order.get("id")).getString("content"));
		// Handing the edit's result back makes the detail reload, showing the new title and
		// processor.
		handBack(detail, editing, edit);
		waitFor("the new processor", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Technician".equals(text(detail, R.id.tvProcess)) && "Replace fuse F2".equals(text(detail, R.id.tvTitle));
			}
		});

		click(detail.findViewById(R.id.tvDelete));
		// Delete asks for confirmation in a dialog; its Delete button is found by text.
		click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
		waitFor("the delete", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return detail.isFinishing();
			}
		});
		assertNull(backend.state.find("orders", "id", order.get("id")));
		waitFor("the counts", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "0".equals(text(home, R.id.tvDispatch));
			}
		});
	}

	/**
	 * Job 4: the processor accepts a plant's order (with the planned start), connects remotely and
	 * completes it: the state and the time axis change on the stand-in and on screen.
	 */
	@Test
	public void processOrder() throws Exception {
		// Seeded with user 2 as creator and user 1, the logged-in user, as processor, so the
		// detail offers the processing actions.
		final JSONObject order = order("Inverter F07 check", 1, 2, 1);
		order.put("type", 1);
		order.put("plantIds", JSON.parseArray("[\"2\"]"));
		OrderHomePageActivity home = openOrders();
		final OrderDetailActivity detail = openOrder(home, R.id.lyDispatch, "Inverter F07 check");
		assertEquals("Dispatched", text(detail, R.id.tvStatus));

		operate(detail, "Accept", null);
		assertEquals(2, order.getIntValue("status"));
		// The planned start is stored as a text date, so a string comparison checks the year
		// picked lies after the year in the comparison.
		assertTrue(order.getString("planStartTime").compareTo("2027") > 0);
		waitFor("the received state", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Received".equals(text(detail, R.id.tvStatus));
			}
		});

		// An empty remark keeps the text the operation screen offers, which is stored as the
		// step's content.
		operate(detail, "Connect remotely", "");
		assertEquals(3, order.getIntValue("status"));
		assertEquals("Connected remotely", backend.state.list("orderProcess").getJSONObject(1).getString("content"));
		operate(detail, "Complete", "Fuse replaced, running again");
		assertEquals(4, order.getIntValue("status"));
		assertEquals("Fuse replaced, running again", backend.state.list("orderProcess").getJSONObject(2).getString("content"));
		final ListView axis = listView(detail, R.id.lvTimeAxis);
		waitFor("the completed state and its step", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Completed".equals(text(detail, R.id.tvStatus)) && axis.isShown()
						&& axis.getAdapter().getCount() - axis.getHeaderViewsCount() - axis.getFooterViewsCount() == 3;
			}
		});
		// The time axis lists the newest step first, so the completion sits at the first position
		// after the header views.
		assertEquals(axis.getHeaderViewsCount(), row(axis, "Fuse replaced, running again"));

		click(detail.findViewById(R.id.rBtn2));
		click(detail.findViewById(R.id.tvEdit));
		final OrderEditActivity edit = next(detail, OrderEditActivity.class);
		((TextView) edit.findViewById(R.id.etTitle)).setText("Inverter F07 fuse");
		// The processor may edit the order as well as its creator.
		click(edit.findViewById(R.id.tvComplete));
		waitFor("the handler's edit", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return edit.isFinishing();
			}
		});
		assertEquals("Inverter F07 fuse", order.getString("title"));
	}

	/** Job 5: search orders by a word; the word joins the history, which searches again when tapped and can be cleared. */
	@Test
	public void searchOrdersWithHistory() throws Exception {
		order("Replace fuse", 1, 1, 2);
		order("Clean panels", 3, 2, 1);
		OrderHomePageActivity home = openOrders();
		click(home.findViewById(R.id.btnSearch));
		SearchOrderActivity search = next(home, SearchOrderActivity.class);
		TextView et = (TextView) search.findViewById(R.id.et);
		final ListView lv = listView(search, R.id.lvOrder);
		et.setText("fuse");
		// The search runs on the keyboard's search action, not on each typed letter.
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor("the result", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return row(lv, "Replace fuse") >= 0;
			}
		});
		assertEquals(-1, row(lv, "Clean panels"));
		assertTrue(backend.log.toString(), backend.log.toString().contains("order/searchOrderList.json 1"));

		et.setText("");
		ShadowLooper.idleMainLooper();
		// With the field empty the screen shows the search history, and the same list no longer
		// holds results.
		assertTrue(search.findViewById(R.id.lyRecord).isShown());
		assertEquals(-1, row(lv, "Replace fuse"));
		// Tapping a history word fills the field with it and searches again.
		clickRow(lv, "fuse");
		waitFor("the result again", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return row(lv, "Replace fuse") >= 0;
			}
		});
		assertEquals("fuse", et.getText().toString());
		clickRow(lv, "Replace fuse");
		final OrderDetailActivity detail = next(search, OrderDetailActivity.class);
		waitFor("the detail", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Dispatched".equals(text(detail, R.id.tvStatus));
			}
		});

		et.setText("");
		ShadowLooper.idleMainLooper();
		assertTrue(row(lv, "fuse") >= 0);
		click(search.findViewById(R.id.ivDelete));
		// Clearing the history needs a confirmation in a dialog, found by the text of its OK
		// button.
		click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), search.getString(R.string.ok)));
		assertEquals(-1, row(lv, "fuse"));
	}

	// ---------------------------------------------------------------- helpers

	/** The detail's "more" menu → the action → OrderOperationActivity (a start date a year on, or the remark: "" keeps the one offered) → done. */
	private void operate(OrderDetailActivity detail, String action, String remark) throws Exception {
		// The menu of actions opens as a pop-up list; the chosen action starts
		// OrderOperationActivity for a result.
		click(detail.findViewById(R.id.btnMore));
		clickRow(popList(), action);
		final OrderOperationActivity operation = next(detail, OrderOperationActivity.class);
		Intent request = lastIntent;
		// A null remark means an action that asks for a planned start date; any other value means
		// one with a remark and no date.
		if (remark == null) {
			assertEquals(operation.getString(R.string.ord_order_operation_activity_5), text(operation, R.id.tvDateStr));
			LoggedIn.tap(operation.findViewById(R.id.lyDate));
			pickNextYear();
		} else {
			assertNull(LoggedIn.text(operation.getWindow().getDecorView(), operation.getString(R.string.ord_order_operation_activity_5)));
			// An empty remark leaves the field as offered.
			if (remark.length() > 0) {
				((TextView) operation.findViewById(R.id.etReply)).setText(remark);
			}
		}
		LoggedIn.tap(operation.findViewById(R.id.tvComplete));
		waitFor(action, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return operation.isFinishing();
			}
		});
		handBack(detail, request, operation);
	}

	/** From the overview, the list of a state (its row on the overview) → the order's detail. */
	private OrderDetailActivity openOrder(final OrderHomePageActivity home, int state, String title) throws Exception {
		// state is the id of an overview row, so the same helper serves the dispatched, finished
		// and other lists.
		click(home.findViewById(state));
		OrderListActivity list = next(home, OrderListActivity.class);
		final ListView lv = listView(list, R.id.lvOrder);
		waitFor("the list", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The list has loaded once it holds more entries than its header and footer views.
				return lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount();
			}
		});
		tapRow(lv, title);
		final OrderDetailActivity detail = next(list, OrderDetailActivity.class);
		waitFor("the detail", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// An empty status means the detail has not loaded yet.
				return text(detail, R.id.tvStatus).length() > 0;
			}
		});
		return detail;
	}

	static void click(View view) {
		// A view that is hidden or has no size could not be touched by a finger, so clicking one
		// fails the test.
		assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
		LoggedIn.click(view);
		ShadowLooper.idleMainLooper();
	}

	/** Hands the finished screen's result back to the screen that started it. */
	static void handBack(Activity to, Intent request, Activity finished) {
		// The screen must already have finished, so that its result code and intent are final
		// before they are passed on.
		assertTrue(finished.isFinishing());
		shadowOf(to).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The intent of the screen next built most recently; pickers and operation screens read it at
	 * once to hand their results back.
	 */
	private Intent lastIntent;

	/** Opens the picker the screen started, taps the rows with these texts in turn and hands its result back. */
	private void pickFrom(Activity from, Class<? extends Activity> cls, int list, String... rows) throws Exception {
		final Activity picker = next(from, cls);
		TextView title = (TextView) picker.findViewById(R.id.tvTitle);
		// When the picker has a title it must be something other than "--".
		assertTrue(title == null || !"--".equals(title.getText().toString()));
		Intent request = lastIntent;
		final ListView lv = listView(picker, list);
		for (final String text : rows) {
			// Rows load asynchronously and each tap can load the next level, so every row is
			// awaited before it is tapped.
			waitFor("a row " + text, new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return lv.getAdapter() != null && row(lv, text) >= 0;
				}
			});
			clickRow(lv, text);
		}
		handBack(from, request, picker);
	}

	/** Opens the picker the screen started (its title shown), taps the row with the text as a finger does and hands its result back. */
	private void tapPick(Activity from, Class<? extends Activity> cls, String title, String row) throws Exception {
		Activity picker = next(from, cls);
		Intent request = lastIntent;
		// The picker's title must be shown and the row loaded before the side bar is touched.
		assertNotNull(LoggedIn.text(picker.getWindow().getDecorView(), title));
		LoggedIn.waitForText(picker, row);
		// A finger on the row's initial in the side bar's letters (as the screen draws them) names that letter.
		SlideBar bar = (SlideBar) picker.findViewById(R.id.slideBar);
		// Drawing the bar once onto a throwaway bitmap runs its drawing code before any touch
		// arrives.
		bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
		String initial = row.substring(0, 1);
		// Each letter gets a 27th of the bar's height, computed with integer division.
		int rowHeight = bar.getHeight() / 27;
		int[] at = new int[2];
		bar.getLocationInWindow(at);
		// The letters are centred vertically: with a 540-pixel bar the row height is 20, and if
		// letters held 26 entries there are (540 - 520) / 2 = 10 pixels above them, so the letter
		// at index 4 is touched at top + 10 + 80 + 10 = top + 100.
		float y = at[1] + (bar.getHeight() - bar.letters.length * rowHeight) / 2 + Arrays.asList(bar.letters).indexOf(initial) * rowHeight + rowHeight / 2f;
		long now = SystemClock.uptimeMillis();
		bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + bar.getWidth() / 2f, y, 0));
		// While the finger is down the picker shows the touched letter in tvHint.
		assertEquals(initial, text(picker, R.id.tvHint));
		bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + bar.getWidth() / 2f, y, 0));
		LoggedIn.tapText(picker, row);
		// The picker finishes after the tap; a second of looper time lets it set its result and
		// finish before the result is handed back.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		handBack(from, request, picker);
	}

	/** Scrolls the view into its scrolling parents' view as a finger would and checks that it shows whole on the screen. */
	static void seen(View view) {
		// Asking for the view's own rectangle makes its scrolling parents scroll it into sight.
		view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
		ShadowLooper.idleMainLooper();
		android.graphics.Rect visible = new android.graphics.Rect();
		View root = view.getRootView();
		// The view's visible rectangle, cut to the root view's bounds, must be as tall as the
		// view, so it shows whole and not cut off.
		assertTrue(view + " is not on the screen", view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(visible)
				&& visible.intersect(0, 0, root.getWidth(), root.getHeight()) && visible.height() == view.getHeight());
	}

	/** In OrderFilesActivity (started by the screen), each picture from the gallery through the add slot, then "done". */
	private void addPictures(Activity from, String... names) throws Exception {
		OrderFilesActivity files = next(from, OrderFilesActivity.class);
		Intent request = lastIntent;
		// Picking from the gallery needs storage permission, granted here so no permission prompt
		// appears.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		for (String name : names) {
			RecyclerView rcv = (RecyclerView) files.findViewById(R.id.rcvImage);
			// The last child of the image list is the add slot; it opens a pop-up offering the
			// gallery.
			LoggedIn.tap(rcv.getChildAt(rcv.getChildCount() - 1));
			PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(pop.isShowing());
			click(pop.getContentView().findViewById(R.id.tvPick));
			Intent pick = shadowOf(files).getNextStartedActivity();
			assertEquals(Intent.ACTION_PICK, pick.getAction());
			// A 40 by 30 PNG written to the app's cache stands as the gallery's answer, returned
			// as a file Uri.
			File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
			FileOutputStream out = new FileOutputStream(picture);
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			shadowOf(files).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
			ShadowLooper.idleMainLooper();
		}
		click(files.findViewById(R.id.tvComplete));
		handBack(from, request, files);
	}

	/** The list of the pop-up list the screen shows. */
	static ListView popList() {
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop != null && pop.isShowing());
		return (ListView) pop.getContentView().findViewById(R.id.lvPop);
	}

	/** In the date picker the screen shows, a year later than offered, then "Confirm". */
	static void pickNextYear() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog.getWindow().getDecorView();
		// The first NumberPicker in the dialog is taken as the year.
		NumberPicker year = (NumberPicker) firstOf(root, NumberPicker.class);
		year.setValue(year.getValue() + 1);
		LoggedIn.click(findText(root, "Confirm"));
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Depth-first search for the first view of the given class, or null.
	 */
	static View firstOf(View view, Class<?> cls) {
		if (cls.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = firstOf(((ViewGroup) view).getChildAt(i), cls);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static String toastText() {
		ShadowLooper.idleMainLooper();
		Toast toast = ShadowToast.getLatestToast();
		assertNotNull("no toast", toast);
		// Only the app's own toast layout is read here; a toast without textView1 would fail.
		return ((TextView) toast.getView().findViewById(R.id.textView1)).getText().toString();
	}

	/** Puts an order into the stand-in as another session would have created it. */
	private JSONObject order(String title, int status, long initiator, long handler) {
		// fastjson's ordered form keeps the fields in the order they are put.
		JSONObject o = new JSONObject(true);
		o.put("title", title);
		o.put("content", "");
		o.put("type", 2);
		o.put("status", status);
		o.put("priority", 2);
		o.put("initiator", initiator);
		o.put("handleUid", handler);
		o.put("companyId", 1);
		o.put("endTime", "2027-01-31 12:00:00");
		o.put("planStartTime", "");
		o.put("realEndTime", "");
		o.put("statusTime", "2026-12-01 08:00:00");
		o.put("createTime", "2026-12-01 08:00:00");
		// The last digit of the update time is the number of orders already held, so each seeded
		// order gets a distinct update time: 0 for the first, 1 for the second.
		o.put("updateTime", "2026-12-01 08:00:0" + backend.state.list("orders").size());
		// The record returned is the one the Backend keeps, so tests can read its id and see the
		// app's changes on it.
		return backend.state.add("orders", o);
	}

	/** A step of the order's process, as the stand-in keeps it. */
	private void step(JSONObject order, long uid, int status) {
		JSONObject step = new JSONObject(true);
		step.put("workOrderId", order.getLongValue("id"));
		step.put("uid", uid);
		step.put("menuType", 2);
		step.put("oldStatus", 2);
		step.put("status", status);
		step.put("content", "");
		step.put("createTime", "2026-12-01 08:00:00");
		backend.state.add("orderProcess", step);
	}

	/** Logs in from the launcher, then Home's "All" shortcut → the app list → "Work orders". */
	private OrderHomePageActivity openOrders() throws Exception {
		MainActivity main = LoggedIn.start();
		// The home screen's shortcut slots carry a BuildinAppBean tag; the one with app id 15 is
		// what the assertion calls the All shortcut.
		View all = appSlot(main.getWindow().getDecorView(), 15);
		assertNotNull("no 'All' shortcut", all);
		LoggedIn.click(all);
		AppListActivity apps = next(main, AppListActivity.class);
		ShortcutListJobTest.tapApp((GridView) apps.findViewById(R.id.gvAll), "Work orders");
		return next(apps, OrderHomePageActivity.class);
	}

	/** The activity that the screen started, built as Android would. */
	<T extends Activity> T next(Activity from, Class<T> cls) {
		// Idling first runs a startActivity posted by the last tap.
		ShadowLooper.idleMainLooper();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
		// Recorded before the class check, so it is the intent of the screen being built.
		lastIntent = intent;
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	static View appSlot(View view, int appId) {
		// Only a shown view counts, so a matching tag in a hidden part of the screen is skipped.
		if (view.getTag() instanceof BuildinAppBean && ((BuildinAppBean) view.getTag()).getAppId() == appId && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = appSlot(((ViewGroup) view).getChildAt(i), appId);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static ListView listView(Activity activity, int id) {
		View v = activity.findViewById(id);
		if (v instanceof ListView) {
			return (ListView) v;
		}
		// Order lists may be pull-to-refresh wrappers; their inner ListView holds the adapter and
		// rows.
		return ((com.handmark.pulltorefresh.library.PullToRefreshListView) v).getRefreshableView();
	}

	/** The position of the list's row that shows the text (in one of its texts), or -1. */
	static int row(AdapterView<?> lv, String text) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Every row is built fresh from the adapter, so rows off the screen count too;
			// positions include header views, so with one header the first order is at position 1.
			for (String shown : texts(lv.getAdapter().getView(i, null, lv))) {
				if (shown.contains(text)) {
					return i;
				}
			}
		}
		return -1;
	}

	/** Taps, as a finger would, the list's row on screen (with a height) that shows the text. */
	static void tapRow(ListView lv, String text) {
		shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		for (int i = 0; i < lv.getChildCount(); i++) {
			View row = lv.getChildAt(i);
			float y = row.getTop() + row.getHeight() / 2f;
			// Only rows laid out on screen are tried; the joined text list is searched, so the
			// text may be part of any one text, and the row's middle must lie within the list's
			// height.
			if (texts(row).toString().contains(text) && row.getHeight() > 0 && y < lv.getHeight()) {
				LoggedIn.tap(row);
				return;
			}
		}
		fail("no row " + text + " on the list's screen");
	}

	/** Taps the list's row that shows the text. */
	static void clickRow(AdapterView<?> lv, String text) {
		int i = row(lv, text);
		if (i < 0) {
			StringBuilder rows = new StringBuilder();
			for (int j = 0; j < lv.getAdapter().getCount(); j++) {
				rows.append(texts(lv.getAdapter().getView(j, null, lv))).append(' ');
			}
			fail("no row " + text + " in " + rows);
		}
		// Turns the adapter position into a child index by subtracting the first visible position,
		// so the row must be on screen.
		LoggedIn.click(lv.getChildAt(i - lv.getFirstVisiblePosition()));
	}

	/** The texts a row shows (its visible TextViews). */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// A view that is invisible or gone hides all its texts, so its whole subtree is skipped.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	static View findText(View view, String text) {
		// Unlike the other searches, this one does not ask whether the view is shown, so it also
		// finds texts in dialogs and hidden parts.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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
	void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		// On a timeout the message carries the Backend's log, showing which requests the app made.
		fail("Timed out waiting for " + what + "; the stand-in answered " + backend.log);
	}
}
