/*
 * One placed item in a row: its x position and variant code.
 */
package parallax;

public class LineObject {
	public int x;
	public int type;
	
	public LineObject(int x, int type) {
		this.x = x;
		this.type = type;
	}
}
