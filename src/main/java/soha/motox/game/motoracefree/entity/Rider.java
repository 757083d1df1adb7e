/*
 * Builds the rider that sits on a bike: a sprite shown while riding, a small physics seat body,
 * and a hidden skeletal model whose torso and lower legs are welded to the bike body along with
 * the seat. Each frame, step reads the controls to switch the particle emitters and throttle or
 * brake sounds, and leans the sprite by playing frames between the current rake state and the
 * requested one. Positive rake states use the front frames and negative ones the back frames;
 * rakeHistory remembers the way out so resetRake can play it in reverse. After crash sets the
 * flag, the next step destroys all four welds once, swaps the sprite for the skeleton, launches
 * the torso and queues a restart four seconds later.
 */
package soha.motox.game.motoracefree.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import java.util.ArrayList;
import java.util.Collections;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.c.a.l;
import org.cocos2d.c.c;
import org.cocos2d.c.d;
import org.cocos2d.e.a;
import org.cocos2d.e.i;
import org.cocos2d.e.j;
import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.f.g;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.opengl.CCTexture2D;

import soha.motox.game.motoracefree.common.GameConfig;
import soha.motox.game.motoracefree.common.GameLog;
import soha.motox.game.motoracefree.control.ControlAction;
import soha.motox.game.motoracefree.layers.GameLayer;
import soha.motox.game.motoracefree.manager.SoundManager;
import soha.motox.game.motoracefree.scene.GameScene;

/**骑手*/
public class Rider extends BaseEntity {

	// world and owner objects
	private World world;
	private GameLayer gameLayer;
	private Bike bike;
	/**
	 * Frames leading from rest to the current lean, in playing order; cleared and refilled on
	 * every rake change so resetRake can replay them backwards.
	 */
	private ArrayList<j> rakeHistory;
	private Body seatBody;
	/**
	 * Welds the seat to the bike body; it is destroyed and nulled on crash together with
	 * torsoJoint, legJoint and otherLegJoint.
	 */
	private Joint anchorJoint;

	// skeletal model
	private c riderSkeleton;
	private Body headBody;
	private Body torsoBody;
	private l torsoSprite;
	/**
	 * Replaced in createBodies by the skeleton's own sprite list, so this empty list is only a
	 * placeholder until then.
	 */
	private ArrayList<l> skeletonSprites = new ArrayList<>();
	private Body lowerLegBody;
	private Body lowerLegBody2;
	private Joint torsoJoint;
	private Joint legJoint;
	private Joint otherLegJoint;

	// Rider Sprite variables
	private i middleSprite;
	private ArrayList<j> frontFrames;
	private ArrayList<j> backFrames;

	// Rake States
	private int rakeState;

	private boolean crashed;
	/**
	 * Set together with the crash teardown in step, so the welds are destroyed and the restart is
	 * queued only once per crash.
	 */
	private boolean restartScheduled;
	
	//control variable
	
	int frameCounter = 0; //this is used for counting frames
	
	//particle emitters
	private g speedParticles = null; //particles emitted while speeding up
	private g dustParticles = null;  //dust particles emitted while accelerating
	
	private k frameCache = k.a();
	

	// Constructor
	public Rider(World world, GameLayer gameLayer, Bike bike) {
		this.world = world;
		this.gameLayer = gameLayer;
		this.bike = bike;
		rakeHistory = new ArrayList<>();

		// Sprites must exist before bodies because the seat body stores middleSprite as its user
		// data, and bodies must exist before joints because every weld attaches one of them to the
		// bike.
		createSprites(gameLayer, bike);
		createBodies(world, bike);
		createJoints(bike);

		crashed = false;
		restartScheduled = false;
	}

