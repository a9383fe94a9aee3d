/*
 * Backend stand-in (not the app's code): the "user" area of the app's API (UserService):
 * accounts, log in, registration, verification codes, passwords and the user's profile.
 */
package stub.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;
import java.util.UUID;

/**
 * Accounts live in the state's "users" collection:
 * <pre>
 * {"id": 1, "account": "installer@example.com", "email": "installer@example.com", "mobile": "13800000001",
 *  "password": "pv12345", "name": "Installer", "companyId": 1, "role": 1, "localeId": 2, "pic": "",
 *  "isActived": 1, "isDel": 0, "token": "...", "emailNotice": 0, "smsNotice": 0}
 * </pre>
 * A user logs in with the account, the e-mail address or the mobile number. role: 1 administrator,
 * 2 installer, 3 maintainer, 4 guest. isActived 0 until the code sent at registration is confirmed;
 * isDel 1 disables the account (log in answers 17, every call with its uid answers 20). companyId 0:
 * no company yet (log in answers 32); a company whose auditStatus is not 0 (see {@link CompanyArea})
 * makes log in answer 34 with that status.
 * <p>
 * The verification codes the server issues are kept in "vcodes": {"account", "code" (six digits),
 * "purpose" ("reg", "resetPsw", "bind", "modify"), "expires" (ms), "used"}; a test reads the last
 * one with {@link #issuedCode(State, String)}.
 */
public class UserArea implements Area {

	/** How long an issued code is valid. */
	public static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

	static final String EMAIL = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
	static final String MOBILE = "^1[0-9]{10}$";

	private static final Random RANDOM = new Random();

	@Override
	public JSONObject handle(String method, Request request, State state) throws Exception {
		if ("login".equals(method)) {
			return login(request, state);
		} else if ("reg".equals(method)) {
			return reg(request, state);
		} else if ("verfySmsCodeWhenReg".equals(method)) {
			return verifyRegCode(request, state);
		} else if ("sendVcode4RetPsw".equals(method)) {
			return sendCodeForReset(request, state);
		} else if ("resetPWD".equals(method)) {
			return resetPassword(request, state);
		} else if ("getUserInfo".equals(method)) {
			return userInfo(request, state);
		} else if ("editUserName".equals(method)) {
			return editName(request, state);
		} else if ("editUserPsw".equals(method)) {
			return editPassword(request, state);
		} else if ("editUserImage".equals(method)) {
			return editImage(request, state);
		} else if ("sendVcode".equals(method)) {
			return sendCodeForBind(request, state, false);
		} else if ("sendVcodeWithPsw".equals(method)) {
			return sendCodeForBind(request, state, true);
		} else if ("bindAccount".equals(method)) {
			return bind(request, state, false);
		} else if ("bindAccountWithPsw".equals(method)) {
			return bind(request, state, true);
		} else if ("unbindPlantFromCompany".equals(method)) {
			return unbindPlant(request, state);
		}
		return null;
	}

	// ---------------------------------------------------------------- log in

	private JSONObject login(Request request, State state) {
		String account = trim(request.get("account"));
		String pwd = request.get("pwd");
		if (account.length() == 0) {
			return State.fail("6", "Enter an e-mail address or a phone number.");
		}
		JSONObject user = findAccount(state, account);
		if (user == null) {
			return State.fail("4", "No account " + account + " is registered.");
		}
		if (pwd == null || !pwd.equals(user.getString("password"))) {
			return State.fail("5", "The password is wrong.");
		}
		if (user.getIntValue("isDel") == 1) {
			return State.fail("17", "The account " + account + " has been disabled.");
		}
		if (user.getIntValue("isActived") != 1) {
			return State.fail("16", "Confirm the code sent to " + account + " first.");
		}
		if (request.get("lan") != null) {
			user.put("localeId", request.getInt("lan", user.getIntValue("localeId")));
		}
		if (user.getString("token") == null || user.getString("token").length() == 0) {
			user.put("token", newToken());
		}
		JSONObject company = state.find("companies", "id", user.getLongValue("companyId"));
		JSONObject reply;
		if (company == null) {
			reply = State.fail("32", "The account " + account + " has no company yet.");
		} else if (company.getIntValue("auditStatus") != 0) {
			reply = State.fail("34", company.getIntValue("auditStatus") == 2
					? "The company registration was returned: " + company.getString("auditMessage")
					: "The company registration is being reviewed.");
			reply.put("bCompanyId", String.valueOf(company.getLongValue("id")));
			reply.put("auditStatus", company.getIntValue("auditStatus"));
		} else {
			reply = State.ok();
			reply.put("path", State.UPLOAD_URL);
		}
		JSONObject buser = new JSONObject();
		buser.put("uid", user.getLongValue("id"));
		buser.put("token", user.getString("token"));
		buser.put("localeId", user.getIntValue("localeId"));
		buser.put("companyId", user.getLongValue("companyId"));
		buser.put("name", user.getString("name"));
		buser.put("mobile", user.getString("mobile"));
		buser.put("email", user.getString("email"));
		buser.put("isActived", user.getIntValue("isActived"));
		buser.put("isDel", user.getIntValue("isDel"));
		reply.put("buser", buser);
		return reply;
	}

