package ixteVel.Server.dataProvider;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Wraps another provider and replaces "meaning", or "classical" and "simplified", with
 * QUESTION_MARK until the current serial number is flagged visible. Navigation calls pass straight
 * through.
 */
public class LearningStrategyDecorator implements IDataProvider {

	public final static String QUESTION_MARK = "?";
	private IDataProvider orderDataProvider;
	/**
	 * true: meaning is hidden until the current data is visible.
	 */
	private boolean meaningHidden;
	/**
	 * true: classical and simplified are hidden until the current data is
	 * visible.
	 */
	private boolean characterHidden;
	/**
	 * For each data, a flag signals whether this data are already seen / viewed
	 * by user.
	 */
	private MyMap dataVisible = new MyMap();
	public static Logger logger = Logger
			.getLogger(LearningStrategyDecorator.class.toString());

	/**
	 * Either the character is hidden, and only the meaning can be seen, or the
	 * meaning is hidden so that the user cannot see it.
	 */
	public LearningStrategyDecorator(IDataProvider orderDataProvider,
			boolean meaningHidden, boolean characterHidden) {
		// Both flags may be true here. getData then hides only the meaning, while the setters keep
		// exactly one flag set.
		this.meaningHidden = meaningHidden;
		this.characterHidden = characterHidden;
		this.orderDataProvider = orderDataProvider;
		// initialize the map dataVisible
		this.init();
	}

	public int getCurrentIndex() {
		return orderDataProvider.getCurrentIndex();
	}

	public int getRank() {
		return orderDataProvider.getRank();
	}

	public void init() {

		// The wrapped provider is reset first so that its serial numbers are current when the
		// flags are rebuilt.
		orderDataProvider.init();
		// Clearing is required because MyMap.put never turns a true flag back to false, so
		// re-marking alone would keep old visible flags.
		dataVisible.clear();

		// it's an empty data provider. Therefore return;
		Map<String, String> data = orderDataProvider.getFirstData();
		// With no data the map stays empty, so allCardsViewed reports true. Each serial number
		// must parse as an int, or init throws NumberFormatException.
		if (null == data)
			return;

		// initially, mark all data as invisible
		for (String serialNumber : orderDataProvider.getSerialNumbers())
			dataVisible.put(Integer.parseInt(serialNumber), Boolean.FALSE);
		data = orderDataProvider.getFirstData();
	}

	/**
	 * Performs the same steps as init.
	 */
	public void init2() {

		orderDataProvider.init();
		dataVisible.clear();

		Map<String, String> data = orderDataProvider.getFirstData();
		// it's an empty data provider. Therefore return;
		if (null == data)
			return;

		// initially, mark all data as invisible
		for (String serialNumber : orderDataProvider.getSerialNumbers())
			dataVisible.put(Integer.parseInt(serialNumber), Boolean.FALSE);
		data = orderDataProvider.getFirstData();
	}

	public List<String> getSerialNumbers() {
		return orderDataProvider.getSerialNumbers();
	}	
	public String getSqlString() {
		return " ";
	}

	public int getTotalCharacterNumber() {
		return orderDataProvider.getTotalCharacterNumber();
	}

	/* return the serial number of the first in the list of data */
	public String getFirstSerialNumber() {
		return orderDataProvider.getFirstSerialNumber();
	}

	public String getLastSerialNumber() {
		return orderDataProvider.getLastSerialNumber();
	}

	public Map<String,String> getNextData() {
		Map<String,String> data = orderDataProvider.getNextData();
		if (null == data)
			return null;
		return getData(data);
	}

	public Map<String,String> getPreviousData() {
		Map<String,String> data = orderDataProvider.getPreviousData();
		if (null == data)
			return null;
		return getData(data);
	}

	public Map<String,String> getCurrentData() {

		Map<String,String> data = orderDataProvider.getCurrentData();
		if (null == data)
			return null;
		return getData(data);
	}

	public Map<String,String> getCharacterInfos(String character) {
		Map<String,String> data = orderDataProvider.getCharacterInfos(character);
		return getData(data);		
	}
	
	/**
	 * Changes the given map in place and returns it. Visibility comes from the wrapped provider's
	 * current serial number, not from the map, so getCharacterInfos results are masked according
	 * to the current card.
	 */
	private Map<String,String> getData(Map<String,String> data) {
		// An empty provider gives no first or last data, and null is passed back.
		if (null == data)
			return null;
		// hide field "meaning":
		if (meaningHidden && !currentIsVisible()) {
			// Meaning takes precedence: when both flags are set, the characters stay shown.
			data.put("meaning", QUESTION_MARK);
		}
		// hide fields "classical" and "simplified"
		else if (characterHidden && !currentIsVisible()) {
			data.put("classical", QUESTION_MARK);
			data.put("simplified", QUESTION_MARK);
		}

		return data;
	}
	
	public Map<String,String> getFirstData() {
		return getData(orderDataProvider.getFirstData());
	}

	public Map<String,String> getLastData() {
		return getData(orderDataProvider.getLastData());
	}