	// method to create box2d bodies
	private void createBodies(World world, Bike bike) {
		
		// With particles off, both emitter fields stay null, and every emitter method below checks
		// for null before touching them.
		if (!GameConfig.particlesOff) {
			//load particles
			CCTexture2D texture = m.a().a("lizi.png");
		 
			speedParticles = g.b("motopticle.plist");
			speedParticles.a(texture);
			speedParticles.b(1);
			gameLayer.addChild(speedParticles);
		 
			CCTexture2D texturedust = m.a().a("penjiam.png");
	 
			dustParticles = g.b("jianceng.plist");
			dustParticles.a(texturedust);
			dustParticles.b(1);
			gameLayer.addChild(dustParticles);
		}
		
		
		// create box2d rigid body for rider seat
		BodyDef seatBodyDef = new BodyDef();
		seatBodyDef.type = BodyType.DynamicBody;

		// position rider on the seat
		org.cocos2d.j.e position = bike.getBikePosition();
		// Takes the bike's pixel position, moves it 3 right and 27 up, then divides by PTM_RATIO
		// to get Box2D world units.
		seatBodyDef.position.set((position.a + 3f) / GameLayer.PTM_RATIO,
				(position.b + 27) / GameLayer.PTM_RATIO);

		this.seatBody = world.createBody(seatBodyDef);

		// create shape for seat
		PolygonShape dynamicBox = new PolygonShape();
		// setAsBox takes half extents, so the seat is a 0.2 by 0.2 box in world units.
		dynamicBox.setAsBox(0.1f, 0.1f);

		// create dynamic fixture for seat
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 1.0f;
		fixtureDef.friction = 0.1f;
		fixtureDef.restitution = 0.1f;
		fixtureDef.shape = dynamicBox;
		// Fixtures that share a negative group index never collide with each other in Box2D, so
		// the seat does not push against other group -1 fixtures.
		fixtureDef.filter.groupIndex = -1;
		seatBody.createFixture(fixtureDef);
		// Relies on createSprites having already run; otherwise the user data would be null.
		seatBody.setUserData(middleSprite);

		// create Skeletal Model for rider
		this.riderSkeleton = new c();
		this.riderSkeleton.a("rider.plhs");
		this.riderSkeleton.a(world, gameLayer);
		this.torsoSprite = this.riderSkeleton.b("rider_torso");
		// The torso is looked up twice, once for its sprite and once for its body.
		this.torsoBody = this.riderSkeleton.b("rider_torso").c();
		this.lowerLegBody = this.riderSkeleton.b("rider_leg_lower").c();
		this.lowerLegBody2 = this.riderSkeleton.b("rider_leg_lower_1").c();
		this.headBody = this.riderSkeleton.b("rider_head").c();
		// skeletonSprites gathers the skeleton's sprites so they can be hidden now and shown
		// together on crash.
		this.skeletonSprites = this.riderSkeleton.a(d.DEFAULT_TAG);

		// we dont need to see rider at this time
		for (int i = 0; i < this.skeletonSprites.size(); i++) {
			// Skeleton sprites stay hidden while riding; only middleSprite is drawn until the
			// crash.
			this.skeletonSprites.get(i).setVisible(false);
		}
	}

	// method to load sprites
	private void createSprites(CCLayer gameLayer, Bike bike) {
		// create middle of rider sprite
		this.middleSprite = i.a(frameCache.c("middle.png"));
		
		org.cocos2d.j.e position = bike.getBikePosition();
		// The sprite sits 20 pixels above the bike position, while the seat body sits 27 above and
		// 3 to the right.
		this.middleSprite.setPosition(position.a, position.b + 20);
		this.middleSprite.setAnchorPoint(0.54f, 0.54f);
		gameLayer.addChild(this.middleSprite);

		// load rider frames for cocos2d animations
		this.frontFrames = new ArrayList<>();
		// Loop index i maps to file number i + 1, so list index 0 holds rider_front_1.png and
		// index 9 holds rider_front_10.png.
		for (int i = 0; i < 10; i++) {
			String suffix = String.format("%d.png", i + 1);
			this.frontFrames.add(frameCache.c("rider_front_" + suffix));
		}

		this.backFrames = new ArrayList<>();
		for (int i = 0; i < 10; i++) {
			String suffix = String.format("%d.png", i + 1);

			this.backFrames.add(frameCache.c("rider_back_" + suffix));
		}
	}

	// method to initialize joints
	private void createJoints(Bike bike) {
		// join rider to the bike weldjoints
		WeldJointDef jd = new WeldJointDef();
		// Each weld is anchored at the body's own world center, so the body keeps whatever offset
		// from the bike it had when the joint was created.
		jd.initialize(seatBody, bike.getBikeBody(),
				seatBody.getWorldCenter());
		this.anchorJoint = world.createJoint(jd);

		WeldJointDef jd1 = new WeldJointDef();
		jd1.initialize(torsoBody, bike.getBikeBody(),
				torsoBody.getWorldCenter());
		this.torsoJoint = world.createJoint(jd1);

		WeldJointDef jd2 = new WeldJointDef();
		jd2.initialize(lowerLegBody, bike.getBikeBody(),
				lowerLegBody.getWorldCenter());
		this.legJoint = world.createJoint(jd2);

		WeldJointDef jd3 = new WeldJointDef();
		jd3.initialize(lowerLegBody2, bike.getBikeBody(),
				lowerLegBody2.getWorldCenter());
		this.otherLegJoint = world.createJoint(jd3);

	}

	// position speed particles at the bike's smoke position
	private void updateSpeedParticles() {
		if (this.speedParticles != null) {
			org.cocos2d.j.e smokePosition = bike.getSmokePosition();
			this.speedParticles.setPosition(smokePosition.a - 10,
					smokePosition.b - 20);
		}
	}

