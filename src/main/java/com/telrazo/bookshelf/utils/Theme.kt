package com.telrazo.bookshelf.utils

/**
 * Names the theme group of an activity; ActivityProxyImpl applies the group's theme.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Theme(val value: String)
