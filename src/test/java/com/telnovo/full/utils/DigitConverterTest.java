/*
 * Checks that DigitConverter turns Arabic-Indic and extended Arabic-Indic digits and separators
 * into ASCII so the result parses, and leaves ASCII text as it is.
 */
package com.telnovo.full.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DigitConverterTest {

    @Test
    public void arabicAndPersianDigitsBecomeAsciiSoTheyParse() {
        // U+066B, the Arabic decimal separator, becomes a dot.
        assertEquals("12.5", DigitConverter.convert("\u0661\u0662\u066B\u0665"));
        // U+066C, the Arabic thousands separator, becomes a comma.
        assertEquals("3,4", DigitConverter.convert("\u06F3\u066C\u06F4"));
        assertEquals(12.5f, Float.valueOf(DigitConverter.convert("\u0661\u0662\u066B\u0665")), 0f);
        assertEquals("2.48 GB", DigitConverter.convert("2.48 GB"));
    }
}
