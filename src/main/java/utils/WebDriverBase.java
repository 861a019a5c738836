/*
 * Wraps Selenium WebDriver in per-thread browser sessions and a large set of helpers that locate
 * page elements and act on them. Setup calls browserOpen to start a browser from a platform name
 * and stores it in a ThreadLocal. The helpers reach that browser through getDriver, so each thread
 * works on the driver it started. Most helpers turn an ElementType into a By strategy and run one
 * action inside try. On failure they log through the shared static ReportLoger and return false or
 * null instead of throwing. The check and wait methods share the instance field flag, so a branch
 * that does not assign it returns whatever an earlier call left there.
 */
package utils;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Keys;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxOptions;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.safari.SafariDriver;
import static org.openqa.selenium.support.locators.RelativeLocator.with;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Implements Runnable, but run() is empty, so handing an instance to a Thread does no browser
 * work. The constructor's license check runs after the field initializers, including js.
 */
public class WebDriverBase implements Runnable {

	/**
	 * Holds one WebDriver per thread. Setup writes the slot of the calling thread and getDriver
	 * reads that same slot, so a driver started on one thread reads as null on any other thread.
	 */
	protected static ThreadLocal<WebDriver> threadLocalDriver = new ThreadLocal<WebDriver>();
	/**
	 * Static, so every instance and thread logs through this one ReportLoger. Most helpers call
	 * logging with level "INFO" when their action throws.
	 */
	public static ReportLoger log = new ReportLoger();
	/**
	 * Replaced by a fresh 30 s WebDriverWait in waitForElement, waitForClickElement and
	 * openNewTabWithUrl. It is null until one of them has run on this instance.
	 */
	protected WebDriverWait wait;
	/**
	 * Field initializers run before the constructor body, so this reads the driver of the
	 * constructing thread at construction time. It is null unless Setup already ran on that
	 * thread; this object's Setup sets it to the driver it started.
	 */
	public JavascriptExecutor js = (JavascriptExecutor) getDriver();
	/**
	 * Instance field that carries the result of the check and wait methods. It starts false, and
	 * any branch that does not assign it returns the value left by the last writer on this
	 * instance.
	 */
	boolean flag;
	/**
	 * Static, so it is filled once when the class initializes and read by getDataFromProperties.
	 * Every instance and thread sees the same values.
	 */
	private static Properties properties;
	static {
		properties = new Properties();
		// Both files go into the same Properties object, so a key present in both takes its value
		// from api.properties. If config.properties cannot be read, the exception skips the second
		// load as well and both files are left unloaded; the error is printed.
		try (FileReader config = new FileReader(System.getProperty("user.dir") + File.separator + "config.properties")) {
			properties.load(config);
			// api.properties is opened only after config.properties has loaded. If just this
			// second file is missing, the config values stay loaded and only the api keys are
			// absent.
			try (FileReader api = new FileReader(System.getProperty("user.dir") + File.separator + "api.properties")) {
				properties.load(api);
			}
		} catch (IOException e) {
			// Only the exception text goes to stdout. Class initialization still completes,
			// leaving the Properties empty or partly filled.
			System.out.println(e);
		}
	}
	
