/*
 * Builds and animates a volley of plain, fire and barbed arrows. init fills the list in that
 * order, each arrow at a staggered start point. fire gives every arrow a randomly jittered copy of
 * one velocity and unhides the set. draw is then called each frame: it moves each arrow, tests it
 * against the wall and the live enemies, plays hit sounds, and draws it through two shared sprites
 * and one shared particle effect. The three counts must match the list built by initArrows,
 * because draw, fire and haveFlying index the list by their sum.
 */
package arrows;

import camera.CameraState;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.jalnetor.game.BotGame;
import com.jalnetor.game.ScreenManager;

import enemy.Enemy;
import enemy.EnemySet;

import java.util.ArrayList;
import java.util.Random;

public class MinorArrowSet {
    MinorArrow cMinorArrow;
    Enemy cEnemy;
    ArrayList<MinorArrow> arrows = new ArrayList<MinorArrow>();
    public ScreenManager manager;
    int midx;
    int midy;
    boolean isHide;
    ParticleEffect bombEffect;

    public Texture arrowTexture;
    public Sprite arrowSprite;

    public Texture barbedTexture;
    public Sprite barbedSprite;

    int startX;
    int startY;
    int endX;
    int endY;
    int numArrows;
    /**
     * The random spread applied to each velocity component in fire; initArrows recomputes it from
     * the arrow count.
     */
    int variance = 30;
    int damage = 5;
    private Vector2 arrowVector;
    Vector2 middle;

    public int numBarbed;
    public int numFire;

    ArrayList<Enemy> set;
    public EnemySet enemySet;
    Boolean isFiring;
    Boolean hasStruck;
    Random rand;

    int enemySize;

    Sound hit1;
    Sound hit2;
    Sound hit3;

    public MinorArrowSet(ScreenManager manager){
        this.manager = manager;

        // The same offset and anchor as in the main arrow: arrow x plus midx gives the x in enemy
        // space.
        midx = (int) (manager.widthf * 0.45f);
        midy = (int) (manager.heightf * 0.48f);

        this.isHide = true;

        this.bombEffect = new ParticleEffect();
        this.bombEffect.load(Gdx.files.internal("character/test.p"), Gdx.files.internal("character"));

        arrowTexture = new Texture(Gdx.files.internal("character/arrow.png"));
        arrowSprite = new Sprite(arrowTexture);
        arrowSprite.setScale(Math.min(manager.heightf / 500.0f, 1.0f));

        barbedTexture = new Texture(Gdx.files.internal("character/arrow2.png"));
        barbedSprite = new Sprite(barbedTexture);
        barbedSprite.setScale(manager.heightf / 1000.0f);

        // The launch region scales with height: on a 1000-pixel screen it starts at x -50 and y
        // 250.
        startX = - (int) (50.0f * manager.heightf / 1000.0f);
        startY = (int) (250.0f * manager.heightf / 1000.0f);
        endX = (int) (350.0f * manager.heightf / 1000.0f);
        endY = (int) (450.0f * manager.heightf / 1000.0f);
        numArrows = 300;
        this.arrowVector = new Vector2(0, 0);
        middle = new Vector2(2, 16);
        isFiring = false;
        rand = new Random();

        enemySize = 0;

        hit1 = Gdx.audio.newSound(Gdx.files.internal("data/arrowhit1.mp3"));
        hit2 = Gdx.audio.newSound(Gdx.files.internal("data/arrowhit2.mp3"));
        hit3 = Gdx.audio.newSound(Gdx.files.internal("data/arrowhit3.mp3"));
    }

    public void addEnemySet(EnemySet set){
        this.set = set.enemies;
        this.enemySet = set;
        enemySize = set.enemies.size();
    }

    /**
     * Only stores the counts, so initArrows must follow before draw or fire, or their loops index
     * past the list.
     */
    public void setArrows(int normal, int fire, int barbed){
        numArrows = normal;
        numFire = fire;
        numBarbed = barbed;
    }

