/*
 * Fetches pages from the local test backend through SpiderBuilder and checks what reaches the
 * callback. A page carrying the spider key yields the decoded address and a parsed document, while
 * a page without it or an unreachable host yields an error.
 */
package com.tortenex.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.telrazo.bookshelf.TestSupport;
import com.telrazo.bookshelf.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SpiderTest {

    static class Result implements SpiderBuilder.SpiderCallback {
        String url;
        SpiderDoc doc;
        Exception error;

        @Override
        public void onSuccess(String url, SpiderDoc doc) {
            this.url = url;
            this.doc = doc;
        }

        @Override
        public void onError(Exception e) {
            error = e;
        }

        /**
         * Either callback ends the wait, so a failed fetch still returns.
         */
        boolean done() {
            return url != null || error != null;
        }
    }

    private static Result fetch(String url) {
        Result result = new Result();
        new SpiderBuilder().connectionTimeout(5000).setCallBack(result).appKey(Utility.getSpiderKey())
                .connection(url).get();
        TestSupport.waitFor(result::done);
        return result;
    }

    @Test
    public void fetchHandsTheDecodedAddressToTheCallback() {
        BackendServer server = TestSupport.server();
        Result result = fetch(server.baseUrl() + "spider/README.md");
        assertNull(result.error);
        // The url handed over is the server's host config address, and the document's title is the
        // file name.
        assertEquals(server.hostConfigUrl(), result.url);
        assertEquals("README.md", result.doc.doc.title());
    }

    @Test
    public void pageWithoutTheKeyOrNoServerReportsAnError() {
        BackendServer server = TestSupport.server();
        Result noKey = fetch(server.baseUrl() + "about");
        assertNull(noKey.url);
        assertNotNull(noKey.error);
        // A request to port 1 on loopback is expected to fail and reach onError rather than
        // succeed.
        Result noServer = fetch("http://127.0.0.1:1/spider/README.md");
        assertNull(noServer.url);
        assertNotNull(noServer.error);
    }
}
