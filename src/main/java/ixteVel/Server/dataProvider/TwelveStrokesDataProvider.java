/*
 * Narrows ASQLDataProvider to rows whose stroke_number column is 12. getSqlString returns that
 * static condition, and the two constructors only forward the map provider and an optional lower
 * and upper serial bound.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

/**
 * Fetches the characters with twelve strokes from the database.
 */
public class TwelveStrokesDataProvider extends ASQLDataProvider {
	public static String SQL = " stroke_number = 12 ";

	public static Logger logger = Logger.getLogger(TwelveStrokesDataProvider.class.toString());

	public TwelveStrokesDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}
	
	public TwelveStrokesDataProvider(IMapProvider jdbc, int lower, int upper) {
		super(jdbc, lower, upper);
	}

	public String getSqlString() {
		return TwelveStrokesDataProvider.SQL;
	}
	
}
