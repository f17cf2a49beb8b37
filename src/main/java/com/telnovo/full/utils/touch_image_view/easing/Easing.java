package com.telnovo.full.utils.touch_image_view.easing;

/**
 * Curves give begin at time 0 and begin plus change at time equal to duration.
 */
public interface Easing {
	/**
	 * @param time     elapsed time
	 * @param begin    start value
	 * @param change   total change of the value
	 * @param duration total duration
	 * @return the eased value at the given time
	 */

	public double easeOut( double time, double begin, double change, double duration );

	public double easeInOut( double time, double begin, double change, double duration );

}
