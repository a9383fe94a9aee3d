/*
 * Backend stand-in (not the app's code): the app's server is not available here, so this small
 * HTTP server answers the paths of the app's service interfaces from state it keeps.
 */
package stub.backend;

import com.alibaba.fastjson.JSONObject;

/** One area of the API: the part of the path between "/epc/" and the method, e.g. "plant" or "device/inverter". */
public interface Area {

	/**
	 * Answers /vNNNNN/epc/&lt;area&gt;/&lt;method&gt;.json from the state. The returned object is the JSON reply;
	 * use {@link State#ok()} / {@link State#fail(String, String)} for its "result" and "message".
	 * Returns null for a method the area doesn't know (the server then answers 404).
	 */
	JSONObject handle(String method, Request request, State state) throws Exception;
}
