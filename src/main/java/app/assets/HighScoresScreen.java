/*
 * Shows a global high score table fetched from a web service. The constructor loads the images,
 * lays out the list and starts a background thread. That thread's run method posts the stored
 * UUID, top name and top score, then parses the reply. It sets the loading, connectionFailed and
 * scoresReady flags, which render reads to choose between a loading message, a retry prompt and
 * the table. Key codes become cursor moves or a tap at the cursor, and every exit path shown
 * changes to state 601.
 */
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
	  /**
	   * Rows that fit between listTop and listBottom, capped at 30; computed once in the
	   * constructor.
	   */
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

	public void update(float dt)
	{
	}

	public void render(Graphics g)
	{
	  Animation.draw(g, this.backgroundImage, GameCanvas.width / 2 - this.backgroundImage.getWidth() / 2, GameCanvas.height / 2 - this.backgroundImage.getHeight() / 2);
	    this.font.drawText("GLOBAL HIGH SCORES", g, GameCanvas.width / 2 - this.font.stringWidth("GLOBAL HIGH SCORES") / 2, 5 * GameCanvas.height / 100);
	    // The branches follow the flags set by run: loading first, then failure, then the finished
	    // table.
	    if (this.loading)
	    {
	      this.font.drawText("Loading", g, GameCanvas.width / 2 - this.font.stringWidth("Loading") / 2, GameCanvas.height / 2 - this.font.height() / 2);
	      Animation.draw(g, this.backButton, 0, GameCanvas.height - this.backButton.getHeight());
	    }
	    else
	    {
	      if (this.connectionFailed)
	      {
	        String message = "Connection to server failed. Retry?";
	        this.font.drawText(message, g, GameCanvas.width / 2 - this.font.stringWidth(message) / 2, GameCanvas.height / 2);
	        Animation.draw(g, this.noButton, 0, GameCanvas.height - this.noButton.getHeight());
	        Animation.draw(g, this.yesButton, GameCanvas.width - this.yesButton.getWidth(), GameCanvas.height - this.yesButton.getHeight());
	        return;
	      }
	      if (this.scoresReady)
	      {
	        Animation.draw(g, this.backButton, 0, GameCanvas.height - this.backButton.getHeight());
	        // Rows are spaced lineHeight plus lineGap apart, and only the first entryCount of the
	        // 30 parsed entries are drawn.
	        for (int i = 0; i < this.entryCount; i++)
	        {
	          this.font.drawText(i + 1 + ". ", g, this.rankColumnX, this.listTop + (this.lineHeight + this.lineGap) * i);
	          this.font.drawText(this.playerNames[i], g, this.nameColumnX, this.listTop + (this.lineHeight + this.lineGap) * i);
	          this.font.drawText(this.playerScores[i], g, this.scoreColumnX, this.listTop + (this.lineHeight + this.lineGap) * i);
	        }
	        String rank = "Your rank: " + this.userRank;
	        int x = GameCanvas.width / 2 - this.font.stringWidth(rank) / 2;
	        // listBottom is the screen height minus 15 percent minus one line, so adding one line
	        // puts the rank text at 85 percent of the height.
	        int y = this.listBottom + this.lineHeight;
	        this.font.drawText(rank, g, x, y);
	      }
	    }
	}

	public void onKeyPressed(int keyCode)
	{
	  if (GameCanvas.inputEnabled)
	  {
	    // 116, 117, 114 and 115 drive the cursor and 103 acts as a tap at the cursor position; 101
	    // leaves, and 102 retries only while the failure prompt is up.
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
	    else if (keyCode == 101)
	    {
	      GameManager.clearInput();
	      GameManager.changeState(601);
	    }
	    else if ((keyCode == 102) && (this.connectionFailed))
	    {
	      GameManager.clearInput();
	      retry();
	    }
	  }
	}

	public void onKeyReleased(int keyCode)
	{
	  if (GameCanvas.inputEnabled)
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
	  // The hit area has the back button's size at the bottom-left corner, with exclusive edges;
	  // the no button is drawn in that same corner, so tapping there during a failure also leaves
	  // to state 601.
	  if ((x > 0) && (x < this.backButton.getWidth()) && (y > GameCanvas.height - this.backButton.getHeight()) && (y < GameCanvas.height))
	  {
	    GameManager.clearInput();
	    GameManager.changeState(601);
	  }
	  else if ((this.connectionFailed) && (x > GameCanvas.width - this.yesButton.getWidth()) && (x < GameCanvas.width) && (y > GameCanvas.height - this.yesButton.getHeight()) && (y < GameCanvas.height))
	  {
	    GameManager.clearInput();
	    retry();
	  }
	}

	/**
	 * Clears the failure and starts a fresh request thread; startLoading sets the same flags again
	 * before the thread runs.
	 */
	private void retry()
	{
	  this.loading = true;
	  this.connectionFailed = false;
	  startLoading();
	}

	public void onPointerUp(int id, int x, int y)
	{
	}

	public void onPointerDrag(int id, int x, int y)
	{
	}

	public void reset()
	{
	  GameManager.changeState(601);
	}

	public void onKeyRepeated(int keyCode)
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

	/**
	 * Flags are set before the thread starts, so render shows the loading message at once instead
	 * of an old failure or table.
	 */
	private void startLoading()
	{
	  this.connectionFailed = false;
	  this.scoresReady = false;
	  this.loading = true;
	  new Thread(this).start();
	}

	// Submits the stored top score and fetches the global score table
	public void run()
	{
	  System.out.println(" ======  Submitting Score: " + Storage.getString("topScore") + " with Username: " + GameManager.playerName);
	  // A null response counts as a connection failure, and so does any exception thrown while
	  // parsing.
	  String response = PlatformUtils.httpPost("http://studio.example/scores/JungleRun.php", "UUID=" + Storage.getString("UUID") + "&fname=" + Storage.getString("topName") + "&score=" + Storage.getString("topScore"));
	  System.out.println(response);
	  try
	  {
	    if (response != null)
	    {
	      parseScores(response);
	    }
	    else
	    {
	      this.connectionFailed = true;
	      this.loading = false;
	      this.scoresReady = false;
	    }
	  }
	  catch (Exception e)
	  {
	    this.connectionFailed = true;
	    this.loading = false;
	    this.scoresReady = false;
	  }
	  // Reached on every path; scoresReady is set only when neither the null check nor the catch
	  // flagged a failure.
	  if (!this.connectionFailed)
	  {
	    this.scoresReady = true;
	    this.loading = false;
	    this.connectionFailed = false;
	  }
	}

	// Response is "name|score|" repeated 30 times, followed by "rank|"
	private void parseScores(String response)
	{
	  int start = 0;
	  for (int i = 0; i < 30; i++)
	  {
	    // Each pass reads up to the next bar as a name and up to the following bar as a score,
	    // then moves past it. For "ann|120|bob|95|..." the first pass stores ann and 120 and
	    // leaves start at 8. A reply with too few bars makes indexOf return -1, substring throws,
	    // and run records a failure.
	    this.playerNames[i] = response.substring(start, response.indexOf("|", start));
	    int scoreStart = response.indexOf("|", start) + 1;
	    this.playerScores[i] = response.substring(scoreStart, response.indexOf("|", scoreStart));
	    start = response.indexOf("|", scoreStart) + 1;
	  }
	  this.userRank = response.substring(start, response.indexOf("|", start));
	}

	public HighScoresScreen()
	{
		this.font = GameManager.font;
		this.lineHeight = this.font.height();
	      this.connectionFailed = false;
	      this.loading = true;
	      this.scoresReady = false;
	      // The arrays have 50 slots while parseScores fills 30; userRank shows NA until a reply
	      // has been parsed.
	      this.playerNames = new String[50];
	      this.playerScores = new String[50];
	      this.userRank = "NA"; 
	      
			this.backButton = new Animation("/images/gui/back_button.png");
		    this.yesButton = new Animation("/images/gui/yes_button.png");
		    this.noButton = new Animation("/images/gui/no_button.png");
		    this.backgroundImage = new Animation("/images/backgrounds/village/villageBg1.png");
		    
		    // keep setting the viewport until the canvas reports it is ready
		    for (;;)
		    {
		      if (GameCanvas.ready)
		        break;
		      GameCanvas.setViewport(PlatformUtils.randomInt(GameCanvas.width), PlatformUtils.randomInt(GameCanvas.height));
		    }
		    // The request thread starts before the list geometry below is set; render reads that
		    // geometry only once scoresReady is true.
		    startLoading();
		    GameCanvas.layoutViewport();
		    
		    // The list starts at 17 percent of the height, and listBottom keeps 15 percent plus
		    // one line free at the bottom for the rank line.
		    this.listTop = (17 * GameCanvas.height / 100);
		    this.listBottom = (GameCanvas.height - (15 * GameCanvas.height / 100 + this.lineHeight));
		    
		    this.rankColumnX = (3 * GameCanvas.width / 100);
		    this.nameColumnX = (10 * GameCanvas.width / 100);
		    this.scoreColumnX = (70 * GameCanvas.width / 100);
		    
		    this.lineGap = this.lineHeight;
		    // Counts rows at a stride of two line heights. With height 320 and lineHeight 10,
		    // listTop is 54 and listBottom 262, so rows start at 54, 74 and so on up to 254,
		    // giving 11.
		    for (int i = this.listTop; i < this.listBottom && this.entryCount < 30; i += this.lineHeight + this.lineGap)
		      this.entryCount += 1;
		      MainMenuScreen.playMenuMusic();
	}

}
