/*
 * Stand-in for an Appium server with its phone, which can't be had here (the device clouds
 * Pcloudy and BrowserStack are not rebuilt either). It answers the W3C WebDriver commands that
 * AppiumDriverBase and IosDriverBase send, from a screen model: the session's "appium:app" file is
 * an XML page source (Android nodes: class as tag, resource-id, text, content-desc, checkable,
 * checked, enabled, displayed, selected, bounds; iOS nodes: XCUIElementType… as tag, name, label,
 * value, enabled, visible, x, y, width, height). Typing, clearing and clicking change the model;
 * a tap (press and release at one point) clicks the deepest element under it; every click counts
 * in the element's "clicks" attribute and toggles "checked" on a checkable element.
 */
package stubs;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class DeviceServer {

	static final String ELEMENT = "element-6066-11e4-a52e-4f735466cecf";

	/** A W3C error: its HTTP status and error code. */
	static class Failure extends Exception {
		final int status;
		final String error;

		Failure(int status, String error, String message) {
			super(message);
			this.status = status;
			this.error = error;
		}
	}

	/** One session: its screen, the element ids handed out, and what it was last sent. */
	public static class Session {
		public final Document screen;
		public final boolean ios;
		final Map<String, Element> elements = new ConcurrentHashMap<>();
		final Map<Element, String> ids = new IdentityHashMap<>();
		public volatile Long lastKeyCode;
		public volatile JSONArray lastActions;
		public volatile int backs;

		Session(Document screen, boolean ios) {
			this.screen = screen;
			this.ios = ios;
		}

		synchronized String id(Element element) {
			return ids.computeIfAbsent(element, e -> {
				String id = UUID.randomUUID().toString();
				elements.put(id, e);
				return id;
			});
		}
	}

	public static final Map<String, Session> sessions = new ConcurrentHashMap<>();

	/** Starts on the loopback port of AndroidUrl1 in config.properties. */
	public static HttpServer start() throws Exception {
		Properties properties = new Properties();
		properties.load(new FileReader(System.getProperty("user.dir") + File.separator + "config.properties"));
		HttpServer server = HttpServer.create(
				new InetSocketAddress("127.0.0.1", new URL(properties.getProperty("AndroidUrl1")).getPort()), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", DeviceServer::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Device stand-in listening");
	}

	static void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		Object value;
		try {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Object json = body.isBlank() ? null : JSONValue.parse(body);
			value = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath().split("/"),
					json instanceof JSONObject ? (JSONObject) json : new JSONObject());
		} catch (Failure f) {
			status = f.status;
			value = error(f.error, f.getMessage());
		} catch (Exception e) {
			status = 500;
			value = error("unknown error", String.valueOf(e));
		}
		JSONObject answer = new JSONObject();
		answer.put("value", value);
		byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	static JSONObject error(String error, String message) {
		JSONObject value = new JSONObject();
		value.put("error", error);
		value.put("message", message);
		value.put("stacktrace", "");
		return value;
	}

	/** path: "", "session", session id, command… */
	static Object route(String method, String[] path, JSONObject body) throws Exception {
		if (path.length == 2 && path[1].equals("session") && method.equals("POST")) {
			return newSession(body);
		}
		if (path.length < 3 || !path[1].equals("session")) {
			throw new Failure(404, "unknown command", method + " " + String.join("/", path));
		}
		Session session = sessions.get(path[2]);
		if (session == null) {
			throw new Failure(404, "invalid session id", path[2]);
		}
		String command = String.join("/", Arrays.copyOfRange(path, 3, path.length));
		synchronized (session) {
			if (path.length > 5 && path[3].equals("element")) {
				return elementCommand(session, method, element(session, path[4]), path, body);
			}
			switch (method + " " + command) {
			case "DELETE ":
				sessions.remove(path[2]);
				return null;
			// Timeouts are accepted and ignored, so a find that misses fails at once, unlike
			// Appium, which keeps looking until the implicit wait ends.
			case "POST timeouts":
				return null;
			// Only counts the call in backs; the screen model does not change, unlike a device
			// where back leaves the screen.
			case "POST back":
				session.backs++;
				return null;
			case "GET window/rect":
				return rect(root(session));
			// A blank black PNG the size of the root's box, not a picture of the model's contents.
			case "GET screenshot":
				return screenshot(root(session));
			case "POST element":
				return reference(session, find(session, (String) body.get("using"), (String) body.get("value")));
			case "POST execute/sync":
				return execute(session, body);
			case "POST actions":
				perform(session, (JSONArray) body.get("actions"));
				return null;
			default:
				throw new Failure(404, "unknown command", method + " " + String.join("/", path));
			}
		}
	}

	/**
	 * Reads capabilities only from alwaysMatch; entries sent under firstMatch are ignored, unlike
	 * the W3C rule that merges them in.
	 */
	static Object newSession(JSONObject body) throws Failure {
		JSONObject capabilities = (JSONObject) ((JSONObject) body.getOrDefault("capabilities", new JSONObject()))
				.getOrDefault("alwaysMatch", new JSONObject());
		String platform = String.valueOf(capabilities.get("platformName"));
		Document screen;
		try {
			File app = new File(String.valueOf(capabilities.get("appium:app")));
			if (!app.isAbsolute()) {
				app = new File(System.getProperty("user.dir"), app.getPath());
			}
			screen = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(app);
		} catch (Exception e) {
			throw new Failure(500, "session not created", "cannot read the app " + capabilities.get("appium:app"));
		}
		String id = UUID.randomUUID().toString();
		sessions.put(id, new Session(screen, platform.equalsIgnoreCase("iOS")));
		JSONObject value = new JSONObject();
		value.put("sessionId", id);
		value.put("capabilities", capabilities);
		return value;
	}

	static Element root(Session session) {
		return session.screen.getDocumentElement();
	}

	static Element element(Session session, String id) throws Failure {
		Element element = session.elements.get(id);
		if (element == null) {
			throw new Failure(404, "stale element reference", id);
		}
		return element;
	}

	static JSONObject reference(Session session, Element element) {
		JSONObject reference = new JSONObject();
		reference.put(ELEMENT, session.id(element));
		return reference;
	}

	static List<Element> all(Session session) {
		NodeList nodes = session.screen.getElementsByTagName("*");
		List<Element> all = new ArrayList<>();
		for (int i = 0; i < nodes.getLength(); i++) {
			all.add((Element) nodes.item(i));
		}
		return all;
	}

	static final Pattern CALL = Pattern.compile("\\.(\\w+)\\(\"((?:[^\"\\\\]|\\\\.)*)\"\\)");
	static final Pattern CONDITION = Pattern.compile("\\s*(\\w+)\\s*==\\s*([\"'])(.*?)\\2\\s*");
	static final Pattern CHAIN = Pattern.compile("(?:\\*\\*/)?(\\w+)(?:\\[`(.*)`\\])?");

	/**
	 * Searches the model as it is at the call and gives the first match in document order, with no
	 * waiting.
	 */
	static Element find(Session session, String using, String value) throws Exception {
		if (using.equals("xpath")) {
			NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(value, session.screen,
					XPathConstants.NODESET);
			for (int i = 0; i < nodes.getLength(); i++) {
				if (nodes.item(i) instanceof Element) {
					return (Element) nodes.item(i);
				}
			}
			throw new Failure(404, "no such element", using + " " + value);
		}
		if (using.startsWith(session.ios ? "-android" : "-ios")) {
			throw new Failure(400, "invalid selector", "no " + using + " locators on this platform");
		}
		Map<String, String> wanted = new LinkedHashMap<>();
		String tag = null;
		switch (using) {
		case "id":
		case "accessibility id":
			break;
		case "class name":
			tag = value;
			break;
		// Only text, resourceId, description and className are understood, each as an exact match;
		// any other UiSelector method is refused, unlike UiAutomator.
		case "-android uiautomator":
			Matcher call = CALL.matcher(value);
			while (call.find()) {
				String name = call.group(1), argument = call.group(2).replace("\\\"", "\"");
				switch (name) {
				case "text":
					wanted.put("text", argument);
					break;
				case "resourceId":
					wanted.put("resource-id", argument);
					break;
				case "description":
					wanted.put("content-desc", argument);
					break;
				case "className":
					tag = argument;
					break;
				default:
					throw new Failure(400, "invalid selector", "UiSelector." + name + " is not known here");
				}
			}
			if (wanted.isEmpty() && tag == null) {
				throw new Failure(400, "invalid selector", value);
			}
			break;
		case "-ios class chain":
			Matcher chain = CHAIN.matcher(value.trim());
			if (!chain.matches()) {
				throw new Failure(400, "invalid selector", value);
			}
			tag = chain.group(1).equals("*") ? null : chain.group(1);
			if (chain.group(2) != null) {
				condition(chain.group(2), wanted, value);
			}
			break;
		case "-ios predicate string":
			for (String part : value.split("(?i)\\s+AND\\s+")) {
				condition(part, wanted, value);
			}
			break;
		default:
			throw new Failure(400, "invalid selector", "locator strategy " + using + " is not known here");
		}
		for (Element element : all(session)) {
			if (tag != null && !element.getTagName().equals(tag)) {
				continue;
			}
			if (using.equals("id") && !(element.getAttribute("resource-id").equals(value)
					|| element.getAttribute("resource-id").endsWith(":id/" + value) || element.getAttribute("name").equals(value))) {
				continue;
			}
			if (using.equals("accessibility id")
					&& !(element.getAttribute("content-desc").equals(value) || element.getAttribute("name").equals(value))) {
				continue;
			}
			boolean matches = true;
			for (Map.Entry<String, String> entry : wanted.entrySet()) {
				String actual = entry.getKey().equals("type") ? element.getTagName() // iOS: the element type
						: element.hasAttribute(entry.getKey()) ? element.getAttribute(entry.getKey()) : null;
				matches &= entry.getValue().equals(actual);
			}
			if (matches) {
				return element;
			}
		}
		throw new Failure(404, "no such element", using + " " + value);
	}

	static void condition(String text, Map<String, String> wanted, String selector) throws Failure {
		Matcher condition = CONDITION.matcher(text);
		if (!condition.matches()) {
			throw new Failure(400, "invalid selector", selector);
		}
		wanted.put(condition.group(1), condition.group(3));
	}

	/** The attribute that typing fills: value on iOS, text on Android. */
	static String textAttribute(Session session) {
		return session.ios ? "value" : "text";
	}

	static Object elementCommand(Session session, String method, Element element, String[] path, JSONObject body)
			throws Failure {
		switch (method + " " + path[5]) {
		case "POST click":
			click(element);
			return null;
		case "POST clear":
			element.setAttribute(textAttribute(session), "");
			return null;
		case "POST value":
			if (!(body.get("text") instanceof String)) {
				throw new Failure(400, "invalid argument", "value needs a text");
			}
			element.setAttribute(textAttribute(session), element.getAttribute(textAttribute(session)) + body.get("text"));
			return null;
		case "GET text":
			for (String name : new String[] { "text", "value", "label" }) {
				if (element.hasAttribute(name)) {
					return element.getAttribute(name);
				}
			}
			return "";
		case "GET attribute":
			return element.hasAttribute(path[6]) ? element.getAttribute(path[6]) : null;
		case "GET displayed":
			return !element.getAttribute("displayed").equals("false") && !element.getAttribute("visible").equals("false");
		case "GET enabled":
			return !element.getAttribute("enabled").equals("false");
		case "GET selected":
			return element.getAttribute("selected").equals("true") || element.getAttribute("checked").equals("true");
		case "GET rect":
			return rect(element);
		default:
			throw new Failure(404, "unknown command", method + " " + String.join("/", path));
		}
	}

	/**
	 * A click only raises the clicks count and toggles checked; no other attribute or element
	 * changes.
	 */
	static void click(Element element) {
		element.setAttribute("clicks", String.valueOf(element.getAttribute("clicks").isEmpty() ? 1
				: Integer.parseInt(element.getAttribute("clicks")) + 1));
		if (element.getAttribute("checkable").equals("true")) {
			element.setAttribute("checked", String.valueOf(!element.getAttribute("checked").equals("true")));
		}
	}

	static final Pattern BOUNDS = Pattern.compile("\\[(-?\\d+),(-?\\d+)\\]\\[(-?\\d+),(-?\\d+)\\]");

	/** x, y, width, height: from bounds on Android, from the attributes of those names on iOS. */
	static long[] box(Element element) {
		Matcher bounds = BOUNDS.matcher(element.getAttribute("bounds"));
		if (bounds.matches()) {
			long x = Long.parseLong(bounds.group(1)), y = Long.parseLong(bounds.group(2));
			return new long[] { x, y, Long.parseLong(bounds.group(3)) - x, Long.parseLong(bounds.group(4)) - y };
		}
		long[] box = new long[4];
		String[] names = { "x", "y", "width", "height" };
		for (int i = 0; i < 4; i++) {
			box[i] = element.hasAttribute(names[i]) ? Long.parseLong(element.getAttribute(names[i])) : 0;
		}
		return box;
	}

	static JSONObject rect(Element element) {
		long[] box = box(element);
		JSONObject rect = new JSONObject();
		rect.put("x", box[0]);
		rect.put("y", box[1]);
		rect.put("width", box[2]);
		rect.put("height", box[3]);
		return rect;
	}

	static String screenshot(Element root) throws IOException {
		long[] box = box(root);
		BufferedImage image = new BufferedImage((int) Math.max(1, box[2]), (int) Math.max(1, box[3]),
				BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return Base64.getEncoder().encodeToString(png.toByteArray());
	}

	/**
	 * Runs only mobile: pressKey and a JavaScript click; any other script fails with unsupported
	 * operation, unlike Appium, which carries out many other mobile: commands.
	 */
	static Object execute(Session session, JSONObject body) throws Failure {
		String script = String.valueOf(body.get("script")).trim();
		JSONArray args = (JSONArray) body.getOrDefault("args", new JSONArray());
		if (script.equals("mobile: pressKey") && !args.isEmpty() && args.get(0) instanceof JSONObject
				&& ((JSONObject) args.get(0)).get("keycode") instanceof Long) {
			session.lastKeyCode = (Long) ((JSONObject) args.get(0)).get("keycode");
			return null;
		}
		if (script.equals("arguments[0].click();") && !args.isEmpty() && args.get(0) instanceof JSONObject) {
			click(element(session, String.valueOf(((JSONObject) args.get(0)).get(ELEMENT))));
			return null;
		}
		throw new Failure(500, "unsupported operation", "script " + script);
	}

	/** Pointer sequences: a press and release at one point, with no move between, taps there. */
	static void perform(Session session, JSONArray sources) throws Failure {
		if (sources == null) {
			throw new Failure(400, "invalid argument", "no actions");
		}
		// Only pointer sources are read and only a tap changes the model; swipes, long presses and
		// key sources are just stored in lastActions.
		for (Object source : sources) {
			JSONObject input = (JSONObject) source;
			if (!"pointer".equals(input.get("type"))) {
				continue;
			}
			long x = 0, y = 0, downX = 0, downY = 0;
			boolean down = false, moved = false;
			for (Object item : (JSONArray) input.get("actions")) {
				JSONObject action = (JSONObject) item;
				switch (String.valueOf(action.get("type"))) {
				case "pointerMove":
					long toX = ((Number) action.getOrDefault("x", 0L)).longValue();
					long toY = ((Number) action.getOrDefault("y", 0L)).longValue();
					Object origin = action.getOrDefault("origin", "viewport");
					if (origin.equals("pointer")) {
						toX += x;
						toY += y;
					} else if (origin instanceof JSONObject) {
						long[] box = box(element(session, String.valueOf(((JSONObject) origin).get(ELEMENT))));
						toX += box[0] + box[2] / 2;
						toY += box[1] + box[3] / 2;
					}
					moved |= down && (toX != x || toY != y);
					x = toX;
					y = toY;
					break;
				case "pointerDown":
					down = true;
					moved = false;
					downX = x;
					downY = y;
					break;
				case "pointerUp":
					if (down && !moved) {
						Element target = deepestAt(session, downX, downY);
						if (target != null) {
							click(target);
						}
					}
					down = false;
					break;
				default:
					break;
				}
			}
		}
		session.lastActions = sources;
	}

	static Element deepestAt(Session session, long x, long y) {
		Element deepest = null;
		int deepestDepth = -1;
		for (Element element : all(session)) {
			long[] box = box(element);
			if (x >= box[0] && y >= box[1] && x < box[0] + box[2] && y < box[1] + box[3]) {
				int depth = 0;
				for (Node node = element; node.getParentNode() != null; node = node.getParentNode()) {
					depth++;
				}
				// With >= an element later in document order wins a tie in depth.
				if (depth >= deepestDepth) {
					deepest = element;
					deepestDepth = depth;
				}
			}
		}
		return deepest;
	}
}
