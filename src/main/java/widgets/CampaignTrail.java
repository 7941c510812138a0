/*
 * Keeps a list of rotated 20 by 40 marks laid out in a 1500 by 1000 space and draws them filled in
 * black. init rebuilds the list for a difficulty: 1 or less gives 2 marks, 2 gives 5, 3 gives 9
 * and 4 or more gives 13, added in that order. render ends the caller's running batch for the
 * shape pass and then restarts it.
 */
package widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;

public class CampaignTrail {
    public ArrayList<CampaignTrailNode> dots;
    int h = 1000;
    int w = 1500;
    ShapeRenderer renderer;
    int nw;
    int nh;

    public CampaignTrail() {
        dots = new ArrayList<>();

        renderer = new ShapeRenderer();
        renderer.setColor(Color.BLACK);
        nw = 20;
        nh = 40;
    }

    public void init(int difficulty) {
        // Clearing first keeps repeated init calls from stacking duplicate marks.
        dots.clear();
        addFirstDots();
        // Each diff new points become active
        if (difficulty > 1) {
            addSecondDots();
        }
        if (difficulty > 2) {
            addThirdDots();
        }
        if (difficulty > 3) {
            addForthDots();
        }
    }

    public void addFirstDots() {
        dots.add(new CampaignTrailNode(w * .03f, h * .9f, 40f));
        dots.add(new CampaignTrailNode(w * .068f, h * .8f, 30));
    }

    public void addSecondDots() {
        dots.add(new CampaignTrailNode(w * .18f, h * .4f, 20));
        dots.add(new CampaignTrailNode(w * .22f, h * .32f, 40));
        dots.add(new CampaignTrailNode(w * .28f, h * .26f, 60));
    }

    public void addThirdDots() {
        dots.add(new CampaignTrailNode(w * .38f, h * .42f, 10));
        dots.add(new CampaignTrailNode(w * .37f, h * .52f, -10));
        dots.add(new CampaignTrailNode(w * .39f, h * .62f, -40));
        dots.add(new CampaignTrailNode(w * .44f, h * .69f, -65));
    }

    public void addForthDots() {
        dots.add(new CampaignTrailNode(w * .74f, h * .65f, 70));
        dots.add(new CampaignTrailNode(w * .79f, h * .59f, 50));
        dots.add(new CampaignTrailNode(w * .815f, h * .5f, 20));
        dots.add(new CampaignTrailNode(w * .815f, h * .42f, 0));
    }

    public void render(SpriteBatch batch, OrthographicCamera camera) {
        batch.end();
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.setProjectionMatrix(camera.combined);
        for (CampaignTrailNode node : dots) {
            // With the origin at 0,0, each mark turns about its lower-left corner by the node's
            // angle in degrees; the first one sits at 45,900 turned 40 degrees.
            renderer.rect(node.x, node.y, 0f, 0f, nw, nh, 1, 1, node.angle);
        }

        renderer.end();
        batch.begin();
    }

}
