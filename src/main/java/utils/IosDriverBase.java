/*
 * Drives an app under test through an Appium IOSDriver. Setup reads capabilities.json and
 * config.properties to build the capabilities and pick a server URL, then starts a session and
 * stores the driver in a static ThreadLocal, so each test thread works with its own session. Every
 * helper fetches the driver through getDriver and turns a locator string plus an IosElementType
 * into an AppiumBy query. It then clicks, types, reads, waits, presses a key or plays a W3C touch
 * sequence on the result. Failures are caught inside the helpers, so boolean helpers return false
 * and String helpers return null, mostly after logging through the shared ReportLoger. Setup must
 * run on a thread before any helper is used on that thread, and tearDown ends the session;
 * constructing an instance first checks a license flag and ends the JVM if it is false.
 */
package utils;

import io.appium.java_client.AppiumBy;
import io.appium.java_client.android.nativekey.AndroidKey;
import io.appium.java_client.android.nativekey.KeyEvent;
import io.appium.java_client.android.nativekey.PressesKey;
import io.appium.java_client.ios.IOSDriver;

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
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.testng.Reporter;

/**
 * The driver lives in the static ThreadLocal, so two instances used on one thread share a session,
 * while js, wait and flag belong to each object separately.
 */
public class IosDriverBase implements Runnable
{
	/**
	 * Static, so every instance shares this one ThreadLocal, but each thread sees only the driver
	 * it stored through Setup; get returns null on a thread that never called Setup.
	 */
	protected static ThreadLocal<IOSDriver> threadLocalDriver = new ThreadLocal<>();/*** thread local Driver for Parallel Execution**/


	/**
	 * One logger for all instances; helpers report their caught failures through it at INFO level
	 * instead of passing the exception to the caller.
	 */
	static ReportLoger log= new ReportLoger();
	/**
	 * Replaced by a fresh 30-second WebDriverWait at the start of each wait method, bound to
	 * whatever driver the calling thread holds at that moment.
	 */
	protected WebDriverWait wait;	
	/**
	 * Field initializers run before the constructor body, so this captures whatever driver the
	 * constructing thread holds at that moment. That is null unless Setup already ran on this
	 * thread; this object's Setup sets it to the driver it launched.
	 */
	public JavascriptExecutor js= getDriver();/**js variable to use js function **/
	
	/**
	 * Result slot written and then returned by isElementDisplayed, isElementEnabled,
	 * IsElementSelected, both wait methods and verifiedElementDisplayed, so calls on one object
	 * from different threads write the same field.
	 */
	boolean flag; /** Boolean value is taken, to set true or false to return the function**/
	/**
	 * Static and filled once, by the static block below, when the class is first loaded; all
	 * instances and threads read the same set of keys.
	 */
	private static Properties properties = new Properties(); /**Properties is taken, to get Particular data from properties file**/

	
	/**To initialize property files**/
	static 
	{
		// Reads config.properties from the working directory given by user.dir; try-with-resources
		// closes the reader whether load succeeds or throws.
		try (FileReader reader = new FileReader(System.getProperty("user.dir")+File.separator+"config.properties")) {
			properties.load(reader);
		} catch (IOException e) {
			// A missing or unreadable file is only printed, so the class still loads with empty
			// properties and every later getProperty call returns null.
			System.out.println(e);
		}
	}

	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : Setup
	 * @parameter : DeviceValue
	 * *----------------------------------*/
	public void Setup(String DeviceValue) 
	{ 

		// The new driver is stored in the ThreadLocal before js is updated, and both happen on the
		// calling thread, so helpers called later from a different thread will not see this
		// session. If deviceLaunch returns null, both end up null and each helper fails on its
		// first driver call.
		try {

			// Get the Thread Local Webdriver Instance and set the Local Thread Driver
			IOSDriver localDriver = deviceLaunch(DeviceValue);
			// Set the Thread local Driver for parallel execution 
			threadLocalDriver.set(localDriver);			
			// js now refers to this thread's new driver; other instances keep whatever js they
			// captured, because the field is per object rather than per thread.
			js = localDriver;

			// Pauses two seconds after the driver is stored and before Setup returns; an interrupt
			// during the pause lands in the catch and is only printed.
			Thread.sleep(2000);

		}catch (Exception e) {

			e.printStackTrace();
		}		 
	}
	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : getDriver, To return the thread local webdriver driver
	 * return to thread local driver
	 * *----------------------------------*/
	
	public  IOSDriver getDriver() {
		// Looked up on every call rather than cached, so each helper acts on the session owned by
		// the thread that calls it; returns null if Setup never ran on this thread.
		return  threadLocalDriver.get();
	}

	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : getDataFromProperties
	 * To read the data from the property files
	 * @Parameter : name
	 * return property data
	 * *----------------------------------*/

	public String getDataFromProperties(String name) {
		// Plain lookup in the loaded properties; returns null for an unknown name or when
		// config.properties could not be read at class load.
		return  properties.getProperty(name);
	}


	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : deviceLaunch, To launch the IOS driver on the given device
	 * @parameter : Device
	 * return driver
	 * *----------------------------------*/	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private IOSDriver deviceLaunch(String Device)
	{
		// Starts null and is returned unchanged whenever parsing, capability lookup or session
		// creation throws, because both catches below only log or print.
		IOSDriver driver = null;

		try 
		{
			//Creating Capability Objects
			DesiredCapabilities cap = new DesiredCapabilities();	       

			JSONParser parser = new JSONParser();
			JSONObject config;
			// capabilities.json in the working directory must hold a JSON object whose top-level
			// keys are device names, each mapping to that device's capability map.
			try (FileReader reader = new FileReader(System.getProperty("user.dir")+File.separator+"capabilities.json")) {
				config = (JSONObject) parser.parse(reader);
			}

			System.out.println(Device);
			// A device name absent from capabilities.json makes this null, so keySet below throws
			// NullPointerException, the outer catch prints it and the method returns null.
			Map<String,Object> commonCapabilities = (Map) config.get(Device);

			// json-simple's JSONObject is a HashMap, so keys come back in no fixed order; that is
			// harmless here because each capability is set independently of the others.
			Set<String> keys = commonCapabilities.keySet();

			for(String key : keys) 
			{
				// Only the app capability is rewritten, and only when the device name contains
				// neither stack nor Stack. Example: app demo.ipa for device RealDevice1 becomes
				// the path <user.dir>/app/demo.ipa, while for BrowserstackDevice1 the name
				// contains stack, so demo.ipa is passed on unchanged.
				if(key.equals("app") && !Device.contains("stack") && !Device.contains("Stack")) 
				{
					String appvalue = System.getProperty("user.dir")+File.separator+"app"+File.separator+ commonCapabilities.get(key);	

					cap.setCapability(key,appvalue);
				}
				else 
				{
					// Every other value is passed as json-simple parsed it, so whole numbers
					// arrive as Long, decimals as Double and true or false as Boolean.
					cap.setCapability(key, commonCapabilities.get(key));
				}   	 	
			}	
			try {


				// The server is picked by substring, tested in this order, and the property key is
				// a prefix plus the last character of the device name. Example: PcloudyDevice2
				// reads IosPcloudyUrl2, BrowserStack1 reads IosBSUrl1 and RealDevice3 reads
				// IosUrl3. A key missing from config.properties gives a null string, which the URL
				// constructor rejects with an exception that the catch below logs.
				if(Device.contains("Pcloudy"))
				{
					driver = new IOSDriver(new URL(properties.getProperty("IosPcloudyUrl"+Device.charAt(Device.length()-1))), cap);

				}

				else if(Device.contains("Browserstack")||Device.contains("BrowserStack")) 
				{
					driver = new IOSDriver(new URL(properties.getProperty("IosBSUrl"+Device.charAt(Device.length()-1))), cap);

				}

				else if(Device.contains("RealDevice")||Device.contains("EmulatorDevice")) 
				{
					driver = new IOSDriver(new URL(properties.getProperty("IosUrl"+Device.charAt(Device.length()-1))), cap);
				}

				else
				{
					System.out.println("Enter Correct Device Name As Pcloudy, Browserstack, RealDevice, EmulatorDevice");
				}	 
				// From here on, every findElement on this driver keeps retrying for up to 20
				// seconds before throwing, so a helper whose element is missing takes about that
				// long to return false.
				driver.manage().timeouts().implicitlyWait(Duration.ofSeconds(20));


			}catch (Exception e) {

				// Session-creation failures are both logged and printed; driver keeps the value it
				// had before the failing statement, which is null if the IOSDriver constructor
				// threw.
				log.logging("INFO", e.toString());	
				e.printStackTrace();
			}	

		 } 
		 catch (Exception e) {
		 e.printStackTrace();
		 }
		 return driver;
		 }

