/*
 * Wraps a service context with a fixed set of engineering leaves: the analysis host, the data
 * directory and its URL, the input and output archives, and a flag for archiving output.
 * Construction fills every leaf with a placeholder value and a MIME-style association, then marks
 * each leaf as input or output. The typed setters overwrite those leaves, and the getters read the
 * same paths back. Some getters return the placeholder as is, while others map it to null through
 * getObjectValue or a type check. Archive URLs are stored inside ContextNode wrappers. The
 * download methods fetch these into a local file, and the unpack methods expand that file and then
 * delete it.
 */
package engineering.core.context;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import sorcer.core.context.Contexts;
import sorcer.core.context.ServiceContext;
import sorcer.core.context.node.ContextNode;
import sorcer.core.context.node.ContextNodeException;
import sorcer.service.Context;
import sorcer.service.ContextException;
import sorcer.util.GenericUtil;
import sorcer.util.SorcerUtil;

/**
 * Provides accessors and setters for Engineering layer contexts. <p>
 */
public class EngineeringContext<T> extends ServiceContext<T> {
	
	/**
	 * Node names given to the ContextNode wrappers that setInputArchiveURL and setOutputArchiveURL
	 * build.
	 */
	private static final String engineering_inputArchive_nn = "engineering_inputArchive";
	private static final String engineering_outputArchive_nn = "engineering_outputArchive";
	// Data MIME Types
	private static final String engineering_analysisHost_MIME = "dnt|engineering|String|analysisHost";
	/**
	 * Association strings of the form name|value. addAssociation takes the first token, dnt, as
	 * the association name and everything after it as the value.
	 */
	private static final String engineering_analysisDataDir_MIME = "dnt|engineering|String|analysisDataDir";
	private static final String engineering_analysisDataDirURL_MIME = "dnt|engineering|URL|analysisDataDirURL";
	private static final String engineering_inputArchive_MIME = "dnt|engineering|binary|input.jar";
	private static final String engineering_outputArchive_MIME = "dnt|engineering|binary|output.jar";
	private static final String engineering_archiveOutput_MIME = "dnt|engineering|boolean|archiveOutput";
	
	// Context Paths
	private static final String engineering_analysisHost_path = "Engineering/analyisHost";
	/**
	 * Fixed leaf paths shared by the constructors, setters, getters and the static path accessors,
	 * so every caller addresses the same leaves.
	 */
	private static final String engineering_analysisDataDir_path = "Engineering/analysisDataDir";
	private static final String engineering_analysisDataDirURL_path = "Engineering/analysisDataDirURL";
	private static final String engineering_inputArchive_path = "Engineering/inputArchive";
	private static final String engineering_outputArchive_path = "Engineering/outputArchive";
	private static final String engineering_archiveOutput_path = "Engineering/archiveOutput";

	
/**
 * Uses the default name "engineering" in constructing the context, then calls
 * "createEmptyEngineeringContextLeaves" to make blank Context tree branches.
 * <p>
 */
	public EngineeringContext() {
		// Default subject name, so the subject path becomes engineering/context/created with the
		// creation time as its value.
		String name = "engineering";
		setSubject(name + "/context/created", new Date());
		// Runs after the subject is set and seeds every engineering leaf with its starting value,
		// association and in/out marking.
		createEmptyEngineeringContextLeaves();
	} //end no argument Constructor 
	
 /**
 * Takes as an argument a name to distinguish engineering contexts from each other.
 * <p>
 * @param name The name of the encapsulating client context.
 */
	public EngineeringContext(String name) {
			// The subject path is the given name plus /context/created; for example, the name wing
			// gives wing/context/created.
			setSubject(name + "/context/created", new Date());
			createEmptyEngineeringContextLeaves();
	} //end Constructor
 
