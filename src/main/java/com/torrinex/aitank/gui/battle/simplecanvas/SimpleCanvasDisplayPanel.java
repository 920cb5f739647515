/*
 * Draws the battle arena as a grid of coloured five-pixel cells on an AWT canvas and redraws it as
 * the battle reports game events. The outer panel registers itself as the battle's game event
 * listener and holds the canvas. A start event repaints the whole canvas, and each segment-end
 * event repaints only the interior inside the outermost ring of cells. The canvas paint pass scans
 * every cell, draws occupied ones by type and erases cells that were occupied on an earlier pass,
 * then clears the battle's render pause, which the panel's constructor switched into use.
 */
package com.torrinex.aitank.gui.battle.simplecanvas;

import com.torrinex.aitank.arena.ArenaObject;
import com.torrinex.aitank.arena.Obstacle;
import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.event.GameEvent;
import com.torrinex.aitank.engine.event.GameEventListener;
import com.torrinex.aitank.engine.event.time.SegmentEndGameEvent;
import com.torrinex.aitank.engine.event.time.StartGameEvent;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.weapon.Projectile;
import com.torrinex.logging.CategoryCache;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * This panel just draw boxes on a grid to show
 * the progress of the battle.
 *
 */
public class SimpleCanvasDisplayPanel 
    extends JPanel 
    implements GameEventListener {

    protected Battle battle;
    protected ArenaCanvas theCanvas;
    
    public SimpleCanvasDisplayPanel(Battle battle) {
        super();
        setBattle(battle);
        constructPanel();
        // Render pausing is switched on only after the canvas exists, since each canvas paint ends
        // by calling setRenderPause(false) on the same battle.
        getBattle().setRenderPauseUsed(true);
    }

    /**
     * Swaps the game event registration from any previous battle to the new one; the constructor
     * relies on this to start receiving events.
     */
    protected void setBattle(Battle battle) {
        if(this.battle!=null) {
            this.battle.removeGameEventListener(this);
        }
        this.battle=battle;
        if(this.battle!=null) {
            this.battle.addGameEventListener(this);
        }
    }
    
    protected Battle getBattle() {
        return battle;
    }
    
    protected void constructPanel() {
        theCanvas=new ArenaCanvas(this, getBattle());
        add(theCanvas);
    }

    public Dimension getPreferredSize() {
        // This fallback size is used before constructPanel has created the canvas; afterwards the
        // canvas's cell-based size is reported.
        if(theCanvas==null) {
            return new Dimension(600,600);
        }
        return theCanvas.getPreferredSize();
    }
    
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }
    
    /**
     * Other event types are ignored; synchronized keeps two event deliveries from running this
     * method on the panel at the same time.
     */
    public synchronized void gameEvent(GameEvent event) {
        if(event instanceof StartGameEvent) {
            theCanvas.repaint();
        } else if (event instanceof SegmentEndGameEvent) {
            int startx=theCanvas.gridPixelSize;
            int starty=theCanvas.gridPixelSize;
            // Skips one cell on every side: for a 100 by 100 arena with 5-pixel cells this
            // repaints x 5, y 5, width 490, height 490, leaving the outer ring of cells untouched.
            int paintWidth=(theCanvas.arena.getWidth()-2) * theCanvas.gridPixelSize;
            int paintHeight=(theCanvas.arena.getHeight()-2) * theCanvas.gridPixelSize;
            CategoryCache.getInstance(this).debug(
                    new StringBuffer().
                        append("Calling repaint on the canvas: ").
                        append(startx).append(", ").
                        append(starty).append(", ").
                        append(paintWidth).append(", ").
                        append(paintHeight).
                    toString());
            theCanvas.repaint(startx, starty, paintWidth, paintHeight);
        }
    }
    
    protected static class ArenaCanvas
    extends Canvas {

        /**
         * Side of one square cell in pixels; the shapes in drawTank are hard-coded for this value
         * of 5.
         */
        protected int gridPixelSize;
        protected Battle battle;
        protected StandardArena arena;
        /**
         * Records, per cell, whether the last paint drew an object there, so a vacated cell is
         * painted white once and then left alone.
         */
        protected boolean arenaTaken[][];
        
		/**
		 * @param panel
		 */
		public ArenaCanvas(SimpleCanvasDisplayPanel panel, Battle battle) {
			super();
			gridPixelSize=5;
			this.battle=battle;
			arena=battle.getArena();
			// Sized from the arena at construction, so indexing assumes the arena dimensions do
			// not change afterwards.
			arenaTaken=new boolean[arena.getWidth()][arena.getHeight()];
            setBackground(Color.white);
		}

        /**
         * One cell of gridPixelSize pixels per arena unit; for example, a 100 by 80 arena asks for
         * 500 by 400 pixels.
         */
        public Dimension getPreferredSize() {
            if(arena==null) {
                return new Dimension(400,400);
            }
            return new Dimension(
                    arena.getWidth() * gridPixelSize,
                    arena.getHeight() * gridPixelSize);
        }
        
        public Dimension getMinimumSize() {
            return getPreferredSize();
        }

        /**
         * Calls paint directly instead of the default update, which would first clear the canvas
         * to the background; cells left untouched by paint therefore keep their previous pixels.
         */
        public void update(Graphics g) {
            paint(g);
        }
        
        public void paint(Graphics g) {
            CategoryCache.getInstance(this).debug("Calling paint");
            int arenaHeight=arena.getHeight();
            int arenaWidth=arena.getWidth();
            
            // Cells are visited column by column; a cell that was empty last time and is still
            // empty is never drawn, relying on the white background or an earlier erasure.
            for(int xi=0; xi<arenaWidth; xi++) {
                for(int yi=0; yi<arenaHeight; yi++) {
                    ArenaObject obj=arena.getArenaObjectAt(xi, yi);
                    if(obj!=null) {
                        arenaTaken[xi][yi]=true;
                        drawObject(g, xi, yi, obj);
                    } else {
                        if(arenaTaken[xi][yi]) {
                            drawObject(g, xi, yi, null);
                            arenaTaken[xi][yi]=false;
                        }
                    }
                }
            }
            // Cleared only after every cell has been handled, so the flag changes once per
            // completed pass.
            battle.setRenderPause(false);
        }
        
        /**
         * Draws a vertical line at each cell's left edge and a horizontal line at each cell's top
         * edge across the arena; no line is drawn along the far right or bottom edge.
         */
        protected void drawGrid(Graphics g) {
            int arenaHeightBoxes=arena.getHeight();
            int arenaWidthBoxes=arena.getWidth();
            int arenaHeightPix=arenaHeightBoxes*gridPixelSize;
            int arenaWidthPix=arenaWidthBoxes*gridPixelSize;
            
            for(int xi=0; xi<arenaWidthPix; xi+=gridPixelSize) {
                g.drawLine(xi, 0, xi, arenaHeightPix);
            }
            for(int yi=0; yi<arenaHeightPix; yi+=gridPixelSize) {
                g.drawLine(0, yi, arenaWidthPix, yi);
            }
        }
        
        protected void drawObject(Graphics g, int xbx, int ybx, ArenaObject obj) {
            // The caller's colour is restored afterwards, and tanks are drawn in it. A null object
            // paints the cell white to erase it, and unrecognised types are blue.
            Color oldColor=g.getColor();
            
            if(obj instanceof Projectile) {
                g.setColor(Color.red);
                drawBox(g, xbx, ybx);
            } else if(obj instanceof Obstacle) {
                g.setColor(Color.black);
                drawBox(g, xbx, ybx);
            } else if(obj==null) {
                g.setColor(Color.white);
                drawBox(g, xbx, ybx);
            } else if (obj instanceof AiTank) {
                AiTank tank=(AiTank)obj;
                // The arrow covers only part of the cell, so the cell is cleared first.
                g.setColor(Color.white);
                drawBox(g, xbx, ybx);
                g.setColor(oldColor);
                drawTank(g, xbx, ybx, tank);
            } else {
                g.setColor(Color.blue);
                drawBox(g, xbx, ybx);
            }
            g.setColor(oldColor);
        }
        
        /**
         * Arena y grows upwards while screen y grows downwards, so rows are flipped: in a 100-high
         * arena with 5-pixel cells, ybx 0 fills from pixel y 495 and ybx 99 from y 0.
         */
        protected void drawBox(Graphics g, int xbx, int ybx) {
            // fill the box
            g.fillRect(
                xbx * gridPixelSize, 
                ((arena.getHeight()-1) - ybx) * gridPixelSize, 
                gridPixelSize, 
                gridPixelSize);
        }
        
        protected void drawTank(Graphics g, int xbx, int ybx, AiTank tank) {
            CategoryCache.getInstance(this).debug(new StringBuffer().
                    append("Painting [").append(tank.getName()).append("] ").
                    append(" at: ").append(xbx).append(", ").append(ybx).
                    toString());
            // Rounds the bearing to the nearest 45-degree step and wraps 8 back to 0: 100 gives
            // 2.22, rounded to 2 (north); 350 gives 7.78, rounded to 8, then 0 (east). A negative
            // bearing yields a negative remainder and lands in the default branch.
            int bearing=((int)Math.rint(tank.getTankBearing()/45.0))%8;
            CategoryCache.getInstance(this).debug(
                    new StringBuffer().append("Got tank bearing: ").
                    append(bearing).
                    toString());
            drawTank(g, xbx, ybx, bearing);
        }
        
        /* zyxxyz
         * zypppyz
         * ypppppy
         * xpxpxpx
         * xxpxxxx
         * 
         */
        protected void drawTank(Graphics g, int xbx, int ybx, int bearing) {
            // Top-left pixel of the cell, with the same row flip as drawBox; each case fills
            // rectangles within the 5 by 5 cell starting here.
            int actualx=xbx*gridPixelSize;
            int actualy=((arena.getHeight()-1)-ybx)*gridPixelSize;
            
            switch(bearing) {
                case 0: // E
                    g.fillRect(actualx, actualy, 2, 5);
                    g.fillRect(actualx+2, actualy+1, 1, 3);
                    g.fillRect(actualx+3, actualy+2, 2, 1);
                    break;
                case 1: // NE
                    g.fillRect(actualx+4, actualy, 1, 1); // z
                    g.fillRect(actualx, actualy+1, 4, 3); // x and p
                    g.fillRect(actualx+1, actualy+4, 3, 1);
                    break;
                case 2: // N
                    g.fillRect(actualx, actualy+3, 5, 2);
                    g.fillRect(actualx+1, actualy+2, 3, 1);
                    g.fillRect(actualx+2, actualy, 1, 2);
                    break;
                case 3: // NW
                    g.fillRect(actualx, actualy, 1, 1);
                    g.fillRect(actualx+1, actualy+1, 4, 3);
                    g.fillRect(actualx+1, actualy+4, 3, 1);
                    break;
                case 4: // W
                    g.fillRect(actualx+3, actualy, 2, 5);
                    g.fillRect(actualx+2, actualy+1, 1, 3);
                    g.fillRect(actualx, actualy+2, 2, 1);
                    break;
                case 5: // SW
                    g.fillRect(actualx, actualy+4, 1, 1);
                    g.fillRect(actualx+1, actualy+1, 4, 3);
                    g.fillRect(actualx+1, actualy, 3, 1);
                    break;
                case 6: // S
                    g.fillRect(actualx, actualy, 5, 2);
                    g.fillRect(actualx+1, actualy+2, 3, 1);
                    g.fillRect(actualx+2, actualy+3, 1, 2);
                    break;
                case 7: // SE
                    g.fillRect(actualx+4, actualy+4, 1, 1);
                    g.fillRect(actualx, actualy+1, 4, 3);
                    g.fillRect(actualx+1, actualy, 3, 1);
                    break;
                // Out-of-range bearings fall back to a solid cell and log the value as an error.
                default: 
                    drawBox(g, xbx, ybx);
                    CategoryCache.getInstance(this).error(
                        new StringBuffer().
                        append("Got tank bearing: ").
                        append(bearing).
                        toString());
            }
        }
        
    } // end innerclass
}
