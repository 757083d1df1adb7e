/*
 * Starts a game scene before each test and drives the ride with touches and looper time. The tests
 * check the layer order, the practice map, the loading screen, throttle and brake, tilt and rider
 * frames, the crash and restart, level completion, rake levels, and pause. Two tests pause the
 * layer and step Bike or Rider by hand to check exact values.
 */
package soha.motox.game.motoracefree;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.e.c;
import org.cocos2d.e.i;
import org.cocos2d.e.k;
import org.cocos2d.f.g;
import org.cocos2d.h.a;
import org.cocos2d.nodes.CCNode;
import org.junit.Before;
import org.junit.Test;

import soha.motox.game.motoracefree.common.GameConfig;
import soha.motox.game.motoracefree.control.ControlAction;
import soha.motox.game.motoracefree.entity.Bike;
import soha.motox.game.motoracefree.entity.Rider;
import soha.motox.game.motoracefree.layers.BackgroundLayer;
import soha.motox.game.motoracefree.layers.ControlLayer;
import soha.motox.game.motoracefree.layers.GameLayer;
import soha.motox.game.motoracefree.layers.HudLayer;
import soha.motox.game.motoracefree.layers.MapLayer;
import soha.motox.game.motoracefree.manager.Preferences;
import soha.motox.game.motoracefree.manager.StageController;
import soha.motox.game.motoracefree.scene.GameScene;

/** The game scene and the ride, driven by touches and looper time. */
public class RideTest extends GameTest {

    private GameScene scene;
    private GameLayer play;
    private Bike bike;
    private Rider rider;
    private i riderSprite;

    @SuppressWarnings("unchecked")
    private static <T> T child(CCNode parent, Class<T> type) {
        for (CCNode node : parent.getChildren()) {
            if (node.getClass() == type) {
                return (T) node;
            }
        }
        throw new AssertionError(type);
    }

    @Before
    public void startGame() {
        StageController.getInstance().changeScene(StageController.GAME);
        scene = (GameScene) c.e().getRunningScene();
        play = child(scene, GameLayer.class);
        bike = child(play, Bike.class);
        rider = child(play, Rider.class);
        // The first direct i child of the play layer is the sprite whose frames the rake tests
        // read.
        riderSprite = child(play, i.class);
    }

    @Test
    public void gameSceneBuildsItsLayersAndRestarts() {
        List<Class<?>> layers = new ArrayList<>();
        for (CCNode node : scene.getChildren()) {
            layers.add(node.getClass());
        }
        // The layers must come in this order, from the background up to the controls.
        assertEquals(asList(BackgroundLayer.class, HudLayer.class, GameLayer.class, MapLayer.class,
                ControlLayer.class), layers);
        assertSame(scene, GameConfig.GameRestarter);
        assertEquals("menu_map_1.png", child(GameScene.mapLayer, i.class).displayedFrame().name);

        // The loading screen replaces the scene between 400 and 600 ms later and loads
        // freepause.plist; leaving for the menu unloads it but keeps gamebg.plist.
        scene.showLoading();
        idle(400);
        assertSame(scene, c.e().getRunningScene());
        idle(200);
        assertNotSame(scene, c.e().getRunningScene());
        assertTrue(k.a().plists.contains("freepause.plist"));
        StageController.getInstance().changeScene(StageController.MENU);
        assertFalse(k.a().plists.contains("freepause.plist"));
        assertTrue(k.a().plists.contains("gamebg.plist"));
    }

    @Test
    public void practiceShowsThePracticeMap() {
        StageController.getInstance().changeScene(StageController.STICKSELECT);
        // Entering the game from STICKSELECT leaves prevSceneCode at STICKSELECT, which
        // MapLayer.refresh treats as practice.
        StageController.getInstance().changeScene(StageController.GAME);
        assertEquals("menu_map_practive.png",
                child(GameScene.mapLayer, i.class).displayedFrame().name);
    }

    @Test
    public void throttleSpinsTheRearWheelAndBrakeStopsBoth() {
        press(ControlAction.SpeedUp, ACTION_DOWN);
        idle(16);
        // One 16 ms frame of throttle sets the rear wheel to -24 rad/s, which is clockwise in
        // Box2D, and plays the throttle sound 5.
        assertEquals(-24f, bike.getRearTire().getAngularVelocity(), 0.01f);
        assertTrue(child(play, g.class).b());
        assertEquals(sound(5), lastEffect());
        press(ControlAction.SpeedUp, ACTION_UP);
        press(ControlAction.Brake, ACTION_DOWN);
        idle(16);
        // Braking stops the spin within one frame and turns b() of the g child back to false.
        assertEquals(0f, bike.getRearTire().getAngularVelocity(), 0f);
        assertFalse(child(play, g.class).b());
        // By 1.5 s the bike has fallen onto the ground, so beginContact has set accelerating.
        idle(1500);
        assertEquals(1, play.accelerating);
    }

    @Test
    public void tiltButtonsTurnTheBikeAndRakeTheRider() {
        press(ControlAction.TiltFore, ACTION_DOWN);
        idle(16);
        // Tilting forward turns the bike body at -2 rad/s, and two frames later the rider shows
        // front frame 1; tilting back mirrors both.
        assertEquals(-2f, bike.getBikeBody().getAngularVelocity(), 0.01f);
        idle(32);
        assertEquals("rider_front_1.png", riderSprite.displayedFrame().name);
        press(ControlAction.TiltFore, ACTION_UP);
        idle(16);
        press(ControlAction.TiltBack, ACTION_DOWN);
        idle(16);
        assertEquals(2f, bike.getBikeBody().getAngularVelocity(), 0.01f);
        idle(32);
        assertEquals("rider_back_1.png", riderSprite.displayedFrame().name);
    }

