/*
 * Keeps the game's images and sprite animations in static fields, and fills or clears them in
 * load/unload pairs. One pair covers the game world, and one pair covers each overlay screen:
 * escaped, failed, survival game over, pause and adjust controller. Each loader builds Animation
 * objects from image paths, cuts sheets with Animation.splitSheet or loads sequences with
 * SpriteAnimation.load. The world loader reads GameEngine.worldId and GameEngine.levelId to pick
 * tile sheets and themed obstacles, so both must be set before it runs. Other code reads the
 * public fields directly between a load and its unload, and unloading sets them to null.
 */
package app.assets;

import app.assets.com.renderedideas.platform.Animation;
import app.assets.com.renderedideas.platform.GameMIDlet;
import app.assets.com.renderedideas.platform.SpriteAnimation;

/**
 * All state is static, so one set of loaded assets exists per class loader and every caller shares
 * it; there is nothing to construct or pass around.
 */
public final class ImageIds {

	/**
	 * Loads everything a level draws, in one pass inside a try. It reads GameEngine.worldId,
	 * GameEngine.levelId, GameCanvas.height and GameMIDlet.instance, so those must be ready first.
	 * If any load throws an Exception, it is printed and swallowed. The loads after it are skipped
	 * and their fields keep their earlier values (null after unloadGameWorldBitmaps), so callers
	 * get no signal that loading stopped partway.
	 */
	public static void loadGameWorldBitmaps() {
        try {
            // Sets the shared GameCanvas.scaledHeight to 80 percent of the canvas height before
            // any asset loads; a height of 480 gives 384.0. The 80.0F literal makes the arithmetic
            // float, so no fraction is dropped before the divide.
            GameCanvas.scaledHeight = GameCanvas.height * 80.0F / 100.0F;
            
            // world 902 loads only the tile sheet of the current level, any other world loads all of them
            if(GameEngine.worldId == 902)
            {
            	// Within world 902 exactly one tile field is filled: levelId 706 gives ruins, 704
            	// beach, 707 night, and any other level, such as 705, falls through to jungle. The
            	// three fields not chosen keep whatever they held before, which is null after an
            	// unload.
            	if(GameEngine.levelId == 706)
            	{
            		// Ruins and beach sheets are split with 7 and 4 as the last two arguments, and
            		// jungle and night with 5 and 4; the other branch repeats the same values.
            		ruinsTilesFrames = Animation.splitSheet(new Animation("images/gameworld/tiles/ruins.png"), 0, 0, 7, 4);
            	}else if(GameEngine.levelId == 704)
            	{
            		beachTilesFrames = Animation.splitSheet(new Animation("images/gameworld/tiles/beach.png"), 0, 0, 7, 4);
            	}else if(GameEngine.levelId == 707)
            	{
            		nightTilesFrames = Animation.splitSheet(new Animation("images/gameworld/tiles/night.png"), 0, 0, 5, 4);
            	}else
            	{
            		jungleTilesFrames = Animation.splitSheet(new Animation("images/gameworld/tiles/jungle.png"), 0, 0, 5, 4);
            	}
            }else
            {
	            // Any world other than 902 loads all four tile sheets with the same split
	            // arguments, so a level there finds every tile field set whatever its levelId.
	            ruinsTilesFrames = Animation.splitSheet(new Animation("images/gameworld/tiles/ruins.png"), 0, 0, 7, 4);
	            beachTilesFrames = Animation.splitSheet(new Animation("images/gameworld/tiles/beach.png"), 0, 0, 7, 4);
	            jungleTilesFrames = Animation.splitSheet(new Animation("images/gameworld/tiles/jungle.png"), 0, 0, 5, 4);
	            nightTilesFrames = Animation.splitSheet(new Animation("images/gameworld/tiles/night.png"), 0, 0, 5, 4);
            }
            
            // gui
			playerNormalImage = new Animation("images/gameworld/gui/playerNormal.png");
			playerScaredImage = new Animation("images/gameworld/gui/playerScared.png");
			
			pauseIconImage = new Animation("images/gameworld/gui/iconPause.png");

			tribeLocationIndicatorBgImage = new Animation("images/gameworld/gui/playerTribeLocationIndicatorBg.png");
			adrenalineBgImage = new Animation("images/gameworld/gui/adrenalineBg.png");
			adrenalineLogoImage= new Animation("images/gameworld/gui/adrenalineLogo.png");
			
			// control icons
			if(GameMIDlet.instance.isTouchSupported()){
				jumpIconImage = new Animation("images/gameworld/gui/iconJump.png");
				slideIconImage = new Animation("images/gameworld/gui/iconSlide.png");
			}
			
			//Obstacles
			skullFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/skull.png"), 0, 0, 1, 1);
			potAnim = SpriteAnimation.load("images/gameworld/obstracles/pot");
			moaiFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/moai.png"), 0, 0, 1, 1);
			torchBurningAnim = SpriteAnimation.load("images/gameworld/obstracles/torchBurning");
			torchBrokenAnim = SpriteAnimation.load("images/gameworld/obstracles/torchBroken");

			// The assignment inside the argument runs first, so birdStillBaseAnim holds the loaded
			// array and birdStillAnim holds the result of SpriteAnimation.copy on it. The fly pair
			// below follows the same pattern, so each bird has a base field and a copy field.
			birdStillAnim = SpriteAnimation
					.copy(birdStillBaseAnim = SpriteAnimation.load("images/gameworld/bird/birdStill"));
			birdFlyAnim = SpriteAnimation.copy(birdFlyBaseAnim = SpriteAnimation
					.load("images/gameworld/bird/birdFly"));
			
			// The four beach obstacles load when levelId is 704 or worldId is 901. For example,
			// world 902 with level 706 skips them and leaves those fields as they were.
			if(GameEngine.levelId == 704 || GameEngine.worldId == 901){
				stoneBeachFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/stoneBeach.png"), 0, 0, 1, 1);
				brokenBoatBeachFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/brokenBoatBeach.png"), 0, 0, 1, 1);
				stoneBeach2Frames = Animation.splitSheet(new Animation("images/gameworld/obstracles/stoneBeach2.png"), 0, 0, 1, 1);
				stoneBeach3Frames = Animation.splitSheet(new Animation("images/gameworld/obstracles/stoneBeach3.png"), 0, 0, 1, 1);
			}
			waterFallAnim = SpriteAnimation.load("images/gameworld/obstracles/waterFall");
			// The chained assignment stores one array in both coconut fields, so a change to an
			// element through either name is seen through the other.
			fallingCoconutFramesAlias = fallingCoconutFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/fallingObjectCoconutInAir.png"), 0, 0, 1, 1);
			bambooFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/bamboo/bamboo.png"), 0, 0, 1, 1);
			ropeStartImage = new Animation("images/gameworld/obstracles/bamboo/ropeStart.png");
			ropeEndImage = new Animation("images/gameworld/obstracles/bamboo/ropeEnd.png");
			nestFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/nest.png"), 0, 0, 1, 1);
			// both aliases share the rope start image
			ropeStartAlias = ropeStartImage;
			honeyCombImage = new Animation("images/gameworld/honeyBees/honeyComb.png");
			ropeStartAlias2 = ropeStartImage;
			honeyBeesAnim = SpriteAnimation.load("images/gameworld/honeyBees/honeyBees");
			stoneFallingFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/stoneFalling.png"), 0, 0, 1, 1);
			stoneFallingStillFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/stoneFallingStill.png"), 0, 0, 1, 1);	
			stoneFallingBgUpperImage = new Animation("images/gameworld/obstracles/stoneFallingBgUpper.png");
			stoneFallingBgLowerImage = new Animation("images/gameworld/obstracles/stoneFallingBgLower.png");

			barrelFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/barel.png"), 0, 0, 1, 1);
			mudFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/mud.png"), 0, 0, 1, 1);
			shellFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/shell.png"), 0, 0, 1, 1);
			woodenBoxFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/woodenBox.png"), 0, 0, 1, 1);

            //Flying obstracles
            batAnim= SpriteAnimation.load("images/gameworld/sprites/bat/bat");
            
            //ground Obstacles
            tortoiseAnim= SpriteAnimation.load("images/gameworld/sprites/tortoise/tortoise");            
            
            
            scarecrowAnim = SpriteAnimation.load("images/gameworld/sprites/skarecrow/scarecrow");            
            spiderAnim = SpriteAnimation.load("images/gameworld/obstracles/spider/spider");
            spiderWebImage = new Animation("images/gameworld/obstracles/spider/spiderWeb.png");
            boatFrames =  Animation.splitSheet(new Animation("images/gameworld/obstracles/boat.png"), 0, 0, 1, 1);  
            trapFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/trap.png"), 0, 0, 1, 1);
            bouncyElementNormalImage = new Animation("images/gameworld/obstracles/bouncyElement/bouncyElementNormal.png");
            bouncyElementExpandImage = new Animation("images/gameworld/obstracles/bouncyElement/bouncyElementExpand.png");
            pillerFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/piller.png"), 0, 0, 1, 1);
            cageFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/cage.png"), 0, 0, 1, 1);
			
			stoneClimbingFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/stoneClimbing.png"), 0, 0, 1, 1);
			halfTreeTrunkFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/halfTreeTrunk.png"), 0, 0, 1, 1);
			helicopterFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/helicopter.png"), 0, 0, 1, 1);
			
			woodFireAnim = SpriteAnimation.load("images/gameworld/obstracles/woodFire");
			leavesFireAnim = SpriteAnimation.load("images/gameworld/obstracles/leavesFire");
			
			treeTrunkInnerFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/treeTrunkInner.png"), 0, 0, 1, 1);
			treeTrunkOuterFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/treeTrunkOuter.png"), 0, 0, 1, 1);

			stoneForestFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/stoneForest.png"), 0, 0, 1, 1);
			trunkForestFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/trunkForest.png"), 0, 0, 1, 1);
			
			crateFrames = Animation.splitSheet(new Animation("images/gameworld/obstracles/crate.png"), 0, 0, 1, 1);
			
			

			// adiImage and manavImage are single portraits, separate from the animated tribe
			// sprites loaded below from the matching folder names.
			adiImage = new Animation("images/gameworld/gui/adi.png");
			manavImage = new Animation("images/gameworld/gui/manav.png");			
			
			
			// Tribesman Players Anim
			adiRunAnim = SpriteAnimation.load("images/gameworld/sprites/tribe/adi/run");
			adiJumpAnim = SpriteAnimation.load("images/gameworld/sprites/tribe/adi/jump");
			adiCrouchWalkAnim = SpriteAnimation.load("images/gameworld/sprites/tribe/adi/crouch_walk");
			adiShockAnim = SpriteAnimation.load("images/gameworld/sprites/tribe/adi/shock");
			adiRopeJumpAnim = SpriteAnimation.load("images/gameworld/sprites/tribe/adi/ropeJump");
			adiRopeWalkAnim = SpriteAnimation.load("images/gameworld/sprites/tribe/adi/ropeWalk");
			adiClimbTryingAnim = SpriteAnimation.load("images/gameworld/sprites/tribe/adi/climbtrying");
			adiClimbedAnim = SpriteAnimation.load("images/gameworld/sprites/tribe/adi/climbed");
			adiIdleAnim = SpriteAnimation.load("images/gameworld/sprites/tribe/adi/idle");

			// The manav list mirrors the adi list path for path under tribe/manav, so both
			// characters need the same nine animation folders: run, jump, crouch_walk, shock,
			// ropeJump, ropeWalk, climbtrying, climbed and idle.
			manavRunAnim = SpriteAnimation.load("images/gameworld/sprites/tribe/manav/run");
			manavJumpAnim = SpriteAnimation.load("images/gameworld/sprites/tribe/manav/jump");
			manavCrouchWalkAnim = SpriteAnimation.load("images/gameworld/sprites/tribe/manav/crouch_walk");
			manavShockAnim = SpriteAnimation.load("images/gameworld/sprites/tribe/manav/shock");
			manavRopeJumpAnim = SpriteAnimation.load("images/gameworld/sprites/tribe/manav/ropeJump");
			manavRopeWalkAnim = SpriteAnimation.load("images/gameworld/sprites/tribe/manav/ropeWalk");
			manavClimbTryingAnim = SpriteAnimation.load("images/gameworld/sprites/tribe/manav/climbtrying");
			manavClimbedAnim = SpriteAnimation.load("images/gameworld/sprites/tribe/manav/climbed");
			manavIdleAnim= SpriteAnimation.load("images/gameworld/sprites/tribe/manav/idle");
			lightningOnTribesImage = new Animation("images/gameworld/gui/lightningOnTribes.png");
			
			//animations
			lightningAnim = SpriteAnimation.load("images/gameworld/sprites/lightning");
			
			// decorations
			if(GameEngine.levelId == 707 || GameEngine.worldId == 901)
			{
				// Fireflies, eye and shield load only when levelId is 707 or worldId is 901; other
				// levels leave these three fields as they were. shieldFrames is filled by
				// SpriteAnimation.load, not by splitSheet.
				fireFliesAnim = SpriteAnimation.load("images/gameworld/decoration/fireFlies/yellow/fire_flies");
				eyeFrames = Animation.splitSheet(new Animation("images/gameworld/decoration/Eye/eye.png"), 0, 0, 1, 1);
				shieldFrames = SpriteAnimation.load("images/gameworld/obstracles/shield");
			}
			// The butterfly and both decoration bird animations load for every level, unlike the
			// three conditional decorations above.
			butterFlyAnim = SpriteAnimation.load("images/gameworld/decoration/ButterFly/butterFly");
			decorationBirdStillAnim = SpriteAnimation.load("images/gameworld/decoration/bird/still");
			decorationBirdFlyAnim = SpriteAnimation.load("images/gameworld/decoration/bird/fly");
			
			//powerups
			adrenalineAnim = SpriteAnimation.load("images/gameworld/sprites/powerups/adrenaline");
			eagleAnim = SpriteAnimation.load("images/gameworld/sprites/powerups/eagle");
			
			lightningPowerupAnim = SpriteAnimation.load("images/gameworld/sprites/powerups/lightning");
			magnetAnim = SpriteAnimation.load("images/gameworld/sprites/powerups/magnet");
			// Diamond and coin load both as animated sprites for the world and as static icons for
			// the HUD just below.
			diamondAnim = SpriteAnimation.load("images/gameworld/sprites/diamond");
			coinAnim = SpriteAnimation.load("images/gameworld/sprites/coin");
        	
            diamondIconImage = new Animation("images/gameworld/gui/iconDiamond.png");
            coinIconImage = new Animation("images/gameworld/gui/iconCoin.png");
        } catch (Exception caught) {
            // Nothing is rethrown, so the method returns normally even when only some assets were
            // assigned.
            caught.printStackTrace();
            System.out.println("BitmapCatcher ->loadBitmaps" + caught);
        }
	}