 /**
 * Creates blank Engineering Context leaves and adds <i>Association</i> information to the leaf.
 * This information is used to match names back to standard MIME types.
 */
	private void createEmptyEngineeringContextLeaves() {
		// Each leaf follows the same three steps: starting value, association, then the in/out
		// marking. The archiveOutput leaf starts as Boolean false rather than the placeholder, so
		// getOutputArchive can cast it without a type check.
		try {
				putValue(engineering_analysisHost_path, ":Empty");
				addAssociation(engineering_analysisHost_path, engineering_analysisHost_MIME);
				Contexts.markOut(this, engineering_analysisHost_path);
			
				putValue(engineering_analysisDataDir_path, ":Empty");
				addAssociation(engineering_analysisDataDir_path, engineering_analysisDataDir_MIME);
				Contexts.markOut(this, engineering_analysisDataDir_path);
				
				putValue(engineering_analysisDataDirURL_path, ":Empty");
				addAssociation(engineering_analysisDataDirURL_path, engineering_analysisDataDirURL_MIME);
				Contexts.markOut(this, engineering_analysisDataDirURL_path);
				
				putValue(engineering_inputArchive_path, ":Empty");
				addAssociation(engineering_inputArchive_path, engineering_inputArchive_MIME);
				// The input archive and the archiveOutput flag are marked as inputs. The host,
				// data directory, data directory URL and output archive are marked as outputs.
				Contexts.markIn(this, engineering_inputArchive_path);

				putValue(engineering_outputArchive_path, ":Empty");
				addAssociation(engineering_outputArchive_path, engineering_outputArchive_MIME);
				Contexts.markOut(this, engineering_outputArchive_path);
				
				putValue(engineering_archiveOutput_path, Boolean.valueOf(false));
				addAssociation(engineering_archiveOutput_path, engineering_archiveOutput_MIME);
				Contexts.markIn(this, engineering_archiveOutput_path);
			}
		catch(ContextException e) {
				// The exception is printed and swallowed, so the constructor still returns. Leaves
				// written before the failing step stay in place, and later ones are absent.
				System.err.println("Problem creating empty Context leaves and adding associations");
				e.printStackTrace();
		}
	}
	
 /**
 * A generic getter that works with all the engineering context values. It is used with paths
 * and will return null values if the object is ":Empty" or not present in the context.
 * <p>
 * @param strContextPath Context path in the Context.
 * @return The value of the path in the specific Context, or <code>null</code> if not found.
 * @exception ContextException
 */

	public Object getObjectValue(String strContextPath) throws ContextException	{
		// Absent paths and the placeholder both come back as null; any other stored object is
		// returned unchanged. The placeholder test compares contents, so it also matches a
		// placeholder that arrived in a serialized context, which is a string of its own.
		Object obj = getValue(strContextPath);
		if(":Empty".equals(obj))
			obj = null;
		
		return obj;
	}

 /**
 * Setter for analysisHost. Here a String type is the class.
 * <p>
 * @param host The name of the host where the analysis will be done.
 * @exception ContextException
 */
	public void setAnalysisHost(String host) throws ContextException {
		putValue(engineering_analysisHost_path, host);
	}

 /**
 * Getter returns ":Empty" if the host name was not set, otherwise the String
 * @return The name of the host where the analysis will be done.
 * @exception ContextException
 */
	public String getAnalysisHost() throws ContextException	{
		// Reads the raw leaf without going through getObjectValue, so an unset host returns the
		// placeholder string ":Empty" rather than null.
		return (String)getValue(engineering_analysisHost_path);
	}
	
    //============================================
	// methods for engineering_analysisDataDir
    //============================================

 /**
 * A static method that returns the context path and key for the <i>analysisDataDir</i>.
 * The String is constant throughout the package.
 * @return A header string to keep the path consistent.
 */
	public static String getAnalysisDataDir_ContextPath() {
		return engineering_analysisDataDir_path;
	}

 /**
 * A static method that returns the Data Type and name 
 * for the <i>analysisDataDir</i>.
 * The String is constant throughout the package.
 * @return Metadata string describing <i>analysisDataDir</i>.
 */
	public static String getAnalysisDataDir_MIME() {
		return engineering_analysisDataDir_MIME;
	}

