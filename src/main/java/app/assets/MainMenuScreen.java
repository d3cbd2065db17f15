/*
 * Runs the main menu. An intro title shows for 90 update calls, then a bamboo column appears with
 * four buttons. Their images and actions switch between a top-level set and a story set, with an
 * exit button and a more button that slides three extra buttons out below it. Taps, and key 103 as
 * a tap at the cursor, are matched by hitTest against rectangles centred the same way drawButton
 * draws. The exit request is only flagged there and confirmed in update. The static music methods
 * keep one shared menu player that other screens start, stop and resume.
 */
package app.assets;

import app.assets.com.renderedideas.platform.Animation;
import app.assets.com.renderedideas.platform.GameMIDlet;
import app.assets.com.renderedideas.platform.PlatformUtils;
import app.assets.com.renderedideas.platform.SoundPlayer;

import javax.microedition.lcdui.Graphics;

public final class MainMenuScreen extends Screen{
	public MainMenuScreen()
	{
	  this.bambooImage = new Animation("images/gui/menu/__bamboo.png");
	  this.menuImage = new Animation("images/gui/menu/__menu.png");
	  this.diamondImage = new Animation("images/gameworld/iconDiamond.png");
	  this.playImage = new Animation("images/gui/menu/__play.png");
	  this.scoresImage = new Animation("images/gui/menu/__scores.png");
	  this.helpImage = new Animation("images/gui/menu/__help.png");
	  this.creditsImage = new Animation("images/gui/menu/__credits.png");
	  this.storyImage = new Animation("images/gui/menu/__story.png");
	  this.survivalImage = new Animation("images/gui/menu/__survival.png");
	  this.backImage = new Animation("images/gui/menu/__back.png");
	  this.exitImage = new Animation("images/gui/menu/__exit.png");
	  this.moreImage = new Animation("images/gui/menu/__more.png");
	  this.moreFlippedImage = new Animation("images/gui/menu/__more_flipped.png");
	  this.facebookImage = new Animation("images/gui/menu/__facebook.png");
	  this.feedbackImage = new Animation("images/gui/menu/__feeedback.png");
	  this.moreGamesImage = new Animation("images/gui/menu/__more_games.png");
	  this.soundOffImage = new Animation("images/gui/menu/__sound_off.png");
	  this.soundOnImage = new Animation("images/gui/menu/__sound_on.png");
	  this.titleImage = new Animation("images/gui/menu/__title.png");
	  
	  // The diamond's top-left is set at 30 percent of the width and vertically centred on 5
	  // percent of the height, with the score text 10 pixels to its right.
	  int topY = 5 * GameCanvas.height / 100;
	  this.diamondPos = new Vector2(GameCanvas.width * 30 / 100, topY - this.diamondImage.getHeight() / 2);
	  this.scoreTextPos = new Vector2(this.diamondPos.x + this.diamondImage.getWidth() + 10.0F, topY - GameManager.font.height() / 2);
	  this.bambooPos = new Vector2(GameManager.percentWidth(15), GameManager.percentHeight(50));
	  this.scrollSpeed = 6.0F;
	  // Buttons are centred on the bamboo's x and offset by fractions of its height; << 4
	  // multiplies by 16. With a 200 pixel bamboo centred at y 240, the four rows sit at 208, 246,
	  // 280 and 310.
	  this.playPos = new Vector2(this.bambooPos.x + this.bambooImage.getWidth() * 0 / 100, this.bambooPos.y - (this.bambooImage.getHeight() << 4) / 100);
	  this.scoresPos = new Vector2(this.bambooPos.x + this.bambooImage.getWidth() * 0 / 100, this.bambooPos.y + this.bambooImage.getHeight() * 3 / 100);
	  this.helpPos = new Vector2(this.bambooPos.x + this.bambooImage.getWidth() * 0 / 100, this.bambooPos.y + this.bambooImage.getHeight() * 20 / 100);
	  this.creditsPos = new Vector2(this.bambooPos.x + this.bambooImage.getWidth() * 0 / 100, this.bambooPos.y + this.bambooImage.getHeight() * 35 / 100);
	  // The exit button sits right of the bamboo's centre by half the bamboo width plus 80 percent
	  // of its own width, and 33 percent of the bamboo height below its centre.
	  this.exitPos = new Vector2(this.bambooPos.x + this.bambooImage.getWidth() * 50 / 100 + this.exitImage.getWidth() * 80 / 100, this.bambooPos.y + this.bambooImage.getHeight() * 33 / 100);
	  // The more button is inset one and a half widths from the right edge, with its centre one
	  // image height from the top; that y is the unit for the slide-out stops in update.
	  this.morePos = new Vector2(GameManager.percentWidth(100) - this.moreImage.getWidth() * 150 / 100, this.moreImage.getHeight());
	  // The three extra buttons start at the more button's position and are drawn before it, so
	  // they stay hidden under it until it opens.
	  this.moreGamesPos = new Vector2(this.morePos);
	  this.feedbackPos = new Vector2(this.morePos);
	  this.soundPos = new Vector2(this.morePos);
	  this.facebookPos = new Vector2(this.morePos.x, GameManager.percentHeight(100) - this.facebookImage.getHeight() * 100 / 100);
	  this.introFrames = 0;

	  playMenuMusic();
	  
	  GameCanvas.layoutViewport();
	  System.out.println("--------------------------");
	  System.out.println("--------------------------");
	}
	public static void playMenuMusic()
	{
	  // Does nothing with sound off. The player is created on first use and reused afterwards; if
	  // construction throws, the error is printed and nothing plays.
	  if (!GameManager.soundOn)
	    return;
	  if (menuMusic == null)
	    try
	    {
	      menuMusic = new SoundPlayer(70, "/audio/menu", -1);
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	  else
	    System.out.println("menuMusic not null");
	  System.out.println("playing menuMusic-----------------------------");
	  if (menuMusic != null)
	    menuMusic.play();
	}

	public static void stopMenuMusic()
	{
	  // Stops but keeps the player, so a later resume plays the same one.
	  if (menuMusic != null)
	  {
	    System.out.println("stop menuMusic-----------------------------");
	    menuMusic.stop();
	  }
	}

	/**
	 * Setting menuMusic to null after release makes the next playMenuMusic create a new player.
	 */
	public static void releaseMusic()
	{
	  if (menuMusic != null)
	  {
	    menuMusic.release();
	    menuMusic = null;
	  }
	}

	public static void resumeMenuMusic()
	{
	  if (!GameManager.soundOn)
	    return;
	  if (menuMusic != null)
	    menuMusic.play();
	  else
	    playMenuMusic();
	}

	public void update(float dt)
	{
	  // showIntro is static, so the title shows only for the first menu built; later instances
	  // open straight on the buttons.
	  if (showIntro)
	  {
	    this.introFrames += 1;
	    if (this.introFrames >= 90)
	    {
	      this.introFrames = 0;
	      showIntro = false;
	    }
	  }
	  else
	  {
	    // slide the extra buttons out below the "more" button, or back under it
	    if (this.moreOpen)
	    {
	      // Each update moves the three extra buttons by scrollSpeed toward stops at two, three
	      // and four times morePos.y. With morePos.y 40 and speed 6 they stop at 80, 120 and 160,
	      // and the farthest needs 20 updates.
	      this.moreGamesPos.y += this.scrollSpeed;
	      if (this.moreGamesPos.y >= this.morePos.y * 2.0F)
	        this.moreGamesPos.y = (this.morePos.y * 2.0F);
	      this.feedbackPos.y += this.scrollSpeed;
	      if (this.feedbackPos.y >= this.morePos.y * 3.0F)
	        this.feedbackPos.y = (this.morePos.y * 3.0F);
	      this.soundPos.y += this.scrollSpeed;
	      if (this.soundPos.y >= this.morePos.y * 4.0F)
	        this.soundPos.y = (this.morePos.y * 4.0F);
	    }
	    else
	    {
	      // Closing slides them back up and clamps at morePos.y, so they rest under the more
	      // button.
	      this.moreGamesPos.y -= this.scrollSpeed;
	      if (this.moreGamesPos.y <= this.morePos.y)
	        this.moreGamesPos.y = this.morePos.y;
	      this.feedbackPos.y -= this.scrollSpeed;
	      if (this.feedbackPos.y <= this.morePos.y)
	        this.feedbackPos.y = this.morePos.y;
	      this.soundPos.y -= this.scrollSpeed;
	      if (this.soundPos.y <= this.morePos.y)
	        this.soundPos.y = this.morePos.y;
	    }
	    // The exit dialog runs here rather than in the tap handler; a result of 1 quits, and the
	    // flag is cleared either way so a refusal returns to the menu.
	    if (this.exitRequested)
	    {
	      if (GameMIDlet.instance.showOptionsDialog("Exit", "Are you too afraid to run ?", "yes", "no") == 1)
	    	  GameMIDlet.instance.exit();
	      this.exitRequested = false;
	    }
	  }
	}

	public void render(Graphics g)
	{
	  Animation.draw(g, this.menuImage, GameCanvas.width / 2 - this.menuImage.getWidth() / 2, GameCanvas.height / 2 - this.menuImage.getHeight() / 2);
	  // During the intro only the background and title are drawn.
	  if (showIntro == true)
	    Animation.draw(g, this.titleImage, GameCanvas.width / 2 - this.titleImage.getWidth() / 2, GameCanvas.height / 2 - this.titleImage.getHeight() / 2);
	  else
	  {
	    drawButton(g, this.bambooImage, this.bambooPos);
	
	    // The diamond is drawn from its top-left corner, unlike the buttons, which drawButton
	    // centres.
	    Animation.draw(g, this.diamondImage, this.diamondPos.x, this.diamondPos.y);
	    GameManager.font.drawText(GameManager.scoreText + ""+ "", g, this.scoreTextPos.x, this.scoreTextPos.y);
	    // Story mode reuses the four bamboo slots: story, survival, help and back take the places
	    // of play, scores, help and credits.
	    if (this.storyMode)
	    {
	      drawButton(g, this.storyImage, this.playPos);
	      drawButton(g, this.survivalImage, this.scoresPos);
	      drawButton(g, this.helpImage, this.helpPos);
	      drawButton(g, this.backImage, this.creditsPos);
	    }
	    else
	    {
	      drawButton(g, this.playImage, this.playPos);
	      drawButton(g, this.scoresImage, this.scoresPos);
	      drawButton(g, this.helpImage, this.helpPos);
	      drawButton(g, this.creditsImage, this.creditsPos);
	    }
	    drawButton(g, this.exitImage, this.exitPos);
	    if (GameManager.soundOn)
	      drawButton(g, this.soundOnImage, this.soundPos);
	    else
	      drawButton(g, this.soundOffImage, this.soundPos);
	    // Feedback and more games are drawn before the more button, so it covers them while they
	    // rest at its position.
	    drawButton(g, this.feedbackImage, this.feedbackPos);
	    drawButton(g, this.moreGamesImage, this.moreGamesPos);
	    if (this.moreOpen)
	      drawButton(g, this.moreFlippedImage, this.morePos);
	    else
	      drawButton(g, this.moreImage, this.morePos);
	    drawButton(g, this.facebookImage, this.facebookPos);
	  }
	}

	// Draws the image centred on the given position
	private static void drawButton(Graphics g, Animation image, Vector2 position)
	{
	  Animation.draw(g, image, position.x - image.getWidth() / 2, position.y - image.getHeight() / 2);
	}

	public void onKeyPressed(int keyCode)
	{
	  System.out.println("Pressed : " + keyCode);
	  if (GameCanvas.inputEnabled == true)
	  {
	    // 116, 117, 114 and 115 move the cursor and 103 becomes a tap at the cursor position.
	    if (keyCode == 116)
	      GameCanvas.pressUp();
	    else if (keyCode == 117)
	      GameCanvas.pressDown();
	    else if (keyCode == 114)
	      GameCanvas.pressLeft();
	    else if (keyCode == 115)
	      GameCanvas.pressRight();
	    else if (keyCode == 103)
	      onPointerDown(-1, (int)GameCanvas.cursor.x, (int)GameCanvas.cursor.y);
	  }
	}

	  public void onKeyReleased(int keyCode)
	  {
	    System.out.println("Relesed : " + keyCode);
	    if (GameCanvas.inputEnabled == true)
	    {
	      if (keyCode == 116)
	        GameCanvas.releaseVertical();
	      else if (keyCode == 117)
	        GameCanvas.releaseVertical();
	      else if (keyCode == 114)
	        GameCanvas.releaseHorizontal();
	      else if (keyCode == 115)
	        GameCanvas.releaseHorizontal();
	      else if (keyCode == 103)
	        onPointerUp(-1, (int)GameCanvas.cursor.x, (int)GameCanvas.cursor.y);
	    }
	  }

	  public void onPointerDown(int id, int x, int y)
	  {
	    // Taps are ignored during the intro. The first matching area in this order wins, and each
	    // hit test uses the top-level image sizes even while story images are shown.
	    if (showIntro)
	      return;
	    if (hitTest(x, y, this.playPos, this.playImage))
	    {
	      System.out.println("First ");
	      GameManager.clearInput();
	      // In story mode this slot starts play with world 902 through state 606; otherwise it
	      // only switches to story mode.
	      if (this.storyMode)
	      {
	        this.storyMode = false;
	        GameEngine.nextWorldId = 902;
	        GameManager.changeState(606);
	      }
	      else
	      {
	        this.storyMode = true;
	      }
	    }
	    else if (hitTest(x, y, this.scoresPos, this.scoresImage))
	    {
	      System.out.println("second ");
	      GameManager.clearInput();
	      // In story mode this slot sets world 901 and level 709 and changes to state 602;
	      // otherwise it changes to state 603.
	      if (this.storyMode)
	      {
	        GameEngine.nextWorldId = 901;
	        GameEngine.nextLevelId = 709;
	        GameManager.changeState(602);
	      }
	      else
	      {
	        GameManager.changeState(603);
	      }
	    }
	    else if (hitTest(x, y, this.helpPos, this.helpImage))
	    {
	      System.out.println("Third ");
	      GameManager.clearInput();
	      GameManager.changeState(604);
	    }
	    else if (hitTest(x, y, this.creditsPos, this.creditsImage))
	    {
	      System.out.println("forth ");
	      GameManager.clearInput();
	      // In story mode this slot shows back and returns to the top-level set.
	      if (this.storyMode)
	      {
	        this.storyMode = false;
	      }
	      else
	      {
	        GameManager.changeState(605);
	      }
	    }
	    else if (hitTest(x, y, this.exitPos, this.exitImage))
	    {
	      System.out.println("exit");
	      // Only sets the flag; update shows the confirmation dialog on its next call.
	      this.exitRequested = true;
	      GameManager.clearInput();
	    }
	    else if (hitTest(x, y, this.facebookPos, this.facebookImage))
	    {
	      System.out.println("facebook ");
	      GameManager.clearInput();
	      PlatformUtils.openUrl("http://www.facebook.com/studio");
	    }
	    else if (hitTest(x, y, this.morePos, this.moreImage))
	    {
	      // The more button is tested before the extra buttons, so while they are stacked under it
	      // a tap toggles it instead.
	      GameManager.clearInput();
	      this.moreOpen = (!this.moreOpen);
	    }
	    else if (this.moreOpen)
	    {
	      // The extra buttons answer only while open, at their current positions, including
	      // mid-slide.
	      if (hitTest(x, y, this.feedbackPos, this.feedbackImage))
	      {
	        GameManager.clearInput();
	        GameMIDlet.instance.showFeedbackForm();
	      }
	      else if (hitTest(x, y, this.moreGamesPos, this.moreGamesImage))
	      {
	        GameManager.clearInput();
	        PlatformUtils.openUrl("http://www.studio.example/moreapps.php");
	      }
	      else if (hitTest(x, y, this.soundPos, this.soundOffImage))
	      {
	        // The hit area uses the off image's size whichever icon is drawn; turning sound on
	        // starts or creates the music, and turning it off stops it.
	        GameManager.clearInput();
	        GameManager.soundOn = (!GameManager.soundOn);
	        if (GameManager.soundOn)
	          playMenuMusic();
	        else
	          stopMenuMusic();
	      }
	    }
	  }

	  public void onPointerUp(int id, int x, int y)
	  {
	  }

	  public void onPointerDrag(int id, int x, int y)
	  {
	  }

	  public void reset()
	  {
	    // Acts as back: ignored during the intro, leaves story mode if in it, and otherwise
	    // requests exit through the flag handled in update.
	    if (showIntro)
	      return;
	    if (this.storyMode)
	      this.storyMode = false;
	    else
	    {
	      GameManager.clearInput();
	      this.exitRequested = true;
	    }
	  }

	  public void onKeyRepeated(int keyCode)
	  {
	  }

	  public void pause()
	  {
	    stopMenuMusic();
	  }

	  public void resume()
	  {
	    resumeMenuMusic();
	  }

	  public void dispose()
	  {
	    // Drops instance references only; menuMusic and showIntro are static and keep their
	    // values.
	    this.diamondPos = null;
	    this.scoreTextPos = null;
	    this.bambooPos = null;
	    this.exitPos = null;
	    this.creditsPos = null;
	    this.playPos = null;
	    this.scoresPos = null;
	    this.helpPos = null;
	    this.facebookPos = null;
	    this.soundPos = null;
	    this.feedbackPos = null;
	    this.moreGamesPos = null;
	    this.morePos = null;
	    this.diamondImage = null;
	    this.backImage = null;
	    this.bambooImage = null;
	    this.creditsImage = null;
	    this.exitImage = null;
	    this.facebookImage = null;
	    this.feedbackImage = null;
	    this.helpImage = null;
	    this.menuImage = null;
	    this.moreImage = null;
	    this.moreFlippedImage = null;
	    this.moreGamesImage = null;
	    this.playImage = null;
	    this.scoresImage = null;
	    this.soundOffImage = null;
	    this.soundOnImage = null;
	    this.storyImage = null;
	    this.survivalImage = null;
	    this.titleImage = null;
	  }

	  private static boolean hitTest(float x, float y, Vector2 position, Animation image)
	  {
	    // Edges are inclusive and half sizes use integer division: a 40 by 20 image centred at
	    // (100, 50) is hit for x 80 to 120 and y 40 to 60.
	    if ((x >= position.x - image.getWidth() / 2) && (x <= position.x + image.getWidth() / 2) && (y >= position.y - image.getHeight() / 2) && (y <= position.y + image.getHeight() / 2))
	      return true;
	    return false;
	  }

	  /**
	   * One player shared by all menu instances and by other screens through the static music
	   * methods.
	   */
	  private static SoundPlayer menuMusic;
	  private Vector2 diamondPos;
	  private Vector2 scoreTextPos;
	  private Vector2 bambooPos;
	  private Vector2 playPos;
	  private Vector2 scoresPos;
	  private Vector2 helpPos;
	  private Vector2 creditsPos;
	  private Vector2 exitPos;
	  private Vector2 morePos;
	  private Vector2 moreGamesPos;
	  private Vector2 feedbackPos;
	  private Vector2 soundPos;
	  private Vector2 facebookPos;
	  private Animation diamondImage;
	  private Animation backImage;
	  private Animation bambooImage;
	  private Animation creditsImage;
	  private Animation exitImage;
	  private Animation facebookImage;
	  private Animation feedbackImage;
	  private Animation helpImage;
	  private Animation menuImage;
	  private Animation moreImage;
	  private Animation moreFlippedImage;
	  private Animation moreGamesImage;
	  private Animation playImage;
	  private Animation scoresImage;
	  private Animation soundOffImage;
	  private Animation soundOnImage;
	  private Animation storyImage;
	  private Animation survivalImage;
	  private Animation titleImage;
	  private boolean moreOpen;
	  private boolean storyMode;
	  private boolean exitRequested;
	  /**
	   * Static, so once cleared the intro does not play again while the class stays loaded.
	   */
	  private static boolean showIntro = true;
	  private float scrollSpeed;
	  private int introFrames;


}
