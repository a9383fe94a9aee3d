/*
 * Backend stand-in (not the app's code): what the plant, device, alarm, order and search areas
 * read from the state: users, plants, loggers, inverters, their data frames and alarms, and the
 * figures computed from them (run states, power, energy, income).
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * The collections it reads (the areas change them too):
 * <ul>
 * <li>"plants": id, companyId, ownerUid, name, address, phone, lat, lon, power (capacity in kWp),
 * type, gridType, energyType, price, timezone, createDate, pic ({"pic_1": file name, ... "pic_5"}), ...</li>
 * <li>"collectors": id, sn, name, plantId (0 while in no plant), companyId, state (1 normal, 2 off
 * line), signalQuality, versions, updateDate; "recycled" when moved to the plant's recycle bin.</li>
 * <li>"inverters": id, sn, name, plantId, collectorSn, companyId, model, brandEn, state, energyBefore
 * (kWh made before the first frame), "recycled".</li>
 * <li>"deviceData": the frames the devices sent: deviceId, time ("yyyy-MM-dd HH:mm:ss", UTC) or
 * dayOffset (days from the run's day) with clock ("HH:mm:ss"), and values by data key (1ao AC power
 * in W, 1bd energy of the day in kWh, ...). The real-time values of a device are its last frame up
 * to now; its day energy is the largest 1bd of that day.</li>
 * <li>"deviceParams": key, name, unit and group of each data key (the real-time lists of a device).</li>
 * <li>"alarms": plantId, deviceType (1 inverter, 99 logger), deviceId, deviceSn, dataloggerSn, code,
 * type, level, state (1 open, 2 recovered), alarmContext, dealMethod, createTime, updateTime.</li>
 * <li>"recycle": the plant's recycle bin: plantId, entityId, entitySn, entityType, updateTime.</li>
 * </ul>
 * Times in replies are "yyyy-MM-dd HH:mm:ss" in GMT+0, as the app reads them; "now" is {@link #clock()}.
 */
public class PlantData {

	public static final int TYPE_INVERTER = 1;
	public static final int TYPE_LOGGER = 99;

	public static final int STATE_NORMAL = 1;
	public static final int STATE_OFFLINE = 2;
	public static final int STATE_ALARM = 3;
	public static final int STATE_NO_DEVICE = 4;

	private PlantData() {
	}

	// ---------------------------------------------------------------- times

