package com.smaato.soma.marker;

// Marker interface without members.
public interface Marker {
}
