/*
 * Holds a free flag and a count as two plain Int fields.
 */
package com.telrazo.bookshelf.circle

data class FreeDynamicBean(val isFree: Int, val num: Int)
