/*
 * A reply with nothing beyond the shared Rspinfo fields.
 */
package GalviNex.App.Android.bll.net.model;

public class InfoCenter_MyData_Response extends Rspinfo {
}
