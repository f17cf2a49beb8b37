package com.telnovo.full.utils;

/**
 * Turns the digits of any script (Arabic-Indic, Persian, ...) into ASCII digits and the Arabic
 * decimal and thousands separators into '.' and ',', so the text parses with Float.valueOf.
 * ASCII text is returned unchanged.
 */
public class DigitConverter {

    public static String convert(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u066B') {
                result.append('.');
            } else if (c == '\u066C') {
                result.append(',');
            } else if (c > 127 && Character.isDigit(c)) {
                result.append((char) ('0' + Character.digit(c, 10)));
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }
}
