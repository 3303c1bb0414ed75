/*
 * Restricts ASQLDataProvider to rows whose radical column is 0, the counterpart of
 * RadicalDataProvider's radical = 1. Both constructors pass the map provider and optional serial
 * bounds through without change.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

/**
 * Fetches the characters that are not radicals from the database.
 */
public class NonRadicalDataProvider extends ASQLDataProvider {
	public static String SQL = " radical = 0 ";
	public static Logger logger = Logger.getLogger(NonRadicalDataProvider.class.toString());

	public NonRadicalDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}

	public NonRadicalDataProvider(IMapProvider jdbc, int lower, int upper) {
		super(jdbc, lower, upper);
	}

	public String getSqlString() {
		return NonRadicalDataProvider.SQL;
	}
}
