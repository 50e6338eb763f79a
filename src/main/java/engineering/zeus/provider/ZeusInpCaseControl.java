package engineering.zeus.provider;

import java.io.Serializable;

public class ZeusInpCaseControl implements Serializable {

	static final long serialVersionUID = 240925349477794085L;

	/**
	 * @uml.property  name="ccl"
	 */
	private String[] ccl;
	/**
	 * @uml.property  name="numLines"
	 */
	Integer numLines;

	/**
	 * builds the case control from the given lines
	 */
	public ZeusInpCaseControl(String[] _ccl) {

		ccl = _ccl;
		numLines = ccl.length;
		parseCaseControlLines();

	}

	void parseCaseControlLines() {

		for(Integer i=0; i<ccl.length; i++) {

		} // line loop end

	} // end parse case control lines

	

}
