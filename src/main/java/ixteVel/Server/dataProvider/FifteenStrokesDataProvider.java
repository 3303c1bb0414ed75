/*
 * Selects, within the bounds, the serial numbers of rows whose stroke_number is 15, by handing
 * this condition to ASQLDataProvider, which joins it to the query with AND.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class FifteenStrokesDataProvider extends ASQLDataProvider {
	public final String NUMBER = "15";

	/**
	 * Shared by all instances, and read by init during construction, so a change here only affects
	 * providers built afterwards.
	 */
	public static String SQL = " stroke_number = 15";

	public static Logger logger = Logger.getLogger(FifteenStrokesDataProvider.class.toString());

	public FifteenStrokesDataProvider(IMapProvider l) {
		super(l);
	}

	public FifteenStrokesDataProvider(IMapProvider l, int minSerialNumber, int maxSerialNumber) {
		super(l, minSerialNumber, maxSerialNumber);
	}

	public String getSqlString() {
		return SQL;
	}
}