		// Function To get SessionId
		public String getSessionId(String removename) {
		 // Removes every occurrence of removename from the current thread's name. Example: thread
		 // Worker-Device2 with removename Worker- gives Device2; when removename does not occur,
		 // the whole thread name comes back.
		 return Thread.currentThread().getName().replace(removename,"");
		 }
		// Locator types supported by the element functions

		 public enum IosElementType{
		  /**
		   * Nine locator kinds. Each element helper maps them to an AppiumBy query: Text and
		   * ResourceId wrap the given string in a UiSelector expression in most helpers, while
		   * AndroidUiAutomator, IosClassChain and IosNsPredicateString pass the string through
		   * unchanged as the query itself.
		   */
		  Id, ClassName, Xpath, Text, AccessibilityId, ResourceId, AndroidUiAutomator, IosClassChain, IosNsPredicateString
		 } 
		  

/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : clearTextField
	 * To clear a text in the text field
	 * @Parameter : element,elementType
	 * return boolean
	 * *----------------------------------*/

	public boolean clearTextField(String element,IosElementType elementType)
	{boolean b;
	try {
	// Every one of the nine kinds has a case, so default is reached by none of them; a null
	// elementType makes the switch itself throw NullPointerException, which the catch turns into
	// false. Example: Text with Login searches for new UiSelector().text("Login").
	switch(elementType)
	{
	case Id:
	// findElement throws NoSuchElementException once the 20-second implicit wait runs out, so
	// reaching b=true means an element was found and clear returned normally.
	getDriver().findElement(AppiumBy.id(element)).clear();		
	break;
	case ClassName:
	getDriver().findElement(AppiumBy.className(element)).clear();
	break;
	case Xpath:
	getDriver().findElement(AppiumBy.xpath(element)).clear();
	break;
	case Text:
	getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\""+element+"\")")).clear();
	break;
	case AccessibilityId:
	getDriver().findElement(AppiumBy.accessibilityId(element)).clear();	
	break;
	case ResourceId:
	getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\""+element+"\")")).clear();
	break;
	case AndroidUiAutomator:
	getDriver().findElement(AppiumBy.androidUIAutomator(element)).clear();
	break;
	case IosClassChain:
	getDriver().findElement(AppiumBy.iOSClassChain(element)).clear();
	break;
	case IosNsPredicateString:
	getDriver().findElement(AppiumBy.iOSNsPredicateString(element)).clear();
	break;
	default:
	break;
	}	
	b=true;
	}
	catch(Exception e)
	{
	// Any failure, whether in the lookup or in clear, gives false after the locator and exception
	// are logged.
	b= false;
	log.logging("INFO", "Unable to clear text in the element: "+element+" Exception "+e);
	}
	return b;
	}
	
	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : clickAnElement
	 * To click an element by the given locator specified by the element type in the page
	 * @Parameter : element,elementType
	 * return boolean
	 * *----------------------------------*/

	public boolean clickAnElement(String element,IosElementType elementType)
	{boolean b;
	try {
	// Same locator dispatch as clearTextField; when the locator matches several elements,
	// findElement returns the first one and only that element is clicked.
	switch(elementType)
	{
	case Id:
	getDriver().findElement(AppiumBy.id(element)).click();		
	break;
	case ClassName:
	getDriver().findElement(AppiumBy.className(element)).click();
	break;
	case Xpath:
	getDriver().findElement(AppiumBy.xpath(element)).click();
	break;
	case Text:
	getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\""+element+"\")")).click();
	break;
	case AccessibilityId:
	getDriver().findElement(AppiumBy.accessibilityId(element)).click();
	break;
	case ResourceId:
	getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\""+element+"\")")).click();
	break;
	case AndroidUiAutomator:
	getDriver().findElement(AppiumBy.androidUIAutomator(element)).click();
	break;
	case IosClassChain:
	getDriver().findElement(AppiumBy.iOSClassChain(element)).click();
	break;
	case IosNsPredicateString:
	getDriver().findElement(AppiumBy.iOSNsPredicateString(element)).click();
	break;
	default:
	break;
	}	
	// True means only that click returned without an exception; it does not confirm that the app
	// reacted to the click.
	b=true;
	}
	catch(Exception e)
	{
	b=false;
	log.logging("INFO", "Unable to click the element: "+element+", with the Exception: "+e);
	}
	return b;
	}	
	
	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : doubleClickAnElement
	 * Method is used to double click an element
	 * @Parameter : element,elementType
	 * return boolean
	 * *----------------------------------*/

	public boolean doubleClickAnElement(String element, IosElementType elementType)
	{	boolean b;		
	Point pointValue = null;
	try 
	{	
	switch(elementType)
	{
	case Id:
	// getLocation returns the element's top-left corner, so both taps land on that corner and not
	// on the centre. Example: an element at (40,300) sized 200x50 is tapped twice at (40,300).
	pointValue = getDriver().findElement(AppiumBy.id(element)).getLocation();
	break;
	case ClassName:
	pointValue = getDriver().findElement(AppiumBy.className(element)).getLocation();
	break;
	case Xpath:
	pointValue = getDriver().findElement(AppiumBy.xpath(element)).getLocation();
	break;
	case Text:
	pointValue = getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\""+element+"\")")).getLocation();
	break;
	case AccessibilityId:
	pointValue = getDriver().findElement(AppiumBy.accessibilityId(element)).getLocation();
	break;
	case ResourceId:
	pointValue = getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\""+element+"\")")).getLocation();
	break;
	case AndroidUiAutomator:
	pointValue = getDriver().findElement(AppiumBy.androidUIAutomator(element)).getLocation();
	break;
	case IosClassChain:
	pointValue = getDriver().findElement(AppiumBy.iOSClassChain(element)).getLocation();
	break;
	case IosNsPredicateString:
	pointValue = getDriver().findElement(AppiumBy.iOSNsPredicateString(element)).getLocation();
	break;
	default:
	break;
	}
	//Create the touch pointer and the first tap
	PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");
	// One touch finger and one sequence. Each tap is a move, a press, a 100 ms hold, a release and
	// a 100 ms gap, so the whole double tap takes about 400 ms.
	Sequence sequence = new Sequence(finger, 1);

	sequence.addAction(finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(),pointValue.x, pointValue.y));
	sequence.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
	sequence.addAction(new Pause(finger, Duration.ofMillis(100)));
	sequence.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
	sequence.addAction(new Pause(finger, Duration.ofMillis(100)));


	//Second tap
	sequence.addAction(finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(),pointValue.x,pointValue.y));
	sequence.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
	sequence.addAction(new Pause(finger, Duration.ofMillis(100)));
	sequence.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
	sequence.addAction(new Pause(finger, Duration.ofMillis(100)));


	// perform sends the whole sequence as one actions request, so an error anywhere aborts the
	// gesture and the method returns false instead of reporting a partial double tap.
	getDriver().perform(Arrays.asList( sequence));
	b=true;

	}

	catch(Exception e)
	{ 
	log.logging("INFO", "Unable to Double Click An the element: "+element+" Exception "+e);
	b=false;
	}	
	return b;
	}
	
	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : getAttributeFromElement
	 * Get the attribute of a particular field
	 * @Parameter : element,elementType,attributeName
	 * return String
	 * *----------------------------------*/

	public String getAttributeFromElement(String element, IosElementType elementType, String attributeName)
	{String attrivalue=null;
	// Returns null both when the lookup fails and when the element lacks the attribute, so the
	// return value alone cannot tell these apart; only the failure is logged.
	try {
	switch(elementType)
	{
	case Id:
	attrivalue=getDriver().findElement(AppiumBy.id(element)).getAttribute(attributeName);
	break;
	case ClassName:
	attrivalue=getDriver().findElement(AppiumBy.className(element)).getAttribute(attributeName);
	break;
	case Xpath:
	attrivalue=getDriver().findElement(AppiumBy.xpath(element)).getAttribute(attributeName);		
	break;
	case Text:
	attrivalue=getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\""+element+"\")")).getAttribute(attributeName);
	break;
	case AccessibilityId:
	attrivalue=getDriver().findElement(AppiumBy.accessibilityId(element)).getAttribute(attributeName);
	break;
	case ResourceId:
	attrivalue=getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\""+element+"\")")).getAttribute(attributeName);
	break;
	case AndroidUiAutomator:
	attrivalue=getDriver().findElement(AppiumBy.androidUIAutomator(element)).getAttribute(attributeName);
	break;
	case IosClassChain:
	attrivalue=getDriver().findElement(AppiumBy.iOSClassChain(element)).getAttribute(attributeName);		
	break;
	case IosNsPredicateString:
	attrivalue=getDriver().findElement(AppiumBy.iOSNsPredicateString(element)).getAttribute(attributeName);
	break;
	default:
	break;

	}
	}
	catch(Exception e)
	{
	log.logging("INFO", "Unable to get attribute from element: "+element+" in the page, with the Exception: "+e);
	}
	return attrivalue;
	}
	

	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : getScreenShotBase64
	 * Get the screenshot in base64 in string format or the same can be used to compare two images 
	 * @Parameter : 
	 * 
	 * return String
	 * *----------------------------------*/

	public String getScreenShotBase64()
	{String Source=null;
	try {
	// Uses the IOSDriver through its TakesScreenshot view; with no driver on this thread the call
	// throws NullPointerException, and the method prints the stack trace and returns null instead
	// of logging.
	TakesScreenshot takesScreenshot =getDriver();

	// BASE64 returns the screenshot image as a base64 string, so two captures can be compared as
	// strings without writing anything to disk.
	Source = takesScreenshot.getScreenshotAs(OutputType.BASE64);


	}catch(Exception e)
	{

	e.printStackTrace();
	}
	return Source;
	}

	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : getScreenShotPath
	 * Screenshot is taken and is stored in the given path
	 * @Parameter : testCaseName
	 * return boolean
	 * *----------------------------------*/

	public boolean getScreenShotPath(String testCaseName)
	{
	boolean b;
	try {

	TakesScreenshot ts=getDriver();
	File sourceFile=ts.getScreenshotAs(OutputType.FILE);	
	// HH is the 24-hour clock, so captures twelve hours apart get different names.
	String timestamp = new SimpleDateFormat("yyyy_MM_dd__HH_mm_ss").format(new Date());
	// testCaseName is appended directly to screenshots and followed by the timestamp, with no
	// separator. Example: Login gives screenshotsLogin followed by the timestamp and .png, inside
	// test-output/failedscreenShots under the working directory. Two captures for the same test
	// within one second get the same name, and copyFile overwrites the first.
	String destFile = System.getProperty("user.dir")+"/test-output/failedscreenShots/screenshots"+testCaseName+timestamp+".png";
	FileUtils.copyFile(sourceFile, new File(destFile));
	b=true;
	}catch(Exception e) 
	{
	log.logging("INFO", "Unable to take ScreenShot,with the Exception: "+e);
	b=false;
	}
	return b;
	}
	
	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : getTextFromElement
	 * Get the text field from the element
	 * @Parameter : element,elementtype
	 * return String
	 * *----------------------------------*/

	public String getTextFromElement(String element,IosElementType elementtype)
	{
	String temp = null; 
	try{
	// An if chain instead of a switch, so a null elementtype matches no branch and returns null
	// without throwing; a failed lookup also returns null, but only that case is logged.
	if(elementtype == IosElementType.Id)
	{
	temp=getDriver().findElement(AppiumBy.id(element)).getText();
	} else if(elementtype == IosElementType.Xpath)
	{
	temp=getDriver().findElement(AppiumBy.xpath(element)).getText();
	}
	else if(elementtype == IosElementType.ClassName)
	{
	temp=getDriver().findElement(AppiumBy.className(element)).getText();
	}
	else if(elementtype == IosElementType.AccessibilityId)
	{
	temp=getDriver().findElement(AppiumBy.accessibilityId(element)).getText();
	}
	else if(elementtype == IosElementType.Text)
	{
	temp=getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\""+element+"\")")).getText();
	}
	else if(elementtype == IosElementType.ResourceId)
	{
	temp=getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\""+element+"\")")).getText();
	}
	else if(elementtype == IosElementType.AndroidUiAutomator)
	{
	temp=getDriver().findElement(AppiumBy.androidUIAutomator(element)).getText();
	}
	else if(elementtype == IosElementType.IosClassChain)
	{
	temp=getDriver().findElement(AppiumBy.iOSClassChain(element)).getText();
	}
	else if(elementtype == IosElementType.IosNsPredicateString)
	{
	temp=getDriver().findElement(AppiumBy.iOSNsPredicateString(element)).getText();
	}
	}
	catch(Exception e)
	{
	log.logging("INFO", "Unable to get text from element: "+element+", with the Exception: "+e);
	}
	return temp;
	}
	
	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : isElementDisplayed
	 * Method to check whether the target element is displayed in the page
	 * @Parameter : element,elementType
	 * return boolean
	 * *----------------------------------*/

	public boolean isElementDisplayed(String element, IosElementType elementType) 
	{ 

	try {
	// A found but hidden element gives false from isDisplayed, and a missing element throws after
	// the implicit wait and also gives false, so false covers both cases.
	switch(elementType)
	{
	case Id:
	flag = getDriver().findElement(AppiumBy.id(element)).isDisplayed();
	break;
	case ClassName:
	flag = getDriver().findElement(AppiumBy.className(element)).isDisplayed();
	break;
	case Xpath:
	flag = getDriver().findElement(AppiumBy.xpath(element)).isDisplayed();
	break;
	case Text:
	flag = getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\""+element+"\")")).isDisplayed();
	break;
	case AccessibilityId:
	flag = getDriver().findElement(AppiumBy.accessibilityId(element)).isDisplayed();
	break;
	case ResourceId:
	flag = getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\""+element+"\")")).isDisplayed();
	break;
	case AndroidUiAutomator:
	flag = getDriver().findElement(AppiumBy.androidUIAutomator(element)).isDisplayed();
	break;
	case IosClassChain:
	flag = getDriver().findElement(AppiumBy.iOSClassChain(element)).isDisplayed();
	break;
	case IosNsPredicateString:
	flag = getDriver().findElement(AppiumBy.iOSNsPredicateString(element)).isDisplayed();
	break;
	default:
	break;
	}
	}

	catch(Exception e)
	{
	log.logging("INFO", "Element: "+element+" Not Displayed in the page, with the Exception: "+e);	
	flag=false;
	}
	return flag;
	}
	
	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : isElementEnabled
	 * To check whether the element is enabled or not
	 * @Parameter : element,elementtype
	 * return boolean
	 * *----------------------------------*/

	public boolean isElementEnabled(String element, IosElementType elementtype) 
	{  
	try {
	// Same dispatch as isElementDisplayed, reading isEnabled; a failed lookup also returns false
	// and is logged with the same not-enabled message.
	switch(elementtype)
	{
	case Id:
	flag = getDriver().findElement(AppiumBy.id(element)).isEnabled();		
	break;
	case ClassName:
	flag = getDriver().findElement(AppiumBy.className(element)).isEnabled();
	break;
	case Xpath:
	flag = getDriver().findElement(AppiumBy.xpath(element)).isEnabled();
	break;
	case Text:
	flag = getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\""+element+"\")")).isEnabled();
	break;
	case AccessibilityId:
	flag = getDriver().findElement(AppiumBy.accessibilityId(element)).isEnabled();
	break;
	case ResourceId:
	flag = getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\""+element+"\")")).isEnabled();
	break;
	case AndroidUiAutomator:
	flag = getDriver().findElement(AppiumBy.androidUIAutomator(element)).isEnabled();
	break;
	case IosClassChain:
	flag = getDriver().findElement(AppiumBy.iOSClassChain(element)).isEnabled();
	break;
	case IosNsPredicateString:
	flag = getDriver().findElement(AppiumBy.iOSNsPredicateString(element)).isEnabled();
	break;
	default:
	break;
	}
	}
	catch(Exception e)
	{
	log.logging("INFO", "Element is not Enabled in the page "+element+" Exception "+e);
	flag=false;
	}
	return flag;
	}
	
	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : IsElementSelected
	 * Method is used to check the element is selected
	 * @Parameter : element,elementtype
	 * return boolean
	 * *----------------------------------*/

	public boolean IsElementSelected(String element, IosElementType elementtype)
	{
	try {
	// Reads isSelected on the first match, so the result is whatever the driver reports for that
	// element; a lookup failure returns false after logging.
	switch(elementtype)
	{
	case Id:
	flag = getDriver().findElement(AppiumBy.id(element)).isSelected();		
	break;
	case ClassName:
	flag = getDriver().findElement(AppiumBy.className(element)).isSelected();
	break;
	case Xpath:
	flag = getDriver().findElement(AppiumBy.xpath(element)).isSelected();
	break;
	case Text:
	flag = getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\""+element+"\")")).isSelected();
	break;
	case AccessibilityId:
	flag = getDriver().findElement(AppiumBy.accessibilityId(element)).isSelected();
	break;
	case ResourceId:
	flag = getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\""+element+"\")")).isSelected();
	break;
	case AndroidUiAutomator:
	flag = getDriver().findElement(AppiumBy.androidUIAutomator(element)).isSelected();
	break;
	case IosClassChain:
	flag = getDriver().findElement(AppiumBy.iOSClassChain(element)).isSelected();
	break;
	case IosNsPredicateString:
	flag = getDriver().findElement(AppiumBy.iOSNsPredicateString(element)).isSelected();
	break;
	default:
	break;
	}
	}
	catch(Exception e)
	{
	log.logging("INFO", "Element is not Selected in the page "+element+" Exception "+e);
	flag=false;
	}
	return flag;
	}
	
	/*--------------------------------------------------------------------------------------------------------------------------------------------------------
    
    *Function name : navigateToBack
    * To navigate back in WebPage
    * @Parameter : 
    * return boolean
    * 
    * *--------------------------------------------------------------------------------------------------------------------------------------------------*/


   public boolean navigateToBack()
   {
       boolean t;
       try{

           // Sends the driver's back command once; any exception, including a missing driver on
           // this thread, is logged and gives false.
           getDriver().navigate().back();
           t=true;

       }catch(Exception e)
       {
           log.logging("INFO", "Unable to go back from the Page, Exception: "+e);
           t=false;
       }
       return t;
   }
	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : pressBackSpace
	 * Press backspace key in the page
	 * @Parameter : 
	 * return boolean
	 * *----------------------------------*/
	public  boolean  pressBackSpace()
	{
	boolean b;
	// The driver is cast to PressesKey and sent the DEL key code. If the driver does not implement
	// that interface, the cast throws ClassCastException, and the catch turns that into false like
	// any other failure.
	try{
	((PressesKey) getDriver()).pressKey(new KeyEvent(AndroidKey.DEL));

	b=true;

	}catch(Exception e)
	{
	log.logging("INFO", "Unable to press BackSpace Key, Exception: "+e);
	b=false;
	}
	return b;
	}
	
	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : pressDownArrowKey
	 * Press Down Arrow Key in the page  
	 * @Parameter : 
	 * return boolean
	 * *----------------------------------*/

	public boolean pressDownArrowKey()
	{
	boolean b;
	// Same cast-and-press steps as pressBackSpace with DPAD_DOWN; no element is targeted, because
	// the key event goes to the device as a whole.
	try
	{
	((PressesKey) getDriver()).pressKey(new KeyEvent(AndroidKey.DPAD_DOWN));
	b=true;

	}
	catch(Exception e)
	{
	log.logging("INFO", "Unable to press Down Arrow Key, Exception: "+e);
	b=false;
	}
	return b;
	}

	
	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : pressEndKey
	 * Function is used to Press endkey in the page  
	 * @Parameter : 
	 * return boolean
	 * *----------------------------------*/

	public boolean pressEndKey()
	{
	boolean b;
	// Sends MOVE_END; like every press method here, it returns true as soon as pressKey returns,
	// without checking any effect on screen.
	try
	{
	((PressesKey) getDriver()).pressKey(new KeyEvent(AndroidKey.MOVE_END));
	b=true;

	}
	catch(Exception e)
	{
	log.logging("INFO", "Unable to press End Key, Exception: "+e);
	b=false;
	}
	return b;
	}

	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : pressEnterKey
	 * Function is used to Press Enter Key in the page  
	 * @Parameter : 
	 * return boolean
	 * *----------------------------------*/

	public boolean pressEnterKey() 
	{
	boolean b;
	// ENTER key code. With no driver on this thread, the cast still succeeds because casting null
	// never throws, and pressKey then throws, which returns false.
	try 
	{
	((PressesKey) getDriver()).pressKey(new KeyEvent(AndroidKey.ENTER));

	b= true;

	}catch(Exception e) 

	{
	log.logging("INFO", "Unable to press Enter Key, Exception: "+e);
	b= false;
	}
	return b;
	}
	
	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : pressEscapeKey
	 * Function is used to Press Escape Key in the page  
	 * @Parameter : 
	 * return boolean
	 * *----------------------------------*/

	public boolean pressEscapeKey() 
	{
	boolean b;
	try 
	{
	((PressesKey) getDriver()).pressKey(new KeyEvent(AndroidKey.ESCAPE));
	b= true;

	}
	catch(Exception e) 
	{
	log.logging("INFO", "Unable to press Escape Key, Exception: "+e);
	b= false;
	}
	return b;
	}
	

	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : IosDriverBase
	 * Validate the license key
	 * *----------------------------------*/
	public IosDriverBase()
	{
	// Runs after the field initializers, so js has already been captured by the time this check
	// runs. The verifier object is created first, and then its static LicenseValidation flag is
	// read.
	@SuppressWarnings("unused")
	LicenseVerifierGUI LicenseValidation = new LicenseVerifierGUI();
	if(!LicenseVerifierGUI.LicenseValidation)
	{
	// When the flag is false, prints a message wrapped in ANSI bold and red escape codes and ends
	// the whole JVM with status 0. No instance is returned, and every other running test thread
	// stops as well.
	System.out.println("\033[1m\033[31m--- License Key Validation Failed!!! , Cannot Instantiate IOS Driver Base--- \033[0m\033[0m");
	System.exit(0);
	}
	}
	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : pressLeftArrowKey
	 * Function is used to Press Left Arrow Key in the page  
	 * @Parameter : 
	 * return boolean
	 * *----------------------------------*/

	public boolean pressLeftArrowKey()
	{
	boolean b;
	// DPAD_LEFT, like DPAD_RIGHT below, sends a single key event and moves no pointer, unlike the
	// LEFT and RIGHT directions of swipe.
	try
	{
	((PressesKey) getDriver()).pressKey(new KeyEvent(AndroidKey.DPAD_LEFT));
	b=true;

	}
	catch(Exception e)
	{
	log.logging("INFO", "Unable to press Left Arrow Key, Exception: "+e);
	b=false;
	}
	return b;
	}

	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : pressRightArrowKey
	 * Function is used to Press Right Arrow Key in the page  
	 * @Parameter : 
	 * return boolean
	 * *----------------------------------*/

	public boolean pressRightArrowKey()
	{
	boolean b;
	try
	{
	((PressesKey) getDriver()).pressKey(new KeyEvent(AndroidKey.DPAD_RIGHT));
	b=true;

	}
	catch(Exception e)
	{
	log.logging("INFO", "Unable to press Right Arrow Key, Exception: "+e);
	b=false;
	}
	return b;
	}

	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : pressSpaceKey
	 * Function is used to Press Space Key in the page  
	 * @Parameter : 
	 * return boolean
	 * *----------------------------------*/

	public boolean pressSpaceKey()
	{
	boolean b;
	try
	{
	((PressesKey) getDriver()).pressKey(new KeyEvent(AndroidKey.SPACE));
	b=true;

	}
	catch(Exception e)
	{
	log.logging("INFO", "Unable to press Space Key, Exception: "+e);
	b=false;
	}
	return b;
	}

	
	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : pressTabKey
	 * Function is used to Press TabKey Key in the page  
	 * @Parameter : 
	 * return boolean
	 * *----------------------------------*/

	public  boolean pressTabKey() 
	{
	boolean b;
	try 
	{
	((PressesKey) getDriver()).pressKey(new KeyEvent(AndroidKey.TAB));
	b= true;

	}catch(Exception e)
	{
	log.logging("INFO", "Unable to press Tab Key, Exception: "+e);
	b= false;
	}
	return b;
	}
	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : pressUpArrowKey
	 * Function is used to Press Up Arrow Key in the page  
	 * @Parameter : 
	 * return boolean
	 * *----------------------------------*/

	public boolean pressUpArrowKey()
	{
	boolean b;
	// DPAD_UP; each call sends exactly one key event, so moving three steps takes three calls.
	try
	{
	((PressesKey) getDriver()).pressKey(new KeyEvent(AndroidKey.DPAD_UP));
	b=true;

	}
	catch(Exception e)
	{
	log.logging("INFO", "Unable to press Up Arrow Key, Exception: "+e);
	b=false;
	}
	return b;
	}

	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : sendTextToAnElement
	 * Method is used to send value to the text field
	 * @Parameter : element,value,elementType
	 * return boolean
	 * *----------------------------------*/

	public  boolean sendTextToAnElement(String element,String value, IosElementType elementType) 
	{
	boolean b;
	try {

	// sendKeys types value into the first match without clearing it first, so text already in the
	// field stays in front of the new text unless clearTextField runs first. A null value makes
	// sendKeys throw, and the method returns false.
	switch(elementType)
	{

	case Id:
	getDriver().findElement(AppiumBy.id(element)).sendKeys(value);		
	break;
	case ClassName:
	getDriver().findElement(AppiumBy.className(element)).sendKeys(value);

	break;
	case Xpath:
	getDriver().findElement(AppiumBy.xpath(element)).sendKeys(value);

	break;
	case Text:
	getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\""+element+"\")")).sendKeys(value);
	break;
	case AccessibilityId:
	getDriver().findElement(AppiumBy.accessibilityId(element)).sendKeys(value);
	break;
	case ResourceId:
	getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\""+element+"\")")).sendKeys(value);
	break;
	case AndroidUiAutomator:
	getDriver().findElement(AppiumBy.androidUIAutomator(element)).sendKeys(value);
	break;
	case IosClassChain:
	getDriver().findElement(AppiumBy.iOSClassChain(element)).sendKeys(value);
	break;
	case IosNsPredicateString:
	getDriver().findElement(AppiumBy.iOSNsPredicateString(element)).sendKeys(value);
	break;
	default:
	break;
	}

	b=true;
	}

	catch(Exception e)
	{
	log.logging("INFO", "Unable to send text to an element: "+element+", with the Exception: "+e);
	b=false;
	}
	return b;
	}
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : tearDown
	 * To quit the driver
	 * *----------------------------------*/

