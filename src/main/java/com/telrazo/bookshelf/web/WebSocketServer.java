/*
 * A NanoWSD server on the given port that accepts WebSocket connections only at the exact URI
 * /sourceDebug, giving each one a new SourceDebugWebSocket; any other URI gets null.
 */
package com.telrazo.bookshelf.web;

import com.telrazo.bookshelf.web.controller.SourceDebugWebSocket;

import fi.iki.elonen.NanoWSD;

public class WebSocketServer extends NanoWSD {

    public WebSocketServer(int port) {
        super(port);
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession session) {
        if (session.getUri().equals("/sourceDebug")) {
            return new SourceDebugWebSocket(session);
        } else {
            return null;
        }
    }
}
