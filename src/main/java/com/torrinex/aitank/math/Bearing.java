package com.torrinex.aitank.math;

import com.torrinex.logging.CategoryCache;

/**
 * The bearing at which something is heading.
 *
 * East (growing x) is 0
 * North (growing y) is 90
 * West is 180
 * South is 270
 */
public class Bearing {

	protected int degrees;
	/**
	 * Integer.MIN_VALUE means not yet computed; getRise and getRun fill both in on first use.
	 */
	protected int rise = Integer.MIN_VALUE;
	protected int run = Integer.MIN_VALUE;

	/**
	 * Construct a new Bearing object.
	 * @param degrees
	 */
	public Bearing(int degrees) {
		super();

		setDegrees(degrees);
	}

	/**
	 * Wraps any angle into 0 to 359, e.g. 450 becomes 90 and -90 becomes 270.
	 */
	protected void setDegrees(int degrees) {
		int tempDegrees = degrees;
		while (tempDegrees >= 360) {
			tempDegrees -= 360;
		}
		while (tempDegrees < 0) {
			tempDegrees += 360;
		}

		CategoryCache.getInstance(this).debug("Setting degrees to " + degrees + " (" + tempDegrees + ")");
		this.degrees = tempDegrees;
	}

	/**
	 * Get the degrees of the bearing.
	 * @return Returns the degrees.
	 */
	public int getDegrees() {
		return degrees;
	}

	protected void setRise(int rise) {
		CategoryCache.getInstance(this).debug("Setting rise to: " + rise);
		this.rise = rise;
	}

	/**
	 * The y value.
	 * @return The y value.
	 */
	public int getRise() {
		if (this.rise == Integer.MIN_VALUE) {
			calculateRiseRun();
		}
		return this.rise;
	}

	protected void setRun(int run) {
		CategoryCache.getInstance(this).debug("Setting run to: " + run);
		this.run = run;
	}

	/**
	 * The x value.
	 * @return The x value.
	 */
	public int getRun() {
		if (this.run == Integer.MIN_VALUE) {
			calculateRiseRun();
		}
		return this.run;
	}


	/**
	 * Turns the bearing into a small whole-number rise and run. E.g. 30 degrees: slope 0.577 over
	 * 1, scaled to 5.77 over 10, rounded to 6/10, reduced to rise 3, run 5.
	 */
	protected void calculateRiseRun() {
		double radDegrees = Math.toRadians(getDegrees());
		CategoryCache.getInstance(this).debug("Converting degrees (" + degrees + ") to radians (" + radDegrees + ")");
		double tempRise = Math.abs(Math.sin(radDegrees));
		double tempRun = Math.abs(Math.cos(radDegrees));

		double tempSlope = tempRise / tempRun;
		CategoryCache.getInstance(this).debug("Generated slope.  tempSlope=" + tempSlope + ", tempRise=" + tempRise +
											", tempRun=" + tempRun);

		// Express the slope as rise over a run of one
		tempRise = tempSlope;
		tempRun = 1;

		// Very steep slopes count as vertical, very shallow ones as flat
		if (tempRise >= 100000) {
			// At 90 and 270 the cosine is only near zero, so the slope is huge rather than
			// infinite; this cutoff makes it a vertical step.
			tempRun = 0;
		} else if (tempRise <= 0.000001) {
			tempRise = 0;
		}

		// Signs go on after the absolute values: rise is negative for 181 to 359 and run for 91 to
		// 269, so 180 gives rise 0, run -1.
		if (getDegrees() > 180 && getDegrees() < 360) {
			tempRise *= -1;
		}
		if (getDegrees() > 90 && getDegrees() < 270) {
			tempRun *= -1;
		}

		CategoryCache.getInstance(this).debug("Generated unnormalized values.  tempRise=" + tempRise +
											", tempRun=" + tempRun);

		// Scales until every nonzero part is at least 1 so rounding keeps the ratio; zeros are
		// excluded or the loop would never end.
		while ((Math.abs(tempRise) < 1 && tempRise != 0) || (Math.abs(tempRun) < 1 && tempRun != 0)) {
			tempRise *= 10;
			tempRun *= 10;
		}

		tempRise = Math.round(tempRise);
		tempRun = Math.round(tempRun);

		CategoryCache.getInstance(this).debug("Normalized values.  tempRise=" + tempRise +
											", tempRun=" + tempRun);

		// A zero part reduces the other to size 1, e.g. rise 0, run -1 stays 0 over -1.
		double gcd = getGreatestCommonDenominator(tempRise, tempRun);
		tempRise = tempRise / gcd;
		tempRun = tempRun / gcd;

		CategoryCache.getInstance(this).debug("Reduced values.  tempRise=" + tempRise +
											", tempRun=" + tempRun);

		setRise((int) tempRise);
		setRun((int) tempRun);
	}

	protected double getGreatestCommonDenominator(double u, double v) {
		u = Math.abs(u);
		v = Math.abs(v);

		while (0 != v) {
			u = u % v;
			if (0 == u) {
				return v;
			}
			v = v % u;
		}
		return u;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();

		buf.append("Bearing [");

		buf.append("degrees=");
		buf.append(getDegrees());

		buf.append(", rise=");
		buf.append(getRise());

		buf.append(", run=");
		buf.append(getRun());

		buf.append("]");

		return buf.toString();
	}
}
