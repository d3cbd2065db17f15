/*
 * The contract for a game screen: per-frame update and render, key input, pointer input that
 * carries an id for each pointer, and the lifecycle calls reset, pause, resume and dispose, all of
 * which every subclass must implement.
 */
package app.assets;

import javax.microedition.lcdui.Graphics;

public abstract class Screen
{
    public abstract void update(float dt);

    public abstract void render(Graphics g);

    public abstract void onKeyPressed(int keyCode);

    public abstract void onKeyReleased(int keyCode);

    public abstract void onPointerDown(int id, int x, int y);

    public abstract void onPointerUp(int id, int x, int y);

    public abstract void onPointerDrag(int id, int x, int y);

    public abstract void reset();

    public abstract void onKeyRepeated(int keyCode);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();
}
