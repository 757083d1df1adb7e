// Stand-in for LevelHelper's joint in the obfuscated cocos2d-android engine (not rebuilt): holds
// a Box2D joint.
package org.cocos2d.c.a;

import com.badlogic.gdx.physics.box2d.Joint;

public class LHJoint {

    private final Joint joint;

    public LHJoint(Joint joint) {
        this.joint = joint;
    }

    public Joint a() {
        return joint;
    }
}
