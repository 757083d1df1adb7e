// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): runs actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {

    private final CCAction[] actions;
    private int current;

    private CCSequence(CCAction[] actions) {
        this.actions = actions;
    }

    public static CCSequence actions(CCAction... actions) {
        return new CCSequence(actions);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        current = 0;
        actions[0].start(target);
    }

    @Override
    public boolean step(float dt) {
        while (current < actions.length && actions[current].step(dt)) {
            if (++current < actions.length) {
                actions[current].start(target);
            }
            // Time left over from a finished action is dropped here, so the next one starts from
            // zero; cocos2d instead splits the sequence's time by each action's duration.
            dt = 0;
        }
        return current == actions.length;
    }
}
