package utils;

import java.awt.HeadlessException;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 * Licence gate of the bases. LicenseValidation stays false until the licence server at
 * LicenseServerUrl (config.properties) accepts this machine's System UUID with the key typed into
 * the dialog. No display, a cancelled or empty dialog, an unreachable server or a refusal leave it
 * false.
 */
public class LicenseVerifierGUI {

	public static boolean LicenseValidation = false;

	public LicenseVerifierGUI() {
		if (LicenseValidation) {
			return;
		}
		try {
			String key = JOptionPane.showInputDialog(null, "Enter your License Key", "License Key Validation",
					JOptionPane.QUESTION_MESSAGE);
			if (key != null && !key.trim().isEmpty()) {
				verifyKey(key.trim());
			}
		} catch (HeadlessException e) {
			System.out.println("No display to ask for the License Key");
		}
	}

	/**
	 * Sends the System UUID and the key to the licence server. Only its answer "VALID" sets
	 * LicenseValidation; every other answer or failure returns false.
	 */
	public static boolean verifyKey(String key) {
		try {
			Properties properties = new Properties();
			properties.load(new FileReader(System.getProperty("user.dir") + File.separator + "config.properties"));
			HttpURLConnection connection = (HttpURLConnection) new URL(properties.getProperty("LicenseServerUrl"))
					.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			String body = "uuid=" + URLEncoder.encode(getSystemUUID(), StandardCharsets.UTF_8) + "&key="
					+ URLEncoder.encode(key, StandardCharsets.UTF_8);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			if (connection.getResponseCode() == 200) {
				try (InputStream in = connection.getInputStream()) {
					if (new String(in.readAllBytes(), StandardCharsets.UTF_8).trim().equals("VALID")) {
						LicenseValidation = true;
					}
				}
			}
		} catch (Exception e) {
			System.out.println("License server check failed: " + e);
		}
		return LicenseValidation;
	}

	/**
	 * Windows: wmic csproduct get UUID; elsewhere /etc/machine-id.
	 */
	public static String getSystemUUID() throws Exception {
		if (System.getProperty("os.name").toLowerCase().contains("win")) {
			Process process = new ProcessBuilder("wmic", "csproduct", "get", "UUID").start();
			String[] lines = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim()
					.split("\\s+");
			return lines[lines.length - 1];
		}
		return new String(Files.readAllBytes(Paths.get("/etc/machine-id")), StandardCharsets.UTF_8).trim();
	}
}
