/*
 * Validates a spreadsheet-like table and a set of count fields, and turns the user's entries into
 * variable names, input bounds and numeric data rows held in fields for later use. Table row 0
 * holds variable names and rows 1 and 2 hold xmin and xmax. Data starts at row 3, with the first
 * ninputs columns as inputs and the next noutputs columns as outputs. validate() stops at the
 * first problem it finds, shows an error dialog and leaves the static validation flag false; it
 * sets the flag true only after every check passes. getInputs returns the count saved by the most
 * recent validate call, while getOutputs parses its text field again on each call.
 */
package alamo;
import java.awt.HeadlessException;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Holds the Swing widgets together with the values validate() derives from them. validate()
 * rebuilds the validated fields in stages, so they describe the current input only when validation
 * is true.
 */
public class Main implements Runnable, ActionListener {

	private JFrame frame;
	/**
	 * Cells are read with toString() and compared as text, so an empty string means an unset cell.
	 * The column just after the last variable column receives the section marker labels written
	 * during autofill.
	 */
	private JTable excelTable;
	private JTextField noutputsTextfield;
	private JTextField ndataTextfield;
	private JTextField npredataTextfield;
	private JTextField nsampleTextfield;
	private JTextField nvalsetsTextfield;
	private JTextField nvaldataTextfield;
	private JTextField nvalsampleTextfield;
	private JTextField ntransTextfield;
	private JTextArea transformsTextArea;

	/**
	 * Both flags are static, so they are shared by every Main instance. validate() clears this
	 * flag first and sets it only as its very last step.
	 */
	private static boolean validation = false; // Whether the last validation succeeded.
	private static boolean executed = false; // Whether validation has been attempted.

	/** User input validated into data rows. */
	private ArrayList<CSVRow> validatedData;
	/** User input validated into predata rows. */
	private ArrayList<CSVRow> validatedXpredata;
	/** User input validated into validation data rows. */
	private ArrayList<CSVRow> validatedValdata;
	/** User input validated into header. */
	private ArrayList<String> validatedHeader;
	/** User input validated into xmins. */
	private ArrayList<Double> validatedXmin;
	/** User input validated into xmaxs. */
	private ArrayList<Double> validatedXmax;
	/** Validated ndata input. */
	private int ndataval;
	/** Validated npredata input. */
	private int npredataval;
	/** Validated nsample input. */
	private int nsampleval;
	/** Validated nvalsets input. */
	private int nvalsetval;
	/** Validated nvaldata input. */
	private String nvaldataval;
	/** Validated nvalsample input. */
	private String nvalsampleval;
	/** Validated ntrans input. */
	private int ntransval;
	/** Validated transform lines. */
	private ArrayList<String> transformsval;

	/**
	 * Holds the number of columns whose xmin and xmax cells are both non-empty. It is set early in
	 * validate(), before any check can return, so getInputs reports it even after a failed run.
	 */
	private int ninputsVal;

	/**
	 * Validates the table and the control fields, stores the validated values
	 * into the validated fields and sets the validation flag on success.
	 */

