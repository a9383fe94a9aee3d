/*
 * Backend stand-in (not the app's code): the "search" area of the API (SearchService): the
 * company's plants, inverters and loggers that match a key.
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** /v00006/epc/search/&lt;method&gt;.json (the key comes as sn; page and perPage page the list) */
public class SearchArea implements Area {

	@Override
	public JSONObject handle(String method, Request request, State state) throws Exception {
		synchronized (state) {
			String key = request.get("sn");
			long companyId = PlantData.companyId(state, request);
			List<JSONObject> found = new ArrayList<JSONObject>();
			if ("togetherSearchPlant".equals(method)) {
				for (JSONObject plant : PlantData.plants(state, request)) {
					if (PlantData.matches(key, plant.getString("name"), plant.getString("address"), plant.getString("phone"))) {
						JSONObject item = new JSONObject(true);
						item.put("plantId", PlantData.str(plant.get("id")));
						item.put("name", plant.getString("name"));
						item.put("address", PlantData.str(plant.get("address")));
						item.put("phone", PlantData.str(plant.get("phone")));
						item.put("lat", PlantData.str(plant.get("lat")));
						item.put("lon", PlantData.str(plant.get("lon")));
						item.put("pic", PlantData.picJson(plant));
						found.add(item);
					}
				}
			} else if ("togetherSearchInverter".equals(method)) {
				for (JSONObject inverter : PlantData.devicesOfCompany(state, "inverters", companyId)) {
					JSONObject plant = PlantData.plant(state, inverter.get("plantId"));
					if (PlantData.matches(key, inverter.getString("sn"), inverter.getString("name"))) {
						JSONObject item = new JSONObject(true);
						item.put("deviceId", PlantData.str(inverter.get("id")));
						item.put("sn", inverter.getString("sn"));
						item.put("deviceName", PlantData.str(inverter.get("name")));
						item.put("dataLogger", PlantData.str(inverter.get("collectorSn")));
						item.put("plantId", plant == null ? "" : PlantData.str(plant.get("id")));
						item.put("powerStation", plant == null ? "" : plant.getString("name"));
						item.put("state", String.valueOf(PlantData.inverterState(state, inverter)));
						found.add(item);
					}
				}
			} else if ("togetherSearchCollector".equals(method)) {
				for (JSONObject collector : PlantData.devicesOfCompany(state, "collectors", companyId)) {
					JSONObject plant = PlantData.plant(state, collector.get("plantId"));
					if (PlantData.matches(key, collector.getString("sn"), collector.getString("name"))) {
						JSONObject item = new JSONObject(true);
						item.put("dataLoggerSn", collector.getString("sn"));
						item.put("name", PlantData.str(collector.get("name")));
						item.put("plantId", plant == null ? "" : PlantData.str(plant.get("id")));
						item.put("powerStation", plant == null ? "" : plant.getString("name"));
						item.put("state", String.valueOf(PlantData.collectorState(state, collector)));
						found.add(item);
					}
				}
			} else {
				return null;
			}
			JSONObject reply = State.ok();
			reply.put("list", new JSONArray(new ArrayList<Object>(PlantData.page(found, request.getInt("page", 1), request.getInt("perPage", 0)))));
			return reply;
		}
	}
}
