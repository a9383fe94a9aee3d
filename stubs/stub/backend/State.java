/*
 * Backend stand-in (not the app's code): the server's state, loaded from a JSON data file that a
 * run or test hands it, and changed by the requests.
 */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state is one JSON object: each top-level key is a collection (a JSON array of objects with
 * an "id"), e.g. "users", "companies", "plants", "inverters", "collectors", "alarms", "orders".
 * Areas read and change it through these helpers; all access is synchronized on the state.
 */
public class State {

	/** Base URL of uploaded files (pictures): replies give it as "path", the file's name follows it. */
	public static final String UPLOAD_URL = "http://api.backend.example/upload/";

	public final JSONObject root;
	/** Files uploaded in this run (licences, portraits, pictures) by name; served under {@link #UPLOAD_URL}. */
	public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();

	public State(JSONObject root) {
		this.root = root;
	}

	public static State load(File dataFile) throws Exception {
		String text = new String(Files.readAllBytes(dataFile.toPath()), Charset.forName("UTF-8"));
		return new State(JSON.parseObject(text));
	}

	/** The collection with that name, created empty when the data file has none. */
	public synchronized JSONArray list(String name) {
		JSONArray list = root.getJSONArray(name);
		if (list == null) {
			list = new JSONArray();
			root.put(name, list);
		}
		return list;
	}

	/** The first object of the collection whose field equals the value (compared as strings), or null. */
	public synchronized JSONObject find(String collection, String field, Object value) {
		if (value == null) {
			return null;
		}
		for (Object o : list(collection)) {
			JSONObject item = (JSONObject) o;
			Object v = item.get(field);
			if (v != null && String.valueOf(v).equals(String.valueOf(value))) {
				return item;
			}
		}
		return null;
	}

	/** Adds the object to the collection with a new numeric "id" (one more than the largest) and returns it. */
	public synchronized JSONObject add(String collection, JSONObject item) {
		long max = 0;
		for (Object o : list(collection)) {
			max = Math.max(max, ((JSONObject) o).getLongValue("id"));
		}
		item.put("id", max + 1);
		list(collection).add(item);
		return item;
	}

	public synchronized boolean remove(String collection, String field, Object value) {
		JSONObject item = find(collection, field, value);
		return item != null && list(collection).remove(item);
	}

	/** Keeps an uploaded file under a new name (prefix, a number, the extension) and returns the name. */
	public synchronized String saveFile(String prefix, String ext, byte[] data) {
		String name = prefix + (files.size() + 1) + "_" + System.currentTimeMillis() + "." + (ext == null || ext.length() == 0 ? "bin" : ext);
		files.put(name, data);
		return name;
	}

	/** A reply with result "1". */
	public static JSONObject ok() {
		JSONObject reply = new JSONObject();
		reply.put("result", "1");
		return reply;
	}

	/** A reply with an error code and the server's message. */
	public static JSONObject fail(String result, String message) {
		JSONObject reply = new JSONObject();
		reply.put("result", result);
		reply.put("message", message);
		return reply;
	}
}
