/*
 * Backend stand-in (not the app's code): the Bluetooth module's own server (BleServiceFactory,
 * api.example:18015): its "bluetooth" area (BluetoothService) and its "device/collector" area
 * (CollectorService).
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads and keeps, in the state:
 * <ul>
 * <li>"blePasswords": {"type": "command" | "custom", "password"}: the passwords that unlock the
 * setting commands and the custom commands (a wrong one answers result "0");</li>
 * <li>"sensorBrands": {"sensor" (four hex digits, e.g. "001a"), "en", "cn"}: the brands of sensor codes;</li>
 * <li>"loggerBalances": {"sn", "balance", "balanceType" (1, 2; others: the bare value)}: a logger's
 * data plan balance ("N/A": none); a logger with no entry answers no balance;</li>
 * <li>"bleCommandHistory": the command history the app uploads (the fields of BleHisReqBean).</li>
 * </ul>
 */
public class BleArea implements Area {

	@Override
	public JSONObject handle(String method, Request request, State state) throws Exception {
		if ("doAddCommandHistory".equals(method)) {
			return addHistory(request, state);
		} else if ("doCheckCommandPassword".equals(method)) {
			return checkPassword(request, state, "command");
		} else if ("doCheckCustomPassword".equals(method)) {
			return checkPassword(request, state, "custom");
		} else if ("doSensorDetail".equals(method)) {
			return sensors(request, state);
		} else if ("doCollectorBalance".equals(method)) {
			return balance(request, state);
		}
		return null;
	}

	private JSONObject addHistory(Request request, State state) {
		if (UserArea.trim(request.get("dataloggerSn")).length() == 0) {
			return State.fail("0", "The record names no logger.");
		}
		JSONObject record = new JSONObject();
		for (String name : new String[]{"uid", "dataloggerSn", "mobileUUID", "mobile", "sendData", "sendTime",
				"receiveData", "receiveTime", "userType", "status", "reason"}) {
			if (request.get(name) != null) {
				record.put(name, request.get(name));
			}
		}
		state.add("bleCommandHistory", record);
		return State.ok();
	}

	private JSONObject checkPassword(Request request, State state, String type) {
		String password = request.get("password");
		for (Object o : state.list("blePasswords")) {
			JSONObject entry = (JSONObject) o;
			if (type.equals(entry.getString("type")) && password != null && password.equals(entry.getString("password"))) {
				return State.ok();
			}
		}
		return State.fail("0", "The password is wrong.");
	}

	/** "sensors" is a list of four-digit hex codes, each followed by a comma ("001a,0200,"). */
	private JSONObject sensors(Request request, State state) {
		JSONArray data = new JSONArray();
		String sensors = request.get("sensors") == null ? "" : request.get("sensors");
		for (String code : sensors.split(",")) {
			code = code.trim();
			if (code.length() == 0) {
				continue;
			}
			for (Object o : state.list("sensorBrands")) {
				JSONObject brand = (JSONObject) o;
				if (code.equalsIgnoreCase(brand.getString("sensor"))) {
					JSONObject item = new JSONObject();
					item.put("sensor", brand.getString("sensor"));
					item.put("en", brand.getString("en"));
					item.put("cn", brand.getString("cn"));
					data.add(item);
				}
			}
		}
		JSONObject reply = State.ok();
		reply.put("data", data);
		return reply;
	}

	private JSONObject balance(Request request, State state) {
		JSONObject reply = State.ok();
		JSONObject entry = state.find("loggerBalances", "sn", request.get("dataloggerSn"));
		if (entry != null) {
			reply.put("balance", entry.getString("balance"));
			reply.put("balanceType", entry.getIntValue("balanceType"));
		}
		return reply;
	}
}
