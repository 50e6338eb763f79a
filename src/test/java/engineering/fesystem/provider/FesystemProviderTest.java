/*
 * Tests FesystemProvider as a requestor reaches it, through a NetTask whose exert finds the
 * provider on the class path with ServiceLoader and calls the named operation reflectively. Before
 * each test the shipped test case is copied into a temporary folder of its own, and
 * fesystem.command is set so the analysis can start the solver. context() builds the input the way
 * the requestor does. The tests check the single run with its output archive and mode files, the
 * parametric run under two flow and execution choices, and the error a failing solver gives.
 */
package engineering.fesystem.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import engineering.TestCase;
import engineering.zeus.provider.ZeusInp;

import java.io.File;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sorcer.core.exertion.NetTask;
import sorcer.core.signature.NetSignature;
import sorcer.service.Arg;
import sorcer.service.ContextException;
import sorcer.service.Strategy;
import sorcer.util.GenericUtil;
import sorcer.vfe.Modeling;
import sorcer.vfe.util.Table;

public class FesystemProviderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private File data;

	@Before
	public void copyTestCase() throws Exception {
		// copyTo copies only the regular files of the shipped data folder, so analyses and
		// archives are written into this copy and the shipped files stay unchanged.
		data = TestCase.copyTo(folder.newFolder("data"));
		// runSolver turns a relative command into an absolute path against the working directory,
		// so these tests have to be run from the project root.
		System.setProperty("fesystem.command", "stubs/fesystem-solver.sh");
	}

	@After
	public void clearSolver() {
		// Clearing the property keeps this value, or the /bin/false set by
		// aFailingSolverFailsTheRun, from reaching other test classes run in the same JVM.
		System.clearProperty("fesystem.command");
	}

	/** A context as the requestor builds it: manav.inp in the context, the mode file archived. */
	private FesystemContext context() throws Exception {
		ZeusInp inp = new ZeusInp();
		inp.setPath(new File(data, "manav.inp"));
		// The parsed input travels in the context itself, while the archive carries only the mode
		// file that executeFesystem unpacks into its analysis directory before writing this input
		// beside it.
		inp.readFile();
		File archive = new File(data, "fesystemInputArchive.jar");
		// The archive holds MODE1.MOD alone, which is why the single run expects exactly one mode
		// file URL back.
		GenericUtil.createArchive(new Vector<File>(List.of(new File(data, "MODE1.MOD"))), archive);
		FesystemContext context = new FesystemContext();
		context.setInputFile(inp);
		context.setInputArchiveURL(archive.toURI().toURL());
		return context;
	}

	/**
	 * Exceptions thrown by the operation come back wrapped in an ExertionException. The cast works
	 * because both provider operations return the context object they were given.
	 */
	private static FesystemContext exert(String selector, Class<?> type, FesystemContext context) throws Exception {
		NetTask task = new NetTask("test", "test task", new NetSignature(selector, type));
		task.setContext(context);
		// The array variable passes null itself as the varargs array, rather than an empty array.
		Arg[] none = null;
		return (FesystemContext) task.exert(none).getContext();
	}

	@Test
	public void executeFesystemRunsTheSolverAndArchivesItsOutput() throws Exception {
		FesystemContext context = context();
		// With this flag set, executeFesystem puts every file of its analysis directory into a jar
		// and sets the output archive URL that downloadAndUnpackOutputArchive fetches below.
		context.setOutputArchive(true);
		FesystemContext out = exert("executeFesystem", FesystemRemoteExecuteInterface.class, context);

		// Both provider operations set state 1 only once all their steps have succeeded.
		assertEquals(Integer.valueOf(1), out.getState());
		File results = folder.newFolder("Results");
		out.downloadAndUnpackOutputArchive(results);
		// 0.8 is the Mach number in manav.inp, which the solver is expected to write back into its
		// GAF file.
		assertEquals(0.8f, TestCase.valueOf(new File(results, "QHHS0101.DAT"), "MACH"), 1e-6);
		URL[] modeFiles = out.getModeFileURLArray();
		assertEquals(1, modeFiles.length);
		assertTrue(modeFiles[0].getPath().endsWith("/MODE1.MOD"));
		// urlOf builds "file:" plus the absolute path, so for a temporary path with no characters
		// needing escapes the URL's path equals the directory string.
		assertEquals(out.getAnalysisDataDir(), out.getAnalysisDataDirURL().getPath());
	}

	@Test
	public void parametricRunGivesEachRowItsOwnAnalysis() throws Exception {
		// SEQ with THREAD calls executeFesystem row after row in this thread. PAR with SERVICE
		// starts a pool with one thread per row, and each thread sends its row as a NetTask of its
		// own.
		Object[][] strategies = { { Strategy.Flow.SEQ, Modeling.ParType.THREAD }, { Strategy.Flow.PAR, Modeling.ParType.SERVICE } };
		for (Object[] strategy : strategies) {
			// A new context on each pass, because a run writes its outputs into the context it is
			// given.
			FesystemContext context = context();
			context.setParamTableGENGAFURL(new File(data, "paramTabGENGAF.txt").toURI().toURL());
			context.setccParamFlow((Strategy.Flow) strategy[0]);
			context.setccParamExec((Modeling.ParType) strategy[1]);
			FesystemContext out = exert("executeFesystemZeusParamGENGAF", FesystemRemoteParametricInterface.class, context);

			assertEquals(Integer.valueOf(1), out.getState());
			Table table = new Table(out.getParamTableGENGAFoutURL(), ",", true);
			List<Object> dirs = table.getColumn("ZeusAnalysisDirectory");
			assertEquals(2, dirs.size());
			// Two distinct directories for two rows shows that each row was given its own analysis
			// directory, both under PAR and under SEQ.
			assertEquals(2, new HashSet<Object>(dirs).size());
			for (int i = 0; i < dirs.size(); i++) {
				// The column holds the directory URLs as strings; getPath turns each back into a
				// path that the row's GAF file can be opened from.
				File gaf = new File(new URL((String) dirs.get(i)).getPath(), "QHHS0101.DAT");
				// Row i's mach and freq were applied to its own copy of the input with updateThis,
				// so they must reappear in that row's solver output.
				assertEquals(((Number) table.getColumn("mach").get(i)).floatValue(), TestCase.valueOf(gaf, "MACH"), 1e-6);
				assertEquals(((Number) table.getColumn("freq").get(i)).floatValue(), TestCase.valueOf(gaf, "FREQ"), 1e-6);
			}
		}
	}

	@Test
	public void aFailingSolverFailsTheRun() throws Exception {
		// /bin/false exits with status 1, so runSolver throws. The provider is called directly
		// here rather than through exert, so the ContextException arrives without an
		// ExertionException around it.
		System.setProperty("fesystem.command", "/bin/false");
		ContextException e = assertThrows(ContextException.class, () -> new FesystemProvider().executeFesystem(context()));
		assertTrue(e.getMessage(), e.getMessage().contains("exited with code 1"));
	}
}
