/*
 * Drives Android UI tests through Appium. Setup reads capabilities.json and config.properties,
 * opens a session against the endpoint the device name selects, and stores the driver in a
 * per-thread slot that every helper reads back through getDriver. Element helpers take a locator
 * string plus an AppiumElementType that picks the lookup strategy, and most catch any exception,
 * log it and return false or null instead of throwing. Taps, drags and swipes are sent as touch
 * pointer sequences. Building an instance runs a license check that ends the JVM on failure, and
 * Setup must run on the same thread before any helper.
 */
package utils;

import io.appium.java_client.AppiumBy;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.nativekey.AndroidKey;
import io.appium.java_client.android.nativekey.KeyEvent;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.Point;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.testng.Reporter;

public class AppiumDriverBase implements Runnable {

	/**
	 * Static, so every instance on one thread sees the same driver, while each thread sees only
	 * the driver it stored. A thread that never called Setup reads null, and every helper then
	 * fails on its first driver call.
	 */
	protected static ThreadLocal<AndroidDriver> threadLocalDriver = new ThreadLocal<AndroidDriver>();
	/**
	 * One logger shared by all instances. Helpers pass it the level "INFO" and a message that
	 * includes the exception text.
	 */
	static ReportLoger log = new ReportLoger();
	/**
	 * Replaced on each call to waitForClickElement, waitForElement or
	 * waitForElementWithoutException with a fresh 30-second wait bound to the current thread's
	 * driver.
	 */
	protected WebDriverWait wait;
	/**
	 * Read while the object is built, from the constructing thread's slot, and set again by this
	 * object's Setup to the driver it launched.
	 */
	public JavascriptExecutor js = getDriver();
	/**
	 * Scratch result shared by the boolean checks. Each check writes it in its switch, or sets it
	 * to false in its catch, and then returns it.
	 */
	boolean flag;
	/**
	 * Loaded once when the class loads, by the static block below. It is read by deviceLaunch for
	 * endpoint URLs and by getDataFromProperties.
	 */
	private static Properties properties = new Properties();
	static {
		// Reads config.properties from the process working directory. If the file is missing or
		// unreadable, the exception is only printed and the table stays empty, so every later
		// lookup returns null.
		try (FileReader reader = new FileReader(System.getProperty("user.dir") + File.separator + "config.properties")) {
			properties.load(reader);
		} catch (IOException e) {
			System.out.println(e);
		}
	}

