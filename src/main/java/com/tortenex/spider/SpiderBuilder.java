/*
 * Builds a Jsoup request through chained setters, runs it on a new background thread with get or
 * post, and reads a host from the fetched page. The text of elements with both classes
 * file_content and markdown-body is split on appKey, and the part after it is Base64-decoded into
 * a host, with a scheme added if it is missing. The host must contain a match for HOST_PATTERN;
 * the host or any exception is then posted to the main thread for the weakly held callback.
 * setCallBack must be called before get or post, because the posted runnables dereference
 * spiderCallback.
 */
package com.tortenex.spider;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class SpiderBuilder {
    private String url = "";
    private String appKey = "";
    /**
     * Milliseconds, passed to Jsoup's timeout; 3000 by default.
     */
    private int connectionTimeout = 3 * 1000;
    private boolean isHttps;
    private HashMap<String, String> params;
    private HashMap<String, String> headers;
    private String userAgent = "ie7：mozilla/4.0 (compatible; msie 7.0b; windows nt 6.0)";
    private HashMap<String, String> cookie;
    /**
     * Needs an http, https, ftp or file scheme, then URL characters ending in one that is not ?,
     * !, :, comma, period or semicolon.
     */
    private static final Pattern HOST_PATTERN = Pattern.compile("(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]", Pattern.CASE_INSENSITIVE);
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever worker thread posts
     * them.
     */
    private Handler spiderHandler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so the builder does not keep the callback's owner alive; once it is collected,
     * results are dropped.
     */
    private WeakReference<SpiderCallback> spiderCallback;

    /**
     * Like headers and cookie, the map is created on first use, and a repeated key replaces the
     * earlier value.
     */
    public final SpiderBuilder params(String key, String value) {
        if (params == null)
            params = new HashMap<>(4);
        params.put(key, value);
        return this;
    }

    public final SpiderBuilder headers(String key, String value) {
        if (headers == null)
            headers = new HashMap<>(4);
        headers.put(key, value);
        return this;
    }

    public final SpiderBuilder connection(String url) {
        this.url = url;
        return this;
    }

    public final SpiderBuilder userAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public final SpiderBuilder cookie(String key, String value) {
        if (cookie == null)
            cookie = new HashMap<>(4);
        cookie.put(key, value);
        return this;
    }

    public final SpiderBuilder connectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
        return this;
    }

    public final SpiderBuilder isHttps(boolean isHttps) {
        this.isHttps = isHttps;
        return this;
    }

    public final SpiderBuilder appKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public final SpiderBuilder setCallBack(SpiderCallback spiderCallback) {
        this.spiderCallback = new WeakReference<>(spiderCallback);
        return this;
    }

    /**
     * Applies only the maps that were set, then the user agent; url must be set through connection
     * first.
     */
    private Connection ready() {
        Connection connection = Jsoup.connect(url).timeout(connectionTimeout);
        if (headers != null) {
            connection.headers(headers);
        }
        if (params != null) {
            connection.data(params);
        }
        if (cookie != null) {
            connection.cookies(cookie);
        }
        return connection.userAgent(userAgent);
    }

    private String handleHost(String result) {
        String host = Base64Utils.decodeHost(result.split(appKey)[1]);
        if (!host.startsWith("https://") && !host.startsWith("http://")) {
            if (isHttps) {
                host = "https://" + host;
            } else {
                host = "http://" + host;
            }
        }
        return host;
    }

    /**
     * Any failure, including a host without a matching URL, goes to handleError instead of
     * onSuccess.
     */
    private void handleResult(Document doc) {
        try {
            String result = handleHost(doc.getElementsByClass("file_content markdown-body").text());
            // checkResult uses find, so a match anywhere in the host string is enough.
            if (!checkResult(result)) {
                throw new NullPointerException("host is null");
            }
            spiderHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (spiderCallback.get() != null)
                        spiderCallback.get().onSuccess(result, new SpiderDoc(doc));
                }
            });
        } catch (Exception e) {
            handleError(e);
        }
    }

    private void handleError(Exception e) {
        spiderHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("SpiderBuilder", e.getMessage());
                if (spiderCallback.get() != null)
                    spiderCallback.get().onError(e);
            }
        });
    }

    private boolean checkResult(String result) {
        return HOST_PATTERN.matcher(result).find();
    }

    /**
     * Returns at once; each call starts its own thread for the request and parsing, and results
     * arrive later through the callback.
     */
    public void get() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = ready().get();
                    handleResult(document);
                } catch (Exception e) {
                    handleError(e);
                }
            }
        }).start();
    }

    /**
     * Same as get, except params are sent in a POST body.
     */
    public void post() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = ready().post();
                    handleResult(document);
                } catch (Exception e) {
                    handleError(e);
                }
            }
        }).start();
    }

    /**
     * Both methods run on the main thread; url is the decoded host with its scheme, and doc wraps
     * the fetched page.
     */
    public interface SpiderCallback {
        void onSuccess(String url, SpiderDoc doc);

        void onError(Exception e);
    }
}
