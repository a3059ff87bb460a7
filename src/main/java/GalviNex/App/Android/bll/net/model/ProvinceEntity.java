/*
 * Declares no fields or methods, so an instance carries no data.
 */
package GalviNex.App.Android.bll.net.model;

public class ProvinceEntity {
}
