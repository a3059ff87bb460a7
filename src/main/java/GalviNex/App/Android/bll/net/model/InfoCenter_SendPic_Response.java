/*
 * A reply that adds no fields to those inherited from Rspinfo.
 */
package GalviNex.App.Android.bll.net.model;

public class InfoCenter_SendPic_Response extends Rspinfo {
}
