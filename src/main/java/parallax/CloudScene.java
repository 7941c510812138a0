/*
 * Generates a scattered field of two cloud kinds and draws it as a slow parallax layer. init fills
 * a jittered grid of nodes, then render reuses one shared sprite per kind, repositioning it for
 * each node, scrolled at a fifth of the camera speed.
 */
package parallax;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnetor.game.AtlasRenderer;
import com.jalnetor.game.ScreenManager;
import com.jalnetor.game.SpriteComponent;

import java.util.ArrayList;
import java.util.Random;

public class CloudScene {
	
	CloudNode cCloudNode;	
	
	public ArrayList<CloudNode> nodes = new ArrayList<CloudNode>();
	SpriteComponent cloudSprite1 = new SpriteComponent("g3017");
	SpriteComponent cloudSprite2;
	
	Random rand;
	
	int starty;
	int xgap;
	int ygap;
	int variance;
	int xMax;
	int size;
	public CloudScene(AtlasRenderer atlasRenderer, ScreenManager screenManager) {
		atlasRenderer.init(cloudSprite1, 0, 0, 1, 1);
		cloudSprite2 = new SpriteComponent("g3036");
		atlasRenderer.init(cloudSprite2, 0, 0, 1, 1);
		
		rand = new Random();
		starty = (int) (screenManager.height*0.9f);
		xgap = (int) (screenManager.heightf*1000/1000);
		ygap = (int) (screenManager.heightf*1000/1000);
		variance = (int) (500*screenManager.heightf/1000);
		xMax = (int) (10000*screenManager.heightf/1000);
		size = 0;
	}
	
	public void init() {
		nodes.clear();
		size = 0;
		
		// Rows cover y from 0 to 3000 and columns cover twice xMax, so after the wrap in render,
		// nodes still extend a further xMax past the offset; each node is nudged by 0 to
		// variance-1 on both axes.
		for (int i = 0; i < 3000; i+= ygap) {
			for (int j = 0; j < xMax*2; j+=xgap) {
				int diffx = rand.nextInt(variance);
				int diffy = rand.nextInt(variance);
				int type = rand.nextInt(2);
				nodes.add(new CloudNode(j + diffx, i + diffy, type));
				size++;
			}
		}
		
	}
	
	public void render(SpriteBatch batch, int xpos, int ypos) {
		int xposition = (int) (xpos*0.2f);
		// Wraps the scroll: at height 1000 xMax is 10000, so xpos 60000 gives 12000 % 10000 =
		// 2000.
		xposition %= xMax;
		
		for (int i = 0; i < size; i++) {
			cCloudNode = nodes.get(i);
			if (cCloudNode.type == 0) {
				cloudSprite1.region.setPosition(-xposition + cCloudNode.x, cCloudNode.y + starty-ypos*0.2f);
				cloudSprite1.region.draw(batch);
			}
			else if (cCloudNode.type == 1) {
				cloudSprite2.region.setPosition(-xposition + cCloudNode.x, cCloudNode.y + starty-ypos*0.2f);
				cloudSprite2.region.draw(batch);
			}
		}
	}
}
