package engineering.zeus.provider;

import engineering.core.context.EngineeringContext;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import sorcer.core.context.Contexts;
import sorcer.core.context.node.ContextNode;
import sorcer.core.context.node.ContextNodeException;
import sorcer.service.ContextException;
import sorcer.util.GenericUtil;

public class ZeusContext extends EngineeringContext<Object> {

    private String zeus_paramTableGENGAF_nn = "zeus_paramTableGENGAF";
    private String zeus_paramTableGENGAFout_nn = "zeus_paramTableGENGAFout";

    private static String zeus_inputFile_MIME = "dnt|zeus|ZeusInp|input.inp";
    private static String zeus_state_MIME = "dnt|zeus|int|state";
    private static String zeus_paramTableGENGAF_MIME = "dnt|zeus|text|input.txt";
    private static String zeus_paramTableGENGAFout_MIME = "dnt|zeus|text|output.txt";
    private static String zeus_requestorMode_MIME = "dnt|zeus|int|mode";
    private static String zeus_modeFileURLArray_MIME = "dnt|zeus|array|FileURL";

    private static String zeus_inputFile_path = "Zeus/inputFile";
    private static String zeus_state_path = "Zeus/state";
    private static String zeus_paramTableGENGAF_path = "Zeus/paramTableGENGAF";
    private static String zeus_paramTableGENGAFout_path = "Zeus/paramTableGENGAFout";
    private static String zeus_requestorMode_path = "Zeus/mode";
    private static String zeus_modeFileURLArray_path = "Zeus/modeFileURLArray";

    public ZeusContext()
    {
        super();
        String name = "zeus";
        setSubject(name + "/context/created", new Date());
        createEmptyLeaves();
    }

    public ZeusContext(String name)
    {
        super();
        setSubject(name + "/context/created", new Date());
        createEmptyLeaves();
    }

    /**
     * Private method to initialize all defined context leaves with their default values and associations.
     */
    private void createEmptyLeaves(){
        try {
            putValue(zeus_inputFile_path, ":Empty");
            addAssociation(zeus_inputFile_path,zeus_inputFile_MIME);
            Contexts.markIn(this, zeus_inputFile_path);

            putValue(zeus_paramTableGENGAF_path, ":Empty");
            addAssociation(zeus_paramTableGENGAF_path,zeus_paramTableGENGAF_MIME);
            Contexts.markIn(this, zeus_paramTableGENGAF_path);

            putValue(zeus_paramTableGENGAFout_path, ":Empty");
            addAssociation(zeus_paramTableGENGAFout_path,zeus_paramTableGENGAFout_MIME);
            Contexts.markIn(this, zeus_paramTableGENGAFout_path);

            putValue(zeus_state_path,new Integer(0));
            addAssociation(zeus_state_path,zeus_state_MIME);
            Contexts.markIn(this, zeus_state_path);

            // requestor's mode : 0 GAF only (does not need the input file)
            //                  : 1 GAF and TRIMFLT the input file will be used (default)
            putValue(zeus_requestorMode_path,new Integer(1));
            addAssociation(zeus_requestorMode_path,zeus_requestorMode_MIME);
            Contexts.markIn(this, zeus_requestorMode_path);
            
            putValue(zeus_modeFileURLArray_path, ":Empty");
            addAssociation(zeus_modeFileURLArray_path,zeus_modeFileURLArray_MIME);
            Contexts.markInout(this, zeus_modeFileURLArray_path);
        } catch (ContextException e) {
            System.err.println("Problem creating empty Context leaves and adding associations");
            e.printStackTrace();
        }
    }

    /**
    *
    * Use this method to get the mode file URLs for download if necessary.
    * @return URLs of the Modes for this case.
    * @throws ContextException .
    */
    public URL[] getModeFileURLArray() throws ContextException {
        URL[] modeFilesURL = null;
        if(getValue(zeus_modeFileURLArray_path).getClass() != String.class)
            modeFilesURL = (URL[]) getObjectValue(zeus_modeFileURLArray_path);
       return modeFilesURL;
    }

    /**
    *
    * Use this method to set the mode files URL array from this service.
    * @param modeFilesURL is the array of modes URLs.
    * @throws ContextException .
    */
    public void setModeFileURLArray(URL[] modeFilesURL) throws ContextException {
        putValue(zeus_modeFileURLArray_path,modeFilesURL);
    }

    /**
    * 
    * Use this method to access the model context path for the modes file URL array.
    * @return the model context path to the modes file URL array
    */
    public static String getModeFileURLArray_ContextPath() {
        return zeus_modeFileURLArray_path ;
    }

    /**
    *
    * Use this method to get the MIME type associated with the modes file URL array.
    * @return the MIME type associated with the modes files URLs context leaf path.
    */
    public static String getModeFileURLArray_MIME() {
        return zeus_modeFileURLArray_MIME ;
    }

    /**
     * 
     * Use this method to know if the modes file URL array path in this context is empty or not.
     * @return true if the modes file URL array leaf is defined as ":Empty".
     * @throws ContextException 
     */
    public boolean isModeFileURLArrayPathEmpty() throws ContextException{
        if(":Empty".equals(getValue(zeus_modeFileURLArray_path))){
            return true;
        }else{
            return false;
        }
    }

    /**
     *
     * Use this method to download a specific mode file from the remote server
     * @param file the file to be downloaded
     * @throws IOException
     * @throws ContextNodeException
     * @throws ContextException
     */
    public void downloadModeFile(File file) throws IOException, ContextNodeException, ContextException{
        URL[] modeFilesURL = getModeFileURLArray();
        if(modeFilesURL != null){
            for(int i = 0; i < modeFilesURL.length; i++){
                URL url = modeFilesURL[i];
                if (url.toString().contains(file.getName())) {
                    GenericUtil.download(url, file);
                    return;
                }
            }
        }else{
            logger.info("Context path for the modes file URL array is empty could not download ["+file.getName()+"]");
        }
    }

