// Stand-in for the YouTube player library's initialization result (the player is not rebuilt).
package unnamed;

public enum eaw {
}
