/*
 * A marker type for arena objects that are obstacles; it adds nothing.
 */
package com.torrinex.aitank.arena;

public interface Obstacle extends ArenaObject
{
}
