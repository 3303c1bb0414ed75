/*
 * Hands ASQLDataProvider the condition " type = 'SYM'" through getSqlString, matching rows whose
 * type column is 'SYM'; the constructors forward their arguments unchanged.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class SymbolicDataProvider extends ASQLDataProvider{

	public static String SQL = " type = 'SYM'";
	public static Logger logger = Logger.getLogger(SymbolicDataProvider.class.toString());

	public SymbolicDataProvider(IMapProvider jdbc) {
		super(jdbc);
	}

	public SymbolicDataProvider(IMapProvider jdbc, int lowerSerial,
			int upperSerial) {
		super(jdbc, lowerSerial, upperSerial);
	}

	public String getSqlString() {
		return SymbolicDataProvider.SQL;
	}
}