	// position and turn dust particles along the bike's angle
	private void updateDustParticles() {
		if (this.dustParticles != null) {
			org.cocos2d.j.e dustpos = gameLayer.getDustPosition();
			// Multiplies the bike angle by 57.2, close to the degrees-per-radian factor, and adds
			// 170; an angle of 0.5 gives 28.6 + 170 = 198.6.
			float angle = bike.getBikeAngle() * 57.2f;
			angle += 170;

			this.dustParticles.i(angle);
			this.dustParticles.setPosition(dustpos);
		}

	}
	
	public void triggerCrash() {
		crash();
	}
	
	// called every frame to control the rider
	@Override
	public void step(float dt) {
		super.step(dt);
		
		// While speeding up and not crashed, the speed emitter follows the smoke position, and the
		// dust emitter runs only while gameLayer.accelerating is 1.
		if( ( isPressed(ControlAction.SpeedUp ) ) && crashed !=true){
			updateSpeedParticles();
			setSpeedEmitting(true);
			
			if (gameLayer.accelerating == 1) {
				updateDustParticles();
				setDustEmitting(true);
			}
			
			// frameCounter starts at 0, so the engine sound plays on the first frame and then on
			// every 30th frame: 0, 30, 60.
			if(frameCounter % 30 == 0){				
				SoundManager.getInstance().playSound(5);
			}
			
			frameCounter++;
			
		}else if((isPressed(ControlAction.Brake)) && gameLayer.accelerating == 1 && crashed != true){
			setSpeedEmitting(false);
			setDustEmitting(false);
			
			if(frameCounter % 35 == 0){
				SoundManager.getInstance().playSound(0);
			}
			
			frameCounter++;			
		} else {
			setSpeedEmitting(false);
			setDustEmitting(false);
			// Releasing both controls, or crashing, turns off both emitters and resets the counter
			// so the next press sounds at once.
			frameCounter = 0;
		}

		// if player crashed...
		if (crashed && !restartScheduled) {
			restartScheduled = true;

			// With all four welds gone, the seat and the skeleton's torso and legs are no longer
			// held to the bike.
			world.destroyJoint(this.anchorJoint);
			this.anchorJoint = null;
			
			world.destroyJoint(torsoJoint);
			torsoJoint = null;

			world.destroyJoint(legJoint);
			legJoint = null;

			world.destroyJoint(otherLegJoint);
			otherLegJoint = null;

			//hide map and rider's middle sprite, show the skeleton
			GameScene.mapLayer.setVisible(false);
			middleSprite.setVisible(false);
			
			for (int i = 0; i < this.skeletonSprites.size(); i++) {
				this.skeletonSprites.get(i).setVisible(true);
			}
			
			//fire crash
			torsoBody.setLinearVelocity(10f,50f);

			// CCCallFuncN looks up ccsrestart by name after the 4 second delay, so renaming that
			// method breaks the restart.
			gameLayer.runAction(CCSequence.actions(CCDelayTime.action_3(4f),
					CCCallFuncN.action_2(this, "ccsrestart")));
		}

		// rake rider depending on the control mode
		if (gameLayer.controlMode == 2) {
			if (isPressed(ControlAction.TiltBack)) {
				rakeBackward(getControlState(ControlAction.TiltBack));
			} else if (isPressed(ControlAction.TiltFore)) {
				rakeForward(getControlState(ControlAction.TiltFore));
			} else {
				resetRake();
			}
		}else if (gameLayer.controlMode == 1){
			if (GameLayer.tiltLevel > 0) {
				rakeForward(GameLayer.tiltLevel);
			} else if (GameLayer.tiltLevel < 0) {
				rakeBackward(GameLayer.tiltLevel);
			} else if(GameLayer.tiltLevel == 0){
				resetRake();
			}
		}else if (gameLayer.controlMode == 0) {
			if(GameLayer.steerAxis>0){
				rakeForward(GameLayer.steerAxis);
			}else if(GameLayer.steerAxis<0){
				rakeBackward(GameLayer.steerAxis);
			} else if (GameLayer.steerAxis == 0) {
				resetRake();
			}
		} 
	}

