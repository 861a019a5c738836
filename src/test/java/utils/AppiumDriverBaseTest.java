/*
 * Checks AppiumDriverBase against DeviceServer, a local device server whose per-session state
 * (screen XML, last action sequence, last key code, back count) the DeviceScreen helpers read.
 * start brings up the server, opens the licence gate and starts one Android session on
 * RealDevice1, which all tests share, so state such as click counts carries from one test to the
 * next. stop ends that session before the server. The other device families are tried in sessions
 * started and ended on threads of their own.
 */
package utils;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNotNull;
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
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.sun.net.httpserver.HttpServer;

import io.appium.java_client.android.nativekey.AndroidKey;
import stubs.DeviceServer;
import utils.AppiumDriverBase.AppiumElementType;

public class AppiumDriverBaseTest {

	private HttpServer server;
	private AppiumDriverBase android;
	private RemoteWebDriver driver;

	@BeforeClass
	public void start() throws Exception {
		server = DeviceServer.start();
		LicenseVerifierGUI.LicenseValidation = true;
		android = new AppiumDriverBase();
		android.Setup("RealDevice1");
		driver = android.getDriver();
	}

	@AfterClass(alwaysRun = true)
	public void stop() {
		android.tearDown();
		server.stop(0);
	}

	/** Setup on a thread of its own: the session's platform while it ran, and whether tearDown ended it. */
	private static String sessionOnOwnThread(String device) throws Exception {
		// Stays empty when Setup gives no driver, so an unknown device yields the empty string.
		List<String> seen = new ArrayList<>();
		Thread thread = new Thread(() -> {
			AppiumDriverBase base = new AppiumDriverBase();
			base.Setup(device);
			if (base.getDriver() != null) {
				String id = base.getDriver().getSessionId().toString();
				// The server's record of the session says whether it was opened as iOS.
				seen.add(DeviceServer.sessions.get(id).ios ? "iOS" : "Android");
				base.tearDown();
				// "ended" only when tearDown removed the session id from the server's map.
				seen.add(DeviceServer.sessions.containsKey(id) ? "open" : "ended");
			}
		});
		thread.start();
		// join guarantees that the thread's additions to seen are complete and visible before they
		// are joined into a string.
		thread.join();
		return String.join(" ", seen);
	}

	@Test
	public void a1StartsASessionForEachDeviceFamily() throws Exception {
		for (String device : new String[] { "EmulatorDevice1", "Pcloudy1", "Browserstack1", "BrowserStack2" }) {
			// Each family must start an Android session that tearDown ends.
			assertEquals(sessionOnOwnThread(device), "Android ended", device);
		}
		// The shared session must still exist after the extra sessions have ended.
		assertNotNull(DeviceScreen.of(driver));
	}

	@Test
	public void a2ActsOnElementsByEveryType() throws Exception {
		// One locator per AppiumElementType in enum order, since they are picked by ordinal.
		String[] locators = { "login", "android.widget.Button", "//*[@text='Log in']", "Log in", "Log in button",
				"com.example:id/login", "new UiSelector().className(\"android.widget.Button\").text(\"Log in\")" };
		for (AppiumElementType type : AppiumElementType.values()) {
			assertTrue(android.clickAnElement(locators[type.ordinal()], type), type.name());
			// Each successful click adds one to login's clicks attribute, so the nth type leaves
			// the count at n.
			assertEquals(attribute(driver, "login", "clicks"), String.valueOf(type.ordinal() + 1), type.name());
		}
		assertTrue(android.clickAnElementWithStaleException("Log in", AppiumElementType.Text));
		assertTrue(android.doubleClickAnElement("login", AppiumElementType.Id));
		// Seven type clicks, one stale-exception click and a double click worth two give 7 + 1 + 2
		// = 10.
		assertEquals(attribute(driver, "login", "clicks"), "10");
		assertTrue(android.clearTextField("name", AppiumElementType.Id));
		assertTrue(android.sendTextToAnElement("Name field", "abc", AppiumElementType.AccessibilityId));
		assertEquals(attribute(driver, "name", "text"), "abc");
		assertTrue(android.dragAndDropWithElements("source", "target", AppiumElementType.Id));
		// The last action sequence moves the pointer from the source point to the target point.
		assertEquals(moves(driver), List.of(List.of(40L, 1100L), List.of(600L, 1100L)));
	}

	@Test
	public void a3ReadsElements() {
		assertEquals(android.getTextFromElement("off", AppiumElementType.Id), "Disabled");
		assertEquals(android.getTextFromElementWithStaleException("//android.widget.CheckBox", AppiumElementType.Xpath),
				"Remember me");
		assertEquals(android.getAttributeFromElement("remember", AppiumElementType.Id, "checkable"), "true");
		// The hidden element exists but must report not displayed.
		assertFalse(android.isElementDisplayed("hidden", AppiumElementType.Id));
		assertFalse(android.isElementEnabled("off", AppiumElementType.Id));
		assertTrue(android.isElementEnabled("login", AppiumElementType.Id));
		assertFalse(android.IsElementSelected("remember", AppiumElementType.Id));
		android.clickAnElement("remember", AppiumElementType.Id);
		// Clicking remember flips its selected state from false to true.
		assertTrue(android.IsElementSelected("remember", AppiumElementType.Id));
		assertTrue(android.verifiedElementDisplayed("Remember me", AppiumElementType.Text));
	}

