/*
 * Walks another provider's serial numbers in a shuffled order. init copies dataProvider's serial
 * numbers, shuffles the copy into the inherited serialNumbers list and moves to index 0. Stepping
 * through the list comes from AOrderDataProvider, while getRank still reports the position in
 * dataProvider's own order.
 */
package ixteVel.Server.dataProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class RandomDataProvider extends AOrderDataProvider implements
		IDataProvider {

	public static Logger logger = Logger.getLogger(RandomDataProvider.class
			.toString());

	public RandomDataProvider(IDataProvider orderDataProvider) {
		super(orderDataProvider);
	}

	public void init() {
		List<String> serialNumbers = dataProvider.getSerialNumbers();
		this.serialNumbers = new ArrayList<String>();
		List<String> tempNumbers = new LinkedList<String>();
		for (int i = 0; i < serialNumbers.size(); i++)
			tempNumbers.add(serialNumbers.get(i));
		// shuffles the list
		Collections.shuffle(tempNumbers);
		for (int i = 0; i < tempNumbers.size(); i++) {
			String serialNumber = tempNumbers.get(i);
			this.serialNumbers.add(serialNumber);
		}
		// set it to the first element.
		setCurrentIndex(0);
	}

	/**
	 * Example: dataProvider's order is [5, 8, 2] and the current serial is 2, so indexOf gives 2
	 * and the rank is 3. A serial missing from that list gives -1 + 1 = 0.
	 */
	public int getRank() {

		String currentSerialNumber = getCurrentSerialNumber();
		return dataProvider.getSerialNumbers().indexOf(currentSerialNumber) + 1;
	}

	public String getFirstSerialNumber() {
		if (serialNumbers == null || serialNumbers.isEmpty())
			return null;
		return this.serialNumbers.get(0);
	}

	public String getLastSerialNumber() {

		if (serialNumbers == null || serialNumbers.isEmpty())
			return null;
		return this.serialNumbers.get(this.serialNumbers.size() - 1);
	}
}
