/*
 * Shows a three-page tutorial over a dark backdrop, one image per page, advanced by a tick button.
 * tutorialState picks the page, from 0 to 2, and each touch of the button moves to the next page.
 * After the third page the state resets to 0 and render returns true, so the same object can show
 * the tutorial again. render is called each frame with the caller's batch open.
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
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.jalnetor.game.AtlasRenderer;
import com.jalnetor.game.ScreenManager;

public class Tutorial {
	
	private ShapeRenderer renderer;
	SpriteBatch batch2;
	Color backColor;
	int w,h;
	
	Texture tutorial1Texture,tutorial2Texture,tutorial3Texture;
	Sprite tutorial1Sprite,tutorial2Sprite,tutorial3Sprite;
	
	int tutorialState;
	
	Button checkButton;
	
	public Tutorial(AtlasRenderer atlasRenderer, ScreenManager screenManager){
		this.renderer = new ShapeRenderer();	
		this.batch2 = new SpriteBatch();
		this.backColor =  new Color(0f,0f,0f,0.8f);
		this.w = screenManager.width;
		this.h = screenManager.height;
		
		// Pages are placed in real screen pixels to match batch2's default projection, not the
		// camera given to render.
		float width =  Gdx.graphics.getWidth();
		float height =  Gdx.graphics.getHeight();
		
		tutorial1Texture = new Texture(Gdx.files.internal("character/tutorial1.png"));
		tutorial2Texture = new Texture(Gdx.files.internal("character/tutorial2.png"));
		tutorial3Texture = new Texture(Gdx.files.internal("character/tutorial3.png"));
		
		tutorial1Sprite = new Sprite(tutorial1Texture);
		tutorial2Sprite = new Sprite(tutorial2Texture);
		tutorial3Sprite = new Sprite(tutorial3Texture);
		
		// The scale is h/500 capped at 1, so pages shrink on short screens (h 400 gives 0.8) but
		// never grow. The Sprite's default centre origin keeps them centred after scaling.
		tutorial1Sprite.setScale(Math.min(h/500f,1));
		tutorial2Sprite.setScale(Math.min(h/500f,1));
		tutorial3Sprite.setScale(Math.min(h/500f,1));
		
		tutorial1Sprite.setPosition(width*0.5f - (tutorial1Sprite.getWidth()/2), 	height*0.5f - (tutorial1Sprite.getHeight()/2));
		tutorial2Sprite.setPosition(width*0.5f - (tutorial2Sprite.getWidth()/2), 	height*0.5f - (tutorial2Sprite.getHeight()/2));
		tutorial3Sprite.setPosition(width*0.5f - (tutorial3Sprite.getWidth()/2), 	height*0.5f - (tutorial3Sprite.getHeight()/2));
	
		tutorialState = 0;
		
		this.checkButton = new Button(-1,(int) (h*0.05f),0.6f,"tick","tick",w,atlasRenderer);
		
		
	}
	
	
	public boolean render(SpriteBatch batch,OrthographicCamera camera){
		boolean finished = true;
		// The caller's batch is closed for the ShapeRenderer pass and for the separate batch2,
		// then reopened for the button.
		batch.end();
		
		
		
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc( GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA );
		
		renderer.begin(ShapeType.Filled);
		renderer.setProjectionMatrix(camera.combined);
		renderer.setColor(backColor);
		renderer.rect(0, 0, w, h);
		renderer.end();
		
		
		batch2.begin();
		if(tutorialState == 0){
			tutorial1Sprite.draw(batch2);
		}else if(tutorialState == 1){
			tutorial2Sprite.draw(batch2);
		}else if(tutorialState == 2){
			tutorial3Sprite.draw(batch2);
		}
		batch2.end();
		
		
		batch.begin();
		
		checkButton.draw(batch);
		if(checkButton.onTouch(camera)){
			tutorialState++;
			// A touch after the third page wraps the state to 0 and reports completion. Other
			// touches just advance the page and return false.
			if(tutorialState > 2){
				tutorialState = 0;
				return finished;
			}
			
		}
		
		return false;
	}
	
	
	

	
	
	

}
