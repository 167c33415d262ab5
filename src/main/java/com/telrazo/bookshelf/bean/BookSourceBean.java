package com.telrazo.bookshelf.bean;

/**
 * A book source parsed from the bundled data/BookSourceXxl.json; no field is read in this app.
 */
public class BookSourceBean {
}