	public void validate() {

		// Clearing the flag first means every early return below leaves it false.
		Main.validation = false;

		// This flag is set even when validation later fails, so it records that an attempt was
		// made, not that the attempt succeeded.
		Main.executed = true;

		// Ensure the predicted data panel is hidden.
		hidePredictedDataPanel();

		// Count inputs: columns with both xmin and xmax filled in.

		ninputsVal = 0;
		// Every table column is scanned, not just a leading block. Later loops treat columns 0 to
		// ninputs-1 as the inputs, so if there is a gap, such as bounds in columns 0 and 2 but not
		// 1, the bounds check below stops on the empty cell in column 1.
		for (int i = 0; i < DefaultValues.excelTableColumns; i++) {
			if (!excelTable.getValueAt(1, i).toString().isEmpty() && !excelTable.getValueAt(2, i).toString().isEmpty())
				ninputsVal++;
		}

		final int ninputs = ninputsVal;

		int noutputs;

		// With no column carrying both bounds there are no inputs, so validation stops here.
		if (ninputs == 0) {
			JOptionPane.showMessageDialog(frame, DefaultValues.noutputsError, DefaultValues.inputError,
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		if (noutputsTextfield.getText().trim().isEmpty()) {
			JOptionPane.showMessageDialog(frame, DefaultValues.noutputsError, DefaultValues.inputError,
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		try {
			// Any exception from parsing, including a value of zero or less, is reported with the
			// positive-integer message.
			noutputs = Main.parsePositiveIntegerValue(noutputsTextfield.getText().trim());
		} catch (final Exception ex) {
			JOptionPane.showMessageDialog(frame,
					DefaultValues.requirePositiveIntegerMessage(DefaultValues.noutputs),
					DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Variable columns run from 0 to total-1. For example, 2 inputs and 1 output give total 3,
		// so columns 0 to 2 are used.
		final int total = ninputs + noutputs;
		int tempCounter = 0;
		// The flag is set when at least one input column, meaning an index below ninputs, has a
		// blank name.
		boolean flag = false;

		// Count empty variable names and note whether any input lacks one.
		for (int i = 0; i < total; i++) {
			// tempCounter counts blank names across all variable columns, which lets the autofill
			// below tell whether every name is blank.
			if (excelTable.getValueAt(0, i).toString().isEmpty()) {
				tempCounter++;
				if (i < total - noutputs)
					flag = true;
			}
		}

		// The last output has no variable name while every input has one.
		if (excelTable.getValueAt(0, total - 1).toString().isEmpty() && !flag) {
			// Reached with names "a", "b", "" for two inputs and one output. When every name is
			// blank the flag is true, so this check is skipped and the autofill below runs
			// instead.
			JOptionPane.showMessageDialog(frame, DefaultValues.xminxmaxOutputError, DefaultValues.inputError,
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Autofill variable names when none are given.
		if (tempCounter == total) {
			// Names are filled in only when all of them are blank. With 2 inputs and 2 outputs
			// this writes X1, X2, Z1, Z2. A partly named header is left as it is, and the header
			// loop further down rejects any name that is still blank.
			for (int c = 0; c < ninputs; c++) {
				excelTable.setValueAt("X" + (c + 1), 0, c);
			}
			for (int c = ninputs; c < total; c++) {
				excelTable.setValueAt("Z" + (c - ninputs + 1), 0, c);
			}
		}
	
		// Validate the bounds of the inputs.
		for (int c = 0; c < ninputs; c++) {
			// Ensure xmin and xmax are not empty.
			if (excelTable.getValueAt(1, c).toString().isEmpty()) {
				JOptionPane.showMessageDialog(frame, DefaultValues.xminError, DefaultValues.inputError,
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (excelTable.getValueAt(2, c).toString().isEmpty()) {
				JOptionPane.showMessageDialog(frame, DefaultValues.xmaxError, DefaultValues.inputError,
						JOptionPane.ERROR_MESSAGE);
				return;
			}

			// Ensure xmax > xmin.
			try {
				// A difference of zero or less rejects equal bounds too, such as xmin 5 and xmax
				// 5. A cell that doesn't parse as a double goes to the catch and gets the scalar
				// message.
				if (Double.parseDouble(excelTable.getValueAt(2, c).toString())
						- Double.parseDouble(excelTable.getValueAt(1, c).toString()) <= 0) {
					JOptionPane.showMessageDialog(frame, DefaultValues.xmaxxminDifferenceError,
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}
			} catch (HeadlessException | NumberFormatException ex) {
				JOptionPane.showMessageDialog(frame, DefaultValues.xmaxxminScalarError, DefaultValues.inputError,
						JOptionPane.ERROR_MESSAGE);
				return;
			}

		}

		// xmin and xmax must be empty for all outputs.
		for (int c = ninputs; c < total; c++) {
			// An output column with both bounds filled would already have been counted as an
			// input, so only a single filled bound can reach these checks.
			if (!excelTable.getValueAt(1, c).toString().isEmpty()) {
				JOptionPane.showMessageDialog(frame, DefaultValues.xminOutputError, DefaultValues.inputError,
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (!excelTable.getValueAt(2, c).toString().isEmpty()) {
				JOptionPane.showMessageDialog(frame, DefaultValues.xmaxOutputError, DefaultValues.inputError,
						JOptionPane.ERROR_MESSAGE);	
				return;
			}
		}
	
		// Reset values before validating the section settings.

		ndataval = 0;
		// These counts are cleared so values from an earlier call don't carry into this one,
		// because several branches below leave them untouched.
		nsampleval = 0;
		npredataval = 0;
		nvalsetval = 0;
		nvalsampleval = "";
		ntransval = 0;

		// When ndata, nsample, npredata and nvalsets are all empty, the three fields are set to
		// "0" and every count stays 0. That sends the data reading below to the branch that reads
		// rows until the first blank cell. In this branch the nvaldata, nvalsample, ntrans and
		// transforms entries are not read.
		if (ndataTextfield.getText().trim().isEmpty() && nsampleTextfield.getText().trim().isEmpty()
				&& npredataTextfield.getText().trim().isEmpty() && nvalsetsTextfield.getText().trim().isEmpty()) {
			if (npredataTextfield.getText().trim().isEmpty()) npredataTextfield.setText("0");
			if (nsampleTextfield.getText().trim().isEmpty()) nsampleTextfield.setText("0");
			if (nvalsetsTextfield.getText().trim().isEmpty()) nvalsetsTextfield.setText("0");
		} else {

			// ndata is handled in three cases: empty, exactly "0", or anything else. In the first
			// two cases nsample must be a positive integer, because ndata supplies no rows.
			if (ndataTextfield.getText().trim().isEmpty()) {
				// ndata is empty. validate nsample.
				if (nsampleTextfield.getText().trim().isEmpty()) {
					// Both ndata and nsample are empty.
					JOptionPane.showMessageDialog(frame, DefaultValues.ndatansampleEmptyError,
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}
				try {
					nsampleval = Main.parsePositiveIntegerValue(nsampleTextfield.getText().trim());
				} catch (final Exception ex) {
					// nsample exists, but is not an integer greater than 0.
					JOptionPane.showMessageDialog(frame, DefaultValues.ndataemptynsampleNotNumericError,
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}

			} else if (ndataTextfield.getText().trim().equals("0")) {
				// ndata is exactly 0, validate nsample
				if (nsampleTextfield.getText().trim().isEmpty()) {
					// ndata is exactly 0 but nsample is empty.
					JOptionPane.showMessageDialog(frame, DefaultValues.ndatansampleEmptyError,
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}

				try {
					nsampleval = Main.parsePositiveIntegerValue(nsampleTextfield.getText().trim());
				} catch (final Exception ex) {
					// nsample exists, but is not an integer greater than 0.
					JOptionPane.showMessageDialog(frame, DefaultValues.ndataemptynsampleNotNumericError,
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}
			} else {
				// ndata exists and is not empty
				// nsample may be empty

				// Validate nsample
				if (nsampleTextfield.getText().trim().isEmpty())
					nsampleval = 0;
				else {
					try {
						// Zero is allowed for nsample here because ndata can supply the rows.
						// Whether both are zero is checked just below.
						nsampleval = Main.parseNonnegativeIntegerValue(nsampleTextfield.getText().trim());
						if (nsampleval < 0)
							throw new Exception();
					} catch (final Exception ex) {
						// nsample exists, but is not a nonnegative integer.
						JOptionPane.showMessageDialog(frame,
								DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.nsample),
								DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
						return;
					}
				}

				// Validate ndata
				try {
					ndataval = Main.parseNonnegativeIntegerValue(ndataTextfield.getText().trim());
				} catch (final Exception ex) {
					JOptionPane.showMessageDialog(frame,
							DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ndata),
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}

				// Ensure ndata and nsample are not both 0.
				if (ndataval == 0 && nsampleval == 0) {
					JOptionPane.showMessageDialog(frame, DefaultValues.ndatansampleEmptyError,
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}
			}

			// Only validate predata if exists.
			if (!npredataTextfield.getText().trim().isEmpty()) {
				try {
					// predata is optional, and an empty field leaves npredataval at 0.
					npredataval = Main.parseNonnegativeIntegerValue(npredataTextfield.getText().trim());
				} catch (final Exception ex) {
					JOptionPane.showMessageDialog(frame,
							DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.npredata),
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			if (!nvalsetsTextfield.getText().trim().isEmpty()) {
				try {
					nvalsetval = Main.parseNonnegativeIntegerValue(nvalsetsTextfield.getText().trim());
				} catch (final Exception ex) {
					JOptionPane.showMessageDialog(frame,
							DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.nvalsets),
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			if (!nvaldataTextfield.getText().trim().isEmpty()) {
				// nvaldata holds one count per validation set, separated by spaces; for example,
				// nvalsets 2 with "3 4". If nvalsets is empty or 0 and exactly one count is given,
				// nvalsets becomes 1 and its field is updated to show it.
				nvaldataval = nvaldataTextfield.getText().trim();
				// The split is on single spaces, so two spaces in a row produce an empty part,
				// which changes the count and fails the length check.
				String[] parts = nvaldataval.split(" ");
				if (nvalsetval == 0) {
					if (parts.length != 1) {
						JOptionPane.showMessageDialog(frame, DefaultValues.nvaldataError, DefaultValues.inputError,
								JOptionPane.ERROR_MESSAGE);
						return;
					}
				    // Setting the count here means nvalsample below is checked against one set as
				    // well.
				    nvalsetval = 1;
				    nvalsetsTextfield.setText("1");
				} else if (parts.length != nvalsetval) {
					JOptionPane.showMessageDialog(frame, DefaultValues.nvaldataError, DefaultValues.inputError,
							JOptionPane.ERROR_MESSAGE);
					return;
				}
				try {
					for (int s = 0; s < nvalsetval; s++) {
						// The parts are parsed only to check them; autofill parses them again with
						// Integer.parseInt to place the set markers.
						Main.parseNonnegativeIntegerValue(parts[s]);
					}
				} catch (final Exception ex) {
					JOptionPane.showMessageDialog(frame,
							DefaultValues.requireNonnegativeIntegerVectorMessage(DefaultValues.nvaldata),
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			if (!nvalsampleTextfield.getText().trim().isEmpty()) {
				// nvalsample follows the same rules as nvaldata. If nvaldata has already raised
				// nvalsets to 1, nvalsample must contain exactly one value.
				nvalsampleval = nvalsampleTextfield.getText().trim();
				String[] parts = nvalsampleval.split(" ");
				if (nvalsetval == 0) {
					if (parts.length != 1) {
						JOptionPane.showMessageDialog(frame, DefaultValues.nvalsampleError,
								DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
						return;
					}
					nvalsetval = 1;
					nvalsetsTextfield.setText("1");
				} else if (parts.length != nvalsetval) {
					JOptionPane.showMessageDialog(frame, DefaultValues.nvalsampleError, DefaultValues.inputError,
							JOptionPane.ERROR_MESSAGE);
					return;
				}
				try {
					for (int s = 0; s < nvalsetval; s++) {
						Main.parseNonnegativeIntegerValue(parts[s]);
					}
				} catch (final Exception ex) {
					JOptionPane.showMessageDialog(frame,
							DefaultValues.requireNonnegativeIntegerVectorMessage(DefaultValues.nvalsample),
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}
			}

			if (!ntransTextfield.getText().trim().isEmpty()) {
				try {
					ntransval = Main.parseNonnegativeIntegerValue(ntransTextfield.getText().trim());
				} catch (final Exception ex) {
					JOptionPane.showMessageDialog(frame,
							DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ntrans),
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}
			}

			try {
				// The text must start with a BEGIN_TRANSFORMS line and end with an END_TRANSFORMS
				// line, matched case-insensitively after trimming. The lines between them are the
				// transforms, and their number must equal ntrans. For example, four lines give two
				// transforms, which requires ntrans 2. An empty text area skips this check.
				if (!transformsTextArea.getText().isEmpty()) {
					final String transformsText = transformsTextArea.getText();
					// String.split drops trailing empty strings, so a final newline does not add
					// an empty last part.
					final String[] parts = transformsText.split("\n");
					if (parts.length < 3 || !parts[0].trim().equalsIgnoreCase("BEGIN_TRANSFORMS")
							|| !parts[parts.length - 1].trim().equalsIgnoreCase("END_TRANSFORMS")) {
						throw new Exception();
					}
					transformsval = new ArrayList<>();
					for (int t = 1; t < parts.length - 1; t++) {
						transformsval.add(parts[t]);
					}
					if (transformsval.size() != ntransval) {
						throw new Exception();
					}
				}
			} catch (final Exception ex) {
				JOptionPane.showMessageDialog(frame, DefaultValues.transformsError, DefaultValues.inputError,
						JOptionPane.ERROR_MESSAGE);
				return;
			}

		}

		///////////////////////////// Autofill /////////////////////////////////

		// Clear old data and begin new autofill.
		for (int r = 0; r < DefaultValues.excelTableRows; r++) {
			// Every row from column total to the right edge is cleared, which removes markers left
			// by earlier runs along with anything else typed in those columns.
			for (int c = total; c < DefaultValues.excelTableColumns; c++) {
				excelTable.setValueAt("", r, c);
			}
		}

		// Markers go in column total and span rows 3 to 3+ndataval-1. For example, ndataval 4 puts
		// START at row 3 and END at row 6.
		if (ndataval == 1) {
			excelTable.setValueAt("START - END NDATA", 3, total);
			excelTable.getColumnModel().getColumn(total).setPreferredWidth(200);
		} else {
			excelTable.setValueAt("START NDATA", 3, total);
			excelTable.setValueAt("END NDATA", 3 + ndataval - 1, total);
			excelTable.getColumnModel().getColumn(total).setPreferredWidth(200);
		}

		// The predata markers come directly after the data rows. With ndataval 4 and npredataval 2
		// they land on rows 7 and 8.
		if (npredataval > 0) {
			if (npredataval == 1) {
				excelTable.setValueAt("START - END NPREDATA", 3 + ndataval, total);
				excelTable.getColumnModel().getColumn(total).setPreferredWidth(200);
			} else {
				excelTable.setValueAt("START NPREDATA", 3 + ndataval, total);
				excelTable.setValueAt("END NPREDATA", 3 + ndataval + npredataval - 1, total);
				excelTable.getColumnModel().getColumn(total).setPreferredWidth(200);
				
			}
		}

		// nextset adds up the row counts of the validation sets, so each set's marker starts where
		// the previous set ended. For example, with ndata 4, predata 2 and "3 1", set 1 covers
		// rows 9 to 11, set 2 is a single row at row 12, and nextset finishes at 4.
		int nextset = 0;
		if (nvalsetval > 0 && nvaldataval != null && !nvaldataval.isEmpty()) {
			String[] parts = nvaldataval.split(" ");
			for (int s = 0; s < nvalsetval; s++) {
				if (parts[s].equals("1")) {
					excelTable.setValueAt("START - END NVALSET " + (s + 1), 3 + ndataval + npredataval + nextset,
							total);
					excelTable.getColumnModel().getColumn(total).setPreferredWidth(200);
					nextset += Integer.parseInt(parts[s]);
				} else {
					excelTable.setValueAt("START NVALSET " + (s + 1), 3 + ndataval + npredataval + nextset, total);
					nextset += Integer.parseInt(parts[s]);
					excelTable.setValueAt("END NVALSET " + (s + 1), 3 + ndataval + npredataval + nextset - 1,
							total);
					excelTable.getColumnModel().getColumn(total).setPreferredWidth(200);
				}
			}
		}

		//////////////////////////// Validation ///////////////////////////////////////

		validatedHeader = new ArrayList<>();
		// A name made only of spaces passes the untrimmed blank checks above but is rejected here,
		// because this check trims the name.
		for (int c = 0; c < total; c++) {
			if (excelTable.getValueAt(0, c).toString().trim().isEmpty()) {
				JOptionPane.showMessageDialog(frame, DefaultValues.variableNameError, DefaultValues.inputError,
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			validatedHeader.add(excelTable.getValueAt(0, c).toString());
		}

		validatedXmin = new ArrayList<>();
		validatedXmax = new ArrayList<>();

		// Both bounds were already checked as parseable and ordered above, so these parses
		// succeed.
		for (int c = 0; c < ninputs; c++) {
			validatedXmin.add(Double.parseDouble(excelTable.getValueAt(1, c).toString()));
			validatedXmax.add(Double.parseDouble(excelTable.getValueAt(2, c).toString()));
		}

		validatedData = new ArrayList<>();
		validatedXpredata = new ArrayList<>();
		validatedValdata = new ArrayList<>();
		int r;
		int c;

		// With no predata and no validation sets, rows are read from row 3 until the first row
		// with an empty cell or the end of the table. ndata does not limit the number of rows read
		// here.
		if (npredataval == 0 && nvalsetval == 0) {
			// Starting at row index=3, each entry corresponds to another data point in the
			// data portion of the table.
			r = 3;
			dataRows: while (r < DefaultValues.excelTableRows) {

				boolean hasEmptyValue = false;

				// Each row reads total-ntransval columns. For example, total 5 with ntrans 1 reads
				// columns 0 to 3.
				final CSVRow row = new CSVRow(total - ntransval);

				c = 0;
				while (c < total - ntransval) {
					try {
						if (excelTable.getValueAt(r, c).toString().isEmpty()) {
							hasEmptyValue = true;
							break;
						}

						// Only input columns are checked against their xmin and xmax; an output
						// value can be any double.
						if (c < ninputs && (Double.parseDouble(excelTable.getValueAt(r, c).toString()) < Double
								.parseDouble(excelTable.getValueAt(1, c).toString())
								|| Double.parseDouble(excelTable.getValueAt(r, c).toString()) > Double
										.parseDouble(excelTable.getValueAt(2, c).toString()))) {

							// The reported positions are 1-based data rows and columns: table row
							// 3 and column 0 are shown as 1 and 1.
							JOptionPane.showMessageDialog(frame,
									DefaultValues.outOfBoundsErrorMessage(r - 2, c + 1),
									DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
							return;
						}

						row.setRowElement(Double.parseDouble(excelTable.getValueAt(r, c).toString()), c);
						c++;
					} catch (HeadlessException | NumberFormatException ex) {
						JOptionPane.showMessageDialog(frame,
								DefaultValues.numberExceptionErrorMessage(r - 2, c + 1), DefaultValues.inputError,
								JOptionPane.ERROR_MESSAGE);
						return;
					}
				}

				// If a cell of the row is empty, stop looking for more data points.
				if (hasEmptyValue)
					break dataRows; // End dataRows: loop.

				// A row is added only after every one of its cells has parsed and passed its
				// bounds check.
				validatedData.add(row);
				r++;
			}

			// At least one complete data row is required.
			if (validatedData.size() < 1) {
				JOptionPane.showMessageDialog(frame, DefaultValues.noDataPointError, DefaultValues.inputError,
						JOptionPane.ERROR_MESSAGE);
				return;
			}

		} else {
			// Starting at row index=3, each entry corresponds to another data point in the
			// data portion of the table.
			r = 3;
			// At most ndataval rows are read, starting at row 3. If a row stops early at an empty
			// cell, the count check at the end of validate() fails.
			sampleRows: while (r < 3 + ndataval) {

				boolean hasEmptyValue = false;
				final CSVRow row = new CSVRow(total - ntransval);

				c = 0;
				while (c < total - ntransval) {
					try {
						if (excelTable.getValueAt(r, c).toString().isEmpty()) {
							hasEmptyValue = true;
							break;
						}

						if (c < ninputs && (Double.parseDouble(excelTable.getValueAt(r, c).toString()) < Double
								.parseDouble(excelTable.getValueAt(1, c).toString())
								|| Double.parseDouble(excelTable.getValueAt(r, c).toString()) > Double
										.parseDouble(excelTable.getValueAt(2, c).toString()))) {

							JOptionPane.showMessageDialog(frame,
									DefaultValues.outOfBoundsErrorMessage(r - 2, c + 1),
									DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
							return;
						}
						row.setRowElement(Double.parseDouble(excelTable.getValueAt(r, c).toString()), c);
						c++;
					} catch (HeadlessException | NumberFormatException ex) {
						JOptionPane.showMessageDialog(frame,
								DefaultValues.numberExceptionErrorMessage(r - 2, c + 1), DefaultValues.inputError,
								JOptionPane.ERROR_MESSAGE);
						return;
					}
				}

				// If a cell of the row is empty, stop looking for more data points.
				if (hasEmptyValue)
					break sampleRows; // End sampleRows: loop.

				validatedData.add(row);
				r++;
			}

			int predataRow = 3 + ndataval;
			predataRows: while (predataRow < 3 + ndataval + npredataval) {
				boolean hasEmptyValue = false;

				// Predata rows contain input values only, so the output columns of these rows are
				// not read.
				final CSVRow row = new CSVRow(ninputs);

				c = 0;
				while (c < ninputs) {
					try {
						if (excelTable.getValueAt(predataRow, c).toString().isEmpty()) {
							hasEmptyValue = true;
							break;
						}

						if (c < ninputs
								&& (Double.parseDouble(excelTable.getValueAt(predataRow, c).toString()) < Double
										.parseDouble(excelTable.getValueAt(1, c).toString())
										|| Double.parseDouble(
												excelTable.getValueAt(predataRow, c).toString()) > Double
														.parseDouble(excelTable.getValueAt(2, c).toString()))) {

							JOptionPane.showMessageDialog(frame,
									DefaultValues.outOfBoundsErrorMessage(predataRow - 2, c + 1),
									DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
							return;
						}

						row.setRowElement(Double.parseDouble(excelTable.getValueAt(predataRow, c).toString()), c);
						c++;
					} catch (HeadlessException | NumberFormatException ex) {
						JOptionPane.showMessageDialog(frame,
								DefaultValues.numberExceptionErrorMessage(predataRow - 2, c + 1),
								DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
						return;
					}
				}

				// If a cell of the row is empty, stop looking for more predata points.
				if (hasEmptyValue)
					break predataRows; // End predataRows: loop.

				validatedXpredata.add(row);
				predataRow++;
			}

			// Validation rows follow the predata rows, and there are nextset of them in total
			// across all sets.
			for (int valRow = 3 + ndataval + npredataval; valRow < 3 + ndataval + npredataval
					+ nextset; valRow++) {
				boolean hasEmptyValue = false;

				final CSVRow row = new CSVRow(total - ntransval);

				c = 0;
				while (c < total - ntransval) {
					try {
						if (excelTable.getValueAt(valRow, c).toString().isEmpty()) {
							hasEmptyValue = true;
							break;
						}

						if (c < ninputs
								&& (Double.parseDouble(excelTable.getValueAt(valRow, c).toString()) < Double
										.parseDouble(excelTable.getValueAt(1, c).toString())
										|| Double.parseDouble(excelTable.getValueAt(valRow, c).toString()) > Double
												.parseDouble(excelTable.getValueAt(2, c).toString()))) {

							JOptionPane.showMessageDialog(frame,
									DefaultValues.outOfBoundsErrorMessage(valRow - 2, c + 1),
									DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
							return;
						}

						row.setRowElement(Double.parseDouble(excelTable.getValueAt(valRow, c).toString()), c);
						c++;
					} catch (HeadlessException | NumberFormatException ex) {
						JOptionPane.showMessageDialog(frame,
								DefaultValues.numberExceptionErrorMessage(valRow - 2, c + 1),
								DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
						return;
					}
				}

				// If a cell of the row is empty, stop looking for more validation points.
				if (hasEmptyValue)
					break; // End validation rows loop.

				// An unlabelled break above leaves this for loop, so the rows after the first
				// incomplete one are not read.
				validatedValdata.add(row);
			}
		}

		// Auto fill ndata value into textbox if not given.
		// Done after reading the data, since it counts the data rows found.
		if (ndataTextfield.getText().isEmpty() && nsampleTextfield.getText().isEmpty()
				&& npredataTextfield.getText().isEmpty() && nvalsetsTextfield.getText().isEmpty()) {
			ndataval = validatedData.size();
			ndataTextfield.setText("" + ndataval);
		}

		// Ensure we have all of the data indicated.
		if (ndataval + npredataval + nextset != (validatedData.size() + validatedXpredata.size()
				+ validatedValdata.size())) {
			// The section sizes must match the rows actually read. For example, 4 + 2 + 4 requires
			// 10 complete rows, so stopping early in any section fails here.
			JOptionPane.showMessageDialog(frame, DefaultValues.wrongNumberOfDataPoints, DefaultValues.inputError,
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// This is reached only after every check above has passed.
		Main.validation = true;

	}

	/**
	 * Returns the count saved by the last validate call, which is set even if that call failed.
	 */
	public int getInputs() {
		return ninputsVal;
	}

	/**
	 * The field text is parsed as it stands, with no trim or positivity check, so Integer.parseInt
	 * throws NumberFormatException on text it rejects.
	 */
	public int getOutputs() {
		return Integer.parseInt(noutputsTextfield.getText());
	}

}
