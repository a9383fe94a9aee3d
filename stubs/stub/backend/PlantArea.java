/*
 * Backend stand-in (not the app's code): the "plant" area of the API (PlantService), answered from
 * the plants, devices, data frames, alarms and recycle bin in the state.
 */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/** /v00006/epc/plant/&lt;method&gt;.json */
public class PlantArea implements Area {

	/** The request fields of createOrModifyPlant that are kept on the plant as they come. */
	private static final String[] PLANT_FIELDS = {"name", "phone", "type", "gridType", "power", "area", "address", "lat", "lon",
			"rectangle", "countryId", "stateId", "cityId", "timezoneId", "currencyId", "price", "priceNet", "benchmark_price", "cost",
			"interest", "percent", "repay", "years", "angle", "direction", "subsidy", "subsidyYears", "subsidyBuild", "subsidyCity",
			"subsidyCityYears", "subsidyCounty", "subsidyCountyYears", "subsidyLocal", "subsidyLocalYears"};

	@Override
	public JSONObject handle(String method, Request request, State state) throws Exception {
		synchronized (state) {
			if ("getPlantList".equals(method)) {
				return getPlantList(request, state);
			} else if ("getPlantRunInfo".equals(method)) {
				return runInfo(PlantData.plants(state, request), state);
			} else if ("getPlantParamSelector".equals(method)) {
				return runInfo(PlantData.objects(state.list("plants")), state);
			} else if ("getPlantDataAccumulate".equals(method)) {
				return getPlantDataAccumulate(request, state);
			} else if ("getPlantDetail".equals(method)) {
				return getPlantDetail(request, state);
			} else if ("getPlantData".equals(method)) {
				return getPlantData(request, state);
			} else if ("getPlantHistoryDay".equals(method)) {
				return history(request, state, "day");
			} else if ("getPlantHistoryMonth".equals(method)) {
				return history(request, state, "month");
			} else if ("getPlantHistoryYear".equals(method)) {
				return history(request, state, "year");
			} else if ("getPlantHistoryTotal".equals(method)) {
				return history(request, state, "total");
			} else if ("createOrModifyPlant".equals(method)) {
				return createOrModifyPlant(request, state);
			} else if ("deletePlant".equals(method)) {
				return deletePlant(request, state);
			} else if ("isCanPlantDeleted".equals(method)) {
				JSONObject plant = PlantData.plant(state, request.get("plantId"));
				if (plant == null) {
					return State.fail("21", "The plant does not exist.");
				}
				JSONObject reply = State.ok();
				reply.put("role", role(state, request.getLong("uid", -1), plant));
				return reply;
			} else if ("checkCollector".equals(method)) {
				return checkCollector(request.get("collector"), request.getLong("companyId", 0), state);
			} else if ("doDataloggerCheck".equals(method)) {
				return checkLogger(request.get("collector"), PlantData.companyId(state, request), state);
			} else if ("doDataloggerCheck2".equals(method)) {
				return checkLogger(request.get("collector"), 0, state);
			} else if ("addDevice".equals(method)) {
				return addDevice(request, state);
			} else if ("deleteLogger".equals(method)) {
				return deleteLogger(request, state);
			} else if ("deleteInverter".equals(method)) {
				return deleteInverter(request, state);
			} else if ("getLoggerOfPlant".equals(method)) {
				return getLoggerOfPlant(request, state);
			} else if ("getInvertersOfPlant".equals(method)) {
				return getInvertersOfPlant(request, state);
			} else if ("getRecycleList".equals(method)) {
				return getRecycleList(request, state);
			} else if ("recoverDev".equals(method) || "recoverLogger".equals(method)) {
				return recover(request, state);
			} else if ("deleteRecycleDev".equals(method)) {
				return deleteRecycleDev(request, state);
			} else if ("updatePlantArea".equals(method)) {
				return updatePlantArea(request, state);
			} else if ("updatePlantPhone".equals(method)) {
				JSONObject plant = PlantData.plant(state, request.get("plantId"));
				if (plant == null) {
					return State.fail("21", "The plant does not exist.");
				}
				plant.put("phone", PlantData.str(request.get("phone")));
				return State.ok();
			} else if ("changeEnergyType".equals(method)) {
				JSONObject plant = PlantData.plant(state, request.get("plantId"));
				if (plant == null) {
					return State.fail("21", "The plant does not exist.");
				}
				plant.put("energyType", request.getInt("type", 0));
				return State.ok();
			} else if ("doForecastData".equals(method)) {
				return doForecastData(request, state);
			} else if ("doSubsidyData".equals(method)) {
				return doSubsidyData(request, state);
			} else if ("getAlarmList".equals(method)) {
				return getAlarmList(request, state);
			} else if ("doPlantBindUser".equals(method)) {
				return doPlantBindUser(request, state);
			} else if ("getPlantPic".equals(method)) {
				JSONObject plant = PlantData.plant(state, request.get("plantId"));
				if (plant == null) {
					return State.fail("21", "The plant does not exist.");
				}
				JSONObject reply = State.ok();
				reply.put("path", State.UPLOAD_URL);
				reply.put("pic", PlantData.picJson(plant));
				return reply;
			} else if ("uploadPlantPic".equals(method)) {
				return uploadPlantPic(request, state);
			} else if ("deletePlantPic".equals(method)) {
				return deletePlantPic(request, state);
			} else if ("updatePlantPic".equals(method)) {
				return updatePlantPic(request, state);
			}
			return null;
		}
	}

	// ---------------------------------------------------------------- lists and statistics

