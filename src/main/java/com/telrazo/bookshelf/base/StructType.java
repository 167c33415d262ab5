/*
 * Declares three enum constants, Result, Bean and Direct, and nothing else.
 */
package com.telrazo.bookshelf.base;

public enum StructType {
    Result, Bean, Direct
}
