/*
 * A stand-in for the data logger's Bluetooth side (not the app's code): the logger's serial-port
 * profile link, where it takes the app's greeting and its AT commands in V5 frames and answers
 * them from its own state.
 */
package stub.bluetooth;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.logger.DataLogger;

/**
 * Reads the bytes the app writes on the socket and writes its replies into the bytes the app reads:
 * the streams are handed over by {@link #attach} (under Robolectric, a ShadowBluetoothSocket's
 * output sink and input feeder).
 * <p>
 * Until the app's greeting "SIMCOMSPPFORAPP" arrives the logger answers nothing. A request is a V5
 * frame (0xA5, data field length, control code, serial number, logger sn, data field, check, 0x15,
 * little-endian) whose data field is a 15-byte prefix (its first byte the frame type: 1 = AT command
 * for the logger, 2 = pass-through to the inverter) and the command text. A reply is a V5 frame
 * with control code 0x1510, the request's serial number and the logger's sn, whose data field is a
 * 14-byte prefix (frame type, status 1, the working, power-on and offset times in seconds) and the
 * reply text. Commands whose module answers twice (AT+CGREG?, AT+GMR, AT+CBRP?) get the echo of
 * the command first, then the answer, as two frames.
 * <p>
 * A pass-through frame carries a Modbus RTU request with its CRC for the inverters on the logger's
 * RS485 bus ({@link #bus}); the reply carries their RTU reply, or 05 00 when none answers. A logger
 * with no bus answers no pass-through frame.
 */
public class LoggerPeer {

	public static final String GREETING = "SIMCOMSPPFORAPP";
	/** The baud rates the logger's serial port can run at. */
	public static final List<Integer> BAUDS = Arrays.asList(1200, 2400, 4800, 9600, 14400, 19200, 28800, 38400,
			51200, 115200);

	private static final Charset ASCII = Charset.forName("US-ASCII");
	private static final int HEADER_LENGTH = 11;
	private static final int REQUEST_PREFIX_LENGTH = 15;
	private static final short CONTROL_CODE_REPLY = 0x1510;
	/**
	 * The time the module takes to answer after its echo: the app reads each frame on its own (it
	 * takes one read for one frame), so the second must not come before the first is read.
	 */
	private static final long ANSWER_AFTER_ECHO_MILLIS = 500;

	private final String sn;
	private final long bootMillis = System.currentTimeMillis();

	// SIM and network
	private String iccid = "89860012345678901234";
	private int signal = 24;
	private String simReserved = "00000000";
	private String operator = "Example Mobile";
	private int loggerStatus = 0;
	private int netRegisterCode = 1;
	private String rf = "152";
	// servers: connection method, port, address, domain
	private String[] mainServer = {"TCP", "10000", "203.0.113.10", "primary.datahost.example"};
	private String[] spareServer = {"TCP", "10000", "203.0.113.11", "spare.datahost.example"};
	// settings
	private String apn = "CMNET";
	private int baud = 9600;
	// versions and the rest
	private String version = "LSW3_01_5402";
	private String moduleVersion = "1308B02SIM800M32_BT";
	private int sensor = 0x1a;
	private int sensorCount = 1;
	private int maxConnections = 2;
	private int historyNum = 0;

	private final List<String> commands = new ArrayList<String>();
	private boolean greeted;
	private volatile boolean stopped;
	private Thread thread;
	private DataLogger bus;

	public LoggerPeer(String sn) {
		this.sn = sn;
	}

	/** The logger whose RS485 bus (the inverters' holding registers) answers the pass-through frames. */
	public LoggerPeer bus(DataLogger bus) {
		this.bus = bus;
		return this;
	}

