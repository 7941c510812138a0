/*
 * Loads eleven sprites from the renderer's main atlas by region name and keeps them in public
 * fields, each placed at 0, 0 with scale 1. The renderer's atlas must be loaded and must hold
 * every name, because TextureAtlas.createSprite returns null for an unknown name and init then
 * fails reading the size.
 */
package camera;

import com.jalnetor.game.AtlasRenderer;
import com.jalnetor.game.SpriteComponent;

public class CameraNodeImage {
 
	public SpriteComponent playerCam;
	public SpriteComponent arrow1Cam;
	public SpriteComponent arrow2Cam;
	public SpriteComponent roman1Cam;
	public SpriteComponent roman2Cam;
	public SpriteComponent mongol1Cam;
	public SpriteComponent mongol2Cam;
	public SpriteComponent indian1Cam;
	public SpriteComponent indian2Cam;
	public SpriteComponent spartan1Cam;
	public SpriteComponent spartan2Cam;
	
	public CameraNodeImage(AtlasRenderer renderer) {
		// Each SpriteComponent is created before init because init builds its region from the name
		// it carries.
		playerCam = new SpriteComponent("camplayer");
		renderer.init(playerCam, 0, 0, 1, 1);
		
		arrow1Cam = new SpriteComponent("camarrow1");
		renderer.init(arrow1Cam, 0, 0, 1, 1);
		
		arrow2Cam = new SpriteComponent("camarrow2");
		renderer.init(arrow2Cam, 0, 0, 1, 1);

		roman1Cam = new SpriteComponent("camroman1");
		renderer.init(roman1Cam, 0, 0, 1, 1);
		
		roman2Cam = new SpriteComponent("camroman2");
		renderer.init(roman2Cam, 0, 0, 1, 1);	

		mongol1Cam = new SpriteComponent("cammongol1");
		renderer.init(mongol1Cam, 0, 0, 1, 1);
		
		mongol2Cam = new SpriteComponent("cammongol2");
		renderer.init(mongol2Cam, 0, 0, 1, 1);

		indian1Cam = new SpriteComponent("camindian1");
		renderer.init(indian1Cam, 0, 0, 1, 1);
		
		indian2Cam = new SpriteComponent("camindian2");
		renderer.init(indian2Cam, 0, 0, 1, 1);

		spartan1Cam = new SpriteComponent("camspartan1");
		renderer.init(spartan1Cam, 0, 0, 1, 1);
		
		spartan2Cam = new SpriteComponent("camspartan2");
		renderer.init(spartan2Cam, 0, 0, 1, 1);		
		
	}

}
