/*
 * Stand-in for the sorcer.* service framework, which no registry serves: written from this
 * project's callers, with the members they call and no more.
 */
package sorcer.core.signature;

import java.io.Serializable;

/** Names a service by its type and the operation (selector) to call on it. */
public class NetSignature implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String selector;
	private final Class<?> serviceType;

	public NetSignature(String selector, Class<?> serviceType) {
		this.selector = selector;
		this.serviceType = serviceType;
	}

	public String getSelector() {
		return selector;
	}

	public Class<?> getServiceType() {
		return serviceType;
	}
}
