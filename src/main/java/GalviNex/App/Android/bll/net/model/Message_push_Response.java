/*
 * A reply that carries only what it inherits from Rspinfo.
 */
package GalviNex.App.Android.bll.net.model;

public class Message_push_Response extends Rspinfo {
}
