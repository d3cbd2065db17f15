package app.assets;

/**
 * A log (code 35) that rolls toward the player at half the level's speed on top of the scroll, and
 * kills him on touch. The factory places it.
 */
public final class PlatformEntity extends ProjectileEntity
{
    public PlatformEntity()
    {
        typeId = 35;
        sprite.setFrames(ImageIds.halfTreeTrunkFrames, 1000);
    }

    public final void update(float dt)
    {
        position.x -= GameEngine.level.scrollX / 2;
        super.update(dt);
    }
}
