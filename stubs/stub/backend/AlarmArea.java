/*
 * Backend stand-in (not the app's code): the "alarm" area of the API (AlarmService), answered from
 * the alarms in the state with their plants and devices.
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** /v00006/epc/alarm/&lt;method&gt;.json */
public class AlarmArea implements Area {

	@Override
	public JSONObject handle(String method, Request request, State state) throws Exception {
		synchronized (state) {
			if ("getWarningList".equals(method)) {
				return warnings(request, state, null);
			} else if ("searchWarningList".equals(method)) {
				return warnings(request, state, request.get("searchKey"));
			} else if ("getWarningDetail".equals(method)) {
				JSONObject alarm = state.find("alarms", "id", request.get("warningId"));
				if (alarm == null) {
					return State.fail("-1", "The alarm does not exist.");
				}
				JSONObject reply = State.ok();
				reply.put("alarmWapper", entity(state, alarm));
				return reply;
			} else if ("getLoggerAlarmList".equals(method)) {
				return deviceAlarms(request, state, true);
			} else if ("getDeviceAlarmList".equals(method)) {
				return deviceAlarms(request, state, false);
			}
			return null;
		}
	}

	/** All alarms, the newest (by createTime) first. */
	static List<JSONObject> sorted(State state) {
		List<JSONObject> alarms = PlantData.objects(state.list("alarms"));
		Collections.sort(alarms, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return PlantData.str(b.get("createTime")).compareTo(PlantData.str(a.get("createTime")));
			}
		});
		return alarms;
	}

	/** The alarm as the app's alarm beans read it, with its plant's and devices' names. */
	static JSONObject entity(State state, JSONObject alarm) {
		JSONObject e = new JSONObject(true);
		e.put("alarmId", PlantData.str(alarm.get("id")));
		for (String key : new String[]{"code", "type", "level", "alarmContext", "dealMethod", "createTime", "updateTime", "deviceType",
				"deviceSn", "dataloggerSn", "sensor", "description"}) {
			e.put(key, PlantData.str(alarm.get(key)));
		}
		e.put("state", PlantData.str(alarm.get("state")));
		e.put("typeDisplay", PlantData.str(alarm.get("type")));
		e.put("levelDisplay", PlantData.str(alarm.get("level")));
		e.put("deviceId", PlantData.str(alarm.get("deviceId")));
		JSONObject inverter = alarm.get("deviceId") == null ? null : state.find("inverters", "id", alarm.get("deviceId"));
		if (inverter != null) {
			e.put("deviceName", PlantData.str(inverter.get("name")));
			e.put("deviceNameWeb", PlantData.str(inverter.get("name")));
			e.put("deviceSn", inverter.getString("sn"));
		}
		e.put("deviceSnWeb", e.getString("deviceSn"));
		JSONObject collector = PlantData.collector(state, alarm.get("dataloggerSn"));
		if (collector != null) {
			e.put("dataloggerName", PlantData.str(collector.get("name")));
			e.put("dataloggerType", PlantData.str(collector.get("productType")));
		}
		JSONObject plant = PlantData.plant(state, alarm.get("plantId"));
		e.put("plantId", PlantData.str(alarm.get("plantId")));
		if (plant != null) {
			e.put("plantName", plant.getString("name"));
			e.put("plantAddr", PlantData.str(plant.get("address")));
		}
		return e;
	}

	/** The alarms of the company's plants; warningState 1 open, 2 recovered, anything else all; searchKey matches text, code, device, logger or plant. */
	private JSONObject warnings(Request request, State state, String key) {
		long companyId = PlantData.companyId(state, request);
		int warningState = request.getInt("warningState", 0);
		List<JSONObject> alarms = new ArrayList<JSONObject>();
		for (JSONObject alarm : sorted(state)) {
			JSONObject plant = PlantData.plant(state, alarm.get("plantId"));
			if (plant == null || plant.getLongValue("companyId") != companyId) {
				continue;
			}
			if ((warningState == 1 || warningState == 2) && alarm.getIntValue("state") != warningState) {
				continue;
			}
			JSONObject e = entity(state, alarm);
			if (PlantData.matches(key, e.getString("alarmContext"), e.getString("code"), e.getString("deviceSn"), e.getString("deviceName"),
					e.getString("dataloggerSn"), e.getString("plantName"))) {
				alarms.add(e);
			}
		}
		JSONObject reply = State.ok();
		reply.put("alarmWapper", new JSONArray(new ArrayList<Object>(PlantData.page(alarms, request.getInt("currentPage", 1), request.getInt("size", 0)))));
		return reply;
	}

	/** A logger's alarms (sn: its serial number) or a device's (sn: its id or serial number), newest first. */
	private JSONObject deviceAlarms(Request request, State state, boolean logger) {
		String sn = PlantData.str(request.get("sn"));
		JSONObject inverter = logger ? null : PlantData.inverter(state, sn);
		List<JSONObject> alarms = new ArrayList<JSONObject>();
		for (JSONObject alarm : sorted(state)) {
			boolean match;
			if (logger) {
				match = alarm.getIntValue("deviceType") == PlantData.TYPE_LOGGER && sn.equals(PlantData.str(alarm.get("dataloggerSn")));
			} else {
				match = alarm.getIntValue("deviceType") != PlantData.TYPE_LOGGER && (sn.equals(PlantData.str(alarm.get("deviceSn")))
						|| (inverter != null && PlantData.str(inverter.get("id")).equals(PlantData.str(alarm.get("deviceId")))));
			}
			if (match) {
				alarms.add(entity(state, alarm));
			}
		}
		JSONArray list = new JSONArray(new ArrayList<Object>(PlantData.page(alarms, request.getInt("currentPage", 1), request.getInt("size", 0))));
		JSONObject reply = State.ok();
		reply.put("alarmWapper", list);
		reply.put("alarm", list);
		return reply;
	}
}
