package app.assets;

import app.assets.com.renderedideas.platform.Storage;

/**
 * Screens ask for the next screen by id with changeState; the canvas makes the change at the start
 * of its next frame, so a screen is never disposed while its own code is still running.
 */
public final class GameManager
{
    public static Font font = new Font(javax.microedition.lcdui.Font.SIZE_SMALL);
    public static Font largeFont = new Font(javax.microedition.lcdui.Font.SIZE_LARGE);
    public static boolean soundOn = true;
    /**
     * The score shown on the menu: the stored top score at start, then the last survival run's.
     */
    public static String scoreText = Storage.getString("topScore") == null ? "0" : Storage.getString("topScore");
    public static String playerName = "Player";
    private static int nextState;

    public static int percentWidth(int percent)
    {
        return GameCanvas.width * percent / 100;
    }

    public static int percentHeight(int percent)
    {
        return GameCanvas.height * percent / 100;
    }

    public static void clearInput()
    {
        GameCanvas.releaseVertical();
        GameCanvas.releaseHorizontal();
    }

    /**
     * 601 main menu, 602 the world nextWorldId at level nextLevelId, 603 high scores, 604 help,
     * 605 credits, 606 story from its first level.
     */
    public static void changeState(int id)
    {
        nextState = id;
    }

    static void applyState()
    {
        int id = nextState;
        if (id == 0)
        {
            return;
        }
        nextState = 0;
        if (GameCanvas.screen != null)
        {
            GameCanvas.screen.dispose();
            GameCanvas.screen = null;
        }
        switch (id)
        {
        case 601:
            GameCanvas.screen = new MainMenuScreen();
            break;

        case 602:
            GameEngine.startLevel(GameEngine.nextWorldId, GameEngine.nextLevelId);
            break;

        case 603:
            GameCanvas.screen = new HighScoresScreen();
            break;

        case 604:
            GameCanvas.screen = new InfoScreen("HELP", new String[] { "Run from the tribe.", "Up or tap right: jump.", "Down or tap left: slide.", "Collect diamonds and coins." });
            break;

        case 605:
            GameCanvas.screen = new InfoScreen("CREDITS", new String[] { "A jungle runner", "for MIDP 2.0 phones." });
            break;

        case 606:
            GameEngine.startLevel(GameEngine.nextWorldId, 701);
            break;

        default:
            break;
        }
    }
}