	/**
	 * Sets the world fields to null, dropping this class's references so the objects can be
	 * reclaimed once nothing else holds them. It also nulls fields that the overlay loaders fill,
	 * such as quitIconImage, restartIconImage, the star and text images, and the control, back and
	 * reset images with their positions. Calling it while one of those screens is shown therefore
	 * clears fields that screen reads. Fields that are already null, such as tile sheets not
	 * chosen for world 902, are simply set to null again.
	 */
	public static void unloadGameWorldBitmaps() {
			decorationBirdStillAnim = null;
			decorationBirdFlyAnim = null;
			crateFrames = null;
			halfTreeTrunkFrames = null;
			stoneBeachFrames = null;
			stoneClimbingFrames = null;
			stoneForestFrames = null;
			helicopterFrames = null;
			trapFrames = null;
			spareFrames1 = null;
			bambooFrames = null;
			pillerFrames = null;
			cageFrames = null;
			trunkForestFrames =  null;
			spareFrames2 = null;
			moaiFrames = null;
			skullFrames = null;
			spareFrames3 = null;
			spareFrames4 = null;
			spareImage1 = null;
			spareImage2 = null;
			spareImage3 = null;
			spareImage4 = null;
			
			nestFrames = null;
			// ropeStartImage and its two aliases are each cleared on their own. Because they share
			// one Animation, it stays reachable from this class until all three are nulled.
			ropeStartAlias = null;
	
				adiRunAnim = null;
				adiJumpAnim = null;
				adiCrouchWalkAnim = null;
				adiShockAnim = null;
				adiRopeJumpAnim = null;
				adiRopeWalkAnim = null;
				adiClimbTryingAnim = null;
				adiClimbedAnim = null;
				
				manavRunAnim = null;
				manavJumpAnim = null;
				manavCrouchWalkAnim = null;
				manavShockAnim = null;
				manavRopeJumpAnim = null;
				manavRopeWalkAnim = null;
				manavClimbTryingAnim = null;
				manavClimbedAnim = null;
				
				spareAnim1 = null;
				spareAnim2 = null;
				spareAnim3 = null;
				lightningAnim = null;
				lightningOnTribesImage = null;
				diamondAnim = null;
				coinAnim = null;
				
				spareImage5 = null;
				spareImage6 = null;
				spareImage7 = null;
				spareImage8= null;
				playerNormalImage = null;
				playerScaredImage = null;
				adrenalineLogoImage = null;
				slideIconImage = null;
				adiImage = null;
				manavImage = null;
				
				spareAnim4 = null;
				spareImage9 = null;
				spareImage10 = null;
				
				fireFliesAnim = null;
				butterFlyAnim = null;
				spareAnim5 = null;
				spareAnim6 = null;
				spareAnim7 = null;
				waterFallAnim = null;
				eyeFrames = null;
				shieldFrames = null;
				spareImage11 = null;
				fallingCoconutFrames = null;
				// Both coconut names hold the same array, so both must be nulled before this class
				// stops referencing it.
				fallingCoconutFramesAlias = null;
				
				spareAnim8 = null;
				spareAnim9 = null;
				spareAnim10 = null;
				spareAnim11 = null;
				adrenalineAnim = null;
				eagleAnim = null;
				spareAnim12 = null;
				lightningPowerupAnim = null;
				magnetAnim = null;
				
				potAnim = null;
				torchBurningAnim = null;
				torchBrokenAnim = null;
				woodFireAnim = null;
				leavesFireAnim = null;
				tortoiseAnim = null;
				scarecrowAnim = null;
				spiderAnim = null;
				spiderWebImage = null;
				treeTrunkInnerFrames = null;
				treeTrunkOuterFrames = null;
				bouncyElementNormalImage = null;
				bouncyElementExpandImage = null;
				
				// The base arrays and their copies are separate fields, and each one is cleared.
				birdStillBaseAnim = null;
				birdStillAnim = null;
				birdFlyBaseAnim = null;
				birdFlyAnim = null;
				
				honeyBeesAnim = null;
				honeyCombImage = null;
				ropeStartAlias2 = null;
				
				spareImage12 = null;
				spareFrames6 = null;

				spareFrames5 = null;
				
				spareImage20 = null;
				stoneFallingBgLowerImage = null;
				stoneFallingStillFrames = null;
				stoneFallingFrames = null;
				
				spareImage21 = null;
				spareImage22 = null;
				spareImage13 = null;
				spareFrames8 = null;
				spareFrames9 = null;
				spareFrames10 = null;
				spareFrames11 = null;
				spareFrames12 = null;
				spareFrames13 = null;
				spareFrames14 = null;
				spareFrames15 = null;
				spareFrames16 = null;
				spareFrames7 = null;
				
				
				ropeStartImage = null;
				ropeEndImage =  null;
				spareImage14 = null;
				spareImage15 = null;
				spareImage16 = null;
				
				tribeLocationIndicatorBgImage = null;
				adrenalineBgImage = null;

				spareImage17 = null;
				spareImage18 = null;
				spareImage19 = null;
				// These result-screen fields are also cleared by their own unload methods; nulling
				// them here too means leaving the world releases them even if a screen unloader
				// was not called.
				quitIconImage = null;
				restartIconImage = null;
				
				starClearIconImage = null;
				starLostIconImage = null;
				failedTextImage = null;
				escapedTextImage = null;
				
				postOnFbIconImage = null;
				nameTextImage = null;
				scoreTextImage = null;
				
				diamondIconImage = null;
				coinIconImage = null;
				
				spareFrames17 = null;

				// All four tile fields are cleared regardless of which ones the world loader
				// chose.
				nightTilesFrames = null;
				ruinsTilesFrames = null;
				jungleTilesFrames = null;
				beachTilesFrames = null;
				barrelFrames = null;

				brokenBoatBeachFrames = null;
				spareFrames18 = null;
				spareFrames19 = null;
				spareFrames20 = null;
				shellFrames = null;
				woodenBoxFrames = null;
				mudFrames = null;
				spareFrames21 = null;
				stoneBeach2Frames = null;
				stoneBeach3Frames= null;
				batAnim= null;
				// The adjust-controller and pause button images and positions are cleared here as
				// well as in their own unloaders.
				resetImage = null;				 
				resetButtonPosition= null ;
				controlButtonImage = null;
				controlButtonPosition = null ;
				backButtonImage = null;
				backButtonPosition = null;
				tribeImage = null;
				spareFrames22 = null;
				boatFrames = null;
			
	}
	
