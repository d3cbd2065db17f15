package app.assets;

/**
 * One coin of the ring of code 54, a collectible worth 1 point.
 */
public final class CoinEntity extends Projectile
{
    public final void init(int x, int y)
    {
        init(x, y, 31);
    }
}
