/*
 * Checks how ZeusContext moves files: an input archive fetched by its URL and unpacked, the
 * refusals when an archive URL is unset or an association is malformed, unset archive URLs that
 * stay null through serialization, and a mode file picked by name from the context's URL array.
 * The tests need no service; they only read the shipped data or files they write into their own
 * temporary folder.
 */
package engineering.zeus.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import engineering.TestCase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sorcer.service.ContextException;
import sorcer.util.GenericUtil;

public class ZeusContextTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void inputArchiveIsDownloadedByUrlUnpackedAndRemoved() throws Exception {
		// Only read, so the shipped file is used where it lies rather than copied.
		File mode = new File(TestCase.data, "MODE1.MOD");
		File archive = folder.newFile("input.jar");
		GenericUtil.createArchive(new Vector<File>(List.of(mode)), archive);
		ZeusContext context = new ZeusContext();
		context.setInputArchiveURL(archive.toURI().toURL());

		File dir = folder.newFolder("unpacked");
		context.downloadAndUnpackInputArchive(dir);
		// The unpacked mode file must match the original byte for byte.
		assertArrayEquals(Files.readAllBytes(mode.toPath()), Files.readAllBytes(new File(dir, "MODE1.MOD").toPath()));
		// inputArchive.jar, the downloaded archive inside dir, must be removed once unpacked,
		// leaving only its contents.
		assertFalse(new File(dir, "inputArchive.jar").exists());
	}

	@Test
	public void unsetArchivesAndNamelessAssociationsAreRefused() throws Exception {
		ZeusContext context = new ZeusContext();
		// With no URL set, both downloads throw ContextException rather than a
		// NullPointerException.
		assertThrows(ContextException.class, () -> context.downloadAndUnpackInputArchive(folder.getRoot()));
		assertThrows(ContextException.class, () -> context.downloadAndUnpackOutputArchive(folder.getRoot()));
		// Both an association whose first field is empty and one with no separator at all are
		// refused.
		assertThrows(ContextException.class, () -> context.addAssociation("Zeus/state", "|zeus|int|state"));
		assertThrows(ContextException.class, () -> context.addAssociation("Zeus/state", "state"));
	}

	@Test
	public void unsetArchivesStayUnsetInASerializedContext() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(new ZeusContext());
		}
		// A fresh context is serialized and read back as a remote call would pass it.
		ZeusContext context = (ZeusContext) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertNull(context.getInputArchiveURL());
		assertNull(context.getOutputArchiveURL());
		// The copy still refuses to download, so the unset state survives serialization.
		assertThrows(ContextException.class, () -> context.downloadAndUnpackInputArchive(folder.getRoot()));
	}

	@Test
	public void modeFileIsDownloadedByName() throws Exception {
		File served = folder.newFolder("served");
		Files.writeString(new File(served, "MODE1.MOD").toPath(), "1 5.2\n");
		// Different contents let the test tell which of the two files was fetched.
		Files.writeString(new File(served, "MODE2.MOD").toPath(), "2 21.4\n");
		ZeusContext context = new ZeusContext();
		context.setModeFileURLArray(new URL[] { new File(served, "MODE1.MOD").toURI().toURL(),
				new File(served, "MODE2.MOD").toURI().toURL() });

		File wanted = new File(folder.newFolder("local"), "MODE2.MOD");
		// The URL is chosen by the target file's name, MODE2.MOD, so the second entry is fetched
		// and not the first.
		context.downloadModeFile(wanted);
		assertEquals("2 21.4\n", Files.readString(wanted.toPath()));
	}
}
