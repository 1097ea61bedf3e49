/*
 * Keeps one shared instance that loads, holds and releases the game's textures, fonts and music
 * through AndEngine, and exposes them as public fields for other code to read. prepareManager must
 * run first, because the loaders read the activity and engine it stores on the instance. Menu
 * graphics, music and fonts come from loadMenuResources, game graphics and sounds from
 * loadGameResources, and the splash image has its own load and unload pair. Each graphics loader
 * sets the asset base path, creates regions on an atlas, then packs and uploads that atlas. showAd
 * switches the banner's visibility on the UI thread.
 */
package com.zenvivex.waterpolo.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.zenvivex.waterpolo.GameActivity;
import com.zenvivex.waterpolo.base.GameHelper;
import com.zenvivex.waterpolo.object.CustomCamera;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Every field is public and mutable, so scenes read regions, fonts and sounds straight from
 * getInstance() instead of through getters.
 */
public class ResourcesManager {

	// ---------------------------------------------
	// INSTANCE
	// ---------------------------------------------
	private static final ResourcesManager INSTANCE = new ResourcesManager();
	/**
	 * Set from prepareManager's leader argument.
	 */
	public String leaderboardID;
	/**
	 * Two stores: the private file named "waterpolo" and the app's default preference file, both
	 * opened in prepareManager.
	 */
	public SharedPreferences sharedpreferences,defaultsharedpreferences;
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------
	public Engine engine;
	/**
	 * These references are null until prepareManager runs, so a loader called earlier throws a
	 * NullPointerException.
	 */
	public GameActivity activity;
	public CustomCamera camera;
	public VertexBufferObjectManager vbom;
	public GameHelper gh;
	public AdView ads;
	// ---------------------------------------------
	// TEXTURES & TEXTURE REGIONS
	// ---------------------------------------------
   
    //Menu
    public ITextureRegion menu_background_region;
    /**
     * These regions live on menuTextureAtlas and draw only while that atlas is loaded.
     */
    public TextureRegion sound_region,nosound_region,play_region,settings_region,options_region,help_region,multiplayer_region;
    public TextureRegion facebook_region;
    public TextureRegion medal_region;
    //Splash
    public ITextureRegion splash_region;
    //Game
    public ITextureRegion game_background_region;
    public ITextureRegion goal_region,goal_sensor_region;
    public ITextureRegion shoot,sideLeft_region,sideRight_region;
    public ITextureRegion left,right,target_region,killed_region;
    //Player-Enemy-Goalkeeper-Ball
    public ITiledTextureRegion player_region, keeper_region,enemy_region, ball_region;
	public ITextureRegion star_gold_region,star_silver_region,star_bronze_region;
	/**
	 * Three frames in one row, like the character sheets.
	 */
	public ITiledTextureRegion heart_region;
	public ITextureRegion complete_window_region;
    public TextureRegion button_region;
	public ITextureRegion powerupBlue_bolt,powerupGreen_bolt,powerupRed_bolt,powerupYellow_bolt,
		powerupBlue_shield,powerupGreen_shield,powerupRed_shield,powerupYellow_shield,
		powerupBlue_star,powerupGreen_star,powerupRed_star,powerupYellow_star;
	public ITextureRegion flag;
	public TiledTextureRegion test_region;
	
	/**
	 * These are on the game atlas but are not added to listOtherTextures, so they are reached only
	 * through these fields.
	 */
	public ITextureRegion mOnScreenControlBaseTextureRegion;
	public ITextureRegion mOnScreenControlKnobTextureRegion;
	
	//Generic Textures
	public Map<String,ITextureRegion> listOtherTextures = new HashMap<String, ITextureRegion>();
	
	// ---------------------------------------------
	// AUDIO
	// ---------------------------------------------
	public Music menuSound,gameSound,coinSound,goalSound,punchSound,tickSound,gameoverSound;
	
	/**
	 * Returns the helper stored by prepareManager, or null before that call.
	 */
	public GameHelper getGameHelper() {
    	return gh;
    }
	
	// ---------------------------------------------
	// FONTS
	// ---------------------------------------------
	
	public Font font,fontsmall,fontsmalldark,fonttitle;

	// ---------------------------------------------
	// TEXTURE ATLAS
	// ---------------------------------------------

