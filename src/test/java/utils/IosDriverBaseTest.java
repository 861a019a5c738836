/*
 * Checks IosDriverBase against DeviceServer, whose per-session screen XML, last actions, last key
 * code and back count the DeviceScreen helpers read. start brings up the server, opens the licence
 * gate and starts one iOS session on IosRealDevice1, which the tests share, so click counts carry
 * over. stop ends that session before the server. Other device families run on named threads so
 * getSessionId can be checked against the thread name. Android-only locator types and key presses
 * are expected to fail with false, not throw.
 */
package utils;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;
import static utils.DeviceScreen.attribute;
import static utils.DeviceScreen.moves;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.sun.net.httpserver.HttpServer;

import stubs.DeviceServer;
import utils.IosDriverBase.IosElementType;

public class IosDriverBaseTest {

	private HttpServer server;
	private IosDriverBase ios;
	private RemoteWebDriver driver;

	@BeforeClass
	public void start() throws Exception {
		server = DeviceServer.start();
		LicenseVerifierGUI.LicenseValidation = true;
		ios = new IosDriverBase();
		ios.Setup("IosRealDevice1");
		driver = ios.getDriver();
	}

	@AfterClass(alwaysRun = true)
	public void stop() {
		ios.tearDown();
		server.stop(0);
	}

	/** Setup on a thread named "worker-" + device: platform, getSessionId and whether tearDown ended it. */
	private static String sessionOnOwnThread(String device) throws Exception {
		// Stays empty when Setup gives no driver, so an unknown device yields "".
		List<String> seen = new ArrayList<>();
		Thread thread = new Thread(() -> {
			IosDriverBase base = new IosDriverBase();
			base.Setup(device);
			if (base.getDriver() != null) {
				String id = base.getDriver().getSessionId().toString();
				seen.add(DeviceServer.sessions.get(id).ios ? "iOS" : "Android");
				// Expected to return the thread name without the "worker-" prefix, which is the
				// device name.
				seen.add(base.getSessionId("worker-"));
				base.tearDown();
				seen.add(DeviceServer.sessions.containsKey(id) ? "open" : "ended");
			}
		}, "worker-" + device);
		thread.start();
		thread.join();
		return String.join(" ", seen);
	}

	@Test
	public void i1StartsASessionForEachDeviceFamily() throws Exception {
		for (String device : new String[] { "IosEmulatorDevice1", "IosPcloudy1", "IosBrowserstack1", "IosBrowserStack1" }) {
			// For device d the expected line is "iOS d ended": platform, name from the thread,
			// session gone after tearDown.
			assertEquals(sessionOnOwnThread(device), "iOS " + device + " ended");
		}
	}

	@Test
	public void i2ActsOnElementsByEveryType() throws Exception {
		// Nine locators in IosElementType order, picked by ordinal.
		String[] locators = { "login", "XCUIElementTypeButton", "//XCUIElementTypeButton[@label='Log in']", "Log in",
				"login", "login", "new UiSelector().text(\"Log in\")", "**/XCUIElementTypeButton[`name == \"login\"`]",
				"name == 'login' AND label == \"Log in\"" };
		int clicks = 0;
		for (IosElementType type : IosElementType.values()) {
			// These three types are Android locators; on iOS the click must return false and leave
			// the count unchanged.
			boolean android = type == IosElementType.Text || type == IosElementType.ResourceId
					|| type == IosElementType.AndroidUiAutomator;
			assertEquals(ios.clickAnElement(locators[type.ordinal()], type), !android, type.name());
			// The expected count grows only for types whose click succeeds.
			clicks += android ? 0 : 1;
			assertEquals(attribute(driver, "login", "clicks"), String.valueOf(clicks), type.name());
		}
		assertTrue(ios.clickAnElementWithoutException("login", IosElementType.AccessibilityId));
		assertTrue(ios.javaScriptClickAnElement("**/XCUIElementTypeButton", IosElementType.IosClassChain));
		// The plain click and the JavaScript click each add one.
		assertEquals(attribute(driver, "login", "clicks"), String.valueOf(clicks + 2));
		assertTrue(ios.clearTextField("username", IosElementType.Id));
		assertTrue(ios.sendTextToAnElement("type == 'XCUIElementTypeTextField'", "bob", IosElementType.IosNsPredicateString));
		// After clear and send, the field's value is exactly "bob".
		assertEquals(attribute(driver, "username", "value"), "bob");
	}

