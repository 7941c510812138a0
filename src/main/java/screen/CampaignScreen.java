/*
 * Shows the campaign map on a fixed 1280x720 camera: a flat ground fill, the trail, four badge
 * buttons, scenery and a day counter. Only the button for currentLevel reacts to touch; it
 * configures the shared BotGame for that level and switches to its game screen. After the sprite
 * batch ends, buttons for levels not yet reached are covered with translucent dark circles.
 * setLevel and addLevel change currentLevel and rebuild the trail through init.
 */
package screen;

import button.Button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnetor.game.AtlasRenderer;
import com.jalnetor.game.BotGame;
import com.jalnetor.game.ScreenManager;

import widgets.CampaignTrail;

public class CampaignScreen implements Screen {

  ScreenManager screenManager;
  Color shadeColor;
  OrthographicCamera camera;
  BotGame botGame;
  AtlasRenderer atlasRenderer;
  GradientSprite ground;
  int width,height;
  Texture treeTexture;
  Texture mountainTexture;
  Sprite treeSprite1,treeSprite2,treeSprite3;
  Sprite mountainSprite1,mountainSprite2,mountainSprite3;
  Button mongolButton;
  Button indianButton,romanButton,spartanButton;
  Texture whitePixelTexture;
  TextureRegion whitePixel;
  GradientSprite gradient;
  SpriteBatch batch;
  CampaignTrail trail;
  ShapeRenderer renderer;
  
  Texture day;
  TextureRegion dayRegion;
  Sprite daySprite;
  int currentLevel;
  
  public int currentDay;
  public CampaignScreen(BotGame botGame)
  {
    this.botGame = botGame;
    this.atlasRenderer = botGame.renderer;
    
    screenManager = new ScreenManager();
    shadeColor = new Color(0,0,0,0.6f);
    camera = new OrthographicCamera();
    // Every position below is in these 1280x720 world units, whatever the window size, because
    // resize does nothing.
    camera.setToOrtho(false,1280,720);
    this.width = 1280;
    this.height= 720;
    this.day = new Texture(Gdx.files.internal("text/day.png"));
    // The region covers the top-left 218x128 pixels of the texture.
    dayRegion = new TextureRegion(day,218,128);
    daySprite = new Sprite(dayRegion);
    // Sprite.scale adds to the current scale, so 1 - 0.2 = 0.8. The tree and mountain sprites
    // below end up at 0.28, 0.2 and 0.18.
    daySprite.scale(-0.2f);
    // The label is roughly centred, shifted 20 units left, at 80% of the height: y = 576.
    daySprite.setPosition((float)width/2-daySprite.getWidth()/2-20, height*0.8f);
    daySprite.setColor(0,0,0,1f);
    
    treeTexture = new Texture(Gdx.files.internal("character/smalltree.png"));
    treeTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear );
    treeSprite1 = new Sprite(treeTexture);
    treeSprite1.scale(-0.72f);
    treeSprite2 = new Sprite(treeTexture);
    treeSprite2.scale(-0.8f);
    treeSprite3 = new Sprite(treeTexture);
    treeSprite3.scale(-0.82f);
    
    mountainTexture = new Texture(Gdx.files.internal("character/campaignmountain.png"));
    mountainTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
    mountainSprite1 = new Sprite(mountainTexture);
    mountainSprite1.scale(-0.72f);
    mountainSprite2 = new Sprite(mountainTexture);
    mountainSprite2.scale(-0.8f);
    mountainSprite3 = new Sprite(mountainTexture);
    mountainSprite3.scale(-0.82f);
    
    // The badges sit at (50, 360), (384, 72), (640, 360) and (896, 72), in level order mongol,
    // roman, indian, spartan.
    mongolButton = new Button(50,(int)(height*0.5f),0.2f,"character/mongolbadge256.png","character/mongolbadge256.png",this.width);
    romanButton = new Button((int)(width*0.3f),(int)(height*0.1f),0.2f,"character/romanbadge.png","character/romanbadge.png",this.width);
    indianButton = new Button((int)(width*0.5f),(int)(height*0.5f),0.2f,"character/indianbadge.png","character/indianbadge.png",this.width);
    spartanButton = new Button((int)(width*0.7f),(int)(height*0.1f),0.2f,"character/spartanbadge.png","character/spartanbadge.png",this.width);
    
