/*
 * Tests the trial check end to end: four rows with keys 9001 to 9004 are reset in bdi_tbl_13 with
 * start dates relative to today, Main.main runs over them, and each row's
 * bdi_attrib_58/bdi_attrib_297 pair is compared; findDifference is also checked directly.
 */
package main.utility_caller_bridge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garreno.internal.DbUtil;

import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class MainTest {

	private static Logger logger = LoggerFactory.getLogger("MainTest");

	private static void exec(String sql) throws Exception {
		DbUtil.execUpdateSQL(logger, logger, 0, 0, 0, "", sql, null);
	}

	@Test
	void checksEachActiveUsersTrial() throws Exception {
		// Clearing the fixed keys first lets reruns start from the same four rows.
		exec("DELETE FROM bdi_tbl_13 WHERE bdi_attrib_47 BETWEEN 9001 AND 9004");
		LocalDate today = LocalDate.now();
		exec("INSERT INTO bdi_tbl_13 VALUES (9001, '" + today.minusDays(30) + "', 1, NULL), (9002, '"
				+ today.minusDays(100) + "', 1, NULL), (9003, '" + today.minusDays(90) + "', 1, NULL), (9004, '"
				+ today.minusDays(100) + "', 6, 5)");

		Main.main(new String[] { "1", "1", "INFO" });

		Map<Object, String> rows = new HashMap<>();
		for (Map<String, Object> row : DbUtil.getQueryResult(logger, logger, 0, 0, 0, "",
				"SELECT * FROM bdi_tbl_13 WHERE bdi_attrib_47 BETWEEN 9001 AND 9004", null)) {
			rows.put(row.get("bdi_attrib_47"), row.get("bdi_attrib_58") + "/" + row.get("bdi_attrib_297"));
		}
		// Rows 9002 and 9003, 100 and 90 days back, both expect 0, but only 9002 expects
		// bdi_attrib_58 changed to 6.
		assertEquals(Map.of(9001, "1/60", 9002, "6/0", 9003, "1/0", 9004, "6/5"), rows);
	}

	@Test
	void findDifferenceCountsWholeDays() {
		long hour = 3600 * 1000L;
		// 47 hours truncates to one whole day; swapping the arguments gives -1.
		assertEquals(1, Main.findDifference(new Date(0), new Date(47 * hour)));
		assertEquals(-1, Main.findDifference(new Date(47 * hour), new Date(0)));
	}
}