	public static SimpleDateFormat format(String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("GMT+0"));
		return f;
	}

	/**
	 * The stand-in's clock: the time now, or the one the system property "stub.backend.now" sets
	 * ("yyyy-MM-dd HH:mm:ss", GMT+0), so that a test sees the same frames on any day and hour.
	 */
	public static Date clock() {
		String fixed = System.getProperty("stub.backend.now");
		if (fixed != null && fixed.trim().length() > 0) {
			try {
				return format("yyyy-MM-dd HH:mm:ss").parse(fixed.trim());
			} catch (ParseException e) {
				// an unreadable setting leaves the real clock
			}
		}
		return new Date();
	}

	public static String now() {
		return format("yyyy-MM-dd HH:mm:ss").format(clock());
	}

	public static String today() {
		return format("yyyy-MM-dd").format(clock());
	}

	/** The date part "yyyy-MM-dd" of a request date in any of the app's forms ("yyyy-MM-dd", "yyyy/MM/dd", with or without a time); today when unreadable. */
	public static String day(String date) {
		if (date == null || date.trim().length() < 10) {
			return today();
		}
		String d = date.trim().substring(0, 10).replace('/', '-');
		try {
			format("yyyy-MM-dd").parse(d);
			return d;
		} catch (ParseException e) {
			return today();
		}
	}

	/** The frame's time "yyyy-MM-dd HH:mm:ss": its "time", or the run's day moved by "dayOffset" at "clock". */
	public static String frameTime(JSONObject frame) {
		String time = frame.getString("time");
		if (time != null) {
			return time;
		}
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
		c.setTime(clock());
		c.add(Calendar.DATE, frame.getIntValue("dayOffset"));
		String clock = frame.getString("clock");
		return format("yyyy-MM-dd").format(c.getTime()) + " " + (clock == null ? "12:00:00" : clock);
	}

	/** Days of the week (Monday first) that hold the date, as "yyyy-MM-dd". */
	public static List<String> weekDays(String date) {
		List<String> days = new ArrayList<String>();
		try {
			Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
			c.setTime(format("yyyy-MM-dd").parse(day(date)));
			int dow = c.get(Calendar.DAY_OF_WEEK);
			c.add(Calendar.DATE, dow == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dow);
			for (int i = 0; i < 7; i++) {
				days.add(format("yyyy-MM-dd").format(c.getTime()));
				c.add(Calendar.DATE, 1);
			}
		} catch (ParseException e) {
			days.add(today());
		}
		return days;
	}

	// ---------------------------------------------------------------- paging and text

	/** One page (numbered from 1; 0 counts as 1) of the list; a size of 0 or less gives the whole list. */
	public static <T> List<T> page(List<T> all, int pageNum, int size) {
		if (size <= 0) {
			return all;
		}
		int page = pageNum < 1 ? 1 : pageNum;
		int from = (page - 1) * size;
		if (from >= all.size()) {
			return new ArrayList<T>();
		}
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
	}

	public static boolean matches(String key, String... values) {
		if (key == null || key.trim().length() == 0) {
			return true;
		}
		String k = key.trim().toLowerCase(Locale.US);
		for (String v : values) {
			if (v != null && v.toLowerCase(Locale.US).contains(k)) {
				return true;
			}
		}
		return false;
	}

	public static String str(Object o) {
		return o == null ? "" : String.valueOf(o);
	}

	/** A number as the app's reply strings hold it: no ".0" for whole values, at most three decimals. */
	public static String num(double v) {
		if (v == Math.rint(v) && Math.abs(v) < 1e15) {
			return String.valueOf((long) v);
		}
		return String.valueOf(Math.round(v * 1000) / 1000.0);
	}

	public static List<JSONObject> objects(JSONArray array) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		if (array != null) {
			for (Object o : array) {
				if (o instanceof JSONObject) {
					list.add((JSONObject) o);
				}
			}
		}
		return list;
	}

	// ---------------------------------------------------------------- users and companies

	public static JSONObject user(State state, long uid) {
		JSONObject user = state.find("users", "id", uid);
		return user != null ? user : state.find("users", "uid", uid);
	}

	public static long userId(JSONObject user) {
		return user.containsKey("uid") ? user.getLongValue("uid") : user.getLongValue("id");
	}

	public static String userName(JSONObject user) {
		if (user == null) {
			return "";
		}
		for (String key : new String[]{"nickName", "name", "username", "account", "email", "mobile"}) {
			String v = user.getString(key);
			if (v != null && v.length() > 0) {
				return v;
			}
		}
		return "";
	}

	public static String userName(State state, long uid) {
		return userName(user(state, uid));
	}

	/** The company the request acts for: its companyId, else the company of its user. */
	public static long companyId(State state, Request request) {
		long companyId = request.getLong("companyId", 0);
		if (companyId > 0) {
			return companyId;
		}
		JSONObject user = user(state, request.getLong("uid", -1));
		return user == null ? 0 : user.getLongValue("companyId");
	}

	public static long companyOfUser(State state, long uid) {
		JSONObject user = user(state, uid);
		return user == null ? 0 : user.getLongValue("companyId");
	}

	// ---------------------------------------------------------------- plants and devices

	public static JSONObject plant(State state, Object plantId) {
		return state.find("plants", "id", plantId);
	}

	/** The plants the request may see: those of its company, else those its user owns. */
	public static List<JSONObject> plants(State state, Request request) {
		long companyId = companyId(state, request);
		long uid = request.getLong("uid", -1);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject plant : objects(state.list("plants"))) {
			if (companyId > 0 ? plant.getLongValue("companyId") == companyId : uid > 0 && plant.getLongValue("ownerUid") == uid) {
				list.add(plant);
			}
		}
		return list;
	}

	public static List<JSONObject> plantsOfCompany(State state, long companyId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject plant : objects(state.list("plants"))) {
			if (plant.getLongValue("companyId") == companyId) {
				list.add(plant);
			}
		}
		return list;
	}

	public static List<JSONObject> inverters(State state, Object plantId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject inverter : objects(state.list("inverters"))) {
			if (!inverter.getBooleanValue("recycled") && str(inverter.get("plantId")).equals(str(plantId))) {
				list.add(inverter);
			}
		}
		return list;
	}

	public static List<JSONObject> collectors(State state, Object plantId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject collector : objects(state.list("collectors"))) {
			if (!collector.getBooleanValue("recycled") && str(collector.get("plantId")).equals(str(plantId))) {
				list.add(collector);
			}
		}
		return list;
	}

	/** The devices of a company (its own, or in its plants), without those in a recycle bin. */
	public static List<JSONObject> devicesOfCompany(State state, String collection, long companyId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject device : objects(state.list(collection))) {
			if (device.getBooleanValue("recycled")) {
				continue;
			}
			JSONObject plant = plant(state, device.get("plantId"));
			long owner = plant != null ? plant.getLongValue("companyId") : device.getLongValue("companyId");
			if (owner == companyId) {
				list.add(device);
			}
		}
		return list;
	}

	/** An inverter by its id or serial number. */
	public static JSONObject inverter(State state, Object idOrSn) {
		JSONObject inverter = state.find("inverters", "id", idOrSn);
		return inverter != null ? inverter : state.find("inverters", "sn", idOrSn);
	}

	public static JSONObject collector(State state, Object sn) {
		JSONObject collector = state.find("collectors", "sn", sn);
		return collector != null ? collector : state.find("collectors", "id", sn);
	}

	public static List<JSONObject> openAlarms(State state, String field, Object value) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject alarm : objects(state.list("alarms"))) {
			if (alarm.getIntValue("state") != 2 && str(alarm.get(field)).equals(str(value))) {
				list.add(alarm);
			}
		}
		return list;
	}

	/** 1 normal, 2 off line, 3 with an open alarm. */
	public static int inverterState(State state, JSONObject inverter) {
		int stored = inverter.getIntValue("state");
		if (stored == STATE_OFFLINE) {
			return STATE_OFFLINE;
		}
		if (!openAlarms(state, "deviceId", inverter.get("id")).isEmpty()) {
			return STATE_ALARM;
		}
		return STATE_NORMAL;
	}

	public static int collectorState(State state, JSONObject collector) {
		int stored = collector.getIntValue("state");
		if (stored == STATE_OFFLINE) {
			return STATE_OFFLINE;
		}
		for (JSONObject alarm : openAlarms(state, "dataloggerSn", collector.get("sn"))) {
			if (alarm.getIntValue("deviceType") == TYPE_LOGGER) {
				return STATE_ALARM;
			}
		}
		return STATE_NORMAL;
	}

	/** The plant's run state: 4 with no device, 3 with an open alarm, 2 when every device is off line, else 1. */
	public static int plantState(State state, JSONObject plant) {
		List<JSONObject> inverters = inverters(state, plant.get("id"));
		List<JSONObject> collectors = collectors(state, plant.get("id"));
		if (inverters.isEmpty() && collectors.isEmpty()) {
			return STATE_NO_DEVICE;
		}
		if (!openAlarms(state, "plantId", plant.get("id")).isEmpty()) {
			return STATE_ALARM;
		}
		for (JSONObject collector : collectors) {
			if (collector.getIntValue("state") != STATE_OFFLINE) {
				return STATE_NORMAL;
			}
		}
		for (JSONObject inverter : inverters) {
			if (inverter.getIntValue("state") != STATE_OFFLINE) {
				return STATE_NORMAL;
			}
		}
		return STATE_OFFLINE;
	}

	// ---------------------------------------------------------------- data frames and energy

	/** The device's frames up to now, in time order (each with its "time" resolved). */
	public static List<JSONObject> frames(State state, Object deviceId) {
		String now = now();
		TreeMap<String, JSONObject> sorted = new TreeMap<String, JSONObject>();
		int n = 0;
		for (JSONObject frame : objects(state.list("deviceData"))) {
			if (!str(frame.get("deviceId")).equals(str(deviceId))) {
				continue;
			}
			String time = frameTime(frame);
			if (time.compareTo(now) > 0) {
				continue;
			}
			JSONObject copy = new JSONObject(true);
			copy.put("time", time);
			copy.put("values", frame.getJSONObject("values") == null ? new JSONObject() : frame.getJSONObject("values"));
			sorted.put(time + "#" + (n++), copy);
		}
		return new ArrayList<JSONObject>(sorted.values());
	}

	public static JSONObject lastFrame(State state, Object deviceId) {
		List<JSONObject> frames = frames(state, deviceId);
		return frames.isEmpty() ? null : frames.get(frames.size() - 1);
	}

	public static double value(JSONObject frame, String key) {
		if (frame == null) {
			return 0;
		}
		JSONObject values = frame.getJSONObject("values");
		return values == null ? 0 : values.getDoubleValue(key);
	}

	/** Energy (kWh) of each day with frames, by "yyyy-MM-dd": the largest "1bd" of the day. */
	public static TreeMap<String, Double> dailyEnergy(State state, Object deviceId) {
		return dailyMax(frames(state, deviceId), "1bd");
	}

	public static TreeMap<String, Double> dailyMax(List<JSONObject> frames, String key) {
		TreeMap<String, Double> days = new TreeMap<String, Double>();
		for (JSONObject frame : frames) {
			JSONObject values = frame.getJSONObject("values");
			if (values == null || !values.containsKey(key)) {
				continue;
			}
			String d = frame.getString("time").substring(0, 10);
			double v = values.getDoubleValue(key);
			Double old = days.get(d);
			days.put(d, old == null ? v : Math.max(old, v));
		}
		return days;
	}

	/** Sum of the day values whose day starts with the prefix ("" for all, "yyyy" or "yyyy-MM"). */
	public static double sum(TreeMap<String, Double> days, String prefix) {
		double total = 0;
		for (String d : days.keySet()) {
			if (d.startsWith(prefix)) {
				total += days.get(d);
			}
		}
		return total;
	}

	/** The device's real-time values: its last frame's, with the day, month, year and total energy worked out from all its frames. */
	public static JSONObject realTime(State state, JSONObject inverter) {
		JSONObject last = lastFrame(state, inverter.get("id"));
		JSONObject values = new JSONObject(true);
		if (last != null) {
			values.putAll(last.getJSONObject("values"));
		}
		TreeMap<String, Double> days = dailyEnergy(state, inverter.get("id"));
		String today = today();
		Double energyToday = days.get(today);
		values.put("1bd", num(energyToday == null ? 0 : energyToday));
		values.put("1be", num(sum(days, today.substring(0, 7))));
		values.put("1bf", num(sum(days, today.substring(0, 4))));
		values.put("1bc", num(inverter.getDoubleValue("energyBefore") + sum(days, "")));
		if (last == null || !last.getString("time").startsWith(today) || inverterState(state, inverter) == STATE_OFFLINE) {
			values.put("1ao", "0");
			values.put("1ab", "0");
		}
		for (String key : values.keySet()) {
			values.put(key, str(values.get(key)));
		}
		return values;
	}

	public static String lastUpdate(State state, List<JSONObject> devices) {
		String latest = null;
		for (JSONObject device : devices) {
			JSONObject last = lastFrame(state, device.get("id"));
			if (last != null && (latest == null || last.getString("time").compareTo(latest) > 0)) {
				latest = last.getString("time");
			}
		}
		return latest;
	}

	/** Current power (W) and day, month, year and total energy (kWh) of the plant: the sums over its inverters. */
	public static double[] plantFigures(State state, JSONObject plant) {
		double[] f = new double[5];
		for (JSONObject inverter : inverters(state, plant.get("id"))) {
			JSONObject values = realTime(state, inverter);
			f[0] += values.getDoubleValue("1ao");
			f[1] += values.getDoubleValue("1bd");
			f[2] += values.getDoubleValue("1be");
			f[3] += values.getDoubleValue("1bf");
			f[4] += values.getDoubleValue("1bc");
		}
		return f;
	}

	/** The pictures' names as the app's "pic" field holds them: the plant's "pic" ({"pic_1": name, ... "pic_5"}), or "{}" with none. */
	public static String picJson(JSONObject plant) {
		JSONObject pic = plant.getJSONObject("pic");
		if (pic == null || pic.isEmpty()) {
			return "{}";
		}
		return pic.toJSONString();
	}
}