	/**
	 * Loads the escaped result screen. Every call builds fresh Animation objects and replaces the
	 * previous references in the shared fields. Besides the escaped text it loads the failed text
	 * and the next icon.
	 */
	public static void loadEscapedBitmaps(){
		
		System.out.println(" Loading.. Escaped ");
		guiBackgroundImage = new Animation("images/gameworld/gui/guiBackground.png");

		quitIconImage = new Animation("images/gameworld/gui/iconQuit.png");
		restartIconImage = new Animation("images/gameworld/gui/iconRestart.png");
		nextIconImage = new Animation("images/gameworld/gui/iconNext.png");
		
		escapedTextImage = new Animation("images/gameworld/gui/textEscaped.png");
		failedTextImage = new Animation("images/gameworld/gui/textFailed.png");
		
		starClearIconImage = new Animation("images/gameworld/gui/iconStarClear.png");
		starLostIconImage = new Animation("images/gameworld/gui/iconStarLost.png");

	}
	
	/**
	 * Sets the background, quit, restart and next icons, the escaped text and the star icons back
	 * to null.
	 */
	public static void unloadEscapedBitmaps(){
		System.out.println(" UNLoading.. Escaped ");
		guiBackgroundImage = null;

		quitIconImage = null;
		restartIconImage = null;
		nextIconImage = null;
		
		escapedTextImage = null;
		
		starClearIconImage = null;
		starLostIconImage = null;

	}
	
