package com.telrazo.bookshelf.bean;

/**
 * Answer of live/sendsms; smsid is sent back as cid with the code.
 */
public class SmsResult {
    /**
     * Named as in the response, and null until filled from it.
     */
    private String smsid;

    public String getSmsid() {
        return smsid;
    }
}
