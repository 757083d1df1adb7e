// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): a sprite, a node that shows a
// frame. It draws nothing.
package org.cocos2d.e;

import org.cocos2d.nodes.CCNode;

public class i extends CCNode {

    private j displayFrame;

    public static i a(j frame) {
        i sprite = new i();
        sprite.setDisplayFrame(frame);
        return sprite;
    }

    public static i a(String frameName, boolean fromFrameCache) {
        // fromFrameCache is ignored here: the name always goes to the frame cache and is never
        // loaded as an image file.
        return a(k.a().c(frameName));
    }

    public void setDisplayFrame(j frame) {
        displayFrame = frame;
    }

    public j displayedFrame() {
        return displayFrame;
    }
}
