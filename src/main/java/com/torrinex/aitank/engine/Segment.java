/*
 * Numbers the segments of a battle and paces them in real time: increment first sleeps until the
 * current segment has lasted the minimum time, then advances the count and restarts the clock.
 */
package com.torrinex.aitank.engine;

import com.torrinex.logging.CategoryCache;

public class Segment {

	protected int segment;
	protected long segmentStartTime;
	protected long segmentMinimumTime = 0;

	public Segment(int segment) {
		setSegment(segment);
		this.segmentStartTime = System.currentTimeMillis();
	}


	protected void setSegment(int segment) {
		this.segment = segment;
	}
	public int getSegment() {
		return this.segment;
	}
	
	public void increment() {
		realTimePause();
		setSegment(getSegment() + 1);
		// The clock restarts after the sleep, so the sleep is not counted in the next segment's
		// length.
		segmentStartTime = System.currentTimeMillis();
	}

	protected void realTimePause() {
		long segmentStopTime = System.currentTimeMillis();		
		long segmentLength = segmentStopTime - segmentStartTime;
		CategoryCache.getInstance(this).debug("Segment Length = " + segmentLength);
		// With a 50 ms minimum and a 20 ms segment, the thread sleeps 30 ms. An interrupt cuts the
		// sleep short and the segment still advances.
		if (segmentLength < segmentMinimumTime) {
			try {
				Thread.sleep(segmentMinimumTime - segmentLength);
			}
			catch (InterruptedException ie) {
			}
		}
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Segment [");
		buffer.append("segment=");
		buffer.append(getSegment());
		buffer.append(", segmentStartTime=");
		buffer.append(segmentStartTime);
		buffer.append("]");
		return buffer.toString();
	}

}
