/*
 * Checks the licence gate and ReportLoger output. A refused key must leave the gate closed, and a
 * child JVM with no display must stop at the gate before its first ApiUtils is built. The last
 * test checks that a failed Excel write reaches the TestNG report and that console logging from
 * ApiUtils reaches both the report and standard out.
 */
package utils;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.testng.Reporter;
import org.testng.annotations.Test;

import com.sun.net.httpserver.HttpServer;

import stubs.LicenseServer;

public class LicenseAndReportTest {

	/** Run in a child JVM by the gate test: a caller's first construction. */
	public static void main(String[] args) {
		// In a fresh JVM the gate starts closed, so this construction is expected to end the run
		// before "constructed" prints.
		new ApiUtils();
		System.out.println("constructed");
	}

	@Test
	public void refusedKeyKeepsTheGateClosed() throws Exception {
		// Starting closed means a true result could only come from the server.
		LicenseVerifierGUI.LicenseValidation = false;
		HttpServer server = LicenseServer.start();
		try {
			assertFalse(LicenseVerifierGUI.verifyKey("ANY-KEY-1234"));
			assertFalse(LicenseVerifierGUI.LicenseValidation);
		} finally {
			server.stop(0);
			// Reopened in finally so that later tests in this JVM are not stopped by the gate.
			LicenseVerifierGUI.LicenseValidation = true;
		}
	}

	@Test
	public void closedGateEndsTheJvmBeforeConstruction() throws Exception {
		// Same Java and classpath, but headless, so the licence dialog cannot be shown.
		Process process = new ProcessBuilder(
				System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"),
				LicenseAndReportTest.class.getName()).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// The child is expected to exit with 0 even though the gate failed.
		assertEquals(process.waitFor(), 0);
		assertTrue(output.contains("License Key Validation Failed!!!"), output);
		assertFalse(output.contains("constructed"), output);
	}

	@Test
	public void loggingGoesToTheReportAndConsoleLoggingAlsoToStdout() {
		// A nonexistent workbook path makes the write fail and log an INFO line into the current
		// test's report.
		assertFalse(new ExcelUtils().writeDataInExcel("missing-" + System.nanoTime() + ".xlsx", "S", 0, 0, "x"));
		assertTrue(Reporter.getOutput(Reporter.getCurrentTestResult()).stream()
				.anyMatch(line -> line.startsWith("INFO : Failed to Write data in Excel")));

		LicenseVerifierGUI.LicenseValidation = true;
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Standard out is swapped to capture console logging and restored in finally, even if the
		// call throws.
		System.setOut(new PrintStream(captured, true));
		try {
			new ApiUtils().setBaseURI("http://127.0.0.1:1");
		} finally {
			System.setOut(out);
		}
		assertTrue(captured.toString().contains("INFO : Set Base URI : http://127.0.0.1:1"));
		assertTrue(Reporter.getOutput(Reporter.getCurrentTestResult()).contains("INFO : Set Base URI : http://127.0.0.1:1"));
	}
}
