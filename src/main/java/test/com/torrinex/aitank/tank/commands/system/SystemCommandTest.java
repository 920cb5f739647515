/*
 * Exercises the tank's built-in commands one at a time against a small fixed scene. setUp puts the
 * tested tank, an opponent and a one-cell wall into a fresh arena and battle, and run executes a
 * single command for the tested tank directly. Results are read back from the tank's memory, its
 * position, bearing and life points, and the segment at which it next needs to act. Flow commands
 * (If, Goto, Gosub) are instead driven through labelled command lists and repeated act calls, so
 * their tests count those calls.
 */
package test.com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.IndestructableObstacle;
import com.torrinex.aitank.arena.Location;
import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.Segment;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.Parameter;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.aitank.tank.commands.system.InvalidUserCommandX;
import com.torrinex.aitank.tank.weapon.Bullet;
import com.torrinex.aitank.test.AiTankTestBase;

import java.util.Collection;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * The system commands, run by a tank at (10,10) facing 0 (towards +x) with an opponent at
 * (10,20) and a wall cell at (12,10).
 */
public class SystemCommandTest extends AiTankTestBase {

    /** A battle in its first segment, without running it. */
    static class CommandBattle extends Battle {
        /**
         * Sets the arena and segment 1 by hand, so commands can run against this battle without it
         * being started; segment is a field inherited from Battle.
         */
        CommandBattle(StandardArena arena) {
            setArena(arena);
            segment = new Segment(1);
        }

        /**
         * Exposes the battle's opponents so testFire can pick up the bullet that Fire adds there.
         */
        Collection opponents() {
            return getOpponents();
        }
    }

    protected StandardArena arena;
    protected CommandBattle battle;
    protected AiTank me;
    protected AiTank them;

    public SystemCommandTest(String name) {
        super(name);
    }

    public static Test suite() {
        TestSuite suite = new TestSuite("SystemCommandTest");
        suite.addTestSuite(SystemCommandTest.class);
        return suite;
    }

    public void setUp() {
        super.setUp();
        arena = new StandardArena();
        battle = new CommandBattle(arena);
        me = tank("Me");
        me.placeObject(new Location(10, 10));
        them = tank("Them");
        them.placeObject(new Location(10, 20));
        // The wall sits two cells along +x from the tank, so Move and Survey along bearing 0 reach
        // it on their second step.
        IndestructableObstacle wall = new IndestructableObstacle("Wall");
        wall.addLocation(new Location(12, 10));
        arena.addArenaObject(me);
        arena.addArenaObject(them);
        arena.addArenaObject(wall);
        arena.updateBoard();
    }

    /**
     * The boolean from execute is what the turn, move and survey tests check: false while the
     * command still needs more segments, true once it has finished.
     */
    protected boolean run(UserCommand command) throws Exception {
        return command.execute(me, arena, battle);
    }

    public void testArithmetic() throws Exception {
        // Quoted parameters are literals and bare ones name memory entries, which hold text; 7
        // minus the stored 10 is stored as the string -3.
        run(cmd("Add", "'2'", "'3'", "sum"));
        assertEquals("5", me.getFromTankMemory("sum"));
        me.putToTankMemory("x", "10");
        run(cmd("Subtract", "'7'", "x", "difference"));
        assertEquals("-3", me.getFromTankMemory("difference"));
        run(cmd("Assign", "y", "sum"));
        assertEquals("5", me.getFromTankMemory("y"));
        try {
            // A quoted destination cannot be written to, so the command is rejected with
            // InvalidUserCommandX.
            run(cmd("Assign", "'y'", "'9'"));
            fail("Assigned to a literal");
        } catch (InvalidUserCommandX expected) {
        }
    }

