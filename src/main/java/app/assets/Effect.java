package app.assets;

import app.assets.com.renderedideas.platform.AnimatedSprite;

import javax.microedition.lcdui.Graphics;

/**
 * Something that only moves and draws, such as the particles list holds.
 */
public abstract class Effect
{
    public Vector2 position;
    public AnimatedSprite sprite;

    public abstract void update();

    public abstract void render(Graphics g);
}
