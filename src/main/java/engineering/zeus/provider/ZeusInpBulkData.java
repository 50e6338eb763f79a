/*
 * Parses the bulk-data section of a Zeus input file into cards and lets callers read or rewrite
 * single fields in place. The constructor keeps the caller's line array, counts card names and
 * groups the cards by name. Setters change a card's field list and then rebuild that card's lines
 * straight into the same array, so the owner sees the edits without a copy. Cards are found by
 * name plus the integer in their second field, and every field is treated as an 8-column slot.
 */
package engineering.zeus.provider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Class representing the Bulk data of a Zeus input file
 */
public class ZeusInpBulkData implements Serializable {

	static final long serialVersionUID = 240925349477794085L;
	
    /**
     * Shared with the caller, not copied; updateCardLines writes into it.
     */
    private String[] bdl;
    
    //-------------------------------------------------------------------------------------------------------------
    // BULKDATA info
    //
    //-------------------------------------------------------------------------------------------------------------
    Integer numLines;
    /**
     * Line counts per card name, with every comment line under "$"; only the debug listing reads
     * it.
     */
    Map<String,Integer> numCards;
    /**
     * Cards grouped by their first field, each list in file order.
     */
    Map<String,List<ZeusInpBulkDataCard>> cards;

    public ZeusInpBulkData(String[] _bdl) {
        this.bdl = _bdl;
        this.numLines = bdl.length;
        this.numCards = new Hashtable<String,Integer>();
        this.cards = new Hashtable<String,List<ZeusInpBulkDataCard>>();
        parseBulkDataLines();
    }

    void parseBulkDataLines() {
        for (Integer i=0;i<this.bdl.length;i++) {
            if ( this.bdl[i].startsWith("$") ) {
                if ( this.numCards.containsKey("$") ) {
                    numCards.put("$",this.numCards.get("$")+1);
                } else {
                    numCards.put("$",1);
                }
            } else if ( this.bdl[i].startsWith("+") ) {
                // do NOT count card continuation lines
            } else {
                // The name comes from the first 8 columns, trimmed: "MKAEROZ 10" gives "MKAEROZ";
                // a shorter line is used whole.
                Integer sse = 8;
                if ( this.bdl[i].length() < 8 ) sse = this.bdl[i].length();
                String card = this.bdl[i].substring(0, sse).trim();
                if ( this.numCards.containsKey(card) ) {
                    numCards.put(card,this.numCards.get(card)+1);
                } else {
                    numCards.put(card,1);
                }
            }
        }
        // Printed to standard output on every parse.
        System.out.println("DEBUG: BULK DATA");
        System.out.println("CARD NAME | NUMBER OF CARDS");
        Iterator<String> is = this.numCards.keySet().iterator();
        while (is.hasNext()) {
            String key = is.next();
            System.out.println(String.format("%-10s| %-10d",key,this.numCards.get(key)));
        }

        for (Integer i=0;i<this.bdl.length;i++) {
            if ( this.bdl[i].startsWith("$") ) {
            } else if ( this.bdl[i].startsWith("+") || this.bdl[i].startsWith(" ") || this.bdl[i].trim().isEmpty() ) {
            } else {
                // Lines starting with $, + or a space, and blank lines, never begin a card; every
                // other line starts a card built from the array at index i and filed under its
                // first field.
                ZeusInpBulkDataCard card = new ZeusInpBulkDataCard(this.bdl,i);
                if (this.cards.containsKey(card.fields.get(0))) {
                    List<ZeusInpBulkDataCard> cv = this.cards.get(card.fields.get(0));
                    cv.add(card);
                } else {
                    List<ZeusInpBulkDataCard> cv = new ArrayList<ZeusInpBulkDataCard>();
                    cv.add(card);
                    this.cards.put(card.fields.get(0),cv);
                }
            }
        }

    } // end-of-parseBulkDataLines

    public List<ZeusInpBulkDataCard> getCards(String bdCard) {
        return this.cards.get(bdCard);
    }