 /**
 * A static method that returns the context path and key for the <i>analysisDataDirURL</i>.
 * The String is constant throughout the package.
 * @return A header string to keep the path consistent.
 */
	public static String getAnalysisDataDirURL_ContextPath() {
		return engineering_analysisDataDirURL_path;
	}

 /**
 * A static method that returns the Data Type and name 
 * for the <i>analysisDataDirURL</i>.
 * The String is constant throughout the package.
 * @return Metadata string describing <i>analysisDataDirURL</i>.
 */
	public static String getAnalysisDataDirURL_MIME() {
		return engineering_analysisDataDirURL_MIME;
	}

 /**
 * Setter for directory where all analysis elements are located.
 * Here a String type is the class.
 * <p>
 * @param path The name of the directory where the analysis will be done.
 * @exception ContextException
 */
	public void setAnalysisDataDir(String path) throws ContextException {
		putValue(engineering_analysisDataDir_path, path);
	}

 /**
 * Getter returns ":Empty" if the directory was not set, otherwise the String
 * @return The name of the data directory.
 * @exception ContextException
 */
	public String getAnalysisDataDir() throws ContextException	{
		// Like getAnalysisHost, this reads the raw leaf, so the placeholder string is returned
		// when nothing was set.
		return (String)getValue(engineering_analysisDataDir_path);
	}

 /**
 * Setter for URL of directory where all analysis elements are located.
 * Here a URL type is the class.
 * <p>
 * @param url The URL of the data directory.
 * @exception ContextException
 */
	public void setAnalysisDataDirURL(URL url) throws ContextException {
		// Stores the URL object directly rather than wrapping it in a ContextNode, unlike the
		// archive setters.
		putValue(engineering_analysisDataDirURL_path, url);
	}

 /**
 * Getter returns null URL if not set, otherwise the URL is returned.
 * @return The URL of the data directory.
 * @exception ContextException
 */
	public URL getAnalysisDataDirURL() throws ContextException	{
		Object object = getValue(engineering_analysisDataDirURL_path);
		// The type check turns both a missing value and the string placeholder into null, since
		// neither is a URL.
		if(!(object instanceof URL))
			return null;

		return (URL)object;
	}
	
 /**
 * Adds an association to the given context path. The association string is split at "|";
 * the first token names the association and the rest is its value. With exactly two tokens
 * a component association is added, otherwise a composite association.
 * <p>
 * An example of this format is <i>myErrorAssociation|dnt|error|float</i>
 * <p>
 * @param strContextPath The Path in the Context where the object is placed.
 * @param associationNameMIME The name of the association and the MIME type.
 * @return A reference to the context with the association in place.
 * @exception ContextException
 */
	public Context<?> addAssociation(String strContextPath, String associationNameMIME) throws ContextException {
		// An index of -1 (no separator) or 0 (empty name, as in |dnt) is rejected before
		// tokenizing.
		int index = associationNameMIME.indexOf("|");
		if( index <= 0)
			throw new ContextException("No attribute or metaattribute specified in: " + associationNameMIME);
			
		String tokens [] = SorcerUtil.tokenize(associationNameMIME, "|");
		// The value is everything after the first token and its separator, so the rest keeps its
		// own separators. For dnt|engineering|String|analysisHost, tokens[0] is dnt with length 3,
		// so the substring starts at 4 and the value is engineering|String|analysisHost.
		String value = associationNameMIME.substring(tokens[0].length() + 1);

		// A two-part string such as name|value makes a component association. Longer strings, such
		// as the MIME constants of this class, give a composite association.
		if(tokens.length ==2)
			return addComponentAssociation(strContextPath, tokens[0], value);	
		else
			return addCompositeAssociation(strContextPath, tokens[0], value);
	}		

 /**
 * A convenience method that marks the given path of this context as an output path.
 * The <i>cntxt</i> argument is not used.
 * <p>
 * @param strContextPath The path to be marked as output.
 * @exception ContextException
 */
	public Context<?> markOutput(Context<?> cntxt, String strContextPath) throws ContextException {
		// The string splits at its first separator into the association name cp and the value
		// out||.
		return this.addAssociation(strContextPath, "cp|out||");
	}	

