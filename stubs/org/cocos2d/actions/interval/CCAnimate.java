// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): shows an animation's frames in
// turn on a sprite.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.e.a;
import org.cocos2d.e.i;

public class CCAnimate extends CCAction {

    private final a animation;

    private CCAnimate(a animation) {
        this.animation = animation;
    }

    /** The original frame is not restored: the sprite keeps the last one shown. */
    public static CCAnimate action(a animation, boolean restoreOriginalFrame) {
        // restoreOriginalFrame is unused here; cocos2d, given true, shows the frame from before
        // the animation again when it stops.
        return new CCAnimate(animation);
    }

    @Override
    public boolean step(float dt) {
        int count = animation.frames.size();
        if (count > 0) {
            int index = elapsed >= count * animation.delay ? count - 1
                    : (int) (elapsed / animation.delay);
            ((i) target).setDisplayFrame(animation.frames.get(index));
        }
        elapsed += dt;
        return elapsed >= count * animation.delay;
    }
}
