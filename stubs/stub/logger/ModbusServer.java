/*
 * Data logger stand-in (not the app's code): the logger's TCP side, where it takes V5 frames that
 * carry Modbus RTU requests for the devices on its RS485 bus and answers with V5 frames.
 */
package stub.logger;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A TCP server on 127.0.0.1. Each request is a V5 frame (all little-endian):
 * <pre>
 * A5 | data length (2) | control 10 45 | serial (2) | logger sn (4) | data | checksum | 15
 * data = frame type 02, sensor type (2), 3 running times (4 each), Modbus RTU request with CRC
 * </pre>
 * A frame for another logger's serial number, or with a wrong checksum, gets no answer. The reply
 * has control 10 15, the request's serial, and as data: frame type 02, status 01, total working
 * time, power-on time, offset time (4 each), then the Modbus RTU reply with its CRC; when no device
 * answers at the request's Modbus address (or its CRC is wrong), the two bytes 05 00 instead.
 */
class ModbusServer {

	private static final int REQUEST_PREFIX = 15;
	/** Total working time before the stand-in's start (seconds), so the counts look like a device in use. */
	private static final long WORKED_BEFORE = 3L * 365 * 24 * 3600;

	private final DataLogger logger;
	private final ServerSocket server;
	/** The connections open now: a logger that stops drops them, as one that powers off. */
	private final List<Socket> connections = new CopyOnWriteArrayList<Socket>();

	ModbusServer(DataLogger logger, int port) throws IOException {
		this.logger = logger;
		server = new ServerSocket();
		server.setReuseAddress(true);
		// Binds to the loopback address only, so unlike a real logger, which is reached over the
		// network, only programs on this machine can connect.
		server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 5);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!server.isClosed()) {
					try {
						serve(server.accept());
					} catch (IOException closed) {
						return;
					}
				}
			}
		}, "data logger TCP " + logger.sn());
		thread.setDaemon(true);
		thread.start();
	}

	int port() {
		return server.getLocalPort();
	}

	void close() {
		try {
			server.close();
		} catch (IOException e) {
			// already closed
		}
		for (Socket socket : connections) {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	/** One connection: frames in turn, each answered before the next is read. */
	private void serve(final Socket socket) {
		connections.add(socket);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					DataInputStream in = new DataInputStream(socket.getInputStream());
					OutputStream out = socket.getOutputStream();
					while (!server.isClosed()) {
						byte[] frame = readFrame(in);
						if (frame == null) {
							continue;
						}
						byte[] reply = answer(frame);
						if (reply != null) {
							out.write(reply);
							out.flush();
						}
					}
				} catch (EOFException closedByApp) {
					// the app closed the connection
				} catch (SocketException closed) {
					// closed by either side
				} catch (IOException e) {
					// a broken connection ends here; the app connects again
				} finally {
					connections.remove(socket);
					try {
						socket.close();
					} catch (IOException e) {
						// already closed
					}
				}
			}
		}, "data logger TCP connection " + logger.sn());
		thread.setDaemon(true);
		thread.start();
	}

	/** The next whole frame, or null when a byte other than the start byte was skipped. */
	private static byte[] readFrame(DataInputStream in) throws IOException {
		int start = in.readUnsignedByte();
		if (start != 0xA5) {
			return null;
		}
		int length = in.readUnsignedByte() | in.readUnsignedByte() << 8;
		byte[] frame = new byte[length + 13];
		frame[0] = (byte) 0xA5;
		frame[1] = (byte) length;
		frame[2] = (byte) (length >> 8);
		in.readFully(frame, 3, frame.length - 3);
		return frame;
	}

	private byte[] answer(byte[] frame) {
		int length = frame.length - 13;
		if ((frame[frame.length - 1] & 0xff) != 0x15 || (frame[frame.length - 2] & 0xff) != checksum(frame, 1, frame.length - 2)) {
			return null;
		}
		long sn = u32(frame, 7);
		if (!String.valueOf(sn).equals(logger.sn()) || length < REQUEST_PREFIX + 4 || frame[11] != 0x02) {
			return null;
		}
		return reply(frame, logger.rtu(Arrays.copyOfRange(frame, 11 + REQUEST_PREFIX, 11 + length)));
	}

	private byte[] reply(byte[] request, byte[] modbus) {
		int length = 14 + modbus.length;
		byte[] f = new byte[length + 13];
		f[0] = (byte) 0xA5;
		f[1] = (byte) length;
		f[2] = (byte) (length >> 8);
		f[3] = 0x10;
		f[4] = 0x15;
		f[5] = request[5];
		f[6] = request[6];
		System.arraycopy(request, 7, f, 7, 4);
		f[11] = 0x02;
		f[12] = 0x01;
		long on = logger.secondsOn();
		putU32(f, 13, WORKED_BEFORE + on);
		putU32(f, 17, on);
		putU32(f, 21, System.currentTimeMillis() / 1000 - on);
		System.arraycopy(modbus, 0, f, 25, modbus.length);
		f[f.length - 2] = (byte) checksum(f, 1, f.length - 2);
		f[f.length - 1] = 0x15;
		return f;
	}

	private static int checksum(byte[] b, int from, int to) {
		int sum = 0;
		for (int i = from; i < to; i++) {
			sum += b[i] & 0xff;
		}
		return sum & 0xff;
	}

	private static long u32(byte[] b, int i) {
		return (b[i] & 0xffL) | (b[i + 1] & 0xffL) << 8 | (b[i + 2] & 0xffL) << 16 | (b[i + 3] & 0xffL) << 24;
	}

	private static void putU32(byte[] b, int i, long v) {
		b[i] = (byte) v;
		b[i + 1] = (byte) (v >> 8);
		b[i + 2] = (byte) (v >> 16);
		b[i + 3] = (byte) (v >> 24);
	}

	/** CRC-16/Modbus (initial FFFF, polynomial A001). */
	static int crc(byte[] b) {
		int crc = 0xFFFF;
		for (byte x : b) {
			crc ^= x & 0xff;
			for (int i = 0; i < 8; i++) {
				crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
			}
		}
		return crc;
	}

	/** The bytes with their CRC appended, low byte first. */
	static byte[] withCrc(byte[] pdu) {
		byte[] b = Arrays.copyOf(pdu, pdu.length + 2);
		int crc = crc(pdu);
		b[pdu.length] = (byte) crc;
		b[pdu.length + 1] = (byte) (crc >> 8);
		return b;
	}
}