	/**
	 * Must run on the thread that will use the driver, because the result goes into that thread's
	 * slot. If deviceLaunch returns null, the slot and js become null too. Any exception,
	 * including an interrupt during the two-second pause, is printed and not rethrown.
	 */
	public void Setup(String DeviceValue) {

		try {
			AndroidDriver localDriver = this.deviceLaunch(DeviceValue);
			threadLocalDriver.set(localDriver);
			js = localDriver;
			Thread.sleep(2000);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the driver that Setup stored on the calling thread, or null if none was stored.
	 */
	public AndroidDriver getDriver() {
		return threadLocalDriver.get();
	}

	/**
	 * Returns null for a key absent from config.properties, and for every key when the file failed
	 * to load.
	 */
	public String getDataFromProperties(String name) {

		return properties.getProperty(name);
	}

	/**
	 * Chooses how a locator string is resolved. Id, ClassName, Xpath and AccessibilityId use the
	 * matching AppiumBy method. Text and ResourceId wrap the string in a UiSelector expression, so
	 * Text with "Login" becomes new UiSelector().text("Login"). AndroidUiAutomator passes the
	 * string as a complete UiAutomator expression.
	 */
	public enum AppiumElementType {

		Id, ClassName, Xpath, Text, AccessibilityId, ResourceId, AndroidUiAutomator
	}

	/**
	 * Returns a new driver, or null in any of these cases: the device name has no entry in
	 * capabilities.json, it matches no provider, its URL property is absent, or any other step
	 * throws. Every failure is only printed.
	 */
	public AndroidDriver deviceLaunch(String Device) {
		AndroidDriver driver = null;

		try {
			DesiredCapabilities cap = new DesiredCapabilities();
			JSONParser parser = new JSONParser();
			JSONObject config;
			// capabilities.json maps each device name to an object of capabilities. json-simple
			// returns that object as a JSONObject, which is a HashMap, so the cast on the next
			// lookup holds.
			try (FileReader reader = new FileReader(System.getProperty("user.dir") + File.separator + "capabilities.json")) {
				config = (JSONObject) parser.parse(reader);
			}
			System.out.println(Device);
			// An unknown device name yields null here, so the keySet call below throws and the
			// outer catch returns null.
			Map<String, Object> commonCapabilities = (Map<String, Object>) config.get(Device);

			Set<String> keys = commonCapabilities.keySet();
			for (String key : keys) {
				// For a local app the value is joined to the working directory's app folder. With
				// Device "RealDevice1" and app "demo.apk", the capability becomes
				// <user.dir>/app/demo.apk. Names containing "stack" or "Stack" keep the value as
				// given, so both the Browserstack and BrowserStack spellings skip the join.
				if (key.equals("app") && !Device.contains("stack") && !Device.contains("Stack")) {

					String appvalue = System.getProperty("user.dir") + File.separator + "app" + File.separator
							+ commonCapabilities.get(key);

					cap.setCapability(key, appvalue);
				} else {
					cap.setCapability(key, commonCapabilities.get(key));
				}
			}

			try {
				// The provider is chosen by substring, checked in this order. The property key is
				// a prefix plus the last character of the device name: "Pcloudy2" reads
				// AndroidPcloudyUrl2 and "EmulatorDevice1" reads AndroidUrl1. Only one character
				// is taken, so "RealDevice12" reads AndroidUrl2.
				if (Device.contains("Pcloudy")) {
					driver = new AndroidDriver(new URL(
							properties.getProperty("AndroidPcloudyUrl" + Device.charAt(Device.length() - 1))), cap);
				} else if (Device.contains("Browserstack") || Device.contains("BrowserStack")) {

					driver = new AndroidDriver(
							new URL(properties.getProperty("AndroidBSUrl" + Device.charAt(Device.length() - 1))),
							cap);
				} else if (Device.contains("RealDevice") || Device.contains("EmulatorDevice")) {
					driver = new AndroidDriver(
							new URL(properties.getProperty("AndroidUrl" + Device.charAt(Device.length() - 1))),
							cap);

				} else {
					// No driver is created on this branch, so the timeout call below throws on
					// null and the inner catch leaves the result null.
					System.out.println(
							"Enter Correct Device Name As Pcloudy, Browserstack, RealDevice, EmulatorDevice");
				}
				// Every findElement on this driver may wait up to 20 seconds for a match before
				// failing. The helpers' explicit waits poll on top of this.
				driver.manage().timeouts().implicitlyWait(Duration.ofSeconds(20));
			}

			catch (Exception e) {

				e.printStackTrace();
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		return driver;
	}

	/**
	 * Clears the first element the locator finds and returns true. It logs and returns false when
	 * the lookup or the clear throws, including when no driver is stored. All seven type constants
	 * have a case, so the default is not reached; a null type makes the switch throw
	 * NullPointerException, which also gives false.
	 */
	public boolean clearTextField(String element, AppiumElementType elementType) {
		try {
			switch (elementType) {

			case Id:
				this.getDriver().findElement(AppiumBy.id(element)).clear();
				break;

			case ClassName:
				this.getDriver().findElement(AppiumBy.className(element)).clear();
				break;

			case Xpath:
				this.getDriver().findElement(AppiumBy.xpath(element)).clear();
				break;

			case Text:
				this.getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\"" + element + "\")"))
						.clear();
				break;

			case AccessibilityId:
				this.getDriver().findElement(AppiumBy.accessibilityId(element)).clear();
				break;

			case ResourceId:
				this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\"" + element + "\")")).clear();
				break;

			case AndroidUiAutomator:
				this.getDriver().findElement(AppiumBy.androidUIAutomator(element)).clear();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			log.logging("INFO", "Unable to clear text in the element: " + element + " Exception " + e);
			return false;
		}
		return true;
	}

	/**
	 * Same lookup and failure handling as clearTextField, but clicks the element. True means only
	 * that the click call returned without throwing.
	 */
	public boolean clickAnElement(String element, AppiumElementType elementType) {
		try {
			switch (elementType) {

			case Id:
				this.getDriver().findElement(AppiumBy.id(element)).click();
				break;

			case ClassName:
				this.getDriver().findElement(AppiumBy.className(element)).click();
				break;

			case Xpath:
				this.getDriver().findElement(AppiumBy.xpath(element)).click();
				break;

			case Text:
				this.getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\"" + element + "\")"))
						.click();
				break;

			case AccessibilityId:
				this.getDriver().findElement(AppiumBy.accessibilityId(element)).click();
				break;

			case ResourceId:
				this.getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\"" + element + "\")"))
						.click();
				break;

