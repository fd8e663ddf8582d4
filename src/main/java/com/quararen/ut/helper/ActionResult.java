/*
 * Carries an integer status code and a message; code 0 means success, and error() builds results
 * with code -1.
 */
package com.quararen.ut.helper;

public class ActionResult{

	private int code;
	private String message;

	public static ActionResult EMPTY = new ActionResult(0, "");

	public ActionResult(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public static ActionResult create(int code, String message) {
		return new ActionResult(code, message);
	}

	public static ActionResult error(String msg) {
		return new ActionResult(-1, msg);
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Only code 0 counts as success, so error()'s -1 or any nonzero code from create() is failure.
	 */
	public boolean isSuccess() {
		return code == 0;
	}

	public void setMessage(String msg) {
		message = msg;
	}
}
