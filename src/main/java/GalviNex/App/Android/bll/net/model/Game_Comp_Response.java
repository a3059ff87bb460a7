/*
 * A reply that carries only the shared fields inherited from Rspinfo.
 */
package GalviNex.App.Android.bll.net.model;

public class Game_Comp_Response extends Rspinfo {
}
