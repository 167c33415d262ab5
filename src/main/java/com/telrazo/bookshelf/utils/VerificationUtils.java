package com.telrazo.bookshelf.utils;

import java.util.regex.Pattern;

public class VerificationUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for a mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean matchPhoneNum(CharSequence phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
