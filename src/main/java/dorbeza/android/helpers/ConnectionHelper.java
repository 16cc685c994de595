/*
 * Sends form-encoded POST requests to the server and turns the replies into plain Java values.
 * post() builds the body, opens the connection and writes the request. postLogin and postPosition
 * then read the reply: postLogin parses a JSON object, and postPosition only checks the status.
 * Each public method disconnects the connection it opened, on success and on failure alike.
 */
package dorbeza.android.helpers;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Form-encoded POSTs to the app's server. Its base URL is the system property "dorbeza.server",
 * http://localhost:8080 when that is not set.
 */
public class ConnectionHelper {

	/**
	 * The property is read when the helper is constructed. Setting it later affects only helpers
	 * created after that, so tests set it before building any helper.
	 */
	private final String serverUrl = System.getProperty("dorbeza.server", "http://localhost:8080");

	/**
	 * Returns [0] = token and [1] = user id. Wrong credentials (401) and network failures throw
	 * IOException.
	 */
	public String[] postLogin(String username, String password) throws IOException {
		HttpURLConnection conn = post("/login", "username", username, "password", password);
		try {
			// The "\\A" delimiter matches only at the start of input, so next() returns the whole
			// reply body as one token.
			Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
			JSONObject json = new JSONObject(scanner.next());
			return new String[] {json.getString("token"), json.getString("id")};
		}
		catch (JSONException e) {
			// A reply without "token" or "id", or one that is not JSON, is rethrown as
			// IOException, so callers handle a single exception type.
			throw new IOException(e);
		}
		finally {
			conn.disconnect();
		}
	}

	/**
	 * Returns true when the server accepts the position.
	 */
	public boolean postPosition(String token, String id, String latitude, String longitude,
			String title, String address, String time) throws IOException {
		HttpURLConnection conn = post("/position", "token", token, "id", id, "latitude", latitude,
				"longitude", longitude, "title", title, "address", address, "time", time);
		try {
			// Only status 200 counts as accepted; any other code, including other 2xx codes, gives
			// false. Reading the code also makes the connection finish the request.
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		}
		finally {
			conn.disconnect();
		}
	}

	/**
	 * Sends the name and value pairs; a null value is sent as "null".
	 */
	private HttpURLConnection post(String path, String... pairs) throws IOException {
		StringBuilder body = new StringBuilder();
		// The pairs alternate name, value. Only values are URL-encoded; names go in as they are.
		// For example, ("a", "x y", "b", "1") becomes a=x+y&b=1.
		for (int i = 0; i < pairs.length; i += 2) {
			if (i > 0) body.append('&');
			body.append(pairs[i]).append('=').append(URLEncoder.encode(String.valueOf(pairs[i + 1]), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + path).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// Writing and closing the body here means callers receive a connection whose request has
		// already been sent, and only read the response.
		OutputStream out = conn.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		return conn;
	}

}
