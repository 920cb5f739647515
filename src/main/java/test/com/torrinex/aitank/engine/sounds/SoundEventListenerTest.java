package test.com.torrinex.aitank.engine.sounds;

import com.torrinex.aitank.arena.Location;
import com.torrinex.aitank.engine.Segment;
import com.torrinex.aitank.engine.event.damage.ProjectileDamageEvent;
import com.torrinex.aitank.engine.event.scanning.PingEvent;
import com.torrinex.aitank.engine.sounds.SoundEventListener;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.weapon.Bullet;
import com.torrinex.aitank.test.AiTankTestBase;

import javax.media.ControllerErrorEvent;
import javax.media.Manager;
import javax.media.Player;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Plays event samples through JMF. Needs a display and a sound card, or the stand-in sound card
 * from stubs/ on the class path.
 */
public class SoundEventListenerTest extends AiTankTestBase {

    /** Length of every sample in com/torrinex/aitank/engine/sounds, in frames. */
    static final int SAMPLE_FRAMES = 800;

    /** Tells which sample the listener settled on for an event class. */
    static class Listener extends SoundEventListener {
        static final String SILENT = NO_SOUND;

        String sampleFor(Class eventClass) {
            return (String) soundFiles.get(eventClass.getName());
        }
    }

    protected SourceDataLine line;
    protected AudioFormat unplayed = new AudioFormat(1000, 8, 1, true, false);

    public SoundEventListenerTest(String name) {
        super(name);
    }

    public static Test suite() {
        TestSuite suite = new TestSuite("SoundEventListenerTest");
        suite.addTestSuite(SoundEventListenerTest.class);
        return suite;
    }

    /**
     * Opening and closing the line with a format of its own marks it as not yet played.
     */
    public void setUp() {
        super.setUp();
        try {
            line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, unplayed));
            line.open(unplayed);
            line.close();
        } catch (Exception e) {
            fail("No sound line: " + e);
        }
    }

    /**
     * A damage event is mapped through its superclass; its sample is played to the end and the
     * player deallocated, which closes the line.
     */
    public void testMappedEventPlaysToTheEnd() throws InterruptedException {
        AiTank tank = new AiTank();
        Bullet bullet = new Bullet(new Location(5, 5), 0, new Segment(1), tank);
        Listener listener = new Listener();
        listener.gameEvent(new ProjectileDamageEvent(tank, bullet));
        long end = System.currentTimeMillis() + 10000;
        while ((line.getFormat() == unplayed || line.isOpen()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(SAMPLE_FRAMES, line.getLongFramePosition());
        assertFalse(line.isOpen());
        assertEquals("com/torrinex/aitank/engine/sounds/hit.wav",
                     listener.sampleFor(ProjectileDamageEvent.class));
    }

    /**
     * A player that fails is closed, which frees the line.
     */
    public void testFailedPlayerIsClosed() throws Exception {
        Player player = Manager.createRealizedPlayer(
            ClassLoader.getSystemResource("com/torrinex/aitank/engine/sounds/hit.wav"));
        player.prefetch();
        long end = System.currentTimeMillis() + 10000;
        while (!line.isOpen() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(line.isOpen());
        new Listener().controllerUpdate(new ControllerErrorEvent(player));
        assertFalse(line.isOpen());
    }

    public void testUnmappedEventIsSilent() throws InterruptedException {
        Listener listener = new Listener();
        listener.gameEvent(new PingEvent(new AiTank()));
        Thread.sleep(500);
        assertSame(unplayed, line.getFormat());
        assertEquals(Listener.SILENT, listener.sampleFor(PingEvent.class));
    }
}
