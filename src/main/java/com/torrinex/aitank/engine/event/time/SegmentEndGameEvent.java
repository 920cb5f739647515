package com.torrinex.aitank.engine.event.time;

import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.Segment;

/**
 * <p>The SegmentEndGameEvent is thrown when a segment ends.</p>
 */
public class SegmentEndGameEvent extends TimeEvent
{

    /**
     * <p>Creates a new instance of SegmentEndGameEvent.</p>
     *
     * @param battle  Battle the segment belongs to.
     * @param segment Segment that's ending.
     */
    public SegmentEndGameEvent(Battle battle, Segment segment)
    {
        super(battle, segment);
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Segment ended: ");
        // The segment must be non-null, or this throws NullPointerException. The value printed
        // comes from the segment's own getSegment.
        sb.append(getSegment().getSegment());
        return sb.toString();
    }
}