	/**
	 * Uses the same guiBackgroundImage, quit, restart and star fields as the escaped and survival
	 * loaders. Loading this screen after one of them replaces that screen's references. It also
	 * loads tribeImage, which the other result screens don't.
	 */
	public static void loadFailedBitmaps(){
		System.out.println(" Loading.. Failed");
		guiBackgroundImage = new Animation("images/gameworld/gui/guiBackground.png");

		quitIconImage = new Animation("images/gameworld/gui/iconQuit.png");
		restartIconImage = new Animation("images/gameworld/gui/iconRestart.png");
		
		failedTextImage = new Animation("images/gameworld/gui/textFailed.png");
		
		starClearIconImage = new Animation("images/gameworld/gui/iconStarClear.png");
		starLostIconImage = new Animation("images/gameworld/gui/iconStarLost.png");
		tribeImage = new Animation("images/gameworld/gui/tribeImage.png");

	}

	/**
	 * Because the background and button fields are shared, calling this after another result
	 * screen's loader also nulls the images that screen reads.
	 */
	public static void unloadFailedBitmaps(){
		System.out.println(" UNLoading.. Failed");
		guiBackgroundImage = null;

		quitIconImage = null;
		restartIconImage = null;
		
		failedTextImage = null;
		
		starClearIconImage = null;
		starLostIconImage = null;
		tribeImage = null;

	}
	