    //============================================
	// methods for engineering_inputArchive
    //============================================

 /**
 * A static method that returns the context path and key for <i>engineering_inputArchive</i>.
 * The String is constant throughout the package.
 * @return A header string to keep the path consistent.
 */
	public static String getInputArchive_ContextPath() {
		return engineering_inputArchive_path;
	}

 /**
 * A static method that returns the Data Type and name 
 * for <i>engineering_inputArchive</i>.
 * The String is constant throughout the package.
 * @return Metadata string describing <i>engineering_inputArchive</i>.
 */
	public static String getInputArchive_MIME() {
		return engineering_inputArchive_MIME;
	}

 /**
 * Setter for URL of the "input.jar" archive. 
 * Here a URL type is the class.
 * <p>
 * @param url The URL of the "input.jar" to be downloaded.
 * @exception ContextException
 */
	public void setInputArchiveURL(URL url) throws ContextException {
		// Wraps the URL in a ContextNode named engineering_inputArchive with the input archive
		// MIME type, replacing the placeholder. getInputArchiveURL and downloadInputArchive cast
		// the leaf to this wrapper type.
		ContextNode child = new ContextNode(engineering_inputArchive_nn, url, engineering_inputArchive_MIME);
		putValue(engineering_inputArchive_path, child);
	}

 /**
 * Getter returns null URL if not set, otherwise the URL is returned. The URL
 * returned should be pointing to the <i>inputArchive URL</i> that was
 * set with <code>setInputArchiveURL</code>.
 * @return The URL of the "input.jar" archive that was set.
 * @exception ContextException
 * @exception MalformedURLException
 */
	public URL getInputArchiveURL() throws ContextException, MalformedURLException, ContextNodeException	{
		URL url = null;
		// getObjectValue maps the construction placeholder to null, so an unset archive yields a
		// null URL instead of a failed cast.
		ContextNode cn = (ContextNode)getObjectValue(engineering_inputArchive_path);
		if(cn != null)
			url = cn.getURL();
		return url;
	}

 /**
 * Downloads the "input.jar" from the URL location into the given file,
 * unless the input archive was not set.
 * @param inputArchive_File The file where the archive will be saved.
 * @exception ContextException
 * @exception IOException
 */
	public void downloadInputArchive(File inputArchive_File) throws ContextException, IOException, ContextNodeException {
		// Compares against the placeholder's contents. While the leaf still holds it, nothing is
		// downloaded and the target file is not created.
		if(!":Empty".equals(getValue(engineering_inputArchive_path)))	{
			ContextNode cn = (ContextNode)getObjectValue(engineering_inputArchive_path);
			// The ContextNode fetches the content of its URL into the given file.
			cn.download(inputArchive_File);
		}		
	}

 /**
  * Downloads the "input.jar" from the URL location using the URL set for the ContextNode,
  * places it into the given directory, unpacks it there and deletes the downloaded jar file.
  * @param unPackingDirectory The directory where the package will be unpacked.
  * @exception ContextException
  * @exception IOException
  */
	public void downloadAndUnpackInputArchive(File unPackingDirectory) throws ContextException, IOException, ContextNodeException {
		// Temporary file with a fixed name inside the target directory; the download writes here
		// before unpacking.
		File inputArchive_File = new File(unPackingDirectory, "inputArchive.jar");
		downloadInputArchive(inputArchive_File);
		// A skipped download leaves no file, so an unset input archive ends here with an exception
		// instead of an attempt to unpack nothing.
		if(!inputArchive_File.exists())
			throw new ContextException("Could not download the input archive from the Context");
		GenericUtil.unpackArchive(inputArchive_File, unPackingDirectory);	
		// Removes the temporary jar once its content is unpacked, leaving only the extracted files
		// in the directory.
		inputArchive_File.delete();
	}
		
    //============================================
	// methods for engineering_outputArchive
    //============================================

 /**
 * A static method that returns the context path and key for the <i>engineering_outputArchive</i>.
 * The String is constant throughout the package.
 * @return A header string to keep the path consistent.
 */
	public static String getOutputArchive_ContextPath() {
		return engineering_outputArchive_path;
	}

