/*
 * Predicts the arrow's flight path as a row of shrinking dots. init steps a copy of the launch
 * velocity under gravity to place the dots, and computes a range value, distance, from the launch
 * speed and angle. draw must follow init and renders the dots as filled circles whose green level
 * comes from that distance.
 */
package arrows;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;

public class Projection {
    ProjectionDot cDot;
    private float xpos;
    private float ypos;
    private double v0x;
    private double v0y;
    private double g = -0.98;
    private int numDots = 10;
    private double timeGap = 100;
    private ArrayList<ProjectionDot> dots = new ArrayList<ProjectionDot>();
    private int size = 12;
    int x = 0;
    int y = 0;

    ShapeRenderer renderer = new ShapeRenderer();
    double distance;

    public void init(double v0x, double v0y, float xpos, float ypos, float angle) {
        this.v0x = v0x;
        this.v0y = v0y;
        double v0 = Math.sqrt(v0x*v0x + v0y*v0y);
        double sine = Math.sin(angle * Math.PI / 180);
        distance = -xpos + Math.cos(angle * Math.PI / 180) * v0 / (g * 5)
                * (v0 * sine + Math.sqrt(v0 * v0 * sine * sine + 9.8 * (xpos - 100)));

        this.xpos = xpos;
        this.ypos = ypos;

        dots.clear();
        for(int i = 0; i < numDots; i++){
            // With timeGap 100 each dot moves by the velocity, truncated to an int, and the local
            // v0y drops by 4.9, while this.v0y keeps the launch value.
            this.xpos += (int) (timeGap * v0x * 0.01f);
            this.ypos += (int) (timeGap * v0y * 0.01f);
            v0y += g * timeGap * 0.05f;

            // Scale falls linearly from 1.0 for the first dot to 0.1 for the last.
            float scale = 1.0f - i * 1.0f / (numDots * 1.0f);
            ProjectionDot dot = new ProjectionDot(this.xpos, this.ypos, scale);
            dots.add(dot);
        }
    }

    public void draw(SpriteBatch spriteBatch, OrthographicCamera camera, float worldWidth){
        renderer.setProjectionMatrix(camera.combined);
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        double middle = 5000+worldWidth/2;
        // This divides by worldWidth and then by 2. With worldWidth 2000 the middle is 6000, so a
        // negated distance of 6000 gives green 1.0, and one of 5500 gives 0.5.
        double ratio = (worldWidth/2-abs(distance*-1-middle))/worldWidth/2;
        float color = (float) (1.0f * 4 * ratio);

        for(int i = 0; i < numDots; i++){
            cDot = dots.get(i);
            x = (int) cDot.x;
            y = (int) cDot.y;
            renderer.setColor(0, color, 0, 1);
            renderer.circle(x, y, cDot.scale * size);
        }
        renderer.end();
    }

    private double abs(double d) {
        if(d < 0){
            return d * -1;
        }
        return d;
    }
}
