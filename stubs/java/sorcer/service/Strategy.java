/*
 * Stand-in for the sorcer.* service framework, which no registry serves: written from this
 * project's callers, with the members they call and no more.
 */
package sorcer.service;

/** How a task's context is reached and how its parts are run. */
public interface Strategy {
	enum Access { PUSH, PULL }

	enum Flow { SEQ, PAR }
}
