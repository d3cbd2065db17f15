package app.assets;

import app.assets.com.renderedideas.platform.AnimatedSprite;
import app.assets.com.renderedideas.platform.Animation;
import app.assets.com.renderedideas.platform.SpriteAnimation;

import javax.microedition.lcdui.Graphics;

/**
 * The player: runs at a quarter of the screen width on the map's platform tiles, jumps, slides,
 * and is hit once. Its sprite rows are run, jump, slide and hit.
 */
public final class GameController extends GameObject
{
    /**
     * The player's point on the tribe-location indicator, where its face is drawn.
     */
    public Vector2 maxPosition;
    /**
     * Frames since the jump began, -1 on the ground; setting it to 0 on the ground starts a jump.
     */
    public int jumpFrame = -1;
    public boolean jumpRequested;
    /**
     * The tutorial's lanes: 101 and 102 take one jump key each, 103 either.
     */
    public int laneState = 103;
    private boolean alive = true;
    private boolean onGround;
    private int slideFrames;
    private int slidePointer = -1;
    private int readyFrames;
    private float runX;

    public GameController()
    {
        position = new Vector2(GameCanvas.width * 25 / 100, GameCanvas.height / 2);
        velocity = new Vector2();
        bounds = new CollisionBox();
        maxPosition = new Vector2(GameCanvas.width * 40 / 100, GameCanvas.height * 3 / 100);
        sprite = new AnimatedSprite(this);
        sprite.setAnimation(SpriteAnimation.load("images/gameworld/sprites/player/player"), 100);
        runX = position.x;
    }

    public final void update(float dt)
    {
        if (GameEngine.state == 202 && ++readyFrames > 45)
        {
            GameEngine.state = 203;
        }
        if (GameEngine.state == 203)
        {
            GameEngine.level.scrollY += GameEngine.level.scrollX;
        }
        // After a knock back the player slowly works his way back to his running place.
        if (position.x < runX)
        {
            position.x += 0.1f;
        }
        if (alive && onGround && (jumpRequested || jumpFrame == 0))
        {
            velocity.y = -13.0f;
            onGround = false;
            slideFrames = 0;
        }
        jumpRequested = false;
        jumpFrame = onGround ? -1 : jumpFrame + 1;
        if (slideFrames > 0)
        {
            slideFrames--;
        }

        // Gravity, then landing on a platform tile that the feet reach from above. Knocked back past
        // the map's left edge (the tutorial), he stands on its first column.
        velocity.y += 1.0f;
        float feet = position.y + sprite.getHeight() / 2;
        TileEntity tile = GameEngine.background.findCollisionAt((int)Math.max(position.x, 0.0f), (int)(feet + velocity.y), false);
        if (tile != null && velocity.y >= 0.0f && feet <= tile.position.y + 1.0f)
        {
            position.y = tile.position.y - sprite.getHeight() / 2;
            velocity.y = 0.0f;
            onGround = true;
        }
        else
        {
            position.y += velocity.y;
            onGround = false;
        }
        if (alive && position.y - sprite.getHeight() / 2 > GameCanvas.height)
        {
            kill();
        }

        int anim = !alive ? 3 : !onGround ? 1 : slideFrames > 0 ? 2 : 0;
        if (anim != sprite.animIndex)
        {
            sprite.animIndex = anim;
            sprite.frame = 0;
        }
        sprite.update();
        bounds.register(this, gridX, gridY);
        // Sliding, only the lower half of the player can be hit.
        if (slideFrames > 0)
        {
            bounds.top = position.y;
        }
    }

    public final void render(Graphics g)
    {
        Animation.draw(g, sprite.frames[sprite.animIndex][sprite.frame], position.x - sprite.getWidth() / 2, position.y - sprite.getHeight() / 2);
    }

    /**
     * The tribe-location indicator with the player's face, scared while the tribe is near, and
     * the points.
     */
    public final void renderHud(Graphics g)
    {
        Animation.draw(g, ImageIds.tribeLocationIndicatorBgImage, 0, maxPosition.y);
        Animation.draw(g, KeyInput.isActive(GameConfig.idTribeNear) ? ImageIds.playerScaredImage : ImageIds.playerNormalImage, maxPosition.x, maxPosition.y);
        String points = "" + GameEngine.level.points();
        GameManager.font.drawText(points, g, GameCanvas.width - GameManager.font.stringWidth(points) - 5, maxPosition.y);
    }

    /**
     * A touch on the left half slides for as long as it is held, one on the right half jumps.
     */
    public final void onPointerDown(int x, int y, int id)
    {
        if (x < GameCanvas.width / 2)
        {
            slidePointer = id;
            onDuckPressed();
        }
        else
        {
            jumpRequested = true;
        }
    }

    public final void onPointerUp(int x, int y, int id)
    {
        if (id == slidePointer)
        {
            slideFrames = 0;
            slidePointer = -1;
        }
    }

    /**
     * Up, fire and 121 jump; down and 120 slide.
     */
    public final void onKeyPressed(int keyCode)
    {
        if (keyCode == 116 || keyCode == 103 || keyCode == 121)
        {
            jumpRequested = true;
        }
        else if (keyCode == 117 || keyCode == 120)
        {
            onDuckPressed();
        }
    }

    /**
     * Slides for two thirds of a second, or while the touch that began it is held.
     */
    public final void onDuckPressed()
    {
        if (onGround)
        {
            slideFrames = slidePointer >= 0 ? Integer.MAX_VALUE : 20;
        }
    }

    public final boolean isAlive()
    {
        return alive;
    }

    public final void kill()
    {
        alive = false;
        GameEngine.state = 206;
    }

    public final boolean onCollide(GameObject other)
    {
        return false;
    }

    public final void onSignal(int signal) {}
}
