/*
 * Holds a Zeus input file in memory, split into three sections, and routes parameter edits into
 * them. readFile loads the lines and splits them at the CEND, BEGIN BULK and ENDDATA lines into
 * executive control, case control and bulk data arrays, then builds a parser object over each.
 * Setters edit those objects, clear fileSysSynced and, when updateOnSet is true, call writeFile,
 * which copies the section arrays back into the line list and saves it to path. Most getters and
 * setters use the parser objects directly, so readFile must run before them; getCPU and display
 * load the file themselves when it is not yet in memory.
 */
package engineering.zeus.provider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.List;

import sorcer.service.EvaluationException;
import sorcer.util.GenericUtil;
import sorcer.vfe.Var;
import sorcer.vfe.util.VarList;

/**
 * Class representing a Zeus input file
 */
public class ZeusInp implements Serializable {

	static final long serialVersionUID = 240925349477794085L;

    private File path;
    /**
     * Whole file text, one entry per line, including the delimiter lines; the section arrays are
     * copied back into it at their original offsets.
     */
    private List<String> lines;

    /**
     * Section copies made by readFile; bdl is the same array the bulk-data object rewrites in
     * place, so card edits reach lines through updateLines.
     */
    String[] ecl;
    String[] ccl;
    String[] bdl;

    private Boolean incore = false; // boolean to know if all the input file is loaded in the memory

    /**
     * Set by readFile and writeFile and cleared by every setter; isSyncedWithFileSystem also
     * clears it once the file no longer exists.
     */
    private Boolean fileSysSynced = false;

    /**
     * When true, every setter saves the whole file at once; when false, edits stay in memory until
     * writeFile is called.
     */
    private Boolean updateOnSet = false;


    //-----------------------------------------------------------------------------------------------------------
    // ZEUS INPUT FILE SECTIONS DELIMITORS
    //-----------------------------------------------------------------------------------------------------------
    int execStart;
    int execEnd;
    int caseStart;
    int caseEnd;
    int bulkStart;
    int bulkEnd;

    private ZeusInpExecutiveControl ec;
    private ZeusInpCaseControl cc;
    private ZeusInpBulkData bd;

    /**
     * ZeusInp constructor
     *
     */

    public ZeusInp() {

        path = null;
        lines = null;

        ecl = null;
        ccl = null;
        bdl = null;
        execStart = -1;
        execEnd = -1;
        caseStart = -1;
        caseEnd = -1;
        bulkStart = -1;
        bulkEnd = -1;

        ec = null;
        cc = null;
        bd = null;
    }

    /*
     * Use this method to update this ZeusInp based on a VarList
     * @param vl varlist with the variables for this ZeusInp
     * @return the updated ZeusInp
     * @throws EvaluationException
     */
	public ZeusInp updateThis(VarList vl) throws EvaluationException, IOException {
		// Dispatches on each variable's exact name (the patterns hold no regex metacharacters);
		// names not listed here are ignored.
		for (int i = 0; i < vl.size(); i++) {
			@SuppressWarnings("unchecked")
			Var<Object> vari = (Var<Object>) vl.get(i);
			if (vari.getName().matches("mode")) {
					int mode = (Integer) vari.getValue();
					// A mode of 3 becomes the FEM file name MODE3.MOD.
					String fileName = "MODE" + mode + ".MOD";
					setFEM(fileName);
			}
			else if (vari.getName().matches("mach")) {
				setMach(vari.getValue());
			} else if (vari.getName().matches("freq")) {
				setFreq(vari.getValue());
			} else if (vari.getName().matches("alpha")) {
				setAlpha(vari.getValue());
			} else if (vari.getName().matches("rhoinf")) {
                            setRhoinf(vari.getValue());
			} else if (vari.getName().matches("uinf")) {
                            setUinf(vari.getValue());
			} else if (vari.getName().matches("qinf")) {
				setQinf(vari.getValue());
			} else if (vari.getName().matches("gafFileName")) {
				setGAFDir((String)vari.getValue());
			}
		}
		// Returns the same object so calls can be chained.
		return this;
	}

    public void setUpdateOnSet(Boolean _updateOnSet) {
        this.updateOnSet = _updateOnSet;
    }

    public boolean isSyncedWithFileSystem() {
        if (!fileSysSynced || (!this.path.exists())) {
            fileSysSynced = false;
        }
        return fileSysSynced;
    }

