package app.assets;

import app.assets.com.renderedideas.platform.Animation;
import app.assets.com.renderedideas.platform.PlatformUtils;
import app.assets.com.renderedideas.platform.Storage;

import javax.microedition.lcdui.Graphics;

public final class HighScoresScreen extends Screen implements Runnable
{
	private Animation backButton;
	
	  private Animation yesButton;
	  private Animation noButton;
	  private Animation backgroundImage;
	  private int listTop;
	  private int listBottom;
	  private int entryCount;
	  private int rankColumnX;
	  private int nameColumnX;
	  private int scoreColumnX;
	  private boolean loading;
	  private boolean scoresReady;
	  private boolean connectionFailed;
	  private String userRank;
	  private Font font;
	  private String[] playerNames;
	  private String[] playerScores;
	  private int lineHeight;
	  private int lineGap;

	public void update(float paramFloat)
	{
	}

	public void render(Graphics paramGraphics)
	{
	  Animation.draw(paramGraphics, this.backgroundImage, GameCanvas.width / 2 - this.backgroundImage.getWidth() / 2, GameCanvas.height / 2 - this.backgroundImage.getHeight() / 2);
	    this.font.drawText("GLOBAL HIGH SCORES", paramGraphics, GameCanvas.width / 2 - this.font.stringWidth("GLOBAL HIGH SCORES") / 2, 5 * GameCanvas.height / 100);
	    String str1;
	    if (this.loading)
	    {
	      this.font.drawText("Loading", paramGraphics, GameCanvas.width / 2 - this.font.stringWidth("Loading") / 2, GameCanvas.height / 2 - this.font.height() / 2);
	      Animation.draw(paramGraphics, this.backButton, 0, GameCanvas.height - this.backButton.getHeight());
	    }
	    else
	    {
	      if (this.connectionFailed)
	      {
	        str1 = "Connection to server failed. Retry?";
	        this.font.drawText(str1, paramGraphics, GameCanvas.width / 2 - this.font.stringWidth(str1) / 2, GameCanvas.height / 2);
	        Animation.draw(paramGraphics, this.noButton, 0, GameCanvas.height - this.noButton.getHeight());
	        Animation.draw(paramGraphics, this.yesButton, GameCanvas.width - this.yesButton.getWidth(), GameCanvas.height - this.yesButton.getHeight());
	        return;
	      }
	      if (this.scoresReady)
	      {
	        Animation.draw(paramGraphics, this.backButton, 0, GameCanvas.height - this.backButton.getHeight());
	        for (int j = 0; j < this.entryCount; j++)
	        {
	          this.font.drawText(j + 1 + ". ", paramGraphics, this.rankColumnX, this.listTop + (this.lineHeight + this.lineGap) * j);
	          this.font.drawText(this.playerNames[j], paramGraphics, this.nameColumnX, this.listTop + (this.lineHeight + this.lineGap) * j);
	          this.font.drawText(this.playerScores[j], paramGraphics, this.scoreColumnX, this.listTop + (this.lineHeight + this.lineGap) * j);
	        }
	        str1 = "Your rank: " + this.userRank;
	        int i = GameCanvas.width / 2 - this.font.stringWidth(str1) / 2;
	        int k = this.listBottom + this.lineHeight;
	        this.font.drawText(str1, paramGraphics, i, k);
	      }
	    }
	}

	public void onKeyPressed(int paramInt)
	{
	  if (GameCanvas.inputEnabled)
	  {
	    if (paramInt == 116)
	      GameCanvas.pressUp();
	    else if (paramInt == 117)
	      GameCanvas.pressDown();
	    else if (paramInt == 114)
	      GameCanvas.pressLeft();
	    else if (paramInt == 115)
	      GameCanvas.pressRight();
	    else if (paramInt == 103)
	      onPointerDown(-1, (int)GameCanvas.cursor.x, (int)GameCanvas.cursor.y);
	    else if (paramInt == 101)
	    {
	      GameManager.clearInput();
	      GameManager.changeState(601);
	    }
	    else if ((paramInt == 102) && (this.connectionFailed))
	    {
	      GameManager.clearInput();
	      retry();
	    }
	  }
	}

	public void onKeyReleased(int paramInt)
	{
	  if (GameCanvas.inputEnabled)
	  {
	    if (paramInt == 116)
	      GameCanvas.releaseVertical();
	    else if (paramInt == 117)
	      GameCanvas.releaseVertical();
	    else if (paramInt == 114)
	      GameCanvas.releaseHorizontal();
	    else if (paramInt == 115)
	      GameCanvas.releaseHorizontal();
	    else if (paramInt == 103)
	      onPointerUp(-1, (int)GameCanvas.cursor.x, (int)GameCanvas.cursor.y);
	  }
	}

