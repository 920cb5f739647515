package com.torrinex.aitank.engine.event.time;

import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.Segment;

/**
 * <p>The SegmentStartGameEvent represents the start of a battle segment.</p>
 */
public class SegmentStartGameEvent extends TimeEvent
{

    /**
     * <p>Creates a new instance of SegmentStartGameEvent.</p>
     *
     * @param battle  Battle the segment belongs to.
     * @param segment Segment that's starting.
     */
    public SegmentStartGameEvent(Battle battle, Segment segment)
    {
        super(battle, segment);
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Segment started: ");
        // The segment must be non-null, or this throws NullPointerException. The value printed
        // comes from the segment's own getSegment.
        sb.append(getSegment().getSegment());
        return sb.toString();
    }
}
