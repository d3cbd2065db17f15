package app.assets;

import app.assets.com.renderedideas.platform.AnimatedSprite;

/**
 * A nest (code 43) that marks a place in the level and moves with it, drawn as the shield is.
 */
public final class ItemEntity extends ShieldEntity
{
    public ItemEntity()
    {
        animation = new AnimatedSprite(null);
    }

    public final void init(int x, int y)
    {
        animation.setFrames(ImageIds.nestFrames, 1000);
        position.x = x + TileMap.tileSize / 2;
        position.y = y + TileMap.tileSize - animation.getHeight() / 2;
    }
}
