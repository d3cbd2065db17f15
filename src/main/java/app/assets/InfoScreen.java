/*
 * Shows a title centred near the top, the given lines below it and a back button in the
 * bottom-left corner. Touching that button, or pressing the left soft key or fire, asks for the
 * main menu. The menu music starts when the screen is built, stops on pause and resumes on resume.
 */
package app.assets;

import app.assets.com.renderedideas.platform.Animation;

import javax.microedition.lcdui.Graphics;

/**
 * The help and credits views: a title and a few lines, and the back button, the back key or fire
 * return to the menu.
 */
public final class InfoScreen extends Screen
{
    private String title;
    private String[] lines;
    private Animation backButton;

    public InfoScreen(String title, String[] lines)
    {
        this.title = title;
        this.lines = lines;
        this.backButton = new Animation("/images/gui/back_button.png");
        MainMenuScreen.playMenuMusic();
    }

    public void update(float dt) {}

    public void render(Graphics g)
    {
        Font font = GameManager.font;
        font.drawText(title, g, GameCanvas.width / 2 - font.stringWidth(title) / 2, 5 * GameCanvas.height / 100);
        for (int i = 0; i < lines.length; i++)
        {
            // Lines start at 20% of the screen height and are two font heights apart.
            font.drawText(lines[i], g, 5 * GameCanvas.width / 100, 20 * GameCanvas.height / 100 + i * 2 * font.height());
        }
        Animation.draw(g, backButton, 0, GameCanvas.height - backButton.getHeight());
    }

    public void onKeyPressed(int keyCode)
    {
        // 101 is the left soft key and 103 is fire.
        if (keyCode == 101 || keyCode == 103)
        {
            // The key cursor's speed is static, so it is stopped here so that it does not carry
            // over to the menu.
            GameManager.clearInput();
            GameManager.changeState(601);
        }
    }

    public void onKeyReleased(int keyCode) {}

    public void onPointerDown(int id, int x, int y)
    {
        // The hit area is the back button's own size, measured from the bottom-left corner.
        if (x < backButton.getWidth() && y > GameCanvas.height - backButton.getHeight())
        {
            GameManager.clearInput();
            GameManager.changeState(601);
        }
    }

    public void onPointerUp(int id, int x, int y) {}

    public void onPointerDrag(int id, int x, int y) {}

    public void reset()
    {
        GameManager.changeState(601);
    }

    public void onKeyRepeated(int keyCode) {}

    public void pause()
    {
        MainMenuScreen.stopMenuMusic();
    }

    public void resume()
    {
        MainMenuScreen.resumeMenuMusic();
    }

    public void dispose()
    {
        backButton = null;
        lines = null;
    }
}
