package com.telnovo.full.models.adunits;

/**
 * Just simple STUB holder class
 */
public class StubModel {
    /**
     * Always throws NullPointerException and never returns a value.
     */
    public String load() {
        throw null;
    }
}
