// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): an animation, its frames and
// the time each is shown.
package org.cocos2d.e;

import java.util.ArrayList;
import java.util.List;

public class a {

    public final float delay;
    public final List<j> frames;

    private a(float delay, List<j> frames) {
        this.delay = delay;
        this.frames = new ArrayList<>(frames);
    }

    public static a a(String name, float delay, ArrayList frames) {
        // The name is dropped here; a cocos2d animation keeps it.
        return new a(delay, frames);
    }

    /** With no delay, the animation goes straight to its last frame. */
    public static a a(String name, ArrayList frames) {
        return new a(0, frames);
    }
}
