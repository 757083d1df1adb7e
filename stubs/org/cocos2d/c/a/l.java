// Stand-in for LevelHelper's sprite in the obfuscated cocos2d-android engine (not rebuilt): a sprite
// with its Box2D body.
package org.cocos2d.c.a;

import com.badlogic.gdx.physics.box2d.Body;

import org.cocos2d.e.i;

public class l extends i {

    private final Body body;

    public l(Body body) {
        this.body = body;
    }

    public Body c() {
        return body;
    }
}
