/*
 * Draws an end-of-round overlay over the scene: a dimmed backdrop, a light panel, a bar filled by
 * the share of enemies killed with a black marker at the target share, a title image, a continue
 * button, and the gold earned beside a coin. The constructor fixes every position from the screen
 * size. init must run before render to set the fill, marker and gold. render is called each frame
 * with the caller's SpriteBatch open and returns true when continue is touched.
 */
package widgets;

import button.Button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.jalnetor.game.AtlasRenderer;
import com.jalnetor.game.ScreenManager;

public class RoundOver {
	
	
	private ShapeRenderer renderer;
	int w,barstartx,barstarty,barwidth,barheight,currentbarwidth;
	float h;
	Texture ekilledTexture;
	Sprite ekilledSprite;
	Button continueButton;
	SpriteBatch batch2;
	private float left,right,width;
	private Color backColor,frontColor;
	private int killed,totalEnemies,gold;
	int targetx;
	Texture numbers;
	TextureRegion[] numbersRegion;
	Sprite[] numbersSprite;
	
	Texture coinTexture;
	Sprite coinSprite;
	
	
	public RoundOver(AtlasRenderer atlasRenderer,ScreenManager manager){
		this.renderer = new ShapeRenderer();
		this.backColor = new Color(0f,0f,0f,0.5f);
		this.frontColor = Color.valueOf("FFFFEEDD");
		this.w  =manager.width;
		this.h = manager.height;
		
		// The bar spans 0.28w to 0.70w (280 to 700 on a 1000-wide screen), inside the panel that
		// runs from 0.2w to 0.8w.
		this.barstartx = (int) (w*0.28f);
		this.barstarty = (int) (h*0.5f);
		
		this.barwidth = (int)(w*0.42f);
		this.barheight = (int)(h*0.03f); 
		
		ekilledTexture =  new Texture(Gdx.files.internal("character/enemieskilled.png"));
		ekilledSprite = new Sprite(ekilledTexture);
		ekilledSprite.scale(-0.3f);
		ekilledSprite.setScale( manager.height/1000.0f);
		ekilledSprite.setPosition(w*0.5f - ekilledSprite.getWidth()/2, h*0.9f - ekilledSprite.getHeight());
		
		
		this.continueButton = new Button(-1,(int) (h*0.1f),1f,"g3166","g3176",w,atlasRenderer);
		batch2 = new SpriteBatch();		
		
		this.left = w*0.2f;
		this.right = 0.8f*w;
		this.width = w*0.6f;
		
	    numbers = new Texture(Gdx.files.internal("text/numbers.png"));
	    int numHeight = 128;
	    
	    numbersRegion = new TextureRegion[10];
	    numbersRegion[0] = new TextureRegion(numbers,0,0,60,numHeight);
	    numbersRegion[1] = new TextureRegion(numbers,60,0,88,numHeight);
	    numbersRegion[2] = new TextureRegion(numbers,148,0,70,numHeight);
	    numbersRegion[3] = new TextureRegion(numbers,218,0,99,numHeight);
	    numbersRegion[4] = new TextureRegion(numbers,317,0,88,numHeight);
	    numbersRegion[5] = new TextureRegion(numbers,405,0,77,numHeight);
	    numbersRegion[6] = new TextureRegion(numbers,482,0,92,numHeight);
	    numbersRegion[7] = new TextureRegion(numbers,574,0,80,numHeight);
	    numbersRegion[8] = new TextureRegion(numbers,654,0,82,numHeight);
	    numbersRegion[9] = new TextureRegion(numbers,736,0,94,numHeight);
	    
	    int i = 0;
	    numbersSprite = new Sprite[10];
	    for(TextureRegion tr : numbersRegion){
	    	numbersSprite[i] = new Sprite(tr);
	    	numbersSprite[i].setScale(h/1000.0f*0.5f);
	    	numbersSprite[i].setOrigin(0, 0);
	    	i++;
	    }
	    
		coinTexture =  new Texture(Gdx.files.internal("character/coin.png"));
		coinSprite = new Sprite(coinTexture);
		coinSprite.setScale(h/1000.0f);
		coinSprite.setOrigin(0, 0);
		coinSprite.setPosition(w*0.43f,h*0.4f - coinSprite.getHeight()/2);
	    
	}
	