    public void display() {
        // Loads the file on first use; a read failure is only printed, and nothing is listed when
        // no lines were read.
        if (!this.incore) {
            try {
                this.readFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (this.lines != null) {
            for (int i = 0; i < this.lines.size(); i++) {
                System.out.println(this.lines.get(i));
            }
        }
        System.out.flush();
    }

    public int getCPU() {
        if (!this.incore) {
            try {
                this.readFile();
            } catch (IOException e) {
                // Wraps the read failure unchecked so the getter keeps a plain int signature.
                throw new UncheckedIOException(e);
            }
        }
        return ec.getCPU();
    }

    public void setCPU(int cpu) throws IOException {
        this.fileSysSynced = false;
        ec.setCPU(cpu);
        if (updateOnSet) {
            this.writeFile();
        }
    }

    public String getFEM() {
        return ec.getFEM();
    }

    public void setFEM(String femFileName) throws IOException {
        this.fileSysSynced = false;
        ec.setFEM(femFileName);
        if (updateOnSet) {
            this.writeFile();
        }
    }

    /**
     * Converts Double, Float and Integer numerically and parses anything else through its text, so
     * 0.85 and "0.85" both give 0.85f; text that is not a number makes the Float constructor throw
     * NumberFormatException.
     */
    private Float obj2float(Object obj){
        Float fp = null;

        if (obj.getClass()== Double.class){
            fp = new Float(((Double) obj).doubleValue());
        }else if (obj.getClass()== Float.class){
            fp = (Float) obj;
        }else if (obj.getClass() == Integer.class){
            fp = new Float(((Integer) obj).intValue());
        }else if (obj.getClass() == String.class){
            fp = new Float((String) obj);
        } else {
            fp = new Float(obj.toString());
        }

        return fp;

    }
    /*
     *  MKAEROZ Bulk data card field getter and setter
     */
    public Float getMach() {
        // Field 2 of the MKAEROZ card whose id field is 10; the card must exist, since a null
        // field cannot be parsed into a Float.
        String bdCard = "MKAEROZ";
        Integer cid = 10;
        Integer fid = 2;
        return new Float(bd.getCardField(bdCard, cid, fid));
    }

    public void setMach(Object _mach) throws IOException {

        Float mach = obj2float(_mach);

        this.fileSysSynced = false;

        // set in executive control and bulk data
        String bdCard = "MKAEROZ";
        Integer cid = 10;
        Integer fid = 2;
        // Mach is kept both in the executive control system setting and on the MKAEROZ card, and
        // both are written so they agree.
        ec.setFESystem_MACH_INF(mach);
        // Left-justified with five decimals: 0.8 becomes "0.80000", seven characters, which fits
        // one 8-column bulk-data field.
        bd.setCardField(bdCard, cid, fid, String.format("%1$-7.5f", mach));
        if (updateOnSet) {
            this.writeFile();
        }
    }

    public Float getFreq() {
        String bdCard = "MKAEROZ";
        Integer cid = 10;
        Integer fid = 11;
        return new Float(bd.getCardField(bdCard, cid, fid));
    }

    public void setFreq(Object _freq) throws IOException {

        Float freq = obj2float(_freq);

        this.fileSysSynced = false;
        String bdCard = "MKAEROZ";
        Integer cid = 10;
        Integer fid = 11;
        bd.setCardField(bdCard, cid, fid, String.format("%1$-7.5f", freq));
        if (updateOnSet) {
            this.writeFile();
        }
    }

    public Float getQinf() {
        String bdCard = "GENGAF";
        Integer cid = 100;
        Integer fid = 11;
        return new Float(bd.getCardField(bdCard, cid, fid));
    }

    public void setQinf(Object _qinf) throws IOException {

        Float qinf = obj2float(_qinf);

        this.fileSysSynced = false;
        String bdCard = "GENGAF";
        Integer cid = 100;
        Integer fid = 11;
        bd.setCardField(bdCard, cid, fid, String.format("%1$-7.5f", qinf));
        if (updateOnSet) {
            this.writeFile();
        }
    }

    /*
     * TRIMFLT Bulk data card field getter and setter
     */
    public Float getAlpha() {
        String bdCard = "TRIMFLT";
        Integer cid = 12;
        Integer fid = 3;
        return new Float(bd.getCardField(bdCard, cid, fid));
    }

    public void setAlpha(Object _alpha) throws IOException {

        Float alpha = obj2float(_alpha);

        this.fileSysSynced = false;
        // set in executive control and bulk data
        String bdCard = "TRIMFLT";
        Integer cid = 12;
        Integer fid = 3;
        ec.setFESystem_ALPHA_AOA(alpha);
        // A positive angle gets six decimals and any other five, so 2.5 gives "2.500000" and -2.5
        // gives "-2.50000", both exactly eight characters, the minus sign taking the column of the
        // extra decimal.
        if (alpha > 0.) {
            bd.setCardField(bdCard, cid, fid, String.format("%1$-7.6f", alpha));
        } else {
            bd.setCardField(bdCard, cid, fid, String.format("%1$-7.5f", alpha));
        }
        if (updateOnSet) {
            this.writeFile();
        }
    }

    /*
     * GAF directory (EXTFILE bulk data card) field getter and setter
     */
    public String getGAFDir() {
        String bdCard = "EXTFILE";
        Integer cid = 100;
        Integer ffid = 2;
        Integer lfid = 8;
        // The directory spans fields 2 to 8 of EXTFILE card 100, seven 8-column fields, joined
        // back into one string of at most 56 characters.
        return bd.getCardField(bdCard, cid, ffid, lfid);
    }

    public void setGAFDir(String dirGAF) throws IOException {
        this.fileSysSynced = false;
        String bdCard = "EXTFILE";
        Integer cid = 100;
        Integer ffid = 2;
        Integer lfid = 8;
        // The bulk-data object cuts dirGAF into 8-character pieces from field 2 onward and blanks
        // old pieces left over up to field 8.
        bd.setCardField(bdCard, cid, ffid, lfid, dirGAF);
        if (updateOnSet) {
            this.writeFile();
        }
    }

    public Float getRhoinf() {
        // Freestream density and velocity exist only in executive control, so no bulk-data card is
        // touched.
        return new Float(ec.getFESystem_RHO_INF());
    }

    public void setRhoinf(Object _rhoinf) throws IOException {

        Float rhoinf = obj2float(_rhoinf);

        this.fileSysSynced = false;
        ec.setFESystem_RHO_INF(rhoinf);
        if (updateOnSet) {
            this.writeFile();
        }
    }

    public Float getUinf() {
        return new Float(ec.getFESystem_U_INF());
    }

    public void setUinf(Object _uinf) throws IOException {

        Float uinf = obj2float(_uinf);

        this.fileSysSynced = false;
        ec.setFESystem_U_INF(uinf);
        if (updateOnSet) {
            this.writeFile();
        }
    }

    public void setPath(File _path) {
        this.path = _path;
    }

    public File getPath() {
        return this.path;
    }

    public void readFile() throws IOException {
        // Precondition: path is set and exists; the file must contain CEND, then BEGIN BULK, then
        // ENDDATA lines, matched at line start in any letter case.
        if (this.path != null && this.path.exists()) {
            this.lines = GenericUtil.getFileContents(path);
        } else {
            throw new FileNotFoundException("No ZEUS input file at " + this.path);
        }
        execStart = 0;
        String linei = null;
        if (this.lines != null) {
            for (int i = 0; i < this.lines.size(); i++) {
                linei = this.lines.get(i);
                if (linei.toUpperCase().startsWith("CEND")) {
                    this.execEnd = i;
                    this.caseStart = this.execEnd + 1;
                    break;
                }
            }
            ecl = new String[(execEnd - execStart)];
            for (int i = 0; i < this.ecl.length; i++) {
                ecl[i] = this.lines.get(this.execStart + i);
            }
            this.ec = new ZeusInpExecutiveControl(this.ecl);

            for (int i = caseStart + 1; i < this.lines.size(); i++) {
                linei = this.lines.get(i);
                if (linei.toUpperCase().startsWith("BEGIN BULK")) {
                    this.caseEnd = i;
                    this.bulkStart = this.caseEnd + 1;
                    break;
                }
            }
            ccl = new String[(caseEnd - caseStart)];
            for (int i = 0; i < this.ccl.length; i++) {
                ccl[i] = this.lines.get(this.caseStart + i);
            }
            this.cc = new ZeusInpCaseControl(this.ccl);

            for (int i = bulkStart + 1; i < this.lines.size(); i++) {
                linei = this.lines.get(i);
                if (linei.toUpperCase().startsWith("ENDDATA")) {
                    this.bulkEnd = i;
                    break;
                }
            }
            bdl = new String[(bulkEnd - bulkStart)];
            for (int i = 0; i < this.bdl.length; i++) {
                bdl[i] = this.lines.get(this.bulkStart + i);
            }
            this.bd = new ZeusInpBulkData(this.bdl);

        }
        // Marks the parsers as built, so writeFile and the lazy loads in getCPU and display now
        // rely on them.
        this.incore = true;
        this.fileSysSynced = true;

    }

    public void writeFile() throws IOException {
        if (incore) {
            // Section arrays are copied into lines first so edits made through the parsers reach
            // the saved text.
            updateLines();
            GenericUtil.setFileContents(this.path, this.lines);
            this.fileSysSynced = true;
        } else {
              System.out.println("Cannot write input file to file when it is not in core");
          System.out.flush();
          // Without readFile there is no line list to save, so writing fails with an IOException.
          throw new IOException();
        }
    }

    private void updateLines() {
        // Each section goes back at the offset it was cut from, with its length unchanged; the
        // CEND, BEGIN BULK and ENDDATA lines are never rewritten.
        for (int i = 0; i < ecl.length; i++) {
            this.lines.set(execStart + i, ecl[i]);
        }
        for (int i = 0; i < ccl.length; i++) {
            this.lines.set(caseStart + i, ccl[i]);
        }
        for (int i = 0; i < bdl.length; i++) {
            this.lines.set(bulkStart + i, bdl[i]);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[ZeusInp]\n");
        // Needs both a path and loaded lines, i.e. readFile must have run.
        sb.append("Path: " + this.path.getAbsolutePath() + "\n");
        sb.append("# of lines: " + this.lines.size() + "\n");
        return sb.toString();
    }

    public boolean equals(ZeusInp obj) {
        return false;
    }

}
