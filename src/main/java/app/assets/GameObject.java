/*
 * Base type for objects in the game world, with public position, velocity, sprite, collision box,
 * type id and grid cell. Subclasses supply the per-frame update, drawing, collision response and
 * signal handling.
 */
package app.assets;

import javax.microedition.lcdui.Graphics;
import app.assets.com.renderedideas.platform.AnimatedSprite;

public abstract class GameObject
{
    public Vector2 velocity;
    public Vector2 position;
    public AnimatedSprite sprite;
    public CollisionBox bounds;
    public int typeId;
    public int gridX;
    public int gridY;

    public abstract void update(float dt);

    public abstract void render(Graphics g);

    public abstract boolean onCollide(GameObject other);

    public abstract void onSignal(int signal);
}
