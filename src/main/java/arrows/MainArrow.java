/*
 * Simulates the single arrow the player fires. init turns a drag from one point to another into a
 * starting velocity. update runs each frame: it applies gravity, checks overlap with the live
 * enemies of the attached EnemySet and places the sprite for the current camera view. render draws
 * the arrow only after show has been called. The flags isFlying, hasHit and struck carry state
 * between these calls, and addEnemySet must run before update because update reads the enemy list
 * and count it stores.
 */
package arrows;

import camera.CameraState;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.jalnetor.game.ScreenManager;

import enemy.Enemy;
import enemy.EnemySet;

import java.util.ArrayList;

public class MainArrow {
    /**
     * Gravity is added to v0y on every update, scaled by delta times 50.
     */
    public float g = -0.98f;
    float screenHeight;
    private Texture arrowTexture;
    private Sprite arrowSprite;
    private Vector2 arrowVector;
    public boolean isShowing;
    public boolean isFlying;
    public boolean hasHit;
    public boolean struck;
    int enemyId;
    public int lastx;

    int midx;
    int midy;

    public float v0x;
    public float v0y;
    public float x;
    public float y;
    private float currentAngle;
    Enemy cEnemy;
    ArrayList<Enemy> set;

    /**
     * Damage given to each enemy the arrow lands in during update.
     */
    int damage = 100;

    int enemySize;
    EnemySet enemySet;

    public MainArrow(ScreenManager manager){
        this.screenHeight = manager.heightf;
        arrowTexture = new Texture(Gdx.files.internal("character/arrow.png"));
        arrowSprite = new Sprite(arrowTexture);
        // Scale follows screen height up to a cap: a 200-pixel screen gives 0.8, and any screen
        // 275 pixels or taller gives 1.1.
        arrowSprite.setScale(Math.min(manager.heightf / 250.0f, 1.1f));
        arrowSprite.setOrigin(arrowSprite.getWidth() / 2, 0);
        arrowVector = new Vector2();
        isShowing = false;
        isFlying = false;
        hasHit = false;
        struck = false;
        enemyId = 0;
        lastx = 0;

        // midx is the horizontal offset between arrow coordinates and enemy coordinates, which
        // inEnemyArea and update add or subtract. The Enemy and Arrow camera views also use midx
        // and midy as the screen anchor.
        midx = (int) (manager.widthf * 0.45f);
        midy = (int) (manager.heightf * 0.48f);
    }

    public float getV0x(){
        return v0x;
    }

    public float getV0y(){
        return v0y;
    }

    public void addEnemySet(EnemySet set){
        this.set = set.enemies;
        this.enemySet = set;
        // The count is taken once here, so enemies added to the list later are never checked by
        // update.
        enemySize = set.enemies.size();
    }

    public void show(){
        this.isShowing = true;
    }

    public void hide(){
    }

    /**
     * The velocity is the drag vector scaled by screenModify: a drag from (100,100) to (160,140)
     * with screenModify 0.5 gives v0x 30 and v0y 20.
     */
    public void init(float x, float y, float endX, float endY, float angle, float screenModify){
        this.v0x = (endX - x) * screenModify;
        this.v0y = (endY - y) * screenModify;
        this.x = x;
        this.y = y;
        this.arrowVector.x = v0x;
        this.arrowVector.y = v0y;
        this.isFlying = true;
        this.hasHit = false;
        this.struck = false;
        lastx = 0;
        this.currentAngle = arrowVector.angle();
        arrowSprite.setPosition(x, y);
    }

    private boolean inEnemyArea(float x, float y){
        return enemySet.contains(x + midx, y);
    }

    /**
     * A hit needs x inside the inclusive span xpos to xpos+width and y at or below ypos, the
     * target's top. A hit records the enemy and sets struck, which freezes movement in update. A
     * miss leaves earlier state untouched.
     */
    public boolean hit(int xpos, int ypos, int width, int eid){
        boolean hit = true;
        if(this.x >= xpos && this.x <= xpos + width && this.y <= ypos){
            this.struck = true;
            this.enemyId = eid;
        }
        else{
            hit = false;
        }
        return hit;
    }

    public void update(float delta, CameraState currentState, int currentEnemyX){
        // The loop does not stop at the first hit, so every live enemy overlapped in this frame
        // takes damage.
        if(isFlying && this.inEnemyArea(this.x, this.y)){
            for(int j = 0; j < enemySize; j++){
                cEnemy = set.get(j);
                if(cEnemy.dead || cEnemy.isDying){
                    continue;
                }
                else if(this.hit(cEnemy.x - midx, cEnemy.y + cEnemy.height, cEnemy.width, cEnemy.id)){
                    this.hasHit = true;
                    this.isFlying = false;
                    cEnemy.hit(damage);
                }
            }
        }
        if(!this.struck){
            // With delta 0.016 and v0y 20, y rises by 3.2 and v0y drops by about 0.78.
            this.x += v0x * delta * 10;
            this.y += v0y * delta * 10;
            this.v0y += g * delta * 50;
            arrowVector.x = v0x;
            arrowVector.y = v0y;
        }

        // Both branches equal the velocity angle minus 90 degrees: a velocity at 45 degrees gives
        // a rotation of -45, and one at 315 gives 225.
        if(arrowVector.angle() > 180f){
            arrowSprite.setRotation(arrowVector.angle() % 180 + 90);
        }
        else{
            arrowSprite.setRotation(arrowVector.angle() % 180 - 90);
        }
        currentAngle = arrowVector.angle();
        // The Player view draws at world coordinates, the Enemy view shifts the arrow so that
        // currentEnemyX lands at midx, and the Arrow view pins the sprite to the fixed anchor.
        if(currentState == CameraState.Player){
            arrowSprite.setPosition(x, y);
        }
        else if(currentState == CameraState.Enemy){
            arrowSprite.setPosition(midx + x - currentEnemyX, y);
        }else if(currentState == CameraState.Arrow){
            arrowSprite.setPosition(midx, midy);
        }
        // Arrow has fallen to the ground
        if(y < screenHeight / 1000.0f && v0y < 0){
            // The ground line scales with height, for example 1.0 on a 1000-pixel screen.
            // Requiring v0y below zero lets an arrow launched below that line rise first.
            this.isFlying = false;
            this.hasHit = true;
            this.struck = true;
        }
    }

    public void render(SpriteBatch batch){
        if(isShowing){
            arrowSprite.draw(batch);
        }
    }

    /**
     * Stays true from init until reset, including after the arrow has landed or hit.
     */
    public boolean hasFired(){
        return this.isFlying || this.hasHit;
    }

    public void reset() {
        this.isFlying = false;
        this.isShowing = false;
        this.hasHit = false;
        this.struck = false;
        lastx = 0;
    }
}
