/*
 * Runs the between-days shop of the campaign: each frame it draws a sky-and-ground backdrop under
 * a translucent overlay, then rows that each hold a label, a BuyBar and a buy button with its
 * price, plus the day number and the gold total. Clicking a buy button raises a bar only while it
 * is below its max and hasMoney can deduct the price from wealth. The state lives in the bar
 * values, currentDay, currentType and wealth. continueGame loads that state from the profile
 * store, addDay writes it back and startNew resets the profile before loading it. The fight button
 * hands the bar values and wealth to botGame.game and switches screens.
 */
package screen;

import button.Button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.jalnetor.game.BotGame;
import com.jalnetor.game.Profile;

import widgets.BuyBar;

/**
 * The screen shown between days, where archers, arrows and volleys are bought with the gold earned
 */
public class DayScreen implements Screen {

	private static final String PROFILE_DATA_FILE = "character/profile-v1.json";
	/**
	 * Day shown beside the day sprite; continueGame loads it and addDay increments it before
	 * saving.
	 */
	int currentDay = 0;
	/**
	 * Zero-based enemy type. The profile stores it as currentType + 1, and it scales the archer
	 * and volley prices and how many archers one purchase adds.
	 */
	int currentType = 0;
	/**
	 * Enemy count passed to setGame when Fight is clicked; it stays 15 unless setEnemyNum is
	 * called.
	 */
	int numEnemies = 15;
	/**
	 * Counted up with each volley purchase and set back to 1 by setType(0).
	 */
	int currentVolleys = 1;
	/**
	 * Gold available to spend. In this file only hasMoney lowers it; continueGame loads it, addDay
	 * saves it and render shows it beside the coin.
	 */
	public int wealth = 0;
	Button quitButton = new Button(50, 50, 0.3f, "character/quitbuttonup.png", "character/quitbuttondown.png", 1500);
	
	OrthographicCamera camera;
	SpriteBatch batch;
	public BotGame botGame;
	Texture whitePixelTexture;
	TextureRegion whitePixel;
	GradientSprite gradient;
	GradientSprite ground;
	ShapeRenderer renderer;
	Texture day;
	TextureRegion dayRegion;
	Sprite daySprite;
	char[] currentDayString;
	Texture archersTexture;
	Sprite archersSprite;
	BuyBar arrowBar;
	Button archersButton;
	Texture fireArrows;
	TextureRegion fireArrowsRegion;
	Sprite fireArrowsSprite;
	Texture barbedArrows;
	TextureRegion barbedArrowsRegion;
	Sprite barbedArrowsSprite;
	Texture volleyArrows;
	TextureRegion volleyArrowsRegion;
	Sprite volleyArrowsSprite;
	BuyBar fireBar;
	Button rateButton;
	Button fireButton;
	Button fightButton;
	BuyBar barbedBar;
	BuyBar volleyBar;
	Button barbedButton;
	Button volleyButton;
	Texture coinTexture;
	Sprite coinSprite;

