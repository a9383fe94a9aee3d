/*
 * Backend stand-in (not the app's code): the "company" area of the app's API (CompanyService):
 * registering a company, its audit, its details.
 */
package stub.backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Companies live in the state's "companies" collection:
 * <pre>
 * {"id": 1, "name": "Sunrise Solar Ltd", "type": 3, "role": 1, "address": "...", "businessScope": "1",
 *  "regNo": "...", "license": "", "logo3": "", "timezoneId": 1, "supperAdmin": 1,
 *  "auditStatus": 0, "auditMessage": "", "createDate": "...", "updateTime": "..."}
 * </pre>
 * type: 1 manufacturer, 2 distributor, 3 installer. supperAdmin: the uid of its administrator.
 * auditStatus: 0 passed (its users log in), 1 waiting for the audit, 2 returned; auditMessage
 * then names the returned fields by digit (1 name, 2 address, 3 licence number, 4 licence
 * picture), e.g. "13". A registered or edited company waits for the audit (1); the auditor (a
 * test) sets the status in the state.
 */
public class CompanyArea implements Area {

	@Override
	public JSONObject handle(String method, Request request, State state) throws Exception {
		if ("doAdd_CN".equals(method)) {
			return add(request, state, true);
		} else if ("doAdd_EN".equals(method)) {
			return add(request, state, false);
		} else if ("doEdit".equals(method)) {
			return edit(request, state);
		} else if ("doDetail".equals(method)) {
			return detail(request, state);
		} else if ("doCheckCompany".equals(method)) {
			return check(request, state);
		}
		return null;
	}

	/** A new company of the registering user (uid), waiting for the audit; the CN form needs its licence picture. */
	private JSONObject add(Request request, State state, boolean withLicense) {
		JSONObject user = UserArea.user(request, state);
		if (user == null) {
			return UserArea.noUser(request);
		}
		if (state.find("companies", "id", user.getLongValue("companyId")) != null) {
			return State.fail("-1", "This account already has a company.");
		}
		if (withLicense && request.files.isEmpty()) {
			return State.fail("19", "The licence picture is missing.");
		}
		JSONObject error = checkFields(state, 0, request.get("name"), request.get("address"), request.get("regNo"));
		if (error != null) {
			return error;
		}
		JSONObject company = new JSONObject();
		company.put("createDate", now());
		company.put("supperAdmin", user.getLongValue("id"));
		company.put("logo3", "");
		company.put("license", "");
		fill(company, request, state);
		state.add("companies", company);
		user.put("companyId", company.getLongValue("id"));
		user.put("role", 1);
		JSONObject reply = State.ok();
		reply.put("companyId", String.valueOf(company.getLongValue("id")));
		return reply;
	}

	/** Changes a company (a returned one, mostly) and sends it to the audit again. */
	private JSONObject edit(Request request, State state) {
		JSONObject company = state.find("companies", "id", request.getLong("companyId", -1));
		if (company == null) {
			return State.fail("31", "No company " + request.get("companyId") + ".");
		}
		if (company.getLongValue("supperAdmin") != request.getLong("uid", -1)) {
			return State.fail("30", "Only the company's administrator may change it.");
		}
		JSONObject error = checkFields(state, company.getLongValue("id"), request.get("name"), request.get("address"), request.get("regNo"));
		if (error != null) {
			return error;
		}
		fill(company, request, state);
		JSONObject reply = State.ok();
		reply.put("companyId", String.valueOf(company.getLongValue("id")));
		return reply;
	}

	private static void fill(JSONObject company, Request request, State state) {
		company.put("name", UserArea.trim(request.get("name")));
		company.put("type", request.getInt("type", company.getIntValue("type")));
		company.put("role", request.getInt("role", 1));
		company.put("address", UserArea.trim(request.get("address")));
		company.put("businessScope", request.get("businessScope"));
		company.put("regNo", UserArea.trim(request.get("regNo")));
		company.put("timezoneId", request.getInt("timezoneId", company.getIntValue("timezoneId")));
		company.put("isSolarman", request.get("isSolarman"));
		if (!request.files.isEmpty()) {
			String field = request.files.keySet().iterator().next();
			String ext = request.get("picExt") == null ? "jpg" : request.get("picExt");
			company.put("license", state.saveFile("license", ext, request.files.get(field)));
		}
		company.put("auditStatus", 1);
		company.put("auditMessage", "");
		company.put("updateTime", now());
	}

	private JSONObject detail(Request request, State state) {
		JSONObject company = state.find("companies", "id", request.getLong("companyId", -1));
		if (company == null) {
			return State.fail("31", "No company " + request.get("companyId") + ".");
		}
		JSONObject reply = State.ok();
		reply.put("path", State.UPLOAD_URL);
		JSONObject timezone = state.find("timezones", "id", company.getIntValue("timezoneId"));
		reply.put("timezoneDisplayName", timezone == null ? "" : timezone.getString("displayName"));
		reply.put("timezoneDisplayNameEn", timezone == null ? ""
				: timezone.getString("displayNameEn") != null ? timezone.getString("displayNameEn") : timezone.getString("displayName"));
		JSONObject bCompany = new JSONObject();
		bCompany.putAll(company);
		bCompany.put("members", members(state, company.getLongValue("id")));
		JSONObject admin = state.find("users", "id", company.getLongValue("supperAdmin"));
		bCompany.put("supperAdmin", admin == null ? "" : admin.getString("name"));
		reply.put("bCompany", bCompany);
		return reply;
	}

	/** Checks a company's name, address and licence number before they are sent (companyId "" for a new one). */
	private JSONObject check(Request request, State state) {
		JSONObject error = checkFields(state, request.getLong("companyId", 0), request.get("companyName"), request.get("address"), request.get("regNo"));
		return error != null ? error : State.ok();
	}

	/** 604: the name is empty or another company's; 605: no address; 606: the licence number is empty or another company's. */
	private static JSONObject checkFields(State state, long companyId, String name, String address, String regNo) {
		name = UserArea.trim(name);
		regNo = UserArea.trim(regNo);
		if (name.length() == 0) {
			return State.fail("604", "Enter the company's name.");
		}
		JSONObject other = state.find("companies", "name", name);
		if (other != null && other.getLongValue("id") != companyId) {
			return State.fail("604", "A company named " + name + " is already registered.");
		}
		if (UserArea.trim(address).length() == 0) {
			return State.fail("605", "Enter the company's address.");
		}
		if (regNo.length() == 0) {
			return State.fail("606", "Enter the licence number.");
		}
		other = state.find("companies", "regNo", regNo);
		if (other != null && other.getLongValue("id") != companyId) {
			return State.fail("606", "The licence number " + regNo + " is already registered.");
		}
		return null;
	}

	/** How many users belong to the company. */
	public static int members(State state, long companyId) {
		int n = 0;
		for (Object o : state.list("users")) {
			if (((JSONObject) o).getLongValue("companyId") == companyId) {
				n++;
			}
		}
		return n;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
