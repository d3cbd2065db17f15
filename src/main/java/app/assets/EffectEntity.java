package app.assets;

import app.assets.com.renderedideas.platform.Animation;

/**
 * A decoration that moves with the level and, with null bounds, never collides: such as the inner
 * and outer parts of the tree trunk of codes 6 and 78.
 */
public class EffectEntity extends ProjectileEntity
{
    public EffectEntity()
    {
        bounds = null;
    }

    public final void init(int x, int y, Animation[] frames)
    {
        sprite.setFrames(frames, 1000);
        place(x, y);
    }
}
