package app.assets;

import app.assets.com.renderedideas.platform.Animation;

/**
 * A stone (code 38) that waits high above its column and, once the player is within sightRange to
 * its left, drops at velocity.y onto the ground below it, where it stays. It kills the player on
 * touch.
 */
public final class EnemyEntity extends ProjectileEntity
{
    /**
     * The factory sets 40; nothing reads it.
     */
    public int enemyType;
    /**
     * 0 waiting, 1 falling, 2 landed; the factory sets 0 on each spawn.
     */
    public int variant;
    /**
     * The screen x, a little left of its column, from which it looks out for the player.
     */
    public float leftLimit;
    /**
     * The screen x a little right of its column; nothing reads it.
     */
    public float rightLimit;
    public float sightRange;

    public EnemyEntity()
    {
        typeId = 38;
        sprite.setFrames(ImageIds.stoneFallingStillFrames, 100);
        // Row 0 still, row 1 falling.
        sprite.frames = new Animation[][] { ImageIds.stoneFallingStillFrames, ImageIds.stoneFallingFrames };
    }

    public final void update(float dt)
    {
        leftLimit -= GameEngine.level.scrollX;
        float gap = leftLimit - GameEngine.controller.position.x;
        if (variant == 0 && gap >= 0.0f && gap <= sightRange)
        {
            variant = 1;
        }
        if (variant == 1 && fall(velocity.y))
        {
            variant = 2;
        }
        sprite.animIndex = variant == 1 ? 1 : 0;
        super.update(dt);
    }
}
