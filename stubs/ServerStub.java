/*
 * Runs a small HTTP server on loopback that checks posted form credentials at /login, issues a
 * random token mapped to the user's id, and accepts /position only when the posted token maps to
 * the posted id. Tokens stay in a map shared by both handlers for the server's lifetime, and each
 * login adds a new token while earlier ones stay valid.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's server, on this machine's loopback address:
 * java stubs/ServerStub.java PORT user:password ...
 * The users get the ids 1, 2, ... in the order given. POST /login (username, password) answers
 * {"token": ..., "id": ...} with a fresh random token, or 401 for wrong credentials. POST /position
 * (token, id, latitude, longitude, title, address, time) prints the position and answers 200 when
 * the token was issued to that id, else 401.
 */
public class ServerStub {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
		System.out.println("ServerStub on port " + args[0]);
	}

	/**
	 * Starts the server on the port (0 takes a free one) for the user:password pairs.
	 */
	public static HttpServer start(int port, String... users) throws IOException {
		Map<String, String> passwords = new HashMap<>();
		Map<String, String> ids = new HashMap<>();
		Map<String, String> tokens = new ConcurrentHashMap<>();
		for (int i = 0; i < users.length; i++) {
			String[] pair = users[i].split(":", 2);
			passwords.put(pair[0], pair[1]);
			ids.put(pair[0], "" + (i + 1));
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/login", exchange -> {
			Map<String, String> form = form(exchange);
			String user = form.get("username");
			if (user != null && passwords.containsKey(user) && passwords.get(user).equals(form.get("password"))) {
				String token = UUID.randomUUID().toString();
				tokens.put(token, ids.get(user));
				answer(exchange, 200, "{\"token\": \"" + token + "\", \"id\": \"" + ids.get(user) + "\"}");
			}
			else {
				answer(exchange, 401, "");
			}
		});
		server.createContext("/position", exchange -> {
			Map<String, String> form = form(exchange);
			String id = tokens.get(String.valueOf(form.get("token")));
			if (id != null && id.equals(form.get("id"))) {
				System.out.println("POSITION user " + id + ": latitude " + form.get("latitude")
						+ ", longitude " + form.get("longitude") + ", title " + form.get("title")
						+ ", address " + form.get("address") + ", time " + form.get("time"));
				answer(exchange, 200, "");
			}
			else {
				answer(exchange, 401, "");
			}
		});
		server.start();
		return server;
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] nameValue = pair.split("=", 2);
			if (nameValue.length == 2) {
				form.put(nameValue[0], URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

}
