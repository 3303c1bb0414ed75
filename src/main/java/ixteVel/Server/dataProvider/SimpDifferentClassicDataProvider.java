/*
 * Restricts ASQLDataProvider to rows whose classical and simplified columns differ, the complement
 * of SimpEqualClassicDataProvider. The constructors forward the map provider and the optional
 * serial bounds unchanged.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class SimpDifferentClassicDataProvider extends ASQLDataProvider{

	public static String SQL = " classical <> simplified ";
	
	public static Logger logger = Logger.getLogger(SimpDifferentClassicDataProvider.class.toString());

	public SimpDifferentClassicDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}

	public SimpDifferentClassicDataProvider(IMapProvider jdbc, int lowerSerial,
			int upperSerial) {
		super(jdbc, lowerSerial, upperSerial);
	}

	public String getSqlString() {
		return SimpDifferentClassicDataProvider.SQL;
	}
}