    /**
     * Numbers compare as numbers ("2" is less than "10"), anything else as text.
     */
    public void testCompare() throws Exception {
        // Each row is comparator, left, right and expected result; '7' = '07' holds because both
        // read as the number 7, while 'abc' < 'abd' falls back to text order.
        String[][] cases = {
            { "<", "2", "10", "1" }, { "<=", "10", "10", "1" }, { ">", "2", "10", "0" },
            { ">=", "2", "10", "0" }, { "=", "7", "07", "1" }, { "==", "7", "8", "0" },
            { "!=", "7", "8", "1" },
            { "<", "abc", "abd", "1" }, { "<=", "b", "a", "0" }, { ">", "b", "a", "1" },
            { ">=", "a", "a", "1" }, { "=", "a", "b", "0" }, { "!=", "a", "a", "0" } };
        for (int i = 0; i < cases.length; i++) {
            me.putToTankMemory("op", cases[i][0]);
            run(cmd("Compare", "op", "'" + cases[i][1] + "'", "'" + cases[i][2] + "'", "result"));
            assertEquals(cases[i][1] + cases[i][0] + cases[i][2], cases[i][3], me.getFromTankMemory("result"));
        }
        run(cmd("Compare", "'=='", "'7'", "'7'", "result"));
        assertEquals("1", me.getFromTankMemory("result"));
        try {
            // A bad comparator given as a literal is refused as an invalid command, while the same
            // one read from memory fails only when the comparison runs, with
            // IllegalArgumentException.
            run(cmd("Compare", "'<>'", "'1'", "'2'", "result"));
            fail("Ran a bad literal comparator");
        } catch (InvalidUserCommandX expected) {
        }
        me.putToTankMemory("op", "<>");
        try {
            run(cmd("Compare", "op", "'1'", "'2'", "result"));
            fail("Ran a bad comparator");
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * Runs START: the If command, then an Assign of "fell" to r; labels YES and NO assign
     * their own names.
     */
    protected String runIf(UserCommand ifCommand, String condition) throws Exception {
        AiTank tank = tank("If");
        label(tank, "START", ifCommand, cmd("Assign", "r", "'fell'"));
        label(tank, "YES", cmd("Assign", "r", "'yes'"));
        label(tank, "NO", cmd("Assign", "r", "'no'"));
        tank.putToTankMemory("c", condition);
        // The first act runs the If, which jumps to the named label or falls through; the second
        // runs the Assign found there, so r names where control went.
        tank.act(battle.getCurrentSegment(), arena, battle);
        tank.act(battle.getCurrentSegment(), arena, battle);
        return tank.getFromTankMemory("r");
    }

    public void testIf() throws Exception {
        assertEquals("yes", runIf(cmd("If", "c", "'YES'", "'NO'"), "1"));
        assertEquals("no", runIf(cmd("If", "c", "'YES'", "'NO'"), "0"));
        // A blank else slot, as the editor makes it, falls through.
        assertEquals("fell", runIf(cmd("If", "c", "'YES'"), "0"));
        // Built by hand with exactly two parameters, to check the same fall-through when there is
        // no else slot at all.
        UserCommand noElse = new UserCommand();
        noElse.setCommandName("If");
        noElse.addParameter(new Parameter("c"));
        noElse.addParameter(new Parameter("'YES'"));
        assertEquals("fell", runIf(noElse, "0"));
    }

    /**
     * Gosub runs SUB; when SUB runs out, the caller goes on after the Gosub. Goto loops.
     */
    public void testGotoAndGosub() throws Exception {
        label(me, "START", cmd("Gosub", "'SUB'"), cmd("Assign", "after", "calls"), cmd("Goto", "'START'"));
        label(me, "SUB", cmd("Add", "calls", "'1'", "calls"));
        me.putToTankMemory("calls", "0");
        // Three acts: the Gosub, then SUB's Add (calls becomes 1), then SUB runs out, so the
        // return and the Assign after the Gosub happen together, setting after to 1.
        for (int i = 0; i < 3; i++) {
            me.act(battle.getCurrentSegment(), arena, battle);
        }
        assertEquals("1", me.getFromTankMemory("after"));
        // Goto, Gosub, Add, then the return and the Assign.
        for (int i = 0; i < 4; i++) {
            me.act(battle.getCurrentSegment(), arena, battle);
        }
        assertEquals("2", me.getFromTankMemory("after"));
        assertFalse(me.isMalfunctioned());
    }

    /**
     * Turn goes 10 degrees a segment and Rotate 20; each call spends one segment.
     */
    public void testTurnAndRotate() throws Exception {
        UserCommand turn = cmd("Turn", "'25'");
        // At 10 degrees a segment, 25 takes three calls: 10, 20, then the last 5, and only the
        // third reports done.
        assertFalse(run(turn));
        assertFalse(run(turn));
        assertTrue(run(turn));
        assertEquals(25, me.getTankBearing());
        UserCommand rotate = cmd("Rotate", "'-45'");
        assertFalse(run(rotate));
        assertFalse(run(rotate));
        assertTrue(run(rotate));
        // The turret getter reports -45 wrapped to 315, while GetTurretBearing stores 340, which
        // is 315 plus the hull's bearing of 25; six one-segment calls from segment 1 make the next
        // segment 7.
        assertEquals(315, me.getAbsoluteTurretBearing());
        assertEquals(7, me.getNextSegmentRequiringAction());
        run(cmd("GetTurretBearing", "turret"));
        assertEquals("340", me.getFromTankMemory("turret"));
    }

    /**
     * The first step is free; each step into the wall is undone and costs the collision damage.
     */
    public void testMoveAndBoostIntoWall() throws Exception {
        UserCommand move = cmd("Move", "'3'");
        // The first step goes from (10,10) to (11,10); the next two would enter the wall at
        // (12,10) and are undone, leaving life at 90 and the next action segment at 21.
        assertFalse(run(move));
        assertEquals(new Location(11, 10), me.getLocation());
        assertFalse(run(move));
        assertTrue(run(move));
        assertEquals(new Location(11, 10), me.getLocation());
        assertEquals(90, me.getLifePoints());
        assertEquals(1 + 10 + 5 + 5, me.getNextSegmentRequiringAction());
        // Boost reports not done and, facing the wall, leaves the tank in place while life drops
        // from 90 to 50 and five more segments pass.
        assertFalse(run(cmd("Boost")));
        assertEquals(new Location(11, 10), me.getLocation());
        assertEquals(50, me.getLifePoints());
        assertEquals(21 + 5, me.getNextSegmentRequiringAction());
    }

    /**
     * The bullet leaves along the turret bearing and damages the first object it reaches.
     */
    public void testFire() throws Exception {
        // Turning the turret 90 points it along +y at the opponent ten cells away; Fire costs five
        // segments, so the tank next acts at segment 6.
        me.rotateTurret(90);
        run(cmd("Fire"));
        assertEquals(6, me.getNextSegmentRequiringAction());
        Bullet bullet = (Bullet) battle.opponents().iterator().next();
        // The bullet acts until it has no locations left, capped at 20 acts; by then it has hit
        // the opponent for 10 and left the battle's opponents.
        for (int i = 0; i < 20 && !bullet.getLocations().isEmpty(); i++) {
            bullet.act(battle.getCurrentSegment(), arena, battle);
        }
        assertEquals(90, them.getLifePoints());
        assertEquals(0, battle.getNumberOfOpponents());
    }

    public void testPingScanLocate() throws Exception {
        // Ping counts the one other tank; the wall is not included.
        run(cmd("Ping", "count"));
        assertEquals("1", me.getFromTankMemory("count"));
        run(cmd("Locate", "'1'", "bearing", "distance"));
        // The opponent lies 10 cells along +y, which is bearing 90.
        assertEquals("90", me.getFromTankMemory("bearing"));
        assertEquals("10", me.getFromTankMemory("distance"));
        them.rotateTurret(30);
        run(cmd("Scan", "'1'", "bearing", "turret"));
        // The stored turret value of -60 is the reported bearing of -90 plus the 30 the opponent's
        // turret was turned.
        assertEquals("-90", me.getFromTankMemory("bearing"));
        assertEquals("-60", me.getFromTankMemory("turret"));
    }

    /**
     * Survey counts the steps to the first object, or off the edge of the arena.
     */
    public void testSurvey() throws Exception {
        // Along 0 the wall at (12,10) is two steps away; along 180 the steps from x 10 down to 0
        // are ten, and the eleventh leaves the arena.
        assertTrue(run(cmd("Survey", "'0'", "distance")));
        assertEquals("2", me.getFromTankMemory("distance"));
        assertTrue(run(cmd("Survey", "'180'", "distance")));
        assertEquals("11", me.getFromTankMemory("distance"));
    }

    public void testRandomNumber() throws Exception {
        boolean[] seen = new boolean[3];
        UserCommand random = cmd("RandomNumber", "'3'", "number");
        for (int i = 0; i < 200; i++) {
            run(random);
            // Draws must be 0 to 2, since a 3 would index past seen and throw; 200 draws make
            // missing any one value very unlikely.
            seen[Integer.parseInt(me.getFromTankMemory("number"))] = true;
        }
        assertTrue(seen[0] && seen[1] && seen[2]);
    }

    /**
     * A command that throws stops its tank for good.
     */
    public void testThrowingCommandMalfunctions() throws Exception {
        // missing is not in the tank's memory, so the Add throws; the tank is then marked
        // malfunctioned and asks for no action even at segment 100.
        label(me, "START", cmd("Add", "missing", "'1'", "sum"));
        me.act(battle.getCurrentSegment(), arena, battle);
        assertTrue(me.isMalfunctioned());
        assertFalse(me.requiresAction(new Segment(100)));
    }
}
