/*
 * Cubic easing that maps elapsed time onto a value. For example, easeOut(0.5, 0, 100, 1) rescales
 * time to -0.5 and returns 100 * (-0.125 + 1) = 87.5.
 */
package com.telnovo.full.utils.touch_image_view.easing;

/**
 * Cubic easing curves.
 */
public class CubicEasing implements Easing {

	public double easeInOut( double time, double begin, double change, double duration ) {
		// Time is rescaled to half-durations. easeInOut(0.25, 0, 100, 1) gives time 0.5, which is
		// below 1, so the result is 50 * 0.125 = 6.25.
		if( ( time /= duration / 2 ) < 1 ) return change / 2 * time * time * time + begin;
		return change / 2 * ( ( time -= 2 ) * time * time + 2 ) + begin;
	}

	public double easeOut( double time, double begin, double change, double duration ) {
		return change * ( ( time = time / duration - 1 ) * time * time + 1 ) + begin;
	}

}
