/*
 * Backend stand-in (not the app's code): the "device/inverter" area of the API (InverterService),
 * answered from the inverters, their data frames and the data keys' descriptions in the state.
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** /v00006/epc/device/inverter/&lt;method&gt;.json */
public class InverterArea implements Area {

	@Override
	public JSONObject handle(String method, Request request, State state) throws Exception {
		synchronized (state) {
			if ("getInverterList".equals(method)) {
				return list(request, state, null);
			} else if ("searchInverterList".equals(method)) {
				return list(request, state, request.get("searchKey"));
			} else if ("getInverterDetail".equals(method)) {
				return detail(request, state);
			} else if ("doUpdateDevice".equals(method)) {
				return update(request, state);
			} else if ("getInverterHistoryDay".equals(method)) {
				return history(request, state, "day");
			} else if ("getInverterHistoryWeek".equals(method)) {
				return history(request, state, "week");
			} else if ("getInverterHistoryMonth".equals(method)) {
				return history(request, state, "month");
			} else if ("getInverterHistoryYear".equals(method)) {
				return history(request, state, "year");
			} else if ("getInverterHistoryTotal".equals(method)) {
				return history(request, state, "total");
			}
			return null;
		}
	}

	/** The company's inverters (matching the key by serial number, name, logger or plant), paged by currentPage and size. */
	private JSONObject list(Request request, State state, String key) {
		List<JSONObject> inverters = new ArrayList<JSONObject>();
		for (JSONObject inverter : PlantData.devicesOfCompany(state, "inverters", PlantData.companyId(state, request))) {
			JSONObject plant = PlantData.plant(state, inverter.get("plantId"));
			if (PlantData.matches(key, inverter.getString("sn"), inverter.getString("name"), inverter.getString("collectorSn"), plant == null ? null : plant.getString("name"))) {
				inverters.add(inverter);
			}
		}
		JSONArray list = new JSONArray();
		for (JSONObject inverter : PlantData.page(inverters, request.getInt("currentPage", 1), request.getInt("size", 0))) {
			list.add(item(state, inverter));
		}
		JSONObject reply = State.ok();
		reply.put("DeviceCenterWapper", list);
		return reply;
	}

	static JSONObject item(State state, JSONObject inverter) {
		JSONObject values = PlantData.realTime(state, inverter);
		JSONObject item = new JSONObject(true);
		item.put("deviceId", PlantData.str(inverter.get("id")));
		item.put("sn", inverter.getString("sn"));
		item.put("deviceName", PlantData.str(inverter.get("name")));
		item.put("type", "1");
		String s = String.valueOf(PlantData.inverterState(state, inverter));
		item.put("deviceState", s);
		item.put("status", s);
		item.put("model", PlantData.str(inverter.get("model")));
		item.put("brandEn", PlantData.str(inverter.get("brandEn")));
		item.put("brandCn", PlantData.str(inverter.containsKey("brandCn") ? inverter.get("brandCn") : inverter.get("brandEn")));
		item.put("companyId", PlantData.str(inverter.get("companyId")));
		item.put("plantId", PlantData.str(inverter.get("plantId")));
		item.put("energyToday", values.getString("1bd"));
		item.put("energyMonth", values.getString("1be"));
		item.put("energyYear", values.getString("1bf"));
		item.put("energyTotal", values.getString("1bc"));
		item.put("energyTodayUnit", "kWh");
		item.put("powerTotal", values.getString("1ao"));
		item.put("powerUnit", "W");
		item.put("data", values.toJSONString());
		item.put("alarm", String.valueOf(PlantData.openAlarms(state, "deviceId", inverter.get("id")).size()));
		JSONObject last = PlantData.lastFrame(state, inverter.get("id"));
		item.put("updateDate", last == null ? PlantData.str(inverter.get("createDate")) : last.getString("time"));
		item.put("createDate", PlantData.str(inverter.get("createDate")));
		JSONObject collector = PlantData.collector(state, inverter.getString("collectorSn"));
		item.put("dataloggerSn", PlantData.str(inverter.get("collectorSn")));
		if (collector != null) {
			item.put("dataloggerName", PlantData.str(collector.get("name")));
			item.put("dataloggerType", PlantData.str(collector.get("productType")));
			item.put("dataloggerState", String.valueOf(PlantData.collectorState(state, collector)));
			item.put("signalQuality", PlantData.str(collector.get("signalQuality")));
			item.put("receiveTimestamps", PlantData.str(collector.get("updateDate")));
		}
		JSONObject plant = PlantData.plant(state, inverter.get("plantId"));
		if (plant != null) {
			item.put("plant", CollectorArea.plantBean(state, plant));
		}
		return item;
	}

