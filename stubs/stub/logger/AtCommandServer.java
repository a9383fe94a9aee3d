/*
 * Data logger stand-in (not the app's code): the logger's UDP side, where its Wi-Fi module takes
 * the discovery strings and the AT commands.
 */
package stub.logger;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.Charset;

/**
 * A UDP socket on 127.0.0.1 that hands each datagram's text to {@link DataLogger#answer} and sends
 * the reply, if any, back to the sender's address and port.
 */
class AtCommandServer {

	private static final Charset ASCII = Charset.forName("US-ASCII");

	private final DatagramSocket socket;

	AtCommandServer(final DataLogger logger, int port) throws IOException {
		socket = new DatagramSocket(null);
		socket.setReuseAddress(true);
		socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] buffer = new byte[1024];
				while (!socket.isClosed()) {
					try {
						DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
						socket.receive(packet);
						String reply = logger.answer(new String(packet.getData(), packet.getOffset(), packet.getLength(), ASCII));
						if (reply != null) {
							byte[] bytes = reply.getBytes(ASCII);
							socket.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
						}
					} catch (SocketException closed) {
						return;
					} catch (IOException e) {
						// a reply that can't be sent is lost, as on the air
					}
				}
			}
		}, "data logger AT " + logger.sn());
		thread.setDaemon(true);
		thread.start();
	}

	int port() {
		return socket.getLocalPort();
	}

	void close() {
		socket.close();
	}
}
