package com.telrazo.bookshelf.bean;

/**
 * Invite data carried in LoginModel; no field is read in this app.
 */
public class JyInviteInfo {
}
