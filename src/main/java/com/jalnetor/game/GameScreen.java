/*
 * Runs one round of the archery game as a libGDX screen. Each render call clears the frame and
 * draws the sky gradient, then draws and updates the scene according to a camera state (Player,
 * Arrow or Enemy) that on-screen camera nodes switch between. The round is set up from outside
 * through setEnemies, setArrows, setVolleys, setTarget and setOldWealth. init must have run before
 * render, because render reads enemySet every frame. A round ends when the volleys are spent or
 * the enemy set reports the round over. After a 2.5 second wait with nothing still flying or
 * dying, a RoundOver overlay shows the results, and closing it writes wealth back to the day and
 * picks the next screen.
 */
package com.jalnetor.game;

import arrows.MinorArrowSet;

import buymenu.Menu;

import camera.CameraNode;
import camera.CameraNodeImage;
import camera.CameraState;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import enemy.EnemySet;
import enemy.Scrollable;

import parallax.BackgroundScene;
import parallax.GrassGenerator;
import parallax.LineScene;

import player.Player;

import screen.GradientSprite;

import widgets.RoundOver;
import widgets.Tutorial;
import widgets.UIDisplay;
import widgets.UtilityButton;

public class GameScreen implements Screen {

    /**
     * Holds the enemy type once setEnemies2 has run; the round-over path passes currentEnemy + 2
     * to campaign.setLevel.
     */
    private int currentEnemy;
    EnemySet enemySet;
    /**
     * Wealth snapshot taken by setOldWealth; the overlay reports display.wealth minus this as the
     * round's earnings.
     */
    int oldwealth;
    /**
     * Kill count compared against enemySet.deaths when the overlay closes, to decide between
     * advancing and returning to the day screen.
     */
    int target;
    /**
     * World x where the enemies begin; it is handed to EnemySet, fixes where the enemy cameras
     * open, and is the base of player.enemySize.
     */
    int enemyStart = 5000;
    /**
     * View x of the scrolled scene; currentEnemyModifyX is the live drag offset, and their sum is
     * the x used for every scene draw and arrow update.
     */
    int currentEnemyX = 0;
    int currentEnemyModifyX = 0;

    Array<ParticleEffectPool.PooledEffect> effects = new Array<>();
    int frameCount = 0;

    BotGame botGame;
    ScreenManager screenManager;
    ParticleEffect bombEffect;

    float bx;

    /**
     * Ensures init, and with it the creation of enemySet, runs only on the first setEnemies call.
     */
    private boolean inited;


    float by;
    /**
     * While true, touches go to neither the player nor the camera nodes, and the RoundOver overlay
     * is rendered every frame.
     */
    boolean overlayUp;
    ParticleEffectPool pool;

    UtilityButton utilButton;

    RoundOver roundOverlay;

    OrthographicCamera camera;
    SpriteBatch batch;


    public UIDisplay display;

    private int width;
    private int height;

    Player player;
    BackgroundScene background;
    MinorArrowSet arrowSet;

    CameraState currentState;

    Scrollable scrollable;

    CameraNodeImage cameraImages;

    //UI Portions
    CameraNode playerNode;
    CameraNode arrowNode;
    CameraNode arrowNode2;
    CameraNode enemyNode;
    CameraNode enemyNode2;

    LineScene camp;

    Menu menu;

    /**
     * roundOverCounter accumulates delta while roundOver is true; at 2.5 seconds the end-of-round
     * decision in render runs.
     */
    boolean roundOver;
    float roundOverCounter;

    Texture whitePixelTexture;
    TextureRegion whitePixel;



    GradientSprite gradient;
    GradientSprite ground;


    /**
     * -1 means practice: hasVolleys is always true, the HUD is hidden and a finished round returns
     * to the practice screen. Otherwise it is the volley limit, and currentVolley counts the
     * volleys fired.
     */
    int volleys;
    int currentVolley;

    GrassGenerator generator;

    Tutorial tutorial;

    public boolean tutorialUp;

