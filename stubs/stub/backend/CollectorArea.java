/*
 * Backend stand-in (not the app's code): the "device/collector" area of the API (LoggerService),
 * answered from the data loggers, the inverters under them and their data frames in the state.
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** /v00006/epc/device/collector/&lt;method&gt;.json */
public class CollectorArea implements Area {

	/** Fields of a logger that the detail reply gives as they are stored. */
	private static final String[] DETAIL_FIELDS = {"heartPeriod", "lac", "version", "resumingDataNum", "productType", "sensor", "maxDevice",
			"gprsCcid", "workTime", "readPeriod", "firmwareVersion", "command", "lat", "lon", "powerOnTime", "sid", "grantCompanyName",
			"sensorNum", "extend", "nid", "productModel", "wifiKitMode", "offsetTime", "ip", "gprsOperator", "macAddr", "sendFrameNum",
			"signalQuality", "serverReceiveFrameNum", "gprsBaseStationId", "sendPeriod", "receiveFrameNum", "grantCompanyId", "hardwareVersion"};

	@Override
	public JSONObject handle(String method, Request request, State state) throws Exception {
		synchronized (state) {
			if ("getCollectorList".equals(method)) {
				return list(request, state, null);
			} else if ("searchCollectorList".equals(method)) {
				return list(request, state, request.get("searchKey"));
			} else if ("getCollectorDetail".equals(method)) {
				return detail(request, state);
			} else if ("getCollectorDeviceList".equals(method)) {
				return deviceList(request, state);
			} else if ("getLastFrame".equals(method)) {
				JSONObject collector = PlantData.collector(state, request.get("collectorSn"));
				if (collector == null) {
					return State.fail("50", "The data logger does not exist.");
				}
				JSONObject reply = State.ok();
				reply.put("lastDate", lastDate(state, collector));
				return reply;
			}
			return null;
		}
	}

	/**
	 * A data frame reached the server from the logger (for the logger stand-in, once it is on a
	 * network): the logger is on line and its last frame time is now. Returns false for a serial
	 * number the state doesn't know.
	 */
	public static boolean frameReceived(State state, String sn) {
		synchronized (state) {
			JSONObject collector = state.find("collectors", "sn", sn);
			if (collector == null) {
				return false;
			}
			collector.put("state", PlantData.STATE_NORMAL);
			collector.put("updateDate", PlantData.now());
			return true;
		}
	}

	/** The logger's last frame time: the newest frame of its inverters, else its own updateDate. */
	static String lastDate(State state, JSONObject collector) {
		String latest = PlantData.lastUpdate(state, inverters(state, collector));
		String own = collector.getString("updateDate");
		if (latest == null || (own != null && own.compareTo(latest) > 0)) {
			return own == null ? "" : own;
		}
		return latest;
	}

