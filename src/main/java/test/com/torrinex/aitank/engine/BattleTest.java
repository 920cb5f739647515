/*
 * Runs whole battles in a standard arena and checks each way a battle can end: victory, all tanks
 * malfunctioned, quit, or all tanks destroyed. A Recorder is attached before the battle runs. It
 * collects the end-of-battle property changes and the classes of game events, which each test
 * counts afterwards. Two tests run the battle on another thread and poll the Recorder before
 * calling quit.
 */
package test.com.torrinex.aitank.engine;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.data.loader.AiTankXmlLoaderFactory;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.Segment;
import com.torrinex.aitank.engine.event.GameEvent;
import com.torrinex.aitank.engine.event.GameEventListener;
import com.torrinex.aitank.engine.event.tank.TankDestroyedEvent;
import com.torrinex.aitank.engine.event.tank.TankSpawnEvent;
import com.torrinex.aitank.engine.event.time.EndGameEvent;
import com.torrinex.aitank.engine.event.time.SegmentEndGameEvent;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandSequences;
import com.torrinex.aitank.test.AiTankTestBase;
import com.torrinex.data.loader.LoaderExceptionBaseX;
import com.torrinex.data.loader.XmlLoader;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test cases for the {@link Battle} class.
 *
 */
public class BattleTest extends AiTankTestBase {

    public BattleTest(String name) {
        super(name);
    }

    public static Test suite() {
        TestSuite suite = new TestSuite("BattleTest");
        suite.addTestSuite(BattleTest.class);
        return suite;
    }

    /**
     * Smoke test with no assertions: it passes if a battle between two copies of the same example
     * tank runs to the end without an exception. The tanks are renamed so the two can be told
     * apart.
     */
    public void testBattle() throws LoaderExceptionBaseX {
        XmlLoader loader = AiTankXmlLoaderFactory.getTankLoader();
        Battle battle = new Battle();
        AiTank tank1 = (AiTank) loader.
                       getObjectFromFile("data/exampleTanks/basher.xml");
        tank1.setName("Basher 1");
        AiTank tank2 = (AiTank) loader.
                       getObjectFromFile("data/exampleTanks/basher.xml");
        tank2.setName("Basher 2");
        battle.setArena(new StandardArena());
        battle.addOpponent(tank1);
        battle.addOpponent(tank2);
        battle.executeBattle();
    }

    /**
     * Records the battle's end events and its game events, by class.
     */
    static class Recorder implements PropertyChangeListener, GameEventListener {
        /**
         * Filled in pairs, the property name and then its new value. Index 0 says how the battle
         * ended and index 1 holds the value sent with it, which is the winning tank for a victory.
         */
        List ends = new ArrayList();
        List events = new ArrayList();
        /**
         * Thread that delivered the latest game event. It lets a test find and join the battle's
         * thread when the battle started that thread itself.
         */
        Thread thread;

        Recorder(Battle battle) {
            battle.addPropertyChangeListener(this);
            battle.addGameEventListener(this);
        }

        public void propertyChange(PropertyChangeEvent event) {
            if (Battle.A_VICTORY.equals(event.getPropertyName())
                    || Battle.A_ALL_TANKS_NONFUNCTIONAL.equals(event.getPropertyName())) {
                ends.add(event.getPropertyName());
                ends.add(event.getNewValue());
            }
        }

        /**
         * Synchronized with count, since game events arrive on the battle's thread while the test
         * thread polls.
         */
        public synchronized void gameEvent(GameEvent event) {
            thread = Thread.currentThread();
            events.add(event.getClass());
        }

        synchronized int count(Class eventClass) {
            int count = 0;
            for (int i = 0; i < events.size(); i++) {
                // Compares classes with ==, so only events of exactly this class are counted, not
                // subclasses.
                if (events.get(i) == eventClass) {
                    count++;
                }
            }
            return count;
        }
    }

    protected Battle newBattle(AiTank[] tanks) {
        Battle battle = new Battle();
        battle.setArena(new StandardArena());
        for (int i = 0; i < tanks.length; i++) {
            battle.addOpponent(tanks[i]);
        }
        return battle;
    }

    /**
     * A tank that only turns its turret, forever.
     */
    protected AiTank idleTank(String name) throws Exception {
        AiTank tank = tank(name);
        // Rotate, then jump back to START, so the program loops and the tank never runs out of
        // commands.
        label(tank, "START", cmd("Rotate", "'10'"), cmd("Goto", "'START'"));
        return tank;
    }

