/*
 * Declares an empty marker interface with no methods, which types can implement.
 */
package com.telnovo.full.flow.contract;

public interface FlowMarker {
}
