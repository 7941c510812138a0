/*
 * Shows the title menu and sends the player to the campaign, practice or day screens. The
 * constructor builds every drawable once from the ScreenManager size and the atlas renderer.
 * render then draws the scene back to front each frame and polls the buttons in the same pass.
 * Pressing new game only sets confirming, and from then on the Confirm dialog takes over until it
 * reports a choice. The corner high score comes from the stored profile, read at construction and
 * again through checkHighscore after WinScreen saves one.
 */
package screen;

import button.Button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalnetor.game.AtlasRenderer;
import com.jalnetor.game.BotGame;
import com.jalnetor.game.Profile;
import com.jalnetor.game.ScreenManager;
import com.jalnetor.game.SpriteComponent;

import widgets.Confirm;

public class TitleScreen implements Screen {

    BotGame botGame;
    AtlasRenderer atlasRenderer;
    ScreenManager screenManager;

    boolean confirming;
    OrthographicCamera camera;
    SpriteBatch batch;

    Confirm confirm;
    Button continueGame;
    Button newGame;
    Button practiceGame;

    Texture titleName;
    Sprite titleSprite;
    Texture sunTexture;
    Sprite sunSprite;

    SpriteComponent targetSprite;
    Texture whitePixelTexture;
    TextureRegion whitePixel;
    GradientSprite gradient;
    GradientSprite ground;
    ArrowScene arrowScene;

    boolean hasScore;
    int score;
    Texture highscoreTexture;
    Sprite highscoreSprite;

