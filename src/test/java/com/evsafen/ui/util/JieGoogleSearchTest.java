/*
 * Runs JieGoogleSearch.search against local HTTP servers launched as java processes from
 * stubs/SearchServer.java, pointing the static searchUrl at each in turn. startServers brings up
 * one server that turns to HTTP 429 only after 1000 requests and one that does so from the first.
 * search drives the main looper until a callback answers, and the tests compare the articles or
 * the failure message.
 */
package com.evsafen.ui.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evsafen.ui.handler.JieResponse;
import com.evsafen.ui.vo.JieGoogleArticle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Searches through the stand-in in stubs/SearchServer.java. */
@RunWith(RobolectricTestRunner.class)
public class JieGoogleSearchTest {

    /**
     * Kept so stopServers can destroy every launched process once all tests finish.
     */
    private static final ArrayList<Process> servers = new ArrayList<>();
    private static String serverUrl;
    private static String limitedServerUrl;

    @BeforeClass
    public static void startServers() throws Exception {
        serverUrl = startServer(1000);
        limitedServerUrl = startServer(0);
    }

    @AfterClass
    public static void stopServers() {
        servers.forEach(Process::destroy);
    }

    @Test
    public void searchReadsArticlesFromTheResultsPage() throws Exception {
        // From start 11 the server emits hits 11 through 20 of its 30, so ten articles come back.
        @SuppressWarnings("unchecked")
        ArrayList<JieGoogleArticle> list = (ArrayList<JieGoogleArticle>) search(serverUrl, "台北 R&D", 11);

        assertEquals(10, list.size());
        JieGoogleArticle first = list.get(0);
        // The expected title equals the link's aria-label "台北 R&amp;D #11" with the entity decoded
        // and spaces removed; the URL is the RU target decoded once.
        assertEquals("台北R&D#11", first.title);
        assertEquals("https://example.com/11?q=%E5%8F%B0%E5%8C%97+R%26D", first.url);
        assertEquals(11, first.start);
        assertEquals("", first.desc);
    }

    @Test
    public void failuresGiveTheirMessages() throws Exception {
        // Start 31 lies past the server's 30 hits, so the page holds no article.
        assertEquals("查無搜尋結果", search(serverUrl, "台北", 31));
        assertEquals("查詢太過於頻繁\n(請稍等幾分鐘後再試)", search(limitedServerUrl, "台北", 1));

        // Closing a socket bound to port 0 frees a port with no listener, so the connection fails.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("無法取得搜尋結果", search("http://127.0.0.1:" + closedPort + "/search", "台北", 1));
    }

    /** Starts the stand-in on a free port, which it prints on its first line, and gives its address. */
    private static String startServer(int limit) throws Exception {
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Process server = new ProcessBuilder(java, "stubs/SearchServer.java", "0", String.valueOf(limit))
                .redirectErrorStream(true).start();
        servers.add(server);
        // Reads the listening line; the port is its last space-separated word.
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        return "http://127.0.0.1:" + line.substring(line.lastIndexOf(' ') + 1) + "/search";
    }

    /** Runs the main looper until a callback answers, which must come on the main thread. */
    private static Object search(String url, String key, int start) throws Exception {
        JieGoogleSearch.searchUrl = url;
        CountDownLatch done = new CountDownLatch(1);
        Object[] result = new Object[1];
        JieGoogleSearch.search(key, start, new JieResponse() {
            @Override
            public void onSuccess(Object object, JiePassObject passObject) {
                answer(object);
            }

            @Override
            public void onFailure(String error, JiePassObject passObject) {
                answer(error);
            }

            private void answer(Object value) {
                // A callback off the main thread stores a string no assertion expects, so the test
                // fails.
                result[0] = Looper.getMainLooper().isCurrentThread() ? value : "off the main thread";
                done.countDown();
            }
        });
        // The request runs on its own thread and only posts its callback, so the looper is idled
        // in a loop until the latch opens or ten seconds pass, leaving null on timeout.
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (!done.await(5, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < deadline);
        return result[0];
    }
}