    public void initArrows(){
        arrows.clear();
        int startingX = (int) (125.0f * manager.heightf / 1000.0f);
        int startingY = (int) (375.0f * manager.heightf / 1000.0f);
        this.isHide = true;
        // For example, 300 arrows give a variance of 63.
        variance = (int) (numArrows * 0.15f + 18);
        int mod = 3;
        int x;
        int y;
        // With 300 arrows soundNum is 17, so arrows 0, 17, 34 and so on, 18 in all, get a hit
        // sound from 1 to 3 and a loop sound from 1 to 2.
        int soundNum = (int) Math.sqrt(numArrows);
        for(int i = 0; i < numArrows; i++){
            // Start points step diagonally and wrap within 250: on a 1000-pixel screen arrow 0
            // starts at (75, 375) and arrow 1 at (78, 372). Once startingY - i*mod goes negative,
            // Java's remainder keeps the sign, so y falls below startY.
            x = (i * mod + startingX) % 250 + startX;
            y = (startingY - i * mod) % 250 + startY;
            int hitSound = 0;
            int loopSound = 0;
            // Only a subset of arrows gets a sound
            if(i % soundNum == 0){
                hitSound = rand.nextInt(3) + 1;
                loopSound = rand.nextInt(2) + 1;
            }
            MinorArrow minorArrow = new MinorArrow(x, y, hitSound, loopSound);
            arrows.add(minorArrow);
        }
        // Fire and barbed arrows share the wider step of 10, so fire arrow i and barbed arrow i
        // start at the same spot.
        mod = 10;
        for(int i = 0; i < numFire; i++){
            x = (i * mod + startingX) % 250 + startX;
            y = (startingY - i * mod) % 250 + startY;
            MinorArrow minorArrow = new MinorArrow(x, y, 0, 0);
            minorArrow.isFire = true;
            arrows.add(minorArrow);
        }
        for(int i = 0; i < numBarbed; i++){
            x = (i * mod + startingX) % 250 + startX;
            y = (startingY - i * mod) % 250 + startY;
            MinorArrow minorArrow = new MinorArrow(x, y, 0, 0);
            minorArrow.isBarbed = true;
            arrows.add(minorArrow);
        }
    }

