package app.assets;

import app.assets.com.renderedideas.platform.SpriteAnimation;

/**
 * A creature of the tutorial (type 0 bird, 1 bat, 2 bees, 3 spider, 4 tortoise, 5 scarecrow) that
 * comes at the player 20 + speedPercent percent faster than the level scrolls, bobbing bobPercent
 * percent of its height. The tortoise walks on the ground. A touch knocks the player back.
 */
public final class FlyingObstacle extends ProjectileEntity
{
    private float baseY;
    private int bob;
    private int ticks;

    public FlyingObstacle()
    {
        // The scene reads the height before init.
        sprite.setAnimation(ImageIds.tortoiseAnim, 100);
    }

    public final void init(float x, float y, int type, int speedPercent, int bobPercent)
    {
        SpriteAnimation[][] kinds = { ImageIds.birdFlyAnim, ImageIds.batAnim, ImageIds.honeyBeesAnim,
                                      ImageIds.spiderAnim, ImageIds.tortoiseAnim, ImageIds.scarecrowAnim };
        sprite.setAnimation(kinds[type], 100);
        position.x = x;
        // The tortoise stands on the ground (the map's two bottom rows), whatever y the scene
        // worked out from the sprite it had before.
        baseY = type == 4 ? GameCanvas.height - 2 * TileMap.tileSize - sprite.getHeight() / 2 : y;
        position.y = baseY;
        velocity.x = GameEngine.level.scrollX * (20 + speedPercent) / 100.0f;
        bob = sprite.getHeight() * bobPercent / 100;
        ticks = 0;
    }

    public final void update(float dt)
    {
        position.x -= velocity.x;
        // Up and back down once every 16 frames.
        ticks = (ticks + 1) % 16;
        position.y = baseY - bob * (ticks < 8 ? ticks : 16 - ticks) / 8;
        super.update(dt);
    }

    public final boolean onCollide(GameObject other)
    {
        GameEngine.controller.position.x -= GameCanvas.width * 15 / 100;
        return true;
    }
}
