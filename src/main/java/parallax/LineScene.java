/*
 * Composes the distant backdrop: a sun, a cloud layer, a mountain layer and a row of settlement
 * structures whose style is chosen by type. init lays out the row with random spacing; render
 * draws sun, clouds and structures in that order, each at its own parallax rate, while mountains
 * are drawn through a separate call so the caller controls their layering.
 */
package parallax;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnetor.game.AtlasRenderer;
import com.jalnetor.game.ScreenManager;
import com.jalnetor.game.SpriteComponent;

import java.util.ArrayList;
import java.util.Random;

public class LineScene {
	
	public LineObject cLineObject;
	
	public ArrayList<LineObject> lineObjects = new ArrayList<LineObject>();
	
	public SpriteComponent gerSprite;
	public SpriteComponent hutSprite;
	public SpriteComponent tentSprite;
	public SpriteComponent templeSprite;
	
	public Texture sunTexture;
	public Sprite sunSprite;
	
	MountainScene mountains;
	CloudScene clouds;
	public ScreenManager screenManager;
	
	public float ypos;
	public int interval; //INTERVAL
	public int startx;
	public int width;
	public Random rand;
	public int numObjects;
	public float distance;
	public int type; //0 GERS 1 TENTS 2 HUTS 3 TEMPLES
	
	public ShapeRenderer renderer;
	
	public LineScene(AtlasRenderer atlasRenderer, ScreenManager screenManager) {
		this.screenManager = screenManager;
		ypos = screenManager.height / 4.2f;
		gerSprite = new SpriteComponent("g11597-4");
		atlasRenderer.init(gerSprite, 0, 0, 1, 1);
		hutSprite = new SpriteComponent("g2990");
		atlasRenderer.init(hutSprite, 0, 0, 1, 1);
		tentSprite = new SpriteComponent("g8524");
		atlasRenderer.init(tentSprite, 0, 0, 1, 1);
		templeSprite = new SpriteComponent("g3054");
		atlasRenderer.init(templeSprite, 0, 0, 1, 1);
		
		
		sunTexture = new Texture(Gdx.files.internal("character/sun.png"));
		sunTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		sunSprite = new Sprite(sunTexture);
		// scale subtracts 0.3 from the sprite's current scale rather than setting it.
		sunSprite.scale(-0.3f);

		mountains = new MountainScene(screenManager);
		mountains.init();
		
		clouds = new CloudScene(atlasRenderer, screenManager);
		clouds.init();
		
		this.interval = 500;
		this.startx = 1000;
		this.width = 8000;
		this.rand = new Random();
		this.numObjects = 0;
		this.distance = 0.7f;
		this.type = 0;
		
		this.renderer = new ShapeRenderer();
		// Runs last because init reads startx, width, interval and rand, which are only assigned
		// just above.
		init(0);
	}
	
	public void init(int type) {
		int lineType = 0;
		int currentX = startx;
		lineObjects.clear();
		numObjects = 0;
		
		this.type = type;
		
		// Spacing is interval plus 0 to interval-1, so 500 to 999 units; starting at 1000 the row
		// stops before 9000, e.g. 1000, 1737, 2400.
		while (currentX < startx + width) {
			numObjects++;
			lineObjects.add(new LineObject(currentX, lineType));
			currentX += interval;
			currentX += rand.nextInt(interval);
			// Only for tents: each step has a 20% chance to switch later items to variant 1, and
			// this happens at most once.
			if (type == 1 && rand.nextDouble() > 0.8 && lineType == 0) {
				lineType++;
			}
		}
	}
	
	public void renderMountain(SpriteBatch batch, int currentX, int y) {
		mountains.render(batch, currentX);
	}
	
	public void render(SpriteBatch batch, int currentX, int y) {
		// Structures scroll at 0.7 of camera speed, faster than the clouds at 0.2 and the sun at
		// 0.05.
		int drawX = (int) (currentX * distance);
		
		sunSprite.setPosition(700-currentX*0.05f, 900-y*0.05f);
		sunSprite.draw(batch);
		
		clouds.render(batch, currentX, y);
		
		for (int i = 0; i < numObjects; i++) {
			cLineObject = lineObjects.get(i);
			if (type == 0) {
				// Gers sit 5 units lower than the other structure kinds.
				gerSprite.region.setPosition(cLineObject.x-drawX, -y + ypos - 5);
				gerSprite.region.draw(batch);
			}
			else if (type == 1) {
				if (cLineObject.type == 1 || cLineObject.type == 0) {
					tentSprite.region.setPosition(cLineObject.x-drawX, -y + ypos);
					tentSprite.region.draw(batch);
				}
			}
			else if (type == 2) {
				hutSprite.region.setPosition(cLineObject.x-drawX, -y + ypos);
				hutSprite.region.draw(batch);
			}
			else if (type == 3) {
				templeSprite.region.setPosition(cLineObject.x-drawX, -y + ypos);
				templeSprite.region.draw(batch);
			}
		}
		
	}
}
