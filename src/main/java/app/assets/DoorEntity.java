package app.assets;

/**
 * A cage on the ground (code 42, night level) that kills the player on touch.
 */
public final class DoorEntity extends ProjectileEntity
{
    public final void init(int x, int y)
    {
        typeId = 42;
        sprite.setFrames(ImageIds.cageFrames, 1000);
        place(x, y);
    }
}