    /**
     * Builds every drawing object, sized from a ScreenManager taken from the current graphics
     * size; enemySet is not created here but in init.
     */
    public GameScreen(final BotGame gam) {

        this.botGame = gam;

        screenManager = new ScreenManager();



        bombEffect = new ParticleEffect();
        bx = 0;
        inited = false;

        by = 0;
        overlayUp = false;
        bombEffect.load(Gdx.files.internal("character/test.p"), Gdx.files.internal("character"));
        // Pool of copies of the loaded bomb effect, with an initial capacity of 1 and a maximum of
        // 2.
        pool = new ParticleEffectPool(bombEffect, 1, 2);

        utilButton = new UtilityButton(gam.renderer, screenManager);



        bombEffect.setDuration(10000);


        bombEffect.start();


        roundOverlay = new RoundOver(gam.renderer, screenManager);

        camera = new OrthographicCamera();

        // Y-up camera whose viewport equals the screen in pixels, so positions below are screen
        // pixels.
        camera.setToOrtho(false, screenManager.width, screenManager.height);

        batch = new SpriteBatch();

        //Score, health, wealth, points
        display = new UIDisplay(screenManager);

        width = screenManager.width;
        height = screenManager.height;
        player = new Player(width, height, this, screenManager, gam.renderer);

        background = new BackgroundScene(0, height - 100, width, screenManager);
        arrowSet = new MinorArrowSet(screenManager);
        arrowSet.initArrows();
        player.arrowSet = arrowSet;

        currentState = CameraState.Player;
        scrollable = new Scrollable();

        cameraImages = new CameraNodeImage(gam.renderer);
        // Camera nodes sit at fractions of the screen; with a width of 1500, arrowNode lands at x
        // = 1500 * 11 / 15 = 1100 and at 70% of the height.
        arrowNode = new CameraNode(cameraImages.arrow1Cam, (int) (width * 11 / 15.0f), (int) (height * 0.7f), 40);
        arrowNode.init();
        arrowNode2 = new CameraNode(cameraImages.arrow2Cam, (int) (width * 4 / 15.0f), (int) (height * 0.7f), 40);
        arrowNode2.init();
        playerNode = new CameraNode(cameraImages.playerCam, (int) (width * 0.1f), (int) (height * 0.4f), 40);
        playerNode.init();
        enemyNode = new CameraNode(cameraImages.mongol1Cam, (int) (width * 12 / 15.0f), (int) (height * 0.4f), 40);
        enemyNode.init();
        // Only enemyNode starts active, so from the Player view the first way out is the enemy
        // view.
        enemyNode.isActive = true;
        enemyNode2 = new CameraNode(cameraImages.mongol2Cam, (int) (width * 4 / 15.0f), (int) (height * 0.18f), 40);
        enemyNode2.init();

        camp = new LineScene(gam.renderer, screenManager);
        menu = new Menu();

        roundOver = false;
        roundOverCounter = 0;


        whitePixelTexture = new Texture(Gdx.files.internal("character/white.png"));
        // A 3x3 region of white.png serves as the fill for both gradient sprites.
        whitePixel = new TextureRegion(whitePixelTexture, 3, 3);

        gradient = new GradientSprite(whitePixel);
        // The sky covers twice the screen height.
        gradient.setBounds(0, 0, width, height * 2);
        gradient.setGradientColor(Color.valueOf("006561ff"), Color.valueOf("33cdc7ff"), false);

        ground = new GradientSprite(whitePixel);
        ground.setBounds(0, 0, width, height / 10.0f);
        ground.setGradientColor(Color.valueOf("539700ff"), Color.valueOf("80e800ff"), false);

        // Stays -1, meaning practice, until setVolleys is called.
        volleys = -1;
        currentVolley = 0;

        generator = new GrassGenerator(gam.renderer, screenManager);
        generator.init();

        tutorial = new Tutorial(gam.renderer, screenManager);
        tutorialUp = false;
    }

    /**
     * Creates the enemy set at enemyStart and registers it with both the minor arrow set and the
     * main arrow, so either one can hit enemies.
     */
    public void init() {
        enemySet = new EnemySet(this, enemyStart, botGame.renderer, screenManager);
        enemySet.init(0);
        player.arrowSet.addEnemySet(enemySet);
        player.mainArrow.addEnemySet(enemySet);
    }