	// ---------------------------------------------------------------- registration

	/** Creates the account (not active yet) or renews a not yet active one, and sends it a code. */
	private JSONObject reg(Request request, State state) {
		String account = trim(request.get("account"));
		String psw = request.get("psw");
		String nickName = trim(request.get("nickName"));
		if (!account.matches(EMAIL) && !account.matches(MOBILE)) {
			return State.fail("6", "Register with an e-mail address or a phone number: " + account);
		}
		if (psw == null || psw.length() < 6) {
			return State.fail("13", "The password needs at least 6 characters.");
		}
		JSONObject user = findAccount(state, account);
		if (user != null && user.getIntValue("isActived") == 1) {
			return State.fail("7", "The account " + account + " is already registered.");
		}
		if (user == null) {
			user = new JSONObject();
			user.put("account", account);
			user.put("email", account.matches(EMAIL) ? account : "");
			user.put("mobile", account.matches(MOBILE) ? account : "");
			user.put("companyId", 0);
			user.put("role", 1);
			user.put("pic", "");
			user.put("isActived", 0);
			user.put("isDel", 0);
			user.put("emailNotice", 0);
			user.put("smsNotice", 0);
			state.add("users", user);
		}
		user.put("password", psw);
		user.put("name", nickName);
		user.put("localeId", request.getInt("lan", 2));
		issueCode(state, account, "reg");
		JSONObject reply = State.ok();
		reply.put("bUserId", user.getLongValue("id"));
		return reply;
	}

	private JSONObject verifyRegCode(Request request, State state) {
		String account = trim(request.get("phone"));
		JSONObject user = findAccount(state, account);
		if (user == null) {
			return State.fail("4", "No account " + account + " is registered.");
		}
		JSONObject error = useCode(state, account, "reg", request.get("smsCode"));
		if (error != null) {
			return error;
		}
		user.put("isActived", 1);
		return State.ok();
	}

	// ---------------------------------------------------------------- passwords

	private JSONObject sendCodeForReset(Request request, State state) {
		String account = trim(request.get("account"));
		if (findAccount(state, account) == null) {
			return State.fail("4", "No account " + account + " is registered.");
		}
		issueCode(state, account, "resetPsw");
		return State.ok();
	}

	private JSONObject resetPassword(Request request, State state) {
		String account = trim(request.get("account"));
		JSONObject user = findAccount(state, account);
		if (user == null) {
			return State.fail("4", "No account " + account + " is registered.");
		}
		String newPsw = request.get("newPsw");
		if (newPsw == null || newPsw.length() < 6) {
			return State.fail("13", "The password needs at least 6 characters.");
		}
		JSONObject error = useCode(state, account, "resetPsw", request.get("validCode"));
		if (error != null) {
			return error;
		}
		user.put("password", newPsw);
		// Sessions of the old password end: their token is no longer valid.
		user.put("token", newToken());
		return State.ok();
	}

