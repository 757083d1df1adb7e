// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): LevelHelper's world rect.
package org.cocos2d.j;

public class f {

    public final e origin;
    public final g size;

    public f(e origin, g size) {
        this.origin = origin;
        this.size = size;
    }
}