	@Test
	public void a4Waits() {
		assertTrue(android.waitForElement("login", AppiumElementType.Id));
		assertTrue(android.waitForClickElement("com.example:id/login", AppiumElementType.ResourceId));
		assertTrue(android.waitForElementWithoutException("Log in button", AppiumElementType.AccessibilityId));
		// A wait of zero minutes must still report success.
		assertTrue(android.threadWaitInMinutes(0));
	}

	@Test
	public void a5PressesKeysAndGoesBack() {
		// Keys pair by index with the presses below, so the two arrays must keep the same order.
		AndroidKey[] keys = { AndroidKey.DEL, AndroidKey.DPAD_DOWN, AndroidKey.MOVE_END, AndroidKey.ENTER,
				AndroidKey.ESCAPE, AndroidKey.DPAD_LEFT, AndroidKey.DPAD_RIGHT, AndroidKey.SPACE, AndroidKey.TAB,
				AndroidKey.DPAD_UP };
		BooleanSupplier[] presses = { android::pressBackSpace, android::pressDownArrowKey, android::pressEndKey,
				android::pressEnterKey, android::pressEscapeKey, android::pressLeftArrowKey,
				android::pressRightArrowKey, android::pressSpaceKey, android::pressTabKey, android::pressUpArrowKey };
		for (int i = 0; i < keys.length; i++) {
			assertTrue(presses[i].getAsBoolean(), keys[i].name());
			// Each press must leave its own key's code as the session's last key code.
			assertEquals(DeviceScreen.of(driver).lastKeyCode.intValue(), keys[i].getCode(), keys[i].name());
		}
		int backs = DeviceScreen.of(driver).backs;
		assertTrue(android.navigateToBack());
		// One navigateToBack must add exactly one back.
		assertEquals(DeviceScreen.of(driver).backs, backs + 1);
	}

	@Test
	public void a6Swipes() {
		android.swipe("LEFT");
		// On the 1080x2400 screen these points are 5% and 90% of the width at half the height: 54
		// and 972 at 1200.
		assertEquals(moves(driver), List.of(List.of(54L, 1200L), List.of(972L, 1200L)));
		android.swipe("RIGHT");
		assertEquals(moves(driver), List.of(List.of(972L, 1200L), List.of(54L, 1200L)));
		android.swipe("UP");
		// Vertical swipes run between 30% and 70% of the height, 720 and 1680, at half the width,
		// 540.
		assertEquals(moves(driver), List.of(List.of(540L, 720L), List.of(540L, 1680L)));
		android.swipe("DOWN");
		assertEquals(moves(driver), List.of(List.of(540L, 1680L), List.of(540L, 720L)));
		android.scrollLeftWithValue();
		// scrollLeftWithValue must follow the same path as swipe("LEFT").
		assertEquals(moves(driver), List.of(List.of(54L, 1200L), List.of(972L, 1200L)));
	}

	@Test
	public void a7TakesScreenshots() throws Exception {
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(android.getScreenShotBase64())));
		// The Base64 screenshot must decode to an image the size of the device screen.
		assertEquals(image.getWidth() + "x" + image.getHeight(), "1080x2400");
		// The nanoTime suffix makes the name unique, so exactly one matching file should exist.
		String name = "A7" + System.nanoTime();
		assertTrue(android.getScreenShotPath(name));
		assertEquals(new File(System.getProperty("user.dir"), "test-output/failedscreenshots")
				.list((dir, file) -> file.startsWith("screenshots" + name)).length, 1);
	}

	@Test
	public void a8ReadsSettings() {
		// The setting is read back exactly as stored.
		assertEquals(android.getDataFromProperties("AndroidUrl1"), "http://127.0.0.1:4723/");
	}

	@Test
	public void anUnknownDeviceNameGivesNoDriverAndAMissingElementFalseOrNull() throws Exception {
		// An unknown device name gives no driver, so nothing is recorded.
		assertEquals(sessionOnOwnThread("Nokia1"), "");
		// A missing element gives false or null rather than an exception.
		assertFalse(android.clickAnElement("missing", AppiumElementType.Id));
		assertNull(android.getTextFromElement("missing", AppiumElementType.AccessibilityId));
		assertFalse(android.verifiedElementDisplayed("missing", AppiumElementType.ClassName));
	}

	@Test
	public void aNonStringCapabilityStartsASession() {
		// Non-string capability values come back typed, 300 as a Long and true as a Boolean.
		assertEquals(driver.getCapabilities().getCapability("appium:newCommandTimeout"), 300L);
		assertEquals(driver.getCapabilities().getCapability("appium:noReset"), true);
	}
}
