/*
 * Backend stand-in (not the app's code): the "order" area of the API (OrderService): work orders
 * kept in the state, moved between their states as the actions say, with their process steps.
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * /v00006/epc/order/&lt;method&gt;.json
 * <p>
 * "orders": id, title, type (1 for plants, 2 normal), status (1 dispatched, 2 received, 3
 * processing, 4 completed, 5 closed), priority (1 to 4), initiator and handleUid (user ids),
 * companyId, endTime, planStartTime, realEndTime, statusTime, createTime, updateTime, equipment,
 * location, plantIds, devices ({plantId, key: the inverter's id or the logger's serial number,
 * deviceType}), alarms ({plantId, alarmId, deviceType}). "orderProcess": the steps of each order:
 * workOrderId, uid, menuType (the action), oldStatus, status (the step: 0 reply, 1 received, 2
 * started, 3 connected remotely or arrived, 4 finished, 5 closed, 6 to be done again), content,
 * location, startTime, endTime, stayTime, createTime, files (names of uploaded files).
 */
public class OrderArea implements Area {

	@Override
	public JSONObject handle(String method, Request request, State state) throws Exception {
		synchronized (state) {
			if ("getOrderStatusList".equals(method)) {
				return statusList(request, state);
			} else if ("getOrderGroupStatusList".equals(method)) {
				return groupStatusList(request, state);
			} else if ("getOrderList".equals(method)) {
				return orderList(request, state, request.getInt("flag", 1), request.getInt("type", -1), null,
						request.getInt("page", 1), request.getInt("limit", 0));
			} else if ("searchOrderList".equals(method)) {
				return orderList(request, state, request.getInt("flag", 2), request.getInt("type", -1), request.get("content"),
						request.getInt("page", 1), request.getInt("perPage", 0));
			} else if ("getOrderInfo".equals(method)) {
				return orderInfo(request, state);
			} else if ("getOrderTimeAxis".equals(method)) {
				return steps(request, state, true);
			} else if ("getOrderProcessList".equals(method)) {
				return steps(request, state, false);
			} else if ("getProcessorList".equals(method)) {
				return processors(state, request.getLong("uid", -1), null);
			} else if ("searchProcessorList".equals(method)) {
				// the app sends the order's initiator in workOrderId
				return processors(state, request.getLong("workOrderId", -1), request.get("name"));
			} else if ("getOrderPlantList".equals(method)) {
				return plantList(request, state, null);
			} else if ("searchOrderPlantList".equals(method)) {
				return plantList(request, state, request.get("plantName"));
			} else if ("getOrderInverterList".equals(method)) {
				return inverterList(request, state, null);
			} else if ("searchOrderInverterList".equals(method)) {
				return inverterList(request, state, request.get("sn"));
			} else if ("getOrderCollectorList".equals(method)) {
				return collectorList(request, state, null);
			} else if ("searchOrderCollectorList".equals(method)) {
				return collectorList(request, state, request.get("sn"));
			} else if ("getOrderAlarmList".equals(method)) {
				return alarmList(request, state, null);
			} else if ("searchOrderAlarmList".equals(method)) {
				return alarmList(request, state, request.get("content"));
			} else if ("createOrder".equals(method)) {
				return createOrder(request, state);
			} else if ("updateOrder".equals(method)) {
				return updateOrder(request, state);
			} else if ("operateOrder".equals(method)) {
				return operateOrder(request, state);
			} else if ("deleteOrder".equals(method)) {
				JSONObject order = state.find("orders", "id", request.get("workOrderId"));
				if (order == null) {
					return State.fail("-1", "The work order does not exist.");
				}
				if (order.getLongValue("initiator") != request.getLong("uid", -1)) {
					return State.fail("31", "You have no permission for this operation.");
				}
				state.list("orders").remove(order);
				for (JSONObject step : PlantData.objects(state.list("orderProcess"))) {
					if (PlantData.str(step.get("workOrderId")).equals(PlantData.str(order.get("id")))) {
						state.list("orderProcess").remove(step);
					}
				}
				return State.ok();
			}
			return null;
		}
	}

	// ---------------------------------------------------------------- which orders a user sees

	private static boolean involves(JSONObject order, long uid) {
		return order.getLongValue("initiator") == uid || order.getLongValue("handleUid") == uid;
	}