    /**
     * Order within the frame: background, then the state-specific scene and its camera buttons,
     * then arrows, HUD, tutorial, overlay and utility button, all inside one batch; the round-over
     * timer runs after batch.end.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.39f, 0.62f, 0.93f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        camera.update();

        batch.begin();


        gradient.draw(batch);


        // In the Player view the player takes touch input only while no overlay is up, but it
        // updates and renders every frame.
        if (currentState == CameraState.Player) {
            if (!overlayUp) {
                player.onTouch(
                        botGame,
                        camera
                );
            }


            player.update(delta);

            camp.renderMountain(batch, -3000, 0);
            background.drawHill(batch, 0, 0);
            background.drawGround(batch, 0, 0);
            generator.render(batch, currentEnemyX + currentEnemyModifyX);
            player.render(batch, camera, delta);
            //Switch state if they click the button
            if (arrowNode.isActive && !overlayUp) {
                arrowNode.draw(batch, 0, 0);
                if (arrowNode.onTouch(camera)) {
                    currentState = CameraState.Arrow;
                }
            }
            if (enemyNode.isActive && !overlayUp) {
                enemyNode.draw(batch, 0, 0);
                if (enemyNode.onTouch(camera)) {
                    currentState = CameraState.Enemy;
                    // The enemy view opens a third of a screen past the enemy start; with a width
                    // of 1500, 5000 + 500 = 5500.
                    currentEnemyX = enemyStart + width / 3;
                    playerNode.isActive = true;
                }
            }
        } else if (currentState == CameraState.Arrow) {
            // The Arrow view follows the main arrow: the scene is drawn offset by the arrow's x
            // and by its y minus 150.
            enemyNode2.isActive = true;
            // Once the arrow drops to y 350 or less, or has hit, the camera switches to the enemy
            // view at the arrow's x, which is also stored as the arrow's lastx.
            if (player.mainArrow.y <= 350 || player.mainArrow.hasHit) {
                currentState = CameraState.Enemy;
                playerNode.isActive = true;
                currentEnemyX = ((int) player.mainArrow.x);
                player.mainArrow.lastx = currentEnemyX;
            }

            background.drawGround(batch, 0, (int) player.mainArrow.y - 150);
            camp.render(batch, (int) player.mainArrow.x, (int) player.mainArrow.y - 150);

            enemySet.draw(batch, (int) player.mainArrow.x, (int) player.mainArrow.y - 150, camera, delta, player.arrowSet, width);
            //Switch state if they click the button
            if (enemyNode2.isActive && !overlayUp) {
                enemyNode2.draw(batch, 0, 0);
                if (enemyNode2.onTouch(camera)) {
                    currentState = CameraState.Enemy;
                    // Jumps to a fixed spot 500 past the enemy start, 5500 with the default start.
                    currentEnemyX = enemyStart + 500;
                    playerNode.isActive = true;
                }
            }
        } else if (currentState == CameraState.Enemy) {
            // Taken before currentEnemyModifyX is refreshed below, so getDrag, and the mountain
            // drawn next, use the previous frame's combined offset.
            int modifyx = currentEnemyX + currentEnemyModifyX;

            camp.renderMountain(batch, currentEnemyX + currentEnemyModifyX, 0);
            background.drawGround(batch, 0, 0);

            //Scroll
            //Triggers whenever it's draggable
            currentEnemyModifyX = (int) scrollable.getCurrentX();

            //Whenever the cursor is not depressed update it with the modification
            if (!scrollable.isDown) {
                currentEnemyX += scrollable.getDrag(modifyx, delta);
            }

            //If it's released, update it then set it back to 0. Otherwise keep sliding
            if (scrollable.onTouch(camera, delta)) {
                currentEnemyX += currentEnemyModifyX;
                currentEnemyModifyX = 0;
            }

            // Same 350 threshold as the Arrow state's exit: while the arrow is above it, the arrow
            // camera stays offered in the enemy view.
            if (player.mainArrow.y > 350) {
                arrowNode2.isActive = true;
            }
            generator.render(batch, currentEnemyX + currentEnemyModifyX);
            camp.render(batch, currentEnemyX + currentEnemyModifyX, 0);
            enemySet.draw(batch, currentEnemyX + currentEnemyModifyX, 0, camera, delta, player.arrowSet, width);
            if (playerNode.isActive && !overlayUp) {
                playerNode.draw(batch, 0, 0);
                if (playerNode.onTouch(camera)) {
                    currentState = CameraState.Player;
                    // Returning to the player view re-enables the enemy camera and hides the arrow
                    // camera until the next shot rises above the screen top.
                    enemyNode.isActive = true;
                    arrowNode.isActive = false;
                }
            }
            if (arrowNode2.isActive && !overlayUp) {
                arrowNode2.draw(batch, 0, 0);
                if (arrowNode2.onTouch(camera)) {
                    currentState = CameraState.Arrow;
                    // The node turns itself off when used; the check above turns it back on while
                    // the arrow is still high.
                    arrowNode2.isActive = false;
                }
            }
        }

        // Minor arrows draw only after the main arrow has fired; the main arrow passing the screen
        // top (y > height) unlocks the arrow camera in the Player view.
        if (player.mainArrow.hasFired()) {
            player.arrowSet.draw(batch, (int) player.mainArrow.x, (int) player.mainArrow.y, currentState, currentEnemyX + currentEnemyModifyX, delta, botGame);
            if (player.mainArrow.y > height) {
                arrowNode.isActive = true;
            }
        }



        // The main arrow updates after the scene is drawn, using the same view x the scene used.
        player.mainArrow.update(delta, currentState, currentEnemyX + currentEnemyModifyX);


        player.mainArrow.render(batch);

        if (volleys != -1) {
            display.renderGame(batch);
        }


        // Setting the matrix while the batch is drawing flushes what is queued; the later draws
        // use camera.combined.
        batch.setProjectionMatrix(camera.combined);


        // A limited round ends once the main arrow has stopped flying, no overlay is up and every
        // allowed volley has been fired.
        if (!player.mainArrow.isFlying && !overlayUp && currentVolley >= volleys && volleys != -1) {
            roundOver = true;
        }

        frameCount++;


        // A true result from tutorial.render closes the tutorial.
        if (tutorialUp == true && tutorial.render(batch, camera)) {
            tutorialUp = false;
        }

        if (overlayUp == true) {
            // A true result from roundOverlay.render closes the overlay; wealth is copied to the
            // day and the day is advanced before the next screen is chosen.
            if (roundOverlay.render(batch, camera, delta)) {
                overlayUp = false;
                player.mainArrow.isShowing = false;
                botGame.day.wealth = display.wealth;
                botGame.day.addDay();
                // Reaching the kill target advances the campaign and clears the volley count. A
                // true result from setLevel leads to the win screen; otherwise play returns to the
                // campaign. Falling short goes to the day screen.
                if (enemySet.deaths >= target) {
                    if (botGame.campaign.setLevel(currentEnemy + 2)) {
                        currentVolley = 0;
                        botGame.win.init();
                        botGame.setScreen(botGame.win);
                    } else {
                        currentVolley = 0;
                        botGame.setScreen(botGame.campaign);
                    }
                } else {
                    botGame.setScreen(botGame.day);
                }
            }
        }

        utilButton.render(camera, batch, botGame);

        batch.end();


        // After 2.5 seconds, practice goes straight to the practice screen. Otherwise the overlay
        // opens only if no enemy is dying and no arrow is flying; if something is, the timer
        // restarts for another 2.5 seconds.
        if (roundOver == true) {
            roundOverCounter += delta;

            if (roundOverCounter > 2.5f) {
                roundOver = false;
                roundOverCounter = 0.0f;
                if (volleys == -1) {
                    player.mainArrow.isShowing = false;
                    botGame.setScreen(botGame.practice);
                } else {
                    if (!enemySet.haveDying() && !player.arrowSet.haveFlying() && !player.mainArrow.isFlying) {
                        roundOver = false;
                        // Passes deaths, the total, the level's kill target (13 of 15 enemies on
                        // level 1), and wealth earned since setOldWealth.
                        roundOverlay.init(enemySet.deaths, enemySet.numEnemies, target, display.wealth - oldwealth);
                        overlayUp = true;
                    } else {
                        roundOverCounter = 0.0f;
                        roundOver = true;
                    }
                }
            }
        } else if (enemySet.isRoundOver() && overlayUp == false && currentVolley != 0) {
            roundOver = true;
        }


    }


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

    /**
     * Loads arrow counts into the minor arrow set and returns the camera to the player view.
     */
    public void setArrows(int arrows, int fire, int barbed) {
        this.player.arrowSet.init(arrows, fire, barbed);
        currentState = CameraState.Player;
    }

