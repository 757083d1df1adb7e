// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): a size; a is width, b height.
package org.cocos2d.j;

public class g {

    public float a;
    public float b;

    public g(float width, float height) {
        a = width;
        b = height;
    }
}
