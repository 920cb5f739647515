/*
 * Drives a BattlePanel as a player would and watches the Battle behind it. setUp registers the
 * test as the battle's game event listener and as the panel's property change listener, then shows
 * the panel in a frame. Tests answer the file chooser, add tanks, choose a display and click
 * Begin, then poll the counters that gameEvent updates as events arrive. tearDown quits the battle
 * before disposing the frame.
 */
package test.com.torrinex.aitank.gui.battle;

import com.torrinex.aitank.arena.Location;
import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.Segment;
import com.torrinex.aitank.engine.event.GameEvent;
import com.torrinex.aitank.engine.event.GameEventListener;
import com.torrinex.aitank.engine.event.time.EndGameEvent;
import com.torrinex.aitank.engine.event.time.SegmentEndGameEvent;
import com.torrinex.aitank.gui.battle.BattleControlPanel;
import com.torrinex.aitank.gui.battle.BattlePanel;
import com.torrinex.aitank.gui.battle.opponent.TankStatusPanel;
import com.torrinex.aitank.gui.battle.simplecanvas.SimpleCanvasDisplayPanel;
import com.torrinex.aitank.gui.main.NavigationPanel;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.weapon.Bullet;
import com.torrinex.aitank.test.AiTankTestBase;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import junit.framework.Test;
import junit.framework.TestSuite;

import test.com.torrinex.gui.GuiTestHelper;

/**
 * A battle set up and watched from the window, with the example Basher and Sitting Duck.
 */
public class BattlePanelTest extends AiTankTestBase implements GameEventListener, PropertyChangeListener {

    protected Battle battle;
    protected BattlePanel panel;
    protected JFrame frame;
    /**
     * Written by gameEvent as segment-end and end-game events arrive, and polled by the test
     * methods to know how far the battle has run.
     */
    protected int segmentsEnded;
    protected boolean ended;
    /**
     * Set once the panel fires a property change named NavigationPanel.A_PANEL_DONE, its request
     * to go back to the main menu.
     */
    protected boolean mainMenuAsked;

    public BattlePanelTest(String name) {
        super(name);
    }

    public static Test suite() {
        TestSuite suite = new TestSuite("BattlePanelTest");
        suite.addTestSuite(BattlePanelTest.class);
        return suite;
    }

    public void setUp() {
        super.setUp();
        // testSetup checks that the chooser's last directory is this one.
        System.setProperty("TANK_HOME", "data/exampleTanks");
        battle = new Battle();
        battle.addGameEventListener(this);
        panel = new BattlePanel(battle);
        panel.addPropertyChangeListener(this);
        frame = GuiTestHelper.show(panel);
    }

    public void tearDown() {
        battle.quit();
        frame.dispose();
    }

    /**
     * Synchronized with segmentsEnded() so the polling thread sees the count written on the thread
     * that delivers events.
     */
    public synchronized void gameEvent(GameEvent event) {
        if (event instanceof SegmentEndGameEvent) {
            segmentsEnded++;
        } else if (event instanceof EndGameEvent) {
            ended = true;
        }
    }

    public void propertyChange(PropertyChangeEvent event) {
        mainMenuAsked |= NavigationPanel.A_PANEL_DONE.equals(event.getPropertyName());
    }

    protected synchronized int segmentsEnded() {
        return segmentsEnded;
    }

    protected void waitForEnd() {
        // Up to 1200 pauses of 50 ms, about a minute, before the assertion below fails the test.
        for (int i = 0; i < 1200 && !ended; i++) {
            GuiTestHelper.pause(50);
        }
        assertTrue("The battle did not end", ended);
        // The displays hear the end after this test does.
        GuiTestHelper.pause(500);
        GuiTestHelper.settle();
    }

    protected void addTank(String fileName) {
        // The chooser answer is given before the click, so the panel's chooser returns this
        // example file.
        GuiTestHelper.answerChooser(new File("data/exampleTanks/" + fileName));
        GuiTestHelper.button(panel, "Add Tank To Battle").doClick();
    }

