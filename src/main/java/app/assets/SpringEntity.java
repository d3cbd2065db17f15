package app.assets;

import app.assets.com.renderedideas.platform.Animation;

/**
 * A spring on the ground (code 45) that throws the player up when he touches it, and stays
 * expanded once used.
 */
public final class SpringEntity extends ProjectileEntity
{
    public final void init(int x, int y)
    {
        typeId = 45;
        // Frame 0 at rest, frame 1 expanded; the frame time is so long that only a touch changes
        // the frame.
        sprite.setFrames(new Animation[] { ImageIds.bouncyElementNormalImage,
                                           ImageIds.bouncyElementExpandImage }, Integer.MAX_VALUE);
        place(x, y);
    }

    public final boolean onCollide(GameObject other)
    {
        if (GameEngine.controller.isAlive())
        {
            GameEngine.controller.velocity.y = -18.0f;
            sprite.frame = 1;
        }
        return false;
    }
}
