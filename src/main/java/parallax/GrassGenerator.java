/*
 * Scatters four grass variants over a jittered grid near the bottom of the screen and draws them
 * scrolling one-to-one with the camera. init must run before render, which walks the first size
 * nodes and moves one shared sprite per variant to each node, rotating it to the node's random
 * angle.
 */
package parallax;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnetor.game.AtlasRenderer;
import com.jalnetor.game.ScreenManager;
import com.jalnetor.game.SpriteComponent;

import java.util.ArrayList;
import java.util.Random;

public class GrassGenerator {
	
	public GrassNode cGrassNode;
	
	public ArrayList<GrassNode> grassNodes = new ArrayList<GrassNode>();
	public SpriteComponent grass1Sprite = new SpriteComponent("path8863-2");
	public SpriteComponent grass2Sprite;
	public SpriteComponent grass3Sprite;
	public SpriteComponent grass4Sprite;
	
	public Random rand;
	
	public int xMin;
	public int yMin;
	public int yMax;
	public int xMax;
	public int variance;
	public int gridSize;
	public int nodeVariety;
	public int size;
	
	public GrassGenerator(AtlasRenderer atlasRenderer, ScreenManager manager) {
		atlasRenderer.init(grass1Sprite, 0, 0, 1, 1);
		// setScale fixes an absolute scale, while scale(0.5f) on the third and fourth variants
		// adds 0.5 to whatever scale they already have.
		grass1Sprite.region.setScale(0.6f);
		grass2Sprite = new SpriteComponent("path8863-7");
		atlasRenderer.init(grass2Sprite, 0, 0, 1, 1);
		grass2Sprite.region.setScale(0.5f);
		grass3Sprite = new SpriteComponent("path8863-25");
		atlasRenderer.init(grass3Sprite, 0, 0, 1, 1);
		grass3Sprite.region.scale(0.5f);
		grass4Sprite = new SpriteComponent("path8863");
		atlasRenderer.init(grass4Sprite, 0, 0, 1, 1);
		grass4Sprite.region.scale(0.5f);
		
		rand = new Random();
		
		xMin = 0;
		yMin = 0;
		yMax = (int) (160*manager.heightf/1000);
		xMax = 2000;
		variance = 15;
		// Both extents follow screen height: at heightf 900, yMax is 144 and gridSize 80, giving
		// rows at 0 and 80 with 50 columns each, 100 nodes. gridSize must be positive or the loops
		// cannot advance.
		gridSize = (int) (80*manager.heightf/900);
		nodeVariety = 4;
		size = 0;
		
	}
	
	public void init() {
		grassNodes.clear();
		size = 0;
		for (int i = 0; i < yMax; i+= gridSize) {
			for (int j = 0; j < xMax*2; j+=gridSize) {
				// Jitter falls in -15 to 14 on each axis.
				int yVariance = rand.nextInt(variance*2)-variance;
				int xVariance = rand.nextInt(variance*2)-variance;	
				float angle = rand.nextFloat()*360;
				grassNodes.add(new GrassNode(j + xVariance, i + yVariance, angle, rand.nextInt(nodeVariety)));
				size++;
			}
		}
	}
	
	public void render(SpriteBatch batch, int xpos) {
		// No parallax factor and no vertical offset; the field repeats every 2000 units, and a
		// negative xpos yields a negative remainder.
		int xposition = xpos%xMax;
		
		for (int i = 0; i < size; i++) {
			cGrassNode = grassNodes.get(i);
			if (cGrassNode.type == 0) {
				grass1Sprite.region.setPosition(-xposition + cGrassNode.x, cGrassNode.y);
				grass1Sprite.region.setRotation(cGrassNode.angle);
				grass1Sprite.region.draw(batch);
			}
			else if (cGrassNode.type == 1) {
				grass2Sprite.region.setPosition(-xposition + cGrassNode.x, cGrassNode.y);	
				grass2Sprite.region.setRotation(cGrassNode.angle);
				grass2Sprite.region.draw(batch);
			}
			else if (cGrassNode.type == 2) {
				grass3Sprite.region.setPosition(-xposition + cGrassNode.x, cGrassNode.y);
				grass3Sprite.region.setRotation(cGrassNode.angle);
				grass3Sprite.region.draw(batch);
			}
			else if (cGrassNode.type == 3) {
				grass4Sprite.region.setPosition(-xposition + cGrassNode.x, cGrassNode.y);
				grass4Sprite.region.setRotation(cGrassNode.angle);
				grass4Sprite.region.draw(batch);
			}
		}
	}
	
}
