/*
 * Serves as the libGDX application entry point. create picks a pair of atlas files by screen
 * height, builds the shared renderer, the profile service and every screen with a reference to
 * this game, then shows the title screen. The game is also the input processor: the back key
 * returns to the title screen, or exits when already there. onTitle, kept current by the setScreen
 * override, decides which. The remaining setters forward counts to the game and day screens, and
 * undispose reloads the atlases named in create.
 */
package com.jalnetor.game;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;

import listen.Listener;

import screen.CampaignScreen;
import screen.DayScreen;
import screen.PracticeScreen;
import screen.TitleScreen;
import screen.WinScreen;

public class BotGame extends Game implements ApplicationListener, InputProcessor {
	
	public TitleScreen title;
	public GameScreen game;
	public PracticeScreen practice;
	public CampaignScreen campaign;
	public DayScreen day;
	public WinScreen win;
	public boolean onTitle;
	
	public AtlasRenderer renderer;
    
    public ProfileService ps;
    
	/**
	 * Set through addHandlder, which also sets hasListener to true.
	 */
	public IActivityRequestHandler myRequestHandler;
	
	public Listener showListener;
	public Listener hideListener;
	public boolean hasListener = false;
	
	String at1, at2;
	
	public void addHandlder(IActivityRequestHandler rh)
	{
		hasListener = true;
		myRequestHandler = rh;
	}
	
	@Override
    public void create() {

    	// Built before any screen, so it already exists when each screen constructor below
    	// receives this game.
    	commonSprites = new CommonSprites();
    	
    	// Defaults to the x2 pair; at1 and at2 are kept so undispose can reload the same files.
    	at1 = "botatlasx2.atlas";
    	at2 = "botbuttonatlasx2.atlas";
    	
    	ScreenManager sm = new ScreenManager();
    	
    	System.out.printf("device res is %d, %d\n", sm.width, sm.height);
    	
    	// pick atlas resolution by device height
    	if (sm.height < 300)
    	{
    		System.out.println("DEVICE IS TINY");
    		at1 = "bimagesmall2.atlas";
    		at2 = "buttonsmall2.atlas";
    	}
    	
    	// Heights below 300 get the tiny atlases, 300 to 449 the small ones, 450 to 599 the base ones
    	// and above 1000 the x3 ones. 600 to 1000 keep the x2 default.
    	else if (sm.height < 450)
    	{
    		System.out.println("DEVICE IS SMALL");
    		at1 = "bimagesmall.atlas";
    		at2 = "buttonsmall.atlas";
    	}
    	else if (sm.height < 600)
    	{
    		at1 = "botatlas.atlas";
    		at2 = "botbuttonatlas.atlas";
    	}
    	else if (sm.height > 1000)
    	{
    		at1 = "botatlasx3.atlas";
    		at2 = "botbuttonatlasx3.atlas";
    	}
    	
    	renderer = new AtlasRenderer(at1, at2);
    	Gdx.input.setInputProcessor(this);
    	// Catching the back key stops the system from handling it, so keyDown receives it instead.
    	Gdx.input.setCatchBackKey(true);
    	ps = new ProfileService();
    	title = new TitleScreen(this);
    	game = new GameScreen(this);
    	practice = new PracticeScreen(this);
    	campaign = new CampaignScreen(this);
    	day = new DayScreen(this);
    	win = new WinScreen(this);
    	onTitle = true;
        setScreen(title);
    }

	@Override
	public void dispose() {
		renderer.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK)
		{
			if (onTitle)
				Gdx.app.exit();
			else
				setScreen(title);
		}
		// Returns true for every key, so each key event is reported as handled, not only back.
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	
	@Override
	public void setScreen(Screen s)
	{
		// onTitle follows the screen type on every switch, so keyDown's exit check holds however a
		// screen is reached.
		if (s instanceof TitleScreen)
		{
			onTitle = true;
		}
		else
		{
			onTitle = false;
		}
		
		super.setScreen(s);
	}

	public void setMax(int arrows, int volley, int barbed, int fire) {
		day.setMax(arrows, volley, barbed, fire);
	}

	public void setGame(int enemy, int arrows, int type, int fire, int barbed, int target, int volley) {
		// Passes type + 1 to setEnemies; setArrows takes arrows, fire, barbed, an order different
		// from this method's parameters.
		game.setEnemies(type+1);
		game.setArrows(arrows, fire, barbed);
		
	}
	
	public void setTarget(int target) {
		game.setTarget(target);	
	}
	
	public void setVolleys(int currentValue) {
		game.setVolleys(currentValue);	
	}

	public void setInit(int arrow, int barb, int fire, int volley) {
		// Reorders barb and fire to match setArrows' arrows, fire, barbed order.
		game.setArrows(arrow,fire,barb);
		game.setVolleys(volley);
		
	}
	
	public void setEnemies2(int num, int type)
	{
		game.setEnemies2(num, type);
	}
	
	public void startNew()
	{
		// Resets the campaign type and the day screen before the game screen is set to one enemy.
		campaign.setTypeMongol();
		day.startNew();
		game.setEnemies(1);
		
	}

	public void addListener(Listener show, int i) {
	}

	public void setGame(int enemy, int arrows, int type, int fire, int barbed,
			int target, int volley, boolean h) {
		// This overload calls the three-argument setEnemies with enemy, type and target instead of
		// type + 1.
		game.setEnemies(enemy,type,target);
		game.setArrows(arrows, fire, barbed);
		
	}
	
	public CommonSprites commonSprites;
	
	public boolean soundOn = true;

	public void undispose() {
		// Reloads the pair chosen in create after renderer.dispose has released it.
		renderer.undispose(at1, at2);
	}

}
