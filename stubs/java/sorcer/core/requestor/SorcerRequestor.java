/*
 * Stand-in for the sorcer.* service framework, which no registry serves: written from this
 * project's callers, with the members they call and no more.
 */
package sorcer.core.requestor;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Logger;

/** A requestor: a program run with the settings of a properties file. */
public abstract class SorcerRequestor {
	protected static final Logger logger = Logger.getLogger(SorcerRequestor.class.getName());

	private final Properties properties = new Properties();

	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	public String getProperty(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	protected abstract void run(String... args) throws Exception;

	/**
	 * Loads the properties file named by -Drequestor.properties, creates the requestor class named
	 * by args[0] and runs it with all the arguments.
	 */
	public static void main(String... args) throws Exception {
		SorcerRequestor requestor = (SorcerRequestor) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		try (InputStream in = new FileInputStream(System.getProperty("requestor.properties"))) {
			requestor.properties.load(in);
		}
		requestor.run(args);
	}
}