    /**
     * Runs init on the first call only, then reloads the enemies, registers them with both arrow
     * sets again, resets the main arrow, hides both arrow cameras and picks the enemy camera icons
     * for types 0 to 3; any other type keeps the previous icons. The field set by setTarget
     * decides the win.
     */
    public void setEnemies(int num, int type, int target) {
        if (!inited) {
            this.init();
            inited = true;
        }
        this.enemySet.init(num, type);
        this.enemyNode.isActive = true;
        this.player.arrowSet.addEnemySet(enemySet);
        this.player.mainArrow.addEnemySet(enemySet);
        this.camp.init(type);

        // Span of the enemy line from its start; for example, an endX of 6200 gives 6200 - 5000 =
        // 1200.
        this.player.enemySize = this.enemySet.endX - this.enemyStart;

        this.player.mainArrow.reset();

        this.arrowNode2.isActive = false;
        this.arrowNode.isActive = false;


        if (type == 0) {
            this.enemyNode.mainSprite = cameraImages.mongol1Cam;
            this.enemyNode2.mainSprite = cameraImages.mongol2Cam;
            enemyNode.init();
            enemyNode2.init();
        } else if (type == 1) {
            this.enemyNode.mainSprite = cameraImages.roman1Cam;
            this.enemyNode2.mainSprite = cameraImages.roman2Cam;
            enemyNode.init();
            enemyNode2.init();
        } else if (type == 2) {
            this.enemyNode.mainSprite = cameraImages.indian1Cam;
            this.enemyNode2.mainSprite = cameraImages.indian2Cam;
            enemyNode.init();
            enemyNode2.init();
        } else if (type == 3) {
            this.enemyNode.mainSprite = cameraImages.spartan1Cam;
            this.enemyNode2.mainSprite = cameraImages.spartan2Cam;
            enemyNode.init();
            enemyNode2.init();
        }
        currentState = CameraState.Player;

    }

