/*
 * Holds the shared state of one requestor run: input locations, the ZEUS input, archive and
 * parameter-table locations, the outgoing and returned context and task, and the window's choices.
 * The constructor creates the input, context and window-choice objects up front so the setup steps
 * can fill them, while the other fields start null until set.
 */
package engineering.fesystem.requestor;

import engineering.fesystem.provider.FesystemContext;
import engineering.zeus.provider.ZeusInp;

import java.io.File;
import java.net.URL;

import sorcer.core.exertion.NetTask;

public class FesystemRequestorData {
	// Paths
	public Integer mode = 0;
	public File dataPath;
	public URL dataURL = null; // URL to the input data

	// Test mode variables
	public File testPath;
	public URL testURL;
	public String testManifestFileName;

	// Input and output
	public ZeusInp inp; // Input file

	// Archive
	public String dataManifestFileName;
	public File dataManifestFilePath;
	public File inputArchivePath;
	public URL inputArchiveURL;
	public URL paramTableURL;

	// Context
	public FesystemContext context;
	public FesystemContext context_out;

	// Task
	public NetTask task;
	public NetTask task_out;

	// GUI data
	public GuiData guiData;

	public FesystemRequestorData() {
		dataPath = null;

		testURL = null;
		testPath = null;
		testManifestFileName = null;

		inp = new ZeusInp();

		dataManifestFileName = null;
		dataManifestFilePath = null;
		inputArchiveURL = null;
		inputArchivePath = null;
		paramTableURL = null;

		context = new FesystemContext();
		context_out = null;

		task = null;
		task_out = null;

		guiData = new GuiData();
	}

	// Classes to store data
	protected class GuiData {
		public boolean papFlow = true;
		public boolean papExec = true;
		public boolean ccAccess = true;
		public boolean ccFlow = true;
		/**
		 * 1 selects the parametric task; any other value runs normal execution.
		 */
		public int mode = 0;
		public boolean archResults = false;
		/**
		 * While false, buildContext ignores these window choices and guiRun cancels the analysis.
		 */
		public boolean run = false;
		public File paramTable = null;

		public GuiData() {
		}
	}
}
