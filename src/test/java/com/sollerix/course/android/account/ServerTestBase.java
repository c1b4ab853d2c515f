package com.sollerix.course.android.account;

import static org.junit.Assert.assertTrue;

import com.example.course.api.ApiServer;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

/** Starts the stand-in server in-process for the account screens' tests and waits for their tasks. */
public abstract class ServerTestBase {
	static ApiServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new ApiServer(0, ApiServer.SEED);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Runs the main looper until the condition holds (tasks finish on a background thread). */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertTrue("timed out", condition.getAsBoolean());
	}
}
