package com.torrinex.aitank.engine.event.damage;

import com.torrinex.aitank.engine.event.GameEventBase;

/**
 * <p>The DamageEvent represents a tank taking some amount of damage.</p>
 */
public abstract class DamageEvent extends GameEventBase
{

    /**
     * <p>Number of hitpoints reduced.</p>
     */
    protected int damageAmount;

    /**
     * <p>Creates a new instance of DamageEvent.</p>
     *
     * @param source Source of damage.
     * @param amount Amount of damage done.
     */
    public DamageEvent(Object source, int amount)
    {
        // The implicit base constructor runs first, then the source and amount are set.
        super();
        setSource(source);
        // The amount is stored exactly as given: zero or negative values are kept and never
        // clamped.
        setDamageAmount(amount);
    }

    /**
     * <p>Sets the damage amount.</p>
     *
     * @param i Damage amount.
     */
    protected void setDamageAmount(int i)
    {
        damageAmount = i;
    }

    /**
     * <p>Accessor to damage amount.</p>
     *
     * @return Amount of damage done.
     */
    public int getDamageAmount()
    {
        return damageAmount;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // This produces text like "TankA takes 5 damage.", starting with the source's simple name.
        sb.append(getSimpleSource());
        sb.append(" takes ");
        sb.append(getDamageAmount());
        sb.append(" damage.");
        return sb.toString();
    }
}
