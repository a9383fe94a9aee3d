/*
 * Backend stand-in (not the app's code): the update server's "notice" area (UpdateService):
 * the notices it publishes, e.g. of planned maintenance.
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads the state's "notices", each as the app's GetUpdateNoticeRetBean lists it:
 * {"id", "appType" (3: this app; absent: every app), "type" (1, 2), "level", "titleCn", "titleEn",
 * "dataCn", "dataEn", "startTime", "endTime" (ms), "isPub" ("1" published), "isDel" ("2" not
 * deleted), "terminate" (where it applies, e.g. "1" or "2,3")}. The app shows a published, not
 * deleted notice for its terminal once.
 */
public class NoticeArea implements Area {

	@Override
	public JSONObject handle(String method, Request request, State state) throws Exception {
		if ("getUpdateNotice".equals(method)) {
			String appType = request.get("appType");
			JSONArray list = new JSONArray();
			for (Object o : state.list("notices")) {
				JSONObject notice = (JSONObject) o;
				String forApp = notice.getString("appType");
				if (forApp == null || forApp.equals(appType)) {
					JSONObject item = new JSONObject();
					item.putAll(notice);
					item.remove("appType");
					item.put("id", notice.getString("id"));
					list.add(item);
				}
			}
			JSONObject reply = State.ok();
			reply.put("listData", list);
			return reply;
		}
		return null;
	}
}
