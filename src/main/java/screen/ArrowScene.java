/*
 * Runs a looping scene of arrows: a fixed pool of MinorArrow objects is launched one at a time at
 * random intervals from the left. Each frame, draw advances the flying arrows, marks any arrow
 * inside a target region as struck, and draws every arrow rotated to its velocity. All positions
 * and speeds are scaled from the maxX passed to draw.
 */
package screen;

import arrows.MinorArrow;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.jalnetor.game.ScreenManager;

import java.util.ArrayList;
import java.util.Random;

public class ArrowScene 
{
  private Vector2 arrowVector;
  public Sprite arrowSprite;
  public Texture arrowTexture;
  public ArrayList<MinorArrow> arrows;
  public MinorArrow cMinorArrow;
  public ArrowScene(ScreenManager manager)
  {
    arrows = new ArrayList<MinorArrow>();
    height = manager.heightf;
    
    // The pool size is read by init and by draw, so changing it later without calling init would
    // index past the list.
    numArrows = 50;
    rand = new Random();
    v0x = (height * 17f)/1000;
    v0y = (height * 17f)/1000;
    timeGap = 1f;
    currentTime = 0f;
    this.currentArrow = 0;
    arrowVector = new Vector2();
    
    
    arrowTexture = new Texture(Gdx.files.internal("character/arrow.png"));
    arrowSprite = new Sprite(arrowTexture);
    
    init();
  }
  public int numArrows;
  public Random rand;
  float height;
  public void init()
  {
    arrows.clear();
    for(int i= 0;i<numArrows;i++)
    {
      // Each slot starts off-screen at (-100, 100) and at rest until draw launches it.
      arrows.add(new MinorArrow(-100, 100, 0 ,0));
    }
  }
 
  
  
  public float v0x;
  public float v0y;
  public float timeGap;
  public float currentTime;
  public int currentArrow;
  public boolean isFiring;
  
  public void draw(SpriteBatch batch,float delta,float playerX,float playerY,float maxX,float maxY)
  {
    currentTime+= delta;
    
    if(currentTime > timeGap)
    {
      currentTime = 0;
      
      
      // The next launch waits a uniform 0.5 to 1.5 s.
      timeGap = rand.nextFloat()+0.5f;
      // The speed is 5% of maxX plus 0 to 19: maxX 1280 gives 64 to 83 on each axis.
      this.v0x = (50 * maxX)/1000 + rand.nextInt(20);
      this.v0y = (50 * maxX)/1000 + rand.nextInt(20);
      cMinorArrow = arrows.get(currentArrow);
      // The launch point scales with maxX: 1280 gives (-256, 153.6), left of the visible area.
      cMinorArrow.x = (-200f * maxX)/1000;
      cMinorArrow.y = (120 * maxX)/1000;
      cMinorArrow.titleFlying =true;
      cMinorArrow.struck = false;
      cMinorArrow.fire(0, v0x, v0y);
      currentArrow++;
      // Launches go round-robin, so after 50 launches the oldest arrow is relaunched, even if it
      // is still flying.
      currentArrow = currentArrow%numArrows;
    }
    
    for(int i= 0;i<numArrows;i++)
    {
      cMinorArrow = arrows.get(i);
      if(cMinorArrow.titleFlying)
      {
        cMinorArrow.update(delta);
      }
      if(this.inArea((int)cMinorArrow.x, (int)cMinorArrow.y, playerX, playerY, maxX,maxY))
      {
        cMinorArrow.struck = true;
      }
      arrowSprite.setPosition((int)cMinorArrow.x, (int)cMinorArrow.y);
      
      arrowVector.x = (float)cMinorArrow.v0x;
      arrowVector.y = (float)cMinorArrow.v0y;
      // Angles above 180 point downward and get angle%180 + 90, while the others get angle - 90,
      // to match the sprite's vertical orientation.
      if(arrowVector.angle() > 180)
        arrowSprite.setRotation(arrowVector.angle()%180 + 90);
      else
        arrowSprite.setRotation(arrowVector.angle()%180 - 90);
      arrowSprite.draw(batch);
    }
    
  }
  private boolean inArea(int arrowX,int arrowY,float x,float y,float maxX,float maxY)
  {
    // A hit is any x from the player's x to maxX with y at or below the player's y; maxY is not
    // checked.
    return(arrowX >= x && arrowX <= maxX && arrowY <= y);
  }

}