			case AndroidUiAutomator:
				this.getDriver().findElement(AppiumBy.androidUIAutomator(element)).click();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			log.logging("INFO", "Unable to click the element: " + element + ", with the Exception: " + e);
			return false;
		}
		return true;
	}

	/**
	 * Retries only when the element reference goes stale, with at most three attempts. Any other
	 * exception escapes to the caller, including a failed lookup and the NullPointerException from
	 * a null type.
	 */
	public boolean clickAnElementWithStaleException(String element, AppiumElementType elementType) {
		int maxRetries = 3;
		int retries = 0;
		boolean elementClicked = false;
		while (retries < maxRetries) {
			try {
				switch (elementType) {
				case Id:
					this.getDriver().findElement(AppiumBy.id(element)).click();
					elementClicked = true;
					break;

				case ClassName:
					this.getDriver().findElement(AppiumBy.className(element)).click();
					elementClicked = true;
					break;

				case Xpath:
					this.getDriver().findElement(AppiumBy.xpath(element)).click();
					elementClicked = true;
					break;

				case Text:
					this.getDriver()
							.findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\"" + element + "\")")).click();
					elementClicked = true;
					break;

				case AccessibilityId:
					this.getDriver().findElement(AppiumBy.accessibilityId(element)).click();
					elementClicked = true;
					break;

				case ResourceId:
					this.getDriver()
							.findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\"" + element + "\")"))
							.click();
					elementClicked = true;
					break;

				case AndroidUiAutomator:
					this.getDriver().findElement(AppiumBy.androidUIAutomator(element)).click();
					elementClicked = true;
					break;
				default:
					break;
				}
				// Reached once any case completes without throwing, so the first successful
				// attempt ends the method with true. After three stale attempts the loop exits
				// with elementClicked still false, because it is set only after a click succeeds.
				return true;
			} catch (StaleElementReferenceException e) {
				// Stale element encountered, increment retry count
				retries++;
				System.out.println("Click retry " + retries);
			}
		}
		return elementClicked;
	}

	/**
	 * Double taps at the point getLocation reports, which is the element's top-left corner, not
	 * its centre. If the lookup throws, the catch returns false before pointValue is read.
	 */
	public boolean doubleClickAnElement(String element, AppiumElementType elementType) {
		Point pointValue = null;
		try {
			switch (elementType) {
			case Id:
				pointValue = this.getDriver().findElement(AppiumBy.id(element)).getLocation();
				break;

			case ClassName:
				pointValue = this.getDriver().findElement(AppiumBy.className(element)).getLocation();
				break;

			case Xpath:
				pointValue = this.getDriver().findElement(AppiumBy.xpath(element)).getLocation();
				break;

			case Text:
				pointValue = this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\"" + element + "\")"))
						.getLocation();
				break;

			case AccessibilityId:
				pointValue = this.getDriver().findElement(AppiumBy.accessibilityId(element)).getLocation();
				break;

			case ResourceId:
				pointValue = this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\"" + element + "\")"))
						.getLocation();
				break;

			case AndroidUiAutomator:
				pointValue = this.getDriver().findElement(AppiumBy.androidUIAutomator(element)).getLocation();
				break;
			default:
				break;
			}
			// One touch pointer performs both taps, with coordinates relative to the viewport. It
			// moves to the point, presses, holds 100 ms, lifts, waits 100 ms, and then repeats the
			// same steps.
			PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");
			Sequence sequence = new Sequence(finger, 1);
			sequence.addAction(finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(),
					pointValue.x, pointValue.y));
			sequence.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
			sequence.addAction(new Pause(finger, Duration.ofMillis(100)));
			sequence.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
			sequence.addAction(new Pause(finger, Duration.ofMillis(100)));
			sequence.addAction(finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(),
					pointValue.x, pointValue.y));
			sequence.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
			sequence.addAction(new Pause(finger, Duration.ofMillis(100)));
			sequence.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
			sequence.addAction(new Pause(finger, Duration.ofMillis(100)));
			this.getDriver().perform(Arrays.asList(sequence));

		} catch (Exception e) {
			log.logging("INFO", "Unable to clear text in the element: " + element + " Exception " + e);
			return false;
		}
		return true;
	}

	/**
	 * Returns the attribute value, or null when the lookup throws. A null result therefore does
	 * not tell a missing element apart from an attribute that has no value.
	 */
	public String getAttributeFromElement(String element, AppiumElementType elementType, String attributeName) {
		String attrivalue = null;
		try {
			switch (elementType) {
			case Id:
				attrivalue = this.getDriver().findElement(AppiumBy.id(element)).getAttribute(attributeName);
				break;

			case ClassName:
				attrivalue = this.getDriver().findElement(AppiumBy.className(element)).getAttribute(attributeName);
				break;

			case Xpath:
				attrivalue = this.getDriver().findElement(AppiumBy.xpath(element)).getAttribute(attributeName);
				break;

			case Text:
				attrivalue = this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\"" + element + "\")"))
						.getAttribute(attributeName);
				break;

			case AccessibilityId:
				attrivalue = this.getDriver().findElement(AppiumBy.accessibilityId(element))
						.getAttribute(attributeName);
				break;

			case ResourceId:
				attrivalue = this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\"" + element + "\")"))
						.getAttribute(attributeName);
				break;

			case AndroidUiAutomator:
				attrivalue = this.getDriver().findElement(AppiumBy.androidUIAutomator(element))
						.getAttribute(attributeName);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			log.logging("INFO", "Unable to get attribute from element: " + element + " in the page, "
					+ "with the Exception: " + e);
		}

		return attrivalue;
	}

	/**
	 * Captures the current screen of this thread's driver as a Base64 string. It returns null if
	 * no driver is stored or the capture throws.
	 */
	public String getScreenShotBase64() {

		String Source = null;
		try {
			TakesScreenshot takesScreenshot = getDriver();
			Source = takesScreenshot.getScreenshotAs(OutputType.BASE64);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Source;

	}

	/**
	 * Writes to test-output/failedscreenshots under the working directory. The file name starts
	 * with "screenshots", followed directly by the test name and the timestamp, whose "HH" field is
	 * the 24-hour clock. FileUtils.copyFile creates missing parent folders.
	 */
	public boolean getScreenShotPath(String testCaseName) {
		try {
			TakesScreenshot ts = this.getDriver();
			File sourceFile = ts.getScreenshotAs(OutputType.FILE);
			String timestamp = new SimpleDateFormat("yyyy_MM_dd__HH_mm_ss").format(new Date());
			String destFile = System.getProperty("user.dir") + "/test-output/failedscreenshots/screenshots"
					+ testCaseName + timestamp + ".png";
			// The capture file is copied, not moved. True is returned only after the copy
			// succeeds; any failure in capture, naming or copying gives false with a log entry.
			FileUtils.copyFile(sourceFile, new File(destFile));
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to take ScreenShot,with the Exception: " + e);
			return false;
		}

	}

	/**
	 * Uses an if-else chain instead of a switch, so a null type matches no branch and returns null
	 * without any exception. A failed lookup is logged and also returns null.
	 */
	public String getTextFromElement(String element, AppiumElementType elementtype) {
		String temp = null;
		try {

			if (elementtype == AppiumElementType.Id) {
				temp = this.getDriver().findElement(AppiumBy.id(element)).getText();
			} else if (elementtype == AppiumElementType.Xpath) {
				temp = this.getDriver().findElement(AppiumBy.xpath(element)).getText();
			} else if (elementtype == AppiumElementType.ClassName) {
				temp = this.getDriver().findElement(AppiumBy.className(element)).getText();
			} else if (elementtype == AppiumElementType.AccessibilityId) {
				temp = this.getDriver().findElement(AppiumBy.accessibilityId(element)).getText();
			} else if (elementtype == AppiumElementType.Text) {
				temp = this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\"" + element + "\")")).getText();
			} else if (elementtype == AppiumElementType.ResourceId) {
				temp = this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\"" + element + "\")"))
						.getText();
			} else if (elementtype == AppiumElementType.AndroidUiAutomator) {
				temp = this.getDriver().findElement(AppiumBy.androidUIAutomator(element)).getText();
			}
		} catch (Exception e) {
			log.logging("INFO",
					"Unable to get text from element: " + element + ", with the Exception: " + e);
		}

		return temp;

	}

	/**
	 * Same retry rule as clickAnElementWithStaleException: only stale references are retried, up
	 * to three times. It returns null after three stale attempts or for a null elementtype, or
	 * whatever getText gave once an attempt succeeds.
	 */
	public String getTextFromElementWithStaleException(String element, AppiumElementType elementtype) {
		int maxRetries = 3;
		int retries = 0;
		String temp = null;
		// Each pass either succeeds and reaches the break below, or catches a stale reference and
		// continues. Any other exception, such as a failed lookup, is not caught here and reaches
		// the caller.
		while (retries < maxRetries) {
			try {

				if (elementtype == AppiumElementType.Id) {
					temp = this.getDriver().findElement(AppiumBy.id(element)).getText();
				} else if (elementtype == AppiumElementType.Xpath) {
					temp = this.getDriver().findElement(AppiumBy.xpath(element)).getText();
				} else if (elementtype == AppiumElementType.ClassName) {
					temp = this.getDriver().findElement(AppiumBy.className(element)).getText();
				} else if (elementtype == AppiumElementType.AccessibilityId) {
					temp = this.getDriver().findElement(AppiumBy.accessibilityId(element)).getText();
				} else if (elementtype == AppiumElementType.Text) {
					temp = this.getDriver()
							.findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\"" + element + "\")"))
							.getText();
				} else if (elementtype == AppiumElementType.ResourceId) {
					temp = this.getDriver()
							.findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\"" + element + "\")"))
							.getText();
				} else if (elementtype == AppiumElementType.AndroidUiAutomator) {
					temp = this.getDriver().findElement(AppiumBy.androidUIAutomator(element)).getText();
				} else {
					break;
				}
			} catch (StaleElementReferenceException e) {
				// Stale element encountered, increment retry count
				retries++;
				System.out.println("Click retry " + retries);
				continue;
			}
			break;
		}
		return temp;

	}

	/**
	 * Field initializers run before this body, so js has already been read from the thread's slot
	 * when the check runs. A LicenseVerifierGUI is built and its LicenseValidation field read.
	 * When that field is false, the message is printed inside ANSI escape sequences and
	 * System.exit(0) ends the whole JVM with status zero.
	 */
	public AppiumDriverBase() {
		LicenseVerifierGUI license = new LicenseVerifierGUI();
		if (!license.LicenseValidation) {
			System.out.println(
					"\u001B[1m\u001B[31m" + "--- License Key Validation Failed!!! , Cannot Instantiate Appium Driver Base --- "
							+ "\u001B[0m" + "\u001B[0m");
			System.exit(0);
		}
	}

	/**
	 * Returns the element's isDisplayed result. When the lookup throws, including when nothing
	 * matches within the implicit wait, it logs and returns false, so false does not tell a hidden
	 * element apart from a missing one.
	 */
	public boolean isElementDisplayed(String element, AppiumElementType elementType) {
		try {

			switch (elementType) {
			case Id:
				flag = this.getDriver().findElement(AppiumBy.id(element)).isDisplayed();
				break;

			case ClassName:
				flag = this.getDriver().findElement(AppiumBy.className(element)).isDisplayed();
				break;

			case Xpath:
				flag = this.getDriver().findElement(AppiumBy.xpath(element)).isDisplayed();
				break;

			case Text:
				flag = this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\"" + element + "\")")).isDisplayed();
				break;

			case AccessibilityId:
				flag = this.getDriver().findElement(AppiumBy.accessibilityId(element)).isDisplayed();
				break;

			case ResourceId:
				flag = this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\"" + element + "\")"))
						.isDisplayed();
				break;

			case AndroidUiAutomator:
				flag = this.getDriver().findElement(AppiumBy.androidUIAutomator(element)).isDisplayed();
				break;
			default:
				break;
			}

		} catch (Exception e) {
			log.logging("INFO", "Element: " + element + " Not Displayed in the page, with the Exception: " + e);
			flag = false;
		}
		return flag;

	}

	/**
	 * Same pattern as isElementDisplayed, but reports isEnabled and logs a not-enabled message
	 * when the lookup throws.
	 */
	public boolean isElementEnabled(String element, AppiumElementType elementtype) {

		try {

			switch (elementtype) {
			case Id:
				flag = this.getDriver().findElement(AppiumBy.id(element)).isEnabled();
				break;

			case ClassName:
				flag = this.getDriver().findElement(AppiumBy.className(element)).isEnabled();
				break;

			case Xpath:
				flag = this.getDriver().findElement(AppiumBy.xpath(element)).isEnabled();
				break;

			case Text:
				flag = this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\"" + element + "\")")).isEnabled();
				break;

			case AccessibilityId:
				flag = this.getDriver().findElement(AppiumBy.accessibilityId(element)).isEnabled();
				break;

			case ResourceId:
				flag = this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\"" + element + "\")"))
						.isEnabled();
				break;

			case AndroidUiAutomator:
				flag = this.getDriver().findElement(AppiumBy.androidUIAutomator(element)).isEnabled();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			log.logging("INFO", "Element is not Enabled in the page " + element + " Exception " + e);
			flag = false;
		}
		return flag;

	}

	/**
	 * Same pattern as isElementDisplayed, but reports isSelected. A lookup failure is logged and
	 * reads as not selected.
	 */
	public boolean IsElementSelected(String element, AppiumElementType elementtype) {

		try {

			switch (elementtype) {
			case Id:
				flag = this.getDriver().findElement(AppiumBy.id(element)).isSelected();
				break;

			case ClassName:
				flag = this.getDriver().findElement(AppiumBy.className(element)).isSelected();
				break;

			case Xpath:
				flag = this.getDriver().findElement(AppiumBy.xpath(element)).isSelected();
				break;

			case Text:
				flag = this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\"" + element + "\")"))
						.isSelected();
				break;

			case AccessibilityId:
				flag = this.getDriver().findElement(AppiumBy.accessibilityId(element)).isSelected();
				break;

			case ResourceId:
				flag = this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\"" + element + "\")"))
						.isSelected();
				break;

			case AndroidUiAutomator:
				flag = this.getDriver().findElement(AppiumBy.androidUIAutomator(element)).isSelected();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			log.logging("INFO", "Element is not Selected in the page " + element + " Exception " + e);
			flag = false;
		}
		return flag;

	}

	/**
	 * Sends a back navigation through the driver. True means only that the command did not throw.
	 */
	public boolean navigateToBack() {
		try {
			this.getDriver().navigate().back();
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to go back from the Page, Exception: " + e);
			return false;
		}
	}

	/**
	 * Each key helper sends one Android key code to the device through pressKey, not to a located
	 * element. It returns false with a log entry if the driver call throws, including when no
	 * driver is stored.
	 */
	public boolean pressBackSpace() {
		try {
			this.getDriver().pressKey(new KeyEvent(AndroidKey.DEL));
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press BackSpace Key, Exception: " + e);
			return false;
		}
	}

	public boolean pressDownArrowKey() {
		try {
			this.getDriver().pressKey(new KeyEvent(AndroidKey.DPAD_DOWN));
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press Down Arrow Key, Exception: " + e);
			return false;
		}
	}

	/**
	 * MOVE_END is the Android key code that moves the cursor to the end of a line or to the bottom
	 * of a list.
	 */
	public boolean pressEndKey() {
		try {
			this.getDriver().pressKey(new KeyEvent(AndroidKey.MOVE_END));
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press End Key, Exception: " + e);
			return false;
		}
	}

	public boolean pressEnterKey() {
		try {
			this.getDriver().pressKey(new KeyEvent(AndroidKey.ENTER));
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press Enter Key, Exception: " + e);
			return false;
		}
	}

	/**
	 * ESCAPE and BACK are separate Android key codes; use navigateToBack for the back action.
	 */
	public boolean pressEscapeKey() {
		try {
			this.getDriver().pressKey(new KeyEvent(AndroidKey.ESCAPE));
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press Escape Key, Exception: " + e);
			return false;
		}
	}

	public boolean pressLeftArrowKey() {
		try {
			this.getDriver().pressKey(new KeyEvent(AndroidKey.DPAD_LEFT));
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press Left Arrow Key, Exception: " + e);
			return false;
		}
	}

	public boolean pressRightArrowKey() {
		try {
			this.getDriver().pressKey(new KeyEvent(AndroidKey.DPAD_RIGHT));
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press Right Arrow Key, Exception: " + e);
			return false;
		}
	}

	public boolean pressSpaceKey() {
		try {
			this.getDriver().pressKey(new KeyEvent(AndroidKey.SPACE));
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press Space Key, Exception: " + e);
			return false;
		}
	}

	public boolean pressTabKey() {
		try {
			this.getDriver().pressKey(new KeyEvent(AndroidKey.TAB));
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press Tab Key, Exception: " + e);
			return false;
		}
	}

	public boolean pressUpArrowKey() {
		try {
			this.getDriver().pressKey(new KeyEvent(AndroidKey.DPAD_UP));
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press Up Arrow Key, Exception: " + e);
			return false;
		}
	}

	/**
	 * Same lookup and failure handling as clearTextField, but types value into the element the
	 * locator finds.
	 */
	public boolean sendTextToAnElement(String element, String value, AppiumElementType elementType) {
		try {

			switch (elementType) {

			case Id:
				this.getDriver().findElement(AppiumBy.id(element)).sendKeys(value);
				break;

			case ClassName:
				this.getDriver().findElement(AppiumBy.className(element)).sendKeys(value);
				break;

			case Xpath:
				this.getDriver().findElement(AppiumBy.xpath(element)).sendKeys(value);
				break;

			case Text:
				this.getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\"" + element + "\")"))
						.sendKeys(value);
				break;

			case AccessibilityId:
				this.getDriver().findElement(AppiumBy.accessibilityId(element)).sendKeys(value);
				break;

			case ResourceId:
				this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\"" + element + "\")"))
						.sendKeys(value);
				break;

			case AndroidUiAutomator:
				this.getDriver().findElement(AppiumBy.androidUIAutomator(element)).sendKeys(value);
				break;
			default:
				break;
			}

		} catch (Exception e) {
			log.logging("INFO", "Unable to send text to an element: " + element + ", "
					+ "with the Exception: " + e);
			return false;
		}
		return true;
	}

	/**
	 * Ends the session of the driver stored on the calling thread. There is no catch here, so with
	 * no driver stored the NullPointerException reaches the caller. The thread's slot still holds
	 * the quit driver afterwards.
	 */
	public void tearDown() {
		this.getDriver().quit();
	}

	/**
	 * Converts minutes to milliseconds, so 2 sleeps 120000 ms, and logs only after the sleep ends.
	 * A negative value makes Thread.sleep throw IllegalArgumentException, and an interrupt throws
	 * InterruptedException. Both are logged and give false, while 0 returns true at once.
	 */
	public boolean threadWaitInMinutes(int time) {

		try {
			long milliseconds = TimeUnit.MINUTES.toMillis(time);
			Thread.sleep(milliseconds);
			log.logging("INFO", "Thread wait for Driver : " + time + " minutes");
		} catch (Exception e) {
			log.logging("INFO", "Failed to Thread wait for Driver , with Exception : " + e);
			return false;
		}
		return true;

	}

	/**
	 * Waits up to 30 seconds for elementToBeClickable, which needs the element to be visible and
	 * enabled, and then returns its isDisplayed value. A timeout or any other exception is logged
	 * and gives false. Each poll's lookup is still subject to the 20-second implicit wait set in
	 * deviceLaunch.
	 */
	public boolean waitForClickElement(String element, AppiumElementType elementType) {
		this.wait = new WebDriverWait(this.getDriver(), Duration.ofSeconds(30));

		try {
			switch (elementType) {

			case Id:
				flag = wait.until(ExpectedConditions.elementToBeClickable(AppiumBy.id(element))).isDisplayed();
				break;

			case ClassName:
				flag = wait.until(ExpectedConditions.elementToBeClickable(AppiumBy.className(element))).isDisplayed();
				break;

			case Xpath:
				flag = wait.until(ExpectedConditions.elementToBeClickable(AppiumBy.xpath(element))).isDisplayed();
				break;

			case Text:
				flag = wait.until(ExpectedConditions
						.elementToBeClickable(AppiumBy.androidUIAutomator("new UiSelector().text(\"" + element + "\")")))
						.isDisplayed();
				break;

			case AccessibilityId:
				flag = wait.until(ExpectedConditions.elementToBeClickable(AppiumBy.accessibilityId(element)))
						.isDisplayed();
				break;

			case ResourceId:
				flag = wait.until(ExpectedConditions.elementToBeClickable(
						AppiumBy.androidUIAutomator("new UiSelector().resourceId(\"" + element + "\")"))).isDisplayed();
				break;

			case AndroidUiAutomator:
				flag = wait.until(ExpectedConditions.elementToBeClickable(AppiumBy.androidUIAutomator(element)))
						.isDisplayed();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			log.logging("INFO", "Element is not found in the page " + element + " Exception " + e);
			flag = false;
		}
		return flag;

	}

	/**
	 * Same as waitForClickElement, but waits only for visibility, so a disabled element that is
	 * shown still returns true.
	 */
	public boolean waitForElement(String element, AppiumElementType elementType) {
		this.wait = new WebDriverWait(this.getDriver(), Duration.ofSeconds(30));

		try {
			switch (elementType) {

			case Id:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(AppiumBy.id(element))).isDisplayed();
				break;

			case ClassName:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(AppiumBy.className(element)))
						.isDisplayed();
				break;

			case Xpath:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(AppiumBy.xpath(element))).isDisplayed();
				break;

			case Text:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(
						AppiumBy.androidUIAutomator("new UiSelector().text(\"" + element + "\")"))).isDisplayed();
				break;

			case AccessibilityId:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(AppiumBy.accessibilityId(element)))
						.isDisplayed();
				break;

			case ResourceId:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(
						AppiumBy.androidUIAutomator("new UiSelector().resourceId(\"" + element + "\")")))
						.isDisplayed();
				break;

			case AndroidUiAutomator:
				flag = wait.until(
								ExpectedConditions.visibilityOfElementLocated(AppiumBy.androidUIAutomator(element)))
						.isDisplayed();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			log.logging("INFO", "Unable to locate the element: " + element + ", with the Exception: " + e);
			flag = false;
		}
		return flag;

	}
	
	/**
	 * Looks up both elements with the same locator type. It then presses at the drag element's
	 * top-left corner, moves over 700 ms to the drop element's top-left corner, and lifts. If
	 * either lookup throws, no gesture is sent and false is returned after logging.
	 */
	public boolean dragAndDropWithElements(String dragelement, String dropelement, AppiumElementType elementtype) {
		Point dragLocation = null;
		Point dropLocation = null;
		try {
			switch (elementtype) {
			case Id:
				dragLocation = this.getDriver().findElement(AppiumBy.id(dragelement)).getLocation();
				dropLocation = this.getDriver().findElement(AppiumBy.id(dropelement)).getLocation();
				break;

			case ClassName:
				dragLocation = this.getDriver().findElement(AppiumBy.className(dragelement)).getLocation();
				dropLocation = this.getDriver().findElement(AppiumBy.className(dropelement)).getLocation();
				break;

			case Xpath:
				dragLocation = this.getDriver().findElement(AppiumBy.xpath(dragelement)).getLocation();
				dropLocation = this.getDriver().findElement(AppiumBy.xpath(dropelement)).getLocation();
				break;
				
			case Text:
				dragLocation = this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\"" + dragelement + "\")")).getLocation();
				dropLocation = this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\"" + dropelement + "\")")).getLocation();
				break;

			case AccessibilityId:
				dragLocation = this.getDriver().findElement(AppiumBy.accessibilityId(dragelement)).getLocation();
				dropLocation = this.getDriver().findElement(AppiumBy.accessibilityId(dropelement)).getLocation();
				break;
				
			case ResourceId:
				dragLocation = this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\"" + dragelement + "\")")).getLocation();
				dropLocation = this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\"" + dropelement + "\")")).getLocation();
				break;
				
			case AndroidUiAutomator:
				dragLocation = this.getDriver().findElement(AppiumBy.androidUIAutomator(dragelement)).getLocation();
				dropLocation = this.getDriver().findElement(AppiumBy.androidUIAutomator(dropelement)).getLocation();
				break;
			default:
				break;
			}
			PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");
			Sequence sequence = new Sequence(finger, 1);
			sequence.addAction(finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(),
					dragLocation.x, dragLocation.y));
			sequence.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
			sequence.addAction(finger.createPointerMove(Duration.ofMillis(700), PointerInput.Origin.viewport(),
					dropLocation.x, dropLocation.y));
			sequence.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
			this.getDriver().perform(Arrays.asList(sequence));
		} catch (Exception e) {
			log.logging("INFO", "Unable to Drap and Drop with elements in the page, "
					+ "with the Exception: " + e);
			return false;
		}
		return true;
	}
	
	/**
	 * Same checks as isElementDisplayed, but a failure sets false with no log entry.
	 */
	public boolean verifiedElementDisplayed(String element, AppiumElementType elementType) {
		try {
			switch (elementType) {

			case Id:
				flag = this.getDriver().findElement(AppiumBy.id(element)).isDisplayed();
				break;

			case ClassName:
				flag = this.getDriver().findElement(AppiumBy.className(element)).isDisplayed();
				break;

			case Xpath:
				flag = this.getDriver().findElement(AppiumBy.xpath(element)).isDisplayed();
				break;

			case Text:
				flag = this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\"" + element + "\")")).isDisplayed();
				break;

			case AccessibilityId:
				flag = this.getDriver().findElement(AppiumBy.accessibilityId(element)).isDisplayed();
				break;

			case ResourceId:
				flag = this.getDriver()
						.findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\"" + element + "\")"))
						.isDisplayed();
				break;

			case AndroidUiAutomator:
				flag = this.getDriver().findElement(AppiumBy.androidUIAutomator(element)).isDisplayed();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			flag = false;
		}
		return flag;

	}

	/**
	 * Performs a swipe with direction LEFT. Any exception, including one from a missing driver, is
	 * recorded through TestNG's Reporter log rather than the shared logger, and the method returns
	 * normally.
	 */
	public void scrollLeftWithValue() {
		try {
			this.getDriver().manage().window().getSize().getHeight();
			this.getDriver().manage().window().getSize().getWidth();
			this.swipe("LEFT");

		} catch (Exception e) {
			Reporter.log("Unable to scroll down by value");
		}
	}

	/**
	 * Builds one touch drag from fractions of the window size. Horizontal swipes run along the
	 * vertical middle between 5% and 90% of the width, and vertical ones along the horizontal
	 * middle between 30% and 70% of the height. For a 1000 by 2000 window: LEFT moves the finger
	 * from x 50 to x 900 at y 1000, RIGHT from 900 to 50, UP from y 600 to y 1400 at x 500, and
	 * DOWN from 1400 to 600.
	 */
	public void swipe(String direction) {
		// The size is read before the direction is checked, so a missing driver throws even for an
		// unknown direction.
		Dimension size = this.getDriver().manage().window().getSize();
		int startX = 0, endX = 0, startY = 0, endY = 0;

		PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");
		Sequence dragNDrop = new Sequence(finger, 1);

		// Matching is case-sensitive. An unrecognised direction falls to default and sends no
		// gesture, while a null direction throws NullPointerException.
		switch (direction) {
		case "LEFT":
			startY = size.height / 2;
			startX = (int) (size.width * 0.05);
			endX = (int) (size.width * 0.90);

			dragNDrop.addAction(
					finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), startX, startY));
			dragNDrop.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
			dragNDrop.addAction(
					finger.createPointerMove(Duration.ofMillis(700), PointerInput.Origin.viewport(), endX, startY));
			dragNDrop.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

			this.getDriver().perform(Arrays.asList(dragNDrop));
			break;

		case "RIGHT":
			startY = size.height / 2;
			startX = (int) (size.width * 0.90);
			endX = (int) (size.width * 0.05);

			dragNDrop.addAction(
					finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), startX, startY));
			dragNDrop.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
			dragNDrop.addAction(
					finger.createPointerMove(Duration.ofMillis(700), PointerInput.Origin.viewport(), endX, startY));
			dragNDrop.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

			this.getDriver().perform(Arrays.asList(dragNDrop));
			break;

		case "UP":
			endY = (int) (size.height * 0.70);
			startY = (int) (size.height * 0.30);
			startX = size.width / 2;

			dragNDrop.addAction(
					finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), startX, startY));
			dragNDrop.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
			dragNDrop.addAction(
					finger.createPointerMove(Duration.ofMillis(700), PointerInput.Origin.viewport(), startX, endY));
			dragNDrop.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

			this.getDriver().perform(Arrays.asList(dragNDrop));
			break;

		case "DOWN":
			startY = (int) (size.height * 0.70);
			endY = (int) (size.height * 0.30);
			startX = size.width / 2;

			dragNDrop.addAction(
					finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), startX, startY));
			dragNDrop.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
			dragNDrop.addAction(
					finger.createPointerMove(Duration.ofMillis(700), PointerInput.Origin.viewport(), startX, endY));
			dragNDrop.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

			this.getDriver().perform(Arrays.asList(dragNDrop));
			break;

		default:
			break;
		}
	}

	/**
	 * Same as waitForElement, but a timeout or any other exception sets false with no log entry.
	 */
	public boolean waitForElementWithoutException(String element, AppiumElementType elementType) {
		this.wait = new WebDriverWait(this.getDriver(), Duration.ofSeconds(30));

		try {
			switch (elementType) {

			case Id:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(AppiumBy.id(element))).isDisplayed();
				break;

			case ClassName:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(AppiumBy.className(element)))
						.isDisplayed();
				break;

			case Xpath:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(AppiumBy.xpath(element))).isDisplayed();
				break;

			case Text:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(
						AppiumBy.androidUIAutomator("new UiSelector().text(\"" + element + "\")"))).isDisplayed();
				break;

			case AccessibilityId:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(AppiumBy.accessibilityId(element)))
						.isDisplayed();
				break;

			case ResourceId:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(
						AppiumBy.androidUIAutomator("new UiSelector().resourceId(\"" + element + "\")")))
						.isDisplayed();
				break;

			case AndroidUiAutomator:
				flag = wait.until(
								ExpectedConditions.visibilityOfElementLocated(AppiumBy.androidUIAutomator(element)))
						.isDisplayed();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			flag = false;
		}
		return flag;

	}

	/**
	 * Empty, so handing an instance to a Thread starts no work.
	 */
	@Override
	public void run() {

	}
}
