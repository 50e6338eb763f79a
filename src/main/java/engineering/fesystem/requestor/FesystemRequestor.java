package engineering.fesystem.requestor;

import engineering.fesystem.provider.FesystemContext;
import engineering.fesystem.provider.FesystemRemoteExecuteInterface;
import engineering.fesystem.provider.FesystemRemoteParametricInterface;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import net.jini.core.transaction.TransactionException;

import sorcer.core.context.node.ContextNodeException;
import sorcer.core.exertion.NetTask;
import sorcer.core.requestor.SorcerRequestor;
import sorcer.core.signature.NetSignature;
import sorcer.service.Arg;
import sorcer.service.ContextException;
import sorcer.service.ExertionException;
import sorcer.service.SignatureException;
import sorcer.service.Strategy;
import sorcer.util.GenericUtil;
import sorcer.util.Sorcer;
import sorcer.vfe.Modeling;
import sorcer.vfe.util.Table;

public class FesystemRequestor extends SorcerRequestor {

	private FesystemRequestorData frd;
	private FesystemRequestorGUI frg;

	@Override
	protected void run(String... args) throws Exception {
		logger.info("run - Running FESystem requestor");
		
		frd = new FesystemRequestorData();
		frd.mode = new Integer(args[1]);
		
		// Check the mode and determine what kind of simulation the requestor should do
		switch (frd.mode) {
			case 0: // Test Mode: Just test to make sure things run
				testMode();
				break;
			case 1: // Default Mode: Run like a standalone program
				defaultMode();
				break;
			case 2: // Parametric Mode: Run like a standalone program for parametric studies
				defaultMode();
				break;
			case 3: // GUI mode
				guiMode();
				break;
		}
	}
	
	private void testMode() throws IOException, ContextException,
			TransactionException, ExertionException, ContextNodeException {
		logger.info("testMode - Test for the requestor");
		
		testSetup();
		getInput();
		archiveInput();
		buildContext();
		buildTask();
		executeTask();
		extractContextFromTask();
		extractOutputFromContext();
	}

	private void defaultMode() throws IOException, ContextException,
			ContextNodeException, TransactionException, ExertionException {
		logger.info("defaultMode - Default mode, simulate standalone FESystem functionality when the requestor is in mode 1");
		
		defaultSetup();
		getInput();
		archiveInput();
		buildContext();
		buildTask();
		executeTask();
		extractContextFromTask();
		extractOutputFromContext();
	}
	
	private void guiMode() throws ContextException, ContextNodeException, ExertionException, InterruptedException, InvocationTargetException, IOException, TransactionException{
		defaultSetup();
		try {
			getInput();
		} catch (FileNotFoundException e) { // the window can still pick another input
			logger.warning(e.getMessage());
		}
		frg = new FesystemRequestorGUI(frd);
		frg.addWindowListener(closeWindowMonitor); //Add a window listener to detect when window is closed
		GuiRunner gr = new GuiRunner(frg);
		SwingUtilities.invokeAndWait(gr);
    }
	