	/** The inverters connected to the logger. */
	static List<JSONObject> inverters(State state, JSONObject collector) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject inverter : PlantData.objects(state.list("inverters"))) {
			if (collector.getString("sn").equals(inverter.getString("collectorSn"))) {
				list.add(inverter);
			}
		}
		return list;
	}

	/** Counts of the logger's inverters: total, normal, off line, with alarms. */
	static JSONObject numWapper(State state, JSONObject collector) {
		int total = 0, normal = 0, offline = 0, alarm = 0;
		for (JSONObject inverter : inverters(state, collector)) {
			total++;
			int s = PlantData.inverterState(state, inverter);
			if (s == PlantData.STATE_OFFLINE) {
				offline++;
			} else if (s == PlantData.STATE_ALARM) {
				alarm++;
			} else {
				normal++;
			}
		}
		JSONObject num = new JSONObject(true);
		num.put("totalNum", total);
		num.put("normalNum", normal);
		num.put("offlineNum", offline);
		num.put("alarmNum", alarm);
		num.put("actNum", total);
		num.put("regNum", total);
		num.put("bindNum", total);
		num.put("grantNum", 0);
		num.put("companyId", collector.getIntValue("companyId"));
		return num;
	}

	/** The plant as the device lists give it (all values as strings). */
	static JSONObject plantBean(State state, JSONObject plant) {
		JSONObject p = new JSONObject(true);
		p.put("plantId", PlantData.str(plant.get("id")));
		p.put("name", plant.getString("name"));
		for (String key : new String[]{"address", "lat", "lon", "power", "type", "gridType", "area", "angle", "direction", "countryId", "stateId",
				"cityId", "timezoneId", "mapType", "createDate", "runDate"}) {
			p.put(key, PlantData.str(plant.get(key)));
		}
		p.put("status", String.valueOf(PlantData.plantState(state, plant)));
		p.put("isDel", "0");
		p.put("isVirtual", "0");
		return p;
	}

	private JSONObject list(Request request, State state, String key) {
		List<JSONObject> collectors = new ArrayList<JSONObject>();
		for (JSONObject collector : PlantData.devicesOfCompany(state, "collectors", PlantData.companyId(state, request))) {
			JSONObject plant = PlantData.plant(state, collector.get("plantId"));
			if (PlantData.matches(key, collector.getString("sn"), collector.getString("name"), plant == null ? null : plant.getString("name"))) {
				collectors.add(collector);
			}
		}
		JSONArray list = new JSONArray();
		for (JSONObject collector : PlantData.page(collectors, request.getInt("currentPage", 1), request.getInt("size", 0))) {
			JSONObject item = new JSONObject(true);
			item.put("dataloggerSn", collector.getString("sn"));
			item.put("dataloggerName", PlantData.str(collector.get("name")));
			item.put("dataloggerState", String.valueOf(PlantData.collectorState(state, collector)));
			item.put("dataloggerType", PlantData.str(collector.get("productType")));
			item.put("dataloggerTypePage", collector.getIntValue("typePage"));
			item.put("productType", PlantData.str(collector.get("productType")));
			item.put("productModel", PlantData.str(collector.get("productModel")));
			item.put("firmwareVersion", PlantData.str(collector.get("firmwareVersion")));
			item.put("hardwareVersion", PlantData.str(collector.get("hardwareVersion")));
			item.put("signalQuality", PlantData.str(collector.get("signalQuality")));
			item.put("gprsOperator", PlantData.str(collector.get("gprsOperator")));
			item.put("ip", PlantData.str(collector.get("ip")));
			item.put("companyId", PlantData.str(collector.get("companyId")));
			item.put("plantId", collector.getIntValue("plantId"));
			String last = lastDate(state, collector);
			item.put("updateDate", last);
			item.put("receiveTimestamps", last);
			item.put("alarm", String.valueOf(PlantData.openAlarms(state, "dataloggerSn", collector.getString("sn")).size()));
			item.put("numWapper", numWapper(state, collector));
			JSONObject plant = PlantData.plant(state, collector.get("plantId"));
			if (plant != null) {
				item.put("plant", plantBean(state, plant));
			}
			list.add(item);
		}
		JSONObject reply = State.ok();
		reply.put("DeviceCenterWapper", list);
		return reply;
	}

	private JSONObject detail(Request request, State state) {
		JSONObject collector = PlantData.collector(state, request.get("collectorSn"));
		if (collector == null) {
			return State.fail("50", "The data logger does not exist.");
		}
		JSONObject w = new JSONObject(true);
		w.put("dataloggerSn", collector.getString("sn"));
		w.put("dataloggerName", PlantData.str(collector.get("name")));
		w.put("dataloggerType", PlantData.str(collector.get("productType")));
		w.put("state", String.valueOf(PlantData.collectorState(state, collector)));
		for (String key : DETAIL_FIELDS) {
			w.put(key, PlantData.str(collector.get(key)));
		}
		String last = lastDate(state, collector);
		w.put("updateDate", last);
		w.put("receiveTimestamps", last);
		w.put("numWapper", numWapper(state, collector).toJSONString());
		w.put("alarmWapper", String.valueOf(PlantData.openAlarms(state, "dataloggerSn", collector.getString("sn")).size()));
		JSONObject plant = PlantData.plant(state, collector.get("plantId"));
		if (plant != null && !collector.getBooleanValue("recycled")) {
			w.put("plantId", PlantData.str(plant.get("id")));
			w.put("plantName", plant.getString("name"));
			w.put("address", PlantData.str(plant.get("address")));
			// a logger's place is its plant's
			w.put("lat", PlantData.str(plant.get("lat")));
			w.put("lon", PlantData.str(plant.get("lon")));
		} else {
			w.put("plantId", "");
			w.put("plantName", "");
			w.put("address", "");
		}
		JSONObject reply = State.ok();
		reply.put("dataloggerVersion", PlantData.str(collector.get("firmwareVersion")));
		reply.put("DataloggerWapper", w);
		return reply;
	}

	private JSONObject deviceList(Request request, State state) {
		JSONObject collector = PlantData.collector(state, request.get("collectorSn"));
		if (collector == null) {
			return State.fail("50", "The data logger does not exist.");
		}
		JSONArray list = new JSONArray();
		for (JSONObject inverter : inverters(state, collector)) {
			JSONObject item = new JSONObject(true);
			item.put("deviceId", PlantData.str(inverter.get("id")));
			item.put("sn", inverter.getString("sn"));
			item.put("name", PlantData.str(inverter.get("name")));
			item.put("state", String.valueOf(PlantData.inverterState(state, inverter)));
			item.put("data", PlantData.realTime(state, inverter).toJSONString());
			list.add(item);
		}
		JSONObject reply = State.ok();
		reply.put("list", list);
		return reply;
	}
}
