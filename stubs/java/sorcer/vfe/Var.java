/*
 * Stand-in for the sorcer.* service framework, which no registry serves: written from this
 * project's callers, with the members they call and no more.
 */
package sorcer.vfe;

import java.io.Serializable;

/** A named value. */
public class Var<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String name;
	private final T value;

	public Var(String name, T value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public T getValue() {
		return value;
	}
}
