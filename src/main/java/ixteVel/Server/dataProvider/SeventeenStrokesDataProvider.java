/*
 * Narrows ASQLDataProvider to rows whose stroke_number column is 17. getSqlString returns the
 * static SQL condition, and both constructors do nothing but hand the map provider and optional
 * serial bounds to the base class.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

/**
 * Fetches the characters with seventeen strokes from the database.
 */
public class SeventeenStrokesDataProvider extends ASQLDataProvider {
	public static String SQL = " stroke_number = 17 ";

	public final String NUMBER = "17";
	public static Logger logger = Logger.getLogger(SeventeenStrokesDataProvider.class.toString());

	public SeventeenStrokesDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}

	public SeventeenStrokesDataProvider(IMapProvider jdbc, int lower, int upper) {
		super(jdbc, lower, upper);
	}
	
	public String getSqlString() {
		return SeventeenStrokesDataProvider.SQL;
	}
}
