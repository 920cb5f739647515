package com.torrinex.aitank.engine.event.time;

import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.Segment;

/**
 * <p>The StartGameEvent represents a battle that's starting.</p>
 */
public class StartGameEvent extends TimeEvent
{

    /**
     * <p>Creates a new instance of StartGameEvent.</p>
     *
     * @param battle  Battle that's starting.
     * @param segment Segment that's starting.
     */
    public StartGameEvent(Battle battle, Segment segment)
    {
        super(battle, segment);
    }

    public String toString()
    {
        // This is fixed text. Neither the battle nor the starting segment appears in it.
        return "Game has started!";
    }
}
