/*
 * Restricts ASQLDataProvider to rows whose radical column is 1, the opposite of
 * NonRadicalDataProvider. getSqlString returns that condition, and both constructors forward their
 * arguments to the base.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

/**
 * Fetches the radicals from the database.
 */
public class RadicalDataProvider extends ASQLDataProvider {
	public static String SQL = " radical = 1 ";
	public static Logger logger = Logger.getLogger(RadicalDataProvider.class.toString());

	public RadicalDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}

	public RadicalDataProvider(IMapProvider jdbc, int lowerSerial, int upperSerial) {
		super(jdbc, lowerSerial, upperSerial);
	}
	
	public String getSqlString() {
		return RadicalDataProvider.SQL;
	}
}
