/*
 * Selects, within the bounds, the serial numbers of rows whose stroke_number is 18, by handing
 * this condition to ASQLDataProvider, which joins it to the query with AND.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class EighteenStrokesDataProvider extends ASQLDataProvider {

	public final String NUMBER = "18";

	/**
	 * Shared by all instances, and read by init during construction, so a change here only affects
	 * providers built afterwards.
	 */
	public static String SQL = " stroke_number = 18";

	public static Logger logger = Logger.getLogger(EighteenStrokesDataProvider.class.toString());

	public EighteenStrokesDataProvider(IMapProvider l) {
		super(l);
	}

	public EighteenStrokesDataProvider(IMapProvider l, int minSerialNumber, int maxSerialNumber) {
		super(l, minSerialNumber, maxSerialNumber);
	}

	public String getSqlString() {
		return SQL;
	}

}