	private BuildableBitmapTextureAtlas menuTextureAtlas;
	/**
	 * The menu atlas is 1024x1024, the game atlas 2048x2048 and the splash atlas 256x256.
	 */
	public BuildableBitmapTextureAtlas gameTextureAtlas;
	private BitmapTextureAtlas splashTextureAtlas;
	
	    
	    /**
	     * Loads graphics, then music, then fonts. The graphics and audio steps catch and only log
	     * their listed exceptions, so a failed atlas build or sound load does not stop the fonts
	     * from loading.
	     */
	    public void loadMenuResources()
	    {
	        loadMenuGraphics();
	        loadMenuAudio();
	        loadMenuFonts();
	    }
	    /**
	     * Calling this again builds a new game atlas, a new texture map and a new random colour
	     * pick. The sounds are made only once.
	     */
	    public void loadGameResources()
	    {
	        loadGameGraphics();
	        loadGameFonts();
	        loadGameAudio();
	    }
	    private void loadMenuGraphics()
	    {
	        // The base path is global state in the factory, so each createFromAsset below resolves
	        // "gfx/menu/" plus the file name. The game and splash loaders set their own path
	        // before creating regions.
	        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
	        // All ten menu images must fit in 1024x1024 together with their spacing. If they do
	        // not, build throws the exception caught below, and it is only logged.
	        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024,TextureOptions.BILINEAR);
	        menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
	        sound_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "sound.png");
	        nosound_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "nosound.png");
	        play_region =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity,"play.png");
	        medal_region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity,"achievements.png");
	        facebook_region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity,"facebook.png");
	        settings_region=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity,"settings.png");
	        multiplayer_region =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity,"multiplayer.png");
	        options_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity,"options.png");
	        help_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity,"help.png");
	        try {
				// Packs the images with one pixel between sources and none at the border or as
				// padding. build must come before load, because regions get their atlas positions
				// during packing.
				menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
				// Hands the packed atlas to the texture manager so it is uploaded and can be
				// drawn.
				menuTextureAtlas.load();
			} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
				Debug.e(e);
			}
	    } 
	    private void loadMenuAudio()
	    {
		try {
			// Sound paths are relative to the assets root, not the graphics base path. If either
			// exception is thrown, menuSound keeps its earlier value, which is null on the first
			// call.
			menuSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(),activity, "sounds/menu.wav");
			menuSound.setLooping(true);
			menuSound.setVolume(0.5f);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	    }
	    /**
	     * Android views may only be changed on the UI thread, so the change is posted there. true
	     * shows the banner; false uses GONE, so the banner also gives up its layout space.
	     */
	    public void showAd(final boolean b){
	    	activity.runOnUiThread(new Runnable() {
	    		public void run() {
	    			ads.setVisibility(b ? View.VISIBLE : View.GONE);
	    		}
	    	});
	    }
	    private void loadMenuFonts()
	    {
	    	// FontFactory keeps its own base path, so "font.ttf" resolves to "font/font.ttf".
	    	FontFactory.setAssetBasePath("font/");
	        final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        // The title font gets a 1024x1024 texture because its size-90 glyphs need more room
	        // than the 256x256 textures used for the size-50 and size-30 fonts.
	        final ITexture titleFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        final ITexture smallFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        final ITexture smallDarkFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256,256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        
	        // Size 50, antialiased, white fill with a 2-pixel black stroke.
	        font = FontFactory.createStrokeFromAsset(activity.getFontManager(),mainFontTexture, activity.getAssets(), "font.ttf", 50, true, Color.WHITE, 2,Color.BLACK);
	        font.load();
	        // Pre-renders these characters into the font texture when loading. Characters not in
	        // the list are not prepared here.
	        font.prepareLetters("0123456789abcdefghijklmnopqrstuvwxyz".toCharArray());

	        
	        // The stroke colour matches the white fill here, while fontsmalldark below uses a gray
	        // stroke; that stroke colour is the only difference between the two small fonts.
	        fontsmall=FontFactory.createStrokeFromAsset(activity.getFontManager(),smallFontTexture, activity.getAssets(), "font.ttf", 30, true,Color.WHITE, 2,Color.WHITE);
	        fontsmall.load();
	        // Same character set as the main font plus '.'.
	        fontsmall.prepareLetters("0123456789.abcdefghijklmnopqrstuvwxyz".toCharArray());
	        
	        fontsmalldark=FontFactory.createStrokeFromAsset(activity.getFontManager(),smallDarkFontTexture, activity.getAssets(), "font.ttf", 30, true,Color.WHITE, 2,Color.GRAY);
	        fontsmalldark.load();
	        fontsmalldark.prepareLetters("0123456789.abcdefghijklmnopqrstuvwxyz".toCharArray());
	        
	        fonttitle = FontFactory.createStrokeFromAsset(activity.getFontManager(),titleFontTexture, activity.getAssets(), "font.ttf", 90, true,Color.WHITE, 2,Color.WHITE);
	        fonttitle.load();
	        // Prepares only the letters of "waterpolo" and the space.
	        fonttitle.prepareLetters("waterpolo ".toCharArray());
	    }
	    
	    private void loadGameGraphics()
	    {
	    	// Starts a new map, dropping the entries from any earlier game load.
	    	listOtherTextures= new HashMap<String, ITextureRegion>();
	    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
	        // Uses premultiplied-alpha filtering, unlike the menu atlas's plain bilinear. Every
	        // game image, the tiled sheets included, must fit in 2048x2048 or the build below
	        // fails.
	        gameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        game_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "game_background.png");
	        listOtherTextures.put("background", game_background_region);
	        sideLeft_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "sideLeft.png");
	        sideRight_region=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "sideRight.png");
	        star_gold_region=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/star_gold.png");
	        star_silver_region=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/star_silver.png");
	        star_bronze_region=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/star_bronze.png");
	        
	        listOtherTextures.put("star_gold", star_gold_region);
	        listOtherTextures.put("star_silver", star_silver_region);
	        listOtherTextures.put("star_bronze", star_bronze_region);
	        
	        
	        shoot =BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "shoot.png");
	        left = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "left.png");
	        right = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "right.png");
	        goal_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "goal.png");
	        goal_sensor_region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "goal_sensor.png");
	        target_region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "target.png");
			killed_region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "killed/enemy.png");
			flag=BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "flag.png");
			
			listOtherTextures.put("flag", flag);
			
			// nextInt(8) returns 0 to 7, so randomN is 1 to 8, and exactly one case runs and sets
			// all three character regions. For example, a draw of 4 gives 5, which loads
			// player/player.png as the enemy and enemy/enemy_green.png as the player. Cases 5 to 8
			// swap the player and enemy sheets of cases 1 to 4 and keep the same keeper.
			Random rnd = new Random();

			int randomN = rnd.nextInt(8) + 1;
			
			switch(randomN){
				case 1:
					// Each sheet is split into 3 columns and 1 row, giving three equal-width
					// frames.
					player_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "player/player.png",3,1);
			        enemy_region =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "enemy/enemy_green.png",3,1);
				    keeper_region =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "keeper/keeper_red.png", 3, 1);
				break;
				case 2:
					player_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "player/player_green.png",3,1);
			        enemy_region =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "enemy/enemy_red.png",3,1);
				    keeper_region =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "keeper/keeper_blue.png", 3, 1);
				break;
				
				case 3:
					player_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "player/player_red.png",3,1);
			        enemy_region =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "enemy/enemy_blue.png",3,1);
				    keeper_region =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "keeper/keeper.png", 3, 1);
				break;
				case 4:
					player_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "player/player_blue.png",3,1);
			        enemy_region =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "enemy/enemy.png",3,1);
				    keeper_region =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "keeper/keeper_green.png", 3, 1);
				break;
				case 5:
					enemy_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "player/player.png",3,1);
			        player_region =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "enemy/enemy_green.png",3,1);
				    keeper_region =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "keeper/keeper_red.png", 3, 1);
				break;
				case 6:
					enemy_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "player/player_green.png",3,1);
			        player_region =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "enemy/enemy_red.png",3,1);
				    keeper_region =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "keeper/keeper_blue.png", 3, 1);
				break;
				case 7:
					enemy_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "player/player_red.png",3,1);
			        player_region =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "enemy/enemy_blue.png",3,1);
				    keeper_region =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "keeper/keeper.png", 3, 1);
				break;
				case 8:
					enemy_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "player/player_blue.png",3,1);
			        player_region =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "enemy/enemy.png",3,1);
				    keeper_region =BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "keeper/keeper_green.png", 3, 1);
				break;
			}
			
			// The ball sheet is split into two frames and the heart sheet into three.
			ball_region= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "ball.png",2,1);
			heart_region= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "heart.png",3,1);
			complete_window_region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "levelCompleteWindow.png");
			
			button_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas,activity,"sharebutton.png");
			
			// Each power-up is stored under its file name without folder or extension;
			// getGameTexture uses those keys.
			powerupBlue_bolt=BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupBlue_bolt.png");
			listOtherTextures.put("powerupBlue_bolt", powerupBlue_bolt);
			powerupGreen_bolt=BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupGreen_bolt.png");
			listOtherTextures.put("powerupGreen_bolt", powerupGreen_bolt);
			powerupRed_bolt=BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupRed_bolt.png");
			listOtherTextures.put("powerupRed_bolt", powerupRed_bolt);
			powerupYellow_bolt=BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupYellow_bolt.png");
			listOtherTextures.put("powerupYellow_bolt", powerupYellow_bolt);
			powerupBlue_shield=BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupBlue_shield.png");
			listOtherTextures.put("powerupBlue_shield", powerupBlue_shield);
			powerupGreen_shield=BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupGreen_shield.png");
			listOtherTextures.put("powerupGreen_shield", powerupGreen_shield);
			powerupRed_shield=BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupRed_shield.png");
			listOtherTextures.put("powerupRed_shield", powerupRed_shield);
			powerupYellow_shield=BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupYellow_shield.png");
			listOtherTextures.put("powerupYellow_shield", powerupYellow_shield);
			powerupBlue_star=BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupBlue_star.png");
			listOtherTextures.put("powerupBlue_star", powerupBlue_star);
			powerupGreen_star=BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupGreen_star.png");
			listOtherTextures.put("powerupGreen_star", powerupGreen_star);
			powerupRed_star=BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupRed_star.png");
			listOtherTextures.put("powerupRed_star", powerupRed_star);
			powerupYellow_star=BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupYellow_star.png");
			listOtherTextures.put("powerupYellow_star", powerupYellow_star);

			mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "onscreen_control_base.png");
			mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "onscreen_control_knob.png");
			
			try {
				// Same packing settings as the menu atlas. A failure here is also only logged.
				gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
				gameTextureAtlas.load();
			} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
				Debug.e(e);
			}
	    }
	    /**
	     * Returns null for an unknown key, and for any key before loadGameGraphics has filled the
	     * map, since the field starts as an empty map.
	     */
	    public ITextureRegion getGameTexture(final String texturekey) {
			return listOtherTextures.get(texturekey);
		} 
	    private void loadGameFonts()
	    {

	    }
	    
	    
	    private void loadGameAudio()
	    {
	    	// The game sounds are made once and kept for every later game, so no earlier set is
	    	// left holding its players; gameSound comes last, so a failed load is tried again.
	    	if (gameSound != null) {
	    		return;
	    	}
	    	try {
				// The volumes are set on the new objects before any playback. If any load throws,
				// the sounds after it stay unassigned, and the catch only prints the error.
				coinSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(),activity, "sounds/star.ogg");
				goalSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(),activity, "sounds/goal.wav");
				punchSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(),activity, "sounds/punch.wav");
				tickSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(),activity, "sounds/tick.wav");
				tickSound.setVolume(1.5f);
				goalSound.setVolume(1.2f);
				punchSound.setVolume(0.7f);
				
				
				gameoverSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(),activity, "sounds/gameover.wav");
				
				gameSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(),activity, "sounds/game.wav");
				gameSound.setLooping(true);
				gameSound.setVolume(0.5f);

			} catch (IOException e) {
				e.printStackTrace();
			}
	    }
	    public void unloadGameTextures()
	    {
	    	// Throws a NullPointerException if loadGameGraphics has never run. The regions and map
	    	// entries stay in place but draw nothing until the atlas is loaded again.
	    	gameTextureAtlas.unload();
	    }
	
	public void loadSplashScreen() {
		// Uses a plain atlas with splash.png at the fixed position (0,0) instead of a buildable
		// one, so there is no packing step. The image must fit in 256x256.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/splash/");
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png",0, 0);
		splashTextureAtlas.load();
	}
	
	public void unloadSplashScreen() {
		// Frees the texture and clears splash_region, so later code finds no splash region to
		// draw.
		splashTextureAtlas.unload();
		splash_region = null;
	}
	
	public void unloadMenuTextures() {
	    // Keeps the atlas object, so loadMenuTextures can upload it again without rebuilding. Both
	    // methods need loadMenuGraphics to have run first.
	    menuTextureAtlas.unload();
	}
	
	public void loadMenuTextures() {
	    menuTextureAtlas.load();
	}

	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------

	public static void prepareManager(Engine engine, GameActivity activity, CustomCamera camera, VertexBufferObjectManager vbom,GameHelper gh,String leader,AdView ads) {
		// Writes onto the single instance. Calling it again overwrites every stored reference, and
		// activity must not be null because its preferences are opened below.
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().gh=gh;
		getInstance().ads=ads;
		getInstance().leaderboardID=leader;
		getInstance().sharedpreferences=activity.getSharedPreferences("waterpolo",Context.MODE_PRIVATE);
		getInstance().defaultsharedpreferences = PreferenceManager.getDefaultSharedPreferences(activity);

	}

	// ---------------------------------------------
	// GETTERS AND SETTERS
	// ---------------------------------------------

	public static ResourcesManager getInstance() {
		// Created in the static initializer, so this never returns null.
		return INSTANCE;
	}
}
