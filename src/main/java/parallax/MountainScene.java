/*
 * Builds and draws a distant mountain range as a parallax strip. init places 50 jittered nodes,
 * each picking one of three sprites that share one texture with different scales, and render
 * scrolls them at a fifth of camera speed.
 */
package parallax;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnetor.game.ScreenManager;

import java.util.ArrayList;
import java.util.Random;

public class MountainScene {
	
	MountainNode cNode;
	
	int size;
	public ArrayList<MountainNode> nodes = new ArrayList<MountainNode>();
	
	ScreenManager manager;
	Random rand;
	int variance;
	int screenWidth;
	
	Texture mountainTexture;
	Sprite mountainSprite;
	Sprite mountainSprite1;
	Sprite mountainSprite2;
	
	int gap;
	
	public MountainScene(ScreenManager manager) {
		this.manager = manager;
		rand = new Random();
		variance = 100;
		screenWidth = manager.width;
		
		mountainTexture = new Texture(Gdx.files.internal("character/mountaintest2.png"));
		mountainTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mountainSprite = new Sprite(mountainTexture);
		mountainSprite.setScale(manager.heightf/1000*0.9f);
		mountainSprite1 =  new Sprite(mountainTexture);
		mountainSprite1.setScale((manager.heightf/1000)*0.6f, (manager.heightf/1000)*0.8f);
		
		mountainSprite2 = new Sprite(mountainTexture);
		mountainSprite2.setScale(1f, 0.5f);
		mountainSprite2.setScale(manager.heightf/1000);
		
		// At height 1000 gap is 300, so nodes start at 0, 300, ... 14700, each shifted right by 0
		// to 99.
		gap = (int) (manager.height/1000f*300);
	}
	
	public void init() {
		nodes.clear();
		size = 0;
		
		for (int i = 0; i < gap*50; i+=gap) {
			int diffx = rand.nextInt(variance);
			// Drawn and discarded, only advancing the random sequence.
			rand.nextFloat();
			int type = rand.nextInt(3);
			// Mountains drop further below 0 as the screen gets shorter than 1000 units; at height
			// 800 y is -40.
			nodes.add(new MountainNode(i + diffx, -(1000 - manager.height)*0.2f, type));
			size++;
		}
	}
	
	public void render(SpriteBatch batch, int x) {
		int xposition = (int) (x*0.2f);
		for (int i = 0; i < size; i++) {
			cNode = nodes.get(i);
			// Skips nodes whose left edge is at or past the right screen edge; nodes scrolled off
			// the left are still drawn.
			if ((-xposition + cNode.x) < screenWidth) {
				if (cNode.type == 0) {
					mountainSprite.setPosition(-xposition + cNode.x, cNode.y);
					mountainSprite.draw(batch);
				}
				else if (cNode.type == 1) {
					mountainSprite1.setPosition(-xposition + cNode.x, cNode.y);
					mountainSprite1.draw(batch);
				}
				else if (cNode.type == 2) {
					mountainSprite2.setPosition(-xposition + cNode.x, cNode.y);
					mountainSprite2.draw(batch);
				}
			}
		}
		
	}
}
