/*
 * Narrows ASQLDataProvider to rows whose stroke_number column is 7. getSqlString returns that
 * static condition, and the two constructors only forward the map provider and an optional lower
 * and upper serial bound.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

/**
 * Fetches the characters with seven strokes from the database.
 */
public class SevenStrokesDataProvider extends ASQLDataProvider {
	public static String SQL = " stroke_number = 7 ";

	public static Logger logger = Logger.getLogger(SevenStrokesDataProvider.class.toString());

	public SevenStrokesDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}
	
	public SevenStrokesDataProvider(IMapProvider jdbc, int lower, int upper) {
		super(jdbc, lower, upper);
	}

	public String getSqlString() {
		return SevenStrokesDataProvider.SQL;
	}
	
}