	/**
	 * The app's calls fill the list's query thus: pageNum holds the run state to show (-1 all, 1
	 * normal, 2 off line, 3 alarm, 4 no device), pageSize the page (from 1) and limit the page size;
	 * plantName (when given) matches the names.
	 */
	private JSONObject getPlantList(Request request, State state) {
		int status = request.getInt("pageNum", -1);
		List<JSONObject> plants = new ArrayList<JSONObject>();
		for (JSONObject plant : PlantData.plants(state, request)) {
			if (PlantData.matches(request.get("plantName"), plant.getString("name"))
					&& (status < 1 || status > 4 || PlantData.plantState(state, plant) == status)) {
				plants.add(plant);
			}
		}
		JSONArray list = new JSONArray();
		long uid = request.getLong("uid", -1);
		for (JSONObject plant : PlantData.page(plants, request.getInt("pageSize", 1), request.getInt("limit", 0))) {
			double[] figures = PlantData.plantFigures(state, plant);
			JSONObject item = new JSONObject(true);
			item.put("plantId", PlantData.str(plant.get("id")));
			item.put("name", plant.getString("name"));
			item.put("address", PlantData.str(plant.get("address")));
			item.put("phone", PlantData.str(plant.get("phone")));
			item.put("lat", PlantData.str(plant.get("lat")));
			item.put("lon", PlantData.str(plant.get("lon")));
			item.put("type", PlantData.str(plant.get("type")));
			item.put("status", PlantData.plantState(state, plant));
			item.put("role", role(state, uid, plant));
			item.put("power", PlantData.str(plant.get("power")));
			item.put("curPower", PlantData.num(figures[0]));
			item.put("energyToday", PlantData.num(figures[1]));
			item.put("energy", PlantData.num(figures[4]));
			String updateTime = PlantData.lastUpdate(state, PlantData.inverters(state, plant.get("id")));
			item.put("updateTime", updateTime == null ? PlantData.str(plant.get("createDate")) : updateTime);
			item.put("pic", PlantData.picJson(plant));
			list.add(item);
		}
		JSONObject reply = State.ok();
		reply.put("path", State.UPLOAD_URL);
		reply.put("plantListWapper", list);
		return reply;
	}

	private JSONObject runInfo(List<JSONObject> plants, State state) {
		JSONObject num = new JSONObject(true);
		int normal = 0, offline = 0, alarm = 0, build = 0;
		double buildPower = 0, connectPower = 0;
		for (JSONObject plant : plants) {
			int s = PlantData.plantState(state, plant);
			double capacity = plant.getDoubleValue("power");
			if (s == PlantData.STATE_NORMAL) {
				normal++;
			} else if (s == PlantData.STATE_OFFLINE) {
				offline++;
			} else if (s == PlantData.STATE_ALARM) {
				alarm++;
			} else {
				build++;
				buildPower += capacity;
				continue;
			}
			connectPower += capacity;
		}
		num.put("plantNum", plants.size());
		num.put("normalNum", normal);
		num.put("offlineNum", offline);
		num.put("alarmNum", alarm);
		num.put("buildNum", build);
		num.put("buildPower", buildPower);
		num.put("connectPower", connectPower);
		JSONObject reply = State.ok();
		reply.put("PlantRunNum", num);
		return reply;
	}

	private JSONObject getPlantDataAccumulate(Request request, State state) {
		double[] sum = new double[5];
		double install = 0;
		for (JSONObject plant : PlantData.plants(state, request)) {
			double[] figures = PlantData.plantFigures(state, plant);
			for (int i = 0; i < sum.length; i++) {
				sum[i] += figures[i];
			}
			install += plant.getDoubleValue("power");
		}
		JSONObject reply = State.ok();
		reply.put("powerAccumulate", PlantData.num(sum[0]));
		reply.put("energyTodayAccumulate", PlantData.num(sum[1]));
		reply.put("energyMonthAccumulate", PlantData.num(sum[2]));
		reply.put("energyTotalAccumulate", PlantData.num(sum[4]));
		reply.put("powerInstallAccumulate", PlantData.num(install));
		return reply;
	}

	// ---------------------------------------------------------------- one plant

	/** "1" when the user administers the plant's company (or owns the plant), else "2". */
	static String role(State state, long uid, JSONObject plant) {
		JSONObject user = PlantData.user(state, uid);
		if (user == null) {
			return "2";
		}
		if (plant.getLongValue("ownerUid") == PlantData.userId(user)) {
			return "1";
		}
		boolean sameCompany = user.getLongValue("companyId") > 0 && user.getLongValue("companyId") == plant.getLongValue("companyId");
		String role = user.getString("role");
		return sameCompany && (role == null || "1".equals(role)) ? "1" : "2";
	}

	private JSONObject getPlantDetail(Request request, State state) {
		JSONObject plant = PlantData.plant(state, request.get("plantId"));
		if (plant == null) {
			return State.fail("21", "The plant does not exist.");
		}
		JSONObject p = new JSONObject(true);
		p.put("plantId", plant.getLongValue("id"));
		p.put("name", plant.getString("name"));
		p.put("address", PlantData.str(plant.get("address")));
		p.put("phone", PlantData.str(plant.get("phone")));
		p.put("lat", plant.getDoubleValue("lat"));
		p.put("lon", plant.getDoubleValue("lon"));
		p.put("power", PlantData.str(plant.get("power")));
		p.put("area", PlantData.str(plant.get("area")));
		p.put("angle", plant.getIntValue("angle"));
		p.put("direction", plant.getIntValue("direction"));
		p.put("type", plant.getIntValue("type"));
		p.put("gridType", plant.getIntValue("gridType"));
		p.put("cityId", plant.getIntValue("cityId"));
		p.put("stateId", plant.getIntValue("stateId"));
		p.put("countryId", plant.getIntValue("countryId"));
		p.put("timezoneId", plant.getIntValue("timezoneId"));
		p.put("mapType", plant.getIntValue("mapType"));
		p.put("isDel", 0);
		p.put("status", PlantData.plantState(state, plant));
		p.put("createDate", millis(plant.getString("createDate")));
		p.put("runDate", millis(plant.containsKey("runDate") ? plant.getString("runDate") : plant.getString("createDate")));
		JSONObject currency = currency(state, plant);
		if (currency != null) {
			p.put("currency", currency);
		}
		JSONObject detail = new JSONObject(true);
		detail.put("plantId", plant.getLongValue("id"));
		for (String key : new String[]{"price", "priceNet", "cost", "interest", "percent", "subsidy", "subsidyBuild", "subsidyCity", "subsidyCounty", "subsidyLocal"}) {
			detail.put(key, plant.getDoubleValue(key));
		}
		for (String key : new String[]{"repay", "years", "subsidyYears", "subsidyCityYears", "subsidyCountyYears", "subsidyLocalYears", "annualYield", "monthElectricPrice"}) {
			detail.put(key, plant.getIntValue(key));
		}
		detail.put("benchmarkPrice", PlantData.str(plant.get("benchmark_price")));
		detail.put("rectangle", PlantData.str(plant.get("rectangle")));
		detail.put("about", PlantData.str(plant.get("about")));
		detail.put("pic", PlantData.picJson(plant));

		JSONObject reply = State.ok();
		reply.put("Plant", p);
		reply.put("PlantDetail", detail);
		String timezone = timezone(state, plant);
		JSONObject zone = state.find("timezones", "id", plant.get("timezoneId"));
		String zoneName = zone != null && zone.getString("displayName") != null ? zone.getString("displayName") : timezone;
		reply.put("timezone", timezone);
		reply.put("timezoneDisplayName", zoneName);
		reply.put("timezoneDisplayNameEn", zoneName);
		String updateTime = PlantData.lastUpdate(state, PlantData.inverters(state, plant.get("id")));
		reply.put("updateTime", updateTime == null ? PlantData.str(plant.get("createDate")) : updateTime);
		reply.put("User", owner(state, plant));
		reply.put("createName", PlantData.userName(state, plant.getLongValue("createUid")));
		reply.put("role", role(state, request.getLong("uid", -1), plant));
		return reply;
	}