	/**
	 * 
	 * @param botGame
	 *            The game object that is responsible for all places
	 * 
	 */
	public DayScreen(BotGame botGame) {
		quitButton.modify = 50;
		// Virtual world of 1280 x 720 units; every position below is a fraction of w or h, so the
		// layout does not depend on the window size.
		float w = 32*40;
		float h = 18*40;
		camera = new OrthographicCamera(); // set up the global camera
		camera.setToOrtho(false, w, h); // orient the camera to (0,0) on the lower left hand side of the
												// screen and to be w x h large
		batch = new SpriteBatch();
		this.botGame = botGame;
		whitePixelTexture = new Texture(Gdx.files.internal("character/white.png")); // load the all white pixel texture
		// A 3 x 3 region of the white texture, tinted by GradientSprite to make the backdrops.
		whitePixel = new TextureRegion(whitePixelTexture, 3, 3); // create a region of the whitePixelTexture so the
																	// entire image gets used when tiled
		gradient = new GradientSprite(whitePixel); // create a gradient sprite that uses the whitePixel tiling region
		// 2048 x 1536 is larger than the 1280 x 720 view, so the sky gradient fills the whole
		// screen.
		gradient.setBounds(0, 0, 64*32, 48*32); // set the bounds of the gradiented sprite so it covers the entire
													// screen
		gradient.setGradientColor(Color.valueOf("006561ff"), Color.valueOf("33cdc7ff"), false); // set the color of the
																							// sprite to a gradient
		ground = new GradientSprite(whitePixel);
		// Ground strip 100 units tall along the bottom, drawn over the sky.
		ground.setBounds(0, 0, 64*32, 1*100);
		ground.setGradientColor(Color.valueOf("539700ff"), Color.valueOf("80e800ff"), false);
		renderer = new ShapeRenderer();
		day = new Texture(Gdx.files.internal("text/day.png")); // load the day texture
		// Keeps only the 218 x 128 top-left part of the texture.
		dayRegion = new TextureRegion(day, 218, 128); // cut out only the part of the texture that we want
		daySprite = new Sprite(dayRegion);
		daySprite.scale(-0.2f);// shrink the piece
		// Centred on the view, then moved 20 units left; render draws the day number starting at
		// this sprite's right edge.
		daySprite.setPosition(w / 2 - daySprite.getWidth() / 2 - 20, 0.80f * h); // center the sprite
		archersTexture = new Texture(Gdx.files.internal("text/archers.png"));
		archersSprite = new Sprite(archersTexture);
		// A (0,0) origin makes the negative scale shrink toward the lower-left corner, so
		// setPosition places the visible text where its row starts.
		archersSprite.setOrigin(0, 0);
		archersSprite.scale(-0.6f);
		archersSprite.setPosition(0.05f * w, 0.6f * h);
		// Each row shares one height: archers at 0.6h, fire 0.5h, barbed 0.4h, volleys about 0.3h,
		// with every bar starting a third of the way across.
		arrowBar = new BuyBar((int) (0.33f * w), (int) (0.6f * h), (int) (0.5f * w));
		// A new screen starts with 20 of 100 archers; continueGame and setMax overwrite these.
		arrowBar.currentValue = 20;
		arrowBar.currentMax = 100;
		// Buy button sits 15 units past the bar's right end and 5 units lower, so it follows the
		// bar if the width changes.
		archersButton = new Button(arrowBar.x + arrowBar.width + 15, (int) (0.6f * h) - 5, 0.65f,
				"character/buybutton.png", "character/buybutton.png", 1500);
		archersButton.modify = 30;
		fireArrows = new Texture(Gdx.files.internal("text/firearrows.png"));
		fireArrowsRegion = new TextureRegion(fireArrows, 700, 128);
		fireArrowsSprite = new Sprite(fireArrowsRegion);
		fireArrowsSprite.setOrigin(0, 0);
		fireArrowsSprite.scale(-0.6f);
		fireArrowsSprite.setPosition(0.05f * w, 0.5f * h);

		barbedArrows = new Texture(Gdx.files.internal("text/barbedarrows.png"));
		barbedArrowsRegion = new TextureRegion(barbedArrows, 890, 128);
		barbedArrowsSprite = new Sprite(barbedArrowsRegion);
		barbedArrowsSprite.setOrigin(0, 0);
		barbedArrowsSprite.scale(-0.6f);
		barbedArrowsSprite.setPosition(0.05f * w, 0.4f * h);

		volleyArrows = new Texture(Gdx.files.internal("text/volleys.png"));
		volleyArrowsRegion = new TextureRegion(volleyArrows, 344, 128);
		volleyArrowsSprite = new Sprite(volleyArrowsRegion);
		volleyArrowsSprite.setOrigin(0, 0);
		volleyArrowsSprite.scale(-0.5f);
		volleyArrowsSprite.setPosition(0.05f * w, 0.28f * h);

		fireBar = new BuyBar((int) (0.33f * w), (int) (0.5f * h), (int) (0.2f * w));
		fireBar.currentValue = 0;
		fireBar.currentMax = 10;

		rateButton = new Button(-1, 0, 0.3f, "character/ratebuttonup.png", "character/ratebuttondown.png", 1500);
		rateButton.modify = 10;

		fireButton = new Button(fireBar.x + fireBar.width + 15, (int) (0.5f * h) - 5, 0.65f, "character/buybutton.png",
				"character/buybutton.png", 1500);

		fightButton = new Button((int) (0.85f * w), 50, 0.3f, "character/fightup.png", "character/fightdown.png", 1500);
		fightButton.modify = 50;
		fireButton.modify = 30;
		barbedBar = new BuyBar((int) (0.33f * w), (int) (0.4f * h), (int) (0.2f * w));
		barbedBar.currentValue = 0;
		barbedBar.currentMax = 10;
		// Volley bar is the narrowest and starts at 1 of 2; the isVolley flag is passed on to
		// BuyBar.
		volleyBar = new BuyBar((int) (0.33f * w), (int) (0.3f * h), (int) (0.08f * w));
		volleyBar.currentValue = 1;
		volleyBar.currentMax = 2;
		volleyBar.isVolley = true;
		barbedButton = new Button(barbedBar.x + barbedBar.width + 15, (int) (0.4f * h) - 5, 0.65f,
				"character/buybutton.png", "character/buybutton.png", 1500);
		volleyButton = new Button(volleyBar.x + volleyBar.width + 15, (int) (0.3f * h) - 5, 0.65f,
				"character/buybutton.png", "character/buybutton.png", 1500);
		barbedButton.modify = 30;
		volleyButton.modify = 30;
		coinTexture = new Texture(Gdx.files.internal("character/coin.png"));
		coinSprite = new Sprite(coinTexture);
		coinSprite.setOrigin(0, 0);
		// Coin sits near the top-left, vertically centred on 0.9h; render draws the gold total at
		// its right edge.
		coinSprite.setPosition(0.05f * w, 0.9f * h - coinSprite.getHeight() / 2);

	}

