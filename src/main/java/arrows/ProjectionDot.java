/*
 * One predicted path point: its position and radius scale, set once by Projection.
 */
package arrows;

public class ProjectionDot {
    public float x;
    public float y;
    public float scale;

    public ProjectionDot(float x, float y, float scale){
        this.x = x;
        this.y = y;
        this.scale = scale;
    }
}
