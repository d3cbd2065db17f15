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

    /**
     * Presses the current screen's button whose centre is the named Vector2 field.
     */
    static void tap(String button) throws Exception
    {
        act(() -> {
            Vector2 p = (Vector2)field(GameCanvas.screen, button);
            GameCanvas.screen.onPointerDown(0, (int)p.x, (int)p.y);
        });
    }

    /**
     * Starts the level from the menu as the menu does, and waits for its scene.
     */
    static void play(int world, int levelId) throws Exception
    {
        start();
        show(601, MainMenuScreen.class);
        act(() -> {
            GameEngine.nextWorldId = world;
            GameEngine.nextLevelId = levelId;
            GameManager.changeState(602);
        });
        waitFor(() -> GameCanvas.screen instanceof BaseScene);
    }

    /**
     * Waits for n frames of the running level, which adds its speed to scrollY each frame.
     */
    static void frames(int n) throws Exception
    {
        float[] y = new float[1];
        act(() -> y[0] = GameEngine.level.scrollY);
        waitFor(() -> GameEngine.level.scrollY >= y[0] + n * GameEngine.level.scrollX);
    }

    static Object field(Object owner, String name) throws Exception
    {
        Class type = owner instanceof Class ? (Class)owner : owner.getClass();
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner instanceof Class ? null : owner);
    }
}