	/**
	 * Starts a browser for platform, stores it as this thread's driver, points js at it, and then
	 * pauses 2 s. Any exception is printed and not rethrown. If browserOpen throws, the thread's
	 * driver slot is left as it was, so callers see the earlier driver or null.
	 */
	public void Setup(String platform) {
		try {
			// Printed on every call, before the browser starts, whatever the outcome. The actual
			// license check runs in the constructor, not here.
			System.out.println("License Key Validated Successfully with your System UUID");
			WebDriver localDriver = browserOpen(platform);
			threadLocalDriver.set(localDriver);
			// js is an instance field while the driver is per thread, so an object used from
			// several threads keeps the executor of whichever thread called Setup last.
			js = (JavascriptExecutor) localDriver;
			// Fixed 2 s pause after launch. It waits the full time regardless of how quickly the
			// browser becomes ready.
			Thread.sleep(2000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the calling thread's driver, or null if Setup has not stored one on this thread.
	 * Helpers that dereference the result inside their try then fail through their catch.
	 */
	public WebDriver getDriver() {
		return threadLocalDriver.get();
	}

	/**
	 * Looks up one key in the merged config and api properties. It returns null for an unknown
	 * key, or for any key when the files could not be loaded.
	 */
	public String getDataFromProperties(String name) {
		return properties.getProperty(name);
	}

	/**
	 * Chooses a browser by a case-insensitive platform name. FIREFOX gives Firefox, HEADLESS gives
	 * headless Chrome, SAFARI gives Safari, and any other non-null value gives Chrome with a
	 * visible window. The Firefox and both Chrome branches save downloads to a resources folder
	 * under the working directory without prompting. Every branch maximizes the window, and a 30 s
	 * page-load timeout is then set on whichever driver was made.
	 */
	public WebDriver browserOpen(String platform) {
		WebDriver driver = null;
		try {
			if (platform.equalsIgnoreCase("FIREFOX")) {
				FirefoxOptions options = new FirefoxOptions();
				options.addArguments("--applicationCacheEnabled");
				// folderList 2 makes Firefox save into the custom directory named in
				// browser.download.dir. The neverAsk entry saves PDF responses there without
				// showing a dialog.
				options.addPreference("browser.download.folderList", 2);
				options.addPreference("browser.helperApps.neverAsk.saveToDisk", "application/pdf");
				options.addPreference("browser.download.dir",
						System.getProperty("user.dir") + File.separator + "resources");
				driver = new FirefoxDriver(options);
				driver.manage().window().maximize();
				System.out.println("Launching FireFox in headful Mode");
			} else if (platform.equalsIgnoreCase("HEADLESS")) {
				ChromeOptions options = new ChromeOptions();
				options.addArguments("--headless");
				// Gives the headless window a fixed 1920x1080 size, since there is no real screen
				// to size it from.
				options.addArguments("window-size=1920,1080");
				Map<String, Object> prefs = new HashMap<String, Object>();
				// Chrome preferences passed through the "prefs" experimental option: popup content
				// setting 0, no download prompt, and downloads into resources under the working
				// directory.
				prefs.put("profile.default_content_settings.popups", 0);
				prefs.put("download.prompt_for_download", "false");
				prefs.put("download.default_directory",
						System.getProperty("user.dir") + File.separator + "resources");
				options.setExperimentalOption("prefs", prefs);
				driver = new ChromeDriver(options);
				driver.manage().window().maximize();
				System.out.println("Launching Chrome in headless Mode");
			} else if (platform.equalsIgnoreCase("SAFARI")) {
				// SafariDriver is built without options, so downloads follow Safari's own settings
				// and no download folder is set.
				driver = new SafariDriver();
				driver.manage().window().maximize();
				System.out.println("Launching Safari in headlfull Mode");
			} else {
				// Fallback for any other platform string, for example "chrome" or "edge". It uses
				// the same prefs as HEADLESS but without --headless or a fixed window size.
				ChromeOptions options = new ChromeOptions();
				Map<String, Object> prefs = new HashMap<String, Object>();
				prefs.put("profile.default_content_settings.popups", 0);
				prefs.put("download.prompt_for_download", "false");
				prefs.put("download.default_directory",
						System.getProperty("user.dir") + File.separator + "resources");
				options.setExperimentalOption("prefs", prefs);
				driver = new ChromeDriver(options);
				driver.manage().window().maximize();
				System.out.println("Launching Chrome in headful Mode");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Applies to every branch. Navigations through this driver wait up to 30 s for the page to
		// load before throwing a timeout.
		driver.manage().timeouts().pageLoadTimeout(Duration.ofSeconds(30));
		return driver;
	}

	/**
	 * Lists the locator kinds the helpers accept. Text is not a Selenium strategy: where it is
	 * handled, it builds an XPath that matches any element whose own text equals the string
	 * exactly, so the string must not contain a single quote. Several helpers have no Text branch,
	 * and there Text falls through the switch without any lookup.
	 */
	public enum ElementType {
		Id, CssSelector, ClassName, Name, LinkText, Xpath, Text, PartialLinkText
	}

	/**
	 * Returns true whenever no exception occurs.
	 */
	public boolean clearTextField(String element, ElementType elementType) {
		// findElement returns the first match in document order and throws when nothing matches.
		// That throw lands in the catch and gives false.
		try {
			switch (elementType) {
			case Id:
				getDriver().findElement(By.id(element)).clear();
				break;
			case CssSelector:
				getDriver().findElement(By.cssSelector(element)).clear();
				break;
			case ClassName:
				getDriver().findElement(By.className(element)).clear();
				break;
			case Name:
				getDriver().findElement(By.name(element)).clear();
				break;
			case LinkText:
				getDriver().findElement(By.linkText(element)).clear();
				break;
			case PartialLinkText:
				getDriver().findElement(By.partialLinkText(element)).clear();
				break;
			case Xpath:
				getDriver().findElement(By.xpath(element)).clear();
				break;
			case Text:
				getDriver().findElement(By.xpath("//*[text()='" + element + "']")).clear();
				break;
			}
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to clear text in the element: " + element + " Exception " + e + "");
			return false;
		}

	}

	/**
	 * Uses a native click for every locator except Text. A missing element, or a click the browser
	 * refuses because the element is hidden or covered, is logged and gives false.
	 */
	public boolean clickAnElement(String element, ElementType elementType) {
		try {
			switch (elementType) {
			case Id:
				getDriver().findElement(By.id(element)).click();
				break;
			case CssSelector:
				getDriver().findElement(By.cssSelector(element)).click();
				break;
			case ClassName:
				getDriver().findElement(By.className(element)).click();
				break;
			case Name:
				getDriver().findElement(By.name(element)).click();
				break;
			case LinkText:
				getDriver().findElement(By.linkText(element)).click();
				break;
			case PartialLinkText:
				getDriver().findElement(By.partialLinkText(element)).click();
				break;
			case Xpath:
				getDriver().findElement(By.xpath(element)).click();
				break;
			case Text:
				// Text is clicked through script on the matched node. A script click fires even
				// when the element is covered or off-screen, where a native click could be
				// rejected.
				WebElement element1 = getDriver().findElement(By.xpath("//*[text()='" + element + "']"));
				((JavascriptExecutor) getDriver()).executeScript("arguments[0].click();", element1);
				break;
			}
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to click the element: " + element + ", with the Exception: " + e + "");
			return false;
		}
	}
	
	/**
	 * Both elements use the same locator type. Only the CssSelector and Xpath cases pause 1 s
	 * before the drag. Text does nothing and still returns true.
	 */
	public boolean dragAndDropWithElements(String dragelement, String dropelement, ElementType elementtype) {

		// Both elements are located before anything moves. If either lookup fails, no drag starts
		// and false is returned.
		try {
			switch (elementtype) {
			case Id:
				WebElement Dragelement = getDriver().findElement(By.id(dragelement));
				WebElement Dropelement = getDriver().findElement(By.id(dropelement));
				Actions action = new Actions(getDriver());
				// dragAndDrop presses on the source's centre, moves to the target's centre and
				// releases. build().perform() sends that whole sequence at once.
				action.dragAndDrop(Dragelement, Dropelement).build().perform();
				break;
			case CssSelector:
				Dragelement = getDriver().findElement(By.cssSelector(dragelement));
				Dropelement = getDriver().findElement(By.cssSelector(dropelement));
				action = new Actions(getDriver());
				Thread.sleep(1000);
				action.dragAndDrop(Dragelement, Dropelement).build().perform();
				break;
			case ClassName:
				Dragelement = getDriver().findElement(By.className(dragelement));
				Dropelement = getDriver().findElement(By.className(dropelement));
				action = new Actions(getDriver());
				action.dragAndDrop(Dragelement, Dropelement).build().perform();
				break;
			case Name:
				Dragelement = getDriver().findElement(By.name(dragelement));
				Dropelement = getDriver().findElement(By.name(dropelement));
				action = new Actions(getDriver());
				action.dragAndDrop(Dragelement, Dropelement).build().perform();
				break;
			case LinkText:
				Dragelement = getDriver().findElement(By.linkText(dragelement));
				Dropelement = getDriver().findElement(By.linkText(dropelement));
				action = new Actions(getDriver());
				action.dragAndDrop(Dragelement, Dropelement).build().perform();
				break;
			case PartialLinkText:
				Dragelement = getDriver().findElement(By.partialLinkText(dragelement));
				Dropelement = getDriver().findElement(By.partialLinkText(dropelement));
				action = new Actions(getDriver());
				action.dragAndDrop(Dragelement, Dropelement).build().perform();
				break;
			case Xpath:
				Dragelement = getDriver().findElement(By.xpath(dragelement));
				Dropelement = getDriver().findElement(By.xpath(dropelement));
				action = new Actions(getDriver());
				Thread.sleep(1000);
				action.dragAndDrop(Dragelement, Dropelement).build().perform();
				break;
			}

			return true;

		} catch (Exception e) {

			log.logging("INFO",
					"Unable to Drap and Drop with elements in the page, with the Exception: " + e + "");
			return false;

		}

	}

	/**
	 * Press, move and release are applied relative to the element itself, not to the pointer's
	 * current position. Text does nothing and still returns true.
	 */
	public boolean dragAndDropWithOffsets(String element, int xoffset, int yoffset, ElementType elementtype) {

		try {
			switch (elementtype) {
			case Id:
				WebElement drag = getDriver().findElement(By.id(element));
				Actions act = new Actions(getDriver());
				// The offsets are measured from the centre of drag itself. For example, (100, 0)
				// releases the pointer 100 pixels to the right of where the press started, and
				// negative values move left or up.
				act.clickAndHold(drag).moveToElement(drag, xoffset, yoffset).release().build().perform();
				break;
			case CssSelector:
				drag = getDriver().findElement(By.cssSelector(element));
				act = new Actions(getDriver());
				act.clickAndHold(drag).moveToElement(drag, xoffset, yoffset).release().build().perform();
				break;
			case ClassName:
				drag = getDriver().findElement(By.className(element));
				act = new Actions(getDriver());
				act.clickAndHold(drag).moveToElement(drag, xoffset, yoffset).release().build().perform();
				break;
			case Name:
				drag = getDriver().findElement(By.name(element));
				act = new Actions(getDriver());
				act.clickAndHold(drag).moveToElement(drag, xoffset, yoffset).release().build().perform();
				break;
			case LinkText:
				drag = getDriver().findElement(By.linkText(element));
				act = new Actions(getDriver());
				act.clickAndHold(drag).moveToElement(drag, xoffset, yoffset).release().build().perform();
				break;
			case PartialLinkText:
				drag = getDriver().findElement(By.partialLinkText(element));
				act = new Actions(getDriver());
				act.clickAndHold(drag).moveToElement(drag, xoffset, yoffset).release().build().perform();
				break;
			case Xpath:
				drag = getDriver().findElement(By.xpath(element));
				act = new Actions(getDriver());
				act.clickAndHold(drag).moveToElement(drag, xoffset, yoffset).release().build().perform();
				break;
			}
			return true;
		} catch (Exception e) {
			log.logging("INFO",
					"Unable to Drap and Drop with offsets in the page, with the Exception: " + e + "");
			return false;
		}
	}

	public boolean doubleClickAnElement(String element, ElementType elementType) {
		// Created outside the try, so an exception thrown while constructing the Actions object is
		// not caught here and reaches the caller.
		Actions action = new Actions(getDriver());
		try {
			switch (elementType) {
			case Id:
				WebElement we = getDriver().findElement(By.id(element));
				action.doubleClick(we).perform();
				break;
			case CssSelector:
				we = getDriver().findElement(By.cssSelector(element));
				action.doubleClick(we).perform();
				break;
			case ClassName:
				we = getDriver().findElement(By.className(element));
				action.doubleClick(we).perform();
				break;
			case Name:
				we = getDriver().findElement(By.name(element));
				action.doubleClick(we).perform();
				break;
			case LinkText:
				we = getDriver().findElement(By.linkText(element));
				action.doubleClick(we).perform();
				break;
			case PartialLinkText:
				we = getDriver().findElement(By.partialLinkText(element));
				action.doubleClick(we).perform();
				break;
			case Xpath:
				we = getDriver().findElement(By.xpath(element));
				action.doubleClick(we).perform();
				break;
			case Text:
				// Unlike clickAnElement, Text here gets a native double click, not a script click.
				we = getDriver().findElement(By.xpath("//*[text()='" + element + "']"));
				action.doubleClick(we).perform();
				break;
			}
			return true;
		} catch (Exception e) {
			log.logging("INFO",
					"Unable to double click in the element: " + element + " Exception " + e + "");
			return false;
		}
	}
	/**
	 * Miscellaneous
	 */
	public void enterURL(String url) {
		// No try/catch. A failed load, or a load longer than the 30 s page-load timeout set in
		// browserOpen, throws to the caller.
		getDriver().get(url);
	}

	/**
	 * Returns null when the attribute is absent, when the lookup fails, or for Text. Only the
	 * lookup failure is logged.
	 */
	public String getAttributeFromElement(String element, ElementType elementType, String attributeName) {
		String attrivalue = null;
		try {
			switch (elementType) {
			case Id:
				// getAttribute returns the element's current property when one with that name
				// exists, otherwise the HTML attribute. So "value" gives what is currently typed
				// in the field, not the markup default.
				attrivalue = getDriver().findElement(By.id(element)).getAttribute(attributeName);
				break;
			case CssSelector:
				attrivalue = getDriver().findElement(By.cssSelector(element)).getAttribute(attributeName);
				break;
			case ClassName:
				attrivalue = getDriver().findElement(By.className(element)).getAttribute(attributeName);
				break;
			case Name:
				attrivalue = getDriver().findElement(By.name(element)).getAttribute(attributeName);
				break;
			case LinkText:
				attrivalue = getDriver().findElement(By.linkText(element)).getAttribute(attributeName);
				break;
			case PartialLinkText:
				attrivalue = getDriver().findElement(By.partialLinkText(element)).getAttribute(attributeName);
				break;
			case Xpath:
				attrivalue = getDriver().findElement(By.xpath(element)).getAttribute(attributeName);
				break;
			}
		} catch (Exception e) {
			log.logging("INFO",
					"Unable to get attribute from element: " + element + " in the page, with the Exception: " + e + "");
		}

		return attrivalue;

	}

	/**
	 * Returns the current viewport as PNG image data encoded as Base64 text. There is no try, so a
	 * missing driver or a failed capture throws to the caller.
	 */
	public String getScreenShotBase64() {
		TakesScreenshot takesScreenshot = (TakesScreenshot) getDriver();
		return takesScreenshot.getScreenshotAs(OutputType.BASE64);
	}
	
	/**
	 * Saves a screenshot under test-output/failedscreenshots in the working directory and reports
	 * only success as a boolean; the path is not returned. For testCaseName "Login" the file name
	 * is "screenshots" + "Login" + the timestamp + ".png", all inside failedscreenshots.
	 */
	public boolean getScreenShotPath(String testCaseName) {

		try {
			TakesScreenshot ts = (TakesScreenshot) getDriver();
			// OutputType.FILE writes the image to a temporary file. The copy below is what keeps
			// it at a fixed location.
			File sourceFile = ts.getScreenshotAs(OutputType.FILE);
			// HH is the 24-hour clock, so captures twelve hours apart get different names.
			String timestamp = new SimpleDateFormat("yyyy_MM_dd__HH_mm_ss").format(new Date());
			String destFile = System.getProperty("user.dir") + "/test-output/failedscreenshots/screenshots"
					+ testCaseName + timestamp + ".png";
			// copyFile creates the destination's missing parent directories. It overwrites a file
			// that already has the same name, which happens for two captures of one test within
			// the same second.
			FileUtils.copyFile(sourceFile, new File(destFile));
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to take ScreenShot,with the Exception: " + e + "");

			return false;
		}

	}

	/**
	 * Covers only Id, Name, Xpath, CssSelector and ClassName. LinkText, PartialLinkText and Text
	 * return null without a lookup, the same null a failed lookup gives after logging. getText
	 * returns only rendered text, so a hidden element yields an empty string.
	 */
	public String getTextFromElement(String element, ElementType elementtype) {
		String temp = null;
		try {
			if (elementtype == ElementType.Id) {
				temp = getDriver().findElement(By.id(element)).getText();
			} else if (elementtype == ElementType.Name) {
				temp = getDriver().findElement(By.name(element)).getText();
			} else if (elementtype == ElementType.Xpath) {
				temp = getDriver().findElement(By.xpath(element)).getText();
			} else if (elementtype == ElementType.CssSelector) {
				temp = getDriver().findElement(By.cssSelector(element)).getText();
			} else if (elementtype == ElementType.ClassName) {
				temp = getDriver().findElement(By.className(element)).getText();
			}
		} catch (Exception e) {
			log.logging("INFO",
					"Unable to get text from element: " + element + ", with the Exception: " + e + "");
		}
		return temp;
	}

	/**
	 * The result goes through the shared field flag. A missing element is logged and gives false.
	 */
	public boolean isElementDisplayed(String element, ElementType elementType) {
		try {
			switch (elementType) {
			case Id:
				// isDisplayed reports whether the element is rendered visibly. An element that
				// exists but is hidden gives false without logging, while a missing one logs
				// first.
				flag = getDriver().findElement(By.id(element)).isDisplayed();
				break;
			case CssSelector:
				flag = getDriver().findElement(By.cssSelector(element)).isDisplayed();
				break;
			case ClassName:
				flag = getDriver().findElement(By.className(element)).isDisplayed();
				break;
			case Name:
				flag = getDriver().findElement(By.name(element)).isDisplayed();
				break;
			case LinkText:
				flag = getDriver().findElement(By.linkText(element)).isDisplayed();
				break;
			case PartialLinkText:
				flag = getDriver().findElement(By.partialLinkText(element)).isDisplayed();
				break;
			case Xpath:
				flag = getDriver().findElement(By.xpath(element)).isDisplayed();
				break;
			case Text:
				flag = getDriver().findElement(By.xpath("//*[text()='" + element + "']")).isDisplayed();
				break;
			}
		} catch (Exception e) {
			log.logging("INFO", "Element: " + element + " Not Displayed in the page, with the Exception: " + e + "");
			flag = false;
		}
		return flag;
	}

	/**
	 * Same shared-flag rule as isElementDisplayed. Text returns the previous call's value.
	 */
	public boolean isElementEnabled(String element,ElementType elementtype) {
		 
		// A missing element is logged and gives false, the same result as an element that exists
		// but is disabled, so false alone does not tell the two cases apart.
		try {
			switch(elementtype) {
			case Id:
				flag = getDriver().findElement(By.id(element)).isEnabled();
				break;
			case CssSelector:
				flag = getDriver().findElement(By.cssSelector(element)).isEnabled();
				break;
			case ClassName:
				flag = getDriver().findElement(By.className(element)).isEnabled();
				break;
			case Name:
				flag = getDriver().findElement(By.name(element)).isEnabled();
				break;
			case LinkText:
				flag = getDriver().findElement(By.linkText(element)).isEnabled();
				break;
			case PartialLinkText:
				flag = getDriver().findElement(By.partialLinkText(element)).isEnabled();
				break;
			case Xpath:
				flag = getDriver().findElement(By.xpath(element)).isEnabled();
				break;
			}
			
		}
		
		catch(Exception e) {
			log.logging("INFO", "Element is not Enabled in the page " + element +" Exception "+e+ "");
			flag = false;
		}
		return flag;
	}
	
	/**
	 * Same shared-flag rule. Text returns the previous call's value, and a missing element gives
	 * false.
	 */
	public boolean IsElementSelected(String element,ElementType elementtype) {
		 
		// isSelected is meaningful for checkboxes, radio buttons and option elements. Other
		// elements report false, which looks the same as a missing element apart from the log
		// line.
		try {
			switch(elementtype) {
			case Id:
				flag = getDriver().findElement(By.id(element)).isSelected();
				break;
			case CssSelector:
				flag = getDriver().findElement(By.cssSelector(element)).isSelected();
				break;
			case ClassName:
				flag = getDriver().findElement(By.className(element)).isSelected();
				break;
			case Name:
				flag = getDriver().findElement(By.name(element)).isSelected();
				break;
			case LinkText:
				flag = getDriver().findElement(By.linkText(element)).isSelected();
				break;
			case PartialLinkText:
				flag = getDriver().findElement(By.partialLinkText(element)).isSelected();
				break;
			case Xpath:
				flag = getDriver().findElement(By.xpath(element)).isSelected();
				break;
			}
			
		}
		
		catch(Exception e) {
			log.logging("INFO", "Element is not Selected in the page " + element + " Exception "+e+ "");
			flag = false;
		}
		return flag;
	}
	
	/**
	 * Every locator, Text included, clicks through the script arguments[0].click(). The script
	 * runs the element's click handling without moving the pointer or checking whether the element
	 * is visible or covered. A missing element logs and gives false.
	 */
	public boolean javaScriptClickAnElement(String element, ElementType elementType) {
		WebElement element1;
		try {
		switch(elementType) {
		case Id:
			element1 = getDriver().findElement(By.id(element));
			((JavascriptExecutor) getDriver()).executeScript("arguments[0].click();", element1);	
			break;
		case CssSelector:
			element1 = getDriver().findElement(By.cssSelector(element));
			((JavascriptExecutor) getDriver()).executeScript("arguments[0].click();", element1);
			break;
		case ClassName:
			element1 = getDriver().findElement(By.className(element));
			((JavascriptExecutor) getDriver()).executeScript("arguments[0].click();", element1);
			break;
		case Name:
			element1 = getDriver().findElement(By.name(element));
			((JavascriptExecutor) getDriver()).executeScript("arguments[0].click();", element1);
			break;
		case LinkText:
			element1 = getDriver().findElement(By.linkText(element));
			((JavascriptExecutor) getDriver()).executeScript("arguments[0].click();", element1);
			break;
		case PartialLinkText:
			element1 = getDriver().findElement(By.partialLinkText(element));
			((JavascriptExecutor) getDriver()).executeScript("arguments[0].click();", element1);
			break;
		case Xpath:
			element1 = getDriver().findElement(By.xpath(element));
			((JavascriptExecutor) getDriver()).executeScript("arguments[0].click();", element1);
			break;
		case Text:
			element1 = getDriver().findElement(By.xpath("//*[text()='" + element + "']"));
			((JavascriptExecutor) getDriver()).executeScript("arguments[0].click();", element1);
			break;
		}
		return true;
	} catch (Exception e) {
		log.logging("INFO", "Element is not clickable in the page "+element+" Exception "+e+"");
		return false;
	}

		
	}
	
	/**
	 * Hovers over the element, then pauses a fixed 2.5 s before returning. Text does nothing and
	 * still returns true.
	 */
	public boolean moveToElement(String element, ElementType elementType) {
		try {

			switch(elementType) {
			case Id:
				Actions action = new Actions(getDriver());
				WebElement Element = getDriver().findElement(By.id(element));
				// moveToElement scrolls the element into view if needed and places the pointer at
				// its centre, which triggers hover effects such as menus. The 2.5 s pause after it
				// lets them appear.
				action.moveToElement(Element).perform();
				Thread.sleep(2500);
				break;
			case CssSelector:
				action = new Actions(getDriver());
				Element = getDriver().findElement(By.cssSelector(element));
				action.moveToElement(Element).perform();
				Thread.sleep(2500);
				break;
			case ClassName:
				action = new Actions(getDriver());
				Element = getDriver().findElement(By.className(element));
				action.moveToElement(Element).perform();
				Thread.sleep(2500);
				break;
			case Name:
				action = new Actions(getDriver());
				Element = getDriver().findElement(By.name(element));
				action.moveToElement(Element).perform();
				Thread.sleep(2500);
				break;
			case LinkText:
				action = new Actions(getDriver());
				Element = getDriver().findElement(By.linkText(element));
				action.moveToElement(Element).perform();
				Thread.sleep(2500);
				break;
			case PartialLinkText:
				action = new Actions(getDriver());
				Element = getDriver().findElement(By.partialLinkText(element));
				action.moveToElement(Element).perform();
				Thread.sleep(2500);
				break;
			case Xpath:
				action = new Actions(getDriver());
				Element = getDriver().findElement(By.xpath(element));
				action.moveToElement(Element).perform();
				Thread.sleep(2500);
				break;
			}
			return true;
		}
		catch(Exception e) {
			log.logging("INFO", "Unable to Move to element"+element+" from the Page, Exception: "+e);
			return false;
		}
	}

	/**
	 * Goes one step back in the current tab's history. It returns false only when the driver call
	 * throws, for example when this thread has no driver.
	 */
	public boolean navigateToBack() {
		try {
			getDriver().navigate().back();
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to go back from the Page, Exception: "+e);
			return false;
		}
	}

	/**
	 * Reloads the current page and waits for the load, within the 30 s page-load timeout. Any
	 * failure is logged and gives false.
	 */
	public boolean navigateToRefresh() {
		try {
			getDriver().navigate().refresh();
			return true;
		}
		catch(Exception e) {
			log.logging("INFO", "Unable to refresh from the page, Exception: "+e);
			return false;
		}
	}

	/**
	 * Loads Url in the current tab like enterURL does, but a failure is logged and gives false
	 * instead of throwing.
	 */
	public boolean navigateToUrl(String Url) {
		try {
			getDriver().navigate().to(Url);
			return true;
		}
		catch(Exception e) {
			log.logging("INFO", "Unable to navigate to "+Url+" from the Page, Exception: "+e);
			return false;
		}
		
	}

	/**
	 * Opens a blank tab with window.open(), switches to it, loads url and waits a fixed 3 s. It
	 * then sets the 30 s page-load timeout again and replaces wait with a 30 s WebDriverWait. If
	 * the load fails, the driver may already point at the new tab when false is returned.
	 */
	public boolean openNewTabWithUrl(String url) {
		try {
			((JavascriptExecutor) getDriver()).executeScript("window.open()");
			// getWindowHandles returns a Set. Copying it into a list is what allows picking a
			// handle by position.
			ArrayList<String> tabs = new ArrayList<String>(getDriver().getWindowHandles());
			// The newly opened tab is the last handle of the set's iteration order.
			getDriver().switchTo().window(tabs.get(tabs.size()-1));
			getDriver().navigate().to(url);
			Thread.sleep(3000);
			getDriver().manage().timeouts().pageLoadTimeout(Duration.ofSeconds(30));
			this.wait = new WebDriverWait(getDriver(), Duration.ofSeconds(30));
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to Open New tab, Exception: "+e);
			return false;
		}
	}

	/**
	 * Sends the key to whichever element currently has focus, with no element target.
	 * pressDownArrowKey and the other press* helpers below follow the same pattern with a
	 * different key.
	 */
	public boolean pressBackSpace() {
		try {
			Actions builder = new Actions(getDriver());
			builder.sendKeys(Keys.BACK_SPACE).build().perform();
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press BackSpace Key, Exception: "+e);

			return false;
		}
	}

	public boolean pressDownArrowKey() {
		try {
			Actions builder = new Actions(getDriver());
			builder.sendKeys(Keys.ARROW_DOWN).build().perform();
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press Down Arrow Key, Exception: "+e);
			return false;
		}
	}

	/**
	 * Sent to the focused element. In a text field END moves the caret to the end of the line;
	 * with the page focused it scrolls to the bottom.
	 */
	public boolean pressEndKey() {
		try {
			Actions builder = new Actions(getDriver());
			builder.sendKeys(Keys.END).build().perform();
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press End Key, Exception: "+e);
			return false;
		}
	}

	/**
	 * Sends ENTER to the focused element, so its effect depends on that element, for example
	 * submitting a form field or activating a focused button or link.
	 */
	public boolean pressEnterKey() {
		try {
			Actions builder = new Actions(getDriver());
			builder.sendKeys(Keys.ENTER).build().perform();
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press Enter Key, Exception: "+e);
			return false;
		}
	}

	public boolean pressEscapeKey() {
		try {
			Actions builder = new Actions(getDriver());
			builder.sendKeys(Keys.ESCAPE).build().perform();
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press Escape Key, Exception: "+e);
			return false;
		}
	}

	public boolean pressLeftArrowKey() {
		try {
			Actions builder = new Actions(getDriver());
			builder.sendKeys(Keys.ARROW_LEFT).build().perform();
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press Left Arrow Key, Exception: "+e);
			return false;
		}
	}

	public boolean pressRightArrowKey() {
		try {
			Actions builder = new Actions(getDriver());
			builder.sendKeys(Keys.ARROW_RIGHT).build().perform();
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press Right Arrow Key, Exception: "+e);
			return false;
		}
	}

	public boolean pressSpaceKey() {
		try {
			Actions builder = new Actions(getDriver());
			builder.sendKeys(Keys.SPACE).build().perform();
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press Space Key, Exception: "+e);
			return false;
		}
	}

	/**
	 * TAB moves focus to the next focusable element. Repeating it walks the page's tab order.
	 */
	public boolean pressTabKey() {
		try {
			Actions builder = new Actions(getDriver());
			builder.sendKeys(Keys.TAB).build().perform();
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press Tab Key, Exception: "+e);
			return false;
		}
	}

	public boolean pressUpArrowKey() {
		try {
			Actions builder = new Actions(getDriver());
			builder.sendKeys(Keys.ARROW_UP).build().perform();
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to press Up Arrow Key, Exception: "+e);
			return false;
		}
	}

	/**
	 * Sends CONTROL+END to the body element. sendKeys holds CONTROL while END is pressed and
	 * releases it afterwards, which scrolls to the bottom where Control is that shortcut's
	 * modifier. A failed lookup or send is logged and gives false.
	 */
	public boolean scrollBottom() {
		try {
			getDriver().findElement(By.cssSelector("body")).sendKeys(Keys.CONTROL, Keys.END);
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to scroll to bottom of the page, Exception: "+e);
			return false;
		}
	}

	/**
	 * Scrolls the window by value pixels vertically. For example, value 300 runs
	 * window.scrollBy(0,300), and a negative value scrolls up instead.
	 */
	public boolean scrollDown(int value) {
		try {
			((JavascriptExecutor) getDriver()).executeScript("window.scrollBy(0," + value + ")");
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to scroll to window down of the page, Exception: "+e);
			return false;
		}
	}

	/**
	 * scrollIntoView(false) aligns the element's bottom edge with the bottom of the visible area,
	 * and the method then waits a fixed 2.5 s. Text is not handled: nothing scrolls, there is no
	 * wait, and true is returned.
	 */
	public boolean scrollToAnElement(String element, ElementType elementType) {
		try {
			WebElement scrollElement;
			switch(elementType) {
			case Id:
				scrollElement = getDriver().findElement(By.id(element));
				((JavascriptExecutor) getDriver()).executeScript("arguments[0].scrollIntoView(false)", scrollElement);
				Thread.sleep(2500);
				break;
			case CssSelector:
				scrollElement = getDriver().findElement(By.cssSelector(element));
				((JavascriptExecutor) getDriver()).executeScript("arguments[0].scrollIntoView(false)", scrollElement);
				Thread.sleep(2500);
				break;
			case ClassName:
				scrollElement = getDriver().findElement(By.className(element));
				((JavascriptExecutor) getDriver()).executeScript("arguments[0].scrollIntoView(false)", scrollElement);
				Thread.sleep(2500);
				break;
			case Name:
				scrollElement = getDriver().findElement(By.name(element));
				((JavascriptExecutor) getDriver()).executeScript("arguments[0].scrollIntoView(false)", scrollElement);
				Thread.sleep(2500);
				break;
			case LinkText:
				scrollElement = getDriver().findElement(By.linkText(element));
				((JavascriptExecutor) getDriver()).executeScript("arguments[0].scrollIntoView(false)", scrollElement);
				Thread.sleep(2500);
				break; 
			case PartialLinkText:
				scrollElement = getDriver().findElement(By.partialLinkText(element));
				((JavascriptExecutor) getDriver()).executeScript("arguments[0].scrollIntoView(false)", scrollElement);
				Thread.sleep(2500);
				break; 
			case Xpath:
				scrollElement = getDriver().findElement(By.xpath(element));
				((JavascriptExecutor) getDriver()).executeScript("arguments[0].scrollIntoView(false)", scrollElement);
				Thread.sleep(2500);
				break;
			}
			return true;
		} catch (Exception e) {
			log.logging("INFO",
					"Unable to scroll to the element: " + element + ", Exception: " + e + "");
			return false;
		}
	}

	/**
	 * The minus sign is added in the script text, so value 300 gives scrollBy(0,-300). Value -300
	 * gives scrollBy(0,--300), which the browser rejects as invalid script, so the call is logged
	 * and returns false.
	 */
	public boolean scrollUp(int value) {
		try {
			((JavascriptExecutor) getDriver()).executeScript("window.scrollBy(0,-" + value + ")");
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to scroll up of the page, Exception: "+e);
			return false;
		}
	}

	/**
	 * Runs on each construction, after the field initializers. It creates a LicenseVerifierGUI and
	 * then reads the static LicenseValidation flag. When that flag is false, it prints the message
	 * wrapped in ANSI bold, red and reset escape codes and ends the whole JVM with System.exit(0),
	 * so no caller gets an exception to handle.
	 */
	public WebDriverBase() {
	    
		new LicenseVerifierGUI();
		if(LicenseVerifierGUI.LicenseValidation == false) {
			System.out.println("\u001B[1m" + "\u001B[31m" + "--- License Key Validation Failed!!! , Cannot Instantiate Web Driver Base --- " + "\u001B[0m"
                    + "\u001B[0m");
			System.exit(0);
		} 
	}

	/**
	 * Select wraps a select element, and constructing it throws when the element is some other
	 * tag; that throw gives false. selectByIndex counts options from 0, so index 2 picks the third
	 * option, and an index past the last option throws and gives false. Text falls through and
	 * returns true with nothing selected.
	 */
	public boolean selectDropDownByIndex(String element, int index, ElementType elementtype) {
		Select dropdown = null;
		try {
			switch(elementtype) {
			case Id:
				dropdown = new Select(getDriver().findElement(By.id(element)));
				dropdown.selectByIndex(index);
				break;
			case CssSelector:
				dropdown = new Select(getDriver().findElement(By.cssSelector(element)));
				dropdown.selectByIndex(index);
				break;
			case ClassName:
				dropdown = new Select(getDriver().findElement(By.className(element)));
				dropdown.selectByIndex(index);
				break;
			case Name:
				dropdown = new Select(getDriver().findElement(By.name(element)));
				dropdown.selectByIndex(index);
				break;
			case LinkText:
				dropdown = new Select(getDriver().findElement(By.linkText(element)));
				dropdown.selectByIndex(index);
				break;
			case PartialLinkText:
				dropdown = new Select(getDriver().findElement(By.partialLinkText(element)));
				dropdown.selectByIndex(index);
				break;
			case Xpath:
				dropdown = new Select(getDriver().findElement(By.xpath(element)));
				dropdown.selectByIndex(index);
				break;
			}
			
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to select by index: "+index+", for element :"+element+" Exception "+e+"");
			return false;
		}
	}

	/**
	 * selectByVisibleText matches an option's displayed text, not its value attribute. When no
	 * option matches it throws, and false is returned after logging. Text falls through and
	 * returns true.
	 */
	public boolean selectDropDownByText(String element, String value, ElementType elementtype) {
		Select dropdown = null;
		try {
			switch(elementtype) {
			case Id:
				dropdown = new Select(getDriver().findElement(By.id(element)));
				dropdown.selectByVisibleText(value);
				break;
			case CssSelector:
				dropdown = new Select(getDriver().findElement(By.cssSelector(element)));
				dropdown.selectByVisibleText(value);
				break;
			case ClassName:
				dropdown = new Select(getDriver().findElement(By.className(element)));
				dropdown.selectByVisibleText(value);
				break;
			case Name:
				dropdown = new Select(getDriver().findElement(By.name(element)));
				dropdown.selectByVisibleText(value);
				break;
			case LinkText:
				dropdown = new Select(getDriver().findElement(By.linkText(element)));
				dropdown.selectByVisibleText(value);
				break;
			case PartialLinkText:
				dropdown = new Select(getDriver().findElement(By.partialLinkText(element)));
				dropdown.selectByVisibleText(value);
				break;
			case Xpath:
				dropdown = new Select(getDriver().findElement(By.xpath(element)));
				dropdown.selectByVisibleText(value);
				break;
			}
			
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to select by Text: "+value+", for element :"+element+" Exception "+e+"");
			return false;
		}
	}

	/**
	 * Matches an option's value attribute, so for <option value="us">United States</option> the
	 * value to pass is us. When no option has that value it throws and false is returned.
	 */
	public boolean selectDropDownByValue(String element, String value, ElementType elementType) {
		Select dropdown = null;
		try {
			switch(elementType) {
			case Id:
				dropdown = new Select(getDriver().findElement(By.id(element)));
				dropdown.selectByValue(value);
				break;
			case CssSelector:
				dropdown = new Select(getDriver().findElement(By.cssSelector(element)));
				dropdown.selectByValue(value);
				break;
			case ClassName:
				dropdown = new Select(getDriver().findElement(By.className(element)));
				dropdown.selectByValue(value);
				break;
			case Name:
				dropdown = new Select(getDriver().findElement(By.name(element)));
				dropdown.selectByValue(value);
				break;
			case LinkText:
				dropdown = new Select(getDriver().findElement(By.linkText(element)));
				dropdown.selectByValue(value);
				break;
			case PartialLinkText:
				dropdown = new Select(getDriver().findElement(By.partialLinkText(element)));
				dropdown.selectByValue(value);
				break;
			case Xpath:
				dropdown = new Select(getDriver().findElement(By.xpath(element)));
				dropdown.selectByValue(value);
				break;
			}
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to select by Value: "+value+", for element :"+element+" Exception "+e+"");
			return false;
		}

	}

	/**
	 * Types value after any text already in the field, since nothing is cleared first; call
	 * clearTextField or clearText before it to replace the contents. Text is not handled and
	 * returns true without typing.
	 */
	public boolean sendTextToAnElement(String element, String value, ElementType elementType) {
		try {
			switch (elementType) {
			case Id:
				getDriver().findElement(By.id(element)).sendKeys(value);
				break;
			case CssSelector:
				getDriver().findElement(By.cssSelector(element)).sendKeys(value);
				break;
			case ClassName:
				getDriver().findElement(By.className(element)).sendKeys(value);
				break;
			case Name:
				getDriver().findElement(By.name(element)).sendKeys(value);
				break;
			case LinkText:
				getDriver().findElement(By.linkText(element)).sendKeys(value);
				break;
			case PartialLinkText:
				getDriver().findElement(By.partialLinkText(element)).sendKeys(value);
				break;
			case Xpath:
				getDriver().findElement(By.xpath(element)).sendKeys(value);
				break;
			}

			return true;
		} catch (Exception e) {
			log.logging("INFO",
					"Unable to send text to an element: " + element + ", with the Exception: " + e + "");
			return false;
		}
	}

	/**
	 * switchTo().alert() throws when no dialog is open, and that gives false. accept presses the
	 * dialog's OK button.
	 */
	public boolean switchToAlertAccept() {
		try {
			getDriver().switchTo().alert().accept();
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to switch and accept alert, Exception: "+e);
			return false;
		}

	}
	
	/**
	 * Types into the input of a prompt dialog. It does not close the dialog, so
	 * switchToAlertAccept is needed afterwards to submit the text.
	 */
	public boolean switchToAlertAndSendText(String Value) {
		try {
			getDriver().switchTo().alert().sendKeys(Value);
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to switch and send text to alert, Exception: "+e);
			return false;
		}

	}

	/**
	 * dismiss presses Cancel, or closes an alert that only has an OK button. With no dialog open
	 * it throws and false is returned.
	 */
	public boolean switchToAlertDismiss() {
		try {
			getDriver().switchTo().alert().dismiss();
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to switch and dismiss alert, Exception: "+e);
			return false;
		}

	}
	
	/**
	 * Leaves any frame and waits 5 s so a newly opened window can register. It then switches to
	 * the first handle in iteration order that differs from the current one and waits another 5 s.
	 * With a single window it stays where it is and still returns true; with three or more, the
	 * window it picks depends on the set's order.
	 */
	public boolean switchToChildWindow() {
		try {
			getDriver().switchTo().defaultContent();
			Thread.sleep(5000);
			String MainWindow = getDriver().getWindowHandle();
			Set<String> windowHandles = getDriver().getWindowHandles();
			Iterator<String> iterator = windowHandles.iterator();
			String ChildWindow;
			// switches to the first window that is not the current one
			while (iterator.hasNext()) {
				ChildWindow = iterator.next();
				if (!MainWindow.equalsIgnoreCase(ChildWindow)) {
					getDriver().switchTo().window(ChildWindow);
					Thread.sleep(5000);
					break;
				}
			}
			return true;
		}

		catch (Exception e) {
			log.logging("INFO", "Unable to switch child window, Exception "+e);
			return false;
		}
	}

	/**
	 * Frame indexes count from 0 among the frames of the current context. An index past the last
	 * frame throws and gives false, while a successful switch is followed by a fixed 3 s pause.
	 */
	public boolean switchToFrame(int i) {
		try {
			getDriver().switchTo().frame(i);
			Thread.sleep(3000);
			return true;
		} catch (Exception e) {
			log.logging("INFO", "Unable to switch frame by index: "+i+", Exception "+e+"");
			return false;
		}
	}

	/**
	 * Locates the frame or iframe element and switches into it, with no pause, unlike the index
	 * form. Text is not handled and returns true without switching.
	 */
	public boolean switchToFrame(String element, ElementType elementType) {
		WebElement we;
		try {
			switch (elementType) {
			case Id:
				we = getDriver().findElement(By.id(element));
				getDriver().switchTo().frame(we);
				break;
			case CssSelector:
				we = getDriver().findElement(By.cssSelector(element));
				getDriver().switchTo().frame(we);
				break;
			case ClassName:
				we = getDriver().findElement(By.className(element));
				getDriver().switchTo().frame(we);
				break;
			case Name:
				we = getDriver().findElement(By.name(element));
				getDriver().switchTo().frame(we);
				break;
			case LinkText:
				we = getDriver().findElement(By.linkText(element));
				getDriver().switchTo().frame(we);
				break;
			case PartialLinkText:
				we = getDriver().findElement(By.partialLinkText(element));
				getDriver().switchTo().frame(we);
				break;
			case Xpath:
				we = getDriver().findElement(By.xpath(element));
				getDriver().switchTo().frame(we);
				break;
			}
			
			return true;
		} catch (Exception e) {
			log.logging("INFO",
					"Unable to switch frame element " + element + ", Exception " + e + "");
			return false;
		}
	}

	/**
	 * Switches to the first handle in the set's iteration order, the same ordering
	 * openNewTabWithUrl reads from its other end. Other tabs stay open.
	 */
	public boolean switchToMainTab() {
		try {
			ArrayList<String> tabs = new ArrayList<String>(getDriver().getWindowHandles());
			getDriver().switchTo().window(tabs.get(0));
			return true;
		} catch (Exception e) {
			log.logging("INFO","Unable to switch to Parent Tab, Exception "+e+"");
			return false;
		}
	}

	/**
	 * quit closes every window of this thread's driver and ends its session. getDriver still
	 * returns that ended driver afterwards, so later helper calls on this thread fail.
	 */
	public void tearDown() {
		getDriver().quit();

	}
	

	/**
	 * Waits up to 30 s for the element to be visible and enabled. A timeout surfaces as an
	 * exception and gives false. Text returns the previous flag value without waiting.
	 */
	public boolean waitForClickElement(String element, ElementType elementType) {
		this.wait = new WebDriverWait(getDriver(), Duration.ofSeconds(30));

		try {
			switch (elementType) {
			case Id:
				// elementToBeClickable returns the element once it is visible and enabled, and
				// isDisplayed then rechecks visibility. A missing element keeps the wait polling
				// until its 30 s timeout throws.
				flag = wait.until(ExpectedConditions.elementToBeClickable(By.id(element))).isDisplayed();
				break;
			case CssSelector:
				flag = wait.until(ExpectedConditions.elementToBeClickable(By.cssSelector(element))).isDisplayed();
				break;
			case ClassName:
				flag = wait.until(ExpectedConditions.elementToBeClickable(By.className(element))).isDisplayed();
				break;
			case Name:
				flag = wait.until(ExpectedConditions.elementToBeClickable(By.name(element))).isDisplayed();
				break;
			case LinkText:
				flag = wait.until(ExpectedConditions.elementToBeClickable(By.linkText(element))).isDisplayed();
				break;
			case PartialLinkText:
				flag = wait.until(ExpectedConditions.elementToBeClickable(By.partialLinkText(element))).isDisplayed();
				break;
			case Xpath:
				flag = wait.until(ExpectedConditions.elementToBeClickable(By.xpath(element))).isDisplayed();
				break;
			}
		} catch (Exception e) {
			log.logging("INFO", "Element is not found in the page " + element + " Exception "+e+"");
			flag = false;
		}
		return flag;
	}

	/**
	 * Waits up to 30 s for visibility; the isDisplayed call rechecks the element that was
	 * returned. Text returns the previous flag value.
	 */
	public boolean waitForElement(String element, ElementType elementType) {
		this.wait = new WebDriverWait(getDriver(), Duration.ofSeconds(30));

		// The wait re-runs the locator until an element is both present and visible. A missing
		// element and a hidden one both keep it waiting until the 30 s timeout throws into the
		// catch.
		try {
			switch (elementType) {
			case Id:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(By.id(element))).isDisplayed();
				break;
			case CssSelector:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(By.cssSelector(element))).isDisplayed();
				break;
			case ClassName:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(By.className(element))).isDisplayed();
				break;
			case Name:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(By.name(element))).isDisplayed();
				break;
			case LinkText:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(By.linkText(element))).isDisplayed();
				break;
			case PartialLinkText:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(By.partialLinkText(element))).isDisplayed();
				break;
			case Xpath:
				flag = wait.until(ExpectedConditions.visibilityOfElementLocated(By.xpath(element))).isDisplayed();
				break;
			}
		} catch (Exception e) {
			log.logging("INFO",
					"Unable to locate the element: " + element + ", with the Exception: " + e + "");

			flag = false;
		}
		return flag;
	}

	/**
	 * Finds an anchor with element1 and elementType1, then clicks the first element the relative
	 * locator returns for element and elementType positioned above that anchor on the rendered
	 * page, and pauses 2.5 s. Positions come from the elements' rendered boxes, not from document
	 * order. elementname is used only in the failure message.
	 */
	public boolean clickAnElementAbove(String element, ElementType elementType, String element1, ElementType elementType1, String elementname) {
		try {
			WebElement Element = null;
			// The anchor is located first with elementType1. Text has no branch here, so the
			// anchor stays null. Any lookup failure ends in the catch and
			// gives false.
			if (elementType1 == ElementType.Id) {
				Element = getDriver().findElement(By.id(element1));
			} else if (elementType1 == ElementType.Name) {
				Element = getDriver().findElement(By.name(element1));
			} else if (elementType1 == ElementType.Xpath) {
				Element = getDriver().findElement(By.xpath(element1));
			} else if (elementType1 == ElementType.CssSelector) {
				Element = getDriver().findElement(By.cssSelector(element1));
			} else if (elementType1 == ElementType.ClassName) {
				Element = getDriver().findElement(By.className(element1));
			} else if (elementType1 == ElementType.LinkText) {
				Element = getDriver().findElement(By.linkText(element1));
			} else if (elementType1 == ElementType.PartialLinkText) {
				Element = getDriver().findElement(By.partialLinkText(element1));
			}
			switch (elementType) {
			case Id:
				getDriver().findElement(with(By.id(element)).above(Element)).click();
				Thread.sleep(2500);
				break;
			case CssSelector:
				getDriver().findElement(with(By.cssSelector(element)).above(Element)).click();
				Thread.sleep(2500);
				break;
			case ClassName:
				getDriver().findElement(with(By.className(element)).above(Element)).click();
				Thread.sleep(2500);
				break;
			case Name:
				getDriver().findElement(with(By.name(element)).above(Element)).click();
				Thread.sleep(2500);
				break;
			case LinkText:
				getDriver().findElement(with(By.linkText(element)).above(Element)).click();
				Thread.sleep(2500);
				break;
			case PartialLinkText:
				getDriver().findElement(with(By.partialLinkText(element)).above(Element)).click();
				Thread.sleep(2500);
				break;
			case Xpath:
				getDriver().findElement(with(By.xpath(element)).above(Element)).click();
				Thread.sleep(2500);
				break;
			}
			return true;
		} catch (Exception e) {
			// Prints the primary locator to stdout before logging. The log text joins elementname
			// and element with no separator, so "Submit" and "//button" appear as Submit//button.
			System.out.println(element);
			log.logging("INFO",
					"Unable to click : "+elementname+element+" in the page, with the Exception: " + e + "");
			return false;
		}
	}
	
	/**
	 * Same flow as clickAnElementAbove, but candidates must lie below the anchor. As there, a Text
	 * anchor type leaves the anchor null.
	 */
	public boolean clickAnElementBelow(String element, ElementType elementType, String element1, ElementType elementType1, String elementname) {
		try {
			WebElement Element = null;
			if (elementType1 == ElementType.Id) {
				Element = getDriver().findElement(By.id(element1));
			} else if (elementType1 == ElementType.Name) {
				Element = getDriver().findElement(By.name(element1));
			} else if (elementType1 == ElementType.Xpath) {
				Element = getDriver().findElement(By.xpath(element1));
			} else if (elementType1 == ElementType.CssSelector) {
				Element = getDriver().findElement(By.cssSelector(element1));
			} else if (elementType1 == ElementType.ClassName) {
				Element = getDriver().findElement(By.className(element1));
			} else if (elementType1 == ElementType.LinkText) {
				Element = getDriver().findElement(By.linkText(element1));
			} else if (elementType1 == ElementType.PartialLinkText) {
				Element = getDriver().findElement(By.partialLinkText(element1));
			}
			switch (elementType) {
			case Id:
				getDriver().findElement(with(By.id(element)).below(Element)).click();
				Thread.sleep(2500);
				break;
			case CssSelector:
				getDriver().findElement(with(By.cssSelector(element)).below(Element)).click();
				Thread.sleep(2500);
				break;
			case ClassName:
				getDriver().findElement(with(By.className(element)).below(Element)).click();
				Thread.sleep(2500);
				break;
			case Name:
				getDriver().findElement(with(By.name(element)).below(Element)).click();
				Thread.sleep(2500);
				break;
			case LinkText:
				getDriver().findElement(with(By.linkText(element)).below(Element)).click();
				Thread.sleep(2500);
				break;
			case PartialLinkText:
				getDriver().findElement(with(By.partialLinkText(element)).below(Element)).click();
				Thread.sleep(2500);
				break;
			case Xpath:
				getDriver().findElement(with(By.xpath(element)).below(Element)).click();
				Thread.sleep(2500);
				break;
			}

			return true;
		} catch (Exception e) {
			System.out.println(element);
			log.logging("INFO",
					"Unable to click : "+elementname+element+" in the page, with the Exception: " + e + "");
			return false;
		}
	}
	
	/**
	 * Same flow as clickAnElementAbove, but candidates must lie to the left of the anchor.
	 */
	public boolean clickAnElementLeftOf(String element, ElementType elementType, String element1, ElementType elementType1, String elementname) {
		try {
			WebElement Element = null;
			if (elementType1 == ElementType.Id) {
				Element = getDriver().findElement(By.id(element1));
			} else if (elementType1 == ElementType.Name) {
				Element = getDriver().findElement(By.name(element1));
			} else if (elementType1 == ElementType.Xpath) {
				Element = getDriver().findElement(By.xpath(element1));
			} else if (elementType1 == ElementType.CssSelector) {
				Element = getDriver().findElement(By.cssSelector(element1));
			} else if (elementType1 == ElementType.ClassName) {
				Element = getDriver().findElement(By.className(element1));
			} else if (elementType1 == ElementType.LinkText) {
				Element = getDriver().findElement(By.linkText(element1));
			} else if (elementType1 == ElementType.PartialLinkText) {
				Element = getDriver().findElement(By.partialLinkText(element1));
			}
			switch (elementType) {
			case Id:
				getDriver().findElement(with(By.id(element)).toLeftOf(Element)).click();
				Thread.sleep(2500);
				break;
			case CssSelector:
				getDriver().findElement(with(By.cssSelector(element)).toLeftOf(Element)).click();
				Thread.sleep(2500);
				break;
			case ClassName:
				getDriver().findElement(with(By.className(element)).toLeftOf(Element)).click();
				Thread.sleep(2500);
				break;
			case Name:
				getDriver().findElement(with(By.name(element)).toLeftOf(Element)).click();
				Thread.sleep(2500);
				break;
			case LinkText:
				getDriver().findElement(with(By.linkText(element)).toLeftOf(Element)).click();
				Thread.sleep(2500);
				break;
			case PartialLinkText:
				getDriver().findElement(with(By.partialLinkText(element)).toLeftOf(Element)).click();
				Thread.sleep(2500);
				break;
			case Xpath:
				getDriver().findElement(with(By.xpath(element)).toLeftOf(Element)).click();
				Thread.sleep(2500);
				break;
			}

			return true;
		} catch (Exception e) {
			System.out.println(element);
			log.logging("INFO",
					"Unable to click : "+elementname+element+" in the page, with the Exception: " + e + "");
			return false;
		}
	}
	
	/**
	 * Same flow as clickAnElementAbove, but candidates must lie to the right of the anchor.
	 */
	public boolean clickAnElementRightOf(String element, ElementType elementType, String element1, ElementType elementType1, String elementname) {
		try {
			WebElement Element = null;
			if (elementType1 == ElementType.Id) {
				Element = getDriver().findElement(By.id(element1));
			} else if (elementType1 == ElementType.Name) {
				Element = getDriver().findElement(By.name(element1));
			} else if (elementType1 == ElementType.Xpath) {
				Element = getDriver().findElement(By.xpath(element1));
			} else if (elementType1 == ElementType.CssSelector) {
				Element = getDriver().findElement(By.cssSelector(element1));
			} else if (elementType1 == ElementType.ClassName) {
				Element = getDriver().findElement(By.className(element1));
			} else if (elementType1 == ElementType.LinkText) {
				Element = getDriver().findElement(By.linkText(element1));
			} else if (elementType1 == ElementType.PartialLinkText) {
				Element = getDriver().findElement(By.partialLinkText(element1));
			}
			switch (elementType) {
			case Id:
				getDriver().findElement(with(By.id(element)).toRightOf(Element)).click();
				Thread.sleep(2500);
				break;
			case CssSelector:
				getDriver().findElement(with(By.cssSelector(element)).toRightOf(Element)).click();
				Thread.sleep(2500);
				break;
			case ClassName:
				getDriver().findElement(with(By.className(element)).toRightOf(Element)).click();
				Thread.sleep(2500);
				break;
			case Name:
				getDriver().findElement(with(By.name(element)).toRightOf(Element)).click();
				Thread.sleep(2500);
				break;
			case LinkText:
				getDriver().findElement(with(By.linkText(element)).toRightOf(Element)).click();
				Thread.sleep(2500);
				break;
			case PartialLinkText:
				getDriver().findElement(with(By.partialLinkText(element)).toRightOf(Element)).click();
				Thread.sleep(2500);
				break;
			case Xpath:
				getDriver().findElement(with(By.xpath(element)).toRightOf(Element)).click();
				Thread.sleep(2500);
				break;
			}

			return true;
		} catch (Exception e) {
			System.out.println(element);
			log.logging("INFO",
					"Unable to click : "+elementname+element+" in the page, with the Exception: " + e + "");
			return false;
		}
		
	}
	
	/**
	 * Same flow as clickAnElementAbove, but candidates must lie within the relative locator's
	 * default distance of 50 pixels of the anchor in any direction.
	 */
	public boolean clickAnElementNear(String element, ElementType elementType, String element1, ElementType elementType1, String elementname) {
		try {
			WebElement Element = null;
			if (elementType1 == ElementType.Id) {
				Element = getDriver().findElement(By.id(element1));
			} else if (elementType1 == ElementType.Name) {
				Element = getDriver().findElement(By.name(element1));
			} else if (elementType1 == ElementType.Xpath) {
				Element = getDriver().findElement(By.xpath(element1));
			} else if (elementType1 == ElementType.CssSelector) {
				Element = getDriver().findElement(By.cssSelector(element1));
			} else if (elementType1 == ElementType.ClassName) {
				Element = getDriver().findElement(By.className(element1));
			} else if (elementType1 == ElementType.LinkText) {
				Element = getDriver().findElement(By.linkText(element1));
			} else if (elementType1 == ElementType.PartialLinkText) {
				Element = getDriver().findElement(By.partialLinkText(element1));
			}
			switch (elementType) {
			case Id:
				getDriver().findElement(with(By.id(element)).near(Element)).click();
				Thread.sleep(2500);
				break;
			case CssSelector:
				getDriver().findElement(with(By.cssSelector(element)).near(Element)).click();
				Thread.sleep(2500);
				break;
			case ClassName:
				getDriver().findElement(with(By.className(element)).near(Element)).click();
				Thread.sleep(2500);
				break;
			case Name:
				getDriver().findElement(with(By.name(element)).near(Element)).click();
				Thread.sleep(2500);
				break;
			case LinkText:
				getDriver().findElement(with(By.linkText(element)).near(Element)).click();
				Thread.sleep(2500);
				break;
			case PartialLinkText:
				getDriver().findElement(with(By.partialLinkText(element)).near(Element)).click();
				Thread.sleep(2500);
				break;
			case Xpath:
				getDriver().findElement(with(By.xpath(element)).near(Element)).click();
				Thread.sleep(2500);
				break;
			}

			return true;
		} catch (Exception e) {
			System.out.println(element);
			log.logging("INFO",
					"Unable to click : "+elementname+element+" in the page, with the Exception: " + e + "");
			return false;
		}
		
	}
	
	/**
	 * Polls every 500 ms until the element is displayed or maxseconds have passed.
	 */
	public boolean waitForElementUntilGivenTime(String element, ElementType elementType, int maxseconds) {
		// Converts the budget to milliseconds and polls every 500 ms, starting the counter at
		// 500. For maxseconds = 5 the counter runs 500, 1000, … 5000: ten polls and about 5 s
		// of sleep plus lookup time. For maxseconds = 1 there are two polls. For 0 or
		// less the loop never runs, and the value of flag left by an earlier call on this instance
		// is returned.
		int milliseconds = maxseconds * 1000;
		// Set only by this call's own lookups. It becomes true just before the loop breaks, so a
		// later failed poll cannot undo an earlier success.
		boolean elementFound = false;

		// The millisecond product is an int, so maxseconds above 2147483 wraps to a negative or
		// smaller value, which shortens or skips the loop.
		for (int i = 500; i <= milliseconds; i = i + 500) {
			try {
				Thread.sleep(500);
				switch (elementType) {
				case Id:
					elementFound = getDriver().findElement(By.id(element)).isDisplayed();
					break;
				case CssSelector:
					elementFound = getDriver().findElement(By.cssSelector(element)).isDisplayed();
					break;
				case ClassName:
					elementFound = getDriver().findElement(By.className(element)).isDisplayed();
					break;
				case Name:
					elementFound = getDriver().findElement(By.name(element)).isDisplayed();
					break;
				case LinkText:
					elementFound = getDriver().findElement(By.linkText(element)).isDisplayed();
					break;
				case PartialLinkText:
					elementFound = getDriver().findElement(By.partialLinkText(element)).isDisplayed();
					break;
				case Xpath:
					elementFound = getDriver().findElement(By.xpath(element)).isDisplayed();
					break;
				case Text:
					// Text is handled in this method, unlike in the other wait helpers.
					elementFound = getDriver().findElement(By.xpath("//*[text()='" + element + "']")).isDisplayed();
					break;
				}
			} catch (Exception e) {
				// A failed lookup sets flag to false and leaves elementFound as it was. It is
				// still false at this point, so the loop goes on to the next poll.
				flag = false;
				// Only the last poll logs, so each call writes at most one line; with maxseconds =
				// 5 this happens when i reaches 5000. If the last poll finds the element present
				// but hidden, nothing is logged.
				if (i == milliseconds) {
					log.logging("INFO",
							"Unable to find the element even after " + maxseconds + " seconds: " + element
									+ " in the page, with the Exception: " + e + "");

				}
			}
			if (elementFound) {
				flag = true;
				break;
			} else {
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * Indexes the handle set's iteration order, with 0 for the first tab. An index out of range
	 * throws and gives false.
	 */
	public boolean switchToTabByIndex(int no) {
		try {
			ArrayList<String> tabs = new ArrayList<String>(getDriver().getWindowHandles());
			getDriver().switchTo().window(tabs.get(no));
			return true;
		} catch (Exception e) {
			log.logging("INFO","Unable to switch Tab by index: " + no + ", Exception " + e + "");
			return false;
		}

	}

	/**
	 * Leaves every nested frame and returns to the top-level document of the current tab. Call it
	 * before locating elements outside a frame that switchToFrame entered.
	 */
	public boolean switchToDefaultContent() {
		try {
			getDriver().switchTo().defaultContent();
			return true;
		}
		catch(Exception e) {
			log.logging("INFO","Unable to switch to Default Content with Exception : " + e + "");
			return false;
		}
	}
	
	/**
	 * close() shuts only the current tab. The driver then points at no window until a switch
	 * method selects another handle, and success is logged as well as failure.
	 */
	public boolean closeExistingTab() {
		try {
			getDriver().close();
			log.logging("INFO","Existing Tab closed");
			return true;
		} catch (Exception e) {
			log.logging("INFO","Unable to close the existing tab with the Exception: " + e + "");
			return false;
		}
	}

  /**
   * Empty, so an instance run as a Runnable performs no work.
   */
  @Override
  public void run() {
    
  }

	/**
	 * Same steps as clickAnElement, including the script click for Text, but failures return false
	 * without any log entry.
	 */
	public boolean clickAnElementWithoutException(String element, ElementType elementType) {
		try {
			switch (elementType) {
			case Id:
				getDriver().findElement(By.id(element)).click();
				break;
			case CssSelector:
				getDriver().findElement(By.cssSelector(element)).click();
				break;
			case ClassName:
				getDriver().findElement(By.className(element)).click();
				break;
			case Name:
				getDriver().findElement(By.name(element)).click();
				break;
			case LinkText:
				getDriver().findElement(By.linkText(element)).click();
				break;
			case PartialLinkText:
				getDriver().findElement(By.partialLinkText(element)).click();
				break;
			case Xpath:
				getDriver().findElement(By.xpath(element)).click();
				break;
			case Text:
				WebElement element1 = getDriver().findElement(By.xpath("//*[text()='" + element + "']"));
				((JavascriptExecutor) getDriver()).executeScript("arguments[0].click();", element1);
				break;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Same as isElementDisplayed without logging. It writes the shared flag.
	 */
	public boolean verifyIsElementDisplayed(String element, ElementType elementType) {
		// Unlike isElementDisplayed, a missing element writes no log line; the result still goes
		// through flag.
		try {
			switch (elementType) {
			case Id:
				flag = getDriver().findElement(By.id(element)).isDisplayed();
				break;
			case CssSelector:
				flag = getDriver().findElement(By.cssSelector(element)).isDisplayed();
				break;
			case ClassName:
				flag = getDriver().findElement(By.className(element)).isDisplayed();
				break;
			case Name:
				flag = getDriver().findElement(By.name(element)).isDisplayed();
				break;
			case LinkText:
				flag = getDriver().findElement(By.linkText(element)).isDisplayed();
				break;
			case PartialLinkText:
				flag = getDriver().findElement(By.partialLinkText(element)).isDisplayed();
				break;
			case Xpath:
				flag = getDriver().findElement(By.xpath(element)).isDisplayed();
				break;
			case Text:
				flag = getDriver().findElement(By.xpath("//*[text()='" + element + "']")).isDisplayed();
				break;
			}
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	/**
	 * Returns the inverse of verifyIsElementDisplayed. A missing element or any lookup error
	 * therefore reads as "not displayed" and gives true.
	 */
	public boolean isElementNotDisplayed(String element, ElementType elementType) {
		// Both this call and verifyIsElementDisplayed write flag, so afterwards flag holds the
		// inverted value returned here.
		flag = verifyIsElementDisplayed(element, elementType);
		if (flag == true) {
			flag = false;
		} else
			flag = true;
	
		
		return flag;
	}
	
	/**
	 * Returns the current tab's handle for later use with switchToWindowByHandle. It returns null
	 * after logging when the handle cannot be read, for example after the current tab was closed;
	 * success is logged too.
	 */
	public String getExistingWindowHandle() {
	    String window = null;
		try {
	      window = getDriver().getWindowHandle();
	      log.logging("INFO","Existing Window Handle Is: "+window);
		}
		catch(Exception e) {
			log.logging("INFO","Unable to get window Handle in tab with the Exception: " + e + "");
		}
		return window;
	}
	
	/**
	 * Switches by exact handle. An unknown or already closed handle throws, and false is returned
	 * after logging.
	 */
	public boolean switchToWindowByHandle(String Window) {
	    	try {
	    		getDriver().switchTo().window(Window);
	    		log.logging("INFO","Switched To Window Handle: "+Window);
	    return true;
	    }
	    catch(Exception e) {
			log.logging("INFO","Unable to Switch window Handle in tab with the Exception: " + e + "");
			return false;
	    	}
	}

	public boolean clearText(String element, ElementType elementType) {
		try {
			// Clears by keystrokes, select-all then Delete, so the page receives key events,
			// unlike clearTextField's clear(). Failures go to stderr through printStackTrace
			// rather than to the log.
			WebElement Element = null;
			if (elementType == ElementType.Id) {
				Element = getDriver().findElement(By.id(element));
			} else if (elementType == ElementType.Name) {
				Element = getDriver().findElement(By.name(element));
			} else if (elementType == ElementType.Xpath) {
				Element = getDriver().findElement(By.xpath(element));
			} else if (elementType == ElementType.CssSelector) {
				Element = getDriver().findElement(By.cssSelector(element));
			} else if (elementType == ElementType.ClassName) {
				Element = getDriver().findElement(By.className(element));
			} else if (elementType == ElementType.LinkText) {
				Element = getDriver().findElement(By.linkText(element));
			} else if (elementType == ElementType.PartialLinkText) {
				Element = getDriver().findElement(By.partialLinkText(element));
			}
			// Select-all with CONTROL works only where Control is the select-all modifier. For
			// Text the element is still null here, so the exception is printed
			// and false is returned.
			Element.sendKeys(Keys.CONTROL + "a");
			Element.sendKeys(Keys.DELETE);

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