	/** Group 1: every order of the user's company or with the user in it; group 2: orders handled by the company's members. */
	private static boolean inGroup(State state, JSONObject order, long uid, int group) {
		long companyId = PlantData.companyOfUser(state, uid);
		if (group == 2) {
			return companyId > 0 && PlantData.companyOfUser(state, order.getLongValue("handleUid")) == companyId;
		}
		return involves(order, uid) || (companyId > 0 && order.getLongValue("companyId") == companyId);
	}

	private JSONObject statusList(Request request, State state) {
		long uid = request.getLong("uid", -1);
		int type = request.getInt("type", -1);
		int priority = request.getInt("priority", -1);
		int[] counts = new int[6];
		for (JSONObject order : PlantData.objects(state.list("orders"))) {
			if (!involves(order, uid) || (type > 0 && order.getIntValue("type") != type) || (priority > 0 && order.getIntValue("priority") != priority)) {
				continue;
			}
			int s = order.getIntValue("status");
			if (s >= 1 && s <= 5) {
				counts[s]++;
			}
		}
		JSONArray data = new JSONArray();
		for (int s = 1; s <= 5; s++) {
			JSONObject item = new JSONObject(true);
			item.put("id", String.valueOf(s));
			item.put("statusCount", String.valueOf(counts[s]));
			data.add(item);
		}
		JSONObject reply = State.ok();
		reply.put("data", data);
		return reply;
	}

	private JSONObject groupStatusList(Request request, State state) {
		long uid = request.getLong("uid", -1);
		JSONArray data = new JSONArray();
		for (String g : PlantData.str(request.get("groups")).split(",")) {
			int group;
			try {
				group = Integer.parseInt(g.trim());
			} catch (NumberFormatException e) {
				continue;
			}
			int count = 0;
			for (JSONObject order : PlantData.objects(state.list("orders"))) {
				if (inGroup(state, order, uid, group)) {
					count++;
				}
			}
			JSONObject item = new JSONObject(true);
			item.put("group", String.valueOf(group));
			item.put("groupCount", String.valueOf(count));
			data.add(item);
		}
		JSONObject reply = State.ok();
		reply.put("data", data);
		return reply;
	}

