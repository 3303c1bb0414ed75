/*
 * Restricts ASQLDataProvider to rows whose classical and simplified columns are equal, the
 * complement of SimpDifferentClassicDataProvider. Both constructors only pass their arguments to
 * the base.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class SimpEqualClassicDataProvider extends ASQLDataProvider{

	public static String SQL = " classical = simplified ";
	
	public static Logger logger = Logger.getLogger(SimpEqualClassicDataProvider.class.toString());

	public SimpEqualClassicDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}

	public SimpEqualClassicDataProvider(IMapProvider jdbc, int lowerSerial,
			int upperSerial) {
		super(jdbc, lowerSerial, upperSerial);
	}

	public String getSqlString() {
		return SimpEqualClassicDataProvider.SQL;
	}
}
