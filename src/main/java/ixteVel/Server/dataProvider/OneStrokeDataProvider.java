/*
 * Narrows ASQLDataProvider to rows whose stroke_number column is 1. The condition comes from
 * getSqlString, and the constructors forward the map provider and the optional serial bounds
 * unchanged.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

/**
 * Fetches the characters with one stroke from the database.
 */
public class OneStrokeDataProvider extends ASQLDataProvider {
	public static String SQL = " stroke_number = 1 ";
	public static Logger logger = Logger.getLogger(OneStrokeDataProvider.class.toString());

	public OneStrokeDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}

	public OneStrokeDataProvider(IMapProvider jdbc, int lower, int upper) {
		super(jdbc, lower, upper);
	}

	public String getSqlString() {
		return OneStrokeDataProvider.SQL;
	}
}
