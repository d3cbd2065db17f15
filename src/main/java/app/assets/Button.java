package app.assets;

import javax.microedition.lcdui.Graphics;

/**
 * An invisible box of the tutorial, w x h from its top-left (x, y), that moves with the level: 1001
 * is the box the player must duck under, 1002 the one he must jump over. Touching either knocks
 * him back.
 */
public final class Button extends GameObject
{
    private float width;
    private float height;

    public Button(int id, float x, float y, float w, float h)
    {
        typeId = id;
        position = new Vector2(x, y);
        bounds = new CollisionBox();
        width = w;
        height = h;
        refreshBounds();
    }

    public final void update(float dt)
    {
        position.x -= GameEngine.level.scrollX;
        position.y -= GameEngine.background.velocityY;
        refreshBounds();
    }

    private void refreshBounds()
    {
        bounds.left = position.x;
        bounds.top = position.y;
        bounds.right = position.x + width;
        bounds.bottom = position.y + height;
    }

    public final void render(Graphics g) {}

    public final boolean onCollide(GameObject other)
    {
        GameEngine.controller.position.x -= GameCanvas.width * 15 / 100;
        return true;
    }

    public final void onSignal(int signal) {}
}
