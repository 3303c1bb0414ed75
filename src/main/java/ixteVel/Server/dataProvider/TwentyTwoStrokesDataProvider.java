package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class TwentyTwoStrokesDataProvider extends ASQLDataProvider {
	/**
	 * Static and not final: assigning a new condition here affects every instance, including ones
	 * already created.
	 */
	public static String SQL = " stroke_number = 22 ";
	public static Logger logger = Logger.getLogger(OneStrokeDataProvider.class.toString());

	public TwentyTwoStrokesDataProvider(IMapProvider mapProvider) {
		super(mapProvider);
	}

	public TwentyTwoStrokesDataProvider(IMapProvider mapProvider, int numberOfItems, int offset) {
		super(mapProvider, numberOfItems, offset);
	}

	@Override
	public String getSqlString() {
		return SQL;
	}

}
