package app.assets;

import app.assets.com.renderedideas.platform.GameMIDlet;
import org.microemu.app.Headless;

/**
 * Starts the game once per test JVM on a headless MicroEmulator phone of 240x320 and lets tests
 * act on it under the canvas's lock, between frames.
 */
final class Phone
{
    interface Check
    {
        boolean holds() throws Exception;
    }

    interface Action
    {
        void run() throws Exception;
    }

    static synchronized void start() throws Exception
    {
        if (GameMIDlet.instance == null)
        {
            Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320", "app.assets.com.renderedideas.platform.GameMIDlet" });
        }
        waitFor(() -> GameCanvas.screen != null);
    }

    /**
     * Runs the action on the game's lock, so no frame runs meanwhile.
     */
    static void act(Action action) throws Exception
    {
        synchronized (GameCanvas.class)
        {
            action.run();
        }
    }

    static boolean check(Check check) throws Exception
    {
        synchronized (GameCanvas.class)
        {
            return check.holds();
        }
    }

    /**
     * Waits up to 20 seconds for the check to hold between frames.
     */
    static void waitFor(Check check) throws Exception
    {
        long end = System.currentTimeMillis() + 20000;
        while (!check(check))
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Asks for a screen and waits until the canvas shows a screen of that class.
     */
    static void show(int state, Class screen) throws Exception
    {
        act(() -> GameManager.changeState(state));
        waitFor(() -> screen.isInstance(GameCanvas.screen));
    }

    static Object field(Object owner, String name) throws Exception
    {
        Class type = owner instanceof Class ? (Class)owner : owner.getClass();
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner instanceof Class ? null : owner);
    }
}