	public void init(int killed, int total, int target, int gold){
		this.killed = killed;
		this.totalEnemies = total;
		this.gold = gold;
		// Multiplying by 1f forces float division: killed 6 of total 10 with barwidth 420 fills
		// 252 pixels. targetx is the marker's offset from barstartx, found the same way.
		this.currentbarwidth = (int) (barwidth * (killed/(total*1f)) );
		this.targetx = (int) (barwidth * (target/(total*1f)));
	}
	
	/**
	 * Gives a non-negative remainder for positive y, so mod(-1, 10) is 9, which sends digit 0 to
	 * sprite 9.
	 */
	private int mod(int x , int y){
		int result = x%y;
		if(result < 0)
			result += y;
		return result;
	}
	
	public void drawSmallNumber(SpriteBatch batch, int number, float posX, float posY){
		int size = 0;
		int current = number;
		while(current/10 > 0){
			size++;
			current = current/10;
		}
		int gap = 0;
		for(int i = size; i >= 0; i--){
			// Digit d uses sprite (d - 1) mod 10, leading digit first, with size being the digit
			// count minus one. For 345: i=2 gives 3, so index 2; i=1 gives 34, minus 1 is 33, so
			// index 3 for digit 4; i=0 uses 345 mod 10, so index 4.
			int numIndex = mod((int) (number/Math.pow(10,i)) - 1,10);
			if(size==0)
				numIndex = mod(number-1,10);
			else if(i == 0)
				numIndex = mod((mod(number,10) - 1),10);
			numbersSprite[numIndex].setPosition(gap + posX, posY);
			// Steps by the glyph width at 0.55·h/1000, slightly more than its 0.5·h/1000 scale,
			// which leaves a small space. gap is an int, so each step is truncated to whole
			// pixels.
			gap += numbersSprite[numIndex].getWidth()*0.55f*h/1000.0f;
			numbersSprite[numIndex].setColor(Color.BLACK);
			numbersSprite[numIndex].draw(batch);
		}
		
	}
	
	
	public boolean render(SpriteBatch batch,OrthographicCamera camera,float delta){
		// Ended because ShapeRenderer cannot draw while a SpriteBatch is active. It is begun again
		// before the sprites, so it is open on return.
		batch.end();
		
		
		
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc( GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA );
		
		renderer.begin(ShapeType.Filled);
		renderer.setProjectionMatrix(camera.combined);
		renderer.setColor(backColor);
		renderer.rect(0, 0, w, h);
		renderer.setColor(frontColor);
		renderer.rect(left, h*0.08f, width, h*0.84f);
		renderer.setColor(Color.LIGHT_GRAY);
		renderer.rect(barstartx, barstarty, barwidth, barheight);
		renderer.setColor(Color.valueOf("a02c2cFF"));
		
		renderer.rect(barstartx, barstarty, currentbarwidth, barheight);	
		renderer.end();
		
		renderer.begin(ShapeType.Filled);
		renderer.setProjectionMatrix(camera.combined);
		renderer.setColor(Color.BLACK);
		// Marker: a 3-pixel black line centred on targetx, reaching 3 pixels beyond the bar on
		// each side.
		renderer.rect(barstartx+ targetx-1,barstarty-3,3,barheight+6);
		renderer.end();
		
		
		
		
	
		batch.begin();
		continueButton.draw(batch);
		ekilledSprite.draw(batch);
		boolean finished = false;
		// On the frame the button reports a touch, render returns true and skips drawing the coin
		// and gold.
		if(continueButton.onTouch(camera)){
			finished = true;
		}else{
			
			coinSprite.draw(batch);
			
			drawSmallNumber(batch,gold, coinSprite.getX() + coinSprite.getWidth()*h/1000 + 5, coinSprite.getY());
		}

		return finished;
	}
	
	
	
	
	
	

}
