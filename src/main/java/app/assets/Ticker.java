package app.assets;

import javax.microedition.lcdui.Graphics;

/**
 * A timed effect: while active, each tick counts one of its frames down, and it ends at zero.
 */
public abstract class Ticker
{
    public static boolean active;
    public static int frames;

    public static void tick()
    {
        frames--;
        if (frames <= 0)
        {
            active = false;
        }
    }

    public abstract void renderOverlay(Graphics g);
}
