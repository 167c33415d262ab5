/*
 * Serves each connection as a NanoWSD web socket built from its handshake request; the open,
 * close, message, pong and exception callbacks do nothing, so frames that arrive on it are
 * received and dropped.
 */
package com.telrazo.bookshelf.web.controller;

import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

/**
 * Socket of the /sourceDebug endpoint of WebSocketServer.
 */
public class SourceDebugWebSocket extends NanoWSD.WebSocket {

    public SourceDebugWebSocket(NanoHTTPD.IHTTPSession handshakeRequest) {
        super(handshakeRequest);
    }

    @Override
    protected void onOpen() {
    }

    @Override
    protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
    }

    @Override
    protected void onMessage(NanoWSD.WebSocketFrame message) {
    }

    @Override
    protected void onPong(NanoWSD.WebSocketFrame pong) {
    }

    @Override
    protected void onException(IOException exception) {
    }
}
