/*
 * Reads name and score records from a MIDP record store into static arrays and orders them by
 * score. load opens the store, sizes names, scores and recordID from the record count, decodes
 * each record as a UTF string followed by an int, closes the store and then sorts.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class HighScoreStore {
	RecordStore rs;
	String rsName = "DiamondMines"; // Record store name, shared among the MIDlets of a suite
	public static String names[];
	private static int recordID[];
	public static int scores[];
	String[] names_sorted = null;
	private int [] scores_sorted = null;
	public HighScoreStore() {
		try {
			rs = RecordStore.openRecordStore( rsName, true);

		}
		catch (Exception e)  {
			System.out.println("Exception in Open RecordStore.");
		}

	}
	public final void load()
	{
		 try {
			 	rs = RecordStore.openRecordStore( rsName, true);  

		        // A null filter and comparator enumerate every record in no defined order, while
		        // the arrays are sized from a separate count.
		        RecordEnumeration re = rs.enumerateRecords(null, null,true);
		        int numElements = recordCount();
		        names = null;
		        scores = null;
		        recordID = null;
		        recordID = new int[numElements];
		        names = new String[numElements];
		        scores = new int[numElements];
		        
		        int i=0;

			    // If a record fails to decode, the exception is printed, the remaining slots keep
			    // their defaults (null names, zero scores) and no sort runs.
			    while (re.hasNextElement())
			    {
			    	int id = re.nextRecordId();
				    recordID[i] = id;
				    
				    byte[] b = rs.getRecord(id); 
				    ByteArrayInputStream bais = new ByteArrayInputStream( b );
				    DataInputStream dis = new DataInputStream( bais );
				    names[i] = dis.readUTF();
				    scores[i] = dis.readInt();                	
				    i++;
			    }
			    rs.closeRecordStore();
			    sortScores();
		 }  catch (Exception e) {
			 System.out.println("Exception in reading record into RMS."+e);
		}
	}
	/**
	 * Sorts names and scores together, highest score first.
	 * The sorted arrays share storage with names and scores, so those are sorted in place.
	 */
	private void sortScores() {
		names_sorted = names;
		scores_sorted = scores;
		// Example with scores 5, 9, 7: i=0 swaps 9 forward, giving 9, 5, 7; i=1 swaps 7 forward,
		// giving 9, 7, 5. Names move with their scores, and equal scores are never swapped.
		for (int i = 0; i < names_sorted.length; i++)
		{
			for (int j = i+1; j < names_sorted.length; j++)
			{
				if(scores_sorted[j] > scores_sorted[i])
				{
	 		 		int temp = scores_sorted[j];
	 		 		scores_sorted[j] = scores_sorted[i];
	 		 		scores_sorted[i] = temp;

	 		 		String tempName = names_sorted[j];
	 		 		names_sorted[j] = names_sorted[i];
	 		 		names_sorted[i] = tempName;
				}
			}
		}
	}

	private int recordCount() {
	    int nAns = 0;
	    try {
	    	rs = RecordStore.openRecordStore(rsName, true); 
	        nAns = rs.getNumRecords();
        }  catch (Exception e)  { /* Ignore */ }
        // Returns 0 when opening or counting fails.
        return nAns;
    }




	}
