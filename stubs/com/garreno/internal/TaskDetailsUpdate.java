package com.garreno.internal;

import org.slf4j.Logger;

/**
 * Stand-in for the scheduler that starts this task and keeps its outcome: it only logs the
 * outcome to the logger it is given.
 */
public class TaskDetailsUpdate {

	public static void updateTaskDetails(Logger logger, String status, int taskId, String detail, String message) {
		logger.info("task {} status {}: {} {}", taskId, status, detail, message);
	}
}
