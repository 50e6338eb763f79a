/*
 * Stand-in for the sorcer.* service framework, which no registry serves: written from this
 * project's callers, with the members they call and no more.
 */
package sorcer.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;

/** File helpers: copying, downloading, reading and writing lines, and jar archives. */
public class GenericUtil {
	public static void copyFile(File from, File to) throws IOException {
		Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	public static void download(URL url, File file) throws IOException {
		try (InputStream in = url.openStream()) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/** @return the lines of the file. */
	public static Vector<String> getFileContents(File file) throws IOException {
		return new Vector<String>(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
	}

	/** Writes the lines to the file, each ended by a line separator. */
	public static void setFileContents(File file, List<String> lines) throws IOException {
		Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
	}

	/** Makes a jar at archive holding each of the files under its own name. */
	public static void createArchive(Vector<File> files, File archive) throws IOException {
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(archive))) {
			for (File file : files) {
				out.putNextEntry(new JarEntry(file.getName()));
				Files.copy(file.toPath(), out);
				out.closeEntry();
			}
		}
	}

	/** Writes each entry of the jar archive into the directory. */
	public static void unpackArchive(File archive, File directory) throws IOException {
		try (JarInputStream in = new JarInputStream(new FileInputStream(archive))) {
			for (JarEntry entry = in.getNextJarEntry(); entry != null; entry = in.getNextJarEntry()) {
				Files.copy(in, new File(directory, entry.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
