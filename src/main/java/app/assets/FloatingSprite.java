/*
 * Animated decoration that sits on a tile, drifts with the scrolling world and blinks on and off.
 * A spawn method builds the sprite, places it on the tile and rolls a colour and random visible
 * and hidden durations. The two-argument spawn also adds it to the current stage's sprite list.
 * update shifts it and advances the animation, and render counts its own calls to run the blink
 * cycle.
 */
package app.assets;

import app.assets.com.renderedideas.platform.AnimatedSprite;
import app.assets.com.renderedideas.platform.Animation;
import app.assets.com.renderedideas.platform.PlatformUtils;

import javax.microedition.lcdui.Graphics;

public class FloatingSprite  extends Effect{

	  private float speedX;
	  private float speedY;
	  private int visibleFrames;
	  private int hiddenFrames;
	  private int visibleCounter = 0;
	  private int hiddenCounter = 0;
	  private int colorIndex;
	  private int colorR;
	  private int colorG;
	  private int colorB;
	  private int colorA;
	public void spawn(int x, int y)
	{
	  this.position = new Vector2();
	  this.sprite = new AnimatedSprite(null);
	  this.sprite.setFrames(ImageIds.eyeFrames, 600);
	  // Centres the sprite on the tile horizontally and rests its bottom on the tile's bottom
	  // edge: with tileSize 32, a tile at (64, 96) and a 20 pixel tall sprite, the centre is (80,
	  // 118).
	  this.position.x = (x + TileMap.tileSize / 2);
	  this.position.y = (y + TileMap.tileSize - this.sprite.getHeight() / 2);
	    randomizeTiming();
	    pickColor();
	    ((JungleStage)GameCanvas.screen).sprites.add(this);
	    // The blink counters start at zero, so a new sprite begins in its visible phase;
	    // registration above needs the active screen to be a JungleStage.
	    this.visibleCounter = 0;
	    this.hiddenCounter = 0;
	    
	}

	private void pickColor()
	{
	  // Cases 0 to 4 each set a fixed RGB preset, all fully opaque with alpha 255.
	  this.colorIndex = PlatformUtils.randomInt(5);
	  switch (this.colorIndex)
	  {
	  case 0:
	    this.colorR = 165;
	    this.colorG = 255;
	    this.colorB = 0;
	    this.colorA = 255;
	    break;
	  case 1:
	    this.colorR = 255;
	    this.colorG = 255;
	    this.colorB = 0;
	    this.colorA = 255;
	    break;
	  case 2:
	    this.colorR = 255;
	    this.colorG = 22;
	    this.colorB = 2;
	    this.colorA = 255;
	    break;
	  case 3:
	    this.colorR = 0;
	    this.colorG = 255;
	    this.colorB = 255;
	    this.colorA = 255;
	    break;
	  case 4:
	    this.colorR = 25;
	    this.colorG = 0;
	    this.colorB = 255;
	    this.colorA = 255;
	  }
	}

	public void spawn(int x, int y, Animation[] frames)
	{
	  this.position = new Vector2();
	  this.sprite = new AnimatedSprite(null);
	  this.sprite.setFrames(frames, 600);
	  this.position.x = (x + TileMap.tileSize / 2);
	  this.position.y = (y + TileMap.tileSize - this.sprite.getHeight() / 2);
	  pickColor();
	    randomizeTiming();
	}

	private void randomizeTiming()
	{
	    this.speedX = (this.speedY = PlatformUtils.randomRange(4, 9) / 10.0F);
	    // render divides both durations by 33 to get a count of render calls, so 800 to 1500 gives
	    // about 24 to 45 visible calls and 100 to 500 about 3 to 15 hidden calls.
	    this.visibleFrames = PlatformUtils.randomRange(800, 1500);
	    this.hiddenFrames = PlatformUtils.randomRange(100, 500);
	}

	public void update()
	{
	  // Moves against the background's vertical velocity and at 30 percent of the level's
	  // horizontal scroll, so a scrollX of 10 shifts it 3 pixels left per update.
	  this.position.y -= GameEngine.background.velocityY;
	  this.position.x -= 30.0F * GameEngine.level.scrollX / 100.0F;
	  this.sprite.update();
	}

	// Shows the sprite for a while, then hides it for a while, and repeats
	public void render(Graphics g)
	{
		// visibleCounter rises on every call, even in the hidden phase. With visibleFrames 990 the
		// limit is 30, so drawing happens on calls 1 to 29. With hiddenFrames 330 the hidden count
		// must pass 10, so both counters reset on the eleventh hidden call.
		this.visibleCounter += 1;
	    if (this.visibleCounter < this.visibleFrames / 33)
	    {
	      Animation.draw(g, this.sprite.frames[this.sprite.animIndex][this.sprite.frame], (int)this.position.x - this.sprite.getWidth() / 2, (int)this.position.y - this.sprite.getHeight() / 2);
	    }
	    else
	    {
	      this.hiddenCounter += 1;
	      if (this.hiddenCounter > this.hiddenFrames / 33)
	      {
	        this.hiddenCounter = 0;
	        this.visibleCounter = 0;
	      }
	    }
	}

}
