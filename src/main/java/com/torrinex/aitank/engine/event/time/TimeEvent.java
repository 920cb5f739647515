package com.torrinex.aitank.engine.event.time;

import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.Segment;
import com.torrinex.aitank.engine.event.GameEventBase;

/**
 * <p>TimeEvents represent events that occur at the Battle level.  Things like start, end of game, end of segment, etc.</p>
 */
public abstract class TimeEvent extends GameEventBase
{

    /**
     * <p>Segment that the event occured in.</p>
     */
    protected Segment segment;

    /**
     * <p>Creates a new instance of TimeEvent.</p>
     *
     * @param battle  Battle that's changing.
     * @param segment Current segment of the battle.
     */
    public TimeEvent(Battle battle, Segment segment)
    {
        // The battle becomes the generic event source. The segment is kept in its own field.
        setBattle(battle);
        // A null segment is stored as is, which breaks the segment subclasses' toString.
        setSegment(segment);
    }

    protected void setSegment(Segment s)
    {
        segment = s;
    }

    /**
     * <p>Accessor to the current segment.</p>
     *
     * @return Segment that's active.
     */
    public Segment getSegment()
    {
        return segment;
    }

    /**
     * <p>Sets the battle.</p>
     *
     * @param battle Battle object that's being changed.
     */
    protected void setBattle(Battle battle)
    {
        setSource(battle);
    }

    /**
     * <p>Gets the battle object that was affected.</p>
     *
     * @return Affected battle object.
     */
    public Battle getBattle()
    {
        // The cast holds only while the source was set through setBattle.
        return (Battle) getSource();
    }
}