    /**
     * Call at round start so the overlay reports only this round's earnings.
     */
    public void setOldWealth() {
        this.oldwealth = display.wealth;
    }


    /**
     * Both display fields start at the total; display.currentVolley then counts down while
     * currentVolley counts up. For example, with 3 volleys, one call to volleyFired leaves
     * currentVolley at 1 and the display at 2.
     */
    public void setVolleys(int volleys) {
        this.currentVolley = 0;
        this.volleys = volleys;
        this.display.currentVolley = volleys;
        this.display.volleyNum = volleys;
    }

    public void volleyFired() {
        this.currentVolley++;
        this.display.currentVolley--;
    }

    /**
     * True in practice (-1); otherwise true while fewer volleys have been fired than allowed.
     */
    public boolean hasVolleys() {
        return (this.volleys == -1 || this.currentVolley < this.volleys);
    }

    public void addWealth(int wealth) {
        this.display.wealth += wealth;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    /**
     * Records the type as currentEnemy, then sets up the enemies with the stored target.
     */
    public void setEnemies2(int num, int type) {
        this.currentEnemy = type;
        setEnemies(num, type, target);

    }

    /**
     * Level table (target, enemies, type): 1 → 13, 15, 0; 2 → 35, 40, 1; 3 → 66, 75, 2; 4 → 140,
     * 150, 3. Levels 2 and 3 go through botGame.setEnemies2 instead of this class's method. Any
     * other value only changes currentEnemy.
     */
    public void setEnemies(int currentEnemy) {
        this.currentEnemy = currentEnemy;
        if (currentEnemy == 1) {
            target = 13;
            setEnemies2(15, 0);
            this.enemyNode.mainSprite = cameraImages.mongol1Cam;
            this.enemyNode2.mainSprite = cameraImages.mongol2Cam;
            enemyNode.init();
            enemyNode2.init();
        } else if (currentEnemy == 2) {
            target = 35;
            botGame.setEnemies2(40, 1);
            this.enemyNode.mainSprite = cameraImages.roman1Cam;
            this.enemyNode2.mainSprite = cameraImages.roman2Cam;
            enemyNode.init();
            enemyNode2.init();
        } else if (currentEnemy == 3) {
            target = 66;
            botGame.setEnemies2(75, 2);
            this.enemyNode.mainSprite = cameraImages.indian1Cam;
            this.enemyNode2.mainSprite = cameraImages.indian2Cam;
            enemyNode.init();
            enemyNode2.init();
        } else if (currentEnemy == 4) {
            target = 140;
            setEnemies2(150, 3);
            this.enemyNode.mainSprite = cameraImages.spartan1Cam;
            this.enemyNode2.mainSprite = cameraImages.spartan2Cam;
            enemyNode.init();
            enemyNode2.init();
        }
    }

    /**
     * Resets only the main arrow, leaving enemies, volleys and wealth as they are.
     */
    public void softReset() {
        this.player.mainArrow.reset();
    }

}
