/*
 * Stand-in for the sorcer.* service framework, which no registry serves: written from this
 * project's callers, with the members they call and no more.
 */
package sorcer.core.context;

import sorcer.service.Context;
import sorcer.service.ContextException;

/** Marks a context's paths as inputs, outputs or both. */
public class Contexts {
	public static Context<?> markIn(ServiceContext<?> context, String path) throws ContextException {
		return context.addComponentAssociation(path, "cp", "in");
	}

	public static Context<?> markOut(ServiceContext<?> context, String path) throws ContextException {
		return context.addComponentAssociation(path, "cp", "out");
	}

	public static Context<?> markInout(ServiceContext<?> context, String path) throws ContextException {
		return context.addComponentAssociation(path, "cp", "inout");
	}
}