	/**
	 * Starts reading the app's bytes from fromApp on a daemon thread; the replies go to toApp.
	 */
	public synchronized LoggerPeer attach(final InputStream fromApp, final OutputStream toApp) {
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				serve(fromApp, toApp);
			}
		}, "logger-peer-" + sn);
		thread.setDaemon(true);
		thread.start();
		return this;
	}

	public void stop() {
		stopped = true;
		if (thread != null) {
			thread.interrupt();
		}
	}

	private void serve(InputStream in, OutputStream out) {
		StringBuilder text = new StringBuilder();
		while (!stopped) {
			try {
				int b = in.read();
				if (b < 0) {
					return; // the app closed the socket
				}
				if (b != 0xa5) {
					text.append((char) b);
					if (text.indexOf(GREETING) >= 0) {
						synchronized (this) {
							greeted = true;
						}
						text.setLength(0);
					}
					continue;
				}
				byte[] frame = readFrame(in);
				if (frame != null && isGreeted()) {
					answer(frame, out);
				}
			} catch (IOException e) {
				// A pipe whose last writer thread has ended reports it until the next write: wait and read again.
				if (stopped || "Pipe closed".equals(e.getMessage())) {
					return;
				}
				sleep(50);
			}
		}
	}

	/** The rest of a frame whose start byte was read, or null if its check or end byte is wrong. */
	private static byte[] readFrame(InputStream in) throws IOException {
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		frame.write(0xa5);
		int low = readByte(in);
		int high = readByte(in);
		frame.write(low);
		frame.write(high);
		int rest = (low | (high << 8)) + HEADER_LENGTH - 3 + 2;
		for (int i = 0; i < rest; i++) {
			frame.write(readByte(in));
		}
		byte[] bytes = frame.toByteArray();
		int check = 0;
		for (int i = 1; i < bytes.length - 2; i++) {
			check += bytes[i] & 0xff;
		}
		if ((byte) check != bytes[bytes.length - 2] || bytes[bytes.length - 1] != 0x15) {
			return null;
		}
		return bytes;
	}

	private static int readByte(InputStream in) throws IOException {
		int b = in.read();
		if (b < 0) {
			throw new IOException("Pipe closed");
		}
		return b;
	}

	private void answer(byte[] request, OutputStream out) throws IOException {
		ByteBuffer buffer = ByteBuffer.wrap(request).order(ByteOrder.LITTLE_ENDIAN);
		short serial = buffer.getShort(5);
		int frameType = request[HEADER_LENGTH];
		int commandStart = HEADER_LENGTH + REQUEST_PREFIX_LENGTH;
		String command = new String(request, commandStart, request.length - 2 - commandStart, ASCII).trim();
		synchronized (this) {
			commands.add(command);
		}
		if (frameType == 2 && bus != null) {
			out.write(encodeReply(frameType, serial, bus.rtu(Arrays.copyOfRange(request, commandStart, request.length - 2))));
			out.flush();
		}
		if (frameType != 1) {
			return;
		}
		List<String> replies = replies(command);
		for (int i = 0; i < replies.size(); i++) {
			if (i > 0) {
				sleep(ANSWER_AFTER_ECHO_MILLIS);
			}
			out.write(encodeReply(frameType, serial, replies.get(i).getBytes(ASCII)));
			out.flush();
		}
	}

	/** The text replies to an AT command, from the logger's state (a setting command changes it). */
	synchronized List<String> replies(String command) {
		String echo = command + "\r\n";
		if (command.equals("AT+SIMINFO")) {
			return one("+ok=" + iccid + "," + signal + "," + simReserved + "," + operator + "," + loggerStatus + "\r\n");
		} else if (command.equals("AT+MTYPE")) {
			return one("+ok=" + sensor + "," + sensorCount + "\r\n");
		} else if (command.equals("AT+CGREG?")) {
			return Arrays.asList(echo, "\r\n+CGREG:0," + netRegisterCode + "\r\n\r\nOK\r\n");
		} else if (command.equals("AT+YZRDSERVER=1") || command.equals("AT+YZRDSERVER=2")) {
			String[] server = command.endsWith("1") ? mainServer : spareServer;
			return one("+ok=" + server[0] + "," + server[1] + "," + server[2] + "," + server[3] + "\r\n");
		} else if (command.equals("AT+DEVICENUM")) {
			return one("+ok=" + maxConnections + "\r\n");
		} else if (command.equals("AT+UART")) {
			return one("+ok=" + baud + ",8,1,None,NFC\r\n");
		} else if (command.startsWith("AT+UART=")) {
			try {
				int newBaud = Integer.parseInt(command.substring("AT+UART=".length()).split(",")[0].trim());
				if (BAUDS.contains(newBaud)) {
					baud = newBaud;
					return one("+ok\r\n");
				}
			} catch (NumberFormatException e) {
				// answered as a wrong argument below
			}
			return one("+ERR=-4\r\n");
		} else if (command.equals("AT+VER")) {
			return one("+ok=" + version + "\r\n");
		} else if (command.equals("AT+GMR")) {
			return Arrays.asList(echo, "\r\nRevision:" + moduleVersion + "\r\n\r\nOK\r\n");
		} else if (command.equals("AT+HISTORYNUM")) {
			return one("+ok=" + historyNum + "\r\n");
		} else if (command.equals("AT+CBRP?")) {
			return Arrays.asList(echo, "\r\n+CBRP:" + rf + "\r\n\r\nOK\r\n");
		} else if (command.startsWith("AT+YZAPN=")) {
			String[] parts = command.substring("AT+YZAPN=".length()).split(",", -1);
			if (parts.length > 3 || parts[0].length() == 0 || parts[0].length() > 29) {
				return one("+ERR=-4\r\n");
			}
			apn = command.substring("AT+YZAPN=".length());
			return one("+ok\r\n");
		}
		return one("+ERR=-2\r\n");
	}

	private static List<String> one(String reply) {
		return Arrays.asList(reply);
	}

	private byte[] encodeReply(int frameType, short serial, byte[] text) {
		int dataFieldLength = 14 + text.length;
		ByteBuffer buffer = ByteBuffer.allocate(HEADER_LENGTH + dataFieldLength + 2).order(ByteOrder.LITTLE_ENDIAN);
		buffer.put((byte) 0xa5);
		buffer.putShort((short) dataFieldLength);
		buffer.putShort(CONTROL_CODE_REPLY);
		buffer.putShort(serial);
		buffer.putInt((int) parseSn(sn));
		int seconds = (int) ((System.currentTimeMillis() - bootMillis) / 1000);
		buffer.put((byte) frameType);
		buffer.put((byte) 1);
		buffer.putInt(seconds);
		buffer.putInt(seconds);
		buffer.putInt(0);
		buffer.put(text);
		byte[] frame = buffer.array();
		int check = 0;
		for (int i = 1; i < buffer.position(); i++) {
			check += frame[i] & 0xff;
		}
		buffer.put((byte) check);
		buffer.put((byte) 0x15);
		return frame;
	}

	private static long parseSn(String sn) {
		try {
			return Long.parseLong(sn.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public String sn() {
		return sn;
	}

	public synchronized boolean isGreeted() {
		return greeted;
	}

	/** The commands the logger took, in order (the text of each frame, without its line end). */
	public synchronized List<String> commands() {
		return new ArrayList<String>(commands);
	}

	public synchronized String apn() {
		return apn;
	}

	public synchronized int baud() {
		return baud;
	}

	public synchronized String version() {
		return version;
	}

	public synchronized String moduleVersion() {
		return moduleVersion;
	}

	public synchronized String iccid() {
		return iccid;
	}

	public synchronized String operator() {
		return operator;
	}

	public synchronized int signal() {
		return signal;
	}

	public synchronized int sensor() {
		return sensor;
	}

	public synchronized String[] mainServer() {
		return mainServer.clone();
	}

	public synchronized String[] spareServer() {
		return spareServer.clone();
	}

	public synchronized int maxConnections() {
		return maxConnections;
	}
}
