/*
 * Checked exception with an optional message, outside the AssistantException hierarchy.
 */
package cn.fendedex.base.http.exception;

public class ServiceShutdownException extends Exception {

	public ServiceShutdownException() {

	}

	public ServiceShutdownException(String msg) {
		super(msg);
	}

}
