package app.assets.com.renderedideas.platform;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One image or one frame cut from a sheet. Paths may come with or without the leading '/' and the
 * '.png' ending.
 */
public final class Animation
{
    public Image image;

    public Animation(String path)
    {
        if (!path.startsWith("/"))
        {
            path = "/" + path;
        }
        if (!path.endsWith(".png"))
        {
            path = path + ".png";
        }
        try
        {
            image = Image.createImage(path);
        }
        catch (IOException e)
        {
            throw new RuntimeException("cannot load " + path);
        }
    }

    private Animation(Image image)
    {
        this.image = image;
    }

    public final int getWidth()
    {
        return image.getWidth();
    }

    public final int getHeight()
    {
        return image.getHeight();
    }

    /**
     * Cuts the sheet from (x, y) into cols by rows equal frames, row by row.
     */
    public static Animation[] splitSheet(Animation sheet, int x, int y, int cols, int rows)
    {
        int frameWidth = (sheet.getWidth() - x) / cols;
        int frameHeight = (sheet.getHeight() - y) / rows;
        Animation[] frames = new Animation[cols * rows];
        for (int r = 0; r < rows; r++)
        {
            for (int c = 0; c < cols; c++)
            {
                frames[r * cols + c] = new Animation(Image.createImage(sheet.image, x + c * frameWidth, y + r * frameHeight, frameWidth, frameHeight, Sprite.TRANS_NONE));
            }
        }
        return frames;
    }

    /**
     * Draws with the top-left corner at (x, y).
     */
    public static void draw(Graphics g, Animation a, float x, float y)
    {
        g.drawImage(a.image, (int)x, (int)y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Covers the rectangle with a translucent shade that runs from color1 at the top to color2 at
     * the bottom. alpha is 0 (clear) to 255 (opaque).
     */
    public static void drawFade(Graphics g, int x, int y, int w, int h, int alpha, int color1, int color2)
    {
        int[] line = new int[w];
        for (int row = 0; row < h; row++)
        {
            int color = 0;
            for (int shift = 0; shift < 24; shift += 8)
            {
                int c1 = (color1 >> shift) & 0xFF;
                int c2 = (color2 >> shift) & 0xFF;
                color |= (c1 + (c2 - c1) * row / h) << shift;
            }
            for (int i = 0; i < w; i++)
            {
                line[i] = (alpha << 24) | color;
            }
            g.drawRGB(line, 0, w, x, y + row, w, 1, true);
        }
    }
}
