/*
 * Hands ASQLDataProvider the condition " type = 'PIC'" through getSqlString, matching rows whose
 * type column is 'PIC'; the constructors only forward the map provider and the optional serial
 * range.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class PictographicDataProvider extends ASQLDataProvider{

	public static String SQL = " type = 'PIC'";
	public static Logger logger = Logger.getLogger(PictographicDataProvider.class.toString());

	public PictographicDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}

	public PictographicDataProvider(IMapProvider jdbc, int lowerSerial,
			int upperSerial) {
		super(jdbc, lowerSerial, upperSerial);
	}

	public String getSqlString() {
		return PictographicDataProvider.SQL;
	}
}
