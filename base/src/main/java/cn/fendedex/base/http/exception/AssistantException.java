/*
 * Base checked exception with an optional message, extended by the network-timeout exception.
 */
package cn.fendedex.base.http.exception;

public class AssistantException extends Exception {
	public AssistantException() {
	}

	public AssistantException(String msg) {
		super(msg);
	}
}
