// Stand-in for the CocosBuilder reader of the obfuscated cocos2d-android engine (not rebuilt). The
// .ccb files are engine scenes: it reads none and gives a node that records the file it stands for.
package org.cocos2d.utils;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCNode;

public class CCBReader {

    public static class Graph extends CCScene {
        public final String file;

        Graph(String file) {
            this.file = file;
        }
    }

    public static CCScene sceneWithNodeGraphFromFile(String file) {
        return new Graph(file);
    }

    public static CCNode nodeGraphFromFile(String file) {
        return new Graph(file);
    }
}
