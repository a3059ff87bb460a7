/*
 * Plain holder for one list row's text and checked flag. isCheck is a boxed Boolean, so it is null
 * until set.
 */
package GalviNex.App.Android.activity.category.common;

/**
 * One row of a checkable list: its title and whether it is checked.
 */
public class Common_Bean {

	private String commonName;
	private Boolean isCheck;

	public String getCommonName() {
		return commonName;
	}

	public void setCommonName(String commonName) {
		this.commonName = commonName;
	}

	public Boolean getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(Boolean isCheck) {
		this.isCheck = isCheck;
	}

}
