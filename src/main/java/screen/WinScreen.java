/*
 * Shows the victory screen on a fixed 1280 by 720 camera: a two-colour fan of rotated strips, a
 * light panel, the win image, the number of days taken and a quit button back to the title. init
 * has to run before the screen is shown, because only init records the result in the profile;
 * render just draws and polls the button.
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
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnetor.game.BotGame;
import com.jalnetor.game.Profile;

public class WinScreen implements Screen {

    ShapeRenderer renderer;
    OrthographicCamera camera;
    BotGame botGame;

    int w;
    int h;
    Button quitButton;

    Texture youWinTexture;
    Sprite youWinSprite;
    Color line1;
    Color line2;
    Color frontColor;
    SpriteBatch batch;

    float ang;

    public WinScreen(BotGame botGame) {

        camera = new OrthographicCamera();
        renderer = new ShapeRenderer();
        camera.setToOrtho(false, 1280, 720);
        this.botGame = botGame;
        w = 1280;
        h = 720;
        frontColor = Color.valueOf("FFFFBBFF");
        quitButton = new Button(-1, (int) (h * 0.1f), 0.4f, "character/button1up.png", "character/buttondown1.png", w);

        youWinTexture = new Texture(Gdx.files.internal("character/youwin.png"));
        youWinTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        youWinSprite = new Sprite(youWinTexture);
        youWinSprite.setPosition(640f - youWinSprite.getWidth() / 2f, h * 0.7f);

        line1 = Color.valueOf("d1b100FF");
        line2 = Color.valueOf("4d4208FF");

        batch = new SpriteBatch();

        ang = 20f;
    }

    /**
     * A lower day count beats the stored one, so stored 12 with current day 9 saves 9, while a
     * stored 0 counts as none and takes any day. The profile is persisted even when unchanged, and
     * the title screen then rereads it.
     */
    public void init() {
        int score = botGame.day.currentDay;
        Profile p = botGame.ps.retrieveProfile();
        if (p.highscore == 0 || p.highscore > score) {
            p.highscore = score;
        }
        botGame.ps.persist(p);
        botGame.title.checkHighscore();
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {

        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.setProjectionMatrix(camera.combined);
        try {
            Thread.sleep((long) (33.0f - Gdx.graphics.getDeltaTime()));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        int i;
        // Each strip is 200 by 2000 with its pivot at its bottom centre, screen point 640,0, so
        // the strips fan out from there. This loop draws the left half at -90, -70 and so on to
        // -10 degrees, with a light strip 10 degrees further round each; the next loop mirrors it.
        for (i = -90; i <= 0; i += 20) {
            renderer.setColor(line2);
            renderer.rect(w * 0.5f - 100f, 0, 100f, 0f, 200f, 2000f, 1, 1, i);
            renderer.setColor(line1);
            renderer.rect(w * 0.5f - 100f, 0, 100f, 0f, 200f, 2000f, 1, 1, i + 10);
        }
        for (i = 90; i >= 0; i -= 20) {
            renderer.setColor(line2);
            renderer.rect(w * 0.5f - 100f, 0, 100f, 0f, 200f, 2000f, 1, 1, i);
            renderer.setColor(line1);
            renderer.rect(w * 0.5f - 100f, 0, 100f, 0f, 200f, 2000f, 1, 1, i - 10);
        }
        renderer.setColor(frontColor);
        renderer.rect(w * 0.3f, -10f, w * 0.4f, 1010f);
        // The shape renderer has to end before the sprite batch begins, since only one may be
        // drawing at a time.
        renderer.end();
        batch.begin();
        batch.setProjectionMatrix(camera.combined);
        quitButton.draw(batch);
        // The button is tested before the image and number are drawn, so the title screen is set
        // mid-frame and this frame still finishes.
        if (quitButton.onTouch(camera)) {
            botGame.setScreen(botGame.title);
        }
        youWinSprite.draw(batch);
        botGame.commonSprites.drawNumber(batch, botGame.day.currentDay, 554.6667f, 288f, false);

        batch.end();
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