	@Test
	public void i3Touches() throws Exception {
		String clicks = attribute(driver, "off", "clicks");
		// An absent clicks attribute reads as "", which counts as 0, so the test holds whatever
		// ran before it.
		int before = clicks.isEmpty() ? 0 : Integer.parseInt(clicks);
		assertTrue(ios.TapAnElement("off", IosElementType.Id));
		assertTrue(ios.doubleClickAnElement("off", IosElementType.Id));
		assertTrue(ios.longPressWithElement("off", IosElementType.Id));
		// One tap, two for the double click and one for the long press make four.
		assertEquals(attribute(driver, "off", "clicks"), String.valueOf(before + 4));
		// three taps, each inside the "off" button
		assertTrue(ios.threeTapWithElements(30, 405, 10));
		// Three taps start at (30, 405) and step 10 on both axes: (30, 405), (40, 415), (50, 425),
		// adding three clicks for seven in all.
		assertEquals(moves(driver), List.of(List.of(30L, 405L), List.of(40L, 415L), List.of(50L, 425L)));
		assertEquals(attribute(driver, "off", "clicks"), String.valueOf(before + 7));
		assertTrue(ios.dragAndDropWithElements("source", "target", IosElementType.AccessibilityId));
		// The drag goes from the source point to the target point.
		assertEquals(moves(driver), List.of(List.of(20L, 600L), List.of(200L, 600L)));
	}

	@Test
	public void i4ReadsElements() {
		assertEquals(ios.getTextFromElement("off", IosElementType.Id), "Disabled");
		assertEquals(ios.getAttributeFromElement("remember", IosElementType.Id, "label"), "Remember me");
		assertFalse(ios.isElementDisplayed("hidden", IosElementType.Id));
		assertFalse(ios.isElementEnabled("off", IosElementType.Id));
		assertFalse(ios.IsElementSelected("remember", IosElementType.Id));
		ios.clickAnElement("remember", IosElementType.Id);
		// Clicking remember flips its selected state to true.
		assertTrue(ios.IsElementSelected("remember", IosElementType.Id));
		assertTrue(ios.verifiedElementDisplayed("XCUIElementTypeSwitch", IosElementType.ClassName));
	}

	@Test
	public void i5Waits() {
		assertTrue(ios.waitForElement("**/XCUIElementTypeSwitch", IosElementType.IosClassChain));
		assertTrue(ios.waitForClickElement("name == 'login'", IosElementType.IosNsPredicateString));
		assertTrue(ios.threadWaitInMinutes(0));
	}

	@Test
	public void i6KeysReturnFalseAndBackGoesBack() {
		// All ten key presses return false on iOS; the || chain would make the assertion fail on
		// the first one that returned true.
		assertFalse(ios.pressBackSpace() || ios.pressDownArrowKey() || ios.pressEndKey() || ios.pressEnterKey()
				|| ios.pressEscapeKey() || ios.pressLeftArrowKey() || ios.pressRightArrowKey() || ios.pressSpaceKey()
				|| ios.pressTabKey() || ios.pressUpArrowKey());
		// No key code reaches the session.
		assertNull(DeviceScreen.of(driver).lastKeyCode);
		int backs = DeviceScreen.of(driver).backs;
		assertTrue(ios.navigateToBack());
		assertEquals(DeviceScreen.of(driver).backs, backs + 1);
	}

	@Test
	public void i7Swipes() {
		ios.swipe("DOWN");
		// On the 390x844 screen, 195 is half the width, and 590 and 253 are 70% and 30% of the
		// height truncated (590.8 and 253.2).
		assertEquals(moves(driver), List.of(List.of(195L, 590L), List.of(195L, 253L)));
		ios.swipe("UP");
		assertEquals(moves(driver), List.of(List.of(195L, 253L), List.of(195L, 590L)));
		ios.swipe("RIGHT");
		// 351 and 19 are 90% and 5% of 390 (19.5 truncated), at half the height, 422.
		assertEquals(moves(driver), List.of(List.of(351L, 422L), List.of(19L, 422L)));
		ios.scrollLeftWithValue();
		assertEquals(moves(driver), List.of(List.of(19L, 422L), List.of(351L, 422L)));
	}

	@Test
	public void i8TakesScreenshots() throws Exception {
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(ios.getScreenShotBase64())));
		// The screenshot decodes to the iOS screen size.
		assertEquals(image.getWidth() + "x" + image.getHeight(), "390x844");
		String name = "I8" + System.nanoTime();
		assertTrue(ios.getScreenShotPath(name));
		// This directory name differs in case from the Android test's failedscreenshots.
		assertEquals(new File(System.getProperty("user.dir"), "test-output/failedscreenShots")
				.list((dir, file) -> file.startsWith("screenshots" + name)).length, 1);
	}

	@Test
	public void anUnknownDeviceNameGivesNoDriverAndAMissingElementFalseOrNull() throws Exception {
		// An unknown device gives no driver, so nothing is recorded.
		assertEquals(sessionOnOwnThread("Nokia1"), "");
		assertFalse(ios.clickAnElement("missing", IosElementType.Id));
		assertNull(ios.getTextFromElement("missing", IosElementType.IosClassChain));
		// Missing elements give false or null, not exceptions.
		assertFalse(ios.TapAnElement("missing", IosElementType.Xpath));
	}

	@Test
	public void aNonStringCapabilityStartsASession() {
		// A numeric capability comes back as a Long.
		assertEquals(driver.getCapabilities().getCapability("appium:newCommandTimeout"), 300L);
	}
}
