/*
 * Starts the game: onCreate gives a plain View to c.e(), initializes the Preferences and
 * SoundManager singletons, then switches to the menu scene. onPause and onResume pause and resume
 * every sound along with the Activity.
 */
package soha.motox.game.motoracefree;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.cocos2d.e.c;

import soha.motox.game.motoracefree.manager.Preferences;
import soha.motox.game.motoracefree.manager.SoundManager;
import soha.motox.game.motoracefree.manager.StageController;

/**
 * The launcher: gives the engine director its view, loads the settings and sounds, shows the menu.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        setContentView(view);
        c.e().attachInView(view);
        Preferences.getInstance().init(this);
        SoundManager.getInstance().init(this);
        // The scene change comes last, after settings and sounds are initialized, so the menu
        // starts with both in place.
        StageController.getInstance().changeScene(StageController.MENU);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundManager.getInstance().pauseAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundManager.getInstance().resumeAll();
    }
}
