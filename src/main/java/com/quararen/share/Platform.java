package com.quararen.share;

/**
 * Third-party platforms for sign-in and sharing.
 */
public enum Platform {
    /**
     * ordinal() and name() depend on this order and spelling, so reorder or rename with care.
     */
    Wechat,
    Wechat_Circle,
    QQ,
    QZONE,
    Sina,
    Facebook,
    Line,
    Twitter
}
