package app.assets;

/**
 * A platform tile found by TileMap: its id and its top-left corner in screen pixels.
 */
public final class TileEntity
{
    public int tileId;
    public Vector2 position = new Vector2();
}
