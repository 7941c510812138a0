package parallax;

/**
 * A position and cloud type for one cloud in CloudScene.
 */
public class CloudNode {
	public int x;
	public int y;
	public int type;
	
	public CloudNode(int x, int y, int type) {
		this.x = x;
		this.y = y;
		this.type = type;
	}
}
