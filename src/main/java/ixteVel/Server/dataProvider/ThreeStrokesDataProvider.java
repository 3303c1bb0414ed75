/*
 * Narrows ASQLDataProvider to rows whose stroke_number column is 3. getSqlString returns that
 * static condition, and the two constructors only forward the map provider and an optional lower
 * and upper serial bound.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

/**
 * Fetches the characters with three strokes from the database.
 */
public class ThreeStrokesDataProvider extends ASQLDataProvider {

	public static String SQL = " stroke_number = 3 ";
	public static Logger logger = Logger.getLogger(ThreeStrokesDataProvider.class.toString());

	public ThreeStrokesDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}
	
	public ThreeStrokesDataProvider(IMapProvider jdbc, int lower, int upper) {
		super(jdbc, lower, upper);
	}

	public String getSqlString() {
		return ThreeStrokesDataProvider.SQL;
	}
}
