package app.assets;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The one full-screen canvas: its loop updates then paints the current screen about 30 times a
 * second, and it turns the phone's keys and pointers into the codes the screens test. Input and
 * the loop share one lock, so a screen is never changed while it is being updated or painted.
 */
public final class GameCanvas extends Canvas implements Runnable
{
    public static int width;
    public static int height;
    public static float scaledHeight;
    public static Screen screen;
    public static Vector2 cursor = new Vector2();
    public static boolean inputEnabled = true;
    /**
     * True once the canvas is shown and its size has been read.
     */
    public static boolean ready;
    private static float cursorSpeedX;
    private static float cursorSpeedY;
    private static boolean cursorShown;

    public GameCanvas()
    {
        setFullScreenMode(true);
        // Only phones that have the multi-touch API get the handler.
        try
        {
            Class.forName("com.nokia.mid.ui.multipointtouch.MultipointTouch");
            new MultiTouchHandler();
        }
        catch (Throwable e) {}
    }

    public final void start()
    {
        new Thread(this).start();
    }

    public void run()
    {
        while (!isShown())
        {
            pause(33);
        }
        width = getWidth();
        height = getHeight();
        layoutViewport();
        ready = true;
        GameManager.changeState(601);
        while (true)
        {
            long start = System.currentTimeMillis();
            tick();
            repaint();
            serviceRepaints();
            pause(33 - (System.currentTimeMillis() - start));
        }
    }

    private static void pause(long ms)
    {
        try
        {
            Thread.sleep(ms < 1 ? 1 : ms);
        }
        catch (InterruptedException e) {}
    }

    private static synchronized void tick()
    {
        GameManager.applyState();
        cursor.x = Math.min(Math.max(cursor.x + cursorSpeedX, 0), width - 1);
        cursor.y = Math.min(Math.max(cursor.y + cursorSpeedY, 0), height - 1);
        if (screen != null)
        {
            screen.update(0.0f);
        }
    }

    protected void paint(Graphics g)
    {
        synchronized (GameCanvas.class)
        {
            g.setColor(0x000000);
            g.fillRect(0, 0, getWidth(), getHeight());
            if (screen != null)
            {
                screen.render(g);
            }
            if (cursorShown && !(screen instanceof BaseScene))
            {
                g.setColor(0xFFFF00);
                g.drawLine((int)cursor.x - 5, (int)cursor.y, (int)cursor.x + 5, (int)cursor.y);
                g.drawLine((int)cursor.x, (int)cursor.y - 5, (int)cursor.x, (int)cursor.y + 5);
            }
        }
    }

    /**
     * 116 up, 117 down, 114 left, 115 right, 103 fire, 101 and 102 the left and right soft keys,
     * 120 and 121 the keys 1 and 3; 0 for any other key.
     */
    private int toGameKey(int keyCode)
    {
        switch (keyCode)
        {
        case -6:
            return 101;
        case -7:
            return 102;
        case KEY_NUM1:
            return 120;
        case KEY_NUM3:
            return 121;
        default:
            break;
        }
        switch (getGameAction(keyCode))
        {
        case UP:
            return 116;
        case DOWN:
            return 117;
        case LEFT:
            return 114;
        case RIGHT:
            return 115;
        case FIRE:
            return 103;
        default:
            return 0;
        }
    }

    protected void keyPressed(int keyCode)
    {
        int code = toGameKey(keyCode);
        synchronized (GameCanvas.class)
        {
            if (code != 0 && screen != null)
            {
                screen.onKeyPressed(code);
            }
        }
    }

    protected void keyReleased(int keyCode)
    {
        int code = toGameKey(keyCode);
        synchronized (GameCanvas.class)
        {
            if (code != 0 && screen != null)
            {
                screen.onKeyReleased(code);
            }
        }
    }

    protected void keyRepeated(int keyCode)
    {
        int code = toGameKey(keyCode);
        synchronized (GameCanvas.class)
        {
            if (code != 0 && screen != null)
            {
                screen.onKeyRepeated(code);
            }
        }
    }

    protected void pointerPressed(int x, int y)
    {
        onPointerDown(0, x, y);
    }

    protected void pointerDragged(int x, int y)
    {
        onPointerDrag(0, x, y);
    }

    protected void pointerReleased(int x, int y)
    {
        synchronized (GameCanvas.class)
        {
            if (inputEnabled && screen != null)
            {
                screen.onPointerUp(0, x, y);
            }
        }
    }

    public static synchronized void onPointerDown(int id, int x, int y)
    {
        if (inputEnabled && screen != null)
        {
            screen.onPointerDown(id, x, y);
        }
    }

    public static synchronized void onPointerDrag(int id, int x, int y)
    {
        if (inputEnabled && screen != null)
        {
            screen.onPointerDrag(id, x, y);
        }
    }

    // The key cursor moves 4 pixels a frame while an arrow key is held.
    public static void pressUp()
    {
        cursorSpeedY = -4.0f;
        cursorShown = true;
    }

    public static void pressDown()
    {
        cursorSpeedY = 4.0f;
        cursorShown = true;
    }

    public static void pressLeft()
    {
        cursorSpeedX = -4.0f;
        cursorShown = true;
    }

    public static void pressRight()
    {
        cursorSpeedX = 4.0f;
        cursorShown = true;
    }

    public static void releaseVertical()
    {
        cursorSpeedY = 0.0f;
    }

    public static void releaseHorizontal()
    {
        cursorSpeedX = 0.0f;
    }

    /**
     * Puts the key cursor at the given point.
     */
    public static void setViewport(int x, int y)
    {
        cursor.x = x;
        cursor.y = y;
    }

    /**
     * Stops the key cursor and puts it back in the middle of the screen.
     */
    public static void layoutViewport()
    {
        releaseVertical();
        releaseHorizontal();
        setViewport(width / 2, height / 2);
    }
}
