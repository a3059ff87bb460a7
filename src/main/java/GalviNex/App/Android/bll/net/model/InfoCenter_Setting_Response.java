/*
 * A reply with only the shared fields that Rspinfo declares.
 */
package GalviNex.App.Android.bll.net.model;

public class InfoCenter_Setting_Response extends Rspinfo {
}
