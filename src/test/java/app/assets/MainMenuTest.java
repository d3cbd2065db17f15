/*
 * Exercises the main menu on the emulated phone: its buttons, the key-driven cursor, the sliding
 * extra buttons, the feedback form, the external pages and the exit question. Setup routes HTTP to
 * a local score server, collects the emulator's messages and waits for showIntro to turn false,
 * and before each test state 601 builds a new menu. Buttons are pressed at their centre fields
 * through Phone.tap, and screen state is read through private fields. Tests run in name order, so
 * the exit test, which ends the MIDlet, comes last.
 */
package app.assets;

import static org.junit.Assert.*;

import app.assets.com.renderedideas.platform.GameMIDlet;
import java.util.Vector;
import javax.microedition.lcdui.*;
import org.junit.*;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import scoreserver.ScoreServer;

/** The main menu's jobs. The exit test ends the game, so its name keeps it last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest
{
    /**
     * Holds the text of each message the emulator reports; the page tests look here for the URL
     * the game asked the phone to open.
     */
    private static final Vector phoneMessages = new Vector();
    private static Display display;

    @BeforeClass
    public static void start() throws Exception
    {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + ScoreServer.start(0).getAddress().getPort());
        Phone.start();
        org.microemu.app.ui.Message.addListener((level, title, text, e) -> phoneMessages.add(text));
        display = Display.getDisplay(GameMIDlet.instance);
        Phone.waitFor(() -> !(Boolean)Phone.field(MainMenuScreen.class, "showIntro"));
    }

    @Before
    public void freshMenu() throws Exception
    {
        // Keeping the old screen makes the wait require a newly built menu rather than the one
        // already showing.
        Screen old = GameCanvas.screen;
        Phone.act(() -> GameManager.changeState(601));
        Phone.waitFor(() -> GameCanvas.screen != old && GameCanvas.screen instanceof MainMenuScreen);
    }

    @Test
    public void playOpensTheStoryChoiceAndItsBackClosesIt() throws Exception
    {
        Phone.tap("playPos");
        assertTrue((Boolean)field("storyMode"));
        Phone.tap("creditsPos");
        assertFalse((Boolean)field("storyMode"));
        // A press at the credits button's centre while storyMode is on clears it and leaves
        // nextState 0, so no screen change is queued.
        assertEquals(0, Phone.field(GameManager.class, "nextState"));
    }

    @Test
    public void scoresHelpAndCreditsOpenTheirScreensAndBackReturns() throws Exception
    {
        open("scoresPos", HighScoresScreen.class);
        key(101);
        Phone.waitFor(() -> GameCanvas.screen instanceof MainMenuScreen);
        open("helpPos", InfoScreen.class);
        assertEquals("HELP", field("title"));
        key(101);
        Phone.waitFor(() -> GameCanvas.screen instanceof MainMenuScreen);
        open("creditsPos", InfoScreen.class);
        assertEquals("CREDITS", field("title"));
        Phone.act(() -> GameCanvas.screen.onPointerDown(0, 2, GameCanvas.height - 2));
        Phone.waitFor(() -> GameCanvas.screen instanceof MainMenuScreen);
    }

    @Test
    public void keysMoveTheCursorWhileHeldAndFirePressesUnderIt() throws Exception
    {
        key(115);
        // Key 115 held moves the cursor's x up until it is 12 past the centre; the release and the
        // next press share one locked action, so x cannot move between them.
        Phone.waitFor(() -> GameCanvas.cursor.x >= GameCanvas.width / 2 + 12);
        float[] x = new float[1];
        Phone.act(() -> {
            GameCanvas.screen.onKeyReleased(115);
            x[0] = GameCanvas.cursor.x;
            GameCanvas.screen.onKeyPressed(117);
        });
        Phone.waitFor(() -> GameCanvas.cursor.y >= GameCanvas.height / 2 + 12);
        // While key 117 moves y, x must stay exactly where key 115 left it.
        assertEquals(x[0], GameCanvas.cursor.x, 0);
        Phone.act(() -> {
            GameCanvas.screen.onKeyReleased(117);
            // The viewport is given the help button's centre, and key 103 then opens the help
            // screen.
            GameCanvas.setViewport((int)pos("helpPos").x, (int)pos("helpPos").y);
            GameCanvas.screen.onKeyPressed(103);
        });
        Phone.waitFor(() -> GameCanvas.screen instanceof InfoScreen);
    }

    @Test
    public void moreSlidesTheThreeButtonsOutWhereSoundTogglesAndBack() throws Exception
    {
        float top = pos("morePos").y;
        Phone.tap("morePos");
        Phone.waitFor(() -> pos("soundPos").y > top && pos("soundPos").y < 4 * top);
        // The extra buttons slide from the more button's y to two, three and four times it, so the
        // first wait catches sound mid-slide and the second the end.
        Phone.waitFor(() -> pos("moreGamesPos").y == 2 * top && pos("feedbackPos").y == 3 * top && pos("soundPos").y == 4 * top);
        Phone.tap("soundPos");
        assertFalse(GameManager.soundOn);
        Phone.tap("soundPos");
        assertTrue(GameManager.soundOn);
        Phone.tap("morePos");
        Phone.waitFor(() -> pos("moreGamesPos").y == top && pos("feedbackPos").y == top && pos("soundPos").y == top);
    }

    @Test
    public void feedbackSendsTheTypedTextAndBackReturnsToTheGame() throws Exception
    {
        openMore();
        Phone.tap("feedbackPos");
        until(() -> display.getCurrent() instanceof Form);
        ((TextField)((Form)display.getCurrent()).get(0)).setString("Great run");
        command("sendCommand");
        // Sending passes the typed text to the server; back later returns without sending, so the
        // count stays at 1.
        assertEquals("[Great run]", ScoreServer.feedback.toString());
        until(() -> display.getCurrent() == GameMIDlet.gameCanvas);
        Phone.tap("feedbackPos");
        until(() -> display.getCurrent() instanceof Form);
        command("backCommand");
        until(() -> display.getCurrent() == GameMIDlet.gameCanvas);
        assertEquals(1, ScoreServer.feedback.size());
    }

    @Test
    public void facebookAndMoreGamesHandTheirPagesToThePhone() throws Exception
    {
        Phone.tap("facebookPos");
        until(() -> phoneMessages.toString().contains("URL: http://www.facebook.com/studio"));
        openMore();
        Phone.tap("moreGamesPos");
        until(() -> phoneMessages.toString().contains("URL: http://www.studio.example/moreapps.php"));
    }

    @Test
    public void theExitQuestionKeepsTheMenuOnNoAndEndsTheGameOnYes() throws Exception
    {
        // The question blocks the game loop, and so the lock, until it is answered.
        Phone.tap("exitPos");
        until(() -> display.getCurrent() instanceof Alert);
        command("noCommand");
        // No clears exitRequested and shows the canvas again, while the same MIDlet stays current.
        Phone.waitFor(() -> !(Boolean)field("exitRequested"));
        until(() -> GameMIDlet.gameCanvas.isShown());
        assertSame(GameMIDlet.instance, MIDletBridge.getCurrentMIDlet());
        Phone.tap("exitPos");
        until(() -> display.getCurrent() instanceof Alert);
        command("yesCommand");
        // MicroEmulator destroys the MIDlet and hands the phone to its launcher.
        until(() -> MIDletBridge.getCurrentMIDlet() instanceof org.microemu.app.launcher.Launcher);
    }

    private static void command(String name) throws Exception
    {
        // Fires the MIDlet's named Command field straight at its commandAction with the current
        // displayable, with no key press.
        GameMIDlet.instance.commandAction((Command)Phone.field(GameMIDlet.instance, name), display.getCurrent());
    }

    private static void openMore() throws Exception
    {
        float top = pos("morePos").y;
        Phone.tap("morePos");
        // Waits for the sound button to finish at four times the more button's y, where all three
        // extra buttons can be pressed.
        Phone.waitFor(() -> pos("soundPos").y == 4 * top);
    }

    private static void open(String button, Class screen) throws Exception
    {
        Phone.tap(button);
        Phone.waitFor(() -> screen.isInstance(GameCanvas.screen));
    }

    private static void key(int code) throws Exception
    {
        Phone.act(() -> GameCanvas.screen.onKeyPressed(code));
    }

    private static Object field(String name) throws Exception
    {
        return Phone.field(GameCanvas.screen, name);
    }

    private static Vector2 pos(String button) throws Exception
    {
        return (Vector2)field(button);
    }

    private static void until(Phone.Check check) throws Exception
    {
        // Unlike Phone.waitFor this polls without the canvas lock, which the exit question holds;
        // it fails after 20 seconds.
        for (long end = System.currentTimeMillis() + 20000; !check.holds(); Thread.sleep(20))
            assertTrue("timed out", System.currentTimeMillis() < end);
    }
}