	/**
	 * flag 1: the user's own orders, type their status (-1 all); flag 2: the orders of group type
	 * (-1 or 1 all, 2 the company's). sort 1 by update time, 2 by priority; order 1 descending, 2
	 * ascending; content matches the title or the description.
	 */
	private JSONObject orderList(Request request, State state, int flag, int type, String content, int page, int size) {
		long uid = request.getLong("uid", -1);
		final int sort = request.getInt("sort", 1);
		final int order = request.getInt("order", 1);
		List<JSONObject> orders = new ArrayList<JSONObject>();
		for (JSONObject o : PlantData.objects(state.list("orders"))) {
			boolean visible;
			if (flag == 1) {
				visible = involves(o, uid) && (type <= 0 || o.getIntValue("status") == type);
			} else {
				visible = inGroup(state, o, uid, type == 2 ? 2 : 1);
			}
			if (visible && PlantData.matches(content, o.getString("title"), o.getString("content"))) {
				orders.add(o);
			}
		}
		Collections.sort(orders, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				int c = sort == 2 ? Integer.valueOf(a.getIntValue("priority")).compareTo(b.getIntValue("priority"))
						: PlantData.str(a.get("updateTime")).compareTo(PlantData.str(b.get("updateTime")));
				if (c == 0) {
					c = Long.valueOf(a.getLongValue("id")).compareTo(b.getLongValue("id"));
				}
				return order == 2 ? c : -c;
			}
		});
		JSONArray data = new JSONArray();
		for (JSONObject o : PlantData.page(orders, page, size)) {
			JSONObject item = new JSONObject(true);
			item.put("id", PlantData.str(o.get("id")));
			item.put("title", o.getString("title"));
			item.put("type", PlantData.str(o.get("type")));
			item.put("status", PlantData.str(o.get("status")));
			item.put("priority", PlantData.str(o.get("priority")));
			item.put("initiator", PlantData.str(o.get("initiator")));
			item.put("handleUid", PlantData.str(o.get("handleUid")));
			item.put("updateTime", PlantData.str(o.get("updateTime")));
			data.add(item);
		}
		JSONObject reply = State.ok();
		reply.put("data", data);
		return reply;
	}

	// ---------------------------------------------------------------- one order

	private JSONObject orderInfo(Request request, State state) {
		JSONObject o = state.find("orders", "id", request.get("workOrderId"));
		if (o == null) {
			return State.fail("-1", "The work order does not exist.");
		}
		JSONObject data = new JSONObject(true);
		data.put("id", PlantData.str(o.get("id")));
		for (String key : new String[]{"title", "type", "status", "priority", "initiator", "handleUid", "endTime", "planStartTime", "realEndTime", "statusTime"}) {
			data.put(key, PlantData.str(o.get(key)));
		}
		data.put("initiatorName", PlantData.userName(state, o.getLongValue("initiator")));
		data.put("handleName", PlantData.userName(state, o.getLongValue("handleUid")));
		// a status of "1" tells the app the plant, device or alarm no longer exists
		JSONArray plants = new JSONArray();
		for (Object plantId : array(o, "plantIds")) {
			JSONObject plant = PlantData.plant(state, plantId);
			JSONObject item = new JSONObject(true);
			item.put("plantId", PlantData.str(plantId));
			item.put("plantName", plant == null ? "" : plant.getString("name"));
			item.put("plantStatus", plant == null ? "1" : "0");
			item.put("address", plant == null ? "" : PlantData.str(plant.get("address")));
			item.put("phone", plant == null ? "" : PlantData.str(plant.get("phone")));
			item.put("lat", plant == null ? "" : PlantData.str(plant.get("lat")));
			item.put("lon", plant == null ? "" : PlantData.str(plant.get("lon")));
			plants.add(item);
		}
		data.put("plantList", plants);
		JSONArray devices = new JSONArray();
		for (JSONObject d : PlantData.objects(array(o, "devices"))) {
			int deviceType = d.getIntValue("deviceType");
			JSONObject item = new JSONObject(true);
			item.put("deviceType", String.valueOf(deviceType));
			item.put("plantId", PlantData.str(d.get("plantId")));
			if (deviceType == PlantData.TYPE_LOGGER) {
				JSONObject collector = PlantData.collector(state, d.get("key"));
				item.put("deviceId", PlantData.str(d.get("key")));
				item.put("sn", PlantData.str(d.get("key")));
				item.put("deviceName", collector == null ? "" : PlantData.str(collector.get("name")));
				item.put("deviceStatus", collector == null || collector.getBooleanValue("recycled") ? "1" : "0");
			} else {
				JSONObject inverter = PlantData.inverter(state, d.get("key"));
				item.put("deviceId", inverter == null ? PlantData.str(d.get("key")) : PlantData.str(inverter.get("id")));
				item.put("sn", inverter == null ? "" : inverter.getString("sn"));
				item.put("deviceName", inverter == null ? "" : PlantData.str(inverter.get("name")));
				item.put("deviceStatus", inverter == null || inverter.getBooleanValue("recycled") ? "1" : "0");
			}
			devices.add(item);
		}
		data.put("deviceList", devices);
		JSONArray alarms = new JSONArray();
		for (JSONObject a : PlantData.objects(array(o, "alarms"))) {
			JSONObject alarm = state.find("alarms", "id", a.get("alarmId"));
			JSONObject item = new JSONObject(true);
			item.put("alarmId", PlantData.str(a.get("alarmId")));
			item.put("alarmContext", alarm == null ? null : alarm.getString("alarmContext"));
			item.put("alarmStatus", alarm == null ? "1" : "0");
			item.put("deviceType", PlantData.str(a.get("deviceType")));
			item.put("plantId", PlantData.str(a.get("plantId")));
			alarms.add(item);
		}
		data.put("alarmList", alarms);
		JSONObject reply = State.ok();
		reply.put("data", data);
		return reply;
	}

	private static JSONArray array(JSONObject o, String key) {
		JSONArray a = o.getJSONArray(key);
		return a == null ? new JSONArray() : a;
	}

	/** The order's steps, newest first: as the time axis (name, status, content, files) or the process list. */
	private JSONObject steps(Request request, State state, boolean timeAxis) {
		JSONObject o = state.find("orders", "id", request.get("workOrderId"));
		if (o == null) {
			return State.fail("-1", "The work order does not exist.");
		}
		JSONArray data = new JSONArray();
		for (JSONObject step : PlantData.objects(state.list("orderProcess"))) {
			if (!PlantData.str(step.get("workOrderId")).equals(PlantData.str(o.get("id")))) {
				continue;
			}
			JSONObject item = new JSONObject(true);
			item.put("id", PlantData.str(step.get("id")));
			item.put("uid", PlantData.str(step.get("uid")));
			item.put(timeAxis ? "name" : "userName", PlantData.userName(state, step.getLongValue("uid")));
			item.put("status", PlantData.str(step.get("status")));
			item.put("content", PlantData.str(step.get("content")));
			item.put("createTime", PlantData.str(step.get("createTime")));
			StringBuilder files = new StringBuilder();
			for (Object name : array(step, "files")) {
				files.append(files.length() == 0 ? "" : ",").append(State.UPLOAD_URL).append(name);
			}
			item.put("files", files.toString());
			if (!timeAxis) {
				for (String key : new String[]{"menuType", "oldStatus", "location", "startTime", "endTime", "stayTime"}) {
					item.put(key, PlantData.str(step.get(key)));
				}
			}
			data.add(0, item);
		}
		JSONObject reply = State.ok();
		reply.put("data", data);
		return reply;
	}

	// ---------------------------------------------------------------- what an order can name

	/** The members of the user's company (the user too), whose names match. */
	private JSONObject processors(State state, long uid, String name) {
		long companyId = PlantData.companyOfUser(state, uid);
		JSONArray data = new JSONArray();
		for (JSONObject user : PlantData.objects(state.list("users"))) {
			boolean member = companyId > 0 ? user.getLongValue("companyId") == companyId : PlantData.userId(user) == uid;
			if (member && PlantData.matches(name, PlantData.userName(user))) {
				JSONObject item = new JSONObject(true);
				item.put("uid", PlantData.str(PlantData.userId(user)));
				item.put("name", PlantData.userName(user));
				item.put("pic", PlantData.str(user.containsKey("pic") ? user.get("pic") : user.get("headImg")));
				data.add(item);
			}
		}
		JSONObject reply = State.ok();
		reply.put("path", State.UPLOAD_URL);
		reply.put("data", data);
		return reply;
	}

	private JSONObject plantList(Request request, State state, String name) {
		JSONArray data = new JSONArray();
		for (JSONObject plant : PlantData.plants(state, request)) {
			if (PlantData.matches(name, plant.getString("name"))) {
				JSONObject item = new JSONObject(true);
				item.put("plantId", PlantData.str(plant.get("id")));
				item.put("plantName", plant.getString("name"));
				item.put("address", PlantData.str(plant.get("address")));
				data.add(item);
			}
		}
		JSONObject reply = State.ok();
		reply.put("data", data);
		return reply;
	}

	/** The ids in a comma-separated list (the app sends one plant or several). */
	private static List<String> ids(String list) {
		List<String> ids = new ArrayList<String>();
		for (String id : PlantData.str(list).split(",")) {
			if (id.trim().length() > 0) {
				ids.add(id.trim());
			}
		}
		return ids;
	}

	private JSONObject inverterList(Request request, State state, String sn) {
		JSONArray data = new JSONArray();
		for (String plantId : ids(request.get("plantId"))) {
			for (JSONObject inverter : PlantData.inverters(state, plantId)) {
				if (PlantData.matches(sn, inverter.getString("sn"), inverter.getString("name"))) {
					JSONObject item = new JSONObject(true);
					item.put("deviceId", PlantData.str(inverter.get("id")));
					item.put("deviceName", PlantData.str(inverter.get("name")));
					item.put("sn", inverter.getString("sn"));
					item.put("type", String.valueOf(PlantData.TYPE_INVERTER));
					item.put("plantId", plantId);
					data.add(item);
				}
			}
		}
		JSONObject reply = State.ok();
		reply.put("data", data);
		return reply;
	}

	private JSONObject collectorList(Request request, State state, String sn) {
		JSONArray data = new JSONArray();
		for (String plantId : ids(request.get("plantId"))) {
			for (JSONObject collector : PlantData.collectors(state, plantId)) {
				if (PlantData.matches(sn, collector.getString("sn"), collector.getString("name"))) {
					JSONObject item = new JSONObject(true);
					item.put("dataloggerSn", collector.getString("sn"));
					item.put("dataloggerName", PlantData.str(collector.get("name")));
					item.put("plantId", plantId);
					data.add(item);
				}
			}
		}
		JSONObject reply = State.ok();
		reply.put("data", data);
		return reply;
	}

	/** Open alarms of the plants (or devices) named in deviceId (comma-separated ids) whose text matches. */
	private JSONObject alarmList(Request request, State state, String content) {
		List<String> ids = ids(request.get("deviceId"));
		JSONArray data = new JSONArray();
		for (JSONObject alarm : AlarmArea.sorted(state)) {
			if (alarm.getIntValue("state") == 2) {
				continue;
			}
			if (!ids.contains(PlantData.str(alarm.get("plantId"))) && !ids.contains(PlantData.str(alarm.get("deviceId")))
					&& !ids.contains(PlantData.str(alarm.get("dataloggerSn")))) {
				continue;
			}
			if (!PlantData.matches(content, alarm.getString("alarmContext"), alarm.getString("code"))) {
				continue;
			}
			JSONObject item = new JSONObject(true);
			item.put("alarmId", PlantData.str(alarm.get("id")));
			item.put("alarmContext", PlantData.str(alarm.get("alarmContext")));
			item.put("deviceType", PlantData.str(alarm.get("deviceType")));
			item.put("plantId", PlantData.str(alarm.get("plantId")));
			item.put("deviceId", PlantData.str(alarm.get("deviceId")));
			item.put("dataloggerSn", PlantData.str(alarm.get("dataloggerSn")));
			item.put("createTime", PlantData.str(alarm.get("createTime")));
			item.put("updateTime", PlantData.str(alarm.get("updateTime")));
			data.add(item);
		}
		JSONObject reply = State.ok();
		reply.put("data", data);
		return reply;
	}

	// ---------------------------------------------------------------- create, edit, act

	/** A time the app sends ("yyyy-MM-dd HH:mm:ss" in GMT+0, or with slashes), in the stored form; null when unreadable. */
	private static String time(String s) {
		if (s == null) {
			return null;
		}
		String t = s.trim().replace('/', '-');
		try {
			return PlantData.format("yyyy-MM-dd HH:mm:ss").format(PlantData.format("yyyy-MM-dd HH:mm:ss").parse(t));
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Plants, devices and alarms of a type-1 order: plantIds "1,2", deviceIds "plantId_key,..."
	 * with deviceTypes, alarmIds "plantId_alarmId,..." with alarmDeviceTypes.
	 */
	private static void relations(Request request, JSONObject order) {
		JSONArray plants = new JSONArray();
		JSONArray devices = new JSONArray();
		JSONArray alarms = new JSONArray();
		if (order.getIntValue("type") == 1) {
			for (String id : ids(request.get("plantIds"))) {
				plants.add(id);
			}
			List<String> deviceIds = ids(request.get("deviceIds"));
			List<String> deviceTypes = ids(request.get("deviceTypes"));
			for (int i = 0; i < deviceIds.size(); i++) {
				String[] parts = deviceIds.get(i).split("_", 2);
				JSONObject d = new JSONObject(true);
				d.put("plantId", parts[0]);
				d.put("key", parts.length > 1 ? parts[1] : parts[0]);
				d.put("deviceType", i < deviceTypes.size() ? deviceTypes.get(i) : String.valueOf(PlantData.TYPE_INVERTER));
				devices.add(d);
			}
			List<String> alarmIds = ids(request.get("alarmIds"));
			List<String> alarmTypes = ids(request.get("alarmDeviceTypes"));
			for (int i = 0; i < alarmIds.size(); i++) {
				String[] parts = alarmIds.get(i).split("_", 2);
				JSONObject a = new JSONObject(true);
				a.put("plantId", parts[0]);
				a.put("alarmId", parts.length > 1 ? parts[1] : parts[0]);
				a.put("deviceType", i < alarmTypes.size() ? alarmTypes.get(i) : String.valueOf(PlantData.TYPE_INVERTER));
				alarms.add(a);
			}
		}
		order.put("plantIds", plants);
		order.put("devices", devices);
		order.put("alarms", alarms);
	}

	/** Keeps the request's uploaded files; returns their names. */
	private static JSONArray saveFiles(Request request, State state, long orderId) {
		JSONArray names = new JSONArray();
		for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
			if (file.getValue() == null || file.getValue().length == 0) {
				continue;
			}
			String fileName = request.fileNames.get(file.getKey());
			String ext = fileName != null && fileName.lastIndexOf('.') > 0 ? fileName.substring(fileName.lastIndexOf('.') + 1) : "jpg";
			names.add(state.saveFile("order" + orderId + "_", ext, file.getValue()));
		}
		return names;
	}

	private static JSONObject step(State state, JSONObject order, long uid, int menuType, int oldStatus, int status, Request request, JSONArray files) {
		JSONObject step = new JSONObject(true);
		step.put("workOrderId", order.getLongValue("id"));
		step.put("uid", uid);
		step.put("menuType", menuType);
		step.put("oldStatus", oldStatus);
		step.put("status", status);
		step.put("content", PlantData.str(request.get("content")));
		step.put("location", PlantData.str(request.get("location")));
		step.put("startTime", PlantData.str(time(request.get("startTime"))));
		step.put("endTime", PlantData.str(time(request.get("endTime"))));
		step.put("stayTime", PlantData.str(request.get("stayTime")));
		step.put("createTime", PlantData.now());
		step.put("files", files == null ? new JSONArray() : files);
		return state.add("orderProcess", step);
	}

	private JSONObject createOrder(Request request, State state) {
		long uid = request.getLong("uid", -1);
		long handleUid = request.getLong("handleUid", -1);
		String title = request.get("title");
		if (PlantData.user(state, uid) == null) {
			return State.fail("4", "The account does not exist.");
		}
		if (title == null || title.trim().length() == 0 || title.trim().length() > 150) {
			return State.fail("-1", "The title is not valid.");
		}
		if (PlantData.user(state, handleUid) == null || handleUid == uid) {
			return State.fail("-1", "Choose another user to process the order.");
		}
		String endTime = time(request.get("endTime"));
		if (endTime == null || endTime.compareTo(PlantData.now()) < 0) {
			return State.fail("-1", "The end time is not valid.");
		}
		int type = request.getInt("type", 2);
		if (type == 1 && ids(request.get("plantIds")).isEmpty()) {
			return State.fail("-1", "An order for plants needs a plant.");
		}
		String now = PlantData.now();
		JSONObject order = new JSONObject(true);
		order.put("title", title.trim());
		order.put("content", PlantData.str(request.get("content")));
		order.put("type", type);
		order.put("status", 1);
		order.put("priority", request.getInt("priority", 1));
		order.put("initiator", uid);
		order.put("handleUid", handleUid);
		order.put("companyId", PlantData.companyOfUser(state, uid));
		order.put("endTime", endTime);
		order.put("planStartTime", "");
		order.put("realEndTime", "");
		order.put("statusTime", now);
		order.put("createTime", now);
		order.put("updateTime", now);
		order.put("equipment", PlantData.str(request.get("equipment")));
		order.put("location", PlantData.str(request.get("location")));
		relations(request, order);
		state.add("orders", order);
		JSONArray files = saveFiles(request, state, order.getLongValue("id"));
		order.put("files", files);
		if (order.getString("content").length() > 0 || !files.isEmpty()) {
			// the description and pictures entered with the order are its first step
			step(state, order, uid, 0, 1, 0, request, files);
		}
		JSONObject data = new JSONObject(true);
		data.put("workOrderId", PlantData.str(order.get("id")));
		data.put("title", order.getString("title"));
		JSONObject reply = State.ok();
		reply.put("data", data);
		return reply;
	}

	/** The initiator or the handler changes the order's fields (until it is closed); the reason (when given) becomes a reply step. */
	private JSONObject updateOrder(Request request, State state) {
		JSONObject order = state.find("orders", "id", request.get("workOrderId"));
		if (order == null) {
			return State.fail("-1", "The work order does not exist.");
		}
		long uid = request.getLong("uid", -1);
		if (!involves(order, uid) || order.getIntValue("status") == 5) {
			return State.fail("31", "You have no permission for this operation.");
		}
		String title = request.get("title");
		if (title != null) {
			if (title.trim().length() == 0 || title.trim().length() > 150) {
				return State.fail("-1", "The title is not valid.");
			}
			order.put("title", title.trim());
		}
		long handleUid = request.getLong("handleUid", order.getLongValue("handleUid"));
		if (handleUid != order.getLongValue("handleUid")) {
			if (PlantData.user(state, handleUid) == null || handleUid == uid) {
				return State.fail("-1", "Choose another user to process the order.");
			}
			order.put("handleUid", handleUid);
		}
		String endTime = time(request.get("endTime"));
		if (endTime != null) {
			order.put("endTime", endTime);
		}
		if (request.get("priority") != null) {
			order.put("priority", request.getInt("priority", order.getIntValue("priority")));
		}
		if (request.get("type") != null) {
			order.put("type", request.getInt("type", order.getIntValue("type")));
		}
		relations(request, order);
		order.put("updateTime", PlantData.now());
		String reason = request.get("reason");
		if (reason != null && reason.trim().length() > 0) {
			Request reply = new Request();
			reply.params.put("content", reason.trim());
			reply.params.put("location", PlantData.str(request.get("location")));
			step(state, order, uid, 9, order.getIntValue("status"), 0, reply, null);
		}
		return State.ok();
	}

	/**
	 * menuType (OrderExchangedType): 0 reply only; 1 dispatched to received (startTime: the planned
	 * start); 2 received to processing; 3 processing (or received) to completed; 4 completed to
	 * closed; 5 completed or closed back to processing (endTime: the new end); 6 dispatched to
	 * processing; 7 dispatched to completed. The handler acts on 1, 2, 3, 6, 7, the initiator on 4
	 * and 5; oldStatus must be the order's status.
	 */
	private JSONObject operateOrder(Request request, State state) {
		JSONObject order = state.find("orders", "id", request.get("workOrderId"));
		if (order == null) {
			return State.fail("-1", "The work order does not exist.");
		}
		long uid = request.getLong("uid", -1);
		int menuType = request.getInt("menuType", -1);
		int status = order.getIntValue("status");
		if (request.get("oldStatus") != null && request.getInt("oldStatus", status) != status) {
			return State.fail("-1", "The work order has changed. Please refresh it.");
		}
		boolean handler = order.getLongValue("handleUid") == uid;
		boolean initiator = order.getLongValue("initiator") == uid;
		int type = order.getIntValue("type");
		int newStatus;
		int step;
		switch (menuType) {
			case 0:
				if (!handler && !initiator) {
					return State.fail("31", "You have no permission for this operation.");
				}
				newStatus = status;
				step = 0;
				break;
			case 1:
				newStatus = 2;
				step = 1;
				break;
			case 2:
				newStatus = 3;
				step = type == 1 ? 3 : 2;
				break;
			case 3:
				newStatus = 4;
				step = 4;
				break;
			case 4:
				newStatus = 5;
				step = 5;
				break;
			case 5:
				newStatus = 3;
				step = 6;
				break;
			case 6:
				newStatus = 3;
				step = type == 1 ? 3 : 2;
				break;
			case 7:
				newStatus = 4;
				step = 4;
				break;
			default:
				return State.fail("-1", "The action is not known.");
		}
		int[] from;
		switch (menuType) {
			case 1:
			case 6:
			case 7:
				from = new int[]{1};
				break;
			case 2:
				from = new int[]{2};
				break;
			case 3:
				from = new int[]{2, 3};
				break;
			case 4:
				from = new int[]{4};
				break;
			case 5:
				from = new int[]{4, 5};
				break;
			default:
				from = new int[]{1, 2, 3, 4, 5};
				break;
		}
		if (menuType != 0 && (menuType == 4 || menuType == 5 ? !initiator : !handler)) {
			return State.fail("31", "You have no permission for this operation.");
		}
		boolean allowed = false;
		for (int f : from) {
			allowed |= f == status;
		}
		if (!allowed) {
			return State.fail("-1", "This action does not fit the order's state.");
		}
		String now = PlantData.now();
		if (menuType == 1 || menuType == 6 || menuType == 7) {
			String start = time(request.get("startTime"));
			order.put("planStartTime", start == null ? now : start);
		}
		if (menuType == 5) {
			String end = time(request.get("endTime"));
			if (end == null || end.compareTo(now) < 0) {
				return State.fail("-1", "The end time is not valid.");
			}
			order.put("endTime", end);
			order.put("realEndTime", "");
		}
		if (newStatus == 4 || newStatus == 5) {
			order.put("realEndTime", now);
		}
		if (newStatus != status) {
			order.put("status", newStatus);
			order.put("statusTime", now);
		}
		order.put("updateTime", now);
		step(state, order, uid, menuType, status, step, request, saveFiles(request, state, order.getLongValue("id")));
		return State.ok();
	}
}
