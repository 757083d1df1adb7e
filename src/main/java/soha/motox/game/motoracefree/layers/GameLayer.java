/*
 * Runs one ride. The constructor builds the level, the bike and the rider in a shared Box2D world
 * and schedules update. Each frame, update steps the physics, lets the bike and the rider react,
 * copies body positions onto their sprites, and starts the next level once the bike passes the
 * level's end. Contacts against static bodies record when the rear wheel touches the ground and
 * crash the rider when the head body does. pause toggles the schedule, and onExit disposes the
 * world after the children have let go of what they loaded.
 */
package soha.motox.game.motoracefree.layers;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.e.i;
import org.cocos2d.j.e;
import org.cocos2d.j.f;
import org.cocos2d.layers.CCLayer;

import soha.motox.game.motoracefree.entity.Bike;
import soha.motox.game.motoracefree.entity.LevelInfoNode;
import soha.motox.game.motoracefree.entity.Rider;
import soha.motox.game.motoracefree.manager.SoundManager;
import soha.motox.game.motoracefree.manager.StageController;

/**
 * The ride: the level, the bike and the rider in one Box2D world, stepped every frame.
 */
public class GameLayer extends CCLayer implements UpdateCallback, ContactListener {

    /** 0 and 1 steer by the accelerometer, 2 by the tilt buttons; nothing in the game sets another. */
    public static int controlMode = 2;
    /**
     * These four are static, so they outlive any one GameLayer; reset zeroes them for the next
     * ride.
     */
    public static int modeZeroTorque;
    public static int modeOneTorque;
    public static int tiltLevel;
    public static int steerAxis;

    /** 1 while the rear wheel is on the ground. */
    public int accelerating;

    /** Points a metre, as Rider's seat uses. */
    public static final float PTM_RATIO = 56f;

    /**
     * Gravity is -10 along y; the true flag lets resting bodies sleep.
     */
    private final World world = new World(new Vector2(0, -10f), true);
    private final LevelInfoNode levelInfo;
    private final Bike bike;
    private final Rider rider;
    /**
     * Reused every frame: getBodies clears it and fills it again, so no new array is made per
     * step.
     */
    private final Array<Body> bodies = new Array<>();
    private boolean paused;
    /**
     * Set once the end is passed, so nextLevel runs only once even if more frames arrive before
     * the scene changes.
     */
    private boolean finished;

    public static GameLayer create() {
        return new GameLayer();
    }

    private GameLayer() {
        // Order matters: Bike needs the level's origin, and Rider needs the Bike.
        levelInfo = new LevelInfoNode(world, this);
        bike = new Bike(world, this, levelInfo.getOrigin().origin);
        rider = new Rider(world, this, bike);
        // As children, their onExit releases what they loaded.
        addChild(levelInfo);
        addChild(bike);
        addChild(rider);
        // The contact callbacks fire during world.step, and so inside update.
        world.setContactListener(this);
        setIsAccelerometerEnabled(true);
        // Registers update to run every frame until pause unschedules it.
        schedule(this);
    }

    @Override
    public void update(float dt) {
        // Eight velocity and three position iterations per step; dt is the frame time, so the step
        // length follows the frame rate.
        world.step(dt, 8, 3);
        bike.step(dt);
        rider.step(dt);
        world.getBodies(bodies);
        for (Body body : bodies) {
            if (body.getUserData() instanceof i) {
                i sprite = (i) body.getUserData();
                // Converts metres to points: a body at x 2 m is drawn at 112. Box2D angles are
                // counterclockwise radians, hence the sign flip and the conversion to degrees.
                sprite.setPosition(body.getPosition().x * PTM_RATIO, body.getPosition().y * PTM_RATIO);
                sprite.setRotation(-body.getAngle() * MathUtils.radiansToDegrees);
            }
        }
        f rect = levelInfo.getOrigin();
        // With origin.a 0 and size.a 800, the level is done once the a of the bike position
        // exceeds 800.
        if (!finished && bike.getBikePosition().a > rect.origin.a + rect.size.a) {
            finished = true;
            StageController.getInstance().nextLevel();
        }
    }

    /** Modes 0 and 1 take a rake level within -9..9 and a direction within the buttons' -8..8. */
    @Override
    public void ccAccelerometerChanged(float x, float y, float z) {
        if (controlMode == 0) {
            // A reading of 12.3 rounds to 12, which clamps to 9 for steerAxis and to 8 for the
            // torque.
            steerAxis = MathUtils.clamp(Math.round(y), -9, 9);
            modeZeroTorque = MathUtils.clamp(steerAxis, -8, 8);
        } else if (controlMode == 1) {
            // Mode 1 reads x instead of y, with the same limits.
            tiltLevel = MathUtils.clamp(Math.round(x), -9, 9);
            modeOneTorque = MathUtils.clamp(tiltLevel, -8, 8);
        }
    }

    @Override
    public void beginContact(Contact contact) {
        // Only contacts with a static body count; any other pair gives null, which matches neither
        // the rear tire nor the head.
        Body body = bodyOnGround(contact);
        if (body == bike.getRearTire()) {
            accelerating = 1;
        } else if (body == rider.getHeadBody()) {
            rider.triggerCrash();
        }
    }

    @Override
    public void endContact(Contact contact) {
        // Any rear-wheel contact with a static body that ends clears the flag.
        if (bodyOnGround(contact) == bike.getRearTire()) {
            accelerating = 0;
        }
    }

    /** The body that touches a static one in this contact, or null. */
    private Body bodyOnGround(Contact contact) {
        Body a = contact.getFixtureA().getBody();
        Body b = contact.getFixtureB().getBody();
        // When a is static, b is returned; null means neither body is static.
        if (a.getType() == BodyType.StaticBody) {
            return b;
        }
        return b.getType() == BodyType.StaticBody ? a : null;
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }

    /**
     * Dust goes at the rear tire, converted to points the same way as the sprites.
     */
    public e getDustPosition() {
        Vector2 wheel = bike.getRearTire().getPosition();
        return new e(wheel.x * PTM_RATIO, wheel.y * PTM_RATIO);
    }

    /** Stops the ride, or resumes it and its sounds when stopped. */
    public void pause() {
        // Each call flips the state, so the HUD's single button both stops and resumes the ride.
        paused = !paused;
        if (paused) {
            // Unscheduling stops the physics steps, so the bodies stay where they are.
            unschedule(this);
        } else {
            schedule(this);
            SoundManager.getInstance().resumeAll();
        }
    }

    public void reset() {
        modeZeroTorque = 0;
        modeOneTorque = 0;
        tiltLevel = 0;
        steerAxis = 0;
    }

    @Override
    public void onExit() {
        super.onExit();
        // super.onExit runs first, so the children release their resources while the world still
        // exists; after dispose, no body of this world may be touched.
        world.dispose();
    }
}
