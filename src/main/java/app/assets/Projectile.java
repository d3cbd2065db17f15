package app.assets;

/**
 * A collectible: a diamond (code 30, 10 points) or a coin (31, 1 point); the power-up and the coin
 * ring build on it. It moves with the level, is drawn a quarter of the way toward the player each
 * frame while the magnet pulse of tile 48 lasts, and is taken on touch.
 */
public class Projectile extends ProjectileEntity
{
    /**
     * Frames the magnet pulse has lasted; EntityManager counts them and ends the pulse.
     */
    public static int activeTicks;

    public final void init(int x, int y, int type)
    {
        typeId = type;
        sprite.setAnimation(type == 30 ? ImageIds.diamondAnim
                            : type == 34 ? ImageIds.adrenalineAnim
                            : ImageIds.coinAnim, 100);
        place(x, y);
    }

    /**
     * For the tutorial's rows: exactly at (x, y); the row's direction code (301 or 302) does not
     * change how it moves.
     */
    public final void init(int x, int y, int type, int direction)
    {
        init(x, y, type);
        position.x = x;
        position.y = y;
    }

    public final void update(float dt)
    {
        if (KeyInput.isActive(GameConfig.idMagnet))
        {
            position.x += (GameEngine.controller.position.x - position.x) / 4.0f;
            position.y += (GameEngine.controller.position.y - position.y) / 4.0f;
        }
        super.update(dt);
    }

    public final boolean onCollide(GameObject other)
    {
        if (!GameEngine.controller.isAlive())
        {
            return false;
        }
        GameEngine.level.score += typeId == 30 ? 10 : typeId == 34 ? 50 : 1;
        return true;
    }
}
