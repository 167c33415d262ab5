/*
 * Keeps one process-wide WebSocket connection. connect(...) signs a query string and opens a
 * Draft_6455 client. sendStringMessage pushes JSON commands built by MessageEntity, and incoming
 * text is routed to a single WebSocketCallBack. On open, the inner client starts the
 * SocketHeartHelper PING loop and resets the retry counter. On close, it stops the PING loop and,
 * unless closeConnect was called, posts reconnectRun on the helper's main-looper handler after 5
 * s. Sends are dropped until the first open, so connect(...) must come first, and only
 * closeConnect stops the automatic retries.
 */
package websocket.jsocket;

import android.text.TextUtils;
import android.util.Log;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import supe.com.socket_comp.security.Md5;
import supe.com.socket_comp.security.Sha1;

/**
 * 类描述： WebSocket管理类
 */
public class JWebSocketSocketManager {
    private static final int MAX_RECONNECT_COUNT = 5;//最大重连次数
    private int reconnectCount;//重连次数累计
    private static final String SUCCESS = "success";
    private static final String PONG = "PONG";
    /**
     * These flags are written from the socket library's callback thread and read on the
     * main-looper handler and by callers, so they are volatile for cross-thread visibility.
     */
    private volatile boolean isPositiveClose;//是否是主动关闭连接
    /**
     * Set when a reconnect starts and cleared only in onClose; both retry paths skip while it is
     * set, so at most one reconnect runs at a time.
     */
    private volatile boolean isInReconnectRunning;
    /**
     * Set on the first onOpen and never cleared, even by closeConnect, so a later send reaches
     * send() and fails into onError instead of being silently dropped.
     */
    private volatile boolean hasFirstConnect;//是否已连接过
    /**
     * Holds the signed URL; reconnects reuse the client built from it, so a new token needs
     * another connect(...) call.
     */
    private String mUrl;//这个是服务器地址

    private final static JWebSocketSocketManager INSTANCE = new JWebSocketSocketManager();
    private JWebSocketSocketManager() {
    }
    public static JWebSocketSocketManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing if a socket is already open. With app=a, tune=t, uid=r, param is
     * "app=a&tune=t&uid=r" and the token is Sha1.shaEncode(Md5.md5(secret +
     * "&app=a&tune=t&uid=r")), so reordering the fields changes the token.
     */
    public void connect(String baseUrl, String uid, String secret, String app, String tune) {
        if (isConnected()) {
            return;
        }
        String param = String.format("app=%s&tune=%s&uid=%s", app, tune, uid);
        this.mUrl = baseUrl + String.format("?%s&token=%s", param,  Sha1.shaEncode(Md5.md5(secret+"&"+param)));
        Log.d("JWebSocketClient", "connect mUrl = " + baseUrl + "?" + param);
        connect();
    }

    /**
     * Replaced by each connect(); reconnect() reuses this same object and URI.
     */
    private JWebSocketClient jWebSocketClient;

    /**
     * Inner (non-static) so its callbacks read and write the manager's flags and counter directly.
     */
    public final class JWebSocketClient extends WebSocketClient {

        public JWebSocketClient(URI serverUri) {
            super(serverUri, new Draft_6455());
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            Log.d("JWebSocketClient", "onOpen");
            // reStart posts the PING loop at once and every 30 s after; onClose stops it.
            SocketHeartHelper.reStart();
            // Resetting here gives a successful reconnect the full retry budget again.
            reconnectCount = 0;//重置重连次数
            hasFirstConnect = true;
            if (null != callBack) {
                callBack.onConnect();
            }
        }

