/*
 * Stand-in for the sorcer.* service framework, which no registry serves: written from this
 * project's callers, with the members they call and no more.
 */
package sorcer.util;

public class Sorcer {
	/** @return the framework's home folder, given by the system property sorcer.home. */
	public static String getHomeDir() {
		return System.getProperty("sorcer.home");
	}
}
