/*
 * Checks ApiUtils against a local HTTP server that sends each request's method, path, query,
 * X-Token and Content-Type headers and body back as one JSON object, so each assertion reads what
 * ApiUtils actually put on the wire. start opens the licence gate, builds the single ApiUtils that
 * every test shares and binds the server to the port of the configured BaseUrl; stop shuts the
 * server down even after a failure. Each send goes through the static
 * ApiUtils.requestspecification and comes after a setBaseURI call, so each scenario runs in the
 * order: set the base, add its parts, then send.
 */
package utils;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertSame;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.sun.net.httpserver.HttpServer;

import io.restassured.response.Response;
import utils.ApiUtils.methodType;

public class ApiUtilsTest {

	private HttpServer server;
	private ApiUtils api;

	/** A server on the port of api.properties' BaseUrl that answers with what it received. */
	@SuppressWarnings("unchecked")
	@BeforeClass
	public void start() throws Exception {
		// Set before ApiUtils is constructed; LicenseAndReportTest shows that constructing it with
		// the gate closed ends the JVM.
		LicenseVerifierGUI.LicenseValidation = true;
		api = new ApiUtils();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1",
				new URL(api.getDataFromProperties("BaseUrl")).getPort()), 0);
		server.createContext("/", exchange -> {
			JSONObject echo = new JSONObject();
			echo.put("method", exchange.getRequestMethod());
			echo.put("path", exchange.getRequestURI().getPath());
			echo.put("query", exchange.getRequestURI().getQuery());
			echo.put("token", exchange.getRequestHeaders().getFirst("X-Token"));
			echo.put("type", exchange.getRequestHeaders().getFirst("Content-Type"));
			// The body is echoed back as a JSON string value, so JSON bodies come back as text
			// that the tests parse again.
			echo.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] answer = echo.toJSONString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			// Giving the length up front sends a fixed Content-Length, and close then ends the
			// exchange.
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
	}

	@AfterClass(alwaysRun = true)
	public void stop() {
		// A delay of 0 stops at once, without waiting for open exchanges.
		server.stop(0);
	}

	/**
	 * Whatever the setters added to the shared specification goes out with this call.
	 */
	private Response send(methodType method, String url) {
		return api.getResponse(ApiUtils.requestspecification, method, url);
	}

	@Test
	public void buildsARequestWithParamsHeadersAndEachBody() throws Exception {
		api.setBaseURI(api.getDataFromProperties("BaseUrl"));
		api.setQueryParam(api.convertHashMap("q", "lamp"));
		api.setPathParam(api.convertHashMap("id", "42"));
		api.setHeader(api.convertHashMap("X-Token", "abc"));
		api.setBodyParam(api.convertHashMap("colour", "red"));
		// The {id} placeholder is filled from the path parameter, so the server sees /items/42.
		Response response = send(methodType.Post, "/items/{id}");
		assertEquals(response.jsonPath().getString("path"), "/items/42");
		assertEquals(response.jsonPath().getString("query"), "q=lamp");
		assertEquals(response.jsonPath().getString("token"), "abc");
		// Parsing the echoed body first makes key order and spacing irrelevant to the comparison.
		assertEquals(new JSONParser().parse(response.jsonPath().getString("body")), Map.of("colour", "red"));

		api.setBaseURI(api.getDataFromProperties("BaseUrl"));
		// The two arrays pair up by index, giving a=1 and b="2 3".
		api.setFormParam(api.convertHashMap(new String[] { "a", "b" }, new String[] { "1", "2 3" }));
		response = send(methodType.Post, "/form");
		assertEquals(response.jsonPath().getString("type"), "application/x-www-form-urlencoded; charset=ISO-8859-1");
		// The space in "2 3" has to arrive encoded as %20.
		assertEquals(response.jsonPath().getString("body"), "a=1&b=2%203");

		api.setBaseURI(api.getDataFromProperties("BaseUrl"));
		JSONObject file = api.getJsonFile("src/test/resources/body.json");
		api.setJSONBody(file);
		response = send(methodType.Put, "/json");
		// Round trip: the file's JSONObject sent by PUT must parse back equal to itself.
		assertEquals(new JSONParser().parse(response.jsonPath().getString("body")), file);
	}

	@Test
	public void sendsEachMethodType() {
		for (methodType method : methodType.values()) {
			api.setBaseURI(api.getDataFromProperties("BaseUrl"));
			Response response = send(method, "/m");
			assertEquals(response.statusCode(), 200);
			// The echoed verb must be the enum name in upper case, so Post gives POST.
			assertEquals(response.jsonPath().getString("method"), method.name().toUpperCase());
			// getResponse is also expected to keep its result in api.response.
			assertSame(api.response, response);
		}
	}

	@Test
	public void convertsArraysAndPairsToTheOneSharedMapAndReadsSettings() {
		// Three keys meet two values, so only index pairs are kept and "c" is dropped.
		Map<String, String> pairs = api.convertHashMap(new String[] { "a", "b", "c" }, new String[] { "1", "2" });
		assertEquals(pairs, Map.of("a", "1", "b", "2"));
		// convertHashMap returns the same map object each time, and the pair form leaves only k=v
		// in it.
		assertSame(api.convertHashMap("k", "v"), pairs);
		assertEquals(pairs, Map.of("k", "v"));
		assertEquals(api.getDataFromProperties("BaseUrl"), "http://127.0.0.1:8089");
	}

	@Test
	public void aMissingFileOrATopLevelArrayGivesNoJson() {
		// A missing file and a file whose top level is an array both give null, not an exception.
		assertNull(api.getJsonFile("src/test/resources/missing.json"));
		assertNull(api.getJsonFile("src/test/resources/array.json"));
	}
}
