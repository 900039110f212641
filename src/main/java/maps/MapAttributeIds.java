/*
 * Holds one public int array of 26 ascending values; final fixes only the reference, so the
 * entries themselves stay writable by any code.
 */
package maps;

public abstract class MapAttributeIds {

    public static final int[] styleableAttrs = {2130968658, 2130968700, 2130968798, 2130968799, 2130968800, 2130968801,
            2130968802, 2130968803, 2130968804, 2130969448, 2130969449, 2130969450, 2130969451, 2130969570, 2130969612,
            2130969613, 2130970289, 2130970290, 2130970291, 2130970292, 2130970293, 2130970294, 2130970295, 2130970296,
            2130970305, 2130970347};

}