    /** Adds both example tanks, picks the display and begins the battle. */
    protected void begin(String display) {
        addTank("basher.xml");
        addTank("Sitting Duck.xml");
        ((JComboBox) GuiTestHelper.find(panel, JComboBox.class).get(0)).setSelectedItem(display);
        GuiTestHelper.button(panel, "Begin Battle!").doClick();
    }

    /** The text of the value beside the caption in a tank's status panel. */
    protected String status(TankStatusPanel tankPanel, String caption) {
        // Labels are taken in component order, so the value is taken to be the label right after
        // its caption.
        List labels = GuiTestHelper.find(tankPanel, JLabel.class);
        for (int i = 0; i < labels.size(); i++) {
            if (caption.equals(((JLabel) labels.get(i)).getText())) {
                return ((JLabel) labels.get(i + 1)).getText();
            }
        }
        throw new AssertionError("No status " + caption);
    }

    public void testSetup() throws IOException {
        AbstractButton begin = GuiTestHelper.button(panel, "Begin Battle!");
        assertFalse(begin.isEnabled());
        addTank("basher.xml");
        assertEquals(new File("data/exampleTanks").getCanonicalFile(),
                     GuiTestHelper.lastChooserDirectory.getCanonicalFile());
        assertEquals(1, GuiTestHelper.find(panel, TankStatusPanel.class).size());
        assertFalse(begin.isEnabled());
        addTank("Sitting Duck.xml");
        assertEquals(2, GuiTestHelper.find(panel, TankStatusPanel.class).size());
        assertTrue(begin.isEnabled());

        List combos = GuiTestHelper.find(panel, JComboBox.class);
        assertEquals("Visual Display", ((JComboBox) combos.get(0)).getSelectedItem());
        JComboBox respawns = (JComboBox) combos.get(1);
        // The second combo box holds the respawn choices; picking 25 is passed straight to the
        // battle's starting lives.
        assertEquals(6, respawns.getItemCount());
        respawns.setSelectedItem("25");
        assertEquals(25, battle.getStartOpponentLives());
    }

