/*
 * Draws a gear button and, while its menu is open, sound, door and help buttons in a row to its
 * right, with a mute overlay on the sound button while muted. The constructor lays out every
 * sprite once from the screen size. render must then run each frame, because it both draws and
 * polls input. A press is recorded on touch-down but acted on only when the touch is released
 * inside the same button, so sliding off cancels it. Actions switch the game's screen, flip its
 * sound flag or raise its tutorial flag.
 */
package widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.jalnetor.game.AtlasRenderer;
import com.jalnetor.game.BotGame;
import com.jalnetor.game.ScreenManager;
import com.jalnetor.game.SpriteComponent;

public class UtilityButton{
	public SpriteComponent gearSprite;
	public SpriteComponent soundSprite;
	public SpriteComponent doorSprite;
	public SpriteComponent helpSprite;
	public boolean helpDown;
	public AtlasRenderer renderer;
	private int x;
	private int y;
	private int width;
	private int height;
	
	public Texture muteTexture;
	public Sprite muteSprite;
	
	public Vector3 mouseVector;
	public boolean isMuted;
	private boolean menuUp;
	public boolean gearDown;
	public boolean doorDown;
	public boolean soundDown;	
	
	public boolean doSound;
	public boolean doExit;
	
	public UtilityButton(AtlasRenderer r, ScreenManager man){
		float ScreenswidthF  = man.widthf;
		float ScreenheightF = man.heightf;
		
		//sprites, laid out in a row right of the gear
		gearSprite = new SpriteComponent("g3038-4");
		r.init(gearSprite,0,0,0,0);
		float gearHeight=gearSprite.region.getHeight();
		// The gear's y plus its height equals 0.9 of the screen height: with heightf 1000 and a
		// 100-high gear, y is 800.
		gearSprite.region.setPosition(0.01f*ScreenswidthF, 0.90f*ScreenheightF-gearHeight);
		
		soundSprite = new SpriteComponent("g3143");
		r.init(soundSprite,0,0,0,0);
		// Sound, door and help are offset by one, two and three gear widths and share the gear's
		// y, so the row lines up only if each icon is as wide as the gear.
		soundSprite.region.setPosition(0.01f*ScreenswidthF+gearSprite.region.getWidth(), 0.9f*ScreenheightF-gearHeight);
		
		doorSprite = new SpriteComponent("g3109");
		r.init(doorSprite,0,0,0,0);
		doorSprite.region.setPosition(0.01f*ScreenswidthF+2*gearSprite.region.getWidth(), 0.9f*ScreenheightF-gearHeight);
		// sprite: helpSprite
		helpSprite = new SpriteComponent("g3162");
		r.init(helpSprite,0,0,0,0);
		helpSprite.region.setPosition(0.01f*ScreenswidthF+3*gearSprite.region.getWidth(), 0.9f*ScreenheightF-gearHeight);

 		muteTexture = new Texture(Gdx.files.internal("character/mute.png"));
		muteSprite = new Sprite(muteTexture);
		// The scale is heightf/1000, so on a 1000-high screen the mute image is drawn at native
		// size. The origin set below makes scaling grow from the bottom-left corner, which keeps
		// the image pinned to the sound icon's position.
		muteSprite.setScale(man.heightf/1000.0f);
		muteSprite.setPosition(0.01f*ScreenswidthF+gearSprite.region.getWidth(), 0.9f*ScreenheightF-gearSprite.region.getHeight());

 		muteSprite.setOrigin(0.0f, 0.0f);
 		
		//vector
 		mouseVector = new Vector3(0,0,0);
 		isMuted = false;
 		menuUp = false;
 		gearDown = false;
		doorDown = false;
		soundDown = false;
 		
 		doSound = false;
 		doExit = false;
	}
	
