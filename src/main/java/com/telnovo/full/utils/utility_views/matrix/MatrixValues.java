/*
 * Keeps its own copy of a 3x3 matrix's nine floats and hands out its inverse as a new object,
 * leaving itself unchanged; the constructor and getValues both clone, so no caller's array aliases
 * the held one.
 */
package com.telnovo.full.utils.utility_views.matrix;

/**
 * The nine values of a 3x3 transform matrix, in android.graphics.Matrix's order (row by row:
 * scaleX, skewX, transX, skewY, scaleY, transY, persp0, persp1, persp2). The selfie editor inverts
 * the photo's display matrix with it to map stickers from view coordinates onto the photo.
 */
public class MatrixValues {

    private final float[] values;

    public MatrixValues(float[] values) {
        // invert reads indices 0 to 8, so the array needs at least nine entries; a shorter one
        // makes invert throw ArrayIndexOutOfBoundsException.
        this.values = values.clone();
    }

    /**
     * The inverse matrix (adjugate over determinant). A singular matrix has no inverse: then the
     * identity is returned, which leaves the points where they are.
     */
    public MatrixValues invert() {
        float a = values[0], b = values[1], c = values[2];
        float d = values[3], e = values[4], f = values[5];
        float g = values[6], h = values[7], i = values[8];

        float co00 = e * i - f * h;
        float co01 = f * g - d * i;
        float co02 = d * h - e * g;
        // The determinant comes from expanding along the first row, whose cofactors are also the
        // first column of the adjugate below.
        float determinant = a * co00 + b * co01 + c * co02;
        if (determinant == 0f) {
            return new MatrixValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        }

        float[] inverse = new float[]{
                co00, c * h - b * i, b * f - c * e,
                co01, a * i - c * g, c * d - a * f,
                co02, b * g - a * h, a * e - b * d
        };
        // For a uniform scale of 2, {2,0,0, 0,2,0, 0,0,1}: determinant 4 and adjugate diagonal 2,
        // 2, 4 give {0.5,0,0, 0,0.5,0, 0,0,1}.
        for (int k = 0; k < inverse.length; k++) {
            inverse[k] /= determinant;
        }
        return new MatrixValues(inverse);
    }

    public float[] getValues() {
        return values.clone();
    }
}
