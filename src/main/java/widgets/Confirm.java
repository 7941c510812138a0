/*
 * Draws a yes/no confirmation over whatever the caller has drawn and reports the choice. Callers
 * run render every frame while the question is open, with their batch already begun. It ends that
 * batch, dims the whole screen, draws a light panel and the buttons through its own batch, and
 * begins the caller's batch again on every path. It returns true only on the frame a button is
 * touched, leaving the answer in result.
 */
package widgets;

import button.Button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnetor.game.AtlasRenderer;
import com.jalnetor.game.ScreenManager;

public class Confirm {
    ShapeRenderer renderer;
    Color backColor;
    Color frontColor;
    public int w;
    public float h;
    private float left;
    private float right;
    private float width;
    Texture areYouSureTexture;
    Sprite areYouSureSprite;
    Button noButton;
    Button yesButton;
    SpriteBatch batch2;
    public boolean result;

    public Confirm(AtlasRenderer atlasRenderer, ScreenManager manager) {
        renderer = new ShapeRenderer();
        backColor = new Color(0f, 0f, 0f, 0.5f);
        frontColor = Color.valueOf("FFFFEEDD");
        w = manager.width;
        h = manager.height;
        left = w * .2f;
        right = w * .8f;
        width = w * .6f;
        areYouSureTexture = new Texture(Gdx.files.internal("character/areyousure.png"));
        areYouSureSprite = new Sprite(areYouSureTexture);
        areYouSureSprite.setScale(manager.heightf / 1000f);
        areYouSureSprite.setPosition(w * 0.5f - areYouSureSprite.getWidth() / 2f, h * 0.5f);
        // No sits at 65% of the width and yes at 27%, both at 10% of the height; on a 1280 by 720
        // screen that is x 832 and x 345, at y 72.
        noButton = new Button((int) (right - (w) * .15f), (int) (h * 0.1f), 1f, "g3096", "g3116", w, atlasRenderer);
        yesButton = new Button((int) (left + (w) * .07f), (int) (h * 0.1f), 1f, "g3106", "g3126", w, atlasRenderer);
        batch2 = new SpriteBatch();
        result = false;
    }

    public boolean render(SpriteBatch batch, OrthographicCamera camera, float delta) {
        boolean decided = true;

        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA); // Alpha blending for the translucent overlay
        renderer.setProjectionMatrix(camera.combined);
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.setColor(backColor);
        renderer.rect(0, 0, w, h);
        renderer.setColor(frontColor);
        // The panel spans 20% to 80% of the width and 8% to 92% of the height.
        renderer.rect(left, h * .08f, width, h * .84f);
        renderer.end();

        batch2.begin();
        batch2.setProjectionMatrix(camera.combined);
        noButton.draw(batch2);
        yesButton.draw(batch2);

        // Yes is tested first, so it wins if both report a touch in the same frame; the prompt is
        // drawn only while no choice has been made.
        if (yesButton.onTouch(camera)) {
            batch2.end();
            batch.begin();
            result = true;
        } else if (noButton.onTouch(camera)) {
            batch2.end();
            batch.begin();
            result = false;
        } else {
            areYouSureSprite.draw(batch2);
            batch2.end();
            batch.begin();
            decided = false;
        }
        return decided;
    }
}
