// Stand-in for the message board's server (not the real one): a small HTTP server on 127.0.0.1
// that answers the two board calls the app reaches through main.ini WS_MSGBD or a board page's
// link. Start it with: java -cp target/classes boardserver.BoardServer PORT
package boardserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BoardServer {
	/** A board's messages, oldest first: each is {aid, text}. */
	public final Map<String, List<String[]>> boards = new HashMap<String, List<String[]>>();
	private final Set<String> bonusGiven = new HashSet<String>();
	private final HttpServer server;

	public BoardServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/msgbd/_postmsg.php", this::postMessage);
		server.createContext("/msgbd/_giveb.php", this::giveBonus);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Keeps the posted msg for its board sid and sender aid. */
	private void postMessage(HttpExchange ex) throws IOException {
		Map<String, String> q = params(ex.getRequestURI().getRawQuery());
		Map<String, String> body = params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
		synchronized (boards) {
			boards.computeIfAbsent(q.getOrDefault("sid", "0"), k -> new ArrayList<String[]>()).add(new String[] {q.get("aid"), body.get("msg")});
		}
		answer(ex, "OK");
	}

	/** OK the first time a day for a sender aid, DUPL after. */
	private void giveBonus(HttpExchange ex) throws IOException {
		String key = params(ex.getRequestURI().getRawQuery()).get("aid") + "/" + LocalDate.now();
		boolean first;
		synchronized (bonusGiven) {
			first = bonusGiven.add(key);
		}
		answer(ex, first ? "OK" : "DUPL");
	}

	private static Map<String, String> params(String s) {
		Map<String, String> m = new HashMap<String, String>();
		if (s == null)
			return m;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0)
				m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	private static void answer(HttpExchange ex, String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		BoardServer s = new BoardServer(Integer.parseInt(args[0]));
		System.out.println("board server on 127.0.0.1:" + s.port());
	}
}
