package app.assets;

/**
 * Butterflies (code 36) or a waterfall (40), an animated decoration.
 */
public final class ParticleEntity extends EffectEntity
{
    public final void init(int x, int y, int type)
    {
        typeId = type;
        sprite.setAnimation(type == 36 ? ImageIds.butterFlyAnim : ImageIds.waterFallAnim, 100);
        place(x, y);
    }
}
