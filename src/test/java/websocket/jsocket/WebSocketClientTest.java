/*
 * Runs JWebSocketSocketManager against a real WebSocket server on loopback and follows one session
 * end to end. The session goes through connecting with room parameters, the first PING and its
 * PONG, joining a room, and further heartbeats driven by the main looper's clock. It ends with
 * reconnection after the server drops the link and no reconnection after an explicit close. The
 * server records what it receives and echoes orders back, so each order sent returns to the
 * callback. The manager is a singleton, so tearDown closes it to keep later tests from inheriting
 * the connection.
 */
package websocket.jsocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telrazo.bookshelf.TestSupport;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class WebSocketClientTest {

    /** A live-room server on loopback: answers PING with PONG and echoes orders back. */
    static class RoomServer extends WebSocketServer {
        /**
         * Server callbacks run on the server's own threads while the test thread polls these
         * lists, hence copy-on-write lists and volatile flags.
         */
        final List<String> opened = new CopyOnWriteArrayList<>();
        final List<String> received = new CopyOnWriteArrayList<>();
        volatile boolean started;

        RoomServer() {
            // Port 0 lets the system pick a free port, read back with getPort when connecting.
            super(new InetSocketAddress("127.0.0.1", 0));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            opened.add(handshake.getResourceDescriptor());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            received.add(message);
            // Echoing every message other than PING unchanged makes the client hear its own
            // orders, such as join.
            conn.send("PING".equals(message) ? "PONG" : message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started = true;
        }

        long count(String message) {
            return received.stream().filter(message::equals).count();
        }
    }

    static class Heard implements JWebSocketSocketManager.WebSocketCallBack {
        final List<String> orders = new CopyOnWriteArrayList<>();
        final List<Exception> errors = new CopyOnWriteArrayList<>();
        volatile int connects;

        @Override
        public void onConnect() {
            connects++;
        }

        @Override
        public void onMessage(String order, String message) {
            orders.add(order);
        }

        @Override
        public void onNetWorkError() {
        }

        @Override
        public void onError(Exception ex) {
            errors.add(ex);
        }
    }

    private final RoomServer server = new RoomServer();

    @After
    public void tearDown() throws Exception {
        JWebSocketSocketManager.getInstance().closeConnect();
        server.stop(1000);
    }

    @Test
    public void connectsSendsHearsBeatsAndReconnects() throws Exception {
        server.start();
        TestSupport.waitFor(() -> server.started);
        JWebSocketSocketManager manager = JWebSocketSocketManager.getInstance();
        Heard heard = new Heard();
        manager.setCallBack(heard);
        manager.checkConnectAfterNetAvailable();

        // The app, tune and uid values reach the server as query parameters on the path, followed
        // by a token.
        manager.connect("ws://127.0.0.1:" + server.getPort() + "/live", "10001", "s3cret", "7", "tune1");
        TestSupport.waitFor(() -> heard.connects == 1 && server.count("PING") == 1 && heard.orders.contains("PONG"));
        assertTrue(server.opened.get(0).startsWith("/live?app=7&tune=tune1&uid=10001&token="));

        manager.joinRoom("42");
        TestSupport.waitFor(() -> heard.orders.contains("join"));
        JSONObject join = new JSONObject(server.received.get(server.received.size() - 1));
        assertEquals("join", join.getString("order"));
        assertEquals("42", join.getJSONObject("params").getString("auid"));

        // Moving the main looper's clock 30 seconds on brings the next heartbeat PING; reStart
        // then sends one more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        TestSupport.waitFor(() -> server.count("PING") == 2);
        SocketHeartHelper.reStart();
        TestSupport.waitFor(() -> server.count("PING") == 3);

        server.getConnections().iterator().next().close();
        TestSupport.waitFor(() -> !manager.isConnected());
        // Joining while disconnected is reported once through onError.
        manager.joinRoom("43");
        assertEquals(1, heard.errors.size());
        // Each poll moves the clock a second so the scheduled reconnect can run, until a second
        // connection has opened.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return heard.connects == 2 && server.opened.size() == 2;
        });

        manager.closeConnect();
        TestSupport.waitFor(() -> !manager.isConnected());
        // Six seconds of looper time plus a short real wait give any reconnect the chance to
        // happen; none must after an explicit close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Thread.sleep(200);
        assertEquals(2, server.opened.size());
        assertFalse(manager.isConnected());
    }
}
