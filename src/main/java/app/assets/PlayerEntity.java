package app.assets;

/**
 * A coconut (code 32) that drops from high up, faster and faster, until it lands on a platform tile
 * and lies there. It kills the player on touch while it falls.
 */
public final class PlayerEntity extends ProjectileEntity
{
    /**
     * The coconut's centre, kept in step with its position.
     */
    public Vector2 collisionBox = new Vector2();
    /**
     * 10001 while it falls, 10002 once it lies on a tile.
     */
    public int state;

    public PlayerEntity()
    {
        typeId = 32;
        sprite.setFrames(ImageIds.fallingCoconutFrames, 1000);
    }

    public final void update(float dt)
    {
        if (state == 10001)
        {
            // A light pull: spawned at the right of the spawn window near the top of the screen,
            // it comes down about where the running player is.
            velocity.y += 0.1f;
            if (fall(velocity.y))
            {
                state = 10002;
            }
        }
        super.update(dt);
        collisionBox.x = position.x;
        collisionBox.y = position.y;
    }

    public final boolean onCollide(GameObject other)
    {
        if (state == 10001)
        {
            super.onCollide(other);
        }
        return false;
    }
}
