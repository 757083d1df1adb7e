/*
 * Names the four ride inputs that ControlLayer maps touches to.
 */
package soha.motox.game.motoracefree.control;

public enum ControlAction {
    SpeedUp, Brake, TiltBack, TiltFore
}
