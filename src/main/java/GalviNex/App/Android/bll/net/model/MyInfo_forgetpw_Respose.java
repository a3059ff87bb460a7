/*
 * Adds nothing to Rspinfo, so it carries only returncode and message.
 */
package GalviNex.App.Android.bll.net.model;

public class MyInfo_forgetpw_Respose extends Rspinfo {
}
