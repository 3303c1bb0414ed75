/*
 * Narrows ASQLDataProvider to rows whose stroke_number column is 16. getSqlString returns the
 * static SQL condition, and both constructors just hand the map provider and optional serial
 * bounds to the base class.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

/**
 * Fetches the characters with sixteen strokes from the database.
 */
public class SixteenStrokesDataProvider extends ASQLDataProvider {
	public static String SQL = " stroke_number = 16 ";

	public final String NUMBER = "16";
	public static Logger logger = Logger.getLogger(SixteenStrokesDataProvider.class.toString());

	public SixteenStrokesDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}

	public SixteenStrokesDataProvider(IMapProvider jdbc, int lower, int upper) {
		super(jdbc, lower, upper);
	}
	
	public String getSqlString() {
		return SixteenStrokesDataProvider.SQL;
	}
}
