/*
 * Turns touch input into a drawn bow shot and a delayed volley. onTouch converts the pointer into
 * world coordinates, starts drawing when a press lands near the draw point, and on release fires
 * the main arrow and arms a 0.25 s volley timer. While drawing, render calls rotateBow, which aims
 * the bow, arrow sprite and projection from the stored pointer and sets currentAngle; onTouch
 * reads currentAngle on the next release. The public arrowSet must be assigned before a volley
 * fires or resetToPlayerState runs.
 */
package player;

import arrows.MainArrow;
import arrows.MinorArrowSet;
import arrows.Projection;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.jalnetor.game.AtlasRenderer;
import com.jalnetor.game.BotGame;
import com.jalnetor.game.GameScreen;
import com.jalnetor.game.ScreenManager;
import com.jalnetor.game.SpriteComponent;

public class Player
{
  public MinorArrowSet arrowSet;
  float currentX;
  float currentY;
  private GameScreen game;
  public boolean volleyWaiting;
  public float volleyWait;
  AtlasRenderer renderer;
  int screenWidth;
  int screenHeight;
  SpriteComponent playerBody;
  SpriteComponent bowSprite;
  private float currentAngle;
  private Texture arrowTexture;
  private Sprite arrowSprite;
  Vector3 mouseVector;
  Vector2 bowVector;
  boolean bowDrawing;
  float playerX;
  float playerY;
  float drawX;
  float drawY;
  public MainArrow mainArrow;
  
  Projection projection;
  Sound archersSound;
  public float volleyAngle;
  public double volleyV0x;
  public double volleyV0y;
  public float enemySize;
  public Player(int width, int height, GameScreen gameScreen,ScreenManager manager,AtlasRenderer renderer)
  {
    game = gameScreen;
    // A height of 720 gives (720/1000)*120 = 86.4, cast to 86, and any height of 1000 or more is
    // capped at 120.
    this.area = (int)Math.min(120, (manager.heightf/1000)*120);
    volleyWaiting = false;
    volleyWait = 0f;
    this.renderer = renderer;
    screenWidth = width;
    screenHeight = height;
    playerBody = new SpriteComponent("g3841");
    bowSprite = new SpriteComponent("g3969");
    currentAngle = 0;
    
    
    
    arrowTexture = new Texture(Gdx.files.internal("character/arrow.png"));
    arrowSprite = new Sprite(arrowTexture);
    arrowSprite.scale(1.1f);
    // This replaces any earlier scale: a height of 360 gives 0.72, and heights of 500 or more give
    // 1.
    arrowSprite.setScale(Math.min(manager.heightf/500, 1));
    // The pivot is the bottom centre, so setRotation in rotateBow swings the sprite around that
    // point.
    arrowSprite.setOrigin(arrowSprite.getWidth()/2, 0);
    arrowSprite.rotate(-90);
    mouseVector = new Vector3(0,0,0);
    bowVector = new Vector2(0,0);
    bowDrawing = false;
    playerX = screenWidth * 0.25f;
    playerY = screenHeight * 0.23f;
    renderer.init(playerBody,(int)playerX, (int)playerY, 1, 1);
    playerBody.region.setOrigin(0,0);
    
    // The draw point is 40% into the body region, scaled by height/1000: a 200-wide region at
    // height 720 adds 200*0.4*0.72 = 57.6.
    drawX = playerX + playerBody.region.getWidth() * 0.4f *manager.heightf/1000;
    drawY = playerY + playerBody.region.getHeight() * 0.4f *manager.heightf/1000;
    float bowx = playerX + playerBody.region.getRegionWidth() * 0.53f;
    float bowy = playerY - playerBody.region.getRegionHeight() * 0.16f;
    renderer.initByTexture(bowSprite, (int)bowx, (int)bowy, 1, 1);
    // The bow rotates around its left edge at 60% of its height.
    bowSprite.region.setOrigin(0,bowSprite.region.getHeight() * 0.6f);
    mainArrow = new MainArrow(manager);
    
    projection = new Projection();
    archersSound = Gdx.audio.newSound(Gdx.files.internal("data/shortarchers-mp3.mp3"));
  }
  int area;
  public void onTouch(BotGame botGame,OrthographicCamera camera)
  {
    float mouseX = Gdx.input.getX();
    float mouseY = Gdx.input.getY();
    mouseVector.x = mouseX;
    mouseVector.y = mouseY;
    // The raw pointer is in screen pixels with y pointing down; unproject turns it into the
    // camera's world coordinates that drawX and drawY use.
    camera.unproject(mouseVector);
    if(Gdx.input.isTouched())
    {
      // A press starts drawing only inside the square from inArea, but once drawing has started,
      // holding anywhere keeps it going.
      if(inArea(mouseVector.x,mouseVector.y))
      {
        bowDrawing = true; 
      }
    }else{
      if(bowDrawing)
      {
        bowDrawing = false;
        mainArrow.show();
        volleyV0x = mainArrow.getV0x();
        volleyV0y = mainArrow.getV0y();
        // This equals bowVector.angle() - currentAngle, so an aim of 30 degrees with currentAngle
        // 180 gives -150.
        volleyAngle = -(currentAngle-bowVector.angle());
        volleyWaiting = true;
        if(botGame.soundOn)
        archersSound.play(0.5f);
        // The point order follows rotateBow: with currentAngle 0 the bow vector runs from the
        // pointer to the draw point, so the pointer comes first. The last argument is a power
        // factor, 2 - 720/1000 = 1.28 on a 720-high screen.
        if(currentAngle == 0)
        mainArrow.init(mouseVector.x, mouseVector.y, drawX, drawY, -(currentAngle-bowVector.angle()), 2-screenHeight/1000f);
        else
        mainArrow.init(drawX, drawY,mouseVector.x, mouseVector.y, -(currentAngle-bowVector.angle()), 2-screenHeight/1000f);
        game.volleyFired();
      }
    }
    // Drawing is cancelled when no volleys remain or the main arrow is still in flight.
    if(bowDrawing)
    if(!game.hasVolleys())
    {
      bowDrawing = false;
    }else if(mainArrow.isFlying)
    {
      bowDrawing = false;
    }
  }
  