	// Windows that does the actual running and extracting results from operations, once the window is closed
	private WindowListener closeWindowMonitor = new WindowAdapter() {
    	public void windowClosed(WindowEvent e) {
			boolean ran = false;
			try {
				guiRun();
				ran = true;
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (ContextException e1) {
				e1.printStackTrace();
			} catch (TransactionException e1) {
				e1.printStackTrace();
			} catch (ExertionException e1) {
				e1.printStackTrace();
			} catch (ContextNodeException e1) {
				e1.printStackTrace();
			}
			if (!ran) System.exit(1); // a failed analysis ends the program with a failure status
    	}
	};
    
    private void guiRun() throws IOException, ContextException, TransactionException, ExertionException, ContextNodeException{
    	logger.info("guiRun - Called by close Window Monitor");
    	if (frd.guiData.run) {
			if (frd.guiData.mode == 2) {
				testSetup();
				getInput();
			}
			frd.inp.readFile();
			archiveInput();
			buildContext();
			buildTask();
			executeTask();
			extractContextFromTask();
			extractOutputFromContext();
			frg.dispose();
    	}
		else {
			System.out.println("Analysis Canceled");
		}
    }
    
	
	private void testSetup() throws IOException {
		logger.info("testSetup - Requestor setup for the test mode");
		
		int i=0;
		File frTestDataPath = new File(Sorcer.getHomeDir() + File.separator + "modules"+ File.separator + "engineering"+ File.separator + "apps"+ File.separator+ "fesystem"+File.separator + "requestor" + File.separator + "data");
		
		// Get the path to the requestor data
		URL requestorDataURL  = new URL(getProperty("requestor.data.URL").trim());
		File requestorDataPath = new File(getProperty("requestor.data.Path").trim());
		
		// set the paths to the test directory
		URL testDirURL = new URL(requestorDataURL.toString() + "/test");
		File testDirPath = new File(requestorDataPath, "test");
		
		// Make the test directory
		testDirPath.mkdir();
		
		// Populate the test directory with the test files
		File[] testFileArr=frTestDataPath.listFiles();
		for(i=0; i<testFileArr.length; i++) {
			if(testFileArr[i].isFile()) {
				GenericUtil.copyFile(testFileArr[i], new File(testDirPath, testFileArr[i].getName()));
			}
		}
		setup(testDirURL, testDirPath, "test_data_manifest.txt");
		
		// Set the name of the input file
		setProperty("requestor.data.zeusinp", "manav.inp");
	}
	
	private void defaultSetup() throws MalformedURLException {
		logger.info("defaultSetup - Setup for the default mode");
		
		// Get the path to the requestor data
		URL requestorDataURL  = new URL(getProperty("requestor.data.URL").trim());
		File requestorDataPath = new File(getProperty("requestor.data.Path").trim());
		
		// Set paths to the test directories
		frd.testPath = new File(requestorDataPath, "test");
		frd.testURL = new URL(requestorDataURL.toString() + "/test");
		
		// Set test manifest (name only) for the test directory
		frd.testManifestFileName = "test_data_manifest.txt";
		
		setup(requestorDataURL, requestorDataPath, getProperty("requestor.data.manifest").trim());
	}
	
	// method that sets up the requestor
	private void setup(URL dataURL, File dataPath, String manifestName) {
		logger.info("setup - Method that sets up the requestor");
		
		// Set the path and URL to the input directory
		frd.dataURL = dataURL;
		frd.dataPath = dataPath;
		
		// Set manifest (name only) for the data directory
		frd.dataManifestFileName = manifestName;
		
		// Set path to the manifest file (not just the name)
		frd.dataManifestFilePath = new File(frd.dataPath, frd.dataManifestFileName);
		
		// set path to the parametric table
		frd.guiData.paramTable = new File(frd.dataPath, getProperty("requestor.data.paramTableGENGAF"));
	}
	
	// This method gets the path to the input file and reads it
	private void getInput() throws IOException {
		logger.info("getInput - This method gets the path to the ZEUS input file and reads it");
		
		frd.inp.setPath(new File(frd.dataPath, getProperty("requestor.data.zeusinp", "Zeus.inp").trim()));
		
		frd.inp.readFile();
	}

	// Building the context
	private void buildContext() throws ContextException, IOException {
		logger.info("buildContext - Building the context");
		
		frd.context.setMode(frd.mode);						// Set the mode
		frd.context.setInputFile(frd.inp);					// Set the ZEUS input file
		frd.context.setInputArchiveURL(frd.inputArchiveURL);// Set the URL of the input archive
		
		// Set the output to archive or not
		frd.context.setOutputArchive(new Boolean(getProperty("requestor.archiveOutput", "false").trim()
				.toLowerCase().contains("true")));
		
		// If running in parametric mode, set path and URL to parameter table
		if (frd.mode == 2) {
			// Parametric table name
			String paramTableName = getProperty("requestor.data.paramTableGENGAF");
			
			frd.paramTableURL = new URL(frd.dataURL.toString() + "/" + paramTableName);
			
			frd.context.setParamTableGENGAFURL(frd.paramTableURL);
		}

		// Param Flow
		if(getProperty("requestor.Param.Flow", "PAR").trim().contentEquals("SEQ")) {
			frd.context.setccParamFlow(Strategy.Flow.SEQ);
		}
		else{
			frd.context.setccParamFlow(Strategy.Flow.PAR);
		}
		
		// Param Exec
		if(getProperty("requestor.Param.Exec", "THREAD").trim().contentEquals("SERVICE")) {
			frd.context.setccParamExec(Modeling.ParType.SERVICE);
		}
		else{
			frd.context.setccParamExec(Modeling.ParType.THREAD);
		}

		// Access
		if(getProperty("requestor.CC.Access", "PULL").trim().contentEquals("PUSH")) {
			frd.context.setccAccess(Strategy.Access.PUSH);
		}
		else{
			// default
			frd.context.setccAccess(Strategy.Access.PULL);
		}
		
		// Flow
		if(getProperty("requestor.CC.Flow", "PAR").trim().contentEquals("SEQ")) {
			frd.context.setccFlow(Strategy.Flow.SEQ);
		}
		else{
			// default
			frd.context.setccFlow(Strategy.Flow.PAR);
		}
		
		if (frd.guiData.run) {
			frd.context.setOutputArchive(frd.guiData.archResults);
			if (frd.guiData.mode == 1) {
				// Parametric table name
				String paramTableName = frd.guiData.paramTable.getName();
				frd.paramTableURL = new URL(frd.dataURL.toString() + "/"
						+ paramTableName);
				frd.context.setParamTableGENGAFURL(frd.paramTableURL);
			}

			// Param Flow
			if (frd.guiData.papFlow) {
				frd.context.setccParamFlow(Strategy.Flow.PAR);
			} else {
				frd.context.setccParamFlow(Strategy.Flow.SEQ);
			}

			// Param Exec
			if (frd.guiData.papExec) {
				frd.context.setccParamExec(Modeling.ParType.THREAD);
			} else {
				frd.context.setccParamExec(Modeling.ParType.SERVICE);
			}

			// Access
			if (frd.guiData.ccAccess) {
				frd.context.setccAccess(Strategy.Access.PULL);
			} else {
				frd.context.setccAccess(Strategy.Access.PUSH);
			}

			// Flow
			if (frd.guiData.ccFlow) {
				frd.context.setccFlow(Strategy.Flow.PAR);
			} else {
				frd.context.setccFlow(Strategy.Flow.SEQ);
			}
		}
	}
	
	// Creating new signatuare, storing the signature and context in the task
	private void buildTask() throws ContextException {
		logger.info("buildTask - Creating new signatuare. Storing the signature and context in the task");
		
		// Declare the signature
		NetSignature method = null;

		// Declare the method
		if (frd.mode == 2) {
			method = new NetSignature("executeFesystemZeusParamGENGAF", FesystemRemoteParametricInterface.class);
		} 
		else if (frd.mode == 3){ //Special considerations if run in GUI mode
			logger.info("buildTask - GUI mode");
			if (frd.guiData.mode == 1){
				logger.info("buildTask - GUI mode, Parametric analysis");
				method = new NetSignature("executeFesystemZeusParamGENGAF", FesystemRemoteParametricInterface.class);
			}
			
			else{
				logger.info("buildTask - GUI mode, Normal execution");
				method = new NetSignature("executeFesystem", FesystemRemoteExecuteInterface.class);
			}
		}
		else {
			method = new NetSignature("executeFesystem", FesystemRemoteExecuteInterface.class);
		}

		try {
			// Declare the task
			frd.task = new NetTask("Run FESystem task", "Task to run FESystem",	method);
		} catch (SignatureException e) {
			throw new ContextException("Could not create the FESystem task", e);
		}
		frd.task.setAccess(frd.context.getccAccess());
		frd.task.setFlow(frd.context.getccFlow());

		// Set the context
		frd.task.setContext(frd.context);
	}

	private void executeTask() throws RemoteException, TransactionException, ExertionException {
		logger.info("executeTask - Running the task exertion method");
		
		Arg[] p = null;

		frd.task_out = (NetTask) frd.task.exert(p);
	}
	
	// Obtaining a reference to the output context from the output task
	private void extractContextFromTask() throws ContextException {
		logger.info("extractContextFromTask - Obtaining a reference to the output context from the output task");
		
		frd.context_out = (FesystemContext) frd.task_out.getContext();

		if (frd.context_out.getState() != 0) {
			frd.inputArchivePath.delete();
		}
	}
	
	// Extracting output from the context
	private void extractOutputFromContext() throws ContextException, IOException, ContextNodeException {
		logger.info("extractOutputFromContext - Extracting output from the context");
		
		// Create the Results directory. This is where the results will go
		File resultsFolder = new File(frd.dataPath, "Results");
		resultsFolder.mkdir();

		if (frd.mode != 2 && frd.guiData.mode != 1) {// output not PGT

			// If the results are archived, then the results are moved from the
			// remote machine to the Result's folder
			if (frd.context_out.getOutputArchive()) {
				frd.context_out.downloadAndUnpackOutputArchive(resultsFolder);
			}

		} else {// ouput PGT

			// Get the context information from the parametric table
			Table paramTab = new Table(frd.paramTableURL, ",", true);

			// Get the context information from the parametric table results
			Table paramRes = new Table(frd.context_out
					.getParamTableGENGAFoutURL(), ",", true);

			// Write the contents to the results directory
			paramRes.setOutDelimiter(",");
			paramRes.writeToFile(new File(resultsFolder,
					"parametricTableResults.csv"));

			// Creating the Parametric Gaf Matris
			List<String> colNam = paramTab.getColumnNames();
			List<?> analDirURLStrList = paramRes
					.getColumn("ZeusAnalysisDirectory");
			if (analDirURLStrList != null) {
				for (int i = 0; i < analDirURLStrList.size(); i++) {
					URL analDirURL = new URL(
							(String) analDirURLStrList.get(i));

					URL gafMatrixURL = new URL(analDirURL.toString()+ "/QHHS0101.DAT");

					List<?> rowi = paramTab.getRow(i);

					StringBuffer sb = new StringBuffer();
					for (int j = 0; j < colNam.size(); j++)
						sb.append(colNam.get(j).trim() + "_" + rowi.get(j));

					sb.append(".DAT");

					String gafMatrixName = sb.toString();
					File gafMatrixFile = new File(resultsFolder,
							gafMatrixName);
					GenericUtil.download(gafMatrixURL, gafMatrixFile);
				}
			} else {
				System.out
						.println("[WARNING] There was probably a problem with the analysis [WARNING]");
			}
		}
	}

	//Archiving the input
	private void archiveInput() throws IOException {
		logger.info("archiveInput - Archiving the input");
		
		// Name of the input archive and path
		frd.inputArchivePath = new File(frd.dataPath,
				"fesystemInputArchive.jar");

		// URL of the input archive
		frd.inputArchiveURL = new URL(frd.dataURL.toString() + "/"
				+ frd.inputArchivePath.getName());

		// Create list of files to put the input
		Vector<String> fesystemInputFileNames = GenericUtil.getFileContents(
				frd.dataManifestFilePath);
		Vector<File> fesystemInputFilePaths = new Vector<File>();

		for (Iterator<String> iter = fesystemInputFileNames.iterator(); iter
				.hasNext();) {
			String fileName = iter.next();
			
			// Do not add the zeus input file. The input will be stored in the context file
			if (fileName.contains(frd.inp.getPath().getName())) {
				continue;
			}
			fesystemInputFilePaths.add(new File(frd.dataPath, fileName));
		}

		// Create the input archive
		GenericUtil.createArchive(fesystemInputFilePaths, frd.inputArchivePath);
	}
	
	// START: GUI classes
    protected class GuiRunner extends Thread {
        FesystemRequestorGUI frg;
        GuiRunner(FesystemRequestorGUI frg){
                this.frg = frg;
        }
        public void run() { 
                frg.setVisible(true);
        }
    }
    // END: GUI classes
}
