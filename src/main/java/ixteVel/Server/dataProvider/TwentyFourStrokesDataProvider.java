/*
 * Selects rows with stroke_number = 24: getSqlString hands that condition to the ASQLDataProvider
 * base, and both constructors pass their arguments on unchanged.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class TwentyFourStrokesDataProvider extends ASQLDataProvider {
	/**
	 * This field is static and not final, so reassigning it changes the condition for every
	 * instance.
	 */
	public static String SQL = " stroke_number = 24 ";
	public static Logger logger = Logger.getLogger(TwentyFourStrokesDataProvider.class.toString());

	public TwentyFourStrokesDataProvider(IMapProvider mapProvider) {
		super(mapProvider);
	}

	public TwentyFourStrokesDataProvider(IMapProvider mapProvider, int lower, int upper) {
		super(mapProvider, lower, upper);
	}

	@Override
	public String getSqlString() {
		return SQL;
	}

}
