package com.telrazo.bookshelf.utils

/**
 * Splits on the delimiters, trims the parts and drops the blank ones: "a, ,b" gives [a, b].
 */
fun String.splitNotBlank(vararg delimiter: String): Array<String> {
    return split(*delimiter).map { it.trim() }.filterNot { it.isBlank() }.toTypedArray()
}
