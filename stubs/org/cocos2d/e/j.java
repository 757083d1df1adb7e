// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): a sprite frame, known by name.
package org.cocos2d.e;

public class j {

    public final String name;

    public j(String name) {
        this.name = name;
    }
}
