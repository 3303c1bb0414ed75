/*
 * Narrows ASQLDataProvider to rows whose stroke_number column is 10. getSqlString returns that
 * static condition, and the two constructors only forward the map provider and an optional lower
 * and upper serial bound.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

/**
 * Fetches the characters with ten strokes from the database.
 */
public class TenStrokesDataProvider extends ASQLDataProvider {
	public static String SQL = " stroke_number = 10 ";

	public static Logger logger = Logger.getLogger(TenStrokesDataProvider.class.toString());

	public TenStrokesDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}

	public TenStrokesDataProvider(IMapProvider jdbc, int lower, int upper) {
		super(jdbc, lower, upper);
	}

	public String getSqlString() {
		return TenStrokesDataProvider.SQL;
	}
}
