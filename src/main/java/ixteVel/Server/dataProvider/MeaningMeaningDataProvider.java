/*
 * Hands ASQLDataProvider the condition " type = 'MME'" through getSqlString, matching rows whose
 * type column is 'MME'; both constructors pass the map provider and optional serial bounds on
 * unchanged.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class MeaningMeaningDataProvider extends ASQLDataProvider{

	public static String SQL = " type = 'MME'";
	public static Logger logger = Logger.getLogger(MeaningMeaningDataProvider.class.toString());

	public MeaningMeaningDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}

	public MeaningMeaningDataProvider(IMapProvider jdbc, int lowerSerial,
			int upperSerial) {
		super(jdbc, lowerSerial, upperSerial);
	}

	public String getSqlString() {
		return MeaningMeaningDataProvider.SQL;
	}
}