    /**
     * The grid shows walls and obstacles in black, tanks as arrows and bullets in red; the status
     * panels follow the tanks.
     */
    public void testVisualDisplay() {
        begin("Visual Display");
        waitForEnd();
        assertNotNull(GuiTestHelper.first(panel, SimpleCanvasDisplayPanel.class));
        List tanks = GuiTestHelper.find(panel, TankStatusPanel.class);
        String lives = status((TankStatusPanel) tanks.get(0), "Lives:")
            + status((TankStatusPanel) tanks.get(1), "Lives:");
        // The two Lives values joined: 01 or 10 when one tank survives, 00 when both are out.
        assertTrue(lives, lives.equals("01") || lives.equals("10") || lives.equals("00"));

        StandardArena arena = battle.getArena();
        // A bullet with no owning tank is placed in the middle cell so the red drawing can be
        // checked.
        arena.addArenaObject(new Bullet(new Location(50, 50), 0, new Segment(1), null));
        arena.updateBoard();
        AiTank survivor = null;
        for (int x = 1; x < 99 && survivor == null; x++) {
            for (int y = 1; y < 99 && survivor == null; y++) {
                if (arena.getArenaObjectAt(x, y) instanceof AiTank) {
                    survivor = (AiTank) arena.getArenaObjectAt(x, y);
                }
            }
        }

        Canvas canvas = (Canvas) GuiTestHelper.first(panel, Canvas.class);
        // 500 by 500 pixels fits the 100 by 100 cell grid at 5 pixels a cell, on a white
        // background.
        BufferedImage image = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.white);
        graphics.fillRect(0, 0, 500, 500);
        graphics.setColor(Color.black);
        canvas.paint(graphics);
        // Row y of the arena is drawn at pixel row (99 - y) * 5.
        assertEquals(Color.black.getRGB(), image.getRGB(2, 497));
        // The bullet at (50, 50) covers pixels x 250 to 254 and y (99 - 50) * 5 = 245 to 249, so
        // (252, 247) is the middle of its cell.
        assertEquals(Color.red.getRGB(), image.getRGB(252, 247));
        // A tank turned in its cell leaves no trace of its last arrow.
        AiTank turning = tank("Turning");
        // Cell (30, 30) covers x 150 to 154 and y 345 to 349; pixel (150, 345) is its corner,
        // inked by the first arrow and expected blank after the turn to bearing 90.
        turning.placeObject(new Location(30, 30));
        arena.addArenaObject(turning);
        arena.updateBoard();
        canvas.paint(graphics);
        assertEquals(Color.black.getRGB(), image.getRGB(150, 345));
        turning.setTankBearing(90);
        canvas.paint(graphics);
        assertEquals(Color.white.getRGB(), image.getRGB(150, 345));
        // No survivor means both tanks were destroyed, so there is no arrow left to check.
        if (survivor == null) {
            return;
        }
        int inked = 0;
        Location at = survivor.getLocation();
        for (int x = 0; x < 5; x++) {
            for (int y = 0; y < 5; y++) {
                if (image.getRGB(at.getX() * 5 + x, (99 - at.getY()) * 5 + y) == Color.black.getRGB()) {
                    inked++;
                }
            }
        }
        // An arrow inks some but not all of the 25 pixels of its cell, which tells it apart from
        // an empty or solid cell.
        assertTrue("Not an arrow: " + inked, inked > 0 && inked < 25);
    }

    /**
     * One numbered line per game event.
     */
    public void testTextualDisplay() {
        begin("Textual Display");
        waitForEnd();
        // Each line is prefixed with its 1-based event number, so the last line's number equals
        // the line count.
        String[] lines = ((JTextArea) GuiTestHelper.first(panel, JTextArea.class)).getText().split("\n");
        assertEquals("1: Game has started!", lines[0]);
        assertEquals(lines.length + ": Game has stopped!", lines[lines.length - 1]);
        // Spot-checks that the numbering has no gaps through the middle line, e.g. index 10 of 21
        // lines must start with 11.
        assertTrue(lines[lines.length / 2].startsWith((lines.length / 2 + 1) + ": "));
    }

    public void testPauseResumeAndQuit() {
        ((JComboBox) GuiTestHelper.find(panel, JComboBox.class).get(1)).setSelectedItem("25");
        begin("Visual Display");
        // Waits for three segment ends so the battle is well under way before pausing.
        while (segmentsEnded() < 3) {
            GuiTestHelper.pause(10);
        }
        // Each tank started with the 25 lives chosen.
        assertEquals("25", status((TankStatusPanel) GuiTestHelper.first(panel, TankStatusPanel.class), "Lives:"));
        BattleControlPanel controls = (BattleControlPanel) GuiTestHelper.first(panel, BattleControlPanel.class);
        GuiTestHelper.button(controls, "Pause").doClick();
        assertTrue(battle.isPause());
        // The first wait lets a segment already in progress finish; the count must then stay put
        // for the next 300 ms.
        GuiTestHelper.pause(200);
        int paused = segmentsEnded();
        GuiTestHelper.pause(300);
        assertEquals(paused, segmentsEnded());

        GuiTestHelper.button(controls, "Resume").doClick();
        while (segmentsEnded() == paused) {
            GuiTestHelper.pause(10);
        }
        assertFalse(ended);
        GuiTestHelper.button(controls, "Quit Battle").doClick();
        // Quitting asks for the main menu at once, before the battle has reported its end.
        assertTrue(mainMenuAsked);
        // The battle still sends its end-game event after the quit, and waitForEnd waits for it.
        waitForEnd();
    }
}
