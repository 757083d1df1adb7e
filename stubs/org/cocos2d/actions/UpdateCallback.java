// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): a scheduled per-frame call.
package org.cocos2d.actions;

public interface UpdateCallback {
    void update(float dt);
}