	/**
	 * Shares the background, quit and restart fields with the other result screens, and adds the
	 * rank, post, name and score images used only here.
	 */
	public static void loadSurvivalGameOverBitmaps(){
		System.out.println(" Loading.. GameOver survival");
		guiBackgroundImage = new Animation("images/gameworld/gui/guiBackground.png");

		quitIconImage = new Animation("images/gameworld/gui/iconQuit.png");
		restartIconImage = new Animation("images/gameworld/gui/iconRestart.png");
		
		rankIconImage = new Animation("images/gameworld/gui/iconRank.png");
		postOnFbIconImage = new Animation("images/gameworld/gui/iconPostOnFb.png");
		nameTextImage = new Animation("images/gameworld/gui/textName.png");
		scoreTextImage = new Animation("images/gameworld/gui/textScore.png");

	}
	
	/**
	 * Also nulls the shared background and button fields, with the same overlap as the other
	 * result-screen unloaders.
	 */
	public static void unloadSurvivalGameOverBitmaps(){
		System.out.println(" UNLoading.. GameOver survival");
		guiBackgroundImage = null;
		
		quitIconImage = null;
		restartIconImage = null;
		
		rankIconImage = null;
		postOnFbIconImage = null;
		nameTextImage = null;
		scoreTextImage = null;
		
	}

