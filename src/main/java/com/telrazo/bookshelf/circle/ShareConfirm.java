/*
 * Holds one public string, num, which starts empty rather than null.
 */
package com.telrazo.bookshelf.circle;

public class ShareConfirm {
    public String num = "";
}
