/*
 * The FESystem service. executeFesystem unpacks the context's input archive into an analysis
 * directory of its own, writes the context's ZEUS input there and runs the solver on it, then
 * fills the context's output leaves. executeFesystemZeusParamGENGAF runs one such analysis for each
 * row of the GENGAF parametric table and returns the table with each row's analysis directory.
 */
package engineering.fesystem.provider;

import engineering.zeus.provider.ZeusContext;
import engineering.zeus.provider.ZeusInp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import sorcer.core.exertion.NetTask;
import sorcer.core.signature.NetSignature;
import sorcer.service.Arg;
import sorcer.service.Context;
import sorcer.service.ContextException;
import sorcer.service.Strategy;
import sorcer.util.GenericUtil;
import sorcer.vfe.Modeling;
import sorcer.vfe.Var;
import sorcer.vfe.util.Table;
import sorcer.vfe.util.VarList;

public class FesystemProvider implements FesystemRemoteExecuteInterface, FesystemRemoteParametricInterface {

	/** Column of the parametric results table that holds each row's analysis directory URL. */
	private static final String analysisDirectoryColumn = "ZeusAnalysisDirectory";

	public Context<?> executeFesystem(Context<?> fesystemExecuteContext) throws RemoteException, ContextException {
		ZeusContext context = (ZeusContext) fesystemExecuteContext;
		try {
			File dir = Files.createTempDirectory("fesystem").toFile();
			context.downloadAndUnpackInputArchive(dir);
			ZeusInp inp = copyOf(context.getInputFile());
			inp.setPath(new File(dir, inp.getPath().getName()));
			inp.writeFile();
			runSolver(dir, inp.getPath().getName());

			context.setAnalysisHost(InetAddress.getLocalHost().getHostName());
			context.setAnalysisDataDir(dir.getAbsolutePath());
			context.setAnalysisDataDirURL(urlOf(dir));
			Vector<File> files = new Vector<File>();
			List<URL> modeFiles = new ArrayList<URL>();
			for (File file : dir.listFiles()) {
				files.add(file);
				if (file.getName().endsWith(".MOD"))
					modeFiles.add(urlOf(file));
			}
			context.setModeFileURLArray(modeFiles.toArray(new URL[0]));
			if (context.getOutputArchive()) {
				File archive = new File(dir, "fesystemOutputArchive.jar");
				GenericUtil.createArchive(files, archive);
				context.setOutputArchiveURL(urlOf(archive));
			}
			context.setState(1);
			return context;
		} catch (ContextException e) {
			throw e;
		} catch (Exception e) {
			throw new ContextException("FESystem analysis failed: " + e, e);
		}
	}

	public Context<?> executeFesystemZeusParamGENGAF(Context<?> fesystemParamContext) throws RemoteException, ContextException {
		FesystemContext context = (FesystemContext) fesystemParamContext;
		try {
			Table table = new Table(context.getParamTableGENGAFURL(), ",", true);
			List<String> names = table.getColumnNames();
			Modeling.ParType exec = context.getccParamExec();
			List<Callable<Context<?>>> runs = new ArrayList<Callable<Context<?>>>();
			for (int i = 0; i < table.getRowCount(); i++) {
				VarList vars = new VarList();
				for (int j = 0; j < names.size(); j++)
					vars.add(new Var<Object>(names.get(j), table.getRow(i).get(j)));
				FesystemContext rowContext = new FesystemContext();
				rowContext.setInputFile(copyOf(context.getInputFile()).updateThis(vars));
				rowContext.setInputArchiveURL(context.getInputArchiveURL());
				runs.add(() -> run(rowContext, exec));
			}
			List<Object> dirs = new ArrayList<Object>();
			for (Context<?> result : runAll(runs, context.getccParamFlow()))
				dirs.add(((ZeusContext) result).getAnalysisDataDirURL().toString());
			table.addColumn(analysisDirectoryColumn, dirs);
			File results = new File(Files.createTempDirectory("fesystemParam").toFile(), "paramTableGENGAFout.txt");
			table.writeToFile(results);
			context.setParamTableGENGAFoutURL(urlOf(results));
			context.setState(1);
			return context;
		} catch (ContextException e) {
			throw e;
		} catch (Exception e) {
			Throwable cause = e instanceof ExecutionException ? e.getCause() : e;
			if (cause instanceof ContextException)
				throw (ContextException) cause;
			throw new ContextException("FESystem parametric analysis failed: " + cause, cause);
		}
	}

	/** Runs one analysis in this service's thread (THREAD) or as a task sent to the service (SERVICE). */
	private Context<?> run(FesystemContext rowContext, Modeling.ParType exec) throws Exception {
		if (exec == Modeling.ParType.THREAD)
			return executeFesystem(rowContext);
		NetTask task = new NetTask("FESystem parametric run", "One row of the GENGAF parametric table",
				new NetSignature("executeFesystem", FesystemRemoteExecuteInterface.class));
		task.setContext(rowContext);
		Arg[] none = null;
		return task.exert(none).getContext();
	}

	/** Runs the analyses one after another (SEQ) or all at the same time (PAR). */
	private static List<Context<?>> runAll(List<Callable<Context<?>>> runs, Strategy.Flow flow) throws Exception {
		List<Context<?>> results = new ArrayList<Context<?>>();
		if (flow == Strategy.Flow.SEQ) {
			for (Callable<Context<?>> run : runs)
				results.add(run.call());
			return results;
		}
		ExecutorService pool = Executors.newFixedThreadPool(Math.max(1, runs.size()));
		try {
			for (Future<Context<?>> future : pool.invokeAll(runs))
				results.add(future.get());
		} finally {
			pool.shutdown();
		}
		return results;
	}

	/**
	 * Runs the solver command, the system property fesystem.command (a relative path is taken from
	 * where the program was started), on the input file in the analysis directory.
	 */
	private static void runSolver(File dir, String inputFileName) throws ContextException, IOException, InterruptedException {
		String command = System.getProperty("fesystem.command");
		if (command == null)
			throw new ContextException("No solver command: set the system property fesystem.command");
		File log = new File(dir, "fesystem.log");
		int exit = new ProcessBuilder(new File(command).getAbsolutePath(), inputFileName).directory(dir)
				.redirectErrorStream(true).redirectOutput(log).start().waitFor();
		if (exit != 0)
			throw new ContextException("The solver " + command + " exited with code " + exit + " on " + inputFileName
					+ ": " + String.join(" ", GenericUtil.getFileContents(log)));
	}

	/** A copy of the input, as a remote call would receive it, so that the caller's stays as it is. */
	private static ZeusInp copyOf(ZeusInp inp) throws IOException, ClassNotFoundException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(inp);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			return (ZeusInp) in.readObject();
		}
	}

	private static URL urlOf(File file) throws MalformedURLException {
		return new URL("file:" + file.getAbsolutePath());
	}
}
