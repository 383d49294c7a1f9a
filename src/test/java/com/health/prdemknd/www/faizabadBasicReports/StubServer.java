/*
 * Launches the Python server under stubs/server as a child process and talks to its /__stub/
 * control routes over plain HTTP. start runs at most one launch per port: if something already
 * accepts connections there, it is reused. reset and posted both call start first, so a test can
 * use them without starting the server itself. Server output goes to target/stub-server.log, and a
 * JVM shutdown hook kills the process.
 */
package com.health.prdemknd.www.faizabadBasicReports;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Starts the stand-in server (stubs/server) once for the test run, and reads what it holds. */
public final class StubServer {
    /**
     * Set with -Dstub.port; the default is 18080.
     */
    private static final int PORT = Integer.getInteger("stub.port", 18080);
    private static Process process;

    private StubServer() {
    }

    /**
     * Being synchronized makes concurrent callers wait while the first one polls, so two processes
     * are never launched for the same run.
     */
    public static synchronized void start() {
        if (listening()) return;
        try {
            ProcessBuilder pb = new ProcessBuilder("python3", "stubs/server/server.py", "--port", String.valueOf(PORT),
                    "--tls", System.getProperty("stub.tls", "target/stub-tls"));
            pb.redirectErrorStream(true).redirectOutput(new File("target/stub-server.log"));
            process = pb.start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // Polls up to 100 times at 100 ms, so about 10 seconds plus connect timeouts, before
            // the check below gives up.
            for (int i = 0; i < 100 && !listening(); i++) Thread.sleep(100);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
        if (!listening()) throw new IllegalStateException("stub server did not start: see target/stub-server.log");
    }

    /** Back to the seed data, with nothing posted. */
    public static void reset() {
        start();
        call("POST", "reset");
    }

    /** The JSON list of the request bodies posted to the route (the end of the URL path). */
    public static String posted(String route) {
        return call("GET", "posted/" + route);
    }

    /**
     * Probes the port with a 200 ms connect timeout, and any IOException counts as not listening.
     */
    private static boolean listening() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", PORT), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String call(String method, String what) {
        try {
            // NO_PROXY connects straight to the server even while http.proxyPort points nowhere,
            // as TestSupport.offline sets it.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/__stub/" + what)
                    .openConnection(Proxy.NO_PROXY);
            c.setRequestMethod(method);
            // A POST sends an empty body: opening and closing the output stream commits the
            // request with no content.
            if (method.equals("POST")) {
                c.setDoOutput(true);
                c.getOutputStream().close();
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // Copies until read returns -1 at end of stream. The whole body is then decoded as
                // UTF-8.
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
