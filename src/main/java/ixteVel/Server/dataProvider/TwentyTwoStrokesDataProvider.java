/*
 * Selects rows with stroke_number = 22: getSqlString hands that condition to the ASQLDataProvider
 * base, and both constructors pass their arguments on unchanged.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class TwentyTwoStrokesDataProvider extends ASQLDataProvider {
	public static String SQL = " stroke_number = 22 ";
	public static Logger logger = Logger.getLogger(TwentyTwoStrokesDataProvider.class.toString());

	public TwentyTwoStrokesDataProvider(IMapProvider mapProvider) {
		super(mapProvider);
	}

	/**
	 * lower and upper go to the base unchanged; this class adds no range or sign check of its own.
	 */
	public TwentyTwoStrokesDataProvider(IMapProvider mapProvider, int lower, int upper) {
		super(mapProvider, lower, upper);
	}

	@Override
	public String getSqlString() {
		return SQL;
	}

}
