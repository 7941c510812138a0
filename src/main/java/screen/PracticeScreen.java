/*
 * Runs a free-play setup screen with four sliders for archers, enemies, fire arrows and barbed
 * arrows, plus Quit and Fight buttons. The constructor reads each slider once so that the four int
 * fields always hold usable values. Each frame, render draws the same backdrop and translucent
 * overlay as the campaign shop, re-reads any slider that was touched, and on Fight starts
 * botGame.game with those values and a random enemy type. show and hide toggle ads when a request
 * handler is registered.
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
import com.jalnetor.game.AtlasRenderer;
import com.jalnetor.game.BotGame;

import java.util.Random;

import widgets.Slider;

/**
 * The free play screen, where the archers, enemies, fire and barbed arrows of a quick game are chosen with sliders
 */
public class PracticeScreen implements Screen {
	BotGame botGame;
	AtlasRenderer atlasRenderer;
	OrthographicCamera camera;
	SpriteBatch batch;
	Button quitButton;
	Button fightButton;
	Slider arrowSlider;
	Slider enemySlider;
	Slider fireSlider;
	Slider barbedSlider;
	/**
	 * Current slider readings, mapped to ranges; these are the values Fight sends to setGame.
	 */
	int enemy;
	int arrows;
	int fire;
	int barbed;
	Random rand;
	Texture whitePixelTexture;
	TextureRegion whitePixel;
	GradientSprite gradient;
	GradientSprite ground;
	ShapeRenderer renderer;
	Texture title;
	TextureRegion titleRegion;
	Sprite titleSprite;
	Texture archersTexture;
	Sprite archersSprite;
	Texture enemiesTexture;
	Sprite enemiesSprite;
	Texture fireArrows;
	TextureRegion fireArrowsRegion;
	Sprite fireArrowsSprite;
	Texture barbedArrows;
	TextureRegion barbedArrowsRegion;
	Sprite barbedArrowsSprite;

