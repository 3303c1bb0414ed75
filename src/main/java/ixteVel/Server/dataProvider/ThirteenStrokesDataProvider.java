/*
 * Narrows ASQLDataProvider to rows whose stroke_number column is 13. getSqlString returns the
 * static SQL condition, and both constructors do nothing but hand the map provider and optional
 * serial bounds to the base class.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

/**
 * Fetches the characters with thirteen strokes from the database.
 */
public class ThirteenStrokesDataProvider extends ASQLDataProvider {
	public static String SQL = " stroke_number = 13 ";
	public final String NUMBER = "13";

	public static Logger logger = Logger.getLogger(ThirteenStrokesDataProvider.class.toString());

	public ThirteenStrokesDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}

	public ThirteenStrokesDataProvider(IMapProvider jdbc, int lower, int upper) {
		super(jdbc, lower, upper);
	}

	public String getSqlString() {
		return ThirteenStrokesDataProvider.SQL;
	}
}