	/**
	 * Positions are fixed pixels computed once from the canvas size at call time. On an 800 by 500
	 * canvas the control button sits at (560, 200), and the four pause positions all have x 400,
	 * with y values 195, 285, 375 and 250.
	 */
	public static void loadPauseBitmaps(){
		System.out.println(" Loading..pause ");
		controlButtonImage = new Animation("images/gameworld/gui/control_button.png");
		// The multiply comes before the divide in each coordinate; in int arithmetic, writing
		// width*(70/100) would make the factor 0.
		controlButtonPosition = new Vector2(GameCanvas.width*70/100, GameCanvas.height*40/100);
		
		pauseResumeImage = new Animation("images/gameworld/gui/pause/pauseResume");
		pauseRestartImage = new Animation("images/gameworld/gui/pause/pauseRestart");
		pauseQuitImage = new Animation("images/gameworld/gui/pause/pauseQuit");
		
		bambooMenuImage = new Animation("images/gui/menu/__bamboo.png");

		// Positions one to three stack in one column at 39, 57 and 75 percent of the height;
		// position four is the screen centre.
		pauseButtonPosition1  = new Vector2(50 * GameCanvas.width / 100, 39 * GameCanvas.height / 100);
		pauseButtonPosition2  =new Vector2(50 * GameCanvas.width / 100, 57 * GameCanvas.height / 100);
		pauseButtonPosition3  = new Vector2(50 * GameCanvas.width / 100, 75 * GameCanvas.height / 100);
		pauseButtonPosition4  =new Vector2(50 * GameCanvas.width / 100, 50 * GameCanvas.height / 100);

	}

	public static void unloadPauseBitmaps(){
		System.out.println(" UNLoading..pause ");
		controlButtonImage=null;
		controlButtonPosition=null;
		
		pauseResumeImage = null;
		pauseRestartImage = null;
		pauseQuitImage = null;
		
		bambooMenuImage = null;

		pauseButtonPosition1  = null;
		pauseButtonPosition2  = null;
		pauseButtonPosition3  = null;
		pauseButtonPosition4  = null;
	}

	/**
	 * Each image is loaded before its position, because the position reads that image's size. With
	 * a 480-high canvas and a 60-high back image, the back button sits at (0, 420). An 800-wide
	 * canvas with a 64 by 64 reset image puts the reset button at (726, 406), 10 pixels in from
	 * the right and bottom edges.
	 */
	public static void loadAdjustControllerBitmaps(){
		System.out.println(" Loading..Adjust controller ");
		backButtonImage = new Animation("images/gui/back_button.png");
		backButtonPosition = new Vector2(0.0F, GameCanvas.height - backButtonImage.getHeight() );
		
		resetImage = new Animation("images/gameworld/gui/reset.png");
		resetButtonPosition = new Vector2(GameCanvas.width - resetImage.getWidth() - 10 , GameCanvas.height - resetImage.getHeight() - 10 );


	}

	/**
	 * Clears both images and their positions, so code reading them after this call gets null.
	 */
	public static void unloadAdjustControllerBitmaps(){
		System.out.println(" UNLoading..Adjust controller ");
		backButtonImage = null;
		backButtonPosition  = null;
		
		resetImage = null;
		resetButtonPosition  = null;
	}

	/**
	 * Single-image obstacle arrays made by Animation.splitSheet with 0, 0, 1, 1;
	 * loadGameWorldBitmaps fills them and unloadGameWorldBitmaps sets them back to null.
	 */
	public static Animation[] crateFrames;
	public static Animation[] halfTreeTrunkFrames;
	/**
	 * Filled only when levelId is 704 or worldId is 901, like brokenBoatBeachFrames,
	 * stoneBeach2Frames and stoneBeach3Frames.
	 */
	public static Animation[] stoneBeachFrames;
	public static Animation[] stoneClimbingFrames;
	public static Animation[] stoneForestFrames;
	public static Animation[] helicopterFrames;
	public static Animation[] trapFrames;
	private static Animation[] spareFrames1;
	public static Animation[] bambooFrames;
	public static Animation[] pillerFrames;
	public static Animation[] cageFrames;
	public static Animation[] trunkForestFrames;
	private static Animation[] spareFrames2;
	public static Animation[] moaiFrames;
	public static Animation[] skullFrames;
	private static Animation[] spareFrames3;
	public static Animation[] spareFrames4;
	private static Animation spareImage1;
	private static Animation spareImage2;
	private static Animation spareImage3;
	private static Animation spareImage4;
	public static Animation[] nestFrames;
	/**
	 * Once loaded, refers to the same Animation as ropeStartImage, as ropeStartAlias2 does.
	 */
	public static Animation ropeStartAlias;
	
