/*
 * Selects, within the bounds, the serial numbers of rows whose stroke_number is 14, by handing
 * this condition to ASQLDataProvider, which joins it to the query with AND.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class FourteenStrokesDataProvider extends ASQLDataProvider {

	public final String NUMBER = "14";

	/**
	 * Shared by all instances, and read by init during construction, so a change here only affects
	 * providers built afterwards.
	 */
	public static String SQL = " stroke_number = 14";

	public static Logger logger = Logger.getLogger(FourteenStrokesDataProvider.class.toString());

	public FourteenStrokesDataProvider(IMapProvider l) {
		super(l);
	}

	public FourteenStrokesDataProvider(IMapProvider l, int minSerialNumber, int maxSerialNumber) {
		super(l, minSerialNumber, maxSerialNumber);
	}

	public String getSqlString() {
		return SQL;
	}

}
