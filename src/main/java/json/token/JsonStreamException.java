/*
 * Checked IOException for the JSON token stream, built from a message, a cause, or both; initCause
 * attaches the cause.
 */
package json.token;

import java.io.IOException;

public final class JsonStreamException extends IOException {
	public static final long serialVersionUID = 1;

	public JsonStreamException(String msg) {
		super(msg);
	}

	public JsonStreamException(String msg, Throwable cause) {
		super(msg);
		initCause(cause);
	}

	public JsonStreamException(Throwable cause) {
		initCause(cause);
	}
}
