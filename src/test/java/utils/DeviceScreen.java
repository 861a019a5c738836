package utils;

import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPathFactory;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.openqa.selenium.remote.RemoteWebDriver;

import stubs.DeviceServer;

/** What the device stand-in holds for a driver's session. */
final class DeviceScreen {

	static DeviceServer.Session of(RemoteWebDriver driver) {
		return DeviceServer.sessions.get(driver.getSessionId().toString());
	}

	/** An attribute of the element named by its name or by the part of its resource-id after ":id/". */
	static String attribute(RemoteWebDriver driver, String element, String attribute) throws Exception {
		return XPathFactory.newInstance().newXPath().evaluate("//*[@name='" + element
				+ "' or substring-after(@resource-id, ':id/')='" + element + "']/@" + attribute, of(driver).screen);
	}

	/** The points of the pointer moves of the last action sequence. */
	static List<List<Long>> moves(RemoteWebDriver driver) {
		List<List<Long>> moves = new ArrayList<>();
		for (Object action : (JSONArray) ((JSONObject) of(driver).lastActions.get(0)).get("actions")) {
			if (((JSONObject) action).get("type").equals("pointerMove")) {
				moves.add(List.of((Long) ((JSONObject) action).get("x"), (Long) ((JSONObject) action).get("y")));
			}
		}
		return moves;
	}
}
