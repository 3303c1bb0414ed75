package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class TwentyThreeStrokesDataProvider extends ASQLDataProvider {
	public static String SQL = " stroke_number = 23 ";
	public static Logger logger = Logger.getLogger(TwentyThreeStrokesDataProvider.class.toString());

	public TwentyThreeStrokesDataProvider(IMapProvider mapProvider) {
		super(mapProvider);
	}

	/**
	 * lower and upper are forwarded unchanged; this class adds no range or sign check of
	 * its own.
	 */
	public TwentyThreeStrokesDataProvider(IMapProvider mapProvider, int lower, int upper) {
		super(mapProvider, lower, upper);
	}

	@Override
	public String getSqlString() {
		return SQL;
	}

}
