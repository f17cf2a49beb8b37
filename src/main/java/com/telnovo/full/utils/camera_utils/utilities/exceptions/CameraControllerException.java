/*
 * Checked exception with no extra state; the fixed serialVersionUID keeps its serialized form
 * stable.
 */
package com.telnovo.full.utils.camera_utils.utilities.exceptions;

public class CameraControllerException extends Exception {

    private static final long serialVersionUID = 7904697847749213106L;

}
