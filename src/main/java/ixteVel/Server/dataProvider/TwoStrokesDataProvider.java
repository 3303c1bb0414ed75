/*
 * Selects rows with stroke_number = 2: getSqlString hands that condition to the ASQLDataProvider
 * base, and both constructors pass their arguments on unchanged.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class TwoStrokesDataProvider extends ASQLDataProvider {
	/**
	 * This field is static and not final, so a reassignment changes the condition for all
	 * instances.
	 */
	public static String SQL = " stroke_number = 2 ";
	public static Logger logger = Logger.getLogger(TwoStrokesDataProvider.class.toString());

	
	public TwoStrokesDataProvider(IMapProvider mapProvider) {
		super(mapProvider);
	}

	public TwoStrokesDataProvider(IMapProvider mapProvider, int lower, int upper) {
		super(mapProvider, lower, upper);
	}
	
	@Override
	public String getSqlString() {
		return SQL;
	}
	
}
