package utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Assert;

/**
 * Workbook, sheet, row, cell and stream are fields that each call overwrites, so one instance
 * should not serve two threads at once. Each sheet read counts its own colcount, the widest row
 * of that sheet.
 */
public class ExcelUtils {
	String Data;
	XSSFWorkbook xssfworkbook;
	HSSFWorkbook hssfworkbook;
	FileInputStream fis;
	FileOutputStream fos;
	XSSFSheet xssfsheet;
	HSSFSheet hssfsheet;
	XSSFCell xssfcell;
	HSSFCell hssfcell;
	ReportLoger log=new ReportLoger();
	XSSFRow xssfrow;
	HSSFRow hssfrow;
	String[][] TotalData=null;
	public int rowCount,colcount;
	/**
	 * ----------This generic method used to write data in excel by locating row,column number--------------
	 * @param FilePath
	 * extension eg: .xlsx
	 * @param Sheetname
	 * Sheetname is SheetName available in Excel --*case Sensitive *--
	 * @param row
	 * Row Number available in Excel 
     * @param col
	 * Col Number available in Excel 
	 * @param Message
	 * Data need to write in Excel
	 * 
	 */
	public boolean writeDataInExcel(String FilePath,String Sheetname,int row,int col,String Message) {
		try {
		fis=new FileInputStream(FilePath);
		// ".xlsx" is tested first because any path containing ".xlsx" also contains ".xls".
		// Reversing the order would open .xlsx files with HSSF.
		if(FilePath.contains(".xlsx")) {
			 xssfworkbook=new XSSFWorkbook(fis);
			 // Sheet names match case-sensitively. An unknown name gives null, and the
			 // NullPointerException below ends in the catch, returning false.
			 xssfsheet=xssfworkbook.getSheet(Sheetname);
			 // row and col are zero-based POI indexes, so row 0 is the first sheet row.
			 xssfrow=xssfsheet.getRow(row);
			 if(xssfrow==null) {
				 xssfrow=xssfsheet.createRow(row);
				  xssfcell = xssfrow.createCell(col);
				  xssfcell.setCellValue(Message);
			 }else {
				 // createCell replaces any cell already at col, so the old value and its type are
				 // dropped.
				 xssfcell = xssfrow.createCell(col);
				  xssfcell.setCellValue(Message);
			 }
			 // The workbook is fully read from fis before the same path is reopened for writing,
			 // and then the whole file is rewritten.
			 fos=new FileOutputStream(FilePath);
			 xssfworkbook.write(fos);
			 fos.close();
		}else if(FilePath.contains(".xls")) {
			 hssfworkbook=new HSSFWorkbook(fis);
			 hssfsheet=hssfworkbook.getSheet(Sheetname);
			 hssfrow=hssfsheet.getRow(row);
			 if(hssfrow==null) {
				 hssfrow=hssfsheet.createRow(row);
				 hssfcell = hssfrow.createCell(col);
				  hssfcell.setCellValue(Message);
			 }else {
				 hssfcell = hssfrow.createCell(col);
				  hssfcell.setCellValue(Message);
			 }
			 fos=new FileOutputStream(FilePath);
			 hssfworkbook.write(fos);
			 fos.close();
		}
		 log.logging("INFO", "In Sheet : "+Sheetname+", Data : "+Message+" Successfully Written");
		 return true;
      } catch (Exception ex) {
    	  // Write failures are only logged and reported as false. The test is not failed here.
    	  log.logging("INFO", "Failed to Write data in Excel , with Exception : "+ex);
    	  
    	  
return false;
       }
	}
	/**
	 * ----------This generic method used to read data in excel by locating row,column number--------------
	 * @param FilePath
	 * extension eg: .xlsx
	 * @param Sheetname
	 * Sheetname is SheetName available in Excel --*case Sensitive *--
	 * @param row
	 * Row Number available in Excel 
     * @param col
	 * Col Number available in Excel 
	 * @return
	 * it return String Value
	 */
	public String readDataInExcel(String FilePath,String Sheetname,int row,int col) {
		try {
			fis=new FileInputStream(FilePath);
			if(FilePath.contains(".xlsx")) {
				 xssfworkbook=new XSSFWorkbook(fis);
				 xssfsheet=xssfworkbook.getSheet(Sheetname);
				 xssfrow=xssfsheet.getRow(row);
				 // A missing row or cell gives null, and the NullPointerException fails the test
				 // through Assert.fail.
				 xssfcell = xssfrow.getCell(col);
				 // toString gives the cell content as text, so a numeric 5 reads as "5.0".
				 Data =xssfcell.toString();
				} else if(FilePath.contains(".xls")) {
					 hssfworkbook=new HSSFWorkbook(fis);
					 hssfsheet=hssfworkbook.getSheet(Sheetname);
					 hssfrow=hssfsheet.getRow(row);
					 hssfcell = hssfrow.getCell(col);
					 Data =hssfcell.toString();
				}
			log.logging("INFO", " Read Data in Excel Sheet : "+Sheetname+" successfully");		
		}catch(Exception ex) {
			 log.logging("INFO", "Failed to Read data in Excel , with Exception : "+ex);
			Assert.fail();
		}
		return Data;
	}
	/**
	 * ---------------This Generic method used to read all the data from Excel in a Sheet-----------------
	 * @param FilePath
	 * extension eg: .xlsx
	 * @param Sheetname
	 * Sheetname is SheetName available in Excel --*case Sensitive *--
	 * @return
	 * It return Array of Array

	 */
	public String[][] readAllDataInExcel(String FilePath,String Sheetname) {
		try {
			colcount=0;
			fis=new FileInputStream(FilePath);
			if(FilePath.contains(".xlsx")) {
				 xssfworkbook=new XSSFWorkbook(fis);
				 xssfsheet=xssfworkbook.getSheet(Sheetname);
				 // getLastRowNum is the last row's index, so blank rows between rows are counted;
				 // two are added so the loops reach one row past it: rows 0 to 25 give rowCount 27.
				 rowCount=xssfsheet.getLastRowNum()+2;
				 // getLastCellNum is the last cell index plus one, so a row using A to C gives 3.
				 // Missing rows throw NullPointerException, which is swallowed.
				 for (int i = 0; i < rowCount; i++) {try {
					if (colcount < xssfsheet.getRow(i).getLastCellNum()) {
						colcount = xssfsheet.getRow(i).getLastCellNum();  
						}}catch(Exception e){}
				  }
				 log.logging("INFO", "Count - rows : "+rowCount+" and Columns : "+colcount+ " in Sheet : "+Sheetname);
				 // Array indexes equal sheet indexes, so TotalData[0] holds sheet row 0, usually
				 // the header.
				 TotalData= new String[rowCount][colcount];
				 for (int i = 0; i < rowCount; i++) {
					 xssfrow = xssfsheet.getRow(i);
		                if (xssfrow != null) {
		                	for (int j = 0; j < colcount; j++) {
		                		XSSFCell cell = xssfrow.getCell(j);
		                		if (cell == null) {
		                		     // Missing cells are created in memory only, so every slot
		                		     // gets a value. The file is not rewritten.
		                		     cell = xssfrow.createCell(j);
		                		}
		   			
		                		// Forcing STRING type lets getStringCellValue read numeric cells
		                		// as text, where it would otherwise throw. A numeric 5 reads as
		                		// "5".
		                		xssfrow.getCell(j).setCellType(CellType.STRING);
		                		TotalData[i][j] = xssfrow.getCell(j).getStringCellValue();
		   		 
		                	}
		                	}else {
		        				// An absent row becomes a full row of empty strings.
		        				for (int j = 0; j < colcount; j++) {
		           
		        				TotalData[i][j] = "";
		        				}
		        			}
					 }
			}else if(FilePath.contains(".xls")) {
				 // Same steps as the .xlsx branch, using the HSSF classes for the older binary
				 // format.
				 hssfworkbook=new HSSFWorkbook(fis);
				 hssfsheet=hssfworkbook.getSheet(Sheetname);
				 rowCount=hssfsheet.getLastRowNum()+2;
				 System.out.println("Row Count "+rowCount);
				 for (int i = 0; i < rowCount; i++) {try {
					if (colcount < hssfsheet.getRow(i).getLastCellNum()) {
						colcount = hssfsheet.getRow(i).getLastCellNum();  
					System.out.println("Column Count for Row "+i+"Column"+colcount);}
					}catch(Exception e){log.logging("INFO", "Row Number "+i+" Is Empty");}
				  }
				 System.out.println("Row Count After Loop "+rowCount+" Column Count After loop "+colcount);
				 log.logging("INFO", "Count - rows : "+rowCount+" and Columns : "+colcount+ " in Sheet : "+Sheetname);
				 TotalData= new String[rowCount][colcount];
				 for (int i = 0; i < rowCount; i++) {
					  hssfrow = hssfsheet.getRow(i);
		                if (hssfrow != null) {
		                	for (int j = 0; j < colcount; j++) {
		                		HSSFCell cell = hssfrow.getCell(j);
		                		if (cell == null) {
		                		     cell = hssfrow.createCell(j);
		                		}
		   			
		                		hssfrow.getCell(j).setCellType(CellType.STRING);
		                		TotalData[i][j] = hssfrow.getCell(j).getStringCellValue();
		   		 
		                	}
		                	}else {
		        				for (int j = 0; j < colcount; j++) {
		           
		        				TotalData[i][j] = "";
		        				}
		        			}
				  }
			}
		log.logging("INFO", " Read All Data in Excel Sheet : "+Sheetname+" successfully");
		}catch(Exception ex) {
			 // Any failure, including an unknown sheet name, fails the test.
			 log.logging("INFO", "Failed to Read All Data in Excel Sheet : "+Sheetname+" with Exception : "+ex);
			Assert.fail();
		}
		return TotalData;
	}
	/**
	 * ---------------This Generic method used to read all the data from Excel by locating in index number-----------------
	 * @param FilePath
	 * extension eg: .xlsx
	 * @param Sheetindex
	 * Index of the Sheet in Excel
	 * @return
	 * It return Array of Array

	 */
	public String[][] readAllDataInExcelWithSheetIndex(String FilePath,int Sheetindex) {
		try {
			colcount=0;
			fis=new FileInputStream(FilePath);
			if(FilePath.contains(".xlsx")) {
				 xssfworkbook=new XSSFWorkbook(fis);
				 // Sheetindex is zero-based. An index out of range throws and fails the test.
				 xssfsheet=xssfworkbook.getSheetAt(Sheetindex);
				 rowCount=xssfsheet.getLastRowNum()+2;
				 for (int i = 0; i < rowCount; i++) {try {
					if (colcount < xssfsheet.getRow(i).getLastCellNum()) {
						colcount = xssfsheet.getRow(i).getLastCellNum();  
						}}catch(Exception e){}
				  }
				 log.logging("INFO", "Count - rows : "+rowCount+" and Columns : "+colcount+ " in Sheet Index : "+Sheetindex);
				 TotalData= new String[rowCount][colcount];
				 for (int i = 0; i < rowCount; i++) {
					 xssfrow = xssfsheet.getRow(i);
		                if (xssfrow != null) {
		                	for (int j = 0; j < colcount; j++) {
		                		XSSFCell cell = xssfrow.getCell(j);
		                		if (cell == null) {
		                		     cell = xssfrow.createCell(j);
		                		}
		   			
		                		xssfrow.getCell(j).setCellType(CellType.STRING);
		                		TotalData[i][j] = xssfrow.getCell(j).getStringCellValue();
		   		 
		                	}
		                	}else {
		        				for (int j = 0; j < colcount; j++) {
		           
		        				TotalData[i][j] = "";
		        				}
		        			}
					 }
			}else if(FilePath.contains(".xls")) {
				 hssfworkbook=new HSSFWorkbook(fis);
				 hssfsheet=hssfworkbook.getSheetAt(Sheetindex);
				 rowCount=hssfsheet.getLastRowNum()+2;
				 System.out.println("Row Count "+rowCount);
				 for (int i = 0; i < rowCount; i++) {
					 try{
						if (colcount < hssfsheet.getRow(i).getLastCellNum()) {
							colcount = hssfsheet.getRow(i).getLastCellNum();  
						  System.out.println("Column Count for Row "+i+"Column"+colcount);
						  }
					 }catch(Exception e){
						 log.logging("INFO", "Row Number "+i+" Is Empty");
						 }
				  }
				 System.out.println("Row Count After Loop "+rowCount+" Column Count After loop "+colcount);
				 log.logging("INFO", "Count - rows : "+rowCount+" and Columns : "+colcount+ " in Sheet Index : "+Sheetindex);
				 TotalData= new String[rowCount][colcount];
				 for (int i = 0; i < rowCount; i++) {
					  hssfrow = hssfsheet.getRow(i);
		                if (hssfrow != null) {
		                	for (int j = 0; j < colcount; j++) {
		                		HSSFCell cell = hssfrow.getCell(j);
		                		if (cell == null) {
		                		     cell = hssfrow.createCell(j);
		                		}
		   			
		                		hssfrow.getCell(j).setCellType(CellType.STRING);
		                		TotalData[i][j] = hssfrow.getCell(j).getStringCellValue();
		   		 
		                	}
		                	}else {
		        				for (int j = 0; j < colcount; j++) {
		           
		        				TotalData[i][j] = "";
		        				}
		        			}
				  }
			}
		log.logging("INFO", " Read All Data in Excel Sheet Index : "+Sheetindex+" successfully");
		}catch(Exception ex) {
			 log.logging("INFO", "Failed to Read All Data in Excel Sheet Index : "+Sheetindex+" with Exception : "+ex);
			Assert.fail();
		}
		return TotalData;
	}
	/**
	 * ---------------This Generic method used to read all custom range of data from Excel-----------------
	 * @param FilePath
	 * extension eg: .xlsx
	 * @param Sheetname
	 * Sheetname is SheetName available in Excel --*case Sensitive *--
	 * @param startrow
	 * Integer Value where you want to start reading.
	 * @param endrow
	 * Integer Value where you want to end reading.
	 * NOte : it will Start reading from start row that you mentioned and end reading before end row.
	 * Lets say , if you want to read all the Rows, then choose the starting row number as 1,
	 * and ending row number as the Maximum Row count in the Excel + 1. eg: if there are 26 rows in the Excel then you may mention the starting row as 1 and ending row as 27
	 * @param startcolumn
	 * Integer Value where you want to start reading.
	 * @param endcolumn
	 * Integer Value where you want to end reading.
	 * Note : it will Start reading from start column that you mentioned and end reading before end column.
	 * Lets say , if you want to read all the Columns, then choose the starting column number as 1,
	 * and ending column number as the Maximum column count in the Excel + 1. eg: if there are 3 column in the Excel then you may mention the starting column as 1 and ending column as 4
	 * @return
	 * It return Array of Array

	 */
	public String[][] readCustomRangeDataInExcel(String FilePath,String Sheetname,int startrow,int endrow,int startcolumn, int endcolumn) {
		try {
			colcount=0;
			fis=new FileInputStream(FilePath);
			if(FilePath.contains(".xlsx")) {
				 xssfworkbook=new XSSFWorkbook(fis);
				 xssfsheet=xssfworkbook.getSheet(Sheetname);
				 rowCount=xssfsheet.getLastRowNum()+2;
				 for (int i = 0; i < rowCount; i++) {try {
					if (colcount < xssfsheet.getRow(i).getLastCellNum()) {
						colcount = xssfsheet.getRow(i).getLastCellNum();  
						}}catch(Exception e){}
				  }
				 log.logging("INFO", "Count - rows : "+rowCount+" and Columns : "+colcount+ " in Sheet : "+Sheetname);
				 // The array has the size of the whole sheet, not of the requested range.
				 TotalData= new String[rowCount][colcount];
				 // Bounds are zero-based, with start inclusive and end exclusive, and they index
				 // the full-size array directly. An endrow of 27 needs rowCount of at least 27,
				 // else ArrayIndexOutOfBoundsException fails the test. Slots outside the range
				 // stay null, so startrow 1 leaves TotalData[0] null.
				 for (int i = startrow; i < endrow; i++) {
					 xssfrow = xssfsheet.getRow(i);
		                if (xssfrow != null) {
		                	for (int j = startcolumn; j < endcolumn; j++) {
		                		XSSFCell cell = xssfrow.getCell(j);
		                		if (cell == null) {
		                		     cell = xssfrow.createCell(j);
		                		}
		   			
		                		xssfrow.getCell(j).setCellType(CellType.STRING);
		                		TotalData[i][j] = xssfrow.getCell(j).getStringCellValue();
		   		 
		                	}
		                	}else {
		        				// An absent row inside the range is filled with empty strings
		        				// across every column, not only from startcolumn to endcolumn.
		        				for (int j = 0; j < colcount; j++) {
		           
		        				TotalData[i][j] = "";
		        				}
		        			}
					 }
			}else if(FilePath.contains(".xls")) {
				 hssfworkbook=new HSSFWorkbook(fis);
				 hssfsheet=hssfworkbook.getSheet(Sheetname);
				 rowCount=hssfsheet.getLastRowNum()+2;
				 System.out.println("Row Count "+rowCount);
				 for (int i = 0; i < rowCount; i++) {try {
					if (colcount < hssfsheet.getRow(i).getLastCellNum()) {
						colcount = hssfsheet.getRow(i).getLastCellNum();  
					System.out.println("Column Count for Row "+i+"Column"+colcount);}
					}catch(Exception e){
					log.logging("INFO", "Row Number "+i+" Is Empty");}
				  }
				 System.out.println("Row Count After Loop "+rowCount+" Column Count After loop "+colcount);
				 log.logging("INFO", "Count - rows : "+rowCount+" and Columns : "+colcount+ " in Sheet : "+Sheetname);
				 TotalData= new String[rowCount][colcount];
				 // Same bound rules as the .xlsx branch: zero-based, end exclusive, and limited by
				 // rowCount and colcount.
				 for (int i = startrow; i < endrow; i++) {
					  hssfrow = hssfsheet.getRow(i);
		                if (hssfrow != null) {
		                	for (int j = startcolumn; j < endcolumn; j++) {
		                		HSSFCell cell = hssfrow.getCell(j);
		                		if (cell == null) {
		                		     cell = hssfrow.createCell(j);
		                		}
		   			
		                		hssfrow.getCell(j).setCellType(CellType.STRING);
		                		TotalData[i][j] = hssfrow.getCell(j).getStringCellValue();
		   		 
		                	}
		                	}else {
		        				for (int j = 0; j < colcount; j++) {
		           
		        				TotalData[i][j] = "";
		        				}
		        			}
				  }
			}
		log.logging("INFO", " Read Custom Range Of Data in Excel Sheet : "+Sheetname+" successfully");
		}catch(Exception ex) {
			 log.logging("INFO", "Failed to Read Custom Range Of Data in Excel Sheet : "+Sheetname+" with Exception : "+ex);
			Assert.fail();
		}
		return TotalData;
	}
	

}
