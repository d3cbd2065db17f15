package app.assets;

import javax.microedition.lcdui.Graphics;
import app.assets.com.renderedideas.platform.AnimatedSprite;
import app.assets.com.renderedideas.platform.Animation;

/**
 * An obstacle of the map that kills the player on touch: on the ground (row 17) or, for codes 7, 8,
 * 15 and 37, overhead (row 16), where only a sliding player passes under it. It moves with the
 * level. The other sprite entities build on it for standing on a cell, moving, drawing and falling.
 */
public class ProjectileEntity extends GameObject
{
    public ProjectileEntity()
    {
        position = new Vector2();
        velocity = new Vector2();
        sprite = new AnimatedSprite(this);
        bounds = new CollisionBox();
    }

    /**
     * The tile code is the type and picks the art.
     */
    public void init(int x, int y, int type)
    {
        typeId = type;
        switch (type)
        {
        case 7:
            sprite.setAnimation(ImageIds.birdFlyAnim, 100);
            break;
        case 8:
            sprite.setAnimation(ImageIds.honeyBeesAnim, 100);
            break;
        case 15:
            sprite.setAnimation(ImageIds.spiderAnim, 100);
            break;
        case 37:
            sprite.setAnimation(ImageIds.batAnim, 100);
            break;
        default:
            sprite.setFrames(groundFrames(type), 1000);
            break;
        }
        place(x, y);
    }

    private static Animation[] groundFrames(int type)
    {
        switch (type)
        {
        case 1:
            return ImageIds.skullFrames;
        case 2:
            return ImageIds.moaiFrames;
        case 3:
            return ImageIds.barrelFrames;
        case 4:
            return ImageIds.crateFrames;
        case 5:
            return ImageIds.woodenBoxFrames;
        case 9:
            return ImageIds.mudFrames;
        case 10:
            return ImageIds.shellFrames;
        case 11:
            return ImageIds.trapFrames;
        case 12:
            return ImageIds.pillerFrames;
        case 13:
            return ImageIds.cageFrames;
        case 14:
            return ImageIds.stoneForestFrames;
        case 33:
            return ImageIds.trunkForestFrames;
        case 46:
            return ImageIds.stoneClimbingFrames;
        case 47:
            return ImageIds.halfTreeTrunkFrames;
        case 51:
            return ImageIds.helicopterFrames;
        case 52:
            return ImageIds.boatFrames;
        case 53:
            return ImageIds.nestFrames;
        case 55:
            return ImageIds.bambooFrames;
        default:
            return ImageIds.stoneForestFrames;
        }
    }

    /**
     * Stands it on the map cell whose top-left is (x, y) on the screen: centred across the cell,
     * its bottom on the cell's bottom.
     */
    protected final void place(int x, int y)
    {
        position.x = x + TileMap.tileSize / 2;
        position.y = y + TileMap.tileSize - sprite.getHeight() / 2;
        if (bounds != null)
        {
            bounds.register(this, gridX, gridY);
        }
    }

    /**
     * Moves down by dy, or onto the top of the platform tile that this step reaches; true once it
     * stands on one.
     */
    protected final boolean fall(float dy)
    {
        float bottom = position.y + sprite.getHeight() / 2;
        TileEntity tile = GameEngine.background.findCollisionAt((int)position.x, (int)(bottom + dy), false);
        if (tile == null)
        {
            position.y += dy;
            return false;
        }
        position.y = tile.position.y - sprite.getHeight() / 2;
        return true;
    }

    public void update(float dt)
    {
        position.x -= GameEngine.level.scrollX;
        position.y -= GameEngine.background.velocityY;
        sprite.update();
        if (bounds != null)
        {
            bounds.register(this, gridX, gridY);
        }
    }

    public final void render(Graphics g)
    {
        Animation.draw(g,
                       sprite.frames[sprite.animIndex][sprite.frame],
                       position.x - sprite.getWidth() / 2,
                       position.y - sprite.getHeight() / 2);
    }

    public boolean onCollide(GameObject other)
    {
        if (GameEngine.state == 203 && GameEngine.controller.isAlive())
        {
            GameEngine.controller.kill();
        }
        return false;
    }

    public final void onSignal(int signal) {}
}
