/*
 * A tribe member whose four-state cycle (101 to 104) is driven by the controller's x position and
 * GameEngine.state. It fires one pooled Bullet when its right edge is left of 0, and is re-armed
 * once its x turns positive. Each update also maps its x onto an indicator strip drawn by
 * renderOverlay. The static furthestPosition is pointed at the position of the runner with the
 * largest x seen so far.
 */
package app.assets;

import javax.microedition.lcdui.Graphics;
import app.assets.com.renderedideas.platform.AnimatedSprite;
import app.assets.com.renderedideas.platform.Animation;

public final class RunnerEnemy extends GameObject
{
    public static Vector2 furthestPosition = new Vector2();
    /**
     * 40% of the screen width, so a width of 240 gives 96; this value is compared with the
     * controller's x.
     */
    private float threshold = GameCanvas.width * 40 / 100;
    private int stateTimer;
    private boolean fired;
    private int moveTimer;
    private int state;
    private static Class bulletClass;
    /**
     * Where this runner's head is drawn on the tribe-location indicator.
     */
    private Vector2 indicatorPosition;

    /**
     * A tribe member, typeId 100 adi or 101 manav, running on the ground behind the screen's left
     * edge.
     */
    public RunnerEnemy(int typeId)
    {
        this.typeId = typeId;
        sprite = new AnimatedSprite(this);
        sprite.setAnimation(typeId == 100 ? ImageIds.adiRunAnim : ImageIds.manavRunAnim, 100);
        // Starts 30% of the screen width to the left of the screen edge, with its centre two tiles
        // up from the bottom.
        position = new Vector2(-GameCanvas.width * 30 / 100, GameCanvas.height - 2 * TileMap.tileSize - sprite.getHeight() / 2);
        bounds = new CollisionBox();
        bounds.register(this, gridX, gridY);
        indicatorPosition = new Vector2(0.0f, GameEngine.controller.maxPosition.y);
        state = 101;
    }

    public final void update(float dt)
    {
        // The first switch only advances the current state's timer, and the second then tests
        // transitions on the same update. In 101, stateTimer becomes 1, so stateTimer > 0 passes
        // at once and 101 lasts a single update.
        switch (state)
        {
        case 101:
            stateTimer++;
            break;

        case 102:
            break;

        case 103:
            moveTimer++;
            break;

        case 104:
            break;

        default:
            break;
        }

        switch (state)
        {
        case 101:
            if (stateTimer > 0 || GameEngine.controller.position.x < GameCanvas.width * 20 / 100)
            {
                state = 102;
                stateTimer = 0;
            }
            break;

        case 102:
            if (position.x > 0.0f)
            {
                state = 103;
            }
            break;

        case 103:
            if (moveTimer > 0 && GameEngine.controller.position.x > threshold)
            {
                state = 104;
                moveTimer = 0;
            }
            break;

        case 104:
            if (position.x < 0.0f)
            {
                state = 101;
            }
            break;

        default:
            break;
        }

        // This check overrides the cycle: whenever the controller is left of threshold, or
        // GameEngine.state is 206, the runner is put back into state 102.
        if (state != 102 && (GameEngine.controller.position.x < threshold || GameEngine.state == 206))
        {
            state = 102;
        }

        if (position.x > 0.0f)
        {
            fired = false;
        }

        // Fires only while the right edge is left of 0 and fired is clear; setting fired limits it
        // to one shot until x turns positive again.
        if (!fired && position.x + sprite.getWidth() / 2 < 0.0f)
        {
            ObjectPool pool = GameEngine.level.objectPool;
            // The class is looked up by name once and kept in the static field for every later
            // pool request.
            if (bulletClass == null)
            {
                bulletClass = loadClass("app.assets.Bullet");
            }
            Bullet bullet = (Bullet)pool.acquire(bulletClass);

            // Animation, horizontal speed and scale are set to their start values before fire,
            // whatever the acquired object held.
            bullet.sprite.animIndex = 0;
            bullet.sprite.frame = 0;
            bullet.speedX = 0.0f;

            bullet.scaleX = 1.0f;
            bullet.scaleY = 1.0f;
            bullet.fire((int)position.x, (int)position.y, 9, -19, 0.0f);
            fired = true;
        }

        sprite.update();

        // Scales x by 40% of the screen width divided by the controller's x, then clamps the
        // result to 0..maxPosition.x. With width 200, x 40 and controller x 80, the result is 40 *
        // 80 / 80 = 40.
        indicatorPosition.x = (int)(position.x * (40 * GameCanvas.width / 100) / GameEngine.controller.position.x);

        if (indicatorPosition.x < 0.0f)
        {
            indicatorPosition.x = 0.0f;
        }
        else if (indicatorPosition.x > GameEngine.controller.maxPosition.x)
        {
            indicatorPosition.x = GameEngine.controller.maxPosition.x;
        }

        // Stores a reference to this runner's position vector, not a copy, so furthestPosition
        // follows that runner's later changes.
        if (position.x > furthestPosition.x)
        {
            furthestPosition = position;
        }
    }

    public final void render(Graphics g)
    {
        Animation.draw(g,
                       sprite.frames[sprite.animIndex][sprite.frame],
                       position.x - sprite.getWidth() / 2,
                       position.y - sprite.getHeight() / 2);
    }

    /**
     * Draws the current frame centred on the head image at the indicator, then draws the adi or
     * manav head over it.
     */
    public final void renderOverlay(Graphics g)
    {
        Animation.draw(g,
                       sprite.frames[sprite.animIndex][sprite.frame],
                       indicatorPosition.x + ImageIds.adiImage.getWidth() / 2 - sprite.getWidth() / 2,
                       indicatorPosition.y + ImageIds.adiImage.getHeight() / 2 - sprite.getHeight() / 2);

        if (typeId == 100)
        {
            Animation.draw(g, ImageIds.adiImage, (int)indicatorPosition.x, (int)indicatorPosition.y);
        }
        else
        {
            Animation.draw(g, ImageIds.manavImage, (int)indicatorPosition.x, (int)indicatorPosition.y);
        }
    }

    public final boolean onCollide(GameObject other)
    {
        return false;
    }

    public final void onSignal(int signal) {}

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no try
     * block.
     */
    private static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