 /**
 * A static method that returns the Data Type and name 
 * for <i>engineering_outputArchive</i>.
 * The String is constant throughout the package.
 * @return Metadata string describing <i>engineering_outputArchive</i>.
 */
	public static String getOutputArchive_MIME() {
		return engineering_outputArchive_MIME;
	}

 /**
 * Setter for URL to the "output.jar" archive. 
 * Here a URL type is the class.
 * <p>
 * @param url The URL of the "output.jar" that should be downloaded.
 * @exception ContextException
 */
	public void setOutputArchiveURL(URL url) throws ContextException {
		// Same wrapping as the input archive, but named engineering_outputArchive with the output
		// archive MIME type.
		ContextNode child = new ContextNode(engineering_outputArchive_nn, url, engineering_outputArchive_MIME);
		putValue(engineering_outputArchive_path, child);
	}

 /**
 * Getter returns null URL if not set, otherwise the URL is returned.
 * @return The URL of the "output.jar" archive.
 * @exception ContextException
 * @exception MalformedURLException
 */
	public URL getOutputArchiveURL() throws ContextException, MalformedURLException, ContextNodeException {
		URL url = null;
		// The placeholder maps to null through getObjectValue, so an unset output archive gives a
		// null URL.
		ContextNode cn = (ContextNode)getObjectValue(engineering_outputArchive_path);
		if(cn != null)
			url = cn.getURL();
		return url;
	}

 /**
 * Downloads the "output.jar" from the URL location into the given file,
 * unless the output archive value is still a String.
 * @param outputArchive_File The file where the archive will be saved.
 * @exception ContextException
 * @exception IOException
 */
	public void downloadOutputArchive(File outputArchive_File) throws ContextException, IOException, ContextNodeException {
		// Skips the download while the leaf holds a String, which covers the construction
		// placeholder. A ContextNode stored by setOutputArchiveURL passes the check.
		if(getValue(engineering_outputArchive_path).getClass() != String.class)	{
			ContextNode cn = (ContextNode)getObjectValue(engineering_outputArchive_path);
			cn.download(outputArchive_File);
		}
	}

 /**
  * Downloads the "output.jar" from the URL location using the URL set for the ContextNode,
  * places it into the given directory, unpacks it there and deletes the downloaded jar file.
  * @param unPackingDirectory The directory where the package will be unpacked.
  * @exception ContextException
  * @exception IOException
  */
	public void downloadAndUnpackOutputArchive(File unPackingDirectory) throws ContextException, IOException, ContextNodeException {
		// Temporary file named outputArchive.jar inside the target directory, which is also where
		// the content is unpacked.
		File outputArchive_File = new File(unPackingDirectory, "outputArchive.jar");
		downloadOutputArchive(outputArchive_File);
		// No file after the download call means the archive was never set, so this reports an
		// error instead of unpacking.
		if(!outputArchive_File.exists())
			throw new ContextException("Could not download the output archive from the Context");
		GenericUtil.unpackArchive(outputArchive_File, unPackingDirectory);
		// The temporary jar is deleted after unpacking, so only the extracted content remains.
		outputArchive_File.delete();
	}
	

    //============================================
	// methods for engineering_archiveOutput
    //============================================

 /**
 * Setter for boolean. This controls whether an archive
 * will be made.
 * <p>
 * @param bool True if an output archive should be made, or false otherwise.
 * @exception ContextException
 */
	public void setOutputArchive(Boolean bool) throws ContextException {
		// Replaces the false value written at construction.
		putValue(engineering_archiveOutput_path, bool);
	}

 /**
 * Getter returns the Boolean that controls whether an archive will be made.
 * @return True if an output archive should be made.
 * @exception ContextException
 */
	public Boolean getOutputArchive() throws ContextException	{
		// There is no null mapping here, because the leaf starts as Boolean false and an unset
		// flag therefore reads as false.
		return (Boolean)getValue(engineering_archiveOutput_path);
	}

	

} //end EngineeringContext
