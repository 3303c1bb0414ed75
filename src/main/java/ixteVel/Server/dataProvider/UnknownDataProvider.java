package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

@SuppressWarnings("unused")
public class UnknownDataProvider extends ASQLDataProvider {
	/**
	 * Filters on the type column instead of stroke count; 'UNK' is a quoted string literal inside
	 * the SQL.
	 */
	public static String SQL = " type = 'UNK'";
	public static Logger logger = Logger.getLogger(RadicalDataProvider.class.toString());

	public UnknownDataProvider(IMapProvider mapProvider) {
		super(mapProvider);
	}

	public UnknownDataProvider(IMapProvider mapProvider, int numberOfItems, int offset) {
		super(mapProvider, numberOfItems, offset);
	}

	@Override
	public String getSqlString() {
		return SQL;
	}

}
