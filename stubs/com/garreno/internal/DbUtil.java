package com.garreno.internal;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

/**
 * Stand-in for the maker's internal DbUtil: runs the SQL over JDBC against the database named by
 * the settings DB_URL, DB_USER and DB_PASSWORD (environment), by default the local PostgreSQL.
 * The task passes no parameters (params is always null).
 */
public class DbUtil {

	private static String setting(String name, String fallback) {
		String value = System.getenv(name);
		return value == null ? fallback : value;
	}

	private static Connection connect() throws SQLException {
		// currentSchema, as the update statements name bdi_tbl_13 without its schema
		return DriverManager.getConnection(
				setting("DB_URL", "jdbc:postgresql://localhost/postgres?currentSchema=onedata"),
				setting("DB_USER", "postgres"), setting("DB_PASSWORD", "postgres"));
	}

	private static PreparedStatement prepare(Connection con, Logger jdbcLogger, int taskId, String message, String sql)
			throws SQLException {
		jdbcLogger.info("task {}: {} {}", taskId, message, sql);
		return con.prepareStatement(sql);
	}

	/** One map a row, keyed by column label. */
	public static List<Map<String, Object>> getQueryResult(Logger jdbcLogger, Logger fileLogger, int taskId,
			int attemptNo, int step, String message, String sql, List<Object> params) throws SQLException {
		List<Map<String, Object>> rows = new ArrayList<>();
		try (Connection con = connect();
				PreparedStatement st = prepare(con, jdbcLogger, taskId, message, sql);
				ResultSet rs = st.executeQuery()) {
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next()) {
				Map<String, Object> row = new HashMap<>();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					row.put(meta.getColumnLabel(i), rs.getObject(i));
				}
				rows.add(row);
			}
		}
		return rows;
	}

	/** Returns the update count. */
	public static int execUpdateSQL(Logger jdbcLogger, Logger fileLogger, int taskId, int attemptNo, int step,
			String message, String sql, List<Object> params) throws SQLException {
		try (Connection con = connect();
				PreparedStatement st = prepare(con, jdbcLogger, taskId, message, sql)) {
			return st.executeUpdate();
		}
	}
}