    /**
     * A destroyed tank with lives left respawns; without, it leaves the battle, and the last tank
     * standing wins.
     */
    public void testVictoryAfterRespawn() throws Exception {
        AiTank doomed = new DoomedTank("Doomed");
        AiTank idle = idleTank("Idle");
        Battle battle = newBattle(new AiTank[] { doomed, idle });
        // With 2 lives, the first destruction leaves 1 and the tank respawns, and the second
        // leaves 0 and it leaves the battle. That gives 2 destroyed events and 1 spawn event.
        battle.setStartOpponentLives(2);
        Recorder recorder = new Recorder(battle);
        battle.executeBattle();
        assertEquals(2, recorder.count(TankDestroyedEvent.class));
        assertEquals(1, recorder.count(TankSpawnEvent.class));
        assertEquals(0, doomed.getTankLives());
        assertEquals(2, idle.getTankLives());
        assertEquals(Battle.A_VICTORY, recorder.ends.get(0));
        assertSame(idle, recorder.ends.get(1));
    }

    public void testAllMalfunctioned() throws Exception {
        AiTank lost1 = tank("Lost 1");
        // Each program jumps to a label that is never defined, and the test expects this to leave
        // the tank malfunctioned.
        label(lost1, "START", cmd("Goto", "'NOWHERE'"));
        AiTank lost2 = tank("Lost 2");
        label(lost2, "START", cmd("Goto", "'NOWHERE'"));
        Battle battle = newBattle(new AiTank[] { lost1, lost2 });
        Recorder recorder = new Recorder(battle);
        battle.executeBattle();
        assertTrue(lost1.isMalfunctioned() && lost2.isMalfunctioned());
        // Malfunctioned tanks stay counted as opponents, unlike the destroyed ones in
        // testAllDestroyedTogether.
        assertEquals(2, battle.getNumberOfOpponents());
        assertEquals(Battle.A_ALL_TANKS_NONFUNCTIONAL, recorder.ends.get(0));
    }

    /**
     * Pauses may be set before the battle starts. Quit ends a running battle after its segment;
     * no one wins.
     */
    public void testQuit() throws Exception {
        Battle battle = newBattle(new AiTank[] { idleTank("Idle 1"), idleTank("Idle 2") });
        battle.setPause(false);
        battle.setRenderPause(false);
        Recorder recorder = new Recorder(battle);
        Thread thread = new Thread(battle);
        thread.start();
        // Polls every 10 ms until 5 segments have ended, so quit comes while the battle is surely
        // running.
        while (recorder.count(SegmentEndGameEvent.class) < 5) {
            Thread.sleep(10);
        }
        battle.quit();
        // Waits at most 5 seconds. If the battle never stops, the thread is still alive and the
        // next assertion fails instead of the test hanging.
        thread.join(5000);
        assertFalse(thread.isAlive());
        assertEquals(1, recorder.count(EndGameEvent.class));
        // Neither a victory nor an all-nonfunctional change was fired, so a quit ends the battle
        // with no winner.
        assertTrue(recorder.ends.isEmpty());
    }

    /**
     * With render pause in use, as the visual display sets it, a quit battle ends though nothing
     * paints any more to release the pause.
     */
    public void testQuitWhileRenderPaused() throws Exception {
        Battle battle = newBattle(new AiTank[] { idleTank("Idle 1"), idleTank("Idle 2") });
        Recorder recorder = new Recorder(battle);
        battle.setRenderPauseUsed(true);
        battle.executeBattleAsThread();
        // Waits until at least one segment has ended and the thread delivering events is in
        // WAITING state, so quit is called while the battle thread is blocked.
        while (recorder.count(SegmentEndGameEvent.class) < 1
                || recorder.thread.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        battle.quit();
        recorder.thread.join(5000);
        assertFalse(recorder.thread.isAlive());
        assertEquals(1, recorder.count(EndGameEvent.class));
    }

    /**
     * A tank that destroys itself the first time it acts.
     */
    static class DoomedTank extends AiTank {
        DoomedTank(String name) {
            setName(name);
            setCommandSequences(new CommandSequences());
        }

        public void act(Segment segment, StandardArena arena, Battle battle) {
            // The 1000 damage is relied on to destroy the tank at once, since the tests count one
            // destruction per life.
            damage(arena, battle, 1000);
        }
    }

    /**
     * Both tanks are destroyed in the same segment: the battle ends with no one left and no
     * winner.
     */
    public void testAllDestroyedTogether() {
        Battle battle = newBattle(new AiTank[] { new DoomedTank("Doomed 1"), new DoomedTank("Doomed 2") });
        Recorder recorder = new Recorder(battle);
        battle.executeBattle();
        // Destroyed tanks are removed, so none remain, and ends stays empty because neither end
        // property fired.
        assertEquals(0, battle.getNumberOfOpponents());
        assertTrue(recorder.ends.isEmpty());
    }
}
