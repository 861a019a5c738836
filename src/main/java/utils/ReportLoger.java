package utils;

import org.testng.Reporter;

/**
 * Writes "level : message" lines into the TestNG report of the running test.
 */
public class ReportLoger {

	public void logging(String level, String message) {
		Reporter.log(level + " : " + message);
	}

	/**
	 * Same line as logging, also printed to standard out.
	 */
	public void loggingconsole(String level, String message) {
		Reporter.log(level + " : " + message, true);
	}
}
