package test.com.torrinex.aitank.engine;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.data.loader.AiTankXmlLoaderFactory;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.Segment;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandSequences;
import com.torrinex.aitank.test.AiTankTestBase;
import com.torrinex.data.loader.LoaderExceptionBaseX;
import com.torrinex.data.loader.XmlLoader;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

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
     * Both opponents load from the same file, so they start identical apart from the names set
     * below.
     */
    public void testBattle() throws LoaderExceptionBaseX {
        XmlLoader loader = AiTankXmlLoaderFactory.getTankLoader();
        Battle battle = new Battle();
        AiTank tank1 = (AiTank) loader.
                       getObjectFromFile("data/exampleTanks/basher.xml");
        // Distinct names keep the two copies apart, since the file gives both the same name.
        tank1.setName("Basher 1");
        AiTank tank2 = (AiTank) loader.
                       getObjectFromFile("data/exampleTanks/basher.xml");
        tank2.setName("Basher 2");
        battle.setArena(new StandardArena());
        battle.addOpponent(tank1);
        battle.addOpponent(tank2);
        // Nothing is asserted about the outcome; the test fails only if the battle throws.
        battle.executeBattle();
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
            damage(arena, battle, 1000);
        }
    }

    /**
     * Both tanks are destroyed in the same segment: the battle ends with no one left and no
     * winner.
     */
    public void testAllDestroyedTogether() {
        Battle battle = new Battle();
        battle.setArena(new StandardArena());
        battle.addOpponent(new DoomedTank("Doomed 1"));
        battle.addOpponent(new DoomedTank("Doomed 2"));
        final StringBuffer victories = new StringBuffer();
        battle.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if (Battle.A_VICTORY.equals(event.getPropertyName())) {
                    victories.append(event.getNewValue());
                }
            }
        });
        battle.executeBattle();
        assertEquals(0, battle.getNumberOfOpponents());
        assertEquals("", victories.toString());
    }
}
