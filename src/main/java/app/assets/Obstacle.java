/*
 * An invisible vertical barrier one tile wide that spans the full screen height and moves each
 * frame with the level and background scroll. It tells the level about a hit only while
 * GameEngine.state is 203, and onCollide always returns false.
 */
package app.assets;

import javax.microedition.lcdui.Graphics;

public class Obstacle extends GameObject
{
    private float width;

    public Obstacle()
    {
        position = new Vector2();
        bounds = new CollisionBox();
    }

    /**
     * Must run before update, because it sets the width that refreshBounds uses; it also assigns
     * typeId 49.
     */
    public final void setPosition(float x, float y)
    {
        typeId = 49;
        this.position.x = x;
        this.position.y = y;
        width = TileMap.tileSize;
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
        // The barrier is centred on x: with a 32-pixel tile at x 100 it spans 84 to 116, always
        // from 0 to the screen height.
        bounds.left = position.x - width / 2.0f;
        bounds.right = position.x + width / 2.0f;
        bounds.top = 0.0f;
        bounds.bottom = GameCanvas.height;
    }

    public final void render(Graphics g) {}

    public final boolean onCollide(GameObject other)
    {
        if (GameEngine.state == 203)
        {
            GameEngine.level.handleBlockHit();
        }
        return false;
    }

    public final void onSignal(int signal) {}
}
