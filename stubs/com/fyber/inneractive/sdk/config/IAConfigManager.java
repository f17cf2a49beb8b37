// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) IAConfigManager: Fyber's remote configuration
// can't be reached here, so every unit gets the default configuration.
package com.fyber.inneractive.sdk.config;

public final class IAConfigManager {
    private IAConfigManager() {
    }

    public static UnitConfig getUnitConfig(String unitId) {
        return new UnitConfig(unitId);
    }

    /** A unit's configuration (the defaults). */
    public static final class UnitConfig {
        public final String unitId;

        UnitConfig(String unitId) {
            this.unitId = unitId;
        }
    }
}
