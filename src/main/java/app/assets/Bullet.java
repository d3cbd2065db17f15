package app.assets;

/**
 * A tribesman's spear (survival). Thrown from (x, y) against a pull of 1 a frame, it flies with
 * the level's scroll and stays where it comes back down to the height it was thrown from. It kills
 * the player on touch.
 */
public final class Bullet extends ProjectileEntity
{
    public float speedX;
    /**
     * Set by the thrower; MIDP 2.0 draws images unscaled, so drawing does not use them.
     */
    public float scaleX;
    public float scaleY;
    private float groundY;

    public Bullet()
    {
        sprite.setFrames(ImageIds.fallingCoconutFrames, 1000);
    }

    /**
     * Throws it and adds it to EntityManager.entities. rotation is not drawn: MIDP 2.0 turns
     * images only by quarter turns.
     */
    public final void fire(int x, int y, int speedX, int speedY, float rotation)
    {
        position.x = x;
        position.y = y;
        groundY = y;
        this.speedX = speedX;
        velocity.y = speedY;
        bounds.register(this, gridX, gridY);
        EntityManager.entities.add(this);
    }

    public final void update(float dt)
    {
        if (velocity.y < 0.0f || position.y < groundY)
        {
            position.x += speedX;
            position.y = Math.min(position.y + velocity.y, groundY);
            velocity.y += 1.0f;
        }
        super.update(dt);
    }
}
