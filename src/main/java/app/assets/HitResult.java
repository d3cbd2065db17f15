package app.assets;

/**
 * What EntityManager found at a point: the object, its type and the top-left of its bounds.
 */
public final class HitResult
{
    public int typeId;
    public Vector2 position = new Vector2();
    public GameObject target;
}
