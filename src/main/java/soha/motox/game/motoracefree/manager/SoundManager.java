/*
 * Singleton that maps game sound codes 0–6 to resource ids in the static soundIds map and hands
 * them to the a.a() instance. That covers preloading, one-shot and looping playback, volume, and
 * pause and resume. soundIds is filled only by the private constructor, so getInstance must run
 * before any lookup. init also needs Preferences.init to be done, since it reads the stored
 * volumes.
 */
package soha.motox.game.motoracefree.manager;

import android.content.Context;

import com.baidu.autoupdatesdk.demo.R;

import org.cocos2d.e.c;
import org.cocos2d.h.a;

import java.util.HashMap;

import soha.motox.game.motoracefree.common.GameLog;

public class SoundManager {

    /**
     * Public and static, keyed by game sound code, and holding resource ids.
     */
    public static HashMap<Integer, Integer> soundIds;

    private SoundManager() {
        SoundManager.soundIds = new HashMap<>();
        SoundManager.soundIds.put(0, R.string.bdp_update_request_net_error);
        SoundManager.soundIds.put(4, R.string.bdp_update_title_download);
        SoundManager.soundIds.put(5, R.string.bdp_update_title_install);
        SoundManager.soundIds.put(6, R.string.bdp_update_title_as);
        SoundManager.soundIds.put(3, R.string.bdp_update_minor_tip);
        SoundManager.soundIds.put(2, R.string.bdp_update_install_main_tip);
        SoundManager.soundIds.put(1, R.string.bdp_update_download_main_tip);


    }

    private static SoundManager instance;

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    /**
     * Volumes fall back to 0.5 when unset. The loop indexes 0 to size−1, which works because the
     * keys are exactly 0 through 6.
     */
    private void loadSounds(Context context) {
        a soundEngine = a.a();
        soundEngine.b((Float) Preferences.getInstance().getValue("musicVolume", 0.5f));
        soundEngine.a((Float) Preferences.getInstance().getValue("soundVolume", 0.5f));
        for (int i = 0; i < soundIds.size(); i++) {
            int value = SoundManager.soundIds.get(i);
            a.a().a(context, value);
        }
    }

    public void init(Context context) {
        loadSounds(context);
    }

    public void playSound(int soundId) {
        try {
            // Unknown codes are only logged, and any exception from playback is caught and logged
            // rather than thrown.
            if (SoundManager.soundIds.containsKey(soundId)) {
                int rawId = SoundManager.soundIds.get(soundId);
                a.a().b(c.e().b(), rawId);
                GameLog.info("播放音效", soundId + "    " + rawId);
            } else
                GameLog.info("game", "sound source null");
        } catch (Exception e) {
            GameLog.error("SoundManager", e);

        }
    }


    /**
     * Unlike playSound, exceptions here are not caught.
     */
    public void playLoopSound(int soundId, boolean isLoop) {
        if (SoundManager.soundIds.containsKey(soundId)) {
            int rawId = SoundManager.soundIds.get(soundId);
            a.a().a(c.e().b(), rawId, isLoop);
        } else
            GameLog.info("game", "sound source null");
    }

    public void setEffectsVolume(Float volume) {
        a.a().a(volume);
    }

    public void pauseAll() {
        a.a().b();
    }

    public void setMusicVolume(Float volume) {
        a.a().b(volume);
    }

    public void resumeAll() {
        a.a().c();
    }

}
