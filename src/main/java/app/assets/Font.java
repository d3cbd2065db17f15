package app.assets;

import javax.microedition.lcdui.Graphics;

/**
 * White text in one of the phone's fonts.
 */
public final class Font
{
    private javax.microedition.lcdui.Font font;

    public Font(int size)
    {
        font = javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_SYSTEM, javax.microedition.lcdui.Font.STYLE_BOLD, size);
    }

    public final int height()
    {
        return font.getHeight();
    }

    public final int stringWidth(String s)
    {
        return font.stringWidth(s);
    }

    /**
     * Draws with the top-left corner at (x, y).
     */
    public final void drawText(String s, Graphics g, float x, float y)
    {
        g.setFont(font);
        g.setColor(0xFFFFFF);
        g.drawString(s, (int)x, (int)y, Graphics.TOP | Graphics.LEFT);
    }
}
