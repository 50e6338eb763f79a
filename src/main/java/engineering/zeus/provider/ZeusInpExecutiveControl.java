/*
 * Holds executive control lines as a string array and answers queries about them by prefix
 * matching. The constructor stores the array, tallies lines per card kind into numCards and prints
 * that tally. Each getter scans for the first line starting with its prefix and parses the text
 * after it; each setter rewrites that first matching line in place, in the same array passed to
 * the constructor, and changes nothing if no line matches. The tally is built once, so later
 * setter calls do not update numCards.
 */
package engineering.zeus.provider;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ZeusInpExecutiveControl implements Serializable {

	static final long serialVersionUID = 240925349477794085L;

	/**
	 * @uml.property  name="ecl"
	 */
	private String[] ecl;
	/**
	 * @uml.property  name="numLines"
	 */
	Integer numLines;
	/**
	 * @uml.property  name="numCards"
	 */
	Map<String, Integer> numCards;

	/**
	 * builds the executive control from the given lines
	 */
	public ZeusInpExecutiveControl(String[] _ecl) {

		ecl = _ecl;
		numLines = ecl.length;
		numCards = new Hashtable<String, Integer>();
		// numCards must already exist here, because parsing writes into it.
		parseExecutiveControlLines();

	}

	void parseExecutiveControlLines() {

		// The else-if chain counts each line under at most one kind, the first prefix that
		// matches; lines matching none are not counted at all.
		for(Integer i=0; i<ecl.length; i++) {
			
			// $-Comment card
			if(ecl[i].startsWith("$")) {
				// The first occurrence of a kind stores 1 and each later one adds 1, so three
				// comment lines give "$" -> 3.
				if(numCards.containsKey("$")) {
					numCards.put("$", numCards.get("$") + 1);
				} else {
					numCards.put("$", 1);
				}
			} else
			// ASSIGN FEM= card
			if(ecl[i].startsWith("ASSIGN FEM=")) {
				if(numCards.containsKey("ASSIGN FEM=")) {
					numCards.put("ASSIGN FEM=", numCards.get("ASSIGN FEM=") + 1);
				} else {
					numCards.put("ASSIGN FEM=", 1);
				}
			} else
			// ASSIGN MATRIX= card
			if(ecl[i].startsWith("ASSIGN MATRIX=")) {
				if(numCards.containsKey("ASSIGN MATRIX=")) {
					numCards.put("ASSIGN MATRIX=", numCards.get("ASSIGN MATRIX=") + 1);
				} else {
					numCards.put("ASSIGN MATRIX=", 1);
				}
			} else
			// CPU card
			if(ecl[i].startsWith("CPU")) {
				// Prefix matching means any line whose first three characters are CPU is counted
				// here.
				String ecCard = "CPU";
				if(numCards.containsKey(ecCard)) {
					numCards.put(ecCard, numCards.get(ecCard) + 1);
				} else {
					numCards.put(ecCard, 1);
				}
			} else
			// CEND card
			if(ecl[i].startsWith("CEND")) {
				String ecCard = "CEND";
				if(numCards.containsKey(ecCard)) {
					numCards.put(ecCard, numCards.get(ecCard) + 1);
				} else {
					numCards.put(ecCard, 1);
				}
			} else
			// DESSEN card
			if(ecl[i].startsWith("DESSEN")) {
				String ecCard = "DESSEN";
				if(numCards.containsKey(ecCard)) {
					numCards.put(ecCard, numCards.get(ecCard) + 1);
				} else {
					numCards.put(ecCard, 1);
				}
			} else
			// DIAG card
			if(ecl[i].startsWith("DIAG")) {
				String ecCard = "DIAG";
				if(numCards.containsKey(ecCard)) {
					numCards.put(ecCard, numCards.get(ecCard) + 1);
				} else {
					numCards.put(ecCard, 1);
				}
			} else
			// DOUBLE card
			if(ecl[i].startsWith("DOUBLE")) {
				String ecCard = "DOUBLE";
				if(numCards.containsKey(ecCard)) {
					numCards.put(ecCard, numCards.get(ecCard) + 1);
				} else {
					numCards.put(ecCard, 1);
				}
			} else
			// MEMORY card
			if(ecl[i].startsWith("MEMORY")) {
				String ecCard = "MEMORY";
				if(numCards.containsKey(ecCard)) {
					numCards.put(ecCard, numCards.get(ecCard) + 1);
				} else {
					numCards.put(ecCard, 1);
				}
			} else
		    // SOLUTION card
			if(ecl[i].startsWith("SOLUTION")) {
				String ecCard = "SOLUTION";
				if(numCards.containsKey(ecCard)) {
					numCards.put(ecCard, numCards.get(ecCard) + 1);
				} else {
					numCards.put(ecCard, 1);
				}
			}

		} // line loop end

		// diagnostics ---------------------------
		Set<String> cardNames = numCards.keySet();
		System.out.println("DEBUG: EXECUTIVE CONTROL");
		System.out.println("CARD NAME | NUMBER OF CARDS");
		// Output order follows Hashtable iteration, not the order the cards appear in the lines.
		for(Iterator<String> is = cardNames.iterator(); is.hasNext(); ) {
			String key = is.next();
			// Names are left-aligned and padded to ten characters so the count column lines up.
			System.out.println(String.format("%-10s| %-10d", key, numCards.get(key)));
		}
		// diagnostics ---------------------------

	} // end parse executive control lines

	// GETTERS AND SETTERS
	int getCPU() {
		// substring(4) skips CPU and one separator, so "CPU 8" yields "8" and then 8. Text that is
		// not an integer throws NumberFormatException; with no CPU line the result is 0.
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("CPU")) return new Integer(ecl[i].substring(4).trim());
		}
		return 0;
	}

	void setCPU(int cpu) {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("CPU")) {
				// The whole line is replaced, so anything after the number on the old line is
				// lost.
				ecl[i] = "CPU " + cpu;
				return;
			}
		}
	}

	String getFEM() {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("ASSIGN FEM=")) {
				// Text between the first '=' and the first following comma is returned, so "ASSIGN
				// FEM=a.fem,X" gives "a.fem"; without a comma the rest of the line is returned,
				// trimmed.
				return ecl[i].split("=",2)[1].split(",",2)[0].trim();
			}
		}
		return null;
	}

	void setFEM(String femFileName) {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("ASSIGN FEM=")) {
				// The limit of 2 keeps any later '=' or ',' inside the remainder instead of
				// splitting on it.
				String [] strBetEq  = ecl[i].split("=",2);
				String [] strBetCom = strBetEq[1].split(",",2);
				strBetCom[0] = femFileName;
				// Only the name before the first comma is swapped; the comma and its suffix are
				// appended back, so "ASSIGN FEM=a.fem,X" with b.fem becomes "ASSIGN FEM=b.fem,X".
				strBetEq[1] = strBetCom[0] + (strBetCom.length > 1 ? "," + strBetCom[1] : "");
				ecl[i] = strBetEq[0] + "=" + strBetEq[1];
				return;
			}
		}
	}
	String getFESystem_PROBLEM_TYPE() {
		for(Integer i=0; i<ecl.length; i++) {
			// The offset 13 is the length of "$PROBLEM_TYPE". These $-prefixed lines are also
			// counted under "$" in numCards, because that test comes first.
			if(ecl[i].startsWith("$PROBLEM_TYPE")) return ecl[i].substring(13).trim();
		}
		return null;
	}

	void setFESystem_PROBLEM_TYPE(String problem_TYPE) {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$PROBLEM_TYPE")) {
				ecl[i] = "$PROBLEM_TYPE " + problem_TYPE;
				return;
			}
		}
	}
	String getFESystem_ANALYSIS_TYPE() {
		for(Integer i=0; i<ecl.length; i++) {
			// The offset 14 is the length of "$ANALYSIS_TYPE"; null means no such line.
			if(ecl[i].startsWith("$ANALYSIS_TYPE")) return ecl[i].substring(14).trim();
		}
		return null;
	}

	void setFESystem_ANALYSIS_TYPE(String analysis_TYPE) {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$ANALYSIS_TYPE")) {
				ecl[i] = "$ANALYSIS_TYPE " + analysis_TYPE;
				return;
			}
		}
	}
	float getFESystem_E_VAL() {
		for(Integer i=0; i<ecl.length; i++) {
			// The offset 6 is the prefix length. Returning 0 when the line is missing means a
			// missing value and a stored zero look the same to callers.
			if(ecl[i].startsWith("$E_VAL")) return new Float(ecl[i].substring(6).trim());
		}
		return 0;
	}

	void setFESystem_E_VAL(Float e_VAL) {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$E_VAL")) {
				// The Float is written with its default string form, for example 7.0E10, which the
				// getter can parse back.
				ecl[i] = "$E_VAL " + e_VAL;
				return;
			}
		}
	}
	float getFESystem_NU_VAL() {
		for(Integer i=0; i<ecl.length; i++) {
			// Each float getter below uses a substring offset equal to its own prefix length: 7,
			// 7, 10, 8, 8, 6, 10 and 9.
			if(ecl[i].startsWith("$NU_VAL")) return new Float(ecl[i].substring(7).trim());
		}
		return 0;
	}

	void setFESystem_NU_VAL(Float nu_VAL) {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$NU_VAL")) {
				ecl[i] = "$NU_VAL " + nu_VAL;
				return;
			}
		}
	}
	float getFESystem_TH_VAL() {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$TH_VAL")) return new Float(ecl[i].substring(7).trim());
		}
		return 0;
	}

	void setFESystem_TH_VAL(Float th_VAL) {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$TH_VAL")) {
				ecl[i] = "$TH_VAL " + th_VAL;
				return;
			}
		}
	}
	float getFESystem_ALPHA_VAL() {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$ALPHA_VAL")) return new Float(ecl[i].substring(10).trim());
		}
		return 0;
	}

	void setFESystem_ALPHA_VAL(Float alpha_VAL) {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$ALPHA_VAL")) {
				ecl[i] = "$ALPHA_VAL " + alpha_VAL;
				return;
			}
		}
	}
	/**
	 * "$RHO_VAL" and "$RHO_INF" share the "$RHO_" start but differ after it, so neither prefix
	 * matches the other's line.
	 */
	float getFESystem_RHO_VAL() {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$RHO_VAL")) return new Float(ecl[i].substring(8).trim());
		}
		return 0;
	}

	void setFESystem_RHO_VAL(Float rho_VAL) {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$RHO_VAL")) {
				ecl[i] = "$RHO_VAL " + rho_VAL;
				return;
			}
		}
	}
	float getFESystem_RHO_INF() {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$RHO_INF")) return new Float(ecl[i].substring(8).trim());
		}
		return 0;
	}

	void setFESystem_RHO_INF(Float rho_INF) {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$RHO_INF")) {
				ecl[i] = "$RHO_INF " + rho_INF;
				return;
			}
		}
	}
	float getFESystem_U_INF() {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$U_INF")) return new Float(ecl[i].substring(6).trim());
		}
		return 0;
	}

	void setFESystem_U_INF(Float u_INF) {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$U_INF")) {
				ecl[i] = "$U_INF " + u_INF;
				return;
			}
		}
	}
	/**
	 * "$ALPHA_AOA" and "$ALPHA_VAL" are likewise distinct full prefixes, so each getter finds only
	 * its own line.
	 */
	float getFESystem_ALPHA_AOA() {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$ALPHA_AOA")) return new Float(ecl[i].substring(10).trim());
		}
		return 0;
	}

	void setFESystem_ALPHA_AOA(Float alpha_AOA) {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$ALPHA_AOA")) {
				ecl[i] = "$ALPHA_AOA " + alpha_AOA;
				return;
			}
		}
	}
	float getFESystem_MACH_INF() {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$MACH_INF")) return new Float(ecl[i].substring(9).trim());
		}
		return 0;
	}

	void setFESystem_MACH_INF(Float mach_INF) {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$MACH_INF")) {
				ecl[i] = "$MACH_INF " + mach_INF;
				return;
			}
		}
	}
	int getFESystem_STATIC_N_ZEUS_ITERS() {
		for(Integer i=0; i<ecl.length; i++) {
			// The offset 20 is the prefix length. The value is parsed as an integer, so text such
			// as "5.0" throws NumberFormatException.
			if(ecl[i].startsWith("$STATIC_N_ZEUS_ITERS")) return new Integer(ecl[i].substring(20).trim());
		}
		return 0;
	}

	void setFESystem_STATIC_N_ZEUS_ITERS(Integer static_N_ZEUS_ITERS) {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$STATIC_N_ZEUS_ITERS")) {
				ecl[i] = "$STATIC_N_ZEUS_ITERS " + static_N_ZEUS_ITERS;
				return;
			}
		}
	}

	int getFESystem_MODAL_N_MODES_TO_CALCULATE() {
		for(Integer i=0; i<ecl.length; i++) {
			// The offset 27 is the length of "$MODAL_N_MODES_TO_CALCULATE".
			if(ecl[i].startsWith("$MODAL_N_MODES_TO_CALCULATE")) return new Integer(ecl[i].substring(27).trim());
		}
		return 0;
	}

	void setFESystem_MODAL_N_MODES_TO_CALCULATE(Integer modal_N_MODES_TO_CALCULATE) {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$MODAL_N_MODES_TO_CALCULATE")) {
				ecl[i] = "$MODAL_N_MODES_TO_CALCULATE " + modal_N_MODES_TO_CALCULATE;
				return;
			}
		}
	}

	int getFESystem_MODAL_IF_UPDATE_ZEUS_MODE_FILE() {
		for(Integer i=0; i<ecl.length; i++) {
			// The offset 31 is the prefix length; the stored value is read as an int, 0 when the
			// line is absent.
			if(ecl[i].startsWith("$MODAL_IF_UPDATE_ZEUS_MODE_FILE")) return new Integer(ecl[i].substring(31).trim());
		}
		return 0;
	}

	void setFESystem_MODAL_IF_UPDATE_ZEUS_MODE_FILE(Integer modal_IF_UPDATE_ZEUS_MODE_FILE) {
		for(Integer i=0; i<ecl.length; i++) {
			if(ecl[i].startsWith("$MODAL_IF_UPDATE_ZEUS_MODE_FILE")) {
				// As with every setter, only the first matching line is rewritten and none is
				// added if it is absent.
				ecl[i] = "$MODAL_IF_UPDATE_ZEUS_MODE_FILE " + modal_IF_UPDATE_ZEUS_MODE_FILE;
				return;
			}
		}
	}
}
