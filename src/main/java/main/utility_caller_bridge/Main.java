/*
 * Checks each user returned by the active-user query against a 90-day window and writes the result
 * back. main parses the task id and attempt number into static fields, which every database and
 * task-status call reads, then runs checkSubscription and records a final task status.
 * checkSubscription parses each row's id and yyyy-MM-dd date, asks findDifference for the days
 * elapsed until now, and issues one update per row.
 */
package main.utility_caller_bridge;

import com.garreno.internal.DbUtil;
import com.garreno.internal.TaskDetailsUpdate;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Main {
/*
*this class is to obtain the users and 
 * subscription date from db, verifies the difference between today and subscription date and trial period, if trial period exceeds, updates the user as inactive
 * if not informs the user with left out trial days.
 */
	static int taskId = 0;
	static int attemptNo = 0;
	private static Logger fileloger = LoggerFactory.getLogger("9832"); // for
	// file
	// logger
	private static Logger jdbcLogger = LoggerFactory.getLogger("9832");
	public static void main(String[] args){
		
		if(args.length != 3){
			System.out.println(" Check arguments for this ingestion program.");
		}
		// Arguments are positional: task id, attempt number, log level; parseInt throws
		// NumberFormatException on non-numeric text, outside the try.
		taskId = Integer.parseInt(args[0]);

		attemptNo = Integer.parseInt(args[1]);

		String logLevel = args[2];
		
		try {
			
			checkSubscription();

			TaskDetailsUpdate.updateTaskDetails(fileloger, "Success", taskId, "",
					"Failed to populate all the databases");
		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
			
			TaskDetailsUpdate.updateTaskDetails(fileloger, "fail", taskId, "",
					"Failed to populate all the databases");

		}
	}

	
	public static void checkSubscription(){
		
		Date subs_date = null;
		int user_id  = -1;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date curr_date = new Date();
			System.out.println("curr_date is"+formatter.format(curr_date));
			List<Map<String, Object>> result = DbUtil.getQueryResult(
					jdbcLogger, fileloger, taskId, attemptNo, 0, "Getting active user ", ConstantParams.getActiveUsers,null);
			
			for (Map<String, Object> map : result) {
				System.out.println("inside rs");
				user_id = Integer.parseInt(map.get("bdi_attrib_47").toString());
				
				subs_date =formatter.parse(map.get("bdi_attrib_48").toString());
				long diff = findDifference(subs_date,curr_date);
			// Computed before the branch; a diff of exactly 90 takes the else branch with 0 days
			// left.
			int rem_trial_days = 90 - (int)diff;
				System.out.println("differnce is  "+diff);
				if(diff > 90){
					System.out.println("Deactivating the user");
					// Sets bdi_attrib_58 to 6, so the row no longer matches the active-user select
					// on later runs.
					int i = DbUtil.execUpdateSQL(jdbcLogger, fileloger, taskId, attemptNo, 9, "", ConstantParams.updateInactiveUser+user_id,  null);
					System.out.println(i);
				}
				else{
					// For a diff of 30 and id 5, this builds the statement setting bdi_attrib_297
					// = 60 WHERE bdi_attrib_47 = 5.
					int i = DbUtil.execUpdateSQL(jdbcLogger, fileloger, taskId, attemptNo, 9, "", ConstantParams.updateActiveUser+rem_trial_days+ConstantParams.updateActiveUser1+user_id,  null);
					System.out.println(i);
					System.out.println("Trial days left for the user are "+ rem_trial_days+"for user id "+user_id);
				}
			}
		} catch (Exception e) {

			// Any parse or query failure ends the loop early and marks the task as failed.
			System.out.println(e.getMessage());
			StringWriter StackTrace = null;
			StackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(StackTrace));
			TaskDetailsUpdate.updateTaskDetails(fileloger, "fail", taskId, "",
					"Failed to populate all the databases");
			
		}
	}
	
	 static long findDifference(Date start_date,Date end_date) {

		 long difference_In_Days = 0;
		 
		 try {

			 Date d1 = start_date;
			 Date d2 = end_date;

		 	//in milliseconds
		 long difference_In_Time = d2.getTime() - d1.getTime();

		 // toDays truncates toward zero, and % 365 wraps the count: 400 elapsed days yields 35, so
		 // that row gets 55 trial days left.
		 difference_In_Days = (TimeUnit.MILLISECONDS.toDays(difference_In_Time)) % 365;
		 
		 System.out.print("Difference between two dates is: ");
		 System.out.println(difference_In_Days+" days, ");
		 } catch (Exception e) {
			 e.printStackTrace();
			 TaskDetailsUpdate.updateTaskDetails(fileloger, "fail", taskId, "",
						"Failed to populate all the databases");
		 }
		
		 return difference_In_Days;
		 } 

}
