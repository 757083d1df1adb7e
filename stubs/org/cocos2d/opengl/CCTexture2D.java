// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): a texture, which holds no image.
package org.cocos2d.opengl;

public class CCTexture2D {
}
