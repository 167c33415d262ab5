/*
 * Counts non-overlapping occurrences of a key; an empty string or empty key gives 0.
 */
package com.tortenex.deviceunique

import android.text.TextUtils

fun String.countStr(key: String): Int {
    if (TextUtils.isEmpty(this) || TextUtils.isEmpty(key)) return 0
    var count = 0
    var index = this.indexOf(key, 0)
    // Each search resumes past the previous match, so "000000".countStr("0000") is 1.
    while (index != -1) {
        count++
        index = this.indexOf(key, index + key.length)
    }
    return count
}
