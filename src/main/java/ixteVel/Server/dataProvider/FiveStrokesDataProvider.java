/*
 * Selects, within the bounds, the serial numbers of rows whose stroke_number is 5, by handing this
 * condition to ASQLDataProvider, which joins it to the query with AND.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class FiveStrokesDataProvider extends ASQLDataProvider {
	/**
	 * The leading space is dropped when init trims the condition; since the field is static, one
	 * change applies to every provider built afterwards.
	 */
	public static String SQL = " stroke_number = 5";

	public static Logger logger = Logger.getLogger(FiveStrokesDataProvider.class.toString());

	public FiveStrokesDataProvider(IMapProvider l) {
		super(l);
	}

	public FiveStrokesDataProvider(IMapProvider l, int minSerialNumber, int maxSerialNumber) {
		super(l, minSerialNumber, maxSerialNumber);
	}

	public String getSqlString() {
		return SQL;
	}

}
