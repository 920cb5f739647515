/*
 * Checks kill and death counting in StatsEventListener and the summary it logs when a game ends.
 * The first test drives the listener directly with destroyed and end-game events; the second runs
 * a whole battle twice. Both capture the log by adding a WriterAppender to the log4j logger named
 * after StatsEventListener and remove it in a finally block, so the appender never outlives its
 * test.
 */
package test.com.torrinex.aitank.engine.stats;

import com.torrinex.aitank.arena.Location;
import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.Segment;
import com.torrinex.aitank.engine.event.tank.TankDestroyedEvent;
import com.torrinex.aitank.engine.event.time.EndGameEvent;
import com.torrinex.aitank.engine.stats.StatsEventListener;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.weapon.Bullet;
import com.torrinex.aitank.test.AiTankTestBase;

import java.io.StringWriter;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;

public class StatsEventListenerTest extends AiTankTestBase {

    public StatsEventListenerTest(String name) {
        super(name);
    }

    public static Test suite() {
        TestSuite suite = new TestSuite("StatsEventListenerTest");
        suite.addTestSuite(StatsEventListenerTest.class);
        return suite;
    }

    /**
     * A death by a tank's bullet is a kill for that tank; any other death counts only as a death.
     * The counts are logged when the game ends.
     */
    public void testKillsAndDeathsLoggedAtEnd() {
        AiTank hunter = tank("Hunter");
        AiTank prey = tank("Prey");
        // The bullet's last constructor argument is the hunter, so the first destruction below is
        // credited to the hunter as a kill of Prey.
        Bullet bullet = new Bullet(new Location(5, 5), 0, new Segment(1), hunter);
        StatsEventListener stats = new StatsEventListener();
        stats.gameEvent(new TankDestroyedEvent(prey, bullet));
        // Destroyed events with no bullet add a death and no kill: Prey ends on 2 deaths, Hunter
        // on 1 with only the bullet kill.
        stats.gameEvent(new TankDestroyedEvent(prey));
        stats.gameEvent(new TankDestroyedEvent(hunter));
        assertEquals(2, stats.getTankStatInfo(prey).getDeaths());
        assertEquals(1, stats.getTankStatInfo(hunter).getDeaths());

        StringWriter log = new StringWriter();
        WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
        Logger.getLogger(StatsEventListener.class).addAppender(appender);
        try {
            // The end-game event is what brings out the logged summary, so it is sent only after
            // the appender is attached.
            stats.gameEvent(new EndGameEvent(new Battle(), new Segment(9)));
        } finally {
            Logger.getLogger(StatsEventListener.class).removeAppender(appender);
        }
        assertTrue(log.toString(), log.toString().indexOf(
            "TankStatInfo [tank.name=Hunter, deaths=1, kills={Prey=1}]") >= 0);
        assertTrue(log.toString(), log.toString().indexOf(
            "TankStatInfo [tank.name=Prey, deaths=2, kills={}]") >= 0);
    }

    /**
     * A battle run twice logs its statistics once a run.
     */
    public void testEachRunLoggedOnce() throws Exception {
        Battle battle = new Battle();
        battle.setArena(new StandardArena());
        for (int i = 0; i < 2; i++) {
            AiTank lost = tank("Lost " + i);
            // Each tank's START holds only a Goto to 'NOWHERE', a label the tank never defines.
            label(lost, "START", cmd("Goto", "'NOWHERE'"));
            battle.addOpponent(lost);
        }
        StringWriter log = new StringWriter();
        WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
        Logger.getLogger(StatsEventListener.class).addAppender(appender);
        try {
            battle.executeBattle();
            battle.executeBattle();
        } finally {
            Logger.getLogger(StatsEventListener.class).removeAppender(appender);
        }
        // Splitting on "statMap=" yields one more piece than there are matches, so 3 pieces means
        // two summaries, one per executeBattle call.
        assertEquals(log.toString(), 3, log.toString().split("statMap=").length);
    }
}
