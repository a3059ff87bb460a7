/*
 * A reply with nothing beyond the shared Rspinfo fields.
 */
package GalviNex.App.Android.bll.net.model;

public class Game_List_Response extends Rspinfo {
}
