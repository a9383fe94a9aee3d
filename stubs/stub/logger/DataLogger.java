/*
 * Data logger stand-in (not the app's code): a Wi-Fi data logger (an HF-LPB100 module) is not
 * available here, so this device answers the app's UDP AT commands and its V5/Modbus frames over
 * TCP from state it keeps, on 127.0.0.1.
 */
package stub.logger;

import stub.backend.Backend;
import stub.backend.CollectorArea;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The data logger: its serial number, MAC and firmware, its Wi-Fi settings (work mode, the router's
 * SSID and key it was told), the routers within its reach, and the holding registers of the
 * inverters on its RS485 bus by Modbus address.
 * <p>
 * It answers the AT commands on UDP ({@link AtCommandServer}, the app's port 48899) and the V5
 * frames carrying Modbus RTU on TCP ({@link ModbusServer}, the app's port 8899), both bound to
 * 127.0.0.1. A logger fresh from the factory works as an access point "AP_&lt;sn&gt;". After
 * "AT+Z" it restarts with the settings it was given: in STA mode its access point goes off the
 * air and it joins the router when that router is in reach and the key is right; once on a router
 * it sends a data frame to the server every {@link #setReportPeriod report period} (the backend
 * stand-in's {@link CollectorArea#frameReceived}, when one is running).
 */
public class DataLogger {

	/** The app's UDP port for AT commands and its TCP port for V5 frames. */
	public static final int AT_PORT = 48899;
	public static final int FRAME_PORT = 8899;

	/** The logger's address on its own access point, as on the device. */
	public static final String AP_ADDRESS = "10.10.100.254";

	public static final String MODE_AP = "AP";
	public static final String MODE_STA = "STA";
	public static final String MODE_APSTA = "APSTA";

	private final String sn;
	private final String mac;
	private String module = "HF-LPB100";
	private String version = "HF-LPB100-4.01.10";

	/** The work mode, SSID, auth, encryption and key set by AT commands; they take effect on restart. */
	private String mode = MODE_AP;
	private String ssid = "";
	private String auth = "OPEN";
	private String encry = "NONE";
	private String key = "";
	/** The mode the logger runs in since its last start. */
	private String runningMode = MODE_AP;
	/** True between "+ok" and the next restart: the module takes AT commands. */
	private boolean commandMode = false;

	/** Routers in reach: SSID to [key, BSSID]; an empty key is an open router. */
	private final Map<String, String[]> routers = new LinkedHashMap<String, String[]>();
	/** The router joined since the last restart (null: none), and the address it gave. */
	private String joinedSsid;
	private String joinedBssid;
	private String joinedAddress;
	private int restarts = 0;
	/** When it last started, for the running times its frames carry. */
	private long startedAt = System.currentTimeMillis();

	/** Holding registers by Modbus address of the device, then register number. */
	private final Map<Integer, Map<Integer, Integer>> registers = new TreeMap<Integer, Map<Integer, Integer>>();

	private long restartMillis = 1000;
	private long reportPeriodMillis = 2000;

	private AtCommandServer atServer;
	private ModbusServer modbusServer;
	private ScheduledExecutorService scheduler;
	private ScheduledFuture<?> reporting;

	/** A logger with this serial number and MAC (12 hex digits). */
	public DataLogger(String sn, String mac) {
		this.sn = sn;
		this.mac = mac;
	}

	/** Starts answering on 127.0.0.1 at the app's ports. */
	public synchronized DataLogger start() throws IOException {
		return start(AT_PORT, FRAME_PORT);
	}

	/** Starts answering on 127.0.0.1 at these ports (0: any free port). */
	public synchronized DataLogger start(int atPort, int framePort) throws IOException {
		scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "data logger " + sn);
				t.setDaemon(true);
				return t;
			}
		});
		atServer = new AtCommandServer(this, atPort);
		try {
			modbusServer = new ModbusServer(this, framePort);
		} catch (IOException e) {
			atServer.close();
			throw e;
		}
		return this;
	}

	/** Stops answering and reporting. */
	public synchronized void stop() {
		if (atServer != null) {
			atServer.close();
		}
		if (modbusServer != null) {
			modbusServer.close();
		}
		if (scheduler != null) {
			scheduler.shutdownNow();
		}
	}

	public int atPort() {
		return atServer.port();
	}

	public int framePort() {
		return modbusServer.port();
	}

	// ---------------------------------------------------------------- its state

	public String sn() {
		return sn;
	}

	public String mac() {
		return mac;
	}

	/** The access point's name: "AP_" and the serial number, one leading 0 left out. */
	public String apSsid() {
		return "AP_" + (sn.startsWith("0") ? sn.substring(1) : sn);
	}

	/** The module's name in its discovery reply and its firmware version (AT+VER). */
	public synchronized DataLogger setModule(String module, String version) {
		this.module = module;
		this.version = version;
		return this;
	}

	public synchronized String module() {
		return module;
	}

	public synchronized String version() {
		return version;
	}

	/** A router within the logger's reach. */
	public synchronized DataLogger addRouter(String ssid, String key, String bssid) {
		routers.put(ssid, new String[]{key == null ? "" : key, bssid});
		return this;
	}

	/** Time a restart takes, and the period of the data frames it sends once on a router. */
	public synchronized DataLogger setRestartMillis(long millis) {
		restartMillis = millis;
		return this;
	}

	public synchronized DataLogger setReportPeriod(long millis) {
		reportPeriodMillis = millis;
		return this;
	}

	public synchronized String mode() {
		return mode;
	}

	/** The router SSID, auth, encryption and key the logger was told. */
	public synchronized String routerSsid() {
		return ssid;
	}

	public synchronized String routerAuth() {
		return auth;
	}

	public synchronized String routerEncry() {
		return encry;
	}

	public synchronized String routerKey() {
		return key;
	}

	/** True while its access point is on the air (AP or APSTA mode since its last start). */
	public synchronized boolean isApOn() {
		return !MODE_STA.equals(runningMode);
	}

	/** The router it is on (null: none). */
	public synchronized String joinedSsid() {
		return joinedSsid;
	}

	public synchronized int restarts() {
		return restarts;
	}

	/** Sets a holding register of the device at this Modbus address (the device is then on the bus). */
	public synchronized DataLogger setRegister(int modbusAddr, int register, int value) {
		Map<Integer, Integer> device = registers.get(modbusAddr);
		if (device == null) {
			device = new TreeMap<Integer, Integer>();
			registers.put(modbusAddr, device);
		}
		device.put(register, value & 0xffff);
		return this;
	}

	/** A holding register's value, or null when the device or register isn't there. */
	public synchronized Integer register(int modbusAddr, int register) {
		Map<Integer, Integer> device = registers.get(modbusAddr);
		return device == null ? null : device.get(register);
	}

	// ---------------------------------------------------------------- AT commands

	/** The reply to one datagram, or null for none. */
	synchronized String answer(String text) {
		String command = text.trim();
		if (command.equals("WIFIKIT-214028-READ") || command.equals("HF-A11ASSISTHREAD")) {
			return address() + "," + mac + "," + module;
		}
		if (command.equals("+ok")) {
			commandMode = true;
			return null;
		}
		if (!commandMode || !command.startsWith("AT+")) {
			return null;
		}
		String name = command.substring(3);
		String arg = null;
		int eq = name.indexOf('=');
		if (eq >= 0) {
			arg = name.substring(eq + 1);
			name = name.substring(0, eq);
		}
		if (name.equals("VER") && arg == null) {
			return ok(version);
		} else if (name.equals("WSSSID")) {
			if (arg == null) {
				return ok(ssid);
			}
			if (arg.length() == 0 || arg.length() > 32) {
				return err(-4);
			}
			ssid = arg;
			return ok(null);
		} else if (name.equals("WSKEY")) {
			if (arg == null) {
				return ok(auth + "," + encry + (key.length() == 0 ? "" : "," + key));
			}
			return setKey(arg);
		} else if (name.equals("WMODE")) {
			if (arg == null) {
				return ok(mode);
			}
			if (!arg.equals(MODE_AP) && !arg.equals(MODE_STA) && !arg.equals(MODE_APSTA)) {
				return err(-4);
			}
			mode = arg;
			return ok(null);
		} else if (name.equals("FAPSTA") && module.startsWith("HF-A11")) {
			if ("on".equals(arg)) {
				mode = MODE_APSTA;
			}
			return ok(null);
		} else if (name.equals("Z") && arg == null) {
			restart();
			return null;
		} else if (name.equals("WSLK") && arg == null) {
			if (MODE_AP.equals(runningMode)) {
				return ok("RF Off");
			}
			return ok(joinedSsid == null ? "Disconnected" : joinedSsid + "(" + joinedBssid + ")");
		} else if (name.equals("WANN") && arg == null) {
			if (joinedSsid == null) {
				return ok("DHCP,0.0.0.0,0.0.0.0,0.0.0.0");
			}
			return ok("DHCP," + joinedAddress + ",255.255.255.0," + gateway());
		}
		return err(-1);
	}

	/** "auth,encry,key": the key must suit the auth (none when open, 8 to 63 characters for WPA). */
	private String setKey(String arg) {
		String[] parts = arg.split(",", 3);
		if (parts.length < 2) {
			return err(-2);
		}
		String newAuth = parts[0];
		String newEncry = parts[1].length() == 0 ? "NONE" : parts[1];
		String newKey = parts.length > 2 ? parts[2] : "";
		if (newAuth.equals("OPEN") || newAuth.equals("SHARED")) {
			if (!newEncry.equals("NONE") && !newEncry.startsWith("WEP")) {
				return err(-4);
			}
		} else if (newAuth.equals("WPAPSK") || newAuth.equals("WPA2PSK")) {
			if (!newEncry.equals("TKIP") && !newEncry.equals("AES") || newKey.length() < 8 || newKey.length() > 63) {
				return err(-4);
			}
		} else {
			return err(-4);
		}
		auth = newAuth;
		encry = newEncry;
		key = newKey;
		return ok(null);
	}

	/** The address it answers from: on the router when it is on one, else on its access point. */
	private String address() {
		return joinedAddress != null ? joinedAddress : AP_ADDRESS;
	}

	private String gateway() {
		// The router is taken to be .1 of the logger's subnet; a real DHCP lease would name the
		// gateway itself.
		return joinedAddress.substring(0, joinedAddress.lastIndexOf('.')) + ".1";
	}

	private static String ok(String value) {
		return (value == null ? "+ok" : "+ok=" + value) + "\r\n\r\n";
	}

	private static String err(int code) {
		return "+ERR=" + code + "\r\n\r\n";
	}

	/** AT+Z: off the air for the restart time, then up again with the settings it holds. */
	private void restart() {
		commandMode = false;
		if (reporting != null) {
			reporting.cancel(false);
			reporting = null;
		}
		joinedSsid = null;
		joinedBssid = null;
		joinedAddress = null;
		scheduler.schedule(new Runnable() {
			@Override
			public void run() {
				started();
			}
		}, restartMillis, TimeUnit.MILLISECONDS);
	}

	private synchronized void started() {
		restarts++;
		startedAt = System.currentTimeMillis();
		runningMode = mode;
		if (MODE_AP.equals(runningMode)) {
			return;
		}
		String[] router = routers.get(ssid);
		boolean open = "OPEN".equals(auth) && "NONE".equals(encry);
		if (router == null || !(open ? router[0].length() == 0 : router[0].equals(key))) {
			return;
		}
		joinedSsid = ssid;
		joinedBssid = router[1];
		// A real module gets this address from the router's DHCP server; here it comes from the
		// MAC's hash, so it is the same after every restart.
		joinedAddress = "192.168.1." + (100 + (Math.abs(mac.hashCode()) % 100));
		reporting = scheduler.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				Backend backend = Backend.current();
				if (backend != null) {
					CollectorArea.frameReceived(backend.state, sn);
				}
			}
		}, 0, reportPeriodMillis, TimeUnit.MILLISECONDS);
	}

	// ---------------------------------------------------------------- Modbus

	/**
	 * The Modbus RTU reply (without CRC) of the device at the request's address, or null when no
	 * device answers at that address. Function 03 reads holding registers, 10 writes them; a
	 * register the device doesn't have gets exception 02, another function exception 01.
	 */
	synchronized byte[] modbus(byte[] pdu) {
		int addr = pdu[0] & 0xff;
		Map<Integer, Integer> device = registers.get(addr);
		if (device == null) {
			return null;
		}
		int function = pdu[1] & 0xff;
		if (function == 0x03 && pdu.length >= 6) {
			int start = u16(pdu, 2);
			int count = u16(pdu, 4);
			if (count < 1 || count > 125) {
				return new byte[]{(byte) addr, (byte) 0x83, 0x03};
			}
			byte[] reply = new byte[3 + 2 * count];
			reply[0] = (byte) addr;
			reply[1] = 0x03;
			reply[2] = (byte) (2 * count);
			for (int i = 0; i < count; i++) {
				Integer value = device.get(start + i);
				if (value == null) {
					return new byte[]{(byte) addr, (byte) 0x83, 0x02};
				}
				reply[3 + 2 * i] = (byte) (value >> 8);
				reply[4 + 2 * i] = (byte) (int) value;
			}
			return reply;
		} else if (function == 0x10 && pdu.length >= 7) {
			int start = u16(pdu, 2);
			int count = u16(pdu, 4);
			int bytes = pdu[6] & 0xff;
			if (count < 1 || count > 123 || bytes != 2 * count || pdu.length < 7 + bytes) {
				return new byte[]{(byte) addr, (byte) 0x90, 0x03};
			}
			for (int i = 0; i < count; i++) {
				if (!device.containsKey(start + i)) {
					return new byte[]{(byte) addr, (byte) 0x90, 0x02};
				}
			}
			for (int i = 0; i < count; i++) {
				device.put(start + i, u16(pdu, 7 + 2 * i));
			}
			return new byte[]{(byte) addr, 0x10, pdu[2], pdu[3], pdu[4], pdu[5]};
		}
		return new byte[]{(byte) addr, (byte) (function | 0x80), 0x01};
	}

	/**
	 * The Modbus RTU reply with its CRC to an RTU request with its CRC, or the two bytes 05 00 when
	 * no device answers at the request's address or its CRC is wrong.
	 */
	public byte[] rtu(byte[] request) {
		byte[] pdu = Arrays.copyOf(request, Math.max(request.length - 2, 0));
		int crc = ModbusServer.crc(pdu);
		byte[] modbus = request.length < 4 || (request[request.length - 2] & 0xff) != (crc & 0xff)
				|| (request[request.length - 1] & 0xff) != (crc >> 8 & 0xff) ? null : modbus(pdu);
		return modbus == null ? new byte[]{0x05, 0x00} : ModbusServer.withCrc(modbus);
	}

	private static int u16(byte[] b, int i) {
		return (b[i] & 0xff) << 8 | (b[i + 1] & 0xff);
	}

	/** Seconds since it last started (the power-on time its V5 replies carry). */
	synchronized long secondsOn() {
		return (System.currentTimeMillis() - startedAt) / 1000;
	}
}
