/*
 * Checks ExcelUtils on workbooks built fresh in a temporary directory, once as .xlsx (XSSF) and
 * once as .xls (HSSF) through the kinds provider. workbook writes three sheets with missing rows
 * and different widths, and cell reads a Data cell back through POI directly, so writes are
 * checked without ExcelUtils' own reads. The tests cover writing, single-cell reads, whole-sheet
 * reads by name and by index, custom ranges, rows after gaps, unknown sheets and per-sheet widths.
 */
package utils;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.testng.annotations.DataProvider;
import org.testng.annotations.Test;

public class ExcelUtilsTest {

	/** The sheet as read: POI turns a numeric 5 into the text "5.0" in .xlsx and "5" in .xls. */
	private static String[][] data(String kind) {
		// Data's last row is 3 but five rows come back, one past the last row; missing row 2 and
		// the extra row read as "".
		return new String[][] { { "name", "qty" }, { "n0", five(kind) }, { "", "" }, { "last", "" }, { "", "" } };
	}

	private static String five(String kind) {
		// POI renders the stored number 5 as "5.0" from .xlsx and as "5" from .xls.
		return kind.equals("xlsx") ? "5.0" : "5";
	}

	@DataProvider
	public Object[][] kinds() {
		return new Object[][] { { "xlsx" }, { "xls" } };
	}

	/** Sheet Data: rows 0, 1 and 3 (row 2 missing), two columns wide; sheet Wide: four columns; sheet Gaps: rows 0, 2 and 4. */
	private String workbook(String kind) throws Exception {
		// A new temporary directory for each call keeps tests from sharing a file.
		File file = new File(Files.createTempDirectory("excel").toFile(), "book." + kind);
		try (Workbook book = kind.equals("xlsx") ? new XSSFWorkbook() : new HSSFWorkbook();
				FileOutputStream out = new FileOutputStream(file)) {
			Sheet data = book.createSheet("Data");
			Row header = data.createRow(0);
			header.createCell(0).setCellValue("name");
			header.createCell(1).setCellValue("qty");
			Row row = data.createRow(1);
			row.createCell(0).setCellValue("n0");
			// Stored as a number, not text, to exercise numeric reads.
			row.createCell(1).setCellValue(5);
			// Row 2 is never created, and row 3 has only column 0.
			data.createRow(3).createCell(0).setCellValue("last");
			Row wide = book.createSheet("Wide").createRow(0);
			for (int i = 0; i < 4; i++) {
				wide.createCell(i).setCellValue("w" + i);
			}
			Sheet gaps = book.createSheet("Gaps");
			// Rows 0, 2 and 4 only, each with one cell.
			for (int i = 0; i <= 4; i += 2) {
				gaps.createRow(i).createCell(0).setCellValue("r" + i);
			}
			book.write(out);
		}
		return file.getPath();
	}

	private String cell(String path, int row, int col) throws Exception {
		try (Workbook book = WorkbookFactory.create(new FileInputStream(path))) {
			// getStringCellValue only works on text cells, so it fits the text written by the
			// tests.
			return book.getSheet("Data").getRow(row).getCell(col).getStringCellValue();
		}
	}

	@Test(dataProvider = "kinds")
	public void writesIntoAnExistingAndANewRow(String kind) throws Exception {
		String path = workbook(kind);
		ExcelUtils excel = new ExcelUtils();
		assertTrue(excel.writeDataInExcel(path, "Data", 1, 1, "six"));
		// Neither row 5 nor column 2 exists beforehand, so the write has to create both.
		assertTrue(excel.writeDataInExcel(path, "Data", 5, 2, "new"));
		assertEquals(cell(path, 1, 1), "six");
		// The neighbouring cell must be unchanged.
		assertEquals(cell(path, 1, 0), "n0");
		assertEquals(cell(path, 5, 2), "new");
	}

	@Test(dataProvider = "kinds")
	public void readsTextAndNumericCells(String kind) throws Exception {
		String path = workbook(kind);
		assertEquals(new ExcelUtils().readDataInExcel(path, "Data", 0, 1), "qty");
		// A single-cell read is expected to give "5.0" for both kinds.
		assertEquals(new ExcelUtils().readDataInExcel(path, "Data", 1, 1), "5.0");
	}

	@Test(dataProvider = "kinds")
	public void readsAWholeSheetByNameAndByIndex(String kind) throws Exception {
		String path = workbook(kind);
		assertEquals(new ExcelUtils().readAllDataInExcel(path, "Data"), data(kind));
		assertEquals(new ExcelUtils().readAllDataInExcelWithSheetIndex(path, 0), data(kind));
	}

	@Test(dataProvider = "kinds")
	public void readsACustomRange(String kind) throws Exception {
		String[][] range = new ExcelUtils().readCustomRangeDataInExcel(workbook(kind), "Data", 1, 2, 1, 2);
		// The result keeps the sheet's five-row size; of the checked cells only row 1, column 1 is
		// filled, and the rest stay null.
		assertEquals(range.length, 5);
		assertEquals(range[1][1], five(kind));
		assertNull(range[1][0]);
		assertNull(range[0][1]);
		assertNull(range[3][0]);
	}

	/** Rows 0, 2 and 4 only: the reads reach the last row and one row past it. */
	@Test(dataProvider = "kinds")
	public void rowsAfterBlankRowsAreRead(String kind) throws Exception {
		String path = workbook(kind);
		// The last row is 4, so six rows come back, with the missing rows as "".
		String[][] all = { { "r0" }, { "" }, { "r2" }, { "" }, { "r4" }, { "" } };
		ExcelUtils excel = new ExcelUtils();
		assertEquals(excel.readAllDataInExcel(path, "Gaps"), all);
		assertEquals(excel.readAllDataInExcelWithSheetIndex(path, 2), all);
		// A range starting at row 4 still finds r4 at index 4.
		assertEquals(excel.readCustomRangeDataInExcel(path, "Gaps", 4, 6, 0, 1)[4][0], "r4");
	}

	@Test(dataProvider = "kinds")
	public void anUnknownSheetFailsTheReadAndTheWrite(String kind) throws Exception {
		String path = workbook(kind);
		assertFalse(new ExcelUtils().writeDataInExcel(path, "Nope", 0, 0, "x"));
		// The read is expected to fail with an AssertionError; catching it passes, and falling
		// through fails the test.
		try {
			new ExcelUtils().readAllDataInExcel(path, "Nope");
		} catch (AssertionError expected) {
			return;
		}
		throw new AssertionError("the read of an unknown sheet did not fail");
	}

	@Test(dataProvider = "kinds")
	public void eachReadKeepsItsOwnSheetWidth(String kind) throws Exception {
		String path = workbook(kind);
		ExcelUtils excel = new ExcelUtils();
		// Wide is four columns; the Data read right after must still be two wide, so width is not
		// carried over between reads on one instance.
		assertEquals(excel.readAllDataInExcel(path, "Wide")[0].length, 4);
		assertEquals(excel.readAllDataInExcel(path, "Data"), data(kind));
		assertEquals(excel.readAllDataInExcelWithSheetIndex(path, 1)[0].length, 4);
		assertEquals(excel.readCustomRangeDataInExcel(path, "Data", 0, 1, 0, 2)[0].length, 2);
	}
}
