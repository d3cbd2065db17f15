package app.assets;

/**
 * An axis-aligned box in screen pixels.
 */
public final class CollisionBox
{
    public float left;
    public float right;
    public float top;
    public float bottom;

    public final float height()
    {
        return bottom - top;
    }

    /**
     * Places the box on the owner's position, centred, with its sprite's size. The grid cell is
     * not used for placing.
     */
    public final void register(GameObject owner, int gridX, int gridY)
    {
        left = owner.position.x - owner.sprite.getWidth() / 2;
        right = owner.position.x + owner.sprite.getWidth() / 2;
        top = owner.position.y - owner.sprite.getHeight() / 2;
        bottom = owner.position.y + owner.sprite.getHeight() / 2;
    }
}
