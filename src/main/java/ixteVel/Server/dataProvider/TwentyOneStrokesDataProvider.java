/*
 * Selects rows with stroke_number = 21: getSqlString hands that condition to the ASQLDataProvider
 * base, and both constructors pass their arguments on unchanged.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class TwentyOneStrokesDataProvider extends ASQLDataProvider {
	public static String SQL = " stroke_number = 21 ";
	/**
	 * The logger name comes from Class.toString(), so it carries a leading "class " prefix before
	 * the qualified name.
	 */
	public static Logger logger = Logger.getLogger(TwentyOneStrokesDataProvider.class.toString());

	public TwentyOneStrokesDataProvider(IMapProvider mapProvider) {
		super(mapProvider);
	}

	public TwentyOneStrokesDataProvider(IMapProvider mapProvider, int lower, int upper) {
		super(mapProvider, lower, upper);
	}

	@Override
	public String getSqlString() {
		return SQL;
	}

}
