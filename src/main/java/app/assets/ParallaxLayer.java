package app.assets;

import app.assets.com.renderedideas.platform.Animation;

import javax.microedition.lcdui.Graphics;

/**
 * One background image repeated across the screen and shifted left by offsetX.
 */
public final class ParallaxLayer
{
    public float offsetX;
    public float offsetY;
    private Animation image;
    private int x;
    private int y;

    public ParallaxLayer(Animation image, int x, int y)
    {
        this.image = image;
        this.x = x;
        this.y = y;
    }

    public final void move(float dx, float dy)
    {
        offsetX += dx;
        offsetY += dy;
    }

    public final void setOffset(float offsetX, float offsetY)
    {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * The image's bottom edge rests on the screen's bottom edge, moved by y and offsetY.
     */
    public final void render(Graphics g)
    {
        int width = image.getWidth();
        int top = GameCanvas.height - image.getHeight() + y - (int)offsetY;
        for (int left = x - (int)offsetX % width; left < GameCanvas.width; left += width)
        {
            Animation.draw(g, image, left, top);
        }
    }

    public final void reset()
    {
        offsetX = 0.0f;
        offsetY = 0.0f;
    }

    public final void release()
    {
        image = null;
    }
}