    public ZeusInpBulkDataCard getCard(String bdCard, Integer cid) {
        List<ZeusInpBulkDataCard> bdCards = this.getCards(bdCard);
        if ( bdCards!=null ) {
            for (int i=0;i<bdCards.size();i++) {
                // The second field is parsed as the card id, so a non-numeric one throws
                // NumberFormatException; the first match wins, and null comes back when no card
                // has that name and id.
                Integer cardi_id = new Integer(bdCards.get(i).fields.get(1));
                if ( cardi_id.equals(cid) ) {
                    return bdCards.get(i);
                }
            }
        }
        return null;
    }

    public String getCardField(String bdCard, Integer cid, Integer fid) {
        String str = null;
        ZeusInpBulkDataCard card = this.getCard(bdCard, cid);
        // Null as well when fid lies past the card's last field.
        if ( card != null && fid < card.fields.size()) {
            str = card.fields.get(fid);
        }
        return str;
    }

    public String getCardField(String bdCard, Integer cid, Integer ffid, Integer lfid) {
    
    	StringBuffer sb = new StringBuffer();
    	// Missing fields are skipped, so a card with none of them gives an empty string.
    	for(int fid = ffid; fid <= lfid; fid++){
    		String field = this.getCardField(bdCard, cid, fid);
    		if (field != null) sb.append(field);
    	}
    	return sb.toString();
	}
    
    /**
     * Set the field [fid] value to value. This will get updated
     * on all bulkdata lines this field spans across.
     */
    public void setCardField(String bdCard, Integer cid, Integer fid, String value) {
        ZeusInpBulkDataCard card = this.getCard(bdCard, cid);
        if ( card != null ) {
            while ( card.fields.size() <= fid ) {      // a field past the card's end extends its last line
                // Each added field takes its index as position and the last field's line: a
                // 5-field card set at fid 7 gains blank fields 5 and 6 and field 7 on its final
                // line.
                card.fieldsPos.add(card.fields.size());
                card.fieldsLn.add(card.fieldsLn.get(card.fields.size() - 1));
                card.fields.add("");
            }
            card.fields.set(fid,value);
            updateCardLines(card);
        }
    }

    public void setCardField(String bdCard, Integer cid, Integer ffid, Integer lfid, String value) {
    	ZeusInpBulkDataCard card = this.getCard(bdCard, cid);
        if ( card != null ) {
        	int bi = 0;
        	int ei = 8;
        	int fid = ffid ;
        	// each 8-character piece of value, then blanks over the old pieces left up to lfid
        	while ( bi < value.length() || ( fid <= lfid && fid < card.fields.size() ) ) {
        		// With "/data/gaf/run1", ffid 2 and lfid 8, field 2 gets "/data/ga", field 3
        		// "f/run1", and existing fields 4 to 8 are blanked; a value over 56 characters
        		// keeps going past lfid.
        		String fs = bi < value.length() ? value.substring(bi, Math.min(ei, value.length())).trim() : "";
        		if (card.fields.size() <= fid) {
                    card.fields.add(fs);
                    card.fieldsPos.add(fid);
                    // A field added here goes on the same line as the field before it.
                    card.fieldsLn.add(card.fieldsLn.get(fid-1));
        		} else {
                    card.fields.set(fid, fs);
        		}
        		bi += 8; ei+= 8; fid += 1;
            }
            updateCardLines(card);
        }
	}

    /**
     * Given the new card setting this updates the bulkdata lines as if the
     * card field values were read in an unrolled manner, e.g., along consecutive lines.
     */
    private void updateCardLines(ZeusInpBulkDataCard card) {
        StringBuffer sb = new StringBuffer();
        for (int i=0;i<card.fields.size();i++) {
            // Fields are padded on the right to 8 columns; a longer value is kept whole and widens
            // the line.
            sb.append( String.format("%-8s",card.fields.get(i)) );
            if ( (i+1) == card.fields.size() ) {
                // The last field flushes whatever is buffered into its own line.
                bdl[ card.fieldsLn.get(i) ] = sb.toString();
            } else if ( i+1 < card.fields.size() ) {
                // A drop in position marks a new physical line: if field 8 sits at position 8 and
                // field 9 at position 1, fields 0 to 8 form one 72-column line written over field
                // 8's line, and field 9 starts a fresh buffer.
                if ( card.fieldsPos.get(i) > card.fieldsPos.get(i+1) ) {
                    bdl[ card.fieldsLn.get(i) ] = sb.toString();
                    sb = new StringBuffer();
                }
                // next field is still on same line so just keep iterating then
            }
        }
    }

}
