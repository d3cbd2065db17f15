package app.assets;

import javax.microedition.lcdui.Graphics;
import app.assets.com.renderedideas.platform.AnimatedSprite;
import app.assets.com.renderedideas.platform.Animation;

/**
 * A shield standing on the ground (code 44, night level): it plays the animation the factory gives
 * it and moves with the level. The nest marker is drawn the same way.
 */
public class ShieldEntity extends Effect
{
    public AnimatedSprite animation;

    public ShieldEntity()
    {
        position = new Vector2();
    }

    public final void update()
    {
        position.x -= GameEngine.level.scrollX;
        position.y -= GameEngine.background.velocityY;
        animation.update();
    }

    public final void render(Graphics g)
    {
        Animation.draw(g,
                       animation.frames[animation.animIndex][animation.frame],
                       position.x - animation.getWidth() / 2,
                       position.y - animation.getHeight() / 2);
    }
}
