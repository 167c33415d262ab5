package com.telrazo.bookshelf.model

import java.io.Serializable

/**
 * Version info from the server. update_type: "1" forced, "2" optional (skippable), "3" only when
 * checked from the settings. code is the versionCode, url the APK, version and content are shown
 * in the update dialog.
 */
class UpDataModel(
    val update_type: String,
    val code: String,
    val url: String,
    val version: String?,
    val content: String?
) : Serializable
