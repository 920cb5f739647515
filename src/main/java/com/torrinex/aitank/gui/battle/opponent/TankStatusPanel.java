/*
 * Shows a titled five-row grid of a tank's bearing, turret bearing, position, life points and
 * lives, and keeps it current by listening to the tank's property changes. The constructor
 * registers the listener first and then builds the labels, and the border title reads the tank's
 * name, so the tank must not be null. Each value label stays empty until the tank fires the
 * matching property change, since nothing fills them at construction. propertyChange reads the
 * fresh value back from the tank rather than from the event and routes it to a setter that formats
 * it into its label.
 */
package com.torrinex.aitank.gui.battle.opponent;

import com.torrinex.aitank.arena.ArenaObject;
import com.torrinex.aitank.arena.Location;
import com.torrinex.aitank.tank.AiTank;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class TankStatusPanel 
    extends JPanel 
    implements PropertyChangeListener {
    
    protected AiTank tank;
    protected JLabel bearing;
    protected JLabel arenaRelativeTurretBearing;
    protected JLabel position;
    protected JLabel life;
    protected JLabel lives;
    
    protected JPanel borderPanel;
    
    public TankStatusPanel(AiTank tank) {
        super();
        setTank(tank);
        constructPanel();
    }
    
    /**
     * Moves the listener registration from the old tank to the new one, so a replaced tank no
     * longer updates this panel; a null on either side is skipped.
     */
    protected void setTank(AiTank tank) {
        if(this.tank!=null) {
            this.tank.removePropertyChangeListener(this);
        }
        this.tank=tank;
        if(this.tank!=null) {
            this.tank.addPropertyChangeListener(this);
        }
    }
    
    protected AiTank getTank() {
        return tank;
    }
    
    protected void constructPanel() {
        borderPanel=new JPanel();
        // Five rows of two columns; each caption is added before its value label, so the caption
        // sits to the left of its value in the same row.
        borderPanel.setLayout(new GridLayout(5,2));
        borderPanel.add(new JLabel("Bearing:"));
        bearing=new JLabel();
        borderPanel.add(bearing);
        borderPanel.add(new JLabel("Turret: "));
        arenaRelativeTurretBearing=new JLabel();
        borderPanel.add(arenaRelativeTurretBearing);
        borderPanel.add(new JLabel("Position:"));
        position=new JLabel();
        borderPanel.add(position);
        borderPanel.add(new JLabel("Life:"));
        life=new JLabel();
        borderPanel.add(life);
        borderPanel.add(new JLabel("Lives:"));
        lives=new JLabel();
        borderPanel.add(lives);
        TitledBorder border=BorderFactory.createTitledBorder(
            BorderFactory.createLoweredBevelBorder(),
            getTank().getName());
        border.setTitleJustification(TitledBorder.LEFT);
        borderPanel.setBorder(border);
        
        setLayout(new BorderLayout());
        add(borderPanel, BorderLayout.NORTH);
    }
    
    protected void setLifePointsText(int pts) {
        life.setText(String.valueOf(pts));
    }
    
    protected void setTankBearingText(int bearingVal) {
        bearing.setText(String.valueOf(bearingVal));
    }
    
    protected void setTankTurretBearing(int bearingVal) {
        arenaRelativeTurretBearing.setText(String.valueOf(bearingVal));
    }
    
    protected void setLives(int numlives) {
        lives.setText(String.valueOf(numlives));
    }
    
    /**
     * Formats the location as, for example, "x=12, y=7" for a location at 12 and 7.
     */
    protected void setTankLocationText(Location loc) {
        StringBuffer buff=new StringBuffer();
        buff.append("x=");
        buff.append(loc.getX());
        buff.append(", y=");
        buff.append(loc.getY());
        position.setText(buff.toString());
    }

    /** 
     * @see java.beans.PropertyChangeListener#propertyChange(PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // Unrecognised property names fall through every branch and change nothing; the location
        // name comes from the ArenaObject constant, the others from AiTank's.
        String propId=evt.getPropertyName();
        if(AiTank.P_LIFE_POINTS.equals(propId)) {
            setLifePointsText(getTank().getLifePoints());
        } else if(AiTank.P_TANK_BEARING.equals(propId)) {
            setTankBearingText(getTank().getTankBearing());
        } else if(ArenaObject.P_LOCATION.equals(propId)) {
            setTankLocationText(getTank().getLocation());
        } else if(AiTank.P_TURRET_BEARING.equals(propId)) {
            setTankTurretBearing(getTank().getRelativeTurretBearing());
        } else if(AiTank.P_LIVES.equals(propId)) {
            setLives(getTank().getTankLives());
        }
    }

}
