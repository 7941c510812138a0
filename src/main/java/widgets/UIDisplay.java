/*
 * Draws the in-game HUD near the top-left: currentVolley arrow icons, then a coin and the wealth
 * count in digit sprites. Callers set the public fields (or use setWealth) and call renderGame
 * each frame inside an open SpriteBatch. All sizes and positions come from the screen height held
 * by the manager.
 */
package widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalnetor.game.ScreenManager;

public class UIDisplay {



	// contains all information to be displayed on screen.
	
	
	float h;
	
	public int volleyNum;
	public int currentVolley;	
	public int wealth;
	
	public int xpos,ypos;
	
	Texture numbers;
	TextureRegion[] numbersRegion;
	Sprite[] smallNumbersSprite;
	public Texture arrowTexture;
	public Sprite arrowSprite;
	
	
	public Texture coinTexture;
	public Sprite coinSprite;
	
	
	public UIDisplay(ScreenManager manager){	
		h = manager.heightf;
		
		this.volleyNum = 2;
		this.currentVolley = 2;
		
		this.wealth = 0;
		
		this.xpos = (int) (0.01f*Gdx.graphics.getWidth());
		// Anchors the HUD row at 1% of the screen width from the left and 90% of the height up.
		this.ypos = (int) (0.9f*manager.heightf);
		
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
	    smallNumbersSprite = new Sprite[10];
	    for(TextureRegion tr : numbersRegion){
	    	smallNumbersSprite[i] = new Sprite(tr);
	    	smallNumbersSprite[i].scale(-0.6f);
	    	// setScale replaces the scale set just above, so digits draw at h/2000 of their size,
	    	// growing from their bottom-left corner.
	    	smallNumbersSprite[i].setScale(manager.heightf/2000.0f);
	    	smallNumbersSprite[i].setOrigin(0, 0);
	    	i++;
	    }
	    
		arrowTexture = new Texture(Gdx.files.internal("character/arrow.png"));
		arrowSprite = new Sprite(arrowTexture);
		arrowSprite.setOrigin(0, 0);
		arrowSprite.setScale( manager.heightf/700.0f);
		
		coinTexture =  new Texture(Gdx.files.internal("character/coin.png"));
		coinSprite = new Sprite(coinTexture);
		coinSprite.setScale(manager.heightf/1000.0f);
		coinSprite.setOrigin(0, 0);
	}
	
	private int mod(int x , int y){
		int result = x%y;
		if(result < 0) {
			result += y;
		}
		return result;
	}
	
	
	
	/**
	 * Uses the same digit indexing as RoundOver.drawSmallNumber: digit d uses sprite (d - 1) mod
	 * 10, leading digit first.
	 */
	public void drawNumber(SpriteBatch batch, int number, float posX, float posY){
		int size = 0;
		int current = number;
		while(current/10 > 0){
			size++;
			current = current/10;
		}
		int gap = 0;
		for(int i = size; i >= 0; i--){
			int numIndex = mod((int) (number/Math.pow(10,i)) - 1,10);
			if(size==0)
				numIndex = mod(number-1,10);
			else if(i == 0)
				numIndex = mod((mod(number,10) - 1),10);
			smallNumbersSprite[numIndex].setPosition(gap + posX, posY);
			// Advances by a fifth of the glyph's unscaled width. gap is an int, so each step is
			// truncated.
			gap += smallNumbersSprite[numIndex].getWidth()*0.2f;
			smallNumbersSprite[numIndex].draw(batch);
		}
	}
	
	public void drawArrows(SpriteBatch batch){
		for(int i = 0; i<currentVolley; i++){
			// Arrows sit 20 pixels apart, so currentVolley 2 draws them at xpos and xpos + 20.
			arrowSprite.setPosition(xpos + i*20,ypos);
			arrowSprite.draw(batch);
		}
	}
	
	
	public void renderGame(SpriteBatch batch){
		drawArrows(batch);
		// Coin x leaves room for volleyNum arrow slots plus one, scaled by h/1000: h 1000 and
		// volleyNum 2 put it at xpos + 60, whatever currentVolley is.
		coinSprite.setPosition(xpos + this.volleyNum*20*h/1000.0f + 20*h/1000.0f, ypos);		
		coinSprite.draw(batch);
		// The number starts at the coin's drawn right edge, because the coin is scaled by h/1000
		// from its bottom-left corner.
		drawNumber(batch,wealth,coinSprite.getX() + coinSprite.getWidth()*h/1000.0f,ypos);
	}
	
	public void setWealth(int wealth){
		this.wealth = wealth;
	}
	
	
	

}
