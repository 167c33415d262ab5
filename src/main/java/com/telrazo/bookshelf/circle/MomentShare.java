package com.telrazo.bookshelf.circle;

/**
 * Response of shareMoment.
 */
public class MomentShare {
}