	private JSONObject editPassword(Request request, State state) {
		JSONObject user = user(request, state);
		if (user == null) {
			return noUser(request);
		}
		if (!String.valueOf(request.get("oldPsw")).equals(user.getString("password"))) {
			return State.fail("12", "The old password is wrong.");
		}
		String newPsw = request.get("newPsw");
		if (newPsw == null || newPsw.length() < 6) {
			return State.fail("13", "The password needs at least 6 characters.");
		}
		user.put("password", newPsw);
		return State.ok();
	}

	// ---------------------------------------------------------------- profile

	private JSONObject userInfo(Request request, State state) {
		JSONObject user = user(request, state);
		if (user == null) {
			return noUser(request);
		}
		JSONObject reply = State.ok();
		reply.put("path", State.UPLOAD_URL);
		JSONObject buser = new JSONObject();
		buser.put("uid", String.valueOf(user.getLongValue("id")));
		buser.put("companyId", String.valueOf(user.getLongValue("companyId")));
		buser.put("localeId", String.valueOf(user.getIntValue("localeId")));
		buser.put("name", user.getString("name"));
		buser.put("email", user.getString("email"));
		buser.put("mobile", user.getString("mobile"));
		buser.put("pic", user.getString("pic"));
		buser.put("role", String.valueOf(user.getIntValue("role")));
		reply.put("buser", buser);
		JSONObject company = state.find("companies", "id", user.getLongValue("companyId"));
		if (company != null) {
			JSONObject bCompany = new JSONObject();
			bCompany.put("id", String.valueOf(company.getLongValue("id")));
			bCompany.put("name", company.getString("name"));
			bCompany.put("type", String.valueOf(company.getIntValue("type")));
			bCompany.put("address", company.getString("address"));
			bCompany.put("logo3", company.getString("logo3"));
			bCompany.put("members", String.valueOf(CompanyArea.members(state, company.getLongValue("id"))));
			bCompany.put("supperAdmin", supperAdminName(state, company));
			reply.put("bCompany", bCompany);
		}
		return reply;
	}

	private static String supperAdminName(State state, JSONObject company) {
		JSONObject admin = state.find("users", "id", company.getLongValue("supperAdmin"));
		return admin == null ? "" : admin.getString("name");
	}

	private JSONObject editName(Request request, State state) {
		JSONObject user = user(request, state);
		if (user == null) {
			return noUser(request);
		}
		String name = trim(request.get("name"));
		if (name.length() == 0 || name.length() > 32) {
			return State.fail("18", "A name has 1 to 32 characters.");
		}
		user.put("name", name);
		return State.ok();
	}

	/** The portrait: the multipart request's "uid" and its (first) file part. */
	private JSONObject editImage(Request request, State state) {
		JSONObject user = user(request, state);
		if (user == null) {
			return noUser(request);
		}
		if (request.files.isEmpty()) {
			return State.fail("19", "The request holds no picture.");
		}
		String field = request.files.keySet().iterator().next();
		String fileName = request.fileNames.get(field);
		String ext = fileName != null && fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.') + 1) : "jpg";
		user.put("pic", state.saveFile("portrait", ext, request.files.get(field)));
		return State.ok();
	}

	// ---------------------------------------------------------------- binding an e-mail address or a phone

	/** type 1: e-mail, 2: mobile. With the password (changing a bound one) it is checked first. */
	private JSONObject sendCodeForBind(Request request, State state, boolean withPassword) {
		JSONObject user = user(request, state);
		if (user == null) {
			return noUser(request);
		}
		if (withPassword && !String.valueOf(request.get("psw")).equals(user.getString("password"))) {
			return State.fail("5", "The password is wrong.");
		}
		String account = trim(request.get("account"));
		JSONObject error = checkBindable(state, user, account, request.getInt("type", 0));
		if (error != null) {
			return error;
		}
		issueCode(state, account, withPassword ? "modify" : "bind");
		return State.ok();
	}

	private JSONObject bind(Request request, State state, boolean withPassword) {
		JSONObject user = user(request, state);
		if (user == null) {
			return noUser(request);
		}
		if (withPassword && !String.valueOf(request.get("psw")).equals(user.getString("password"))) {
			return State.fail("5", "The password is wrong.");
		}
		String account = trim(request.get("account"));
		int type = request.getInt("type", 0);
		JSONObject error = checkBindable(state, user, account, type);
		if (error == null) {
			error = useCode(state, account, withPassword ? "modify" : "bind", request.get("vcode"));
		}
		if (error != null) {
			return error;
		}
		user.put(type == 1 ? "email" : "mobile", account);
		return State.ok();
	}

