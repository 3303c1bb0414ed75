/*
 * Selects rows with stroke_number = 20: getSqlString hands that condition to the ASQLDataProvider
 * base, and both constructors pass their arguments on unchanged.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class TwentyStrokesDataProvider extends ASQLDataProvider {
	public static String SQL = " stroke_number = 20 ";
	public final String NUMBER = "21";
	public static Logger logger = Logger.getLogger(TwentyStrokesDataProvider.class.toString());

	public TwentyStrokesDataProvider(IMapProvider mapProvider) {
		super(mapProvider);
	}

	public TwentyStrokesDataProvider(IMapProvider mapProvider, int lower, int upper) {
		super(mapProvider, lower, upper);
	}
	
	
	/**
	 * This method returns the shared static SQL field, so every instance yields the same condition
	 * unless that field is reassigned.
	 */
	@Override
	public String getSqlString() {
		return SQL;
	}

}
