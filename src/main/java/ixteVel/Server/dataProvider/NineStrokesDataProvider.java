/*
 * Narrows ASQLDataProvider to rows whose stroke_number column is 9. getSqlString returns that
 * static condition, and the two constructors only forward the map provider and an optional lower
 * and upper serial bound.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

/**
 * Fetches the characters with nine strokes from the database.
 */
public class NineStrokesDataProvider extends ASQLDataProvider {
	public static String SQL = " stroke_number = 9 ";

	public static Logger logger = Logger.getLogger(NineStrokesDataProvider.class.toString());

	public NineStrokesDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}
	
	public NineStrokesDataProvider(IMapProvider jdbc, int lower, int upper) {
		super(jdbc, lower, upper);
	}

	public String getSqlString() {
		return NineStrokesDataProvider.SQL;
	}
	
}
