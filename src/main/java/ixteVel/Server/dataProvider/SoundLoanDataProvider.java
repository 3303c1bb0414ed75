/*
 * Hands ASQLDataProvider the condition " type = 'SLO'" through getSqlString, matching rows whose
 * type column is 'SLO'; the constructors forward their arguments unchanged.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class SoundLoanDataProvider extends ASQLDataProvider{

	public static String SQL = " type = 'SLO'";
	public static Logger logger = Logger.getLogger(SoundLoanDataProvider.class.toString());

	public SoundLoanDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}

	public SoundLoanDataProvider(IMapProvider jdbc, int lowerSerial,
			int upperSerial) {
		super(jdbc, lowerSerial, upperSerial);
	}

	public String getSqlString() {
		return SoundLoanDataProvider.SQL;
	}
}
