/*
 * Hands ASQLDataProvider the condition " type = 'SME'" through getSqlString, matching rows whose
 * type column is 'SME'; both constructors pass the map provider and optional bounds on unchanged.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class SoundMeaningDataProvider extends ASQLDataProvider{

	public static String SQL = " type = 'SME'";	
	public static Logger logger = Logger.getLogger(SoundMeaningDataProvider.class.toString());

	public SoundMeaningDataProvider(IMapProvider jdbc) {
		super(jdbc);		
	}

	public SoundMeaningDataProvider(IMapProvider jdbc, int lowerSerial,
			int upperSerial) {
		super(jdbc, lowerSerial, upperSerial);
	}

	public String getSqlString() {
		return SoundMeaningDataProvider.SQL;
	}
}