    whitePixelTexture = new Texture(Gdx.files.internal("character/white.png"));
    // A 3x3 white patch is stretched over 2048x1536, and both gradient ends get the same colour,
    // so it draws one flat colour over the whole view.
    whitePixel = new TextureRegion(whitePixelTexture,3,3);
    gradient = new GradientSprite(whitePixel);
    gradient.setBounds(0, 0, 2048,1536);
    gradient.setGradientColor(Color.valueOf("bc8545ff"), Color.valueOf("bc8545ff"),false);
    this.batch = new SpriteBatch();
    this.trail = new CampaignTrail();
    renderer = new ShapeRenderer();
    currentLevel=1;
    currentDay = 1;
    this.trail.init(this.currentLevel);
  }
  
  public boolean setLevel(int campaignLevel)
  {
    // 5 returns true and leaves the level and trail unchanged; every other value, including
    // out-of-range ones, becomes the current level and rebuilds the trail.
    if(campaignLevel == 5)
    {
      return true;
     
    }
    else
    {
      this.currentLevel = campaignLevel;
      this.init();
      return false;
    }
  }
  
  public void addLevel()
  {
    // There is no upper bound, and a level above 4 matches no branch in render, so no button then
    // starts a game.
    this.currentLevel++;
    this.init();
  }
  
  public void init()
  {
    this.trail.init(this.currentLevel);
  }

  @Override
  public void render(float delta) {
    
    batch.begin();
    // Setting the matrix after begin still applies here, because nothing has been drawn yet in
    // this batch.
    batch.setProjectionMatrix(camera.combined);
    
    gradient.draw(batch);
    trail.render(batch, camera);
    mongolButton.draw(batch);
    indianButton.draw(batch);
    romanButton.draw(batch);
    spartanButton.draw(batch);
    if(this.currentLevel==1)
    {
      // The touch checks run during drawing, so a tap can switch screens partway through this
      // frame's render.
      if(mongolButton.onTouch(camera))
      {
        setTypeMongol();
      }
    }else if(this.currentLevel== 2)
    {
      if(romanButton.onTouch(camera))
      {
        // Each later level sets the same things in turn: the target, enemy count and enemy type,
        // the limits through setMax, the volley and arrow counts from the day's bars, and then the
        // screen. Level 2 uses 35 of 40 enemies, type 1.
        botGame.setTarget(35);
        botGame.setEnemies2(40,1);
        botGame.day.setEnemyNum(40);
        botGame.setMax(500, 3, 10, 10);
        botGame.day.setType(1);
        botGame.game.setVolleys(botGame.day.volleyBar.currentValue);
        botGame.game.setArrows(botGame.day.arrowBar.currentValue,0,0);
        botGame.setScreen(botGame.game);
      }
    }else if(this.currentLevel== 3)
    {
      if(indianButton.onTouch(camera))
      {
        // Level 3 uses 66 of 75 enemies, type 2.
        botGame.setTarget(66);
        botGame.day.setEnemyNum(75);
        botGame.setEnemies2(75,2);
        botGame.setMax(1000, 3, 15, 10);
        botGame.day.setType(2);
        botGame.game.setVolleys(botGame.day.volleyBar.currentValue);
        botGame.game.setArrows(botGame.day.arrowBar.currentValue,0,0);
        botGame.setScreen(botGame.game);
      }
    }else if(this.currentLevel == 4)
    {
      if(spartanButton.onTouch(camera))
      {
        // Level 4 uses 140 of 150 enemies, type 3.
        botGame.setTarget(140);
        botGame.day.setEnemyNum(150);
        botGame.setEnemies2(150,3);
        botGame.setMax(2000, 4, 30, 10);
        botGame.day.setType(3);
        botGame.game.setVolleys(botGame.day.volleyBar.currentValue);
        botGame.game.setArrows(botGame.day.arrowBar.currentValue,0,0);
        botGame.setScreen(botGame.game);
      }
    }

    renderTrees();
    daySprite.draw(batch);
    // The day number is drawn just right of the label, at the same y.
    botGame.commonSprites.drawNumber(batch, botGame.day.currentDay, daySprite.getX()+daySprite.getWidth(), daySprite.getY(), false);
    // The batch must be ended before the ShapeRenderer begins, since both draw through their own
    // GL state.
    batch.end();
    Gdx.gl.glEnable(GL20.GL_BLEND);//For Alpha on shapes.
    Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
   
    renderer.begin(ShapeRenderer.ShapeType.Filled);
    renderer.setProjectionMatrix(camera.combined);
    renderer.setColor(shadeColor);
    // At level 1 the roman, indian and spartan badges are shaded; at level 3 only the spartan one.
    // The mongol badge is never shaded.
    if(this.currentLevel < 2)
    renderer.circle(this.romanButton.getCenterX(), this.romanButton.getCenterY(), this.romanButton.getWidth()/2);
    if(this.currentLevel < 3)
    renderer.circle(this.indianButton.getCenterX(), this.indianButton.getCenterY(), this.indianButton.getWidth()/2);
    if(this.currentLevel < 4)
    renderer.circle(this.spartanButton.getCenterX(), this.spartanButton.getCenterY(), this.spartanButton.getWidth()/2);
    renderer.end();
  }
  /**
   * The same few sprites are reused for several trees and mountains, so each draw must come before
   * the sprite is moved again. Positions are fractions of 1280x720.
   */
  private void renderTrees()
  {
    treeSprite1.setPosition(width*0.1f, height*0.1f);
    treeSprite2.setPosition(width*0.13f, height*0.12f);
    treeSprite3.setPosition(width * 0.115f, height * 0.129f);
    treeSprite1.draw(batch);
    treeSprite2.draw(batch);
    treeSprite3.draw(batch);
    mountainSprite1.setPosition(
        width*0.3f, height*0.5f);
    mountainSprite2.setPosition(
        width*0.33f, height*0.53f);
    mountainSprite1.draw(batch);
    mountainSprite2.draw(batch);
    
    mountainSprite1.setPosition(
        width*0.59f, height*0.36f);
    mountainSprite2.setPosition(
        width*0.63f, height*0.33f);
    mountainSprite3.setPosition(
        width*0.6f, height*0.32f);
    mountainSprite1.draw(batch);
    mountainSprite2.draw(batch);
    mountainSprite3.draw(batch);
    
    treeSprite1.setPosition(width*0.8f, height*0.71f);
    treeSprite1.draw(batch);
    treeSprite2.setPosition(width*0.83f, height * 0.72f);
    // treeSprite1 is moved again and drawn a second time, giving three trees in this cluster.
    treeSprite1.setPosition(width * 0.84f, height * 0.69f);
    treeSprite1.draw(batch);
    treeSprite2.draw(batch);
  }
  
  public void setTypeMongol()
  {
    // Level 1 is set up through setGame and setInit instead of the setters used for the other
    // levels. The volley count and type are applied after setScreen.
    botGame.setGame(15,100,0,0,0,13,2);
    botGame.setTarget(13);
    botGame.setMax(100, 2, 10, 10);
    botGame.setInit(30, 0,0,1);
    botGame.setScreen(botGame.game);
    botGame.setVolleys(1);
    botGame.day.setType(0);
    
    // A level 1 start also brings currentLevel back to 1.
    currentLevel = 1;
  }

  /**
   * Left empty, so the camera keeps its 1280x720 viewport after a window resize.
   */
  @Override
  public void resize(int width, int height) {
    
  }

  @Override
  public void show() {
    
  }

  @Override
  public void hide() {
    
  }

  @Override
  public void pause() {
    
  }

  @Override
  public void resume() {
    
  }

  @Override
  public void dispose() {
    
  }

}