public void tearDown()
{
	// Ends the session with quit. Nothing here catches exceptions, so on a thread without a driver
	// the caller gets a NullPointerException from this call.
	getDriver().quit();
}

/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : threadWaitInMinutes
	 * Function is used to wait in Minutes for Driver
	 * @Parameter : Minutes
	 * return boolean
	 * *----------------------------------*/

public boolean threadWaitInMinutes(int time) 
{

	boolean b;
	try
	{
		// 2 minutes gives 120000 ms. A negative time makes sleep throw IllegalArgumentException,
		// and an interrupt throws InterruptedException; both return false.
		long milliseconds = TimeUnit.MINUTES.toMillis(time)  ;
		Thread.sleep(milliseconds);

		// Logged only after the full sleep has finished; a time of 0 returns true at once.
		log.logging("INFO", "Thread wait for Driver : "+ time + " minutes");
		b = true;
	}
	catch(Exception e) 
	{
		log.logging("INFO", "Failed to Thread wait for Driver , with Exception : "+e);
		b = false;
	}
	return b;

}

/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : waitForClickElement
	 * To find whether the element is clickable in the page
	 * @Parameter : element, elementType
	 * return boolean
	 * *----------------------------------*/


        public boolean waitForClickElement(String element, IosElementType elementType) 
        {
        	// Each call builds a new 30-second wait on this thread's driver and stores it in wait.
        	// The condition is polled, every 500 ms by default, until it returns an element or the
        	// time runs out; then TimeoutException is thrown and the catch returns false.
        	wait = new WebDriverWait(getDriver(), Duration.ofSeconds(30));
                  try { 

                        switch(elementType) {  

                        case Id:
                        	 // elementToBeClickable passes once the element is visible and
                        	 // enabled, and returns that element; isDisplayed is then read again
                        	 // on it to set flag.
                        	 flag=wait.until(ExpectedConditions.elementToBeClickable(AppiumBy.id(element))).isDisplayed(); 
                              break;                                            

                        case ClassName:
                        	 flag=wait.until(ExpectedConditions.elementToBeClickable(AppiumBy.className(element))).isDisplayed(); 
                              break; 

                        case Xpath:
                        	 flag=wait.until(ExpectedConditions.elementToBeClickable(AppiumBy.xpath(element))).isDisplayed(); 
                              break;  

                        case Text:
                        	 flag=wait.until(ExpectedConditions.elementToBeClickable(AppiumBy.androidUIAutomator("new UiSelector().text(\""+element+"\")"))).isDisplayed(); 
                              break;  

                        case AccessibilityId:
                        	 flag=wait.until(ExpectedConditions.elementToBeClickable(AppiumBy.accessibilityId(element))).isDisplayed(); 
                              break;  

                        case ResourceId:
                        	 flag=wait.until(ExpectedConditions.elementToBeClickable(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\""+element+"\")"))).isDisplayed(); 
                              break;  

                        case AndroidUiAutomator:
                        	 flag=wait.until(ExpectedConditions.elementToBeClickable(AppiumBy.androidUIAutomator(element))).isDisplayed(); 
                        	break;

                        
                        case IosClassChain:
                        	 flag=wait.until(ExpectedConditions.elementToBeClickable(AppiumBy.iOSClassChain(element))).isDisplayed(); 
                        	break;
                        
                        case IosNsPredicateString:
                        	 flag=wait.until(ExpectedConditions.elementToBeClickable(AppiumBy.iOSNsPredicateString(element))).isDisplayed(); 
                        	break;
                        	
                        default: 
                              break;
                        }
                  }                            
                  catch(Exception e) 
                  {     
                        log.logging("INFO", "Element is not found in the page " +element+" Exception "+e);
                        flag = false;    
                  } 
                  return flag;      
            }

	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : waitForElement
	 * Wait for the element to be visible in Ui
	 * @Parameter : element,elementType
	 * return boolean
	 * *----------------------------------*/


            public boolean waitForElement(String element, IosElementType elementType) 

            {       
            	
            	// Each lookup inside a poll is also subject to the 20-second implicit wait set at
            	// launch, so a missing element can take longer than 30 seconds before the timeout
            	// ends the wait.
            	wait = new WebDriverWait(getDriver(), Duration.ofSeconds(30));
            	        try { 

                        switch(elementType) 
                        {  

                        case Id:
                        	 // refreshed re-runs the visibility check when it meets a stale
                        	 // element instead of failing, so a view that is redrawn during the
                        	 // wait is looked up again on the next poll.
                        	 flag=wait.until(ExpectedConditions.refreshed(ExpectedConditions.visibilityOfElementLocated(AppiumBy.id(element)))).isDisplayed(); 
                              break;                                            

                        case ClassName:
                        	 flag=wait.until(ExpectedConditions.refreshed(ExpectedConditions.visibilityOfElementLocated(AppiumBy.className(element)))).isDisplayed(); 
                              break; 

                        case Xpath:
                        	 flag=wait.until(ExpectedConditions.refreshed(ExpectedConditions.visibilityOfElementLocated(AppiumBy.xpath(element)))).isDisplayed(); 
                              break; 

                        case Text: 
                        	 flag=wait.until(ExpectedConditions.refreshed(ExpectedConditions.visibilityOfElementLocated(AppiumBy.androidUIAutomator("new UiSelector().text(\""+element+"\")")))).isDisplayed();
                              break;  

                        case AccessibilityId:
                        	 flag=wait.until(ExpectedConditions.refreshed(ExpectedConditions.visibilityOfElementLocated(AppiumBy.accessibilityId(element)))).isDisplayed(); 
                              break;  

                        case ResourceId:
                        	 flag=wait.until(ExpectedConditions.refreshed(ExpectedConditions.visibilityOfElementLocated(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\""+element+"\")")))).isDisplayed(); 
                              break; 
     
                        case AndroidUiAutomator:
                        	flag=wait.until(ExpectedConditions.refreshed(ExpectedConditions.visibilityOfElementLocated(AppiumBy.androidUIAutomator(element)))).isDisplayed();
                        	 break;

                        
                        case IosClassChain:
                        	flag=wait.until(ExpectedConditions.visibilityOfElementLocated(AppiumBy.iOSClassChain(element))).isDisplayed();
                        	 break;
                        
                        case IosNsPredicateString:
                        	flag=wait.until(ExpectedConditions.refreshed(ExpectedConditions.visibilityOfElementLocated(AppiumBy.iOSNsPredicateString(element)))).isDisplayed();
                        	 break;
                        	
                        default: 
                              break;
                        }
                  }  
                  catch(Exception e)
                  {
                  log.logging("INFO", "Unable to locate the element: "+element+", with the Exception: "+e);
                  flag = false;   
                  }

                  return flag;       
            }
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : dragAndDropWithElements
	 * Function is used to drag and drop the element
	 * @Parameter : dragelement, dropelement, elementtype
	 * return boolean
	 * *----------------------------------*/

            public boolean dragAndDropWithElements(String dragelement, String dropelement, IosElementType elementtype) 
    		{
    			boolean b; 
    			// Both locators are resolved with the same elementtype, so the source and the
    			// target must be given in the same locator kind.
    			Point dragLocation=null ;
    			Point dropLocation= null;

    			try
    			{

    				switch(elementtype) 
    				{							 

    				case Id:
    					// The source is looked up before the target; if either lookup fails, no
    					// gesture is sent and the method returns false.
    					dragLocation = getDriver().findElement(AppiumBy.id(dragelement)).getLocation();
    					dropLocation = getDriver().findElement(AppiumBy.id(dropelement)).getLocation();
    					
    					break;

    				case ClassName:
    					dragLocation = getDriver().findElement(AppiumBy.className(dragelement)).getLocation();
    					dropLocation = getDriver().findElement(AppiumBy.className(dropelement)).getLocation();
    					
    					break;

    				case Xpath:
    					dragLocation = getDriver().findElement(AppiumBy.xpath(dragelement)).getLocation();
    					dropLocation = getDriver().findElement(AppiumBy.xpath(dropelement)).getLocation();
    					
    					break;  

    				case Text:
    					dragLocation = getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\""+dragelement+"\")")).getLocation();
    					dropLocation = getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\""+dropelement+"\")")).getLocation() ;
    					
    					break; 

    				case AccessibilityId:
    					dragLocation = getDriver().findElement(AppiumBy.accessibilityId(dragelement)).getLocation();
    					dropLocation = getDriver().findElement(AppiumBy.accessibilityId(dropelement)).getLocation();
    					
    					break;
    					
    				case ResourceId :
    					dragLocation= getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\""+dragelement+"\")")).getLocation();
    					dropLocation= getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\""+dropelement+"\")")).getLocation();
    					
    					break;
    					
    				case AndroidUiAutomator:
    					dragLocation = getDriver().findElement(AppiumBy.androidUIAutomator(dragelement)).getLocation();
    					dropLocation = getDriver().findElement(AppiumBy.androidUIAutomator(dropelement)).getLocation();
    					break;
    					
    					
    				case IosClassChain:
    					dragLocation = getDriver().findElement(AppiumBy.iOSClassChain(dragelement)).getLocation();
    					dropLocation = getDriver().findElement(AppiumBy.iOSClassChain(dropelement)).getLocation();
    					break;
    					
    				case IosNsPredicateString:
    					dragLocation = getDriver().findElement(AppiumBy.iOSNsPredicateString(dragelement)).getLocation();
    					dropLocation = getDriver().findElement(AppiumBy.iOSNsPredicateString(dropelement)).getLocation();
    					break;
    					
    				default: 
    					break;						 
    				}

    				PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");

    				Sequence sequence = new Sequence(finger, 1);

    				// Presses at the source's top-left corner, slides for 700 ms to the target's
    				// top-left corner and releases, with no hold before the move. Example: a
    				// source at (30,600) and a target at (30,200) give a 700 ms drag of 400 pixels
    				// up the screen.
    				sequence.addAction(finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), dragLocation.x,dragLocation.y));
    				sequence.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
    				sequence.addAction(finger.createPointerMove(Duration.ofMillis(700), PointerInput.Origin.viewport(), dropLocation.x,dropLocation.y));
    				sequence.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

    				// The drag goes out as one actions request, so the press, the move and the
    				// release either all reach the device or the method returns false.
    				getDriver().perform(Arrays.asList(sequence));
    				b= true;	

    			}
    			catch(Exception e)
    			{
    				log.logging("INFO", "Unable to Drap and Drop with elements in the page, with the Exception: "+e);
    				b= false;
    			}		
    			return b;
    		}


            
            public void run() {
                
          }
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : verifiedElementDisplayed
	 * Function is used to verified  the element is displayed
	 * @Parameter : element,elementType
	 * return boolean
	 * *----------------------------------*/


      public boolean verifiedElementDisplayed(String element, IosElementType elementType) 
      { 
            // Same lookups and use of flag as isElementDisplayed, but the catch writes nothing to
            // the log, so a missing element just gives false.
            try { 

                  switch(elementType) 
                  {            
                                  case Id:
                                        flag=getDriver().findElement(AppiumBy.id(element)).isDisplayed();
                                        break;   

                                  case ClassName:
                                        flag=getDriver().findElement(AppiumBy.className(element)).isDisplayed();
                                        break;   

                                  case Xpath:
                                        flag=getDriver().findElement(AppiumBy.xpath(element)).isDisplayed();
                                        break;  

                                  case Text:
                                        flag=getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\""+element+"\")")).isDisplayed();
                                        break;

                                  case AccessibilityId:
                                        flag=getDriver().findElement(AppiumBy.accessibilityId(element)).isDisplayed();
                                        break;

                                  case ResourceId:
                                        flag=getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\""+element+"\")")).isDisplayed();
                                        break;  


                                  case AndroidUiAutomator:
                                  	flag =getDriver().findElement(AppiumBy.androidUIAutomator(element)).isDisplayed();
                                  	 break;

                                  
                                  case IosClassChain:
                                  	flag =getDriver().findElement(AppiumBy.iOSClassChain(element)).isDisplayed();
                                  	 break;  
                                  	 
                                  case IosNsPredicateString:
                                  	flag =getDriver().findElement(AppiumBy.iOSNsPredicateString(element)).isDisplayed();
                                  	 break; 

                                  default:
                                        break;
                  } 
            }                          
            catch(Exception e) 
            {     
                  flag=false;      
            } 
            return flag;
      }   

	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : scrollLeftWithValue
	 * Reads the window size, then swipes LEFT
	 * @Parameter : 
	 * *----------------------------------*/


      
      
    public void scrollLeftWithValue()
    {         
        try{
              getDriver().manage().window().getSize().getHeight();
              getDriver().manage().window().getSize().getWidth();
              // Hands the gesture to swipe with LEFT. Any exception, such as no driver on this
              // thread, is written through the TestNG Reporter instead of the class logger, and
              // nothing is returned to the caller.
              swipe("LEFT");

              }
        catch(Exception e)
              {
                  Reporter.log("Unable to scroll down by value");
              }
          }