	// rakes riders body forward
	public void rakeForward(int newRakeState) {
		// Builds a frame path from rakeState to newRakeState. For example, going from -2 to 3
		// plays back[2], back[1], front[0], front[1], front[2], that is, it unwinds the back lean
		// and then leans forward.
		if (rakeState != newRakeState) {
			middleSprite.stopAllActions();
			ArrayList<j> frames = new ArrayList<>();			
						
			// Coming from a backward lean, the back frames are walked down towards index 1, and
			// then the front frames from 0 upwards.
			if (rakeState < 0) {
				for (int i = Math.abs(rakeState); i > 0; i--) {
					frames.add(this.backFrames.get(i));
				}

				for (int i = 0; i < newRakeState; i++) {
					frames.add(this.frontFrames.get(i));
				}
			} else {
				// Already leaning forward: frames are added upwards when the lean increases, or
				// downwards from rakeState when it decreases.
				if (rakeState < newRakeState) {
					for (int i = rakeState; i < newRakeState; i++) {
						frames.add(this.frontFrames.get(i));
					}
				} else {
					for (int i = rakeState; i > newRakeState; i--) {
						frames.add(this.frontFrames.get(i));
					}
				}

			}			
			
			// The history always holds front frames 0 to newRakeState - 1, whichever path was
			// played.
			rakeHistory.clear();
			for (int i = 0; i < newRakeState; i++) {
				rakeHistory.add(this.frontFrames.get(i));
			}

			// Each frame shows for 0.05 s, so a five-frame path takes 0.25 s; any running
			// animation was stopped above so the two do not fight.
			a movementAnim = a.a("forerake", 0.05F, frames);
			middleSprite.runAction(CCAnimate.action(movementAnim, false));
			rakeState = newRakeState;
		}
	}

	// crashes rider
	public void crash() {
		// crashed only ever goes from false to true, so the pain sound plays once and step()
		// tears down once.
		if (!crashed) {
			crashed = true;
			
			// Math.random() is in [0, 1), so the index is 1, 2 or 3, picking one of three pain
			// sounds.
			int iRandomIndex = 1 + (int) (Math.random() * 3);
			GameLog.info("疼痛", iRandomIndex + "   ");
			SoundManager.getInstance().playSound(iRandomIndex);
		}
	}

	// rakes riders body backwards
	public void rakeBackward(int newRakeState) {
		// Mirror of rakeForward using magnitudes: going from 2 to -3 plays front[2], front[1],
		// back[0], back[1], back[2].
		if (rakeState != newRakeState) {
			middleSprite.stopAllActions();
			ArrayList<j> frames = new ArrayList<>();

			if (rakeState > 0) {
				for (int i = rakeState; i > 0; i--) {
					frames.add(this.frontFrames.get(i));
				}

				for (int i = 0; i < Math.abs(newRakeState); i++) {
					frames.add(this.backFrames.get(i));
				}
			} else if (Math.abs(rakeState) < Math.abs(newRakeState)) {
				for (int i = Math.abs(rakeState); i < Math.abs(newRakeState); i++) {
					frames.add(this.backFrames.get(i));
				}
			} else {
				for (int i = Math.abs(rakeState); i > Math.abs(newRakeState); i--) {
					frames.add(this.backFrames.get(i));
				}
			}

			// The history holds back frames 0 to |newRakeState| - 1, for resetRake to reverse.
			rakeHistory.clear();
			for (int i = 0; i < Math.abs(newRakeState); i++) {
				rakeHistory.add(this.backFrames.get(i));
			}

			a movementAnim = a.a("backrake", 0.05F, frames);
			middleSprite.runAction(CCAnimate.action(movementAnim, false));
			rakeState = newRakeState;
		}
	}

	public boolean isCrashed() {
		return this.crashed;
	}

	/**
	 * Called by name from the delayed action queued in step; the Object parameter receives the
	 * node that ran the action.
	 */
	public void ccsrestart(Object sender) {
		GameConfig.GameRestarter.showLoading();
	}

	/**
	 * Called from step on every frame; with particles disabled, dustParticles is null and the call
	 * does nothing.
	 */
	public void setDustEmitting(boolean active) {
		if (dustParticles != null) {
			if (active) {
				if (!this.dustParticles.b())
					this.dustParticles.d();
			} else {
				if (this.dustParticles.b())
					this.dustParticles.c();
			}
		}
	}

	/**
	 * Same pattern as setDustEmitting, for the speed emitter.
	 */
	public void setSpeedEmitting(boolean active) {
		if (speedParticles != null) {
			if (active) {
				if (!speedParticles.b()) {
					speedParticles.d();
				}
			} else if (speedParticles.b()) {
				speedParticles.c();
			}
		}
	}

	public void resetRake() {
		// Does nothing when the history is empty, which includes the rest state, so calling it
		// every idle frame does not restart an animation.
		if (!rakeHistory.isEmpty()) {
			GameLog.log("Rider", "resetPostion1111111111111");
			middleSprite.stopAllActions();

			// animation reverse back to the rest position
			Collections.reverse(rakeHistory);
			a restAnimation = a.a("reset", rakeHistory);			
			middleSprite.runAction(CCAnimate.action(restAnimation, false));
			rakeHistory.clear();
			// The history is cleared and rakeState zeroed, so the next rake starts its path from
			// rest.
			rakeState = 0;
		}
	}

	public Body getTorsoBody() {
		return torsoBody;
	}

	public Body getHeadBody() {
		return headBody;
	}

	@Override
	public void onExit() {
		super.onExit();
	}
	
	public i getTorsoSprite() {
		return torsoSprite;
	}
}
