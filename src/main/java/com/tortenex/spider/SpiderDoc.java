/*
 * Exposes the fetched Jsoup Document to callbacks; only this package constructs it.
 */
package com.tortenex.spider;

import org.jsoup.nodes.Document;

public class SpiderDoc {
    public Document doc;
    SpiderDoc(Document doc) {
        this.doc = doc;
    }
}
