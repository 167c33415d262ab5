package com.telrazo.bookshelf.circle;

/**
 * Response of getUnreadInfo.
 */
public class UnReadMomentMsg {
}
