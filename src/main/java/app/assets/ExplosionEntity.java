package app.assets;

import app.assets.com.renderedideas.platform.SpriteAnimation;

/**
 * A fire on the ground (codes 25-29: burning wood, burning leaves, a burning torch, a broken torch,
 * a pot) that kills the player on touch.
 */
public final class ExplosionEntity extends ProjectileEntity
{
    public final void init(int x, int y, int variant)
    {
        typeId = variant;
        SpriteAnimation[][] fires = { ImageIds.woodFireAnim, ImageIds.leavesFireAnim,
                                      ImageIds.torchBurningAnim, ImageIds.torchBrokenAnim, ImageIds.potAnim };
        sprite.setAnimation(fires[variant - 25], 100);
        place(x, y);
    }
}
