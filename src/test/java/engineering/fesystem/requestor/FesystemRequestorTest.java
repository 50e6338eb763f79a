/*
 * Runs requestor modes 0, 1 and 2 through SorcerRequestor.main, each on a copy of the test case in
 * the root of a temporary folder with its settings written there by TestCase.configure. Each test
 * then reads the values the solver wrote into the files that came back. run, otherInput and
 * assertParametricResults are package-visible, so the window tests reuse them for mode 3.
 */
package engineering.fesystem.requestor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import engineering.TestCase;
import engineering.zeus.provider.ZeusInp;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sorcer.core.requestor.SorcerRequestor;

/** Each mode run as the README runs it, through SorcerRequestor.main, on a copy of the test case. */
public class FesystemRequestorTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private File data;

	@Before
	public void copyTestCase() throws Exception {
		data = TestCase.copyTo(folder.getRoot());
	}

	static void run(int mode) throws Exception {
		// The mode goes in as the argument after the requestor class name.
		SorcerRequestor.main(FesystemRequestor.class.getName(), String.valueOf(mode));
	}

	/** Writes wing.inp, manav.inp at another Mach, and a manifest naming it and the mode file. */
	static File otherInput(File data) throws Exception {
		ZeusInp inp = new ZeusInp();
		inp.setPath(new File(data, "manav.inp"));
		inp.readFile();
		// The path is moved to wing.inp before writeFile, so manav.inp keeps its Mach of 0.8 and
		// only the new file has 0.6.
		inp.setMach(0.6);
		inp.setPath(new File(data, "wing.inp"));
		inp.writeFile();
		// The manifest lists the input and the mode file, one name per line.
		Files.write(new File(data, "wing_manifest.txt").toPath(), List.of("wing.inp", "MODE1.MOD"));
		return inp.getPath();
	}

	@Test
	public void testModeRunsTheShippedTestCase() throws Exception {
		// other.inp does not exist; the test expects mode 0 to ignore this setting and run the
		// shipped manav.inp in its test folder.
		TestCase.configure(data, "requestor.data.zeusinp", "other.inp");
		run(0);
		File results = new File(data, "test/Results");
		assertEquals(0.8f, TestCase.valueOf(new File(results, "QHHS0101.DAT"), "MACH"), 1e-6);
		assertTrue(new File(results, "manav.out").exists());
		// The input archive built for the run must not be left behind in the test folder.
		assertFalse(new File(data, "test/fesystemInputArchive.jar").exists());
	}

	@Test
	public void defaultModeRunsTheConfiguredInput() throws Exception {
		otherInput(data);
		// Both the input and the manifest point at the files otherInput wrote.
		TestCase.configure(data, "requestor.data.zeusinp", "wing.inp", "requestor.data.manifest", "wing_manifest.txt");
		run(1);
		File results = new File(data, "Results");
		assertEquals(0.6f, TestCase.valueOf(new File(results, "QHHS0101.DAT"), "MACH"), 1e-6);
		assertTrue(new File(results, "wing.out").exists());
		// The mode file from the manifest comes back together with the results.
		assertTrue(new File(results, "MODE1.MOD").exists());
	}

	static void assertParametricResults(File results) throws Exception {
		List<String> table = Files.readAllLines(new File(results, "parametricTableResults.csv").toPath());
		assertEquals("mach,freq,ZeusAnalysisDirectory", table.get(0));
		// Header plus one line per table row: two rows, three lines, with the directory column the
		// provider added after mach and freq.
		assertEquals(3, table.size());
		// Each row's GAF file is named from its column names and values; the row mach 0.7, freq
		// 0.1 gives mach_0.7freq_0.1.DAT.
		File first = new File(results, "mach_0.7freq_0.1.DAT");
		assertEquals(0.7f, TestCase.valueOf(first, "MACH"), 1e-6);
		assertEquals(0.1f, TestCase.valueOf(first, "FREQ"), 1e-6);
		File second = new File(results, "mach_0.9freq_0.2.DAT");
		assertEquals(0.9f, TestCase.valueOf(second, "MACH"), 1e-6);
		assertEquals(0.2f, TestCase.valueOf(second, "FREQ"), 1e-6);
	}

	@Test
	public void parametricModeBringsBackEachRowsMatrix() throws Exception {
		// SEQ makes the two rows run one after the other.
		TestCase.configure(data, "requestor.Param.Flow", "SEQ");
		run(2);
		assertParametricResults(new File(data, "Results"));
	}
}
