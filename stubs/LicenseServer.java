/*
 * Stand-in for the licence server, which can't be had here. It listens on the loopback port that
 * LicenseServerUrl in config.properties names and refuses every key.
 */
package stubs;

import java.io.File;
import java.io.FileReader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import com.sun.net.httpserver.HttpServer;

public class LicenseServer {

	public static HttpServer start() throws Exception {
		Properties properties = new Properties();
		properties.load(new FileReader(System.getProperty("user.dir") + File.separator + "config.properties"));
		URL url = new URL(properties.getProperty("LicenseServerUrl"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
		server.createContext(url.getPath(), exchange -> {
			exchange.getRequestBody().readAllBytes();
			byte[] answer = "REFUSED".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(403, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Licence server stand-in listening; it refuses every key");
	}
}
