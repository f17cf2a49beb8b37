// Stand-in for Smaato SOMA (9.x) AdType: the kind of ad a response holds.
package com.smaato.soma;

public enum AdType {
    DISPLAY,
    NATIVE
}