	public PracticeScreen(BotGame botGame) {

		this.botGame = botGame;
		atlasRenderer = botGame.renderer;

		camera = new OrthographicCamera(); // set up the global camera
		// Same 1280 x 720 virtual world as the shop screen.
		camera.setToOrtho(false, 32*40, 18*40); // orient the camera to (0,0) on the lower left hand side of the
													// screen and to be w x h large
		batch = new SpriteBatch();
		batch = new SpriteBatch();
		int w = 32*40;
		float h = 18*40;
		// Quit in the lower-left corner and Fight at 0.85 of the width.
		quitButton = new Button(50, 50, 0.3f, "character/quitbuttonup.png", "character/quitbuttondown.png", w);
		fightButton = new Button((int) (w * 0.85f), 50, 0.3f, "character/fightup.png", "character/fightdown.png", w);
		quitButton.modify = 50;
		fightButton.modify = 50;
		// Sliders start at 0.4w and span half the width, in rows at 0.65h, 0.55h, 0.45h and 0.35h,
		// just above the labels set at 0.64h and below.
		arrowSlider = new Slider((int) (w * 0.4f), (int) (0.65f * h), w / 2);
		// Starting positions; the enemy slider keeps its default.
		arrowSlider.currentValue = 500;
		enemySlider = new Slider((int) (w * 0.4f), (int) (0.55f * h), w / 2);

		fireSlider = new Slider((int) (w * 0.4f), (int) (0.45f * h), w / 2);
		fireSlider.currentValue = 200;
		barbedSlider = new Slider((int) (w * 0.4f), (int) (0.35f * h), w / 2);
		barbedSlider.currentValue = 300;
		// Read once here so that Fight works even if no slider is ever touched. The ranges must
		// match the ones used in render, or a touch would change the scale.
		enemy = enemySlider.getNumber(10, 100);
		arrows = arrowSlider.getNumber(10, 1000);
		fire = fireSlider.getNumber(0, 15);
		barbed = barbedSlider.getNumber(0, 50);
		rand = new Random();
		whitePixelTexture = new Texture(Gdx.files.internal("character/white.png")); // load the all white pixel texture
		whitePixel = new TextureRegion(whitePixelTexture, 3, 3); // create a region of the whitePixelTexture so the
																	// entire image gets used when tiled
		gradient = new GradientSprite(whitePixel); // create a gradient sprite that uses the whitePixel tiling region
		// Sky gradient exactly covers the view.
		gradient.setBounds(0, 0, w, h); // set the bounds of the gradiented sprite so it covers the entire screen
		gradient.setGradientColor(Color.valueOf("006561ff"), Color.valueOf("33cdc7ff"), false); // set the color of the
																							// sprite to a gradient
		ground = new GradientSprite(whitePixel);
		// Ground strip 100 units tall and 2048 wide, wider than the view.
		ground.setBounds(0, 0, 2048, 1*100);
		ground.setGradientColor(Color.valueOf("539700ff"), Color.valueOf("80e800ff"), false);
		renderer = new ShapeRenderer();
		title = new Texture(Gdx.files.internal("text/freeplay.png")); // load the title texture

		titleRegion = new TextureRegion(title, 443, 128); // cut out only the part of the texture that we want
		titleSprite = new Sprite(titleRegion);
		titleSprite.scale(-0.2f);// shrink the piece
		// Centres the title horizontally at 80% of the height.
		titleSprite.setPosition(w / 2 - titleSprite.getWidth() / 2, 0.80f * h); // center the sprite
		archersTexture = new Texture(Gdx.files.internal("text/archers.png"));
		archersSprite = new Sprite(archersTexture);
		archersSprite.setOrigin(0, 0);
		archersSprite.scale(-0.6f);
		// Origin (0,0) keeps each scaled label anchored at its lower-left corner, at 0.1w.
		archersSprite.setPosition(w * 0.1f, 0.64f * h);
		enemiesTexture = new Texture(Gdx.files.internal("text/enemies.png"));
		enemiesSprite = new Sprite(enemiesTexture);
		enemiesSprite.setOrigin(0, 0);
		enemiesSprite.scale(-0.6f);
		enemiesSprite.setPosition(w * 0.1f, 0.54f * h);

		fireArrows = new Texture(Gdx.files.internal("text/firearrows.png"));
		fireArrowsRegion = new TextureRegion(fireArrows, 700, 128);
		fireArrowsSprite = new Sprite(fireArrowsRegion);
		fireArrowsSprite.setOrigin(0, 0);
		fireArrowsSprite.scale(-0.6f);
		fireArrowsSprite.setPosition(w * 0.1f, 0.44f * h);

		barbedArrows = new Texture(Gdx.files.internal("text/barbedarrows.png"));
		barbedArrowsRegion = new TextureRegion(barbedArrows, 890, 128);
		barbedArrowsSprite = new Sprite(barbedArrowsRegion);
		barbedArrowsSprite.setOrigin(0, 0);
		barbedArrowsSprite.scale(-0.6f);
		barbedArrowsSprite.setPosition(w * 0.1f, 0.34f * h);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.39f, 0.62f, 0.93f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.begin();
		batch.setProjectionMatrix(camera.combined); // make our batch render at the right zoom levels for the camera
		gradient.draw(batch);
		ground.draw(batch);
		batch.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		
		renderer.begin(ShapeType.Filled);
		renderer.setProjectionMatrix(camera.combined);
		renderer.setColor(new Color(0, 0, 0.5f, 0.5f));
		renderer.rect(0, 0, 32*40, 18*40);
		renderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		batch.begin();
		batch.setProjectionMatrix(camera.combined);
		// rand.nextInt(4) picks an enemy type from 0 to 3 for each game started.
		if (fightButton.onTouch(camera)) {
			this.botGame.setGame(enemy, arrows, rand.nextInt(4), fire, barbed, 0, 0,true);
			
			botGame.setScreen(botGame.game);
		}
		if (quitButton.onTouch(camera)) {

			botGame.setScreen(botGame.title);

		}
		// A slider is re-read only on the frame it is touched, so each value holds between drags.
		if (arrowSlider.onTouch(camera))
			arrows = arrowSlider.getNumber(10, 1000);
		if (enemySlider.onTouch(camera))
			enemy = enemySlider.getNumber(10, 100);
		if (fireSlider.onTouch(camera))
		{
			fire = fireSlider.getNumber(0, 15);
		System.out.printf("%d\n", fire);}
		if (barbedSlider.onTouch(camera))
			barbed = barbedSlider.getNumber(0, 50);
		
		
		
		// Widgets are drawn after input is handled, so a slider moved this frame is drawn at its
		// new position.
		barbedArrowsSprite.draw(batch);
		fireArrowsSprite.draw(batch);
		quitButton.draw(batch);
		fightButton.draw(batch);
		arrowSlider.draw(batch, camera);
		enemySlider.draw(batch, camera);
		fireSlider.draw(batch, camera);
		barbedSlider.draw(batch, camera);
		titleSprite.draw(batch);
		archersSprite.draw(batch);
		enemiesSprite.draw(batch);

		batch.end();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Ads are shown only when a request handler is registered; hide turns them off again.
		System.out.println("showing");
		if(botGame.hasListener)
			botGame.myRequestHandler.showAds(true);

	}
	@Override
	public void hide() {
		System.out.println("hiding");
		if(botGame.hasListener)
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

}
