package parallax;

/**
 * A position, rotation and tuft type for one node in GrassGenerator.
 */
public class GrassNode {
	public int x;
	public int y;
	public float angle;
	public int type;
	
	public GrassNode(int x, int y, float angle, int type) {
		this.x = x;
		this.y = y;
		this.angle = angle;
		this.type = type;
	}
}
