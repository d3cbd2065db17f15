/*
 * Starts and stops the game for the phone's application manager and shows the few system screens
 * the game needs. startApp builds the canvas once and starts it, and later calls resume the
 * current screen, which pauseApp pauses and destroyApp pauses too. showOptionsDialog blocks its
 * calling thread on this object's monitor until commandAction, run by the display's event thread,
 * stores the chosen answer and wakes it. The feedback form posts its text through
 * PlatformUtils.httpPost and then returns to the canvas, as Back does.
 */
package app.assets.com.renderedideas.platform;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import app.assets.GameCanvas;

/**
 * The start: the phone calls it, and it shows the game canvas and runs its loop.
 */
public final class GameMIDlet extends MIDlet implements CommandListener
{
    /**
     * Set by the constructor so static helpers such as PlatformUtils.openUrl can reach the MIDlet.
     */
    public static GameMIDlet instance;
    public static GameCanvas gameCanvas;
    private Display display;
    private Command yesCommand;
    private Command noCommand;
    private Command sendCommand;
    private Command backCommand;
    private TextField feedbackField;
    private int answer;

    public GameMIDlet()
    {
        instance = this;
    }

    protected void startApp()
    {
        display = Display.getDisplay(this);
        // startApp runs again after every pause, so the canvas is built and started only on the
        // first call; later calls resume the current screen instead.
        if (gameCanvas == null)
        {
            gameCanvas = new GameCanvas();
            display.setCurrent(gameCanvas);
            gameCanvas.start();
        }
        else if (GameCanvas.screen != null)
        {
            GameCanvas.screen.resume();
        }
    }

    protected void pauseApp()
    {
        if (GameCanvas.screen != null)
        {
            GameCanvas.screen.pause();
        }
    }

    protected void destroyApp(boolean unconditional)
    {
        // Exiting only pauses the current screen; nothing else is released here.
        pauseApp();
    }

    /**
     * Shows the question and waits for the answer: 1 for yes, 0 for no.
     */
    public final int showOptionsDialog(String title, String text, String yes, String no)
    {
        Alert alert = new Alert(title, text, null, AlertType.CONFIRMATION);
        alert.setTimeout(Alert.FOREVER);
        yesCommand = new Command(yes, Command.OK, 1);
        noCommand = new Command(no, Command.CANCEL, 1);
        alert.addCommand(yesCommand);
        alert.addCommand(noCommand);
        alert.setCommandListener(this);
        synchronized (this)
        {
            // -1 means no answer yet, and the loop checks it again after each wake, so an
            // interruption or a stray wake-up keeps the thread waiting.
            answer = -1;
            display.setCurrent(alert);
            while (answer == -1)
            {
                try
                {
                    // wait releases this monitor, which lets commandAction enter its synchronized
                    // block and set answer.
                    wait();
                }
                catch (InterruptedException e) {}
            }
        }
        display.setCurrent(gameCanvas);
        return answer;
    }

    public final void exit()
    {
        destroyApp(true);
        // notifyDestroyed tells the phone the MIDlet is finished, after destroyApp has paused the
        // screen.
        notifyDestroyed();
    }

    public final void showFeedbackForm()
    {
        Form form = new Form("Feedback");
        feedbackField = new TextField("Your feedback", "", 500, TextField.ANY);
        form.append(feedbackField);
        sendCommand = new Command("Send", Command.OK, 1);
        backCommand = new Command("Back", Command.BACK, 1);
        form.addCommand(sendCommand);
        form.addCommand(backCommand);
        form.setCommandListener(this);
        display.setCurrent(form);
    }

    public final boolean isTouchSupported()
    {
        // Touch is judged by whether the canvas receives pointer events.
        return gameCanvas.hasPointerEvents();
    }

    public void commandAction(Command command, Displayable displayable)
    {
        // Commands are matched by identity against those made by the latest dialog or form.
        if (command == yesCommand || command == noCommand)
        {
            synchronized (this)
            {
                // Setting answer before notifyAll ends the waiting loop in showOptionsDialog once
                // that thread wakes.
                answer = command == yesCommand ? 1 : 0;
                notifyAll();
            }
        }
        else if (command == sendCommand)
        {
            // The post's answer is not read, so the form closes the same way whether sending
            // worked or not.
            PlatformUtils.httpPost("http://studio.example/feedback.php", "feedback=" + feedbackField.getString());
            display.setCurrent(gameCanvas);
        }
        else if (command == backCommand)
        {
            display.setCurrent(gameCanvas);
        }
    }
}
