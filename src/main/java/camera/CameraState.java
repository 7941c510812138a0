/*
 * Defines three constants, Player, Arrow and Enemy, with no fields or methods.
 */
package camera;

public enum CameraState {
	Player, Arrow, Enemy
}
