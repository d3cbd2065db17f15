/*
 * Drives the high scores screen on the emulated phone against a local score server, which the
 * game's HTTP requests reach through the proxy properties. Each test clears the server, writes a
 * player id, name and best score into Storage, asks for state 603 and reads the screen's private
 * fields once they are ready. Tests run in name order, so the one that stops the server and
 * restarts it on the same port comes last.
 */
package app.assets;

import static org.junit.Assert.*;

import app.assets.com.renderedideas.platform.Storage;
import com.sun.net.httpserver.HttpServer;
import javax.microedition.lcdui.Image;
import org.junit.*;
import org.junit.runners.MethodSorters;
import scoreserver.ScoreServer;

/** The global high scores through the score stand-in; the failure test stops it, so it runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HighScoresTest
{
    private static HttpServer server;

    @BeforeClass
    public static void start() throws Exception
    {
        // Port 0 lets the system pick a free port, and the proxy properties then send the game's
        // HTTP connections to it.
        server = ScoreServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        Phone.start();
    }

    @Test
    public void aTallScreenListsOnlyTheThirtyEntriesItGets() throws Exception
    {
        ScoreServer.clear();
        store("D", "Di", "7");
        HighScoresScreen[] tall = new HighScoresScreen[1];
        int height = GameCanvas.height;
        // The height is 2000 only while the screen is built and is restored in the same locked
        // action, so no frame runs with it.
        Phone.act(() -> {
            GameCanvas.height = 2000;
            tall[0] = new HighScoresScreen();
            GameCanvas.height = height;
        });
        Phone.waitFor(() -> (Boolean)Phone.field(tall[0], "scoresReady"));
        // Rows past the 30 parsed entries once drew null names and threw.
        Phone.act(() -> tall[0].render(Image.createImage(240, 2000).getGraphics()));
    }

    @Test
    public void theTableRanksEachPlayersBestAndBackLeaves() throws Exception
    {
        ScoreServer.clear();
        // Each row holds the uuid, name and score to store, then the expected table; the rank is
        // the stored player's, 1 for Bob in the second run and 2 for Ann in the third, where her
        // repeated 100 still fills one row.
        String[][] runs = { { "A", "Ann", "100", "Ann 100, , rank 1" }, { "B", "Bob", "250", "Bob 250, Ann 100, rank 1" }, { "A", "Ann", "100", "Bob 250, Ann 100, rank 2" } };
        for (String[] run : runs)
        {
            store(run[0], run[1], run[2]);
            open();
            Phone.waitFor(() -> (Boolean)field("scoresReady"));
            assertEquals(run[3], table());
            Phone.act(() -> GameCanvas.screen.onKeyPressed(101));
            Phone.waitFor(() -> GameCanvas.screen instanceof MainMenuScreen);
        }
    }

    @Test
    public void whenTheServerFailsNoLeavesAndYesRetries() throws Exception
    {
        ScoreServer.clear();
        store("C", "Cy", "5");
        // The port is kept so the server can come back on the address the proxy properties name.
        int port = server.getAddress().getPort();
        server.stop(0);
        open();
        Phone.waitFor(() -> (Boolean)field("connectionFailed") && !(Boolean)field("loading"));
        // A press near the bottom-left corner answers no and must reach the main menu, while the
        // bottom-right press below answers yes.
        Phone.act(() -> GameCanvas.screen.onPointerDown(0, 2, GameCanvas.height - 2));
        Phone.waitFor(() -> GameCanvas.screen instanceof MainMenuScreen);
        open();
        Phone.waitFor(() -> (Boolean)field("connectionFailed"));
        // A retry that fails at once must still come back to the question (it once stuck on loading).
        for (int i = 0; i < 20; i++)
        {
            Phone.act(() -> GameCanvas.screen.onPointerDown(0, GameCanvas.width - 2, GameCanvas.height - 2));
            Phone.waitFor(() -> (Boolean)field("connectionFailed"));
        }
        server = ScoreServer.start(port);
        // Key 102 retries too, now with the server back, so Cy alone is listed at rank 1.
        Phone.act(() -> GameCanvas.screen.onKeyPressed(102));
        Phone.waitFor(() -> (Boolean)field("scoresReady"));
        assertEquals("Cy 5, , rank 1", table());
    }

    private static void store(String uuid, String name, String score)
    {
        Storage.setString("UUID", uuid);
        Storage.setString("topName", name);
        Storage.setString("topScore", score);
    }

    private static void open() throws Exception
    {
        Screen old = GameCanvas.screen;
        Phone.act(() -> GameManager.changeState(603));
        Phone.waitFor(() -> GameCanvas.screen != old && GameCanvas.screen instanceof HighScoresScreen);
    }

    private static String table() throws Exception
    {
        String[] names = (String[])field("playerNames");
        String[] scores = (String[])field("playerScores");
        // An empty second name means only one entry, so its score is left out, giving for example
        // "Cy 5, , rank 1".
        return names[0] + " " + scores[0] + ", " + names[1] + (names[1].isEmpty() ? "" : " " + scores[1]) + ", rank " + field("userRank");
    }

    private static Object field(String name) throws Exception
    {
        return Phone.field(GameCanvas.screen, name);
    }
}
