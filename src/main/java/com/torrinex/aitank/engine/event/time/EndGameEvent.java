package com.torrinex.aitank.engine.event.time;

import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.Segment;

/**
 * <p>The EndGameEvent is thrown when the battle is completely finished.</p>
 */
public class EndGameEvent extends TimeEvent
{

    /**
     * <p>Creates a new instance of EndGameEvent.</p>
     *
     * @param battle  Battle that's ending.
     * @param segment Segment that's ending.
     */
    public EndGameEvent(Battle battle, Segment segment)
    {
        super(battle, segment);
    }

    public String toString()
    {
        // This is fixed text. Neither the battle nor the segment appears in it.
        return "Game has stopped!";
    }
}
