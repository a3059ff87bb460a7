/*
 * Base of the response types here: returncode and message as strings, null until set, and
 * Serializable, which every subclass inherits.
 */
package GalviNex.App.Android.bll.net.model;

import java.io.Serializable;

public class Rspinfo implements Serializable {

	private String returncode;
	private String message;

	public String getReturncode() {
		return returncode;
	}

	public void setReturncode(String returncode) {
		this.returncode = returncode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
