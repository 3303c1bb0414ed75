/*
 * getSqlString returns a single space, so no stroke, type or radical condition is added here. The
 * map provider and the optional serial bounds still go to ASQLDataProvider unchanged.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

/**
 * Fetches the characters from the database without any filter.
 */
public class NoFilterDataProvider extends ASQLDataProvider {
	public static String SQL = " ";

	public static Logger logger = Logger.getLogger(NoFilterDataProvider.class.toString());

	public NoFilterDataProvider(IMapProvider jdbc, int lower, int upper) {
		super(jdbc, lower, upper);
	}

	public NoFilterDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}

	public String getSqlString() {
		return NoFilterDataProvider.SQL;
	}
}
