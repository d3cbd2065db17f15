/*
 * An enemy with four states. In 101 it waits in place and scrolls with the level. In 102, once
 * within chaseRange, it flies straight at the controller. In 103, once within diveRange, it dives
 * at a point fixed on the controller's upper body. In 104 it flies toward a point off the left of
 * the screen. Each update moves according to the current state first, then tests transitions, then
 * registers its bounds. Touching an object with typeId 0 kills the controller if it is alive.
 */
package app.assets;

import javax.microedition.lcdui.Graphics;
import app.assets.com.renderedideas.platform.AnimatedSprite;
import app.assets.com.renderedideas.platform.Animation;
import app.assets.com.renderedideas.platform.PlatformUtils;

public class SeekerEnemy extends GameObject
{
    private int state;
    /**
     * Both ranges are measured as how far the enemy's x lies to the right of the controller's x:
     * 65% of the screen width to start chasing and 20% to start diving.
     */
    private float chaseRange = GameCanvas.width * 65 / 100;
    private float diveRange = GameCanvas.width * 20 / 100;
    private Vector2 target;
    private float chaseStep;
    private float retreatStep;

    public SeekerEnemy()
    {
        position = new Vector2();
        sprite = new AnimatedSprite(this);
        sprite.setAnimation(ImageIds.batAnim, 150);

        gridX = 0;
        gridY = 0;

        bounds = new CollisionBox();
        typeId = 54;
    }

    public final void setPosition(float x, float y)
    {
        // Centres the enemy in the tile whose corner is (x, y), picks a frame of the first
        // animation with randomInt, and resets it to the waiting state.
        position.x = x + TileMap.tileSize / 2;
        position.y = y + TileMap.tileSize / 2;
        sprite.frame = PlatformUtils.randomInt(sprite.frames[0].length - 1);
        state = 101;
    }

    public final void update(float dt)
    {
        // While chasing or diving, level scroll does not shift x, so only the enemy's own steps
        // set its screen x; vertical background motion still applies in every state.
        if (state != 102 && state != 103)
        {
            position.x -= GameEngine.level.scrollX;
        }

        position.y -= GameEngine.background.velocityY;

        // The chase step is 130% of the level scroll, or 130% of GameConfig.scaleA when scroll is
        // 0, so a scroll of 4 gives 5.2. The retreat step is scaleA when scroll is 0 and half of
        // scaleA while scrolling.
        chaseStep = GameEngine.level.scrollX == 0.0f
                    ? GameConfig.scaleA * 130.0f / 100.0f
                    : GameEngine.level.scrollX * 130.0f / 100.0f;

        retreatStep = GameEngine.level.scrollX == 0.0f
                      ? GameConfig.scaleA * 100.0f / 100.0f
                      : GameConfig.scaleA / 2.0f;

        Vector2 from, to, dir;
        float length;

        switch (state)
        {
        case 102:
            // The scroll offsets cancel in the subtraction, leaving dir as target minus enemy. It
            // is scaled to unit length unless zero, and the step components are truncated to int.
            // Example: dir (3, 4) has length 5, so the unit vector is (0.6, 0.8); times 5.2 that
            // gives (3.12, 4.16), which moves the enemy by (3, 4).
            from = new Vector2(GameEngine.background.scrollX + position.x,
                            GameEngine.background.scrollY + position.y);
            to = new Vector2(GameEngine.background.scrollX + GameEngine.controller.position.x,
                          GameEngine.background.scrollY + GameEngine.controller.position.y);

            dir = Vector2.subtract(to, from);
            length = dir.length();

            if (length != 0.0f)
            {
                dir.x /= length;
                dir.y /= length;
            }

            Vector2 step = Vector2.multiply(chaseStep, dir);
            position.x += (int)step.x;
            position.y += (int)step.y;
            break;

        case 103:
            from = new Vector2(GameEngine.background.scrollX + position.x,
                            GameEngine.background.scrollY + position.y);
            to = new Vector2(GameEngine.background.scrollX + target.x,
                          GameEngine.background.scrollY + target.y);

            dir = Vector2.subtract(to, from);
            length = dir.length();

            if (length != 0.0f)
            {
                dir.x /= length;
                dir.y /= length;
            }

            step = Vector2.multiply(chaseStep, dir);
            position.x += (int)step.x;
            position.y += (int)step.y;

            // Retreats once x minus the full sprite width passes the controller's left bound, or
            // once it comes within 10 of the dive target.
            if (position.x - sprite.getWidth() < GameEngine.controller.bounds.left || length < 10.0f)
            {
                state = 104;
            }
            break;

        case 104:
            from = new Vector2(GameEngine.background.scrollX + position.x,
                            GameEngine.background.scrollY + position.y);
            // With the scroll offsets cancelling, the retreat point is 30% of the screen width
            // left of the screen's left edge, at screen y 0.
            to = new Vector2(GameEngine.background.scrollX - GameCanvas.width * 30 / 100,
                          GameEngine.background.scrollY);

            dir = Vector2.subtract(to, from);
            length = dir.length();

            if (length != 0.0f)
            {
                dir.x /= length;
                dir.y /= length;
            }

            Vector2 retreat = Vector2.multiply(retreatStep, dir);
            position.x += (int)retreat.x;
            position.y += (int)retreat.y;
            break;

        default:
            break;
        }

        // Transitions are tested after movement, so a newly entered state starts moving on the
        // next update.
        switch (state)
        {
        case 101:
            if (position.x - GameEngine.controller.position.x <= chaseRange)
            {
                state = 102;
            }
            break;

        case 102:
            if (position.x - GameEngine.controller.position.x <= diveRange)
            {
                // The target is fixed when the dive begins, at the controller's x and 20% down
                // from its bounds' top, and does not follow the controller afterwards.
                target = new Vector2(GameEngine.controller.position.x,
                                     GameEngine.controller.bounds.top + GameEngine.controller.bounds.height() * 20.0f / 100.0f);
                state = 103;
            }
            break;

        default:
            break;
        }

        sprite.update();
        bounds.register(this, gridX, gridY);
    }

    public final void render(Graphics g)
    {
        Animation.draw(g,
                       sprite.frames[sprite.animIndex][sprite.frame],
                       position.x - sprite.getWidth() / 2,
                       position.y - sprite.getHeight() / 2);
    }

    /**
     * Only an object with typeId 0 triggers the kill, and the result is always false.
     */
    public final boolean onCollide(GameObject other)
    {
        if (other.typeId == 0 && GameEngine.controller.isAlive())
        {
            GameEngine.controller.kill();
        }
        return false;
    }

    public final void onSignal(int signal) {}
}
