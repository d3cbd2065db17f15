package app.assets;

/**
 * An adrenaline power-up (code 34), a collectible worth 50 points.
 */
public final class PickupEntity extends Projectile
{
    public final void init(int x, int y)
    {
        init(x, y, 34);
    }
}
