package com.torrinex.aitank.tank.weapon;

import com.torrinex.aitank.arena.ArenaObject;

/**
 * A shot, or rocket or some other tank weapon that causes damage to tanks and
 * other objects within the arena.
 */
public interface Projectile extends ArenaObject {

  /**
   * Returns the arena object that originated this projectile.
   */
  public ArenaObject getSource();

  /**
   * Returns the amount of damage this projectile inflicts.
   */
  public int getDamageAmount();
}
