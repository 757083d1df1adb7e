/*
 * Launches the game through GameTest and checks the flow of the app: the menu shown at start and
 * its ad broadcast, scene switching with each scene's ad extras, level progress kept in
 * preferences, the preference and sound managers, the main menu buttons, and the how-to-play
 * pages. Engine and Android state are read back through the engine's own fields and Robolectric
 * shadows.
 */
package soha.motox.game.motoracefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.List;

import org.cocos2d.e.c;
import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.h.a;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.utils.CCBReader;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import soha.motox.game.motoracefree.common.GameConfig;
import soha.motox.game.motoracefree.layers.HplayLayer;
import soha.motox.game.motoracefree.layers.MMenuLayer;
import soha.motox.game.motoracefree.manager.Preferences;
import soha.motox.game.motoracefree.manager.SoundManager;
import soha.motox.game.motoracefree.manager.StageController;
import soha.motox.game.motoracefree.scene.GameScene;

/** The start, scenes, progress, preferences, sounds, main menu and how to play. */
public class AppTest extends GameTest {

    /**
     * Scenes built from .ccb files are CCBReader.Graph nodes; the cast fails on any other node, so
     * a wrong scene fails the test.
     */
    private static String ccbFile(CCNode node) {
        return ((CCBReader.Graph) node).file;
    }

    /**
     * Throws when nothing has been broadcast yet, because the list is indexed from its size.
     */
    private static Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    /**
     * Each scene change announces ads by broadcast; isShow and gravity arrive as strings such as 1
     * and 0.
     */
    private static void assertAd(String isShow, String gravity) {
        Intent ad = lastBroadcast();
        assertEquals("com.ebrothers.motox.ads", ad.getAction());
        assertEquals(isShow, ad.getStringExtra("isShow"));
        assertEquals(gravity, ad.getStringExtra("gravity"));
    }

