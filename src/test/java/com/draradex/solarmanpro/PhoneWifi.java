package com.draradex.solarmanpro;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.logger.DataLogger;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's Wi-Fi for the device jobs: Robolectric's WifiManager shadow, extended so that the
 * phone behaves as one does among real access points (use with {@code @Config(shadows = PhoneWifi.class)}).
 * <p>
 * On the air are the routers the test names and, while the data logger stand-in's access point
 * is up, its "AP_&lt;sn&gt;". A scan takes {@link #SCAN_MILLIS}, then its results are broadcast.
 * Enabling a configured network joins it shortly after when it is on the air (and the key fits),
 * with the supplicant broadcasts Android sends. When the network the phone is on leaves the air
 * (the logger restarts onto a router), the phone drops it and rejoins a network it knows. The
 * connection info, scan results and DHCP lease (the loopback's) are the phone's, whichever context asks; the
 * ConnectivityManager shadow's active network follows the Wi-Fi.
 * <p>
 * Time: the main looper runs on Robolectric's clock; {@link #waitUntil} lets it run in step with
 * the real time that the app's Rx timers and the stand-ins use.
 */
@Implements(WifiManager.class)
public class PhoneWifi extends ShadowWifiManager {

	static final long SCAN_MILLIS = 1500;
	static final long JOIN_MILLIS = 500;
	static final long WATCH_MILLIS = 1000;

	/** Routers on the air: SSID to {key, BSSID, capabilities}. */
	private static final Map<String, String[]> routers = new LinkedHashMap<String, String[]>();
	/** Networks the phone has joined before and rejoins by itself: SSID to key. */
	private static final Map<String, String> known = new LinkedHashMap<String, String>();
	private static volatile DataLogger logger;
	private static volatile WifiInfo info;
	private static volatile List<ScanResult> lastScan = new ArrayList<ScanResult>();
	/**
	 * Here every network the phone joins is this machine: the lease it reports is 127.0.0.1/32, so
	 * a broadcast on "the router's network" reaches the stand-in and nothing else.
	 */
	private static final DhcpInfo dhcp = new DhcpInfo();

	static {
		dhcp.ipAddress = address(127, 0, 0, 1);
		dhcp.netmask = address(255, 255, 255, 255);
		dhcp.gateway = address(127, 0, 0, 1);
	}
	private static boolean scanPending;
	private static boolean watching;

	/** A fresh phone on no network, with nothing on the air. */
	static void reset() {
		routers.clear();
		known.clear();
		logger = null;
		info = disconnected();
		lastScan = new ArrayList<ScanResult>();
		scanPending = false;
		watching = false;
	}

	/** A WPA2 router on the air. */
	static void addRouter(String ssid, String key, String bssid) {
		routers.put(ssid, new String[]{key, bssid, "[WPA2-PSK-CCMP][ESS]"});
	}

	/** The data logger whose access point is on the air while it is up. */
	static void addLogger(DataLogger dataLogger) {
		logger = dataLogger;
	}

	/** The phone is on this router (and knows it), as the user left it, and has scanned once. */
	static void joinRouter(String ssid) {
		// The SSID must have been added with addRouter first; otherwise routers.get returns null
		// here.
		known.put(ssid, routers.get(ssid)[0]);
		// A network id of -1 means the phone is on this network without a configuration from
		// enableNetwork.
		join(ssid, routers.get(ssid)[1], -1);
		lastScan = air();
	}

	static WifiInfo connection() {
		return info;
	}

	@Implementation
	protected WifiInfo getConnectionInfo() {
		return info;
	}

	@Implementation
	protected List<ScanResult> getScanResults() {
		// A copy, so callers cannot change the stored scan.
		return new ArrayList<ScanResult>(lastScan);
	}

	@Implementation
	protected DhcpInfo getDhcpInfo() {
		return dhcp;
	}

	@Implementation
	protected boolean isWifiEnabled() {
		return true;
	}

	@Implementation
	protected boolean startScan() {
		synchronized (PhoneWifi.class) {
			// A second scan asked for while one is pending queues nothing and still reports
			// success; the pending scan's single broadcast answers both callers.
			if (scanPending) {
				return true;
			}
			scanPending = true;
		}
		main().postDelayed(new Runnable() {
			@Override
			public void run() {
				synchronized (PhoneWifi.class) {
					scanPending = false;
				}
				// The results show the air as it is when the scan ends, not when it was asked for.
				lastScan = air();
				broadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
			}
		}, SCAN_MILLIS);
		return true;
	}

	@Implementation
	protected boolean enableNetwork(int netId, boolean attemptConnect) {
		boolean enabled = super.enableNetwork(netId, attemptConnect);
		WifiConfiguration config = getWifiConfiguration(netId);
		if (!enabled || config == null) {
			return enabled;
		}
		final String ssid = unquote(config.SSID);
		// An open network has no preSharedKey. It is taken as "", which is the key onAir gives the
		// logger's access point.
		final String key = config.preSharedKey == null ? "" : unquote(config.preSharedKey);
		final int id = netId;
		main().postDelayed(new Runnable() {
			@Override
			public void run() {
				String[] ap = onAir(ssid);
				if (ap != null && ap[0].equals(key)) {
					known.put(ssid, key);
					join(ssid, ap[1], id);
				}
			}
		}, JOIN_MILLIS);
		// Success is reported at once, whether or not the join follows: it happens only if, after
		// JOIN_MILLIS, the SSID is on the air and the key matches. Otherwise the phone stays where
		// it is and nothing is broadcast.
		return true;
	}

	/** Runs the main looper in step with real time until the condition holds, or fails after the timeout. */
	static void waitUntil(String what, long timeoutMillis, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + timeoutMillis;
		// Tasks already due run before the first check.
		ShadowLooper.idleMainLooper();
		while (!condition.call()) {
			// The deadline is checked only after the condition fails, so a condition that holds at
			// the last moment still passes.
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			// Sleeping 50 ms of real time and then advancing the looper's clock by 50 ms keeps
			// Robolectric's clock in step with the real-time timers.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	// ---------------------------------------------------------------- the air

	/** {key, BSSID, capabilities} of the network with this SSID on the air, or null. */
	private static String[] onAir(String ssid) {
		DataLogger l = logger;
		if (l != null && l.isApOn() && l.apSsid().equals(ssid)) {
			// The logger's access point is open (key "") and is checked before the routers, so it
			// wins when a router has the same SSID.
			return new String[]{"", apBssid(l), "[ESS]"};
		}
		return routers.get(ssid);
	}

	private static List<ScanResult> air() {
		List<ScanResult> results = new ArrayList<ScanResult>();
		for (Map.Entry<String, String[]> router : routers.entrySet()) {
			results.add(ShadowScanResult.newInstance(router.getKey(), router.getValue()[1], router.getValue()[2], -48, 2437));
		}
		DataLogger l = logger;
		if (l != null && l.isApOn()) {
			results.add(ShadowScanResult.newInstance(l.apSsid(), apBssid(l), "[ESS]", -40, 2412));
		}
		return results;
	}

	private static String apBssid(DataLogger l) {
		// This puts a colon after every pair but the last, so "AABBCCDDEEFF" becomes
		// "aa:bb:cc:dd:ee:ff".
		return l.mac().replaceAll("(..)(?!$)", "$1:").toLowerCase();
	}

	// ---------------------------------------------------------------- the phone's connection

	private static void join(String ssid, String bssid, int netId) {
		// Whether the network is the logger's is judged by the "AP_" prefix alone. That prefix
		// picks the frequency and the leased address.
		boolean ap = ssid.startsWith("AP_");
		WifiInfo joined = ShadowWifiInfo.newInstance();
		shadowOf(joined).setSSID(ssid);
		shadowOf(joined).setBSSID(bssid);
		shadowOf(joined).setNetworkId(netId);
		shadowOf(joined).setRssi(-45);
		shadowOf(joined).setFrequency(ap ? 2412 : 2437);
		shadowOf(joined).setSupplicantState(SupplicantState.COMPLETED);
		// The logger's access point leases 10.10.100.x; the router 192.168.1.x.
		int address = ap ? address(10, 10, 100, 150) : address(192, 168, 1, 23);
		try {
			shadowOf(joined).setInetAddress(InetAddress.getByAddress(new byte[]{(byte) (address & 0xff),
					(byte) (address >> 8), (byte) (address >> 16), (byte) (address >>> 24)}));
		} catch (java.net.UnknownHostException e) {
			throw new IllegalStateException(e);
		}
		// info is set before the broadcasts so that receivers reading getConnectionInfo() see the
		// new network.
		info = joined;
		network(true);
		supplicant(SupplicantState.COMPLETED);
		watch();
	}

	/** Every second: has the network the phone is on left the air? Then drop it and rejoin a known one. */
	private static void watch() {
		// join() calls this on every join; the flag keeps a single self-reposting chain running.
		synchronized (PhoneWifi.class) {
			if (watching) {
				return;
			}
			watching = true;
		}
		main().postDelayed(new Runnable() {
			@Override
			public void run() {
				WifiInfo current = info;
				// Only a COMPLETED connection counts as being on a network. The SSID is unquoted
				// so it can be looked up in the maps.
				String ssid = current.getSupplicantState() == SupplicantState.COMPLETED ? unquote(current.getSSID()) : null;
				// Dropping and rejoining happen on separate ticks, so a rejoin comes at least
				// WATCH_MILLIS after the drop.
				if (ssid != null && onAir(ssid) == null) {
					info = disconnected();
								network(false);
					supplicant(SupplicantState.DISCONNECTED);
				} else if (ssid == null) {
					// known keeps insertion order, so the earliest-known network that is on the
					// air with a matching key is rejoined.
					for (Map.Entry<String, String> network : known.entrySet()) {
						String[] ap = onAir(network.getKey());
						if (ap != null && ap[0].equals(network.getValue())) {
							join(network.getKey(), ap[1], -1);
							break;
						}
					}
				}
				main().postDelayed(this, WATCH_MILLIS);
			}
		}, WATCH_MILLIS);
	}

	private static WifiInfo disconnected() {
		WifiInfo none = ShadowWifiInfo.newInstance();
		shadowOf(none).setSSID("<unknown ssid>");
		shadowOf(none).setSupplicantState(SupplicantState.DISCONNECTED);
		shadowOf(none).setNetworkId(-1);
		return none;
	}

	private static void network(boolean connected) {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	private static void supplicant(SupplicantState state) {
		Intent intent = new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		intent.putExtra(WifiManager.EXTRA_NEW_STATE, (android.os.Parcelable) state);
		broadcast(intent);
	}

	private static void broadcast(Intent intent) {
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
	}

	private static Handler main() {
		return new Handler(Looper.getMainLooper());
	}

	/** An IPv4 address as DhcpInfo holds it: the first octet in the lowest byte. */
	private static int address(int a, int b, int c, int d) {
		// For example, address(127, 0, 0, 1) is 0x0100007F.
		return a | b << 8 | c << 16 | d << 24;
	}

	private static String unquote(String s) {
		// Quotes are stripped only when both ends are quoted, so a lone "\"" stays as it is.
		return s != null && s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
	}
}
