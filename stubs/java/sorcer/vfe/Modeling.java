/*
 * Stand-in for the sorcer.* service framework, which no registry serves: written from this
 * project's callers, with the members they call and no more.
 */
package sorcer.vfe;

public interface Modeling {
	/** Where the runs of a parametric study are made: in this service's threads or as service calls. */
	enum ParType { THREAD, SERVICE }
}
