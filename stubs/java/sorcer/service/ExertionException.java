/*
 * Stand-in for the sorcer.* service framework, which no registry serves: written from this
 * project's callers, with the members they call and no more.
 */
package sorcer.service;

public class ExertionException extends Exception {
	private static final long serialVersionUID = 1L;

	public ExertionException(String message) {
		super(message);
	}

	public ExertionException(String message, Throwable cause) {
		super(message, cause);
	}
}