    @Test
    public void startShowsMenuWithSoundsAtStoredVolumes() {
        // The launch intent for the package must resolve to GameActivity.
        assertEquals(GameActivity.class.getName(), activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
        assertEquals("freemenu.ccb", ccbFile(c.e().getRunningScene()));
        assertAd("1", "1");
        // Sound indexes 0 to 6 are preloaded at start.
        for (int id = 0; id < 7; id++) {
            assertTrue(a.a().preloaded.contains(sound(id)));
        }
        // These match the values GameTest.launch stores under musicVolume and soundVolume.
        assertEquals(0.25f, a.a().musicVolume, 0);
        assertEquals(0.75f, a.a().effectsVolume, 0);
        // Driving the Activity through onPause and onResume must pause and then resume every
        // sound.
        controller.pause();
        assertTrue(a.a().paused);
        controller.resume();
        assertFalse(a.a().paused);
    }

    @Test
    public void changeSceneRunsEachSceneWithItsAd() {
        StageController stages = StageController.getInstance();
        stages.changeScene(StageController.LAND);
        CCScene land = c.e().getRunningScene();
        // The land scene holds its .ccb graph as its first child, while the menu scene is the
        // graph itself.
        assertEquals("freeshowland.ccb", ccbFile(land.getChildren().get(0)));
        assertAd("1", "0");
        stages.changeScene(StageController.GAME);
        assertTrue(c.e().getRunningScene() instanceof GameScene);
        assertAd("1", "0");
        stages.changeScene(StageController.HOWTOPLAY);
        assertEquals("freehowplay.ccb", ccbFile(c.e().getRunningScene()));
        assertAd("0", "1");
        stages.changeScene(StageController.OPTION);
        assertEquals("freeoption.ccb", ccbFile(c.e().getRunningScene()));
        assertAd("0", "0");
        stages.changeScene(StageController.STICKSELECT);
        assertEquals("stickselectland.ccb", ccbFile(c.e().getRunningScene()));
        assertAd("1", "0");
        // prevSceneCode holds the scene before the last change, here OPTION.
        assertEquals(StageController.OPTION, StageController.prevSceneCode);
        assertEquals(StageController.STICKSELECT, StageController.sceneCode);
    }

    @Test
    public void unknownSceneCodeOrSoundIdChangesNothing() {
        CCScene menu = c.e().getRunningScene();
        int broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        // Code 42 builds no scene and sends no broadcast, yet sceneCode still records it and
        // prevSceneCode keeps MENU.
        StageController.getInstance().changeScene(42);
        assertSame(menu, c.e().getRunningScene());
        assertEquals(broadcasts, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        assertEquals(42, StageController.sceneCode);
        assertEquals(StageController.MENU, StageController.prevSceneCode);

        SoundManager.getInstance().playSound(3);
        // An unknown id plays nothing, so the last effect stays sound 3; in the same way, the
        // music below stays sound 6.
        SoundManager.getInstance().playSound(42);
        assertEquals(sound(3), lastEffect());
        SoundManager.getInstance().playLoopSound(6, false);
        SoundManager.getInstance().playLoopSound(42, true);
        assertEquals(sound(6), a.a().music);
    }

    @Test
    public void nextLevelRecordsProgressAndStartsTheNextGame() {
        // From level 1 of stage 1, the level becomes 2, the stage's record under
        // motor_stagepassed_1 rises to 2, and a new game scene runs.
        StageController.getInstance().nextLevel();
        assertEquals(2, StageController.currentLevel);
        assertEquals(2, Preferences.getInstance().getValue("motor_stagepassed_1", 1));
        assertTrue(c.e().getRunningScene() instanceof GameScene);
    }

    @Test
    public void nextLevelNeverLowersTheRecordAndLeavesForMenuAfterNine() {
        // A record of 5 stays 5 when level 2 is reached, so the stored value only grows.
        Preferences.getInstance().putValue("motor_stagepassed_1", 5);
        StageController.getInstance().nextLevel();
        assertEquals(5, Preferences.getInstance().getValue("motor_stagepassed_1", 1));
        // Level 9 is the last: the level stays 9, the record becomes 9, and the menu comes back
        // instead of a game.
        StageController.currentLevel = 9;
        StageController.getInstance().nextLevel();
        assertEquals(9, StageController.currentLevel);
        assertEquals(9, Preferences.getInstance().getValue("motor_stagepassed_1", 1));
        assertEquals("freemenu.ccb", ccbFile(c.e().getRunningScene()));
    }

    @Test
    public void preferencesKeepEachTypeAndSkipOthers() {
        Preferences prefs = Preferences.getInstance();
        prefs.putValue("b", true);
        prefs.putValue("i", 7);
        prefs.putValue("f", 1.5f);
        prefs.putValue("l", 8L);
        prefs.putValue("s", "moto");
        // A double is not a kept type, so nothing is stored under d and both reads return their
        // defaults, 0.5 and 0.
        prefs.putValue("d", 2.5);
        assertEquals(true, prefs.getValue("b", false));
        assertEquals(7, prefs.getValue("i", 0));
        assertEquals(1.5f, prefs.getValue("f", 0f));
        assertEquals(8L, prefs.getValue("l", 0L));
        assertEquals("moto", prefs.getValue("s", ""));
        assertEquals(0.5, prefs.getValue("d", 0.5));
        assertEquals(0, prefs.getValue("d", 0));
    }

    @Test
    public void soundsGoThroughTheSoundEngine() {
        SoundManager sounds = SoundManager.getInstance();
        sounds.playSound(5);
        assertEquals(sound(5), lastEffect());
        // true asks for looping, which the engine records in musicLoops.
        sounds.playLoopSound(6, true);
        assertEquals(sound(6), a.a().music);
        assertTrue(a.a().musicLoops);
        sounds.setEffectsVolume(0.1f);
        sounds.setMusicVolume(0.9f);
        assertEquals(0.1f, a.a().effectsVolume, 0);
        assertEquals(0.9f, a.a().musicVolume, 0);
        sounds.pauseAll();
        assertTrue(a.a().paused);
        sounds.resumeAll();
        assertFalse(a.a().paused);
    }

    @Test
    public void mainMenuButtonsSwitchScenesAndOpenLinks() {
        // Constructing the menu layer starts the looping menu music, sound 6.
        MMenuLayer menu = new MMenuLayer();
        assertEquals(sound(6), a.a().music);
        assertTrue(a.a().musicLoops);
        menu.ccsplay(null);
        assertEquals(StageController.LAND, StageController.sceneCode);
        menu.ccsoptions(null);
        assertEquals(StageController.OPTION, StageController.sceneCode);
        menu.ccshowToPlay(null);
        assertEquals(StageController.HOWTOPLAY, StageController.sceneCode);
        menu.ccspractice(null);
        assertEquals(StageController.STICKSELECT, StageController.sceneCode);
        // Each of these buttons plays sound 4 as its click.
        assertEquals(sound(4), lastEffect());

        // More games opens a view intent on GameConfig.moreGameUrl.
        menu.ccsmoregame(null);
        assertEquals(GameConfig.moreGameUrl,
                shadowOf(activity).getNextStartedActivity().getDataString());
        menu.ccsshare(null);
        // Share goes through a chooser; the real intent is its EXTRA_INTENT, whose text contains
        // thisGameUrl.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(GameConfig.thisGameUrl));
        menu.ccsrateing(null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Rating asks first; the positive button opens thisGameUrl only after the main looper
        // runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GameConfig.thisGameUrl,
                shadowOf(activity).getNextStartedActivity().getDataString());

        // onExit unloads the menu's files, so the plists of k.a() and the textures of m.a() no
        // longer contain them.
        menu.onExit();
        assertFalse(k.a().plists.contains("freemenu.plist"));
        assertFalse(m.a().textures.containsKey("freemenu.png"));
    }

    @Test
    public void howToPlayPagesGoBackAndForthAndLeaveForMenu() throws Exception {
        StageController.getInstance().changeScene(StageController.HOWTOPLAY);
        HplayLayer howToPlay = new HplayLayer();
        CCLayer[] pages = new CCLayer[3];
        String[] names = { "howToPlayLayer", "howToPlaySecondLayer", "howToPlayThreeLayer" };
        for (int p = 0; p < 3; p++) {
            // The .ccb file binds these pages when the engine reads it.
            Field field = HplayLayer.class.getDeclaredField(names[p]);
            field.setAccessible(true);
            pages[p] = new CCLayer();
            field.set(howToPlay, pages[p]);
        }
        // Next on page one hides it; Next on page two hides it and shows page three; the Previous
        // buttons walk back the same way.
        howToPlay.ccsHplayNextButtom(null);
        assertFalse(pages[0].isVisible());
        howToPlay.ccsHplaySecondMenuNextButton(null);
        assertFalse(pages[1].isVisible());
        assertTrue(pages[2].isVisible());
        howToPlay.ccsHplayThreeMenuPreviowsButton(null);
        assertTrue(pages[1].isVisible());
        assertFalse(pages[2].isVisible());
        howToPlay.ccsHplaySecondMenuPreviowsButton(null);
        assertTrue(pages[0].isVisible());
        assertFalse(pages[1].isVisible());

        // Done returns to the menu, and Close then builds a fresh menu scene even though the menu
        // is already running.
        howToPlay.ccsHplayThreeMenuDoneButton(null);
        assertEquals("freemenu.ccb", ccbFile(c.e().getRunningScene()));
        CCScene menu = c.e().getRunningScene();
        howToPlay.ccsHplayCloseButton(null);
        assertNotSame(menu, c.e().getRunningScene());
        assertEquals("freemenu.ccb", ccbFile(c.e().getRunningScene()));
        assertEquals(sound(4), lastEffect());
    }
}
