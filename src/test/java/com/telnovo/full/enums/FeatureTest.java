/*
 * Checks that Feature.fromCode inverts getCode for every constant and returns null for -1 and for
 * values().length, the codes just outside 0 to values().length - 1.
 */
package com.telnovo.full.enums;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class FeatureTest {

    @Test
    public void everyCodeMapsBackToItsFeatureAndUnknownCodesToNull() {
        for (Feature feature : Feature.values()) {
            assertSame(feature, Feature.fromCode(feature.getCode()));
        }
        assertNull(Feature.fromCode(-1));
        assertNull(Feature.fromCode(Feature.values().length));
    }
}
