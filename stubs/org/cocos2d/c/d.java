// Stand-in for LevelHelper's sprite tags in the obfuscated cocos2d-android engine (not rebuilt).
package org.cocos2d.c;

public enum d {
    DEFAULT_TAG
}
