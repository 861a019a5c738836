/*
 * Tests WebDriverBase against static pages served from the classpath folder /web by an in-process
 * HTTP server on a loopback port that the OS picks. start() runs once for the class: it starts the
 * server, records its base URL and builds one headless WebDriverBase that every test method
 * shares, and stop() ends that browser and the server. Most tests load index.html through home()
 * and read results from the text of the element with id out, which the page updates. Because the
 * browser is shared, a test that leaves a frame, extra tab or alert behind changes what the next
 * test sees.
 */
package utils;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNotEquals;
import static org.testng.Assert.assertNotNull;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.testng.Reporter;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.sun.net.httpserver.HttpServer;

import utils.WebDriverBase.ElementType;

public class WebDriverBaseTest {

	/**
	 * Loopback server for the test pages, stopped in stop().
	 */
	private HttpServer server;
	/**
	 * Root URL of the server, ending in a slash so page names can be appended.
	 */
	private String base;
	/**
	 * The one browser wrapper shared by every test method.
	 */
	private WebDriverBase web;

	/** Serves the pages of src/test/resources/web on loopback, where the browser's user can read them. */
	@BeforeClass
	public void start() throws Exception {
		// Port 0 lets the OS choose a free port; the real port is read back below to build base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The request path is looked up under /web on the classpath, so GET /index.html reads
			// /web/index.html; a missing resource gives a null stream.
			try (InputStream page = getClass().getResourceAsStream("/web" + exchange.getRequestURI().getPath())) {
				byte[] body = page == null ? new byte[0] : page.readAllBytes();
				// A missing page answers 404. A length of -1 tells HttpServer there is no body,
				// while 0 would mean a chunked body, so an empty page also goes out with -1.
				exchange.sendResponseHeaders(page == null ? 404 : 200, body.length == 0 ? -1 : body.length);
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		LicenseVerifierGUI.LicenseValidation = true;
		web = new WebDriverBase();
		web.Setup("HEADLESS");
	}

	@AfterClass(alwaysRun = true)
	public void stop() {
		web.tearDown();
		server.stop(0);
	}

	private void home() {
		web.enterURL(base + "index.html");
	}

	private String out() {
		return web.getTextFromElement("out", ElementType.Id);
	}

	private Object js(String script) {
		// Assumes the driver implements JavascriptExecutor; script numbers come back as Long or
		// Double, hence the Number casts where the result is read.
		return ((JavascriptExecutor) web.getDriver()).executeScript(script);
	}

	@Test
	public void w1StartsABrowserForTheCallingThreadAndEndsIt() throws Exception {
		// AtomicReference carries the other thread's driver and title out of the lambda; join()
		// below makes both visible here.
		AtomicReference<WebDriver> other = new AtomicReference<>();
		AtomicReference<String> title = new AtomicReference<>();
		Thread thread = new Thread(() -> {
			WebDriverBase second = new WebDriverBase();
			second.Setup("HEADLESS");
			other.set(second.getDriver());
			second.enterURL(base + "other.html");
			title.set(second.getDriver().getTitle());
			second.tearDown();
		});
		thread.start();
		thread.join();
		assertEquals(title.get(), "Other");
		// The second thread's WebDriverBase must hold its own driver, and after its tearDown that
		// driver's session id is null while the shared one keeps a session.
		assertNotEquals(other.get(), web.getDriver());
		assertNull(((RemoteWebDriver) other.get()).getSessionId());
		assertNotNull(((RemoteWebDriver) web.getDriver()).getSessionId());
	}

	@Test
	public void w2ReadsBothSettingsFiles() {
		assertEquals(web.getDataFromProperties("LicenseServerUrl"), "http://127.0.0.1:8765/license");
		assertEquals(web.getDataFromProperties("BaseUrl"), "http://127.0.0.1:8089");
	}

	@Test
	public void w3ActsOnElementsByEveryType() {
		home();
		// Indexed by ElementType ordinal, so the array must follow the enum's declaration order
		// and cover every constant. Each click raises the page's counter by one, so the n-th type
		// leaves "clicks n"; with 8 types the JavaScript click makes 9 and
		// clickAnElementWithoutException makes 10.
		String[] locators = { "go", "#go", "go", "go", "Go there now", "//a[@id='go']", "Go there now", "there" };
		for (ElementType type : ElementType.values()) {
			assertTrue(web.clickAnElement(locators[type.ordinal()], type), type.name());
			assertEquals(out(), "clicks " + (type.ordinal() + 1), type.name());
		}
		assertTrue(web.javaScriptClickAnElement("go", ElementType.Id));
		assertTrue(web.clickAnElementWithoutException("there", ElementType.PartialLinkText));
		assertEquals(out(), "clicks 10");
		assertTrue(web.doubleClickAnElement("Go there now", ElementType.LinkText));
		assertEquals(out(), "double");
		assertTrue(web.clearTextField("name", ElementType.Id));
		assertTrue(web.sendTextToAnElement("name", "abc", ElementType.Name));
		assertEquals(web.getAttributeFromElement("name", ElementType.Id, "value"), "abc");
		// The CSS class name points at the same field as id name, so clearing it empties the value
		// typed above.
		assertTrue(web.clearText(".name", ElementType.CssSelector));
		assertEquals(web.getAttributeFromElement("name", ElementType.Id, "value"), "");
	}

	@Test
	public void w4ReadsElements() {
		home();
		// "none" shows nothing was clicked since the page loaded.
		assertEquals(out(), "none");
		assertEquals(web.getAttributeFromElement("there", ElementType.PartialLinkText, "id"), "go");
		assertTrue(web.isElementDisplayed("//p[@id='bottom']", ElementType.Xpath));
		assertFalse(web.isElementEnabled("dis", ElementType.Id));
		assertTrue(web.IsElementSelected("chk", ElementType.Id));
		assertTrue(web.verifyIsElementDisplayed("hover me", ElementType.Text));
		assertFalse(web.isElementNotDisplayed("hover", ElementType.Id));
		assertTrue(web.isElementNotDisplayed("missing", ElementType.Id));
	}

	@Test
	public void w5WaitsForElements() {
		home();
		assertTrue(web.waitForElement("late", ElementType.Id));
		// Reloading restores the page's first state, so the timed wait also has to see late
		// appear.
		home();
		assertTrue(web.waitForElementUntilGivenTime("late", ElementType.Id, 5));
		assertTrue(web.waitForClickElement("Go there now", ElementType.LinkText));
	}

	@Test
	public void w6DragsDropsAndHovers() {
		home();
		assertTrue(web.dragAndDropWithElements("drag", "drop", ElementType.Id));
		assertTrue(out().startsWith("dropped on drop"), out());
		// The offset drag is checked through the page's "by x,y" text, here 30 and 20.
		assertTrue(web.dragAndDropWithOffsets("drag", 30, 20, ElementType.Id));
		assertTrue(out().endsWith("by 30,20"), out());
		assertTrue(web.moveToElement("hover", ElementType.Id));
		assertEquals(out(), "hovered");
	}

	@Test
	public void w7SelectsFromADropDown() {
		home();
		// Index 2 picks the third option, whose value is c.
		assertTrue(web.selectDropDownByIndex("sel", 2, ElementType.Id));
		assertEquals(web.getAttributeFromElement("sel", ElementType.Id, "value"), "c");
		assertTrue(web.selectDropDownByText("#sel", "Beta", ElementType.CssSelector));
		assertEquals(web.getAttributeFromElement("sel", ElementType.Id, "value"), "b");
		assertTrue(web.selectDropDownByValue("//select", "a", ElementType.Xpath));
		assertEquals(web.getAttributeFromElement("sel", ElementType.Id, "value"), "a");
	}

	@Test
	public void w8HandlesAlerts() {
		home();
		web.clickAnElement("al", ElementType.Id);
		assertTrue(web.switchToAlertAccept());
		// The alert was already accepted, so no alert is open and dismiss reports false.
		assertFalse(web.switchToAlertDismiss());
		web.clickAnElement("cf", ElementType.Id);
		assertTrue(web.switchToAlertDismiss());
		// The page writes the confirm result, and a dismissed confirm gives "false".
		assertEquals(out(), "false");
		web.clickAnElement("pr", ElementType.Id);
		assertTrue(web.switchToAlertAndSendText("Bob"));
		// Text sent to the prompt counts only once it is accepted; the page then shows it in out.
		assertTrue(web.switchToAlertAccept());
		assertEquals(out(), "Bob");
	}

	@Test
	public void w9SwitchesFrames() {
		home();
		assertTrue(web.switchToFrame(0));
		assertEquals(web.getTextFromElement("inner", ElementType.Id), "In frame");
		assertTrue(web.switchToDefaultContent());
		assertEquals(out(), "none");
		assertTrue(web.switchToFrame("frm", ElementType.Name));
		assertEquals(web.getTextFromElement("inner", ElementType.Id), "In frame");
		// Back to the top document so later tests do not start inside the frame.
		web.switchToDefaultContent();
	}

	@Test
	public void w10SwitchesTabsAndWindows() {
		home();
		assertTrue(web.openNewTabWithUrl(base + "other.html"));
		assertEquals(web.getDriver().getWindowHandles().size(), 2);
		assertEquals(web.getDriver().getTitle(), "Other");
		String other = web.getExistingWindowHandle();
		assertTrue(web.openNewTabWithUrl(base + "frame.html"));
		assertEquals(web.getDriver().getWindowHandles().size(), 3);
		assertEquals(web.getDriver().getCurrentUrl(), base + "frame.html");
		// Tabs are now Home, Other and frame.html at indexes 0, 1 and 2.
		assertTrue(web.switchToTabByIndex(1));
		assertEquals(web.getDriver().getTitle(), "Other");
		assertTrue(web.switchToTabByIndex(2));
		assertTrue(web.closeExistingTab());
		// After closing the frame.html tab the driver still points at the closed window, so a
		// switch must come before reading the title.
		assertTrue(web.switchToMainTab());
		assertEquals(web.getDriver().getTitle(), "Home");
		// Other is the only window besides Home, so the child window switch lands there.
		assertTrue(web.switchToChildWindow());
		assertEquals(web.getDriver().getTitle(), "Other");
		assertTrue(web.switchToTabByIndex(0));
		assertEquals(web.getDriver().getTitle(), "Home");
		assertTrue(web.switchToWindowByHandle(other));
		assertTrue(web.closeExistingTab());
		assertEquals(web.getDriver().getWindowHandles().size(), 1);
		// Only Home is left, so index 1 is out of range and gives false; the test ends on Home
		// with one tab for the next test.
		assertFalse(web.switchToTabByIndex(1));
		assertTrue(web.switchToMainTab());
		assertEquals(web.getDriver().getTitle(), "Home");
	}

	@Test
	public void w11Navigates() {
		home();
		assertTrue(web.navigateToUrl(base + "other.html"));
		assertEquals(web.getDriver().getTitle(), "Other");
		assertTrue(web.navigateToBack());
		assertEquals(web.getDriver().getTitle(), "Home");
		web.clickAnElement("go", ElementType.Id);
		// Refresh reloads the page, so the click just made is undone and out reads "none" again.
		assertTrue(web.navigateToRefresh());
		assertEquals(out(), "none");
	}

	@Test
	public void w12PressesKeys() {
		home();
		// Clicking keys gives it focus, so the key presses below go to it and it logs them.
		web.clickAnElement("keys", ElementType.Id);
		// The && chain stops at the first press that gives false; the log below then shows which
		// keys arrived.
		assertTrue(web.pressBackSpace() && web.pressDownArrowKey() && web.pressEndKey() && web.pressEnterKey()
				&& web.pressEscapeKey() && web.pressLeftArrowKey() && web.pressRightArrowKey() && web.pressSpaceKey()
				&& web.pressUpArrowKey() && web.pressTabKey());
		assertEquals(web.getTextFromElement("keylog", ElementType.Id),
				"Backspace ArrowDown End Enter Escape ArrowLeft ArrowRight Space ArrowUp Tab");
	}

	@Test
	public void w13Scrolls() {
		home();
		assertTrue(web.scrollDown(500));
		// scrollDown moves by 500 from the top and scrollUp back by 200, so scrollY reads 300; the
		// page must be taller than the window plus 500.
		assertEquals(((Number) js("return window.scrollY")).intValue(), 500);
		assertTrue(web.scrollUp(200));
		assertEquals(((Number) js("return window.scrollY")).intValue(), 300);
		assertTrue(web.scrollToAnElement("bottom", ElementType.Id));
		assertEquals(js("var r = document.getElementById('bottom').getBoundingClientRect(); return r.bottom <= innerHeight && r.top >= 0"), true);
		// Back at the top so scrollBottom has to move the page.
		js("window.scrollTo(0, 0)");
		assertTrue(web.scrollBottom());
		// Chromium scrolls smoothly to the end
		new WebDriverWait(web.getDriver(), Duration.ofSeconds(5)).until(driver -> js(
				"return Math.ceil(window.scrollY + innerHeight) >= document.documentElement.scrollHeight").equals(true));
	}

	@Test
	public void w14TakesScreenshots() throws Exception {
		home();
		// Checks that the result is PNG data encoded in Base64.
		assertTrue(web.getScreenShotBase64().startsWith("iVBORw0KGgo"));
		// nanoTime makes the name unique, so exactly one file in the folder should match the
		// filter.
		String name = "W14" + System.nanoTime();
		assertTrue(web.getScreenShotPath(name));
		// listFiles returns null if the folder does not exist, which fails here with an exception
		// rather than an assertion.
		File[] files = new File(System.getProperty("user.dir"), "test-output/failedscreenshots")
				.listFiles((dir, file) -> file.startsWith("screenshots" + name) && file.endsWith(".png"));
		assertEquals(files.length, 1);
		// The first four bytes of every PNG file are 0x89 followed by PNG.
		assertEquals(Arrays.copyOf(Files.readAllBytes(files[0].toPath()), 4), new byte[] { (byte) 0x89, 'P', 'N', 'G' });
	}

	@Test
	public void w15ClicksRelativeElements() {
		home();
		assertTrue(web.clickAnElementAbove("cell", ElementType.ClassName, "center", ElementType.Id, "above"));
		assertEquals(out(), "above");
		assertTrue(web.clickAnElementBelow("button.cell", ElementType.CssSelector, "#center", ElementType.CssSelector, "below"));
		assertEquals(out(), "below");
		assertTrue(web.clickAnElementLeftOf("cell", ElementType.ClassName, "//button[@id='center']", ElementType.Xpath, "left"));
		assertEquals(out(), "left");
		assertTrue(web.clickAnElementRightOf("cell", ElementType.ClassName, "center", ElementType.Id, "right"));
		assertEquals(out(), "right");
		// Near the center button, the element with id above is found, so out reads above.
		assertTrue(web.clickAnElementNear("above", ElementType.Id, "center", ElementType.Id, "near"));
		assertEquals(out(), "above");
	}

	@Test
	public void aMissingElementGivesFalseOrNullAndALogLine() {
		home();
		assertFalse(web.clickAnElement("missing", ElementType.Id));
		// The failed click must also have written an INFO line to the TestNG reporter output of
		// this test.
		assertTrue(Reporter.getOutput(Reporter.getCurrentTestResult()).stream()
				.anyMatch(line -> line.startsWith("INFO : Unable to click the element: missing")));
		assertNull(web.getTextFromElement("missing", ElementType.Id));
		assertFalse(web.waitForElementUntilGivenTime("missing", ElementType.Id, 1));
		assertFalse(web.clickAnElementAbove("cell", ElementType.ClassName, "missing", ElementType.Id, "x"));
		// The failed relative lookup must click nothing, so out still reads none.
		assertEquals(out(), "none");
	}

	@Test
	public void partialLinkTextNowActs() {
		home();
		assertTrue(web.isElementDisplayed("there", ElementType.PartialLinkText));
		assertFalse(web.isElementDisplayed("nowhere", ElementType.PartialLinkText));
		assertTrue(web.waitForElement("there", ElementType.PartialLinkText));
		assertFalse(web.sendTextToAnElement("nowhere", "x", ElementType.PartialLinkText));
		// Below the link found by partial text "there", the first cell element is the one whose
		// click shows "above".
		assertTrue(web.clickAnElementBelow("cell", ElementType.ClassName, "there", ElementType.PartialLinkText, "b"));
		assertEquals(out(), "above");
	}
}
