/*
 * Builds the serial number list with an SQL query passed to the loader: rows of the dictionary
 * table whose serial_number lies within the bounds, narrowed by the subclass condition, sorted
 * ascending. Subclasses supply only that condition through getSqlString.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.HypersonicLoader;
import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public abstract class ASQLDataProvider extends ADataProvider {

	protected String sql = " ";

	public static Logger logger = Logger.getLogger(ASQLDataProvider.class.toString());

	public ASQLDataProvider(IMapProvider l) {
		super(l);
	}

	public ASQLDataProvider(IMapProvider l, int minSerialNumber, int maxSerialNumber) {
		super(l, minSerialNumber, maxSerialNumber);
	}

	public abstract String getSqlString();

	public void init() {
		// For bounds 1 and 700 and condition " stroke_number = 8", the query is SELECT
		// serial_number FROM <table> WHERE serial_number >= 1 AND serial_number <= 700 AND
		// stroke_number = 8 ORDER BY 1 ASC.
		String statement = "SELECT serial_number" + " FROM " + HypersonicLoader.dicoTableName + " WHERE serial_number >= "
				+ getLowerSerialNumber() + " AND serial_number <= " + getUpperSerialNumber();
		String condition = this.getSqlString();
		// Trimming means a blank condition adds no AND clause.
		condition = condition.trim();
		if (!"".equals(condition)) {
			statement = statement + " AND " + condition;
		}

		statement = statement + " ORDER BY 1 ASC";

		serialNumbers = loader.getSerialNumbers(statement);
	}

}
