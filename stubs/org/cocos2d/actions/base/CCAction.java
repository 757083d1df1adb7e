// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): an action that a node runs.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {

    protected CCNode target;
    /** Seconds since start. */
    protected float elapsed;

    public void start(CCNode target) {
        this.target = target;
        elapsed = 0;
    }

    /** Advances the action by dt seconds; true once it is done. */
    public abstract boolean step(float dt);
}
