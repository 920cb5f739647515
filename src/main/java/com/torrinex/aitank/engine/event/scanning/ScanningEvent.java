package com.torrinex.aitank.engine.event.scanning;

import com.torrinex.aitank.engine.event.GameEventBase;
import com.torrinex.aitank.tank.AiTank;

/**
 * <p>This event is fired when a tank is scanning.</p>
 */
public abstract class ScanningEvent extends GameEventBase
{

    /**
     * <p>Creates a new instance of ScanningEvent.</p>
     *
     * @param tank Source tank.
     */
    public ScanningEvent(AiTank tank)
    {
        super();
        // The tank is kept only as the generic event source. No separate tank field exists.
        setSource(tank);
    }

}