    public TitleScreen(BotGame botGame) {

        this.botGame = botGame;
        this.atlasRenderer = botGame.renderer;
        screenManager = new ScreenManager();
        confirming = false;

        camera = new OrthographicCamera();
        camera.setToOrtho(false, screenManager.width, screenManager.height);
        batch = new SpriteBatch();

        float w = screenManager.width;
        float h = screenManager.heightf;
        confirm = new Confirm(atlasRenderer, screenManager);
        // The three menu buttons stack down the screen at 41%, 21% and 1% of its height, so a
        // height of 720 puts them at y 295, 151 and 7.
        continueGame = new Button(-1, (int) (h * .41f), 1f, "g3166", "g3176", (int) w, atlasRenderer);
        newGame = new Button(-1, (int) (h * .21f), 1f, "g3156", "g3186", (int) w, atlasRenderer);
        practiceGame = new Button(-1, (int) (h * .01f), 1f, "g3136", "g3146", (int) w, atlasRenderer);

        // Logo
        titleName = new Texture(Gdx.files.internal("character/botstitle.png"));
        titleName.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        titleSprite = new Sprite(titleName);
        titleSprite.scale(-0.3f);
        // Logo size follows screen height: a 1000-pixel-tall screen shows it at full size and a
        // 720 one at 0.72.
        titleSprite.setScale(screenManager.heightf / 1000f);
        // A Sprite built from a texture scales about its centre, so subtracting half the unscaled
        // size still centres the logo across the screen at 80% of the height; the sun uses the
        // same centre, so it sits behind the logo.
        titleSprite.setPosition(w / 2f - titleSprite.getWidth() / 2f, h*0.8f - titleSprite.getHeight() / 2f);
        sunTexture = new Texture(Gdx.files.internal("character/sun.png"));
        sunTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        sunSprite = new Sprite(sunTexture);
        sunSprite.scale(-0.4f);
        sunSprite.setPosition(w / 2f - sunSprite.getWidth() / 2f, h*0.8f - sunSprite.getHeight() / 2f);

        // Arrow target
        batch = new SpriteBatch();
        targetSprite = new SpriteComponent("g3166");
        botGame.renderer.init(targetSprite, (int) (screenManager.width * 0.85f), (int) (screenManager.height * 0.2f), 1, 1);
        // render reads this position each frame both to aim the arrows and to draw the target, at
        // 85% of the width and 15% of the height.
        targetSprite.region.setPosition((int) (screenManager.width * 0.85f), (int) (screenManager.height * 0.15f));

        // Background
        whitePixelTexture = new Texture(Gdx.files.internal("character/white.png"));
        whitePixel = new TextureRegion(whitePixelTexture, 3, 3);
        gradient = new GradientSprite(whitePixel);
        gradient.setBounds(0, 0, w * 2f, h*2f);
        gradient.setGradientColor(Color.valueOf("006561ff"), Color.valueOf("33cdc7ff"), false);
        ground = new GradientSprite(whitePixel);
        ground.setBounds(0, 0, w * 2f, h * 0.2f);
        ground.setGradientColor(Color.valueOf("539700ff"), Color.valueOf("80e800ff"), false);

        arrowScene = new ArrowScene(screenManager);

        // A stored high score of zero counts as none recorded, which leaves hasScore false so
        // render skips the high score sprite and number.
        Profile p = botGame.ps.retrieveProfile();
        if (p.highscore != 0) {
            hasScore = true;
            score = p.highscore;
        }
        highscoreTexture = new Texture(Gdx.files.internal("character/highscore.png"));
        highscoreSprite = new Sprite(highscoreTexture);
        highscoreSprite.setPosition(10f, 10f);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.39f, 0.62f, 0.93f, 1f);
        camera.update();
        batch.begin();
        batch.setProjectionMatrix(camera.combined);
        try {
            Thread.sleep((long) (33.0f - Gdx.graphics.getDeltaTime()));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Drawing is back to front: sky, sun, ground, arrows, logo, high score, buttons, target.
        gradient.draw(batch);
        sunSprite.draw(batch);
        ground.draw(batch);

        // The last four arguments are two corners of an aim area on the target, from 35% to 60% of
        // its width and from its bottom to 60% of its height; a target at x 1088 that is 100 wide
        // gives x 1123 to 1148.
        arrowScene.draw(batch, delta,
                targetSprite.region.getX() + targetSprite.region.getWidth() * 0.35f, targetSprite.region.getY(),
                targetSprite.region.getX() + targetSprite.region.getWidth() * 0.60f, targetSprite.region.getY() + targetSprite.region.getHeight() * 0.6f);
        titleSprite.draw(batch);
        if (hasScore) {
            highscoreSprite.draw(batch);
            botGame.commonSprites.drawNumber(batch, score, highscoreSprite.getX() + highscoreSprite.getWidth() + 10f, highscoreSprite.getY(), false);
        }
        continueGame.draw(batch);
        newGame.draw(batch);
        practiceGame.draw(batch);
        targetSprite.region.draw(batch);

        // Confirmation dialog or menu buttons
        if (confirming) {
            if (confirm.render(batch, camera, delta)) {
                if (confirm.result) {
                    confirming = false;
                    botGame.startNew();
                    botGame.game.softReset();
                    botGame.setScreen(botGame.campaign);
                } else {
                    confirming = false;
                }
            }
        } else if (newGame.onTouch(camera)) {
            confirming = true;
        } else if (practiceGame.onTouch(camera)) {
            botGame.setVolleys(-1);
            botGame.game.softReset();
            botGame.setScreen(botGame.practice);
        } else if (continueGame.onTouch(camera)) {
            // The day screen is shown only when continueGame returns false; on true the title
            // screen stays.
            if (!botGame.day.continueGame()) {
                botGame.game.softReset();
                botGame.setScreen(botGame.day);
            }
        }
        batch.end();
    }

    /**
     * Rereads the profile so that a score saved from another screen shows the next time this
     * screen renders.
     */
    public void checkHighscore() {
        Profile p = botGame.ps.retrieveProfile();
        if (p.highscore != 0) {
            hasScore = true;
            score = p.highscore;
        }
        highscoreTexture = new Texture(Gdx.files.internal("character/highscore.png"));
        highscoreSprite = new Sprite(highscoreTexture);
        highscoreSprite.setPosition(10f, 10f);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void hide() {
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
