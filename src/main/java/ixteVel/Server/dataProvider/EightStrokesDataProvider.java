/*
 * Selects, within the bounds, the serial numbers of rows whose stroke_number is 8, by handing this
 * condition to ASQLDataProvider, which joins it to the query with AND.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class EightStrokesDataProvider extends ASQLDataProvider {

	/**
	 * The leading space is dropped when init trims the condition; the field is static and not
	 * final, so a change affects every provider whose init runs afterwards.
	 */
	public static String SQL = " stroke_number = 8";

	public static Logger logger = Logger.getLogger(EightStrokesDataProvider.class.toString());

	public EightStrokesDataProvider(IMapProvider l) {
		super(l);
	}

	public EightStrokesDataProvider(IMapProvider l, int minSerialNumber, int maxSerialNumber) {
		super(l, minSerialNumber, maxSerialNumber);
	}

	public String getSqlString() {
		return SQL;
	}
}
