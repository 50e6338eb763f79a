package engineering.zeus.provider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * This bulk data card parses by ln numbers
 * This includes the computation of last line, first line, etc
 */
public class ZeusInpBulkDataCard implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * @uml.property  name="startLine"
	 */
	public int startLine;     // first ln number of the bulk data card
	/**
	 * @uml.property  name="endLine"
	 */
	public int endLine;       // last ln number of the bulk data card
	/**
	 * @uml.property  name="fields"
	 */
	public List<String> fields;
	/**
	 * @uml.property  name="fieldsLn"
	 */
	public List<Integer> fieldsLn;
	/**
	 * @uml.property  name="fieldsPos"
	 */
	public List<Integer> fieldsPos;

    /**
     * component default constructor
     */
    public ZeusInpBulkDataCard() {
    	
    	startLine     = -1;
    	endLine       = -1;
    	fields        = new ArrayList<String>();
    	fieldsLn      = new ArrayList<Integer>();
    	fieldsPos     = new ArrayList<Integer>();
    	
    }

	// PARSE THE BULK DATA CARD STARTING AT LINE indx
	ZeusInpBulkDataCard(String [] lines, int indx) {

		startLine          = indx;
		endLine            = indx;
		fields             = new ArrayList<String>();
		fieldsLn           = new ArrayList<Integer>();
		fieldsPos          = new ArrayList<Integer>();

		boolean nnl = true;                         // has next line
		String line = lines[indx].trim();      // could contain one to many lines
		while(nnl) {

			int bi  = 0;                           // begin index
			int ei  = 8;                           // end index
			int pos = 0;                           // field number in line

			while(ei <= line.length()) {
				String fs = line.substring(bi, ei).trim();
				fields.add(fs);                    // add field
				fieldsLn.add(endLine);             // line number
				fieldsPos.add(pos);                // field position in line
				bi += 8; ei += 8; pos ++;          // new begin and end index
			}

			if((bi < line.length()) && (ei>line.length())) {
				ei = line.length();                // last part is not 8 chars long
				String fs = line.substring(bi, ei).trim();
				fields.add(fs);
				fieldsLn.add(endLine);
				fieldsPos.add(pos);
			}
			
			// Check if continuation field is present
			// First construct the temporary string
			// Then, this string:
			// If the string contains the (+) -- raise endLine += 1, and if that line continues with that string -- continue
			// endline will increase till next line doesnt contain the same line
			if(bi >= 72) {                         // 80 when the continuation field is full
				if(line.substring(72).startsWith("+")) {
					String cont = line.substring(72).trim();         // continuation field
					endLine ++;                                      // increase endLine to check -- !CAUTION
					if(endLine < lines.length) line = lines[endLine]; // get next line
					while((line.startsWith(cont)==false) && (endLine < lines.length) ) {
						endLine ++;
						if(endLine < lines.length) line = lines[endLine];
					}
					if(endLine == lines.length) {                    // no continuation line: the card ends here
						endLine = fieldsLn.get(fieldsLn.size() - 1);
						nnl = false;
					}
					// next iteration checks if another + field is present
				}
				else nnl = false;
			}
			else nnl = false;

		} // nnl - check for next line

	}
	
}
