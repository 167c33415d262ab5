package com.telrazo.bookshelf.bean

/**
 * One feedback label; isSelected marks the chosen one.
 */
class FeedBackBean(var isSelected: Boolean, val name: String)
