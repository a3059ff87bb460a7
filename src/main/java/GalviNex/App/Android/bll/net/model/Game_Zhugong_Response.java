/*
 * A reply that carries only what it inherits from Rspinfo.
 */
package GalviNex.App.Android.bll.net.model;

public class Game_Zhugong_Response extends Rspinfo {
}
