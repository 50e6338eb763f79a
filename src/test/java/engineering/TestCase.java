package engineering;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

/** The shipped test case and settings, copied into a folder of a test's own. */
public class TestCase {
	public static final File data = new File("modules/engineering/apps/fesystem/requestor/data");
	public static final File settings = new File("modules/engineering/apps/fesystem/requestor/requestor.properties");

	/** Copies the test case's files into dir. */
	public static File copyTo(File dir) throws IOException {
		for (File file : data.listFiles())
			if (file.isFile())
				Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
		return dir;
	}

	/**
	 * Writes the shipped settings, with the data folder moved to dataDir and the given key, value
	 * pairs, into dataDir, and points the requestor and the service at them and at the solver.
	 */
	public static void configure(File dataDir, String... keyValues) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = Files.newInputStream(settings.toPath())) {
			properties.load(in);
		}
		properties.setProperty("requestor.data.URL", "file:" + dataDir.getAbsolutePath());
		properties.setProperty("requestor.data.Path", dataDir.getAbsolutePath());
		for (int i = 0; i < keyValues.length; i += 2)
			properties.setProperty(keyValues[i], keyValues[i + 1]);
		File file = new File(dataDir, "requestor.properties");
		try (OutputStream out = new FileOutputStream(file)) {
			properties.store(out, null);
		}
		System.setProperty("requestor.properties", file.getPath());
		System.setProperty("sorcer.home", ".");
		System.setProperty("fesystem.command", "stubs/fesystem-solver.sh");
	}

	/** @return the number on the line "key number" of a file the solver wrote. */
	public static float valueOf(File solverFile, String key) throws IOException {
		for (String line : Files.readAllLines(solverFile.toPath()))
			if (line.startsWith(key + " "))
				return Float.parseFloat(line.substring(key.length()).trim());
		throw new AssertionError(key + " not in " + solverFile);
	}
}
