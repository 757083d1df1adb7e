// Stand-in for the obfuscated cocos2d-android engine's sound engine (not rebuilt; a device). It
// plays no audio: it keeps what was preloaded, the effect last played, the music and the volumes.
package org.cocos2d.h;

import android.content.Context;

import java.util.HashSet;

public class a {

    private static final a instance = new a();

    public final HashSet<Integer> preloaded = new HashSet<>();
    public int lastEffect;
    public int music;
    public boolean musicLoops;
    public boolean paused;
    public float effectsVolume;
    public float musicVolume;

    public static a a() {
        return instance;
    }

    public void a(Context context, int id) {
        preloaded.add(id);
    }

    public void b(Context context, int id) {
        lastEffect = id;
    }

    public void a(Context context, int id, boolean loop) {
        music = id;
        musicLoops = loop;
    }

    public void a(float volume) {
        effectsVolume = volume;
    }

    public void b(float volume) {
        musicVolume = volume;
    }

    public void b() {
        paused = true;
    }

    public void c() {
        paused = false;
    }
}