        @Override
        public void onMessage(String message) {
            Log.d("JWebSocketClient", "onMessage" + message);
            // Same object as the callBack field, since the manager is a singleton.
            WebSocketCallBack webSocketcallback  = JWebSocketSocketManager.getInstance().getCallBack();
            if (null != webSocketcallback) {
                // 如果是收到的是PONG或success
                if (TextUtils.equals(PONG, message) || TextUtils.equals(SUCCESS, message)) {
                    webSocketcallback.onMessage(message, message);
                    return;
                }

                // 其他情况，就是json消息体通信的情况
                try {
                    JSONObject jsonText = new JSONObject(message);
                    // A JSON object without "order" is dropped. {"order":"join",...} is delivered
                    // with order "join" plus the raw text.
                    if (jsonText.has("order")) {
                        String order = jsonText.getString("order");
                        webSocketcallback.onMessage(order, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    webSocketcallback.onMessage( "", message);
                }
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            Log.d("JWebSocketClient", "onClose() code = " + code + "reason = " + reason);
            // Stops pinging so no PING is queued on the closed socket.
            SocketHeartHelper.close();
            // Clearing this lets the delayed reconnectRun proceed; a failed reconnect also ends
            // here, which chains the next try 5 s later.
            isInReconnectRunning = false;
            // closeConnect sets this before closing, so a user close never schedules a retry.
            if (isPositiveClose) return;
            SocketHeartHelper.handler.postDelayed(reconnectRun, 5000);
        }

        @Override
        public void onError(Exception ex) {
            Log.d("JWebSocketClient", "onError() " + ex.getCause() + "    " + ex.getMessage() + "  ");
            // Errors are only reported here; retries are driven by onClose.
            if (null != callBack) {
                callBack.onError(ex);
            }
        }

    }
    /**
     * Single listener: setCallBack replaces it, and null silences every notification.
     */
    private WebSocketCallBack callBack = null;

    public interface WebSocketCallBack {
        void onConnect();
        void onMessage(String order,String message);
        void onNetWorkError();
        void onError(Exception ex);
    }


    /**
     * Builds a fresh client and starts the handshake without waiting; the result arrives later
     * through onOpen, onError or onClose. A malformed mUrl is only logged and leaves the previous
     * client in place.
     */
    private void connect() {
        // Clearing the flag re-enables automatic retries after an earlier closeConnect.
        isPositiveClose = false;
        try {
            URI uri = URI.create(mUrl);
            jWebSocketClient = new JWebSocketClient(uri);
            jWebSocketClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void closeConnect() {
        //主动掉线后不再重连
        isPositiveClose = true;
        // Removes any retry already pending, since onClose will not post a new one after this.
        SocketHeartHelper.handler.removeCallbacks(reconnectRun);
        if (jWebSocketClient != null) {
            jWebSocketClient.close();
        }
    }


    /**
     * Retry step posted by onClose. It skips when the user closed, a reconnect is in flight, or
     * the socket is already open.
     */
    private final Runnable reconnectRun = new Runnable() {

        @Override
        public void run() {
            if (isPositiveClose) {
                return;
            }
            //如果重连线程已经运行了
            if (isInReconnectRunning) {
                return;
            }
            //如果已连接
            if (isConnected()) {
                return;
            }

            // With MAX_RECONNECT_COUNT at 5, the counter runs 0..5, so up to six reconnects are tried
            // before onNetWorkError is reported. onOpen resets it.
            if (reconnectCount <= MAX_RECONNECT_COUNT) {
                // Marked before reconnect() so another posted run or a network check cannot start
                // a second attempt.
                isInReconnectRunning = true;
                reconnectCount++;
                // If this attempt fails, its onClose posts the next try.
                jWebSocketClient.reconnect();
            } else {
                // Once the budget is spent nothing more is scheduled; only
                // checkConnectAfterNetAvailable or connect(...) starts again.
                if (callBack != null) {
                    callBack.onNetWorkError();
                }
            }
        }
    };



    /**
     * Sends an order with an empty params object: {"order":"create","params":{}}.
     */
    public void createRoom() {
        MessageEntity msg = generateMsg("create");
        msg.setParams(new MessageEntity.ParamEntity());
        sendStringMessage(msg.toString());
    }

    /**
     * For example, joinRoom("7") sends {"order":"join","params":{"auid":"7"}}.
     */
    public void joinRoom(String auid) {
        MessageEntity msg = generateMsg("join");
        MessageEntity.ParamEntity paramEntity = new MessageEntity.ParamEntity();
        paramEntity.setAuid(auid);
        msg.setParams(paramEntity);
        sendStringMessage(msg.toString());
    }

    public void leaveRoom(String auid) {
        MessageEntity msg = generateMsg("leave");
        MessageEntity.ParamEntity paramEntity = new MessageEntity.ParamEntity();
        paramEntity.setAuid(auid);
        msg.setParams(paramEntity);
        sendStringMessage(msg.toString());
    }

    /**
     * Same shape as joinRoom, with order "destroy".
     */
    public void destroyRoom(String auid) {
        MessageEntity msg = generateMsg("destroy");
        MessageEntity.ParamEntity paramEntity = new MessageEntity.ParamEntity();
        paramEntity.setAuid(auid);
        msg.setParams(paramEntity);
        sendStringMessage(msg.toString());
    }

    /**
     * @param auid 主播uid
     * @param grabid 礼物id
     * @param num 数量
     * @param v 价格
     * @param order_num 订单号
     * @param ext 扩展参数(道具类外为自定义参数,道具类为道具ID)
     * @param uid 送礼人ID
     * @param  send_auids 接收主播uid 用英文逗号分隔
     *
     */
    public void sendGift(String uid, String auid, String grabid, String num,
                         String v, String order_num, String ext, String send_auids, String room_uid,String camp) {
        // Each argument fills the same-named params key; null arguments are left out of the JSON.
        MessageEntity msg = generateMsg("buyGrab");
        MessageEntity.ParamEntity paramEntity = new MessageEntity.ParamEntity();
        paramEntity.setAuid(auid);
        paramEntity.setGrabid(grabid);
        paramEntity.setNum(num);
        paramEntity.setV(v);
        paramEntity.setCamp(camp);
        paramEntity.setOrder_num(order_num);
        paramEntity.setExt(ext);
        paramEntity.setUid(uid);
        paramEntity.setSend_auids(send_auids);
        paramEntity.setRoom_uid(room_uid);
        msg.setParams(paramEntity);
        sendStringMessage(msg.toString());
    }

    private MessageEntity generateMsg(String order) {
        return new MessageEntity(order);
    }

    public void sendStringMessage(String msg) {
        try {
            // Messages sent before the first successful open are dropped, not queued. After that,
            // an exception from send, such as a closed socket, is reported to the callback.
            if (!hasFirstConnect) {
                Log.d("JWebSocketClient", "must be invoke connect method ");
                return;
            }
            Log.d("JWebSocketClient", "sendStringMessage " + msg);
            jWebSocketClient.send(msg); //全部转成string传递
        } catch (Exception ex) {
            ex.printStackTrace();
            if (null != callBack) {
                callBack.onError(ex);
            }
        }
    }

    /**
     * Unlike reconnectRun, this retries at once and runs even after the retry budget is spent,
     * restarting the count from zero.
     */
    public void checkConnectAfterNetAvailable() {
        //如果当前是用户主动断开当前连接则不再去重连
        Log.e("JWebSocketClient", "checkConnectAfterNetAvailable  ");
            if (isPositiveClose)return;
            //如果当前已经在重连了，则不再去尝试重连
            if (isInReconnectRunning)return;
            // With no connect(...) yet there is nothing to reconnect.
            if (jWebSocketClient == null)return;
            // The flag is set before the connected check, so on an open socket it stays set until
            // the next onClose, and reconnectRun skips until then.
            isInReconnectRunning = true;
            //如果当前已连接则不需要走这里相关逻辑了
            if (isConnected())return;
                // 重新请求认证和连接
                reconnectCount = 0;//重置重连次数
                jWebSocketClient.reconnect();
            }




    /**
     * isOpen is true only after the handshake completes, so this is false while connecting.
     */
    public boolean isConnected() {
        return jWebSocketClient != null&&jWebSocketClient.isOpen();
    }

    public boolean getHasFirstConnect() {
        return hasFirstConnect;
    }

    public WebSocketCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(WebSocketCallBack callBack) {
        this.callBack = callBack;
    }

    public JWebSocketClient getWebSocketClient() {
        return  jWebSocketClient;
    }
}