	private static long millis(String time) {
		try {
			return PlantData.format("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	/** The plant's currency from the state's "currencies" (by the plant's currencyId), if there is one. */
	private static JSONObject currency(State state, JSONObject plant) {
		JSONObject c = state.find("currencies", "id", plant.get("currencyId"));
		if (c == null) {
			return null;
		}
		JSONObject currency = new JSONObject(true);
		currency.put("id", c.getIntValue("id"));
		currency.put("currencyCode", c.containsKey("currencyCode") ? c.getString("currencyCode") : c.getString("code"));
		currency.put("symbol", PlantData.str(c.get("symbol")));
		String name = c.containsKey("displayName") ? c.getString("displayName") : c.getString("name");
		currency.put("displayName", name);
		currency.put("displayName_en", c.containsKey("displayName_en") ? c.getString("displayName_en") : name);
		currency.put("numericCode", PlantData.str(c.get("numericCode")));
		return currency;
	}

	/** The plant's owner: {bindRelation, uid, nickName}. */
	private static JSONObject owner(State state, JSONObject plant) {
		JSONObject owner = new JSONObject(true);
		JSONObject stored = plant.getJSONObject("owner");
		if (stored != null) {
			owner.put("bindRelation", stored.getIntValue("bindRelation"));
			owner.put("uid", PlantData.str(stored.get("uid")));
			owner.put("nickName", PlantData.str(stored.get("nickName")));
		} else {
			owner.put("bindRelation", -1);
			owner.put("uid", "");
			owner.put("nickName", "");
		}
		return owner;
	}

	private JSONObject getPlantData(Request request, State state) {
		JSONObject plant = PlantData.plant(state, request.get("plantId"));
		if (plant == null) {
			return State.fail("21", "The plant does not exist.");
		}
		double[] f = PlantData.plantFigures(state, plant);
		double price = plant.getDoubleValue("price");
		JSONObject data = new JSONObject(true);
		data.put("plantId", plant.getIntValue("id"));
		String updateTime = PlantData.lastUpdate(state, PlantData.inverters(state, plant.get("id")));
		data.put("updateTime", updateTime == null ? PlantData.str(plant.get("createDate")) : updateTime);
		data.put("power", PlantData.num(f[0]));
		data.put("energyToday", PlantData.num(f[1]));
		data.put("energyMonth", PlantData.num(f[2]));
		data.put("energyYear", PlantData.num(f[3]));
		data.put("energyTotal", PlantData.num(f[4]));
		data.put("energyTotalReal", PlantData.num(f[4]));
		data.put("incomeToday", PlantData.num(f[1] * price));
		data.put("incomeMonth", PlantData.num(f[2] * price));
		data.put("incomeYear", PlantData.num(f[3] * price));
		data.put("incomeTotal", PlantData.num(f[4] * price));
		data.put("incomeTotalReal", PlantData.num(f[4] * price));
		double capacity = plant.getDoubleValue("power");
		data.put("hoursEnergy", capacity > 0 ? PlantData.num(f[1] / capacity) : "0");
		// grid, consumption and battery figures come from the plant's meter frames (deviceData of the plant's "meterId"), when it has one
		Object meterId = plant.get("meterId");
		if (meterId != null) {
			JSONObject last = PlantData.lastFrame(state, meterId);
			List<JSONObject> frames = PlantData.frames(state, meterId);
			String today = PlantData.today();
			data.put("powerGrid", PlantData.num(PlantData.value(last, "powerGrid")));
			data.put("powerUseage", PlantData.num(PlantData.value(last, "powerUseage")));
			data.put("powerBattery", PlantData.num(PlantData.value(last, "powerBattery")));
			data.put("stateBattery", PlantData.num(PlantData.value(last, "stateBattery")));
			for (String key : new String[]{"energyBuy", "energySell", "energyUseage", "energyBatteryIn", "energyBatteryOut"}) {
				TreeMap<String, Double> days = PlantData.dailyMax(frames, key);
				Double day = days.get(today);
				boolean useage = "energyUseage".equals(key);
				data.put(key + (useage ? "Today" : "Day"), PlantData.num(day == null ? 0 : day));
				data.put(key + "Month", PlantData.num(PlantData.sum(days, today.substring(0, 7))));
				data.put(key + "Year", PlantData.num(PlantData.sum(days, today.substring(0, 4))));
				data.put(key + "Total", PlantData.num(PlantData.sum(days, "")));
			}
			// self-consumption (a fraction): production less what was fed in, over production; now (power), today, month, year, total;
			// the total leaves out the inverters' energy from before their frames ("energyBefore"), which has no fed-in record, as the history's total does
			double[] made = f.clone();
			for (JSONObject inverter : PlantData.inverters(state, plant.get("id"))) {
				made[4] -= inverter.getDoubleValue("energyBefore");
			}
			TreeMap<String, Double> sold = PlantData.dailyMax(frames, "energySell");
			double[] fed = {PlantData.value(last, "powerSell"), PlantData.sum(sold, today), PlantData.sum(sold, today.substring(0, 7)),
					PlantData.sum(sold, today.substring(0, 4)), PlantData.sum(sold, "")};
			String[] names = {"useselfPercent", "useselfPercentDay", "useselfPercentMonth", "useselfPercentYear", "useselfPercentTotal"};
			for (int i = 0; i < names.length; i++) {
				if (made[i] > 0) {
					data.put(names[i], PlantData.num(Math.max(0, 1 - fed[i] / made[i])));
				}
			}
		}
		JSONObject reply = State.ok();
		reply.put("PlantData", data);
		JSONObject ownerUser = PlantData.user(state, plant.getLongValue("ownerUid"));
		JSONObject user = new JSONObject(true);
		JSONObject owner = owner(state, plant);
		user.put("uid", ownerUser == null ? 0 : PlantData.userId(ownerUser));
		user.put("nickName", ownerUser == null ? owner.getString("nickName") : PlantData.userName(ownerUser));
		user.put("bindRelation", owner.getIntValue("bindRelation"));
		reply.put("User", user);
		JSONObject weather = state.find("weather", "cityId", plant.get("cityId"));
		if (weather != null) {
			JSONObject plantWeather = new JSONObject(true);
			plantWeather.put("cityName", weather.getString("cityName"));
			plantWeather.put("cityNameEn", weather.containsKey("cityNameEn") ? weather.getString("cityNameEn") : weather.getString("cityName"));
			JSONObject w = new JSONObject(true);
			w.put("date", PlantData.clock().getTime());
			w.put("weatherId", weather.getIntValue("weatherId"));
			w.put("weatherData", PlantData.str(weather.get("weatherData")));
			w.put("areaId", plant.getIntValue("cityId"));
			plantWeather.put("weather", w);
			reply.put("PlantWeather", plantWeather);
		}
		reply.put("energyType", PlantData.str(plant.get("energyType")));
		// The app asks without a uid: the user is the one the request's token belongs to.
		JSONObject byToken = state.find("users", "token", request.get("token"));
		reply.put("role", role(state, request.getLong("uid", byToken == null ? -1 : byToken.getLongValue("id")), plant));
		reply.put("path", State.UPLOAD_URL);
		reply.put("pic", PlantData.picJson(plant));
		return reply;
	}

	/**
	 * History of the plant: request "date" ("yyyy-MM-dd"), pageNum the period (1 day, 2 month, 3
	 * year, 4 total) and pageSize the item: power through the day (9 production, 10 bought from the
	 * grid, 11 sold to the grid, 12 consumption) or energy by day, month or year (1 production, 2
	 * bought, 3 sold, 5 consumption, 6 battery charge, 7 battery discharge, 8 income); 13 in any period is
	 * the self-consumption ratio in percent (production less what was fed in, over production). The
	 * total of production and income holds the inverters' energy from before their frames
	 * ("energyBefore") in the year the plant was created, as the real-time total does.
	 */
	private JSONObject history(Request request, State state, String period) {
		JSONObject plant = PlantData.plant(state, request.get("plantId"));
		if (plant == null) {
			return State.fail("21", "The plant does not exist.");
		}
		String date = PlantData.day(request.get("date"));
		int item = request.getInt("pageSize", "day".equals(period) ? 9 : 1);
		JSONArray list = new JSONArray();
		if ("day".equals(period)) {
			String key = item == 10 ? "powerBuy" : item == 11 ? "powerSell" : item == 12 ? "powerUseage" : "1ao";
			TreeMap<String, Double> points = dayPoints(state, plant, key, date);
			if (item == 13) {
				selfPercent(points, dayPoints(state, plant, "powerSell", date));
			}
			for (String time : points.keySet()) {
				list.add(point(time, points.get(time)));
			}
		} else {
			String key = item == 2 ? "energyBuy" : item == 3 ? "energySell" : item == 5 ? "energyUseage" : item == 6 ? "energyBatteryIn" : item == 7 ? "energyBatteryOut" : "1bd";
			double factor = item == 8 ? plant.getDoubleValue("price") : 1;
			TreeMap<String, Double> days = new TreeMap<String, Double>();
			if ("1bd".equals(key)) {
				for (JSONObject inverter : PlantData.inverters(state, plant.get("id"))) {
					TreeMap<String, Double> one = PlantData.dailyEnergy(state, inverter.get("id"));
					for (String d : one.keySet()) {
						Double old = days.get(d);
						days.put(d, (old == null ? 0 : old) + one.get(d));
					}
				}
			} else if (plant.get("meterId") != null) {
				days = PlantData.dailyMax(PlantData.frames(state, plant.get("meterId")), key);
			}
			TreeMap<String, Double> buckets = buckets(days, period, date, factor);
			if ("total".equals(period) && "1bd".equals(key) && item != 13) {
				for (JSONObject inverter : PlantData.inverters(state, plant.get("id"))) {
					String year = PlantData.str(plant.get("createDate")).substring(0, 4);
					Double old = buckets.get(year);
					buckets.put(year, (old == null ? 0 : old) + inverter.getDoubleValue("energyBefore") * factor);
				}
			}
			if (item == 13) {
				selfPercent(buckets, buckets(plant.get("meterId") == null ? new TreeMap<String, Double>()
						: PlantData.dailyMax(PlantData.frames(state, plant.get("meterId")), "energySell"), period, date, 1));
			}
			for (String bucket : buckets.keySet()) {
				list.add(point(bucket, buckets.get(bucket)));
			}
		}
		JSONObject reply = State.ok();
		reply.put("list", list);
		return reply;
	}

	/** The day's values of the key at each time, summed over the plant's devices that send it. */
	private static TreeMap<String, Double> dayPoints(State state, JSONObject plant, String key, String date) {
		TreeMap<String, Double> points = new TreeMap<String, Double>();
		for (JSONObject frame : plantFrames(state, plant, key)) {
			String time = frame.getString("time");
			JSONObject values = frame.getJSONObject("values");
			if (time.startsWith(date) && values.containsKey(key)) {
				Double old = points.get(time);
				points.put(time, (old == null ? 0 : old) + values.getDoubleValue(key));
			}
		}
		return points;
	}

	/** The day values summed into the period's buckets: the days of the month, the months of the year, or the years. */
	static TreeMap<String, Double> buckets(TreeMap<String, Double> days, String period, String date, double factor) {
		TreeMap<String, Double> buckets = new TreeMap<String, Double>();
		for (String d : days.keySet()) {
			String bucket;
			if ("month".equals(period)) {
				if (!d.startsWith(date.substring(0, 7))) {
					continue;
				}
				bucket = d;
			} else if ("year".equals(period)) {
				if (!d.startsWith(date.substring(0, 4))) {
					continue;
				}
				bucket = d.substring(0, 7);
			} else {
				bucket = d.substring(0, 4);
			}
			Double old = buckets.get(bucket);
			buckets.put(bucket, (old == null ? 0 : old) + days.get(d) * factor);
		}
		return buckets;
	}

	/** Turns each production value into the percent of it that was not fed in (0 with no production). */
	private static void selfPercent(TreeMap<String, Double> produced, TreeMap<String, Double> fed) {
		for (String key : produced.keySet()) {
			Double sold = fed.get(key);
			produced.put(key, produced.get(key) > 0 ? Math.max(0, 100 * (1 - (sold == null ? 0 : sold) / produced.get(key))) : 0);
		}
	}

	private static JSONObject point(String time, double value) {
		JSONObject p = new JSONObject(true);
		p.put("time", time);
		p.put("data", Math.round(value * 1000) / 1000.0);
		return p;
	}

	/** The frames of the plant's inverters (for inverter keys) or of its meter (for the others). */
	private static List<JSONObject> plantFrames(State state, JSONObject plant, String key) {
		List<JSONObject> frames = new ArrayList<JSONObject>();
		if ("1ao".equals(key)) {
			for (JSONObject inverter : PlantData.inverters(state, plant.get("id"))) {
				frames.addAll(PlantData.frames(state, inverter.get("id")));
			}
		} else if (plant.get("meterId") != null) {
			frames.addAll(PlantData.frames(state, plant.get("meterId")));
		}
		return frames;
	}

	// ---------------------------------------------------------------- create, change, delete

	private JSONObject createOrModifyPlant(Request request, State state) {
		long plantId = request.getLong("plantId", 0);
		long uid = request.getLong("uid", -1);
		JSONObject plant = plantId > 0 ? PlantData.plant(state, plantId) : null;
		if (plantId > 0 && plant == null) {
			return State.fail("21", "The plant does not exist.");
		}
		String name = request.get("name");
		if (plant == null && (name == null || name.trim().length() == 0)) {
			return State.fail("25", "The plant's settings are not valid.");
		}
		if (name != null) {
			for (JSONObject other : PlantData.objects(state.list("plants"))) {
				if (other != plant && name.trim().equals(other.getString("name"))) {
					return State.fail("22", "A plant with this name already exists.");
				}
			}
		}
		if (plant == null) {
			plant = new JSONObject(true);
			JSONObject user = PlantData.user(state, uid);
			plant.put("companyId", user == null ? 0 : user.getLongValue("companyId"));
			plant.put("createUid", uid);
			plant.put("ownerUid", 0);
			plant.put("createDate", PlantData.now());
			plant.put("energyType", 0);
			state.add("plants", plant);
		}
		for (String key : PLANT_FIELDS) {
			String value = request.get(key);
			if (value != null && !"null".equals(value)) {
				// the app sends the loan share and the interest in percent (40, 6.00); the plant keeps them as fractions
				plant.put(key, key.equals("name") ? value.trim() : key.equals("interest") || key.equals("percent") ? new BigDecimal(value).movePointLeft(2).toPlainString() : value);
			}
		}
		JSONObject reply = State.ok();
		reply.put("id", PlantData.str(plant.get("id")));
		return reply;
	}

	private JSONObject deletePlant(Request request, State state) {
		JSONObject plant = PlantData.plant(state, request.get("plantId"));
		if (plant == null) {
			return State.fail("21", "The plant does not exist.");
		}
		if (!"1".equals(role(state, request.getLong("uid", -1), plant))) {
			return State.fail("23", "You have no permission for this plant.");
		}
		Object id = plant.get("id");
		for (JSONObject collector : PlantData.objects(state.list("collectors"))) {
			if (PlantData.str(collector.get("plantId")).equals(PlantData.str(id))) {
				collector.put("plantId", 0);
				collector.remove("recycled");
			}
		}
		for (JSONObject inverter : PlantData.objects(state.list("inverters"))) {
			if (PlantData.str(inverter.get("plantId")).equals(PlantData.str(id))) {
				inverter.put("plantId", 0);
				inverter.remove("recycled");
			}
		}
		removeWhere(state.list("recycle"), "plantId", id);
		removeWhere(state.list("alarms"), "plantId", id);
		state.list("plants").remove(plant);
		return State.ok();
	}

	private static void removeWhere(JSONArray list, String field, Object value) {
		for (Iterator<Object> it = list.iterator(); it.hasNext(); ) {
			JSONObject item = (JSONObject) it.next();
			if (PlantData.str(item.get(field)).equals(PlantData.str(value))) {
				it.remove();
			}
		}
	}

	/** The logger may join a plant: it exists, is in no plant, and belongs to no other company. */
	private JSONObject checkCollector(String sn, long companyId, State state) {
		if (sn == null || sn.trim().length() == 0 || !sn.trim().matches("[0-9A-Za-z]+")) {
			return State.fail("51", "The data logger serial number is not valid.");
		}
		JSONObject collector = state.find("collectors", "sn", sn.trim());
		if (collector == null) {
			return State.fail("50", "The data logger does not exist.");
		}
		if (collector.getLongValue("plantId") > 0 && PlantData.plant(state, collector.get("plantId")) != null) {
			return State.fail("52", "The data logger is already added to a plant.");
		}
		long owner = collector.getLongValue("companyId");
		if (companyId > 0 && owner > 0 && owner != companyId) {
			return State.fail("53", "The data logger belongs to another company.");
		}
		return State.ok();
	}

	/** The logger may be looked at (scanned): it exists, and belongs to no other company; its plant doesn't matter. */
	private JSONObject checkLogger(String sn, long companyId, State state) {
		JSONObject check = checkCollector(sn, companyId, state);
		return "52".equals(check.getString("result")) ? State.ok() : check;
	}

	/** Adds a logger (type 99) to the plant; its inverters go with it. */
	private JSONObject addDevice(Request request, State state) {
		JSONObject plant = PlantData.plant(state, request.get("plantId"));
		if (plant == null) {
			return State.fail("21", "The plant does not exist.");
		}
		String sn = request.get("sn");
		int type = request.getInt("type", PlantData.TYPE_LOGGER);
		if (type != PlantData.TYPE_LOGGER) {
			JSONObject inverter = PlantData.inverter(state, sn);
			if (inverter == null) {
				return State.fail("200", "The device does not exist.");
			}
			if (inverter.getLongValue("plantId") > 0 && PlantData.plant(state, inverter.get("plantId")) != null) {
				return State.fail("201", "The device is already added to a plant.");
			}
			inverter.put("plantId", plant.getLongValue("id"));
			return State.ok();
		}
		JSONObject check = checkCollector(sn, plant.getLongValue("companyId"), state);
		if (!"1".equals(check.getString("result"))) {
			return check;
		}
		JSONObject collector = state.find("collectors", "sn", sn.trim());
		collector.put("plantId", plant.getLongValue("id"));
		collector.put("companyId", plant.getLongValue("companyId"));
		collector.remove("recycled");
		for (JSONObject inverter : PlantData.objects(state.list("inverters"))) {
			if (collector.getString("sn").equals(inverter.getString("collectorSn"))) {
				inverter.put("plantId", plant.getLongValue("id"));
				inverter.remove("recycled");
			}
		}
		return State.ok();
	}

	/** Moves the logger (request sn) of the plant (request plantSn: its id) with its inverters into the plant's recycle bin. */
	private JSONObject deleteLogger(Request request, State state) {
		JSONObject collector = PlantData.collector(state, request.get("sn"));
		if (collector == null) {
			return State.fail("50", "The data logger does not exist.");
		}
		JSONObject plant = PlantData.plant(state, request.get("plantSn"));
		if (plant == null) {
			plant = PlantData.plant(state, collector.get("plantId"));
		}
		if (plant == null || collector.getBooleanValue("recycled") || collector.getLongValue("plantId") != plant.getLongValue("id")) {
			return State.fail("60", "The data logger could not be deleted.");
		}
		collector.put("recycled", true);
		for (JSONObject inverter : PlantData.inverters(state, plant.get("id"))) {
			if (collector.getString("sn").equals(inverter.getString("collectorSn"))) {
				inverter.put("recycled", true);
			}
		}
		JSONObject entry = new JSONObject(true);
		entry.put("plantId", plant.getLongValue("id"));
		entry.put("entityId", PlantData.str(collector.get("id")));
		entry.put("entitySn", collector.getString("sn"));
		entry.put("entityType", PlantData.TYPE_LOGGER);
		entry.put("updateTime", PlantData.now());
		state.add("recycle", entry);
		return State.ok();
	}

	/** Moves the inverter (request sn: its id or serial number) into the plant's recycle bin. */
	private JSONObject deleteInverter(Request request, State state) {
		JSONObject inverter = PlantData.inverter(state, request.get("sn"));
		if (inverter == null) {
			return State.fail("200", "The device does not exist.");
		}
		JSONObject plant = PlantData.plant(state, request.get("plantSn"));
		if (plant == null) {
			plant = PlantData.plant(state, inverter.get("plantId"));
		}
		if (plant == null || inverter.getBooleanValue("recycled") || inverter.getLongValue("plantId") != plant.getLongValue("id")) {
			return State.fail("204", "The device could not be deleted.");
		}
		inverter.put("recycled", true);
		JSONObject entry = new JSONObject(true);
		entry.put("plantId", plant.getLongValue("id"));
		entry.put("entityId", PlantData.str(inverter.get("id")));
		entry.put("entitySn", inverter.getString("sn"));
		entry.put("entityType", request.getInt("type", PlantData.TYPE_INVERTER));
		entry.put("updateTime", PlantData.now());
		state.add("recycle", entry);
		return State.ok();
	}

	private JSONObject getLoggerOfPlant(Request request, State state) {
		JSONArray list = new JSONArray();
		List<JSONObject> collectors = PlantData.collectors(state, request.get("plantId"));
		for (JSONObject collector : PlantData.page(collectors, request.getInt("pageNum", 1), request.getInt("pageSize", 0))) {
			JSONObject item = new JSONObject(true);
			item.put("dataloggerSn", collector.getString("sn"));
			item.put("dataloggerName", PlantData.str(collector.get("name")));
			item.put("dataloggerState", PlantData.collectorState(state, collector));
			item.put("dataloggerTypePage", collector.getIntValue("typePage"));
			item.put("numWapper", CollectorArea.numWapper(state, collector));
			list.add(item);
		}
		JSONObject reply = State.ok();
		reply.put("DataloggerCenterWapper", list);
		return reply;
	}

	private JSONObject getInvertersOfPlant(Request request, State state) {
		JSONArray list = new JSONArray();
		List<JSONObject> inverters = PlantData.inverters(state, request.get("plantId"));
		for (JSONObject inverter : PlantData.page(inverters, request.getInt("pageNum", 1), request.getInt("pageSize", 0))) {
			JSONObject item = new JSONObject(true);
			item.put("deviceId", PlantData.str(inverter.get("id")));
			item.put("sn", inverter.getString("sn"));
			item.put("deviceName", PlantData.str(inverter.get("name")));
			item.put("deviceState", PlantData.inverterState(state, inverter));
			item.put("data", PlantData.realTime(state, inverter).toJSONString());
			list.add(item);
		}
		JSONObject reply = State.ok();
		reply.put("deviceCenterWapper", list);
		return reply;
	}

	private JSONObject getRecycleList(Request request, State state) {
		List<JSONObject> entries = new ArrayList<JSONObject>();
		for (JSONObject entry : PlantData.objects(state.list("recycle"))) {
			if (PlantData.str(entry.get("plantId")).equals(PlantData.str(request.get("plantId")))) {
				entries.add(entry);
			}
		}
		JSONArray list = new JSONArray();
		for (JSONObject entry : PlantData.page(entries, request.getInt("pageNum", 1), request.getInt("pageSize", 0))) {
			JSONObject group = new JSONObject(true);
			JSONObject groupEntity = new JSONObject(true);
			groupEntity.put("id", entry.getIntValue("id"));
			groupEntity.put("entityId", entry.getString("entityId"));
			groupEntity.put("entitySn", entry.getString("entitySn"));
			groupEntity.put("entityType", entry.getIntValue("entityType"));
			groupEntity.put("updateTime", entry.getString("updateTime"));
			group.put("groupEntity", groupEntity);
			JSONArray inverters = new JSONArray();
			for (JSONObject inverter : PlantData.objects(state.list("inverters"))) {
				boolean underLogger = entry.getIntValue("entityType") == PlantData.TYPE_LOGGER && entry.getString("entitySn").equals(inverter.getString("collectorSn"));
				boolean itself = entry.getIntValue("entityType") != PlantData.TYPE_LOGGER && entry.getString("entityId").equals(PlantData.str(inverter.get("id")));
				if (inverter.getBooleanValue("recycled") && (underLogger || itself)) {
					JSONObject i = new JSONObject(true);
					i.put("deviceId", PlantData.str(inverter.get("id")));
					i.put("sn", inverter.getString("sn"));
					i.put("deviceName", PlantData.str(inverter.get("name")));
					inverters.add(i);
				}
			}
			group.put("inverterList", inverters);
			list.add(group);
		}
		JSONObject reply = State.ok();
		reply.put("groupEntityWrapper", list);
		return reply;
	}

	/**
	 * The recycle bin entry a request names: the app sends the entry's id in devType (recoverDev,
	 * deleteRecycleDev) or recycleType (recoverLogger), and the device's id or serial number in devSn.
	 */
	private static JSONObject recycleEntry(Request request, State state) {
		String plantId = PlantData.str(request.get("plantId"));
		String devSn = PlantData.str(request.get("devSn"));
		for (JSONObject entry : PlantData.objects(state.list("recycle"))) {
			if (plantId.equals(PlantData.str(entry.get("plantId"))) && (devSn.equals(entry.getString("entityId")) || devSn.equals(entry.getString("entitySn")))) {
				return entry;
			}
		}
		for (String field : new String[]{"devType", "recycleType"}) {
			JSONObject entry = state.find("recycle", "id", request.get(field));
			if (entry != null && plantId.equals(PlantData.str(entry.get("plantId")))) {
				return entry;
			}
		}
		return null;
	}

	private JSONObject recover(Request request, State state) {
		JSONObject entry = recycleEntry(request, state);
		if (entry == null) {
			return State.fail("200", "The device does not exist.");
		}
		setRecycled(state, entry, false);
		state.list("recycle").remove(entry);
		return State.ok();
	}

	/** Deletes the device for good: it leaves the plant (a logger with its inverters) and the bin. */
	private JSONObject deleteRecycleDev(Request request, State state) {
		JSONObject entry = recycleEntry(request, state);
		if (entry == null) {
			return State.fail("200", "The device does not exist.");
		}
		setRecycled(state, entry, false);
		if (entry.getIntValue("entityType") == PlantData.TYPE_LOGGER) {
			JSONObject collector = PlantData.collector(state, entry.getString("entitySn"));
			if (collector != null) {
				collector.put("plantId", 0);
			}
			for (JSONObject inverter : PlantData.objects(state.list("inverters"))) {
				if (entry.getString("entitySn").equals(inverter.getString("collectorSn"))) {
					inverter.put("plantId", 0);
				}
			}
		} else {
			JSONObject inverter = PlantData.inverter(state, entry.getString("entityId"));
			if (inverter != null) {
				inverter.put("plantId", 0);
			}
		}
		state.list("recycle").remove(entry);
		return State.ok();
	}

	private static void setRecycled(State state, JSONObject entry, boolean recycled) {
		if (entry.getIntValue("entityType") == PlantData.TYPE_LOGGER) {
			JSONObject collector = PlantData.collector(state, entry.getString("entitySn"));
			if (collector != null) {
				collector.put("recycled", recycled);
			}
			for (JSONObject inverter : PlantData.objects(state.list("inverters"))) {
				if (entry.getString("entitySn").equals(inverter.getString("collectorSn"))) {
					inverter.put("recycled", recycled);
				}
			}
		} else {
			JSONObject inverter = PlantData.inverter(state, entry.getString("entityId"));
			if (inverter != null) {
				inverter.put("recycled", recycled);
			}
		}
	}

	private JSONObject updatePlantArea(Request request, State state) {
		JSONObject plant = PlantData.plant(state, request.get("plantId"));
		if (plant == null) {
			return State.fail("21", "The plant does not exist.");
		}
		for (String key : new String[]{"name", "address", "lat", "lon", "rectangle", "countryId", "stateId", "cityId", "timezoneId"}) {
			String value = request.get(key);
			if (value != null && value.length() > 0 && !"null".equals(value)) {
				plant.put(key, value);
			}
		}
		plant.remove("timezone");
		plant.put("timezone", timezone(state, plant));
		return State.ok();
	}

	/**
	 * The plant's time zone as a Java zone id: its "timezone", else the one its timezoneId names in
	 * the state's "timezones" (a "zoneId", or the offset of a display name such as "(UTC+08:00) Beijing").
	 */
	static String timezone(State state, JSONObject plant) {
		String timezone = plant.getString("timezone");
		if (timezone != null && timezone.length() > 0) {
			return timezone;
		}
		JSONObject zone = state.find("timezones", "id", plant.get("timezoneId"));
		if (zone != null) {
			if (zone.getString("zoneId") != null) {
				return zone.getString("zoneId");
			}
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("UTC([+-]\\d{2}:\\d{2})").matcher(PlantData.str(zone.get("displayName")));
			if (m.find()) {
				return "GMT" + m.group(1);
			}
		}
		return "GMT+0";
	}

	// ---------------------------------------------------------------- forecast and subsidy

	/** The city of the state's "cities" nearest to lat/lon (or the plant's city when plantSn names a plant). */
	private JSONObject doForecastData(Request request, State state) {
		JSONObject city = null;
		JSONObject plant = PlantData.plant(state, request.get("plantSn"));
		if (plant != null) {
			city = state.find("cities", "id", plant.get("cityId"));
		}
		if (city == null) {
			double lat = parse(request.get("lat"));
			double lon = parse(request.get("lon"));
			double best = Double.MAX_VALUE;
			for (JSONObject c : PlantData.objects(state.list("cities"))) {
				double d = Math.pow(c.getDoubleValue("lat") - lat, 2) + Math.pow(c.getDoubleValue("lon") - lon, 2);
				if (d < best) {
					best = d;
					city = c;
				}
			}
		}
		if (city == null) {
			return State.fail("-1", "No city is known near this place.");
		}
		JSONObject reply = State.ok();
		reply.put("cityId", city.getIntValue("id"));
		reply.put("stateId", city.getIntValue("stateId"));
		reply.put("countryId", city.getIntValue("countryId"));
		reply.put("defaultTimezone", PlantData.str(city.get("timezone")));
		reply.put("power", PlantData.str(city.get("yieldPerKwp")));
		reply.put("forecastData", forecastData(city));
		return reply;
	}

	private static double parse(String s) {
		try {
			return Double.parseDouble(s);
		} catch (Exception e) {
			return 0;
		}
	}

	private static JSONObject forecastData(JSONObject city) {
		JSONObject f = new JSONObject(true);
		for (String key : new String[]{"price", "priceNet", "countrySubsidy", "stateSubsidy", "citySubsidy", "countySubsidy", "buildSubsidy", "buildSubsidyUnit"}) {
			f.put(key, city.getDoubleValue(key));
		}
		for (String key : new String[]{"roofType", "azimuth", "angle", "countrySubsidyYear", "stateSubsidyYear", "citySubsidyYear", "countySubsidyYear"}) {
			f.put(key, city.getIntValue(key));
		}
		return f;
	}

	/** Subsidies of the city (the app sends the city's id in cityId or, from one caller, in capacity). */
	private JSONObject doSubsidyData(Request request, State state) {
		JSONObject city = state.find("cities", "id", request.get("cityId"));
		if (city == null) {
			city = state.find("cities", "id", request.get("capacity"));
		}
		if (city == null) {
			return State.fail("-1", "The city is not known.");
		}
		JSONObject reply = State.ok();
		reply.put("ForecastData", forecastData(city));
		return reply;
	}

	// ---------------------------------------------------------------- alarms, owner, pictures

	/** The plant's alarms (request plantSn: the plant's id), newest first, paged. */
	private JSONObject getAlarmList(Request request, State state) {
		List<JSONObject> alarms = new ArrayList<JSONObject>();
		for (JSONObject alarm : AlarmArea.sorted(state)) {
			if (PlantData.str(alarm.get("plantId")).equals(PlantData.str(request.get("plantSn")))) {
				alarms.add(alarm);
			}
		}
		JSONArray list = new JSONArray();
		for (JSONObject alarm : PlantData.page(alarms, request.getInt("pageNum", 1), request.getInt("pageSize", 0))) {
			list.add(AlarmArea.entity(state, alarm));
		}
		JSONObject reply = State.ok();
		reply.put("alarm", list);
		reply.put("alarmWapper", list);
		return reply;
	}

	/**
	 * bindType 1: the installer is the owner; 2: an existing account (account); 3: a new account
	 * made from account, password and nickName; 4: only the owner's name (nickName).
	 */
	private JSONObject doPlantBindUser(Request request, State state) {
		JSONObject plant = PlantData.plant(state, request.get("plantId"));
		if (plant == null) {
			return State.fail("21", "The plant does not exist.");
		}
		int bindType = request.getInt("bindType", 0);
		JSONObject owner = new JSONObject(true);
		if (bindType == 1) {
			JSONObject user = PlantData.user(state, request.getLong("uid", -1));
			owner.put("bindRelation", 4);
			owner.put("uid", user == null ? "" : PlantData.str(PlantData.userId(user)));
			owner.put("nickName", PlantData.userName(user));
			plant.put("ownerUid", user == null ? 0 : PlantData.userId(user));
		} else if (bindType == 2 || bindType == 3) {
			String account = request.get("account");
			if (account == null || account.trim().length() == 0) {
				return State.fail("6", "Enter a valid e-mail address or phone number.");
			}
			JSONObject user = userByAccount(state, account.trim());
			if (bindType == 2 && user == null) {
				return State.fail("28", "The owner account does not exist.");
			}
			if (bindType == 3) {
				if (user != null) {
					return State.fail("7", "This account is already registered.");
				}
				// an owner's account in the users' form (UserArea's reg), ready to log in
				String a = account.trim();
				user = new JSONObject(true);
				user.put("account", a);
				user.put("email", a.contains("@") ? a : "");
				user.put("mobile", a.contains("@") ? "" : a);
				user.put("password", PlantData.str(request.get("password")));
				user.put("name", PlantData.str(request.get("nickName")));
				user.put("companyId", 0);
				user.put("role", 1);
				user.put("pic", "");
				user.put("isActived", 1);
				user.put("isDel", 0);
				user.put("emailNotice", 0);
				user.put("smsNotice", 0);
				state.add("users", user);
			}
			owner.put("bindRelation", bindType == 2 ? 1 : 2);
			owner.put("uid", PlantData.str(PlantData.userId(user)));
			owner.put("nickName", PlantData.userName(user));
			plant.put("ownerUid", PlantData.userId(user));
		} else if (bindType == 4) {
			String nickName = request.get("nickName");
			if (nickName == null || nickName.trim().length() == 0) {
				return State.fail("18", "The name is not valid.");
			}
			owner.put("bindRelation", 3);
			owner.put("uid", "");
			owner.put("nickName", nickName.trim());
			plant.put("ownerUid", 0);
		} else {
			return State.fail("29", "The owner could not be bound to the plant.");
		}
		plant.put("owner", owner);
		return State.ok();
	}

	private static JSONObject userByAccount(State state, String account) {
		return UserArea.findAccount(state, account);
	}

	/** Keeps the uploaded picture (part "file") in the plant's slot "num" (1 to 5). */
	private JSONObject uploadPlantPic(Request request, State state) {
		JSONObject plant = PlantData.plant(state, request.get("plantId"));
		if (plant == null) {
			return State.fail("21", "The plant does not exist.");
		}
		int num = request.getInt("num", 0);
		byte[] file = request.files.isEmpty() ? null : request.files.values().iterator().next();
		if (num < 1 || num > 5 || file == null || file.length == 0) {
			return State.fail("19", "The picture could not be uploaded.");
		}
		String ext = request.get("ext");
		String name = state.saveFile("plant" + plant.getLongValue("id") + "_", ext == null ? "png" : ext, file);
		JSONObject pic = plant.getJSONObject("pic");
		if (pic == null) {
			pic = new JSONObject(true);
			plant.put("pic", pic);
		}
		pic.put("pic_" + num, name);
		return State.ok();
	}

	/** The app sends the plant's id as picId and the slot (1 to 5) as plantId; the slots stay packed. */
	private JSONObject deletePlantPic(Request request, State state) {
		JSONObject plant = PlantData.plant(state, request.get("picId"));
		int num = request.getInt("plantId", 0);
		if (plant == null) {
			return State.fail("21", "The plant does not exist.");
		}
		JSONObject pic = plant.getJSONObject("pic");
		if (pic == null || num < 1 || num > 5 || pic.remove("pic_" + num) == null) {
			return State.fail("-1", "The picture does not exist.");
		}
		// the app numbers a picture by its place on screen: the ones after it move up a slot
		for (int i = num; i < 5; i++) {
			Object next = pic.remove("pic_" + (i + 1));
			if (next != null) {
				pic.put("pic_" + i, next);
			}
		}
		return State.ok();
	}

	/** Replaces the plant's pictures (picId: the plant's id) with the slots the app sends in url: {"pic_1": name, ...}. */
	private JSONObject updatePlantPic(Request request, State state) {
		JSONObject plant = PlantData.plant(state, request.get("picId"));
		if (plant == null) {
			return State.fail("21", "The plant does not exist.");
		}
		JSONObject sent;
		try {
			sent = JSON.parseObject(request.get("url"));
		} catch (Exception e) {
			return State.fail("25", "The plant's settings are not valid.");
		}
		JSONObject pic = new JSONObject(true);
		if (sent != null) {
			for (int i = 1; i <= 5; i++) {
				String name = sent.getString("pic_" + i);
				if (name != null && name.length() > 0) {
					// the app sends the full address it was shown: keep the file's name
					pic.put("pic_" + i, name.startsWith(State.UPLOAD_URL) ? name.substring(State.UPLOAD_URL.length()) : name);
				}
			}
		}
		plant.put("pic", pic);
		return State.ok();
	}
}
