package parallax;

/**
 * A position and sprite type for one mountain in MountainScene.
 */
public class MountainNode {
	public int x;
	public float y;
	public int type;
	
	public MountainNode(int x, float y, int type) {
		this.x = x;
		this.y = y;
		this.type = type;
	}
}