/*--------------------------------------------------------------------------------------------------------------------------------------------------------

*Function name : swipe
* Function is used to swipe in the page in Left,right,up,down
* @Parameter : direction
* 
* *--------------------------------------------------------------------------------------------------------------------------------------------------*/


public void swipe(String direction){

// The window size is read before the direction is checked, so even an unknown direction needs a
// live driver. An unknown direction then matches no case and sends nothing, and a null direction
// makes the switch throw NullPointerException. Nothing in swipe catches, so failures reach the
// caller.
Dimension size=getDriver().manage().window().getSize();

int startX=0;
int endX = 0;
int startY = 0;
int endY = 0;

PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");

Sequence dragNDrop = new Sequence(finger, 1);

switch (direction)
{
case("DOWN"):
// Vertical swipes run down the middle column between 70% and 30% of the height, with the int cast
// dropping fractions. Example: in a 390x844 window, DOWN moves the finger from (195,590) up to
// (195,253) over 700 ms.
startY = (int) (size.height * 0.70);
endY = (int) (size.height * 0.30);
startX =size.width / 2;

dragNDrop.addAction(finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(),startX, startY));
dragNDrop.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
dragNDrop.addAction(finger.createPointerMove(Duration.ofMillis(700), PointerInput.Origin.viewport(),startX, endY));
dragNDrop.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

getDriver().perform(Arrays.asList(dragNDrop));

break;
case("UP"):
// UP reverses the same points: in a 390x844 window the finger moves from (195,253) down to
// (195,590).
startY = (int) (size.height * 0.30);
endY = (int) (size.height * 0.70);
startX = size.width / 2;

dragNDrop.addAction(finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(),startX, startY));
dragNDrop.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
dragNDrop.addAction(finger.createPointerMove(Duration.ofMillis(700), PointerInput.Origin.viewport(),startX, endY));
dragNDrop.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

