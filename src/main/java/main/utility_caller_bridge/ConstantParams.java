/*
 * SQL text for a subscription job: one select of rows whose bdi_attrib_58 is 1, plus update
 * fragments that callers complete by appending values.
 */
package main.utility_caller_bridge;

public class ConstantParams {
	
	public static final String getActiveUsers  =

			"SELECT bdi_attrib_47, bdi_attrib_48 FROM onedata.bdi_tbl_13 where bdi_attrib_58 = 1";
	public static final String updateInactiveUser  =

			"UPDATE bdi_tbl_13 SET bdi_attrib_297 = 0, bdi_attrib_58 = 6 WHERE bdi_attrib_47 = " ;
	public static final String updateActiveUser  =

			"UPDATE bdi_tbl_13 SET bdi_attrib_297 =  " ;
	public static final String updateActiveUser1  =

			" WHERE bdi_attrib_47 = ";
	
	

}
