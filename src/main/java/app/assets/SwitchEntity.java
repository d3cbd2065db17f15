package app.assets;

/**
 * A trap on the ground (code 41) that kills the player on touch.
 */
public final class SwitchEntity extends ProjectileEntity
{
    public final void init(int x, int y)
    {
        typeId = 41;
        sprite.setFrames(ImageIds.trapFrames, 1000);
        place(x, y);
    }
}
