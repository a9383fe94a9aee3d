/*
 * Backend stand-in (not the app's code): the "common" area of the app's API (CommonService):
 * time zones, currencies, advertisements, access tokens and the user's alarm message settings.
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads the state's "timezones" ({"id", "displayName", "displayNameEn"}), "currencies"
 * ({"id", "code", "name"}) and "ads" ({"id", "companyId" (0: shown to everyone), "pic", "url"});
 * the message settings are the user's "emailNotice" and "smsNotice" (1 on, 0 off). Tokens handed
 * out by getToken are kept in "tokens".
 */
public class CommonArea implements Area {

	@Override
	public JSONObject handle(String method, Request request, State state) throws Exception {
		if ("getTimezone".equals(method)) {
			return timezones(request, state);
		} else if ("getCurrency".equals(method)) {
			return currencies(state);
		} else if ("getAd".equals(method)) {
			return ads(request, state);
		} else if ("getToken".equals(method)) {
			return token(request, state);
		} else if ("getMsgSetting".equals(method)) {
			return messageSetting(request, state);
		} else if ("setMsgSetting".equals(method)) {
			return setMessageSetting(request, state);
		}
		return null;
	}

	/** The zones in the app's language (the "language" header): the English name unless it is Chinese. */
	private JSONObject timezones(Request request, State state) {
		boolean chinese = "zh".equals(request.headers.get("language"));
		JSONArray list = new JSONArray();
		for (Object o : state.list("timezones")) {
			JSONObject zone = (JSONObject) o;
			JSONObject item = new JSONObject();
			item.put("id", zone.getLongValue("id"));
			String en = zone.getString("displayNameEn");
			item.put("displayName", chinese || en == null ? zone.getString("displayName") : en);
			list.add(item);
		}
		JSONObject reply = State.ok();
		reply.put("list", list);
		return reply;
	}

	private JSONObject currencies(State state) {
		JSONArray list = new JSONArray();
		for (Object o : state.list("currencies")) {
			JSONObject currency = (JSONObject) o;
			JSONObject item = new JSONObject();
			item.put("id", String.valueOf(currency.getLongValue("id")));
			item.put("code", currency.getString("code"));
			item.put("name", currency.getString("name"));
			list.add(item);
		}
		JSONObject reply = State.ok();
		reply.put("list", list);
		return reply;
	}

	/** The ads for everyone and those of the company asked for (a guest asks with 0). */
	private JSONObject ads(Request request, State state) {
		long companyId = request.getLong("companyId", 0);
		JSONArray list = new JSONArray();
		for (Object o : state.list("ads")) {
			JSONObject ad = (JSONObject) o;
			long owner = ad.getLongValue("companyId");
			if (owner == 0 || owner == companyId) {
				JSONObject item = new JSONObject();
				item.put("pic", ad.getString("pic"));
				item.put("url", ad.getString("url"));
				list.add(item);
			}
		}
		JSONObject reply = State.ok();
		reply.put("path", State.UPLOAD_URL);
		reply.put("list", list);
		return reply;
	}

	private JSONObject token(Request request, State state) {
		JSONObject token = new JSONObject();
		token.put("token", UserArea.newToken());
		token.put("lang", request.get("lang"));
		token.put("time", System.currentTimeMillis());
		state.add("tokens", token);
		JSONObject reply = State.ok();
		reply.put("token", token.getString("token"));
		return reply;
	}

	private JSONObject messageSetting(Request request, State state) {
		JSONObject user = UserArea.user(request, state);
		if (user == null) {
			return UserArea.noUser(request);
		}
		JSONObject messages = new JSONObject();
		messages.put("emailNotice", user.getIntValue("emailNotice"));
		messages.put("smsNotice", user.getIntValue("smsNotice"));
		JSONObject reply = State.ok();
		reply.put("messages", messages);
		return reply;
	}

	/**
	 * "type" carries the e-mail setting and "flag" the SMS one (the app sends one of them). Turning
	 * one on needs a bound e-mail address (else 802) or mobile number (else 803).
	 */
	private JSONObject setMessageSetting(Request request, State state) {
		JSONObject user = UserArea.user(request, state);
		if (user == null) {
			return UserArea.noUser(request);
		}
		String email = request.get("type");
		String sms = request.get("flag");
		if ("1".equals(email) && UserArea.trim(user.getString("email")).length() == 0) {
			return State.fail("802", "Bind an e-mail address first.");
		}
		if ("1".equals(sms) && UserArea.trim(user.getString("mobile")).length() == 0) {
			return State.fail("803", "Bind a mobile number first.");
		}
		if (email != null) {
			user.put("emailNotice", "1".equals(email) ? 1 : 0);
		}
		if (sms != null) {
			user.put("smsNotice", "1".equals(sms) ? 1 : 0);
		}
		return State.ok();
	}
}
