/*
 * Stand-in for Google Mobile Vision (Play services): one detected face.
 */
package com.google.android.gms.vision.face;

public class Face {
}