	/**
	 * Arrays returned by SpriteAnimation.load, one per tribe action; the manav fields below use
	 * the same action names.
	 */
	public static SpriteAnimation[] adiRunAnim;
	public static SpriteAnimation[] adiJumpAnim;
	public static SpriteAnimation[] adiCrouchWalkAnim;
	public static SpriteAnimation[] adiShockAnim;
	public static SpriteAnimation[] adiRopeJumpAnim;
	public static SpriteAnimation[] adiRopeWalkAnim;
	public static SpriteAnimation[] adiClimbTryingAnim;
	public static SpriteAnimation[] adiClimbedAnim;
	public static SpriteAnimation[] adiIdleAnim;
	
	public static SpriteAnimation[] manavRunAnim;
	public static SpriteAnimation[] manavJumpAnim;
	public static SpriteAnimation[] manavCrouchWalkAnim;
	public static SpriteAnimation[] manavShockAnim;
	public static SpriteAnimation[] manavRopeJumpAnim;
	public static SpriteAnimation[] manavRopeWalkAnim;
	public static SpriteAnimation[] manavClimbTryingAnim;
	public static SpriteAnimation[] manavClimbedAnim;
	
	public static SpriteAnimation[] manavIdleAnim;
	
	public static Animation lightningOnTribesImage;
	public static SpriteAnimation[] lightningAnim;
	public static SpriteAnimation[] diamondAnim;
	public static SpriteAnimation[] coinAnim;
	
	private static SpriteAnimation[] spareAnim1;
	private static SpriteAnimation[] spareAnim2;
	private static SpriteAnimation[] spareAnim3;
	
	private static Animation spareImage5;
	private static Animation spareImage6;
	private static Animation spareImage7;
	private static Animation spareImage8;
	/**
	 * Loaded by loadGameWorldBitmaps for every world and level, ahead of the conditional loads.
	 */
	public static Animation playerNormalImage;
	public static Animation playerScaredImage;
	public static Animation adrenalineLogoImage;
	public static Animation adiImage;
	public static Animation manavImage;
	
	private static SpriteAnimation[] spareAnim4;
	private static Animation spareImage9;
	private static Animation spareImage10;
	
	/**
	 * Filled only for levelId 707 or worldId 901; butterFlyAnim is loaded unconditionally.
	 */
	public static SpriteAnimation[] fireFliesAnim;
	public static SpriteAnimation[] butterFlyAnim;
	
	private static SpriteAnimation[] spareAnim5;
	private static SpriteAnimation[] spareAnim6;
	private static SpriteAnimation[] spareAnim7;
	public static SpriteAnimation[] waterFallAnim;
	public static Animation[] eyeFrames;
	/**
	 * A SpriteAnimation array from SpriteAnimation.load, loaded under the same condition as
	 * fireFliesAnim and eyeFrames.
	 */
	public static SpriteAnimation[] shieldFrames;
	private static Animation spareImage11;
	public static Animation[] fallingCoconutFrames;
	/**
	 * Holds the same array as fallingCoconutFrames through a chained assignment.
	 */
	public static Animation[] fallingCoconutFramesAlias;
	
	private static SpriteAnimation[] spareAnim8;
	private static SpriteAnimation[] spareAnim9;
	private static SpriteAnimation[] spareAnim10;
	private static SpriteAnimation[] spareAnim11;
	public static SpriteAnimation[] adrenalineAnim;
	public static SpriteAnimation[] eagleAnim ;
	private static SpriteAnimation[] spareAnim12 ;
	public static SpriteAnimation[] lightningPowerupAnim;
	public static SpriteAnimation[] magnetAnim;
	
	public static SpriteAnimation[] woodFireAnim;
	public static SpriteAnimation[] leavesFireAnim;	
	public static SpriteAnimation[] potAnim;
	public static SpriteAnimation[] torchBurningAnim;	
	public static SpriteAnimation[] torchBrokenAnim;	
	public static SpriteAnimation[] tortoiseAnim;
	public static SpriteAnimation[] scarecrowAnim;
	public static SpriteAnimation[] spiderAnim;
	public static Animation spiderWebImage;
	public static Animation bouncyElementNormalImage;
	public static Animation bouncyElementExpandImage;
	
	public static Animation[] treeTrunkInnerFrames;
	public static Animation[] treeTrunkOuterFrames;

	/**
	 * Holds the array loaded from birdStill, while birdStillAnim holds the copy made from it;
	 * birdFlyBaseAnim and birdFlyAnim pair the same way.
	 */
	public static SpriteAnimation[] birdStillBaseAnim;
	public static SpriteAnimation[] birdStillAnim;
	public static SpriteAnimation[] birdFlyBaseAnim;
	public static SpriteAnimation[] birdFlyAnim;
	
