/*
 * Selects rows whose type column equals 'UNK', filtering on type instead of stroke_number;
 * getSqlString hands this condition to the ASQLDataProvider base.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

@SuppressWarnings("unused")
public class UnknownDataProvider extends ASQLDataProvider {
	/**
	 * UNK is quoted as a SQL string literal, so the type column is matched as text.
	 */
	public static String SQL = " type = 'UNK'";
	public static Logger logger = Logger.getLogger(UnknownDataProvider.class.toString());

	public UnknownDataProvider(IMapProvider mapProvider) {
		super(mapProvider);
	}

	public UnknownDataProvider(IMapProvider mapProvider, int lower, int upper) {
		super(mapProvider, lower, upper);
	}

	@Override
	public String getSqlString() {
		return SQL;
	}

}
