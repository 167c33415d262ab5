package com.telrazo.bookshelf.edit

/**
 * Identity verification status of a user (UserInfo.authStatus).
 */
enum class AuthType(val type: Int) {
    /**
     * Matches authStatus 1. Other values have no constant.
     */
    OK(1)
}
