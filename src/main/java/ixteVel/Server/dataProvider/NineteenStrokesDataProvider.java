/*
 * Narrows ASQLDataProvider to rows whose stroke_number column is 19. getSqlString returns the
 * static SQL condition, and both constructors do nothing but hand the map provider and optional
 * serial bounds to the base class.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

/**
 * Fetches the characters with nineteen strokes from the database.
 */
public class NineteenStrokesDataProvider extends ASQLDataProvider {
	public static String SQL = " stroke_number = 19 ";
	public final String NUMBER = "18";

	public static Logger logger = Logger.getLogger(NineteenStrokesDataProvider.class.toString());

	public NineteenStrokesDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}

	public NineteenStrokesDataProvider(IMapProvider jdbc, int lower, int upper) {
		super(jdbc, lower, upper);
	}
	
	public String getSqlString() {
		return NineteenStrokesDataProvider.SQL;
	}
}
