// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): the sprite frame cache. Frames
// are made by name; a plist is not read, only recorded with its texture.
package org.cocos2d.e;

import java.util.HashMap;
import java.util.HashSet;

public class k {

    private static final k instance = new k();

    public final HashSet<String> plists = new HashSet<>();
    private final HashMap<String, j> frames = new HashMap<>();

    public static k a() {
        return instance;
    }

    public void a(String plist) {
        plists.add(plist);
        m.a().a(plist.replace(".plist", ".png"));
    }

    public void b(String plist) {
        plists.remove(plist);
    }

    public j c(String name) {
        // An unknown name gets a new frame here, where the cocos2d cache returns null.
        return frames.computeIfAbsent(name, j::new);
    }
}
