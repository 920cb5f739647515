package com.torrinex.aitank.engine.event.scanning;

import com.torrinex.aitank.tank.AiTank;

/**
 * <p>Ping events are used when a tank pings the world.</p>
 */
public class PingEvent extends ScanningEvent
{

    /**
     * <p>Creates a new instance of PingEvent.</p>
     */
    public PingEvent(AiTank tank)
    {
        super(tank);
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(getSimpleSource());
        // No scan result is held by this event. The text names only the pinging tank.
        sb.append(" pings world.");

        return sb.toString();
    }
}
