package com.torrinex.aitank.engine.sounds;

import com.torrinex.aitank.engine.event.GameEvent;
import com.torrinex.aitank.engine.event.GameEventListener;
import com.torrinex.data.loader.LoaderExceptionBaseX;
import com.torrinex.data.loader.XmlLoader;
import com.torrinex.data.loader.XmlLoaderFactory;
import com.torrinex.logging.CategoryCache;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

import javax.media.Clock;
import javax.media.Controller;
import javax.media.ControllerErrorEvent;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Manager;
import javax.media.NoPlayerException;
import javax.media.Player;

/**
 * <p>The SoundEventListener is a listener for audio-based events.  When a particular event is fired, it can play a sample.</p>
 */
public class SoundEventListener implements GameEventListener, ControllerListener
{

    /**
     * <p>Sound files map is a map of Classes to sound files.</p>
     */
    protected static Map soundFiles;

    /**
     * <p>Class loader to use.</p>
     */
    protected static ClassLoader classLoader = ClassLoader.getSystemClassLoader();

    /**
     * <p>Creates a new instance of SoundEventListener.</p>
     */
    public SoundEventListener()
    {
        // Every instance calls this, but the map is loaded at most once and shared by all
        // listeners.
        loadSoundFiles();
    }

    /**
     * <p>Constant for no sounds.</p>
     */
    protected static final String NO_SOUND = "NO_SOUND";

    /**
     * <p>The BackgroundSound runnable class is used to play a sound with a specific ControllerListener.</p>
     */
    protected class BackgroundSound implements Runnable
    {

        /**
         * <p>Resource URL that we're playing.</p>
         */
        protected URL resource;

        /**
         * <p>Controller listener.</p>
         */
        protected ControllerListener controllerListener;

        /**
         * <p>Creates a new instance of BackgroundSound.</p>
         *
         * @param resource           Resource to play.
         * @param controllerListener Listener for events.
         */
        public BackgroundSound(URL resource, ControllerListener controllerListener)
        {
            super();
            this.resource = resource;
            this.controllerListener = controllerListener;
        }

        public void run()
        {
            // Create a player.
            try
            {
                Player newPlayer = Manager.createPlayer(resource);
                // Registering this listener lets controllerUpdate stop and deallocate the player
                // when its media ends.
                newPlayer.addControllerListener(controllerListener);
                newPlayer.start();
            }
            catch (IOException e)
            {
                // Failures are only logged. The event is then handled without sound.
                CategoryCache.getInstance(this).error("Caught an error!: " + e);
            }
            catch (NoPlayerException e)
            {
                CategoryCache.getInstance(this).error("Caught an error!: " + e);
            }
        }
    }

    public void gameEvent(GameEvent event)
    {
        CategoryCache.getInstance(this).debug("Got game event: " + event);
        Class c = event.getClass();
        Class primaryClass = c;
        String className = null;
        String soundFileName = null;

        // The loop walks up the class hierarchy until a mapping is found or c is null past Object.
        // For example, an unmapped PingEvent falls back to ScanningEvent, then GameEventBase.
        while (soundFileName == null && c != null)
        {
            className = c.getName();
            CategoryCache.getInstance(this).debug("Looking for entry for: " + className);
            // Keys are fully qualified class names, so the loaded map must use the same form.
            soundFileName = (String) soundFiles.get(className);
            if (soundFileName == null)
            {
                c = c.getSuperclass();
            }
        }

        CategoryCache.getInstance(this).debug("Query against sound files map: " + className + " = " + soundFileName);
        // Did we get a query returned?
        if (soundFileName != null && !NO_SOUND.equals(soundFileName))
        {
            // If we got here from superclass, then update soundFiles with it.
            if (!primaryClass.getName().equals(className))
            {
                // The inherited file is cached under the concrete class name, so the next event of
                // this class finds it without walking up. An inherited NO_SOUND is never cached
                // this way, so that walk repeats on every event.
                soundFiles.put(primaryClass.getName(), soundFileName);
            }

            // We got a sound file, so now locate it and play it.
            URL soundResourceUrl = ClassLoader.getSystemResource(soundFileName);
            if (soundResourceUrl != null)
            {
                // Play the sound.
                BackgroundSound backgroundSound = new BackgroundSound(soundResourceUrl, this);
                // run is called directly, so creating and starting the player happens on the
                // caller's thread.
                backgroundSound.run();
            }
            else
            {
                // The name stays cached, so this error is logged again on every later event of the
                // class.
                CategoryCache.getInstance(this).error("Resource does not exist: " + soundFileName);
            }
        }

        // If no sound file was found for the class or any superclass, register it as silent.
        else if (soundFileName == null)
        {
            // Classes with no mapping anywhere are marked NO_SOUND, so later events stop after one
            // lookup and play nothing.
            soundFiles.put(primaryClass.getName(), NO_SOUND);
        }
    }

    public static synchronized void loadSoundFiles()
    {
        // The null check inside this static synchronized method ensures only one load, even with
        // concurrent constructors.
        if (soundFiles == null)
        {
            // Load it using XmlLoader.
            XmlLoader loader = XmlLoaderFactory.getBeanLoader();
            try
            {
                // Values are resource paths for getSystemResource, or NO_SOUND to keep a class
                // silent.
                soundFiles = (Map) loader.getObjectFromResource("com/torrinex/aitank/engine/sounds/soundEvents.xml");
            }
            catch (LoaderExceptionBaseX loaderExceptionBaseX)
            {
                // The failure reaches the caller as IllegalStateException, and soundFiles stays
                // null, so the next constructor retries the load.
                throw new IllegalStateException("Error loading resource: " + loaderExceptionBaseX);
            }
        }
    }

    public void controllerUpdate(ControllerEvent controllerEvent)
    {
        // End-of-media and errors free the player. All other controller events are ignored.
        if (controllerEvent instanceof EndOfMediaEvent)
        {
            // Deallocate the player.
            Controller controller = controllerEvent.getSourceController();
            // First stop...
            ((Clock) controller).stop();
            // The controller is stopped through its Clock interface first, and only then are its
            // resources released.
            controller.deallocate();  // Free up resources.
            controller.close();
        }
        else if (controllerEvent instanceof ControllerErrorEvent)
        {
            // A failed player is closed too, so its resources are not kept.
            controllerEvent.getSourceController().close();
        }
    }
}