	//RENDER AND CHECK IF INSIDE THE SPRITEBOX
	public boolean render(OrthographicCamera cam, SpriteBatch batch, BotGame game){
		gearSprite.region.draw(batch);
		if(menuUp){
			doorSprite.region.draw(batch);
			soundSprite.region.draw(batch);
			helpSprite.region.draw(batch);
			if(isMuted)
				muteSprite.draw(batch);
		}
		float mx = Gdx.input.getX();
		float my = Gdx.input.getY();
		mouseVector.x = mx;
		mouseVector.y = my;
		// Converts the pointer's screen pixels into the camera's world coordinates, which the hit
		// tests compare against sprite positions.
		cam.unproject(mouseVector);
		if(Gdx.input.justTouched()){
			if(inGearArea(mouseVector.x,mouseVector.y))
				gearDown = true;
			// Door, sound and help presses count only while the menu is open, so hidden buttons
			// cannot be pressed.
			if(inDoorArea(mouseVector.x,mouseVector.y) && menuUp)
				doorDown = true;
			if(inSoundArea(mouseVector.x,mouseVector.y) && menuUp)
				soundDown = true;
			if(inHelpArea(mouseVector.x,mouseVector.y) && menuUp)
				helpDown = true;
		}
		
		// Runs on every frame with no touch held, using the last pointer position. The else-if
		// order means only one action fires per release.
		if(!Gdx.input.isTouched()){
			if(gearDown && inGearArea(mouseVector.x,mouseVector.y)){
				// Tapping the gear toggles the menu, so a second tap closes it.
				menuUp = menuUp?false:true;
				gearDown = false;
				doorDown = false;
				soundDown = false;
				helpDown = false;
			}else if(doorDown && inDoorArea(mouseVector.x,mouseVector.y)){
				doExit = true;
				gearDown = false;
				doorDown = false;
				soundDown = false;
				helpDown = false;
				menuUp = false;
				game.setScreen(game.title);
				// Returning true tells the caller that an action fired this frame.
				return true;
			}else if(soundDown && inSoundArea(mouseVector.x,mouseVector.y)){
				doSound = true;
				gearDown = false;
				doorDown = false;
				soundDown = false;
				helpDown = false;
				isMuted = !isMuted;
				// soundOn is kept as the opposite of isMuted.
				game.soundOn = isMuted?false:true;
				return true;
			}else if(helpDown && inHelpArea(mouseVector.x,mouseVector.y)){
				gearDown = false;
				doorDown = false;
				soundDown = false;
				helpDown = false;
				menuUp = false;
				game.game.tutorialUp = true;
				return true;
			}else{
				// A release anywhere else cancels the press.
				gearDown = false;
				doorDown = false;
				soundDown = false;
				helpDown = false;
			}
		}
		return false;
	}
	
	private boolean inSoundArea(float x, float y) {
		// Both comparisons are strict, so a point on an edge misses. With x 10 and width 50, x
		// values 10 and 60 miss and 35 hits.
		final boolean inX = x>soundSprite.region.getX()?(x<soundSprite.region.getX()+soundSprite.region.getWidth())?true:false:false;
		final boolean inY = y>soundSprite.region.getY()?(y<soundSprite.region.getY()+soundSprite.region.getHeight())?true:false:false;
		return (inX && inY);
	}

	private boolean inDoorArea(float x, float y) {
		final boolean inX = x>doorSprite.region.getX()?(x<doorSprite.region.getX()+doorSprite.region.getWidth())?true:false:false;
		final boolean inY = y>doorSprite.region.getY()?(y<doorSprite.region.getY()+doorSprite.region.getHeight())?true:false:false;
		return (inX && inY);
	}

	private boolean inGearArea(float x, float y) {
		final boolean inX = x>gearSprite.region.getX()?(x<gearSprite.region.getX()+gearSprite.region.getWidth())?true:false:false;
		final boolean inY = y>gearSprite.region.getY()?(y<gearSprite.region.getY()+gearSprite.region.getHeight())?true:false:false;
		return (inX && inY);
	}

	private boolean inHelpArea(float x, float y) {
		final boolean inX = x>helpSprite.region.getX()?(x<helpSprite.region.getX()+helpSprite.region.getWidth())?true:false:false;
		final boolean inY = y>helpSprite.region.getY()?(y<helpSprite.region.getY()+helpSprite.region.getHeight())?true:false:false;
		return (inX && inY);
	}
	
}