	/**
	 * sets the max values of the different bars
	 * 
	 * @param arrowMax
	 * @param volleyMax
	 * @param barbedMax
	 * @param fireMax
	 */
	public void setMax(int arrowMax, int volleyMax, int barbedMax, int fireMax) {
		// volleyMax is also copied into volleyNum. Current values are not clamped, so a value
		// already above a new max just blocks further purchases.
		volleyBar.currentMax = volleyMax;
		volleyBar.volleyNum = volleyMax;
		arrowBar.currentMax = arrowMax;
		barbedBar.currentMax = barbedMax;
		fireBar.currentMax = fireMax;
	}

	public void setEnemyNum(int nMax) {
		this.numEnemies = nMax;
	}

	/**
	 * sets the current enemy type
	 * 
	 * @param types
	 *            the enemy type; 0 resets the volleys to one
	 */
	public void setType(int types) {
		currentType = types;
		// Type 0 restarts the volley count at 1; other types leave it unchanged.
		if (types == 0)
			currentVolleys = 1;
	}

	/**
	 * continues from last played day
	 * 
	 * @return true if the stored profile is new and nothing was loaded
	 */
	public boolean continueGame() {
		Profile profile = botGame.ps.retrieveProfile();
		// An isnew of 0 returns before any field changes, so the screen keeps whatever values it
		// already holds.
		if (profile.isnew == 0) {
			return true;
		}
		arrowBar.currentValue = profile.arrows;
		currentDay = profile.days;
		wealth = profile.gold;
		volleyBar.currentValue = profile.volleys;
		this.barbedBar.currentValue = profile.barbed;
		this.fireBar.currentValue = profile.fire;
		// The game receives the stored one-based enemy number.
		this.botGame.game.setEnemies(profile.currentEnemy);
		// Converts back to zero-based, e.g. currentEnemy 3 gives currentType 2, so archers cost 60
		// and one purchase adds 3.
		currentType = profile.currentEnemy - 1;
		// Rebuilds the bar maxima from the stored enemy number, because the maxima are not saved
		// in the profile.
		this.setMaxs(profile.currentEnemy);
		return false;

	}

