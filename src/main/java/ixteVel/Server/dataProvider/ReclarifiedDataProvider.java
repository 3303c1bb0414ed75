/*
 * Hands ASQLDataProvider the condition " type = 'REC'" through getSqlString, matching rows whose
 * type column is 'REC'; both constructors pass the map provider and optional bounds unchanged.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class ReclarifiedDataProvider extends ASQLDataProvider{

	public static String SQL = " type = 'REC'";
	public static Logger logger = Logger.getLogger(ReclarifiedDataProvider.class.toString());

	public ReclarifiedDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}

	public ReclarifiedDataProvider(IMapProvider jdbc, int lowerSerial,
			int upperSerial) {
		super(jdbc, lowerSerial, upperSerial);
	}

	public String getSqlString() {
		return ReclarifiedDataProvider.SQL;
	}
}
