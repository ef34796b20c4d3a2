package MelnoLin;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Paths;

/**
 * Test helper: starts the Snapchat Ads server stand-in of stubs/ once per JVM, as a subprocess on a free
 * 127.0.0.1 port with the running JVM's java, and stops it when the JVM exits. TOKEN is a bearer token of
 * its data (stubs/snapchat-data.json).
 */
public final class StandIn {
	public static final String TOKEN = "test-token";
	private static String root;

	private StandIn() {
	}

	/** http://127.0.0.1:PORT of the running stand-in: the API is under /v1, the sign-in service under /login/oauth2. */
	public static synchronized String url() throws Exception {
		if (root == null) {
			int port;
			try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
				port = free.getLocalPort();
			}
			String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
			Process p = new ProcessBuilder(java, "stubs/SnapchatAdsStandIn.java", String.valueOf(port), "stubs/snapchat-data.json")
					.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			Runtime.getRuntime().addShutdownHook(new Thread(p::destroyForcibly));
			String url = "http://127.0.0.1:" + port;
			for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(200)) {
				try {
					((HttpURLConnection) new URL(url + "/v1/me").openConnection()).getResponseCode();
					break;
				} catch (IOException notYet) {
					if (!p.isAlive() || System.currentTimeMillis() > end) throw new IllegalStateException("The stand-in did not start", notYet);
				}
			}
			root = url;
		}
		return root;
	}
}
