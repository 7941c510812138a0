/*
 * Holds the position, velocity and flags of one volley arrow and steps the same gravity model as
 * the main arrow, in double precision. The owning set calls fire to give it a velocity, update
 * each frame until it has struck, hit to test targets, and getDamage to price a hit by the
 * target's type.
 */
package arrows;

public class MinorArrow {
    public double x;
    public double y;
    public double v0x;
    public double v0y;
    public float angle;
    private double g = -0.98f;
    public Boolean isFlying;
    public Boolean isHide;
    public Boolean struck;
    public Boolean titleFlying;
    public boolean isBarbed;
    public boolean isFire;
    public boolean isLoopSound;
    public boolean isHitSound;
    public int hitSound;
    public int loopSound;
    public boolean isPlaying;
    public boolean hitPlayed;

    /**
     * A value of -1 means no enemy is recorded; the set also passes -1 when an arrow hits the
     * wall.
     */
    public int enemyId = -1;

    private int lastx;

    public MinorArrow(int xp, int yp, int hitSound, int loopSound)
    {
        lastx = 0;
        this.angle = 90;
        x = xp;
        struck = false;
        isFlying = false;
        y = yp;
        isHide = false;
        titleFlying = false;
        isBarbed = false;
        isFire = false;

        isHitSound = false;
        isLoopSound = false;
        this. hitSound = hitSound;
        this.isPlaying = false;
        this.loopSound = loopSound;
        // A hitSound of zero leaves the arrow silent.
        if(hitSound > 0){
            isHitSound = true;
        }
        if(hitSound > 0){
            isLoopSound = true;
        }

        hitPlayed = false;
    }

    public void fire(float angle, double v0x, double v0y){
        struck = false;
        this.angle = angle;
        this.v0x = v0x;
        this.v0y = v0y;
    }

    /**
     * Uses the same inclusive box test as the main arrow; struck and enemyId change only on a hit.
     */
    public boolean hit(int xpos, int ypos, int width, int eid, int type){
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

    public void update(float delta){
        if(!struck){
            this.x += v0x * delta * 10;
            this.y += v0y * delta * 10;
            this.v0y += g * delta * 50;

            // atan2(v0x, v0y) gives radians measured from the vertical: a velocity of (1,1) gives
            // about 0.785.
            angle = (float) Math.atan2(v0x, v0y);

            // The ground is a fixed y of 10, and it is checked only while the arrow is descending.
            if(y < 10 && v0y < 0){
                struck = true;
            }
        }
    }

    public void hide(){
        isHide = true;
    }

    // Barbed arrows are strong against infantry type 1, fire arrows against type 2
    public int getDamage(int type){
        // For example, a barbed arrow deals 100 to type 1 and 5 to type 2, while a plain arrow
        // always deals 5.
        if(isBarbed){
            if(type == 1){
                return 100;
            }
            else{
                return 5;
            }
        }
        else if(isFire){
            if(type == 2){
                return 100;
            }
            else{
                return 5;
            }
        }
        return 5;
    }

    public void playLoopSound(){
        isPlaying = true;
    }

    public void stopPlaying(){
        isPlaying = false;
    }

    public void hasPlayedHit(){
        hitPlayed = true;
    }
}
