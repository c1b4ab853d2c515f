package com.sollerix.course.android;

import static org.junit.Assert.assertTrue;

import com.example.course.api.ApiServer;

import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

/** The stand-in server, started in-process for a test on a free port, the proxy setting that points the app at it and the trust in its key. */
public final class ServerRule extends ExternalResource {
	public ApiServer server;

	@Override
	protected void before() throws Exception {
		// Port 0 makes the server take a free port, which port() reports to the proxy setting
		// below.
		server = new ApiServer(0, ApiServer.SEED);
		// Every https request the app makes goes through the local server. Both properties are
		// cleared again in after().
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.port()));
		// Makes HttpsURLConnection accept the server's key.
		HttpsURLConnection.setDefaultSSLSocketFactory(ApiServer.trustingContext().getSocketFactory());
	}

	@Override
	protected void after() {
		server.stop();
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	/** Runs the main looper until the condition holds (the app's tasks work on a background thread). */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// This is at most 500 rounds of 20 ms, about ten seconds. Idling the main looper lets
		// results posted by the background tasks run.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		// The condition is read once more, so one that became true on the last round still passes.
		assertTrue("timed out", condition.getAsBoolean());
	}
}
