// Stand-in for the obfuscated cocos2d-android engine, which no registry serves and which is not
// rebuilt: the node tree. It draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.j.e;

public class CCNode {

    private final ArrayList<CCNode> children = new ArrayList<>();
    private final ArrayList<CCAction> actions = new ArrayList<>();
    private final ArrayList<UpdateCallback> scheduled = new ArrayList<>();
    private CCNode parent;
    private boolean visible = true;
    private boolean running;
    private e position = new e(0, 0);
    private e anchorPoint = new e(0, 0);
    private float rotation;

    public void addChild(CCNode child) {
        children.add(child);
        child.parent = this;
        if (running) {
            child.onEnter();
        }
    }

    public void addChild(CCNode child, int z) {
        // z is ignored here: children keep the order they were added in, where cocos2d sorts them
        // by z for drawing.
        addChild(child);
    }

    public void removeFromParent() {
        if (parent != null) {
            parent.children.remove(this);
            parent = null;
            if (running) {
                onExit();
            }
        }
    }

    public List<CCNode> getChildren() {
        return children;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setPosition(float x, float y) {
        position = new e(x, y);
    }

    public void setPosition(e point) {
        setPosition(point.a, point.b);
    }

    public e getPosition() {
        return position;
    }

    public void setAnchorPoint(float x, float y) {
        anchorPoint = new e(x, y);
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public boolean isRunning() {
        return running;
    }

    public void onEnter() {
        running = true;
        for (CCNode child : new ArrayList<>(children)) {
            child.onEnter();
        }
    }

    public void onExit() {
        running = false;
        for (CCNode child : new ArrayList<>(children)) {
            child.onExit();
        }
    }

    public void runAction(CCAction action) {
        action.start(this);
        actions.add(action);
    }

    public void stopAllActions() {
        actions.clear();
    }

    public void schedule(UpdateCallback callback) {
        scheduled.add(callback);
    }

    public void unschedule(UpdateCallback callback) {
        scheduled.remove(callback);
    }

    /** One frame: actions, then scheduled callbacks, then the children; only while running. */
    public void tick(float dt) {
        for (CCAction action : new ArrayList<>(actions)) {
            if (running && actions.contains(action) && action.step(dt)) {
                actions.remove(action);
            }
        }
        for (UpdateCallback callback : new ArrayList<>(scheduled)) {
            if (running && scheduled.contains(callback)) {
                callback.update(dt);
            }
        }
        for (CCNode child : new ArrayList<>(children)) {
            if (child.running) {
                child.tick(dt);
            }
        }
    }
}
