/*
 * Builds a status panel for an arena object when it is an AiTank; any other object, or null,
 * yields null instead of a panel.
 */
package com.torrinex.aitank.gui.battle.opponent;

import com.torrinex.aitank.arena.ArenaObject;
import com.torrinex.aitank.tank.AiTank;

import javax.swing.JPanel;

public class OpponentPanelFactory {

    public OpponentPanelFactory() {
    }

    public static JPanel getOpponentPanel(ArenaObject obj) {
        TankStatusPanel panel = null;
        if (obj instanceof AiTank) {
           panel = new TankStatusPanel((AiTank)obj);
        }
        return panel;
    }

}
