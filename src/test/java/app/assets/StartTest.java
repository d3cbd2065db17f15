/*
 * Boots the emulated phone, checks that the first screen is the main menu on a 240 by 320 canvas,
 * and checks that once the intro ends the menu is not in story mode.
 */
package app.assets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest
{
    @Test
    public void theGameStartsAtItsTitleThenShowsTheMainMenu() throws Exception
    {
        Phone.start();
        assertTrue(Phone.check(() -> GameCanvas.screen instanceof MainMenuScreen && GameCanvas.width == 240 && GameCanvas.height == 320));
        Phone.waitFor(() -> !((Boolean)Phone.field(MainMenuScreen.class, "showIntro")).booleanValue());
        assertFalse(Phone.check(() -> ((Boolean)Phone.field(GameCanvas.screen, "storyMode")).booleanValue()));
    }
}