getDriver().perform(Arrays.asList(dragNDrop));

break;
case("LEFT"):
// Horizontal swipes run along the middle row between 5% and 90% of the width, and LEFT starts near
// the left edge. Example: in a 390x844 window the finger moves from (19,422) to (351,422).
startY = size.height / 2;
startX = (int) (size.width * 0.05);
endX = (int) (size.width * 0.90);

dragNDrop.addAction(finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), startX, startY));
dragNDrop.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
dragNDrop.addAction(finger.createPointerMove(Duration.ofMillis(700), PointerInput.Origin.viewport(), endX, startY));
dragNDrop.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

getDriver().perform(Arrays.asList(dragNDrop));

break;

case("RIGHT"):
startY = size.height / 2;
// RIGHT mirrors LEFT: in the same 390x844 window the finger moves from (351,422) to (19,422).
startX = (int) (size.width * 0.90);
endX = (int) (size.width * 0.05);

dragNDrop.addAction(finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), startX, startY));
dragNDrop.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
dragNDrop.addAction(finger.createPointerMove(Duration.ofMillis(700), PointerInput.Origin.viewport(), endX, startY));
dragNDrop.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

getDriver().perform(Arrays.asList(dragNDrop));

break;
default:
break;
}
}



	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : threeTapWithElements
	 * To do threetap using element
	 * @Parameter : startX, startY, offset 
	 * return boolean
	 * *----------------------------------*/

            public boolean threeTapWithElements(int startX,int startY,int offset) 
    		{
    			boolean b;
    			try
    			{
    			PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");
    			Sequence sequence = new Sequence(finger, 1);
    	      
              // Points step diagonally by offset. Start (100,200) with offset 50 gives (100,200),
              // (150,250) and (200,300). Each point is pressed and released before the next.
              sequence.addAction(finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), startX,startY));
              // Press and release are added with no pause between them, so each tap is as short as
              // the driver makes it; all three taps go out in one perform call.
              sequence.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
              sequence.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
              
              sequence.addAction(finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), startX + offset, startY + offset));
              sequence.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
              sequence.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
              
              sequence.addAction(finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), startX + (2 * offset), startY +(2 * offset)));
              sequence.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
              sequence.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
              getDriver().perform(Arrays.asList(sequence));
    			b= true;	
    			}
    			catch(Exception e)
    			{
    				log.logging("INFO", "Unable to Drap and Drop with elements in the page, with the Exception: "+e);
    				b= false;
    			}		
    			return b;
    		}
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : javaScriptClickAnElement
	 * To click an element by using JavascriptExecutor
	 * @Parameter : element, elementType
	 * return boolean
	 * *----------------------------------*/

	public boolean javaScriptClickAnElement(String element, IosElementType elementType) 
	{
		boolean b;
		try {
		// Each case finds the element natively and then clicks it through executeScript, passing
		// the element in as arguments[0]; if the driver rejects the script, the catch logs the
		// error and returns false.
		switch(elementType) 
		{	  	   
			case Id:
				WebElement element1 =getDriver().findElement(AppiumBy.id(element));    			  		 
				getDriver().executeScript("arguments[0].click();", element1);
				b= true;
				break;                                            


			case ClassName:
				WebElement element2 =getDriver().findElement(AppiumBy.className(element));    			  		 
				getDriver().executeScript("arguments[0].click();", element2);
				b= true;           		              	                                                  
				break;  

			case Xpath:
				WebElement element3 =getDriver().findElement(AppiumBy.xpath(element));
				getDriver().executeScript("arguments[0].click();", element3); 
				b= true;
				break; 

			case Text:
				WebElement element4 =getDriver().findElement(AppiumBy.xpath("//*[text()='"+element+"']"));
				getDriver().executeScript("arguments[0].click();", element4);
				b= true;
				break; 

			case AccessibilityId:
				WebElement element5 =getDriver().findElement(AppiumBy.accessibilityId(element));
				getDriver().executeScript("arguments[0].click();", element5);
				b= true;
				break; 
				
			case AndroidUiAutomator:
				WebElement element6 =getDriver().findElement(AppiumBy.androidUIAutomator(element));
				getDriver().executeScript("arguments[0].click();", element6); 
				b= true;	  
				break;
				
			
			case IosClassChain:
				WebElement element7 =getDriver().findElement(AppiumBy.iOSClassChain(element));
				getDriver().executeScript("arguments[0].click();", element7); 
				b= true;	  
				break;
				
			case IosNsPredicateString:
				WebElement element8 =getDriver().findElement(AppiumBy.iOSNsPredicateString(element));
				getDriver().executeScript("arguments[0].click();", element8); 
				b= true;	  
				break;
				
			case ResourceId:
				WebElement element9 =getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\""+element+"\")"));
				getDriver().executeScript("arguments[0].click();", element9); 
				b= true;	  
				break;
				
			default: 
				b= true;
				break;           		              	                                                  


		}
		}
		catch(Exception e)
		{
			log.logging("INFO", "Element is not clickable in the page "+element+" Exception "+e);		
			b=false;
		}	 
		return b;   		  
	}         

	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : longPressWithElement
	 *  Method is used to long press on the element
	 * @Parameter : element, elementType
	 * return boolean
	 * *----------------------------------*/

	public boolean longPressWithElement(String presselement, IosElementType elementtype) 
	{		
		boolean b; 
		Point pressLocation=null ;


		try
		{

			// If no case sets pressLocation, building the move below throws and the method returns
			// false.
			switch(elementtype) 
			{							 

			case Id:
				pressLocation = getDriver().findElement(AppiumBy.id(presselement)).getLocation();
				
				break;

			case ClassName:
				pressLocation = getDriver().findElement(AppiumBy.className(presselement)).getLocation();
				
				
				break;

			case Xpath:
				pressLocation = getDriver().findElement(AppiumBy.xpath(presselement)).getLocation();
				
				
				break;  

			case Text:
				pressLocation = getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\""+presselement+"\")")).getLocation();
				
				
				break; 

			case AccessibilityId:
				pressLocation = getDriver().findElement(AppiumBy.accessibilityId(presselement)).getLocation();
				
				
				break;
				
			case ResourceId :
				pressLocation= getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\""+presselement+"\")")).getLocation();
				
				
				break;
				
			case AndroidUiAutomator:
				pressLocation = getDriver().findElement(AppiumBy.androidUIAutomator(presselement)).getLocation();
			
				break;
				
			case IosClassChain:
				pressLocation = getDriver().findElement(AppiumBy.iOSClassChain(presselement)).getLocation();
				
				break;
				
			case IosNsPredicateString:
				pressLocation = getDriver().findElement(AppiumBy.iOSNsPredicateString(presselement)).getLocation();
				
				break;
				
			default: 
				break;						 
			}

			PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");

			Sequence sequence = new Sequence(finger, 1);

			// Presses at the element's top-left corner, holds for 2000 ms and releases; the pause
			// between press and release is what makes this a long press. Example: an element at
			// (100,400) is held there for two seconds.
			sequence.addAction(finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), pressLocation.x,pressLocation.y));
			sequence.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));

			sequence.addAction(new Pause(finger, Duration.ofMillis(2000)));

			sequence.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

			getDriver().perform(Arrays.asList(sequence));
			b= true;					


		}
		catch(Exception e)
		{
			log.logging("INFO", "Unable to Drap and Drop with elements in the page, with the Exception: "+e);
			b= false;
		}		
		return b;
	}

	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : clickAnElementWithoutException
	 * To click an element by the given locator specified by the element type in the page
	 * @Parameter : element,elementType
	 * return boolean
	 * *----------------------------------*/

	public boolean clickAnElementWithoutException(String element,IosElementType elementType)
	{boolean b;
	try {
	// Same lookups and click as clickAnElement, but the catch returns false at once without
	// logging, so a missing element leaves no log entry.
	switch(elementType)
	{
	case Id:
	getDriver().findElement(AppiumBy.id(element)).click();		
	break;
	case ClassName:
	getDriver().findElement(AppiumBy.className(element)).click();
	break;
	case Xpath:
	getDriver().findElement(AppiumBy.xpath(element)).click();
	break;
	case Text:
	getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\""+element+"\")")).click();
	break;
	case AccessibilityId:
	getDriver().findElement(AppiumBy.accessibilityId(element)).click();
	break;
	case ResourceId:
	getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\""+element+"\")")).click();
	break;
	case AndroidUiAutomator:
	getDriver().findElement(AppiumBy.androidUIAutomator(element)).click();
	break;
	case IosClassChain:
	getDriver().findElement(AppiumBy.iOSClassChain(element)).click();
	break;
	case IosNsPredicateString:
	getDriver().findElement(AppiumBy.iOSNsPredicateString(element)).click();
	break;
	default:
	break;
	}
	b=true;
	}
	catch(Exception e)
	{
	return false;
	}
	return b;
	}
	
	/*-----------------------------------------------------------------------------------------------------------------------------------------------

	 *Function name : TapAnElement
	 * To tap an element by the given locator specified by the element type in the page
	 * @Parameter : element,elementType
	 * return boolean
	 * *----------------------------------*/

	public boolean TapAnElement(String element,IosElementType elementType)
	{	boolean b;
	// Stays null until a case finds the element; a failed lookup throws before the gesture is
	// built, so the method returns false without sending any touch.
	Point pointValue = null;
	try 
	{
	switch(elementType)
	{
	case Id:
	pointValue = getDriver().findElement(AppiumBy.id(element)).getLocation();
	break;
	case ClassName:
	pointValue = getDriver().findElement(AppiumBy.className(element)).getLocation();
	break;
	case Xpath:
	pointValue = getDriver().findElement(AppiumBy.xpath(element)).getLocation();
	break;
	case Text:
	pointValue = getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().text(\""+element+"\")")).getLocation();
	break;
	case AccessibilityId:
	pointValue = getDriver().findElement(AppiumBy.accessibilityId(element)).getLocation();
	break;
	case ResourceId:
	pointValue = getDriver().findElement(AppiumBy.androidUIAutomator("new UiSelector().resourceId(\""+element+"\")")).getLocation();
	break;
	case AndroidUiAutomator:
	pointValue = getDriver().findElement(AppiumBy.androidUIAutomator(element)).getLocation();
	break;
	case IosClassChain:
	pointValue = getDriver().findElement(AppiumBy.iOSClassChain(element)).getLocation();
	break;
	case IosNsPredicateString:
	pointValue = getDriver().findElement(AppiumBy.iOSNsPredicateString(element)).getLocation();
	break;
	default:
	break;
	}
	PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");
	Sequence sequence = new Sequence(finger, 1);

	// A single tap at the element's top-left corner: move, press, 100 ms hold, release and a 100
	// ms gap, all sent in one perform call. It matches the first half of the gesture in
	// doubleClickAnElement.
	sequence.addAction(finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(),pointValue.x, pointValue.y));
	sequence.addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
	sequence.addAction(new Pause(finger, Duration.ofMillis(100)));
	sequence.addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
	sequence.addAction(new Pause(finger, Duration.ofMillis(100)));
	getDriver().perform(Arrays.asList( sequence));
	b=true;
	}
	catch(Exception e)
	{
	log.logging("INFO", "Unable to Click An the element: "+element+" Exception "+e);
	b=false;
	}	
	return b;
	}


			
		
}
