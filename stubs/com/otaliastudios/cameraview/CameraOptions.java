/*
 * Stand-in for the CameraView fork (com.otaliastudios.cameraview 1.x with face detection): this
 * machine has no camera. See CameraView for what it yields.
 */
package com.otaliastudios.cameraview;

/** What the opened camera supports; handed to CameraListener.onCameraOpened. */
public class CameraOptions {
}
