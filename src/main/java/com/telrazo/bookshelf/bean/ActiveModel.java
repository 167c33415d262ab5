package com.telrazo.bookshelf.bean;

/**
 * Activity data returned by ConfigReposity.getActiveModel; no field is read in this app.
 */
public class ActiveModel {
}
