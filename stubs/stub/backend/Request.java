/*
 * Backend stand-in (not the app's code): one parsed request of the app's HTTP API.
 */
package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** The query, form and multipart parameters of one request, and its uploaded files. */
public class Request {

	/** Query string, url-encoded form and multipart text fields, by name. */
	public final Map<String, String> params = new LinkedHashMap<String, String>();
	/** Multipart file parts, by field name (a repeated field's later parts as "name#2", "name#3", ...). */
	public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	/** The file name each multipart file part was sent with, by field name. */
	public final Map<String, String> fileNames = new LinkedHashMap<String, String>();
	public final Map<String, String> headers = new LinkedHashMap<String, String>();
	public String path;
	/** "GET" or "POST". */
	public String method;
	/** MD5 of the signed parameters as the app's AddSignParamsInterceptor computes it (null when unsigned). */
	public String signature;
	/** The host (and port, when one is named) the app addressed, e.g. "api.backend.example". */
	public String host;

	public String get(String name) {
		return params.get(name);
	}

	public long getLong(String name, long def) {
		String v = params.get(name);
		if (v == null || v.trim().length() == 0) {
			return def;
		}
		try {
			return Long.parseLong(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public int getInt(String name, int def) {
		return (int) getLong(name, def);
	}
}
