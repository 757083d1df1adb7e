/*
 * Drives a physics motorbike each frame. The constructor looks up the body, both tires, the two
 * shock joints and a smoke node by name through spriteLoader, and step turns control input into
 * impulses on them. Tilt is applied only while the play layer is running; throttle and brake are
 * read every step regardless of that.
 */
package soha.motox.game.motoracefree.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;

import org.cocos2d.c.a.l;
import org.cocos2d.c.c;
import org.cocos2d.j.e;

import soha.motox.game.motoracefree.control.ControlAction;
import soha.motox.game.motoracefree.layers.GameLayer;
import soha.motox.game.motoracefree.manager.StageController;

public class Bike extends BaseEntity {

    public Bike(World world, GameLayer playLayer, e point) {
        this.playLayer = playLayer;
        spriteLoader.a(String.format("moto_1.plhs",
                StageController.currentStage));
        spriteLoader.a(world, playLayer);
        bikeNode = spriteLoader.b("bike_body");

        backShock = (RevoluteJoint) spriteLoader.c("backwheel_shock").a();
        frontShock = (RevoluteJoint) spriteLoader.c("frontwheel_shock")
                .a();
        rearTire = spriteLoader.b("bike_tire_rear").c();
        frontTire = spriteLoader.b("bike_tire_front").c();
        smokeNode = spriteLoader.b("yanwu");
    }

    private c spriteLoader = new c();

    private Body rearTire, frontTire;
    private float rearWheelSpeed;
    public RevoluteJoint backShock;
    private GameLayer playLayer;
    public RevoluteJoint frontShock;

    /**
     * Sets the body's spin straight to a target of -0.25 × direction rad/s, since the impulse is
     * (target − current spin) × inertia. For example, direction 8 with spin 0.5 gives a target of
     * −2 and an impulse of −2.5 × inertia, leaving the spin at −2.
     */
    private void steer(float dt, int direction) {
        float TILT_SPEED = -0.25f * direction;
        float torque = TILT_SPEED * dt - getBikeBody().getAngularVelocity()
                * dt;
        // Keep the correction within one full turn
        while (torque > 6.28)
            torque -= 6.28;
        while (torque < -6.28)
            torque += 6.28;
        // Dividing the per-step angle back by dt undoes the earlier multiply, so dt cancels out
        // unless the wrap above cut the value.
        float massTorque = torque / dt * getBikeBody().getInertia();
        getBikeBody().applyAngularImpulse(massTorque, true);
    }

    private l bikeNode;

    public Body getBikeBody() {
        return bikeNode.c();
    }

    private l smokeNode;

    @Override
    public void step(float dt) {

        // Modes 0 and 1 take the direction from GameLayer's static values, and a zero value
        // applies no tilt. Mode 2 uses ±8, so TiltBack aims for +2 rad/s and TiltFore for −2.
        if (GameLayer.controlMode == 0 && playLayer.isRunning()) {
            if (GameLayer.modeZeroTorque == 0) {
                getBikeBody().applyTorque(0f, true);
            } else {
                steer(dt, GameLayer.modeZeroTorque);
            }
        } else if (GameLayer.controlMode == 1 && playLayer.isRunning()) {
            if (GameLayer.modeOneTorque == 0) {
                getBikeBody().applyTorque(0f, true);
            } else {
                steer(dt, GameLayer.modeOneTorque);
            }
        } else if (GameLayer.controlMode == 2 && playLayer.isRunning()) {

            if (isPressed(ControlAction.TiltBack)) {
                steer(dt, -8);
            } else if (isPressed(ControlAction.TiltFore)) {
                steer(dt, 8);
            } else
                getBikeBody().applyTorque(0f, true);
        }
        if (isPressed(ControlAction.SpeedUp)) {

            rearWheelSpeed = rearTire.getAngularVelocity();
            // Below 24 rad/s backward the tire jumps straight to −24. Between 24 and 50 it closes
            // a seventh of the gap each step: −36 gets −2 × inertia and becomes −38. Past −50
            // nothing is applied.
            if (rearWheelSpeed > -24.0f) {
                float targetSpeed = -24.0f;
                float torque = (targetSpeed - rearWheelSpeed)
                        * rearTire.getInertia();
                rearTire.applyAngularImpulse(torque, true);
            } else if (rearWheelSpeed > -50.0f) {
                float targetSpeed = -50.0f;
                float torque = (targetSpeed - rearWheelSpeed) / 7.0f
                        * rearTire.getInertia();
                rearTire.applyAngularImpulse(torque, true);
            }
        } else if (isPressed(ControlAction.Brake)) {
            // Brake is ignored while SpeedUp is held; otherwise it stops the spin of both wheels
            // outright.
            rearTire.setAngularVelocity(0f);
            frontTire.setAngularVelocity(0f);
        }
    }

    public Body getRearTire() {
        return rearTire;
    }

    public e getBikePosition() {
        return bikeNode.getPosition();
    }

    public e getSmokePosition() {
        return smokeNode.getPosition();
    }

    public float getBikeAngle() {
        return getBikeBody().getAngle();
    }

    @Override
    public void onExit() {
        spriteLoader.a();
    }

}
