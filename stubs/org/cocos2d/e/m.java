// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): the texture cache, by name.
package org.cocos2d.e;

import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

public class m {

    private static final m instance = new m();

    public final HashMap<String, CCTexture2D> textures = new HashMap<>();

    public static m a() {
        return instance;
    }

    public CCTexture2D a(String name) {
        return textures.computeIfAbsent(name, n -> new CCTexture2D());
    }

    public void b(String name) {
        textures.remove(name);
    }
}