	private void setMaxs(int num) {
		// Enemy 1..4 maps to the limits (arrows, volleys, barbed, fire); any other number leaves
		// the current maxima as they are.
		if (num == 1) {
			this.setMax(100, 2, 10, 10);
		} else if (num == 2) {
			this.setMax(500, 3, 10, 10);
		} else if (num == 3) {
			this.setMax(1000, 3, 15, 10);
		} else if (num == 4) {
			this.setMax(2000, 4, 30, 10);
		}
	}

	/**
	 * adds a day and saves the current state to the profile
	 */
	public void addDay() {
		// Incremented before saving, so the profile holds the new day number.
		currentDay++;
		Profile profile = botGame.ps.retrieveProfile();
		profile.arrows = arrowBar.currentValue;
		profile.gold = wealth;
		profile.days = currentDay;
		profile.volleys = volleyBar.currentValue;
		profile.barbed = barbedBar.currentValue;
		profile.fire = fireBar.currentValue;
		// Stored one-based, matching the minus one in continueGame.
		profile.currentEnemy = currentType + 1;
		botGame.ps.persist(profile);

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.39f, 0.62f, 0.93f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		try {
			// getDeltaTime is in seconds, so the pause stays close to 33 ms per frame, holding the
			// loop near 30 frames per second.
			Thread.sleep((long) (33 - Gdx.graphics.getDeltaTime()));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		camera.update();
		// The backdrop batch is ended before the ShapeRenderer begins, because libGDX allows only
		// one of them to be drawing at a time.
		batch.begin();
		batch.setProjectionMatrix(camera.combined); // make our batch render at the right zoom levels for the camera
		gradient.draw(batch);
		ground.draw(batch);
		batch.end();
		// Blending lets the half-transparent dark blue rectangle dim the backdrop instead of
		// replacing it.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		renderer.setProjectionMatrix(camera.combined);
		renderer.begin(ShapeType.Filled);
		renderer.setColor(new Color(0, 0, 0.5f, 0.5f));
		renderer.rect(0, 0, 32*40, 18*40);
		renderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		// Second batch for the foreground, drawn over the overlay.
		batch.begin();
		daySprite.draw(batch);

		botGame.commonSprites.drawNumber(batch, currentDay, daySprite.getX() + daySprite.getWidth(),
				daySprite.getY(), true);
		arrowBar.draw(batch, camera);
		fireBar.draw(batch, camera);
		archersSprite.draw(batch);
		archersButton.draw(batch);
		// Price labels sit 10 units right of each button's centre, lowered by the shared
		// dayModifier offset.
		botGame.commonSprites.drawSmallNumber(batch, getCurrentArcherCost(), archersButton.getCenterX() + 10,
				archersButton.getCenterY() - botGame.commonSprites.dayModifier());
		fightButton.draw(batch);
		fireArrowsSprite.draw(batch);
		fireButton.draw(batch);
		botGame.commonSprites.drawSmallNumber(batch, getCurrentFireCost(), fireButton.getCenterX() + 10,
				fireButton.getCenterY() - botGame.commonSprites.dayModifier());
		barbedArrowsSprite.draw(batch);
		barbedButton.draw(batch);

		botGame.commonSprites.drawSmallNumber(batch, getCurrentBarbedCost(), barbedButton.getCenterX() + 10,
				barbedButton.getCenterY() - botGame.commonSprites.dayModifier());
		barbedBar.draw(batch, camera);
		quitButton.draw(batch);
		volleyArrowsSprite.draw(batch);
		volleyButton.draw(batch);
		botGame.commonSprites.drawSmallNumber(batch, this.getCurrentVolleyBarCost(), volleyButton.getCenterX() + 10,
				volleyButton.getCenterY() - botGame.commonSprites.dayModifier());
		volleyBar.draw(batch, camera);
		// The && short-circuits, so gold is deducted only when the bar still has room. Type 0 adds
		// 1 archer for 20 gold; type 3 adds 4 for 80 gold.
		if (archersButton.onTouch(camera))
			if (arrowBar.currentValue < arrowBar.currentMax&& this.hasMoney(this.getCurrentArcherCost()))
				arrowBar.currentValue += currentType + 1;

		// The screen switch happens mid-frame; drawing still finishes before batch.end.
		if (quitButton.onTouch(camera)) {
			botGame.setScreen(botGame.title);
		}
		if (fireButton.onTouch(camera))
			if (fireBar.currentValue < fireBar.currentMax&& this.hasMoney(this.getCurrentFireCost()))
				fireBar.currentValue++;
		if (barbedButton.onTouch(camera))
			if (barbedBar.currentValue < barbedBar.currentMax&& this.hasMoney(this.getCurrentBarbedCost()))
				barbedBar.currentValue++;
		// Volley purchases raise both the bar and currentVolleys.
		if (volleyButton.onTouch(camera))
			if (volleyBar.currentValue < volleyBar.currentMax	&& this.hasMoney(this.getCurrentVolleyBarCost()))
			{
				volleyBar.currentValue++;
				currentVolleys++;
			}
		
		// Passes the bought amounts and type to the game. The wealth is copied to the game display
		// before setOldWealth, then the screen switches.
		if (fightButton.onTouch(camera)) {

			botGame.setGame(numEnemies, arrowBar.currentValue, currentType, fireBar.currentValue, barbedBar.currentValue,
					0, volleyBar.currentValue);
			
			botGame.setVolleys(volleyBar.currentValue);
			this.botGame.game.display.setWealth(wealth);
			botGame.game.setOldWealth();
			botGame.setScreen(botGame.game);
		}
		// Coin and gold total are drawn last, after any purchase this frame, so the shown total
		// already reflects it.
		coinSprite.draw(batch);
		this.botGame.commonSprites.drawSmallNumber(batch, wealth, coinSprite.getX()+coinSprite.getWidth(), coinSprite.getY());
		batch.end();

	}

	private int getCurrentVolleyBarCost() {
		// Type 0 gives 300 gold per volley, and type 3 gives 1200.
		return (this.currentType+1)*300;
	}

	private int getCurrentBarbedCost() {
		// Flat price that does not depend on the enemy type.
		return 40;
	}

	private int getCurrentFireCost() {
		return 80;
	}

	/**
	 * spends the cost if there is enough gold
	 */
	private boolean hasMoney(int cost) {
		// A cost equal to wealth is accepted and leaves 0. When it fails, wealth is untouched;
		// when it succeeds, the deduction happens here as a side effect of the check.
		if(cost>this.wealth){
			return false;
		}
		this.wealth-=cost;
		return true;
	}

	private int getCurrentArcherCost() {
		// 20 gold per archer batch per type level: 20, 40, 60 or 80.
		return 20*(currentType+1);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Ads are shown only when a request handler is registered.
		if (botGame.hasListener)
			botGame.myRequestHandler.showAds(true);

	}

	@Override
	public void hide() {
		// Hides the ads shown by show when the screen is left.
		if (botGame.hasListener)
			botGame.myRequestHandler.showAds(false);

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	public void startNew() {
		Profile profile = botGame.ps.retrieveProfile();
		// The reset profile is persisted before continueGame, so that call reads the reset values
		// rather than the old save.
		profile.reset();
		botGame.ps.persist(profile);
		// Its return value is ignored; if it loads nothing, the bars keep their current values.
		this.continueGame();
		// Pushes the loaded state into the game without switching screens.
		botGame.setGame(numEnemies, arrowBar.currentValue, currentType, fireBar.currentValue, barbedBar.currentValue,
				0, volleyBar.currentValue);
		botGame.setVolleys(volleyBar.currentValue);
		this.botGame.game.display.setWealth(wealth);
		this.botGame.campaign.setLevel(1);
	}

}
