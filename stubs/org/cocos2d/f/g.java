// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): a particle system. It draws no
// particles; it keeps whether it is active, its angle and its position.
package org.cocos2d.f;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;

public class g extends CCNode {

    private boolean active = true;
    private float angle;

    public static g b(String plist) {
        return new g();
    }

    public void a(CCTexture2D texture) {
    }

    public void b(int positionType) {
    }

    public boolean b() {
        return active;
    }

    public void c() {
        active = false;
    }

    public void d() {
        active = true;
    }

    public void i(float angle) {
        this.angle = angle;
    }
}
