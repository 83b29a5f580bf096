/*
 * Loads a comma-separated file into CSVRow objects of doubles. Non-numeric cells seen before the
 * first data row are collected as header text. All work happens in the constructor; callers then
 * read the results through the getters, and error is set when text appears after data has started
 * or the file cannot be read.
 */
package alamo;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;

public class CSVReader {

    private ArrayList<CSVRow> data;
    private ArrayList<String> header;
    private boolean hasHeader=false;
    private boolean error=false;
	
    public CSVReader(String csvFile) {
        data = new ArrayList<>();
        header = new ArrayList<>();
        BufferedReader br = null;
        String line = "";
        String csvSplitBy = ",";
        try {
            br = new BufferedReader(new FileReader(csvFile));
            readLoop:
            while ((line = br.readLine()) != null) {
                boolean allNumeric=true;
                // String.split drops trailing empty fields, so "1,2," gives a two-column row.
                String[] rowData = line.split(csvSplitBy);
                CSVRow row = new CSVRow(rowData.length);

                for(int i=0;i<rowData.length;i++) {
                    // Deletes every character from U+FEFF to U+FFFF, such as a byte-order mark at
                    // the start of the file.
                    String s=rowData[i].replaceAll("[\\uFEFF-\\uFFFF]", "");
                    if(isNumeric(s)) {
                        // Applied only to cells the locale NumberFormat fully consumes: each
                        // non-digit character directly followed by a hyphen is deleted together
                        // with that hyphen.
                        s=s.replaceAll("\\D-","");
                    }
                    try {
                        double d = Double.parseDouble(s);
                        row.setRowElement(d,i);
                    } catch(NumberFormatException ex) {
                        // A row with any unparsable cell is not stored. Before data starts, its
                        // unparsable cells go into header and its numeric cells are dropped.
                        allNumeric=false;
                        // A non-numeric value after data rows stops reading the file
                        if(!data.isEmpty()) {
                            // A blank line after data also lands here, because an empty cell fails
                            // to parse.
                            error=true;
                            break readLoop;
                        }
                        hasHeader=true;
                        header.add(s);
                    }
                }
                if(allNumeric) {
                    data.add(row);
                }
            }
        } catch (FileNotFoundException e) {
            error=true;
        } catch (IOException e) {
            error=true;
        } finally {
            // A missing or unreadable file sets error, with data and header as far as they were read.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public boolean isError() {
        return error;
    }

    public ArrayList<CSVRow> getData() {
        return data;
    }

    public ArrayList<String> getHeader() {
        return header;
    }

    public boolean isHasHeader() {
        return hasHeader;
    }
    
    /**
     * Returns true when a default-locale NumberFormat parse consumes the whole string; "12a" stops
     * at index 2 and returns false.
     */
    public static boolean isNumeric(String str) { 
        NumberFormat formatter = NumberFormat.getInstance();
        ParsePosition pos = new ParsePosition(0);
        formatter.parse(str, pos);
        return str.length() == pos.getIndex();
    }

}
