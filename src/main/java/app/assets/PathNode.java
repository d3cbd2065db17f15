/*
 * Holds a type code and a position together, with no logic of its own.
 */
package app.assets;

public final class PathNode
{
    public int type;
    public Vector2 position;

    public PathNode(int type, Vector2 position)
    {
        this.type = type;
        this.position = position;
    }
}
