/*
 * Adds nothing to Rspinfo, so it carries only returncode and message.
 */
package GalviNex.App.Android.bll.net.model;

public class Team_PublishIndex_Response extends Rspinfo {
}