  private boolean inArea(float x,float y)
  {
    // The square is inclusive and 200 units wide, centred on the draw point.
    return (x >= drawX-100f && x <= drawX+100 && y >= drawY-100 && y<= drawY+100);
  }
  
  public void update(float delta)
  {
   
  }
  /**
   * The batch must already be begun: it is ended so the projection can draw, then begun again
   * before the arrow sprite, and it is left begun for the caller.
   */
  public void render(SpriteBatch batch,OrthographicCamera camera,float delta)
  {
    // The bow is drawn before the body, so the body overlaps it.
    renderer.draw(batch, bowSprite);
    renderer.draw(batch,playerBody);
    
    batch.end();
    
    if(volleyWaiting)
    {
      volleyWait +=delta;
      // The volley fires in the first frame after more than 0.25 s of accumulated delta. It uses
      // the main arrow's current velocity, not volleyV0x and volleyV0y.
      if(volleyWait > 0.25f)
      {
        volleyWait = 0f;
        volleyWaiting = false;
        if(currentAngle == 0)
        {
          arrowSet.initArrows();
          arrowSet.fire(this.volleyAngle,mainArrow.v0x,mainArrow.v0y);
        }else{
          arrowSet.initArrows();
          arrowSet.fire(this.volleyAngle, mainArrow.v0x, mainArrow.v0y);
        }
      }
    }
    
    if(bowDrawing)
    {
      rotateBow();
      projection.draw(batch, camera,enemySize);
      
    }
    batch.begin();
    if(bowDrawing)
    {
      arrowSprite.draw(batch);
    }
  }
  
  private void rotateBow()
  {
    // With the pointer right of and above the draw point, the vector runs from the draw point to
    // the pointer. Otherwise it is reversed, from the pointer to the draw point.
    if(mouseVector.x > drawX && mouseVector.y > drawY)
    {
    bowVector.x = -drawX + mouseVector.x;
    bowVector.y = -drawY + mouseVector.y;
    
    arrowSprite.setPosition(mouseVector.x,mouseVector.y);
    // The sprite points along its own y axis, so 90 is subtracted from the vector angle.
    arrowSprite.setRotation(bowVector.angle()-90);
    
    bowSprite.region.setRotation(bowVector.angle());
    // The preview gets the offset scaled by the power factor: an offset of (100, 50) on a 720-high
    // screen becomes (128, 64).
    projection.init((-drawX + mouseVector.x)*(2-screenHeight/1000f), (-drawY + mouseVector.y)*(2-screenHeight/1000f), drawX, drawY,bowVector.angle());
    currentAngle = 180;
    }else{
      bowVector.x = drawX - mouseVector.x;
      bowVector.y = drawY - mouseVector.y;
      arrowSprite.setPosition(mouseVector.x,mouseVector.y);
      arrowSprite.setRotation(bowVector.angle()-90);
      
      bowSprite.region.setRotation(bowVector.angle());
      projection.init((drawX - mouseVector.x) * 
          (2-screenHeight/1000f), (drawY - mouseVector.y)*
          (2-screenHeight/1000f), drawX, drawY,bowVector.angle());
      
      currentAngle = 0;
    }
  }
  
  private int getMax()
  {
    // This is the pointer's distance from the draw point after the draw point is truncated to
    // ints; the result is also truncated.
    return (int)Math.hypot((mouseVector.x - (int)drawX), (mouseVector.y - (int)drawY));
  }
  
 
  
  public void resetToPlayerState()
  {
   // This clears the main arrow and rebuilds the volley arrows.
   mainArrow.reset();
    
    arrowSet.initArrows();
  }
  
}
