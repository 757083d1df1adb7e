/*
 * Holds mutable static settings that every scene shares.
 */
package soha.motox.game.motoracefree.common;

/**
 * Game-wide settings, and the running game scene that entities reach for controls and restarts.
 */
public class GameConfig {

    public static boolean debugMode = false;
    public static boolean particlesOff = false;

    /**
     * The tests expect the running GameScene here; HudLayer and MapLayer call it directly, so it
     * must be set before their touches or refresh.
     */
    public static GameCallback GameRestarter;

    public static String moreGameUrl = "https://market.android.com/search?q=motox";
    public static String thisGameUrl =
            "https://market.android.com/details?id=soha.motox.game.motoracefree";
}
