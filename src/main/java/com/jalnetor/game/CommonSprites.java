/*
 * Cuts a digit sheet into ten regions and draws integers as rows of digit sprites, large at 0.8
 * scale or small at 0.5. Both draw methods count the digits and walk them from the most
 * significant. For each digit they map it to its sheet index, then position and draw the shared
 * sprite for that index at once. One sprite object serves every occurrence of a digit, so each
 * draw must directly follow its own setPosition, before the next digit moves that sprite.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CommonSprites {
	
	Texture numbers;
	TextureRegion[] numbersRegion;
	public Color black;
	public Color white;
	public Sprite[] numbersSprite;
	public Sprite[] smallNumbersSprite;
	
	public CommonSprites()
	{
		numbers = new Texture(Gdx.files.internal("text/numbers.png"));
		
		int numHeight = 128;
		
		numbersRegion = new TextureRegion[10];
		// Each region starts where the previous one ends: 0 + 60 = 60, 60 + 88 = 148, and so on up
		// to 736, so changing one width means shifting every later x.
		numbersRegion[0] = new TextureRegion(numbers, 0*60, 0, 60, numHeight);
		numbersRegion[1] = new TextureRegion(numbers, 1*60, 0, 88, numHeight);
		numbersRegion[2] = new TextureRegion(numbers, 148, 0, 70, numHeight);
		numbersRegion[3] = new TextureRegion(numbers, 218, 0, 99, numHeight);
		numbersRegion[4] = new TextureRegion(numbers, 317, 0, 88, numHeight);
		numbersRegion[5] = new TextureRegion(numbers, 405, 0, 77, numHeight);
		numbersRegion[6] = new TextureRegion(numbers, 482, 0, 92, numHeight);
		numbersRegion[7] = new TextureRegion(numbers, 574, 0, 80, numHeight);
		numbersRegion[8] = new TextureRegion(numbers, 654, 0, 82, numHeight);
		numbersRegion[9] = new TextureRegion(numbers, 736, 0, 94, numHeight);
		
		black = Color.BLACK;
		white = Color.WHITE;
		
		numbersSprite = new Sprite[10];
		smallNumbersSprite = new Sprite[10];
		
		int i = 0;
		for (TextureRegion tr : numbersRegion)
		{
			numbersSprite[i] = new Sprite(tr);
			// Sprite.scale adds to the factor of 1, giving 0.8 and 0.5; getWidth still returns the
			// unscaled width, so the draw methods scale the gap themselves.
			numbersSprite[i].scale(-0.2f);
			
			smallNumbersSprite[i] = new Sprite(tr);
			smallNumbersSprite[i].scale(-0.5f);
			
			i++;
		}
	}
	
	public float dayModifier() {
		// getHeight is unscaled, so with the 128-pixel sheet height this returns about 28.4.
		return smallNumbersSprite[0].getHeight()/4.5f;
	}
	
	public void drawSmallNumber(SpriteBatch batch, int number, float posX, float posY)
	{
		int size = 0;
		// size is the digit count minus one: 305 gives 2, while 7, 0 and any negative number give
		// 0.
		for (int current = number; current / 10 > 0; current /= 10)
		{ 
			size++;
		}
		
		int gap = 0;
		
		// the sheet starts at digit 1, so digit d is at index (d - 1) mod 10
		for (int i = size; i >= 0; i--)
		{
			// Uses the whole leading part, not one digit: for 305 and i = 1, (int)30.5 is 30 and
			// mod(29, 10) is 9, the same as for a lone 0, since only the last digit affects the
			// result.
			int numIndex = mod((int)(number / Math.pow(10, i))-1,10);
			if (size ==0)
			{
				numIndex = mod(number-1, 10);
			}
			else if (i == 0)
			{
				numIndex = number % 10;
				numIndex = mod(numIndex - 1, 10); 
			}
				
			// Small digits sit lower by 0.3 of their height, 38.4 pixels for the 128-high sheet.
			smallNumbersSprite[numIndex].setPosition(gap + posX, posY - smallNumbersSprite[numIndex].getHeight()* 0.3f);
			
			// The glyph at index 0 moves 12 pixels further right, and those 12 pixels carry into
			// every later gap.
			if (numIndex == 0)
			{
				gap += 12;
				smallNumbersSprite[numIndex].setPosition(gap + posX, posY - smallNumbersSprite[numIndex].getHeight()* 0.3f);
			}
			
			// Each step is 0.4 of the unscaled width, tighter than the 0.5 drawing scale.
			gap += smallNumbersSprite[numIndex].getWidth()*0.4f;
			
			smallNumbersSprite[numIndex].draw(batch); 
		}
	}
	
	private int mod(int x, int y)
	{
	    int result = x % y;
	    // Keeps the result in 0 to y - 1 for positive y: mod(-1, 10) gives 9 where % gives -1.
	    return result < 0? result + y : result;
	}
	
	public void drawNumber(SpriteBatch batch, int number, float posX, float posY, boolean whiteCol)
	{
		int size = 0;
		for (int current = number; current / 10 > 0; current /= 10)
		{ 
			size++;
		}
		
		int gap = 0;
		
		for (int i = size; i >= 0; i--)
		{
			int numIndex = mod((int)(number / Math.pow(10, i))-1,10);
			if (size ==0)
			{
				numIndex = mod(number-1, 10);
			}
			else if (i == 0)
			{
				numIndex = number % 10;
				numIndex = mod(numIndex - 1, 10); 
			}
				
			numbersSprite[numIndex].setPosition(gap + posX, posY);
			
			gap += numbersSprite[numIndex].getWidth()*0.8f;
			
			// The color stays on the shared sprite, which is why it is set again on every digit.
			if (whiteCol)
				numbersSprite[numIndex].setColor(white);
			else
				numbersSprite[numIndex].setColor(black); 
			numbersSprite[numIndex].draw(batch); 
		}
	}

}
