package app.assets;

/**
 * The player's x must stay right of limit.x: 15% of the screen width.
 */
public final class CameraLimit
{
    public static Vector2 limit = new Vector2(GameCanvas.width * 15 / 100, 0.0f);
}
