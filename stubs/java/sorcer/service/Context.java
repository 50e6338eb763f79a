/*
 * Stand-in for the sorcer.* service framework, which no registry serves: written from this
 * project's callers, with the members they call and no more.
 */
package sorcer.service;

import java.io.Serializable;

/** A service context: values held under paths. */
public interface Context<T> extends Serializable {
	Object getValue(String path) throws ContextException;

	Object putValue(String path, Object value) throws ContextException;
}