	private static JSONObject checkBindable(State state, JSONObject user, String account, int type) {
		if (type == 1 ? !account.matches(EMAIL) : type == 2 ? !account.matches(MOBILE) : true) {
			return State.fail("6", "Not a valid " + (type == 1 ? "e-mail address" : "phone number") + ": " + account);
		}
		JSONObject other = findAccount(state, account);
		if (other != null && other.getLongValue("id") != user.getLongValue("id")) {
			return type == 1 ? State.fail("14", account + " belongs to another account.")
					: State.fail("15", account + " belongs to another account.");
		}
		return null;
	}

	// ---------------------------------------------------------------- plants

	/** Takes the plant out of the user's company (the plant stays, with no company). */
	private JSONObject unbindPlant(Request request, State state) {
		JSONObject user = user(request, state);
		if (user == null) {
			return noUser(request);
		}
		JSONObject plant = state.find("plants", "id", request.getLong("plantId", -1));
		if (plant == null) {
			return State.fail("21", "No plant " + request.get("plantId") + ".");
		}
		if (plant.getLongValue("companyId") != user.getLongValue("companyId")) {
			return State.fail("23", "The plant is not one of your company's.");
		}
		plant.put("companyId", 0);
		return State.ok();
	}

	// ---------------------------------------------------------------- helpers (also for the other areas)

	/** The user whose account, e-mail address or mobile number this is (e-mail case-insensitive), or null. */
	public static JSONObject findAccount(State state, String account) {
		if (account == null || account.trim().length() == 0) {
			return null;
		}
		String a = account.trim();
		for (Object o : state.list("users")) {
			JSONObject user = (JSONObject) o;
			if (a.equalsIgnoreCase(user.getString("account")) || a.equalsIgnoreCase(user.getString("email"))
					|| a.equals(user.getString("mobile"))) {
				return user;
			}
		}
		return null;
	}

	/** The user named by the request's "uid", or null. */
	public static JSONObject user(Request request, State state) {
		long uid = request.getLong("uid", -1);
		return uid <= 0 ? null : state.find("users", "id", uid);
	}

	static JSONObject noUser(Request request) {
		return State.fail("4", "No user " + request.get("uid") + ".");
	}

	/** Issues a new six-digit code to the account for the purpose and keeps it in "vcodes". */
	public static String issueCode(State state, String account, String purpose) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		JSONObject vcode = new JSONObject();
		vcode.put("account", account);
		vcode.put("code", code);
		vcode.put("purpose", purpose);
		vcode.put("expires", System.currentTimeMillis() + CODE_LIFETIME_MS);
		vcode.put("used", false);
		state.add("vcodes", vcode);
		return code;
	}

	/** The last code issued to the account (any purpose), or null. */
	public static String issuedCode(State state, String account) {
		JSONObject last = lastCode(state, account, null);
		return last == null ? null : last.getString("code");
	}

	private static JSONObject lastCode(State state, String account, String purpose) {
		JSONObject last = null;
		for (Object o : state.list("vcodes")) {
			JSONObject vcode = (JSONObject) o;
			if (vcode.getString("account") != null && vcode.getString("account").equalsIgnoreCase(account)
					&& (purpose == null || purpose.equals(vcode.getString("purpose")))) {
				last = vcode;
			}
		}
		return last;
	}

	/** Checks the code against the last one issued to the account for the purpose and uses it up; null when right. */
	static JSONObject useCode(State state, String account, String purpose, String code) {
		JSONObject last = lastCode(state, account, purpose);
		if (last == null || last.getBooleanValue("used") || code == null || !code.trim().equals(last.getString("code"))) {
			return State.fail("8", "The verification code is wrong.");
		}
		if (System.currentTimeMillis() > last.getLongValue("expires")) {
			return State.fail("9", "The verification code has expired.");
		}
		last.put("used", true);
		return null;
	}

	static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	static String trim(String s) {
		return s == null ? "" : s.trim();
	}
}