    public void draw(SpriteBatch spriteBatch, int modifyx, int modifyy, CameraState state, int currentEnemyX, float delta, BotGame botGame){
        for(int i = 0; i < numArrows + numFire + numBarbed; i++){
            cMinorArrow = arrows.get(i);
            // Arrows move and collide only after fire has set isFiring; before that they are drawn
            // in place.
            if(isFiring){
                cMinorArrow.update(delta);
                // The wall is tested first, with enemy id -1, so an arrow stopped by the wall is
                // already struck and the enemy loop skips it.
                cMinorArrow.hit(enemySet.wallX - midx, enemySet.wallHeight, enemySet.wallWidth, -1, 0);
                if(this.inEnemyArea(cMinorArrow)){
                    for(int j = 0; j < enemySize; j++){
                        cEnemy = set.get(j);
                        if(cEnemy.dead || cEnemy.isDying){
                            continue;
                        }
                        else if(!cMinorArrow.struck && cMinorArrow.hit(cEnemy.x - midx, cEnemy.y + cEnemy.height, cEnemy.width, cEnemy.id, cEnemy.type)){
                            cEnemy.hit(cMinorArrow.getDamage(cEnemy.infantryType));
                        }
                    }
                }
            }

            // Both sprites are moved for every arrow because they are shared, so whichever one is
            // drawn below already sits at this arrow's position.
            if(state == CameraState.Player){
                arrowSprite.setPosition((int) cMinorArrow.x, (int) cMinorArrow.y);
                barbedSprite.setPosition((int) cMinorArrow.x, (int) cMinorArrow.y);
            }
            else if(state == CameraState.Arrow){
                // This reduces to x - modifyx + midx and y - modifyy, so the point (modifyx,
                // modifyy) appears at (midx, 0).
                arrowSprite.setPosition(midx - (modifyx - (int) cMinorArrow.x), midy - (midy+modifyy - (int) cMinorArrow.y));
                barbedSprite.setPosition(midx - (modifyx - (int) cMinorArrow.x), midy - (midy+modifyy - (int) cMinorArrow.y));
            }
            else if(state == CameraState.Enemy){
                arrowSprite.setPosition((int) cMinorArrow.x - currentEnemyX + midx, (int) cMinorArrow.y);
                barbedSprite.setPosition((int) cMinorArrow.x - currentEnemyX + midx, (int) cMinorArrow.y);

                // Hit sounds play only in the Enemy view and only with sound on, once per arrow,
                // because hitPlayed stays set until fire clears it.
                if(cMinorArrow.isHitSound && cMinorArrow.struck && botGame.soundOn){
                    if(!cMinorArrow.hitPlayed){
                        if(cMinorArrow.hitSound == 1){
                            hit1.play(0.4f);
                        }
                        else if(cMinorArrow.hitSound == 2){
                            hit2.play(0.4f);
                        }
                        else if(cMinorArrow.hitSound == 3){
                            hit3.play(0.4f);
                        }
                    }
                    cMinorArrow.hasPlayedHit();
                }
            }

            arrowVector.x = (float) cMinorArrow.v0x;
            arrowVector.y = (float) cMinorArrow.v0y;
            arrowSprite.setOrigin(arrowSprite.getWidth() / 2, arrowSprite.getHeight() / 2);
            barbedSprite.setOrigin(barbedSprite.getWidth() / 2, barbedSprite.getHeight() / 2);
            // As in the main arrow, both branches equal the velocity angle minus 90 degrees.
            if(arrowVector.angle() > 180f){
                arrowSprite.setRotation(arrowVector.angle() % 180 + 90);
                barbedSprite.setRotation(arrowVector.angle() % 180 + 90);
            }
            else{
                arrowSprite.setRotation(arrowVector.angle() % 180 - 90);
                barbedSprite.setRotation(arrowVector.angle() % 180 - 90);
            }

            if(!cMinorArrow.isHide && !this.isHide){
                if (cMinorArrow.isFire) {
                    arrowSprite.draw(spriteBatch);
                    // Flames trail behind the arrow while flying and rise upwards once struck
                    float angleLow = arrowSprite.getRotation() + 10 +90+180;
                    float angleHigh = arrowSprite.getRotation() - 10 + 90+180;
                    if(cMinorArrow.struck) {
                        angleLow = 100;
                        angleHigh = 80;
                    }
                    for (int j = 0; j < this.bombEffect.getEmitters().size; j++) {
                        this.bombEffect.getEmitters().get(j).getAngle().setLow(angleLow);
                        this.bombEffect.getEmitters().get(j).getAngle().setHigh(angleHigh);
                    }
                    bombEffect.setPosition(arrowSprite.getX() + arrowSprite.getWidth() / 2, arrowSprite.getY() + arrowSprite.getHeight() / 2);
                    // One shared effect is moved and drawn at each fire arrow in turn, and each
                    // draw advances it by half the frame time.
                    bombEffect.draw(spriteBatch, delta * 0.5f);
                }
                else if(cMinorArrow.isBarbed){
                    barbedSprite.draw(spriteBatch);
                }
                else{
                    arrowSprite.draw(spriteBatch);
                }
            }
        }
    }

    private boolean inEnemyArea(MinorArrow arrow){
        return enemySet.contains(arrow.x + midx, arrow.y);
    }

    public void fire(float angle, double v0x, double v0y) {
        isFiring = true;
        isHide = false;
        for(int i = 0; i < numArrows + numFire + numBarbed; i++){
            MinorArrow arrow = arrows.get(i);
            arrow.hitPlayed = false;
            // nextInt(63) minus 31 gives each component an integer offset from -31 to +31 around
            // the given velocity.
            arrow.fire(angle, rand.nextInt(variance) + v0x-variance/2, rand.nextInt(variance) + v0y-variance/2);
        }
        // A very long duration keeps the emitters running for the whole volley.
        bombEffect.setDuration(1000000);
        bombEffect.start();
    }

    /**
     * Passing -1 hides arrows that struck the wall as well as arrows that never recorded an enemy.
     */
    public void hide(int enemyId){
        for(MinorArrow arrow: arrows){
            if(arrow.enemyId == enemyId){
                arrow.hide();
            }
        }

    }

    public void init(int normal, int fire, int barbed) {
        numArrows = normal;
        numFire = fire;
        numBarbed = barbed;
        this.initArrows();
    }

    /**
     * An empty set returns false.
     */
    public boolean haveFlying(){
        for(int i = 0; i < numArrows + numFire + numBarbed; i++){
            cMinorArrow = arrows.get(i);
            if(!cMinorArrow.struck){
                return true;
            }
        }
        return false;
    }
}
