package com.telrazo.bookshelf.bean;

/**
 * Boot image data returned by ConfigReposity.getBootImg; no field is read in this app.
 */
public class BootImg {
}