	public static SpriteAnimation[] honeyBeesAnim;
	public static Animation honeyCombImage;
	public static Animation ropeStartAlias2;
	private static Animation spareImage12;
	private static Animation[] spareFrames6;
	public static Animation[] spareFrames5;
	public static Animation spareImage20;
	public static Animation stoneFallingBgLowerImage;
	
	public static Animation stoneFallingBgUpperImage;
	public static Animation[] stoneFallingStillFrames;
	public static Animation[] stoneFallingFrames;
	public static Animation spareImage21;
	public static Animation spareImage22;
	private static Animation spareImage13;
	public static Animation[] spareFrames8;
	public static Animation[] spareFrames9;
	public static Animation[] spareFrames10;
	public static Animation[] spareFrames11;
	public static Animation[] spareFrames12;
	public static Animation[] spareFrames13;
	public static Animation[] spareFrames14;
	public static Animation[] spareFrames15;
	public static Animation[] spareFrames16;
	private static Animation[] spareFrames7;
	
	public static Animation ropeStartImage ;
	public static Animation ropeEndImage;
	private static Animation spareImage14;
	private static Animation spareImage15;
	private static Animation spareImage16;
	
	public static Animation pauseIconImage; 
	public static Animation tribeLocationIndicatorBgImage; 
	public static Animation adrenalineBgImage; 
	/**
	 * Shared by the escaped, failed and survival game-over screens; each of their loaders replaces
	 * it and each of their unloaders nulls it.
	 */
	public static Animation guiBackgroundImage; 
	
	private static Animation spareImage17;
	private static Animation spareImage18;
	private static Animation spareImage19;
	
	/**
	 * Shared by the three result screens and also nulled by unloadGameWorldBitmaps.
	 */
	public static Animation quitIconImage;
	public static Animation restartIconImage;
	public static Animation starClearIconImage;
	public static Animation starLostIconImage;
	public static Animation failedTextImage;
	public static Animation escapedTextImage;
	
	public static Animation postOnFbIconImage;
	public static Animation nameTextImage;
	public static Animation scoreTextImage;
	public static Animation nextIconImage;
	public static Animation rankIconImage;
	
	/**
	 * Pixel positions from loadPauseBitmaps, fixed at the canvas size of that call; null outside
	 * the pause screen.
	 */
	public static Vector2 pauseButtonPosition1 ;
	public static Vector2 pauseButtonPosition2 ;
	public static Vector2 pauseButtonPosition3 ;
	public static Vector2 pauseButtonPosition4 ;

	public static Animation pauseResumeImage; 
	public static Animation pauseRestartImage; 
	public static Animation pauseQuitImage; 
	
	public static Animation bambooMenuImage; 

	public static Animation diamondIconImage;
	public static Animation coinIconImage;
	/**
	 * Loaded only when GameMIDlet reports touch support, so it can be null during play on devices
	 * without touch.
	 */
	public static Animation jumpIconImage;
	public static Animation slideIconImage;

	public static Animation resetImage;
	public static Animation controlButtonImage;

	public static Animation backButtonImage;

	/**
	 * Derived from the canvas size and the loaded image sizes in loadAdjustControllerBitmaps; null
	 * before that call and after either unloader.
	 */
	public static Vector2 resetButtonPosition ;
	public static Vector2 backButtonPosition ;
	public static Vector2 controlButtonPosition ;
	 
	/**
	 * Tile frames split with 7 and 4 as the last two arguments; in world 902 it is filled only for
	 * levelId 704.
	 */
	public static Animation[] beachTilesFrames;
	public static Animation[] spareFrames17;
	
	/**
	 * In world 902 this is filled only for levelId 707, ruinsTilesFrames only for 706, and
	 * jungleTilesFrames for any other level.
	 */
	public static Animation[] nightTilesFrames;
	public static Animation[] ruinsTilesFrames;
	public static Animation[] jungleTilesFrames;
	public static Animation[] barrelFrames;

	public static Animation[] brokenBoatBeachFrames;

	public static Animation[] spareFrames18;
	public static Animation[] spareFrames19;
	public static Animation[] spareFrames20;
	public static Animation[] shellFrames;
	public static Animation[] woodenBoxFrames;
	public static Animation[] mudFrames;
	public static SpriteAnimation[] batAnim;
	public static Animation[] spareFrames21;
	public static Animation[] stoneBeach2Frames;
	public static Animation[] stoneBeach3Frames;
	public static Animation[] spareFrames22;
	
	public static Animation[] boatFrames;	
	
	/**
	 * Package access, unlike the public fields; both decoration bird animations load
	 * unconditionally with the world.
	 */
	static SpriteAnimation[] decorationBirdStillAnim;
	static SpriteAnimation[] decorationBirdFlyAnim;

	/**
	 * Loaded only by loadFailedBitmaps, and nulled by both unloadFailedBitmaps and
	 * unloadGameWorldBitmaps.
	 */
	public static Animation tribeImage;

}
