// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): a point; a is x, b is y.
package org.cocos2d.j;

public class e {

    public float a;
    public float b;

    public e(float x, float y) {
        a = x;
        b = y;
    }
}