	public void onPointerDown(int paramInt1, int paramInt2, int paramInt3)
	{
	  if ((paramInt2 > 0) && (paramInt2 < this.backButton.getWidth()) && (paramInt3 > GameCanvas.height - this.backButton.getHeight()) && (paramInt3 < GameCanvas.height))
	  {
	    GameManager.clearInput();
	    GameManager.changeState(601);
	  }
	  else if ((this.connectionFailed) && (paramInt2 > GameCanvas.width - this.yesButton.getWidth()) && (paramInt2 < GameCanvas.width) && (paramInt3 > GameCanvas.height - this.yesButton.getHeight()) && (paramInt3 < GameCanvas.height))
	  {
	    GameManager.clearInput();
	    retry();
	  }
	}

	private void retry()
	{
	  this.loading = true;
	  this.connectionFailed = false;
	  startLoading();
	}

	public void onPointerUp(int paramInt1, int paramInt2, int paramInt3)
	{
	}

	public void onPointerDrag(int paramInt1, int paramInt2, int paramInt3)
	{
	}

	public void reset()
	{
	  GameManager.changeState(601);
	}

	public void onKeyRepeated(int paramInt)
	{
	}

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
	  this.backButton = null;
	  this.yesButton = null;
	  this.noButton = null;
	  this.backgroundImage = null;
	  this.playerNames = null;
	  this.playerScores = null;
	  this.userRank = null;
	  this.font = null;
	}

	private void startLoading()
	{
	  this.connectionFailed = false;
	  this.scoresReady = false;
	  this.loading = true;
	  Thread localThread = new Thread(this);
	  localThread.start();
	}

	// Submits the stored top score and fetches the global score table
	public void run()
	{
	  System.out.println(" ======  Submitting Score: " + Storage.getString("topScore") + " with Username: " + GameManager.playerName);
	  String str = PlatformUtils.httpPost("http://studio.example/scores/JungleRun.php", "UUID=" + Storage.getString("UUID") + "&fname=" + Storage.getString("topName") + "&score=" + Storage.getString("topScore"));
	  System.out.println(str);
	  try
	  {
	    if (str != null)
	    {
	      parseScores(str);
	    }
	    else
	    {
	      this.connectionFailed = true;
	      this.loading = false;
	      this.scoresReady = false;
	    }
	  }
	  catch (Exception localException3)
	  {
	    this.connectionFailed = true;
	    this.loading = false;
	    this.scoresReady = false;
	  }
	  if (!this.connectionFailed)
	  {
	    this.scoresReady = true;
	    this.loading = false;
	    this.connectionFailed = false;
	  }
	}

	// Response is "name|score|" repeated 30 times, followed by "rank|"
	private void parseScores(String paramString)
	{
	  int i = 0;
	  for (int j = 0; j < 30; j++)
	  {
	    this.playerNames[j] = paramString.substring(i, paramString.indexOf("|", i));
	    int k = paramString.indexOf("|", i) + 1;
	    this.playerScores[j] = paramString.substring(k, paramString.indexOf("|", k));
	    i = paramString.indexOf("|", k) + 1;
	  }
	  this.userRank = paramString.substring(i, paramString.indexOf("|", i));
	}

	public HighScoresScreen()
	{
		this.font = GameManager.font;
		this.lineHeight = this.font.height();
	      this.connectionFailed = false;
	      this.loading = true;
	      this.scoresReady = false;
	      this.playerNames = new String[50];
	      this.playerScores = new String[50];
	      this.userRank = "NA"; 
	      
			this.backButton = new Animation("/images/gui/back_button.png");
		    this.yesButton = new Animation("/images/gui/yes_button.png");
		    this.noButton = new Animation("/images/gui/no_button.png");
		    this.backgroundImage = new Animation("/images/backgrounds/village/villageBg1.png");
		    
		    new Vector2(0.0F, GameCanvas.height - this.backButton.getHeight());
		    new Vector2(GameCanvas.width - this.yesButton.getWidth(), GameCanvas.height - this.yesButton.getHeight());
		    new Vector2(GameCanvas.width / 2 - GameCanvas.width / 2, GameCanvas.height / 2 - GameCanvas.height / 2);
		    // keep setting the viewport until the canvas reports it is ready
		    for (;;)
		    {
		      if (GameCanvas.ready)
		        break;
		      GameCanvas.setViewport(PlatformUtils.randomInt(GameCanvas.width), PlatformUtils.randomInt(GameCanvas.height));
		    }
		    startLoading();
		    GameCanvas.layoutViewport();
		    
		    this.listTop = (17 * GameCanvas.height / 100);
		    this.listBottom = (GameCanvas.height - (15 * GameCanvas.height / 100 + this.lineHeight));
		    
		    this.rankColumnX = (3 * GameCanvas.width / 100);
		    this.nameColumnX = (10 * GameCanvas.width / 100);
		    this.scoreColumnX = (70 * GameCanvas.width / 100);
		    
		    this.lineGap = this.lineHeight;
		    for (int i = this.listTop; i < this.listBottom && this.entryCount < 30; i += this.lineHeight + this.lineGap)
		      this.entryCount += 1;
		      MainMenuScreen.playMenuMusic();
	}

}