    /**
    *
    * Use this method to get the ZeusInp file for this modeling context.
    * @return ZeusInp object
    * @throws ContextException .
    */
    public ZeusInp getInputFile() throws ContextException {
        return (ZeusInp) getObjectValue(zeus_inputFile_path);
    }

    /**
    *
    * Use this method to set the ZeusInp file in this context.
    * @param inputFile is the Zeus input file.
    * @throws ContextException .
    */
    public void setInputFile(ZeusInp inputFile) throws ContextException {
        putValue(zeus_inputFile_path,inputFile);
    }

    /**
    * 
    * Use this method to access the model context path for the input file.
    * @return the model context path to the input file
    */
    public static String getInputFile_ContextPath() {
        return zeus_inputFile_path ;
    }

    /**
    *
    * Use this method to get the MIME type associated with the Input file.
    * @return the MIME type associated with the Input file context leaf path.
    */
    public static String getInputFile_MIME() {
        return zeus_inputFile_MIME ;
    }

    /**
    *
    * Use this method to access model state
    * @return the state
    * @throws ContextException .
    */
    public Integer getState() throws ContextException {
        return (Integer) getObjectValue(zeus_state_path);
    }

    /**
    *
    * Use this method to set state, this method is to be used by the provider.
    * @param state is an Integer representing the current state of the system.
    * @throws ContextException .
    */
    public void setState(Integer state) throws ContextException {
        putValue(zeus_state_path, state);
    }

    /**
    * This method returns the model context path for the state.
    * @return the state path for this context type
    */
    public static String getState_ContextPath() {
        return zeus_state_path;
    }
    
    /**
    * This method returns the MIME type the state.
    * @return MIME type for the state context leaf.
    */
    public static String getState_MIME() {
        return zeus_state_MIME;
    }

    /**
    *
    * Use this method to set the parametric table GENGAF in this context.
    * @param paramTableGENGAF_URL is the URL of the parametric table GENGAF.
    * @throws ContextException .
    */
    public void setParamTableGENGAFURL(URL paramTableGENGAF_URL) throws ContextException {
        ContextNode paramTableGENGAF_cn = new ContextNode(zeus_paramTableGENGAF_nn,paramTableGENGAF_URL,zeus_paramTableGENGAF_MIME);
        putValue(zeus_paramTableGENGAF_path, paramTableGENGAF_cn);
    }

    /**
    *
    * Use this method to get the URL for the parametric table GENGAF.
    * @return the URL of the parametric table GENGAF, or null if it has not been set.
    * @throws ContextException .
    * @throws MalformedURLException .
    * @throws ContextNodeException .
    */
    public URL getParamTableGENGAFURL() throws ContextException, MalformedURLException, ContextNodeException {
        URL paramTableGENGAF_URL = null;
        ContextNode paramTableGENGAF_cn = (ContextNode) getObjectValue(zeus_paramTableGENGAF_path);
        if (paramTableGENGAF_cn != null)
            paramTableGENGAF_URL = paramTableGENGAF_cn.getURL();
        return paramTableGENGAF_URL;
    }

    /**
    *
    * Use this method to set the parametric table GENGAF output in this context.
    * @param paramTableGENGAFout_URL is the URL of the parametric table GENGAF output.
    * @throws ContextException .
    */
    public void setParamTableGENGAFoutURL(URL paramTableGENGAFout_URL) throws ContextException {
        ContextNode paramTableGENGAFout_cn = new ContextNode(zeus_paramTableGENGAFout_nn,paramTableGENGAFout_URL,zeus_paramTableGENGAFout_MIME);
        putValue(zeus_paramTableGENGAFout_path, paramTableGENGAFout_cn);
    }

    /**
    *
    * Use this method to get the URL for the parametric table GENGAF output.
    * @return the URL of the parametric table GENGAF output, or null if it has not been set.
    * @throws ContextException .
    * @throws MalformedURLException .
    * @throws ContextNodeException .
    */
    public URL getParamTableGENGAFoutURL() throws ContextException, MalformedURLException, ContextNodeException {
        URL paramTableGENGAFout_URL = null;
        ContextNode paramTableGENGAFout_cn = null;

        if (!(getObjectValue(zeus_paramTableGENGAFout_path) instanceof String))
            paramTableGENGAFout_cn = (ContextNode) getObjectValue(zeus_paramTableGENGAFout_path);
        else
            System.out.println("[WARNING] Something went wrong there is no URL for the GENGAF parametic output table. [WARNING]");

        if (paramTableGENGAFout_cn != null)
            paramTableGENGAFout_URL = paramTableGENGAFout_cn.getURL();
        
        return paramTableGENGAFout_URL;
    }

    /**
    *
    * Use this method to set the Requestor's mode (0 GAF only (does not need the inputFile space), 1 GAF and TRIMFLT the input file will be used).
    * @param mode is an Integer representing the current mode of the system.
    * @throws ContextException .
    */
    public void setMode(Integer mode) throws ContextException {
        putValue(zeus_requestorMode_path, mode);
    }

    /**
    * This method returns the requestor mode.
    * @return the mode of this requestor
    * @throws ContextException
    */
    public Integer getMode() throws ContextException {
        return (Integer) getObjectValue(zeus_requestorMode_path);
    }
}