    @Test
    public void headOnGroundCrashesAndRestartsAFreshGame() {
        // With no input, the head body reaches the ground within 1.5 s: one of sounds 1 to 3
        // plays, the map and the rider sprite hide, and the torso sprite shows.
        idle(1500);
        assertTrue(rider.isCrashed());
        assertTrue(asList(sound(1), sound(2), sound(3)).contains(lastEffect()));
        assertFalse(GameScene.mapLayer.isVisible());
        assertFalse(riderSprite.isVisible());
        assertTrue(rider.getTorsoSprite().isVisible());
        // About 4.6 s later, a fresh game scene at the same level replaces this one.
        idle(4600);
        assertTrue(c.e().getRunningScene() instanceof GameScene);
        assertNotSame(scene, c.e().getRunningScene());
        assertEquals(1, StageController.currentLevel);
    }

    @Test
    public void passingTheLevelEndStartsTheNextLevelOnce() {
        // The whole bike and rider move past the end of the window-wide level.
        Array<Body> bodies = new Array<>();
        bike.getBikeBody().getWorld().getBodies(bodies);
        for (Body body : bodies) {
            // A shift of size.a / 56 m moves each body by size.a points, because PTM_RATIO is 56.
            body.setTransform(body.getPosition().add(c.e().f().a / 56f, 0), 0);
        }
        // Two frames pass, yet the level rises by only one, because GameLayer's finished flag
        // stops a second nextLevel.
        idle(32);
        assertEquals(2, StageController.currentLevel);
        assertEquals(2, Preferences.getInstance().getValue("motor_stagepassed_1", 1));
        assertNotSame(scene, c.e().getRunningScene());
    }

    @Test
    public void controlButtonsGiveRakeLevelsWhileHeld() {
        ControlLayer controls = child(scene, ControlLayer.class);
        // Pressing gives level 1 at once, 1 + 300 / 100 = 4 after 300 ms, and the cap of 9 after
        // 2.3 s; release returns 0.
        press(ControlAction.Brake, ACTION_DOWN);
        assertTrue(controls.isPressed(ControlAction.Brake));
        assertFalse(controls.isPressed(ControlAction.SpeedUp));
        assertEquals(1, controls.getControlState(ControlAction.Brake));
        idle(300);
        assertEquals(4, controls.getControlState(ControlAction.Brake));
        idle(2000);
        assertEquals(9, controls.getControlState(ControlAction.Brake));
        press(ControlAction.Brake, ACTION_UP);
        assertFalse(controls.isPressed(ControlAction.Brake));
        assertEquals(0, controls.getControlState(ControlAction.Brake));
    }

    @Test
    public void pauseButtonStopsAndResumesTheRide() {
        float width = c.e().f().a;
        // In window coordinates, (width - 10, 10) lies in HudLayer's top-right square. While
        // paused, the bike body keeps its y and the sounds are paused; a second tap resumes, and
        // gravity lowers the body.
        touch(ACTION_DOWN, width - 10, 10);
        float y = bike.getBikeBody().getPosition().y;
        idle(200);
        assertEquals(y, bike.getBikeBody().getPosition().y, 0);
        assertTrue(a.a().paused);
        touch(ACTION_DOWN, width - 10, 10);
        idle(200);
        assertTrue(bike.getBikeBody().getPosition().y < y);
        assertFalse(a.a().paused);
    }

    @Test
    public void speedUpSetsSpinAtOnceThenClosesASeventhOfTheGap() {
        // Pausing unschedules update, so only these manual bike.step calls change the wheel.
        play.pause();
        press(ControlAction.SpeedUp, ACTION_DOWN);
        Body wheel = bike.getRearTire();
        // From -10 the spin jumps straight to -24; from -30 it moves 20/7 further, to about
        // -32.857; at -60 it is left alone.
        wheel.setAngularVelocity(-10);
        bike.step(1 / 60f);
        assertEquals(-24f, wheel.getAngularVelocity(), 0.001f);
        wheel.setAngularVelocity(-30);
        bike.step(1 / 60f);
        assertEquals(-30 - 20 / 7f, wheel.getAngularVelocity(), 0.001f);
        wheel.setAngularVelocity(-60);
        bike.step(1 / 60f);
        assertEquals(-60f, wheel.getAngularVelocity(), 0.001f);
    }

    @Test
    public void rakeFramesRunFromTheCurrentPoseToTheNewOne() {
        // With the layer paused no physics runs, but the rider's rake frames still advance on
        // looper time.
        play.pause();
        rider.rakeBackward(-2);
        idle(200);
        rider.rakeForward(3);
        List<String> shown = new ArrayList<>();
        // Samples 20 frames of 16 ms and records each frame name that differs from the last one
        // recorded, so the list holds the sequence of distinct poses.
        for (int frame = 0; frame < 20; frame++) {
            idle(16);
            String name = riderSprite.displayedFrame().name;
            if (!name.equals(shown.isEmpty() ? null : shown.get(shown.size() - 1))) {
                shown.add(name);
            }
        }
        // Raking forward from the back pose first steps down through back 3 and back 2, then up
        // through front 1 to front 3.
        assertEquals(asList("rider_back_3.png", "rider_back_2.png", "rider_front_1.png",
                "rider_front_2.png", "rider_front_3.png"), shown);
    }
}
