/*
 * Fixed-length row of doubles, filled by index and written out as one space-separated line.
 */
package alamo;

public class CSVRow {
    private double[] row;
    private int n;
    public CSVRow(int n) {
        this.row=new double[n];
        this.n=n;
    }
    public double[] getRow() {
        return row;
    }

    public int getN() {
        return n;
    }
    public void setRowElement(double el, int i) {
        row[i]=el;
    }
    public double getElement(int i) {
        return row[i];
    }
    //Print columns of ArrayList data[i] separated by space
    @Override
    public String toString() {
        // Example: {1.0, 2.5} gives "1.0 2.5 ", with a trailing space.
        String s="";
        for (int i=0;i<n;i++) {
            s+=row[i]+" ";
        }
        return s;
    }            
}
