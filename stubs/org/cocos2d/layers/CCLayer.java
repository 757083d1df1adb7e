// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): a node that may take touches
// and accelerometer readings from the director.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {

    private boolean touchEnabled;
    private boolean accelerometerEnabled;

    public void setIsTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setIsAccelerometerEnabled(boolean enabled) {
        accelerometerEnabled = enabled;
    }

    public boolean isAccelerometerEnabled() {
        return accelerometerEnabled;
    }

    /** A finger goes down: the pointer at event.getActionIndex(). */
    public void ccTouchesBegan(MotionEvent event) {
    }

    /** A finger goes up: the pointer at event.getActionIndex(). */
    public void ccTouchesEnded(MotionEvent event) {
    }

    public void ccAccelerometerChanged(float x, float y, float z) {
    }
}