	private JSONObject detail(Request request, State state) {
		JSONObject inverter = PlantData.inverter(state, request.get("deviceId"));
		if (inverter == null || inverter.getBooleanValue("recycled")) {
			return State.fail("200", "The device does not exist.");
		}
		JSONObject values = PlantData.realTime(state, inverter);
		JSONObject device = new JSONObject(true);
		device.put("deviceId", PlantData.str(inverter.get("id")));
		device.put("sn", inverter.getString("sn"));
		device.put("deviceName", PlantData.str(inverter.get("name")));
		device.put("state", String.valueOf(PlantData.inverterState(state, inverter)));
		JSONObject last = PlantData.lastFrame(state, inverter.get("id"));
		device.put("updateDate", last == null ? PlantData.str(inverter.get("createDate")) : last.getString("time"));
		device.put("data", values.toJSONString());
		device.put("modelName", PlantData.str(inverter.get("model")));
		device.put("brandEn", PlantData.str(inverter.get("brandEn")));
		device.put("brandCn", PlantData.str(inverter.containsKey("brandCn") ? inverter.get("brandCn") : inverter.get("brandEn")));
		device.put("pic", PlantData.str(inverter.get("pic")));
		device.put("dataloggerSn", PlantData.str(inverter.get("collectorSn")));
		JSONObject plant = PlantData.plant(state, inverter.get("plantId"));
		if (plant != null) {
			device.put("plantId", PlantData.str(plant.get("id")));
			device.put("plantName", plant.getString("name"));
			device.put("address", PlantData.str(plant.get("address")));
		}
		// each data key the state describes goes to the real-time list its "list" names, e.g. realTimeDataPower
		for (JSONObject param : PlantData.objects(state.list("deviceParams"))) {
			String key = param.getString("key");
			if (key == null || !values.containsKey(key)) {
				continue;
			}
			JSONObject entry = new JSONObject(true);
			entry.put("key", key);
			entry.put("name", PlantData.str(param.get("name")));
			entry.put("unit", PlantData.str(param.get("unit")));
			entry.put("value", values.getString(key));
			String listName = param.getString("list") == null ? "realTimeDataOther" : param.getString("list");
			JSONArray list = device.getJSONArray(listName);
			if (list == null) {
				list = new JSONArray();
				device.put(listName, list);
			}
			list.add(entry);
		}
		JSONObject reply = State.ok();
		reply.put("deviceWapper", device);
		JSONObject collector = PlantData.collector(state, inverter.getString("collectorSn"));
		if (collector != null) {
			JSONObject logger = new JSONObject(true);
			logger.put("dataloggerSn", collector.getString("sn"));
			logger.put("dataloggerName", PlantData.str(collector.get("name")));
			logger.put("state", String.valueOf(PlantData.collectorState(state, collector)));
			reply.put("dataloggerWapper", logger);
		}
		return reply;
	}

	/** Renames the inverter (request sn: its serial number, or its id). */
	private JSONObject update(Request request, State state) {
		JSONObject inverter = PlantData.inverter(state, request.get("sn"));
		if (inverter == null) {
			return State.fail("200", "The device does not exist.");
		}
		String name = request.get("deviceName");
		if (name == null || name.trim().length() == 0 || name.trim().length() > 64) {
			return State.fail("18", "The name is not valid.");
		}
		inverter.put("name", name.trim());
		if (request.get("custom") != null) {
			inverter.put("custom", request.get("custom"));
		}
		return State.ok();
	}

	/**
	 * History of one data key of the inverter (deviceId): the app sends the day ("yyyy-MM-dd") as
	 * startTime and the data key as endTime. Day and week give every frame's value, the week's energy
	 * (1bd) the day's last one; month gives the day's largest value of each day, year and total
	 * their sums by month and by year.
	 */
	private JSONObject history(Request request, State state, String period) {
		JSONObject inverter = PlantData.inverter(state, request.get("deviceId"));
		if (inverter == null) {
			return State.fail("200", "The device does not exist.");
		}
		String date = PlantData.day(request.get("startTime"));
		String key = request.get("endTime");
		if (key == null || key.length() == 0 || key.contains("-") || key.contains(":")) {
			key = "day".equals(period) || "week".equals(period) ? "1ao" : "1bd";
		}
		List<JSONObject> frames = PlantData.frames(state, inverter.get("id"));
		JSONArray list = new JSONArray();
		if ("day".equals(period) || "week".equals(period)) {
			List<String> days = "day".equals(period) ? java.util.Collections.singletonList(date) : PlantData.weekDays(date);
			TreeMap<String, JSONObject> points = new TreeMap<String, JSONObject>();
			for (JSONObject frame : frames) {
				JSONObject values = frame.getJSONObject("values");
				String time = frame.getString("time");
				if (values.containsKey(key) && days.contains(time.substring(0, 10))) {
					// the week's energy: one value a day, the day's last frame
					points.put("week".equals(period) && "1bd".equals(key) ? time.substring(0, 10) : time, point(time, values.getDoubleValue(key)));
				}
			}
			list.addAll(points.values());
		} else {
			TreeMap<String, Double> days = PlantData.dailyMax(frames, key);
			TreeMap<String, Double> buckets = PlantArea.buckets(days, period, date, 1);
			if ("total".equals(period) && "1bd".equals(key) && inverter.getDoubleValue("energyBefore") > 0) {
				// energy made before the first frame counts in the year the inverter was installed
				String created = PlantData.str(inverter.get("createDate"));
				String year = created.length() >= 4 ? created.substring(0, 4) : PlantData.today().substring(0, 4);
				Double old = buckets.get(year);
				buckets.put(year, (old == null ? 0 : old) + inverter.getDoubleValue("energyBefore"));
			}
			for (String bucket : buckets.keySet()) {
				list.add(point(bucket, buckets.get(bucket)));
			}
		}
		JSONObject reply = State.ok();
		JSONObject last = frames.isEmpty() ? null : frames.get(frames.size() - 1);
		reply.put("updateTime", last == null ? "" : last.getString("time"));
		reply.put("list", list);
		return reply;
	}

	private static JSONObject point(String time, double value) {
		JSONObject p = new JSONObject(true);
		p.put("time", time);
		p.put("data", Math.round(value * 1000) / 1000.0);
		return p;
	}
}