	public boolean isFirst() {
		return orderDataProvider.isFirst();
	}

	public boolean isLast() {
		return orderDataProvider.isLast();
	}

	public void setCurrentIndex(int index) {
		orderDataProvider.setCurrentIndex(index);
	}

	public String getCurrentSerialNumber() {
		return orderDataProvider.getCurrentSerialNumber();
	}

	public String getPreviousSerialNumber() {
		return orderDataProvider.getPreviousSerialNumber();
	}

	public String getNextSerialNumber() {
		return orderDataProvider.getNextSerialNumber();
	}

	public void setLowerSerialNumber(int lowerSerialNumber) {

		this.orderDataProvider.setLowerSerialNumber(lowerSerialNumber);
	}

	public void setUpperSerialNumber(int upperSerialNumber) {
		this.orderDataProvider.setUpperSerialNumber(upperSerialNumber);
	}

	public int getLowerSerialNumber() {
		return orderDataProvider.getLowerSerialNumber();
	}

	public int getUpperSerialNumber() {
		return orderDataProvider.getUpperSerialNumber();
	}

	/*
	 * We map current serial number to visible (true) or invisible (false). All
	 * those visible are already viewed and read. However, non-visible are those
	 * which are not yet seen.
	 */
	public void setVisible(boolean visible) {

		String currentSerialNumber = orderDataProvider
				.getCurrentSerialNumber();
		if (currentSerialNumber == null)
			return;
		int serialNumber = Integer.parseInt(currentSerialNumber);
		/*
		 * If in the map, currentData is already marked visible, that means it is
		 * already read and it can no longer be set invisible.
		 */
		Boolean val = (Boolean) dataVisible.get(serialNumber);
		// Setting true always passes, but a card already true is never set back to false. For
		// example, true then false leaves true.
		if (visible || val != Boolean.TRUE) {
			Boolean myVisible = new Boolean(visible);
			dataVisible.put(serialNumber, myVisible);
		}
	}

	/**
	 * return: visible flag at position serialNumber, false for non-existing
	 * position.
	 */
	private boolean getVisibleFlag(String serialNumber) {
		if (null == serialNumber)
			return false;
		int serialNumberInt = Integer.parseInt(serialNumber);
		// An unknown serial number reads as false, because MyMap.get(int) returns false for a
		// missing key, so unboxing never sees null.
		return (Boolean) dataVisible.get(serialNumberInt);
	}

	public boolean nextAllowed() {
		// && binds tighter than ||. Moving on is refused on the last card, or when neither the
		// current card nor the next card has been seen.
		if (orderDataProvider.isLast() || !currentIsVisible()
				&& !nextIsVisible())
			return false;
		else
			return true;
	}

	public boolean previousAllowed() {
		// Mirrors nextAllowed, using the first card and the previous card.
		if (orderDataProvider.isFirst() || !currentIsVisible()
				&& !previousIsVisible())
			return false;
		else
			return true;
	}

	public boolean currentIsVisible() {
		String currentValue = orderDataProvider.getCurrentSerialNumber();
		if (null == currentValue)
			return false;
		return getVisibleFlag(currentValue);
	}

	private boolean nextIsVisible() {
		String nextValue = orderDataProvider.getNextSerialNumber();
		return getVisibleFlag(nextValue);
	}

	private boolean previousIsVisible() {
		String previousValue = orderDataProvider
				.getPreviousSerialNumber();
		return getVisibleFlag(previousValue);
	}

	public boolean allCardsViewed() {
		// Also true when the map is empty, as after init on an empty provider.
		return !dataVisible.containsValue(new Boolean(false));
	}

	/**
	 * Returns the live map, so changes made by the caller affect the flags here.
	 */
	public MyMap getDataVisible() {
		return this.dataVisible;
	}

	/**
	 * Keeps the two flags opposite: setCharacterHidden(true) clears meaningHidden.
	 */
	public void setCharacterHidden(boolean characterHidden) {
		this.characterHidden = characterHidden;
		meaningHidden = !characterHidden;
	}

	public void setMeaningHidden(boolean meaningHidden) {
		this.meaningHidden = meaningHidden;
		characterHidden = !meaningHidden;
	}

	/**
	 * Once a flag is true, put does not change it any more.
	 */
	private class MyMap extends LinkedHashMap<Integer, Boolean> {

		MyMap() {
		}

		public boolean containsKey(int key) {
			return super.containsKey(key);
		}

		/**
		 * This overloads put rather than overriding it. An int key reaches it, but an Integer key
		 * goes to LinkedHashMap.put and bypasses the rule that true stays true.
		 */
		public void put(int key, Boolean value) {
			Boolean val = (Boolean) this.get(key);
			// containsKey is tested first, so val is compared only when the key exists.
			if (!containsKey(key) || val.equals(Boolean.FALSE))
				super.put(key, value);
		}

		/**
		 * Also an overload: get with an Integer key still returns null for a missing key.
		 */
		public Object get(int key) {
			if (!containsKey(key))
				return new Boolean(false);// otherwise it would return null
			return super.get(key);
		}

	}
}
