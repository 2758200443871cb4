// Stand-in for the door-lock server, which commands a device that can't be had here. It listens
// on 127.0.0.1 and answers each line "OPEN <lock> <account>" with OPEN_OK, printing what it would
// open.
package stub;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class LockServer {
	private final ServerSocket server;

	public static void main(String[] args) throws Exception {
		LockServer lock = new LockServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Lock server on 127.0.0.1:" + lock.port());
	}

	public LockServer(int port) throws Exception {
		server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket client = server.accept();
					new Thread(() -> answer(client)).start();
				} catch (Exception e) {
					// closed
				}
			}
		});
		accept.start();
	}

	public int port() {
		return server.getLocalPort();
	}

	private static void answer(Socket client) {
		try (Socket c = client;
				BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream()));
				PrintWriter out = new PrintWriter(c.getOutputStream(), true)) {
			for (String line; (line = in.readLine()) != null;) {
				String[] parts = line.split(" ");
				if (parts.length == 3 && parts[0].equals("OPEN")) {
					System.out.println("Open " + parts[1] + " for " + parts[2]);
					out.println("OPEN_OK");
				}
			}
		} catch (Exception e) {
			// the client went away
		}
	}
}
