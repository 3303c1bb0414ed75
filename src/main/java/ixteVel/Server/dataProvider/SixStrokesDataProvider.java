/*
 * Narrows ASQLDataProvider to rows whose stroke_number column is 6. getSqlString returns that
 * static condition, and the two constructors only forward the map provider and an optional lower
 * and upper serial bound.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

/**
 * Fetches the characters with six strokes from the database.
 */
public class SixStrokesDataProvider extends ASQLDataProvider {
	public static String SQL = " stroke_number = 6 ";

	public static Logger logger = Logger.getLogger(SixStrokesDataProvider.class.toString());

	public SixStrokesDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}
	
	public SixStrokesDataProvider(IMapProvider jdbc, int lower, int upper) {
		super(jdbc, lower, upper);
	}

	public String getSqlString() {
		return SixStrokesDataProvider.SQL;
	}
	
}
