// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): waits a given time.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCDelayTime extends CCAction {

    private final float duration;

    private CCDelayTime(float duration) {
        this.duration = duration;
    }

    public static CCDelayTime action(float duration) {
        return new CCDelayTime(duration);
    }

    public static CCDelayTime action_3(float duration) {
        return action(duration);
    }

    @Override
    public boolean step(float dt) {
        elapsed += dt;
        return elapsed >= duration;
    }
}
