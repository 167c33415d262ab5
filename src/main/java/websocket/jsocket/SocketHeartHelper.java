package websocket.jsocket;

import android.os.Handler;
import android.os.Looper;

public class SocketHeartHelper {

    /**
     * Main-looper handler, also used for reconnect scheduling.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    private static final long TIME_HEART = 30* 1000;//30秒

    private static Runnable heartRunnable = new Runnable() {
        @Override
        public void run() {
            JWebSocketSocketManager.getInstance().sendStringMessage("PING");
            // Re-posts itself every 30 s until close() or reStart() removes it.
            handler.postDelayed(this, TIME_HEART);
        }
    };

    public static void reStart() {
        // The handler runs on the main looper; a looper is prepared only for a thread without one.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // Removing first keeps a single PING chain.
        handler.removeCallbacks(heartRunnable);
        handler.post(heartRunnable);//立即启动心跳
    }


    public static void close() {
        handler.removeCallbacks(heartRunnable);
    }
}
